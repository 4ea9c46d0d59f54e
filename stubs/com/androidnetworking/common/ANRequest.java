/*
 * Stand-in for Fast Android Networking's ANRequest and its GET and POST builders
 * (com.androidnetworking, not served). A request is handed on to OkHttp; its URL goes through
 * localserver.LocalServer.rewrite, so that under the setting every request reaches the local
 * stand-in server. Listeners are called on the main thread; an HTTP error status, a failed
 * connection or a body that does not parse reaches them as an ANError.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.OkHttpResponseAndStringRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import localserver.LocalServer;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ANRequest {

    private final GetRequestBuilder<?> builder;

    protected ANRequest(GetRequestBuilder<?> builder) {
        this.builder = builder;
    }

    public void getAsString(final StringRequestListener listener) {
        send(new Receiver() {
            @Override
            public void onBody(Response response, String body) {
                listener.onResponse(body);
            }

            @Override
            public void onError(ANError error) {
                listener.onError(error);
            }
        });
    }

    public <T> void getAsObject(final Class<T> objectClass, final ParsedRequestListener<T> listener) {
        send(new Receiver() {
            @Override
            public void onBody(Response response, String body) {
                T parsed;
                try {
                    parsed = new Gson().fromJson(body, objectClass);
                } catch (RuntimeException e) {
                    listener.onError(new ANError(response.code(), "parseError", e.getMessage(), e));
                    return;
                }
                listener.onResponse(parsed);
            }

            @Override
            public void onError(ANError error) {
                listener.onError(error);
            }
        });
    }

    public void getAsOkHttpResponseAndString(final OkHttpResponseAndStringRequestListener listener) {
        send(new Receiver() {
            @Override
            public void onBody(Response response, String body) {
                listener.onResponse(response, body);
            }

            @Override
            public void onError(ANError error) {
                listener.onError(error);
            }
        });
    }

    /** Runs the request on the calling thread and returns its body. */
    protected String executeForString() throws ANError {
        Call call = newCall();
        try (Response response = call.execute()) {
            String body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw serverError(response, body);
            }
            return body;
        } catch (IOException e) {
            throw failure(call, e);
        }
    }

    private void send(final Receiver receiver) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Call call;
        try {
            call = newCall();
        } catch (final ANError e) {
            main.post(() -> receiver.onError(e));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                ANError error = failure(failed, e);
                main.post(() -> receiver.onError(error));
            }

            @Override
            public void onResponse(Call done, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    main.post(() -> receiver.onBody(response, body));
                } else {
                    ANError error = serverError(response, body);
                    main.post(() -> receiver.onError(error));
                }
            }
        });
    }

    private Call newCall() throws ANError {
        try {
            HttpUrl.Builder url = HttpUrl.get(LocalServer.rewrite(builder.url)).newBuilder();
            for (Map.Entry<String, String> parameter : builder.queryParameters.entrySet()) {
                url.addQueryParameter(parameter.getKey(), parameter.getValue());
            }
            Request.Builder request = new Request.Builder()
                    .url(url.build())
                    .tag(builder.tag)
                    .method(builder.method, builder.body());
            for (Map.Entry<String, String> header : builder.headers.entrySet()) {
                // A header without a value (e.g. an unset http.agent) is left out.
                if (header.getValue() != null) {
                    request.addHeader(header.getKey(), header.getValue());
                }
            }
            OkHttpClient client = builder.okHttpClient != null ? builder.okHttpClient : AndroidNetworking.getClient();
            return client.newCall(request.build());
        } catch (IllegalArgumentException e) {
            throw new ANError(0, "connectionError", e.getMessage(), e);
        }
    }

    private static ANError serverError(Response response, String body) {
        // The error body goes into the message here. The library's ANError gives it through
        // getErrorBody, which this stub's ANError does not have.
        return new ANError(response.code(), "responseFromServerError", body, null);
    }

    private static ANError failure(Call call, IOException e) {
        return new ANError(0, call.isCanceled() ? "requestCancelledError" : "connectionError", e.getMessage(), e);
    }

    private interface Receiver {

        void onBody(Response response, String body);

        void onError(ANError error);
    }

    public static class GetRequestBuilder<T extends GetRequestBuilder<T>> {

        final String method;
        final String url;
        final Map<String, String> headers = new LinkedHashMap<>();
        final Map<String, String> queryParameters = new LinkedHashMap<>();
        Object tag;
        OkHttpClient okHttpClient;

        public GetRequestBuilder(String url) {
            this("GET", url);
        }

        GetRequestBuilder(String method, String url) {
            this.method = method;
            this.url = url;
        }

        public T setTag(Object tag) {
            this.tag = tag;
            return (T) this;
        }

        /** OkHttp sends requests in the order they come, so the priority changes nothing here. */
        public T setPriority(Priority priority) {
            return (T) this;
        }

        public T addHeaders(String key, String value) {
            headers.put(key, value);
            return (T) this;
        }

        public T addQueryParameter(String key, String value) {
            queryParameters.put(key, value);
            return (T) this;
        }

        public T addQueryParameter(Map<String, String> parameters) {
            queryParameters.putAll(parameters);
            return (T) this;
        }

        public T setOkHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return (T) this;
        }

        RequestBody body() {
            return null;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }

    public static class PostRequestBuilder<T extends PostRequestBuilder<T>> extends GetRequestBuilder<T> {

        private final Map<String, String> bodyParameters = new LinkedHashMap<>();
        private byte[] byteBody;
        private String stringBody;

        public PostRequestBuilder(String url) {
            super("POST", url);
        }

        public T addBodyParameter(String key, String value) {
            bodyParameters.put(key, value);
            return (T) this;
        }

        public T addByteBody(byte[] bytes) {
            this.byteBody = bytes;
            return (T) this;
        }

        public T addStringBody(String body) {
            this.stringBody = body;
            return (T) this;
        }

        @Override
        RequestBody body() {
            if (byteBody != null) {
                return RequestBody.create(MediaType.parse("application/octet-stream"), byteBody);
            }
            if (stringBody != null) {
                return RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), stringBody);
            }
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> parameter : bodyParameters.entrySet()) {
                if (parameter.getValue() != null) {
                    form.add(parameter.getKey(), parameter.getValue());
                }
            }
            return form.build();
        }
    }
}
