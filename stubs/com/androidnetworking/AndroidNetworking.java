/*
 * Stand-in for Fast Android Networking's AndroidNetworking (com.androidnetworking, not served):
 * makes the request builders, keeps the OkHttp client given at initialize, through which every
 * request goes out, and cancels the requests under a tag.
 */
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class AndroidNetworking {

    private static OkHttpClient client;

    private AndroidNetworking() {
    }

    public static void initialize(Context context, OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** The client given at initialize, or a default one when initialize has not run. */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static ANRequest.GetRequestBuilder<?> get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }

    public static ANRequest.PostRequestBuilder<?> post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }

    /** Cancels the queued and running requests of the shared client whose tag equals this one. */
    public static void cancel(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : getClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : getClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public static void forceCancel(Object tag) {
        cancel(tag);
    }
}
