package unnamed;

import java.io.IOException;

public interface Interceptor {
    Request intercept(Route chain, Response response) throws IOException;

    /**
     * Shared default whose intercept never produces a request.
     */
    Interceptor DEFAULT = new NoOpInterceptor();


}
