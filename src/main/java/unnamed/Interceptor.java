/*
 * A hook that, given a route and a response, returns a request to send next.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public interface Interceptor {
    Request intercept(Route chain, Response response) throws IOException;

    /**
     * Shared default whose intercept always returns null.
     */
    Interceptor DEFAULT = new NoOpInterceptor();


}
