/*
 * Gson TypeToken subclass that captures ArrayList<UserReview> as a full generic type, so Gson can
 * deserialize a review list despite type erasure.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import vpn.client.fragment.FragmentHome;
import vpn.client.model.UserReview;

public class ReviewListTypeToken extends TypeToken<ArrayList<UserReview>> {

    public ReviewListTypeToken(FragmentHome fragmenthome)
    {
        fragment = fragmenthome;
    }

    final FragmentHome fragment;
}
