package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * One request to the AppKit ad server; cancelling it stops the request.
 */
public class AdSession {
    private final Call call;

    public AdSession(Call call) {
        this.call = call;
    }

    /**
     * The response body; a status other than 2xx fails.
     */
    public byte[] execute() throws IOException {
        // try-with-resources closes the response, so the body must be read inside the block. A
        // Call can be executed only once.
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("AppKit ad server answered " + response.code());
            }
            // bytes() holds the whole body in memory.
            return response.body().bytes();
        }
    }

    /**
     * The flag is ignored; the call is cancelled either way.
     */
    public void cancel(boolean mayInterruptIfRunning) {
        call.cancel();
    }
}
