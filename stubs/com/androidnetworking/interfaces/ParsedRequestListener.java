/*
 * Stand-in for Fast Android Networking's ParsedRequestListener (com.androidnetworking, not
 * served): receives the JSON body of a request parsed into an object, on the main thread.
 */
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface ParsedRequestListener<T> {

    void onResponse(T response);

    void onError(ANError anError);
}
