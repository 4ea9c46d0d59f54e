/*
 * HTTP call that passes all its constructor arguments to HttpRequestCall and fixes the method to
 * PUT.
 */
package unnamed;

import io.fabric.sdk.android.services.network.HttpMethod;

public class PutRequest extends HttpRequestCall {
    public PutRequest(DebugLog debugLog, String debugUrl, String apiKey, ConnectionFactory connectionFactory) {
        super(debugLog, debugUrl, apiKey, connectionFactory, HttpMethod.PUT);
    }
}
