/*
 * Stand-in for Fast Android Networking's OkHttpResponseAndStringRequestListener
 * (com.androidnetworking, not served): receives the OkHttp response and its body, on the main
 * thread.
 */
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import okhttp3.Response;

public interface OkHttpResponseAndStringRequestListener {

    void onResponse(Response okHttpResponse, String response);

    void onError(ANError anError);
}
