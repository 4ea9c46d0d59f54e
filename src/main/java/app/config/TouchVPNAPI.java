/*
 * Retrofit endpoint fetching /user/config asynchronously into an untyped callback.
 */
package app.config;

import retrofit.Callback;
import retrofit.http.GET;

public interface TouchVPNAPI {
    @GET("/user/config")
    void config(Callback<Object> cb);
}
