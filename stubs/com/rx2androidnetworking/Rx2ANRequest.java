/*
 * Stand-in for Fast Android Networking's Rx2ANRequest (com.rx2androidnetworking, not served): a
 * request, sent through the stand-in com.androidnetworking.common.ANRequest, whose body comes as
 * a Single when it is subscribed; a failure comes as an ANError.
 */
package com.rx2androidnetworking;

import com.androidnetworking.common.ANRequest;
import com.google.gson.Gson;

import io.reactivex.Single;

public class Rx2ANRequest extends ANRequest {

    Rx2ANRequest(ANRequest.GetRequestBuilder<?> builder) {
        super(builder);
    }

    public Single<String> getStringSingle() {
        return Single.fromCallable(this::executeForString);
    }

    public <T> Single<T> getObjectSingle(final Class<T> objectClass) {
        return getStringSingle().map(body -> new Gson().fromJson(body, objectClass));
    }

    public static class GetRequestBuilder extends ANRequest.GetRequestBuilder<GetRequestBuilder> {

        public GetRequestBuilder(String url) {
            super(url);
        }

        @Override
        public Rx2ANRequest build() {
            return new Rx2ANRequest(this);
        }
    }

    public static class PostRequestBuilder extends ANRequest.PostRequestBuilder<PostRequestBuilder> {

        public PostRequestBuilder(String url) {
            super(url);
        }

        @Override
        public Rx2ANRequest build() {
            return new Rx2ANRequest(this);
        }
    }
}
