/*
 * Stand-in for Fast Android Networking's StringRequestListener (com.androidnetworking, not
 * served): receives the body of a request as a string, on the main thread.
 */
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface StringRequestListener {

    void onResponse(String response);

    void onError(ANError anError);
}
