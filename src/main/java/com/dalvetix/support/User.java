package com.dalvetix.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user of the speed test account, kept in the "User" preferences. Without a token
 * the user counts as logged out.
 */
public class User {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("User", Context.MODE_PRIVATE);
    }

    public static boolean loggedIn(Context context) {
        // Only the token decides; a stored user id alone does not count.
        return context != null && getUserToken(context) != null;
    }

    public static Integer getUserId(Context context) {
        // getInt cannot tell a missing id from 0, so presence is checked first.
        if (context == null || !preferences(context).contains("UserId")) {
            return null;
        }
        return preferences(context).getInt("UserId", 0);
    }

    public static String getUserToken(Context context) {
        return context != null ? preferences(context).getString("AccessToken", null) : null;
    }
}
