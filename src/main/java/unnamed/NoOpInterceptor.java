/*
 * Interceptor that ignores its arguments and always returns null.
 */
package unnamed;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

class NoOpInterceptor implements Interceptor {

    @Override
    public Request intercept(Route chain, Response response) {
        return null;
    }
}
