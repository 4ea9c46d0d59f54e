package com.obrario.internal;

import android.content.Context;

import localserver.LocalServer;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import unnamed.AdSession;

/**
 * Makes the requests to the AppKit ad server, for the asking app.
 */
public class AdSessionFactory {
    /**
     * One client for every session, so all of them share its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static AdSession createNativeSession(Context context) {
        // The package name goes as the id query parameter; addQueryParameter encodes it.
        HttpUrl url = HttpUrl.get(LocalServer.rewrite("https://ads.obrario.example/appkit/native")).newBuilder()
                .addQueryParameter("id", context.getPackageName())
                .build();
        return new AdSession(client.newCall(new Request.Builder().url(url).build()));
    }
}
