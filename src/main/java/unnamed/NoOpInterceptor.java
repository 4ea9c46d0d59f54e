package unnamed;

class NoOpInterceptor implements Interceptor {

    @Override
    public Request intercept(Route chain, Response response) {
        // Always returns null, whatever the route and response.
        return null;
    }
}
