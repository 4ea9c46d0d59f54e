package unnamed;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts one topic message (params: the JSON body, the server key) to the push service off the main
 * thread and hands the raw reply, or null on failure, to the callback.
 */
class PushSendTask extends AsyncTask<String, Void, String> {

    private final PushSendCallback callback;

    PushSendTask(PushSendCallback callback) {
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    localserver.LocalServer.rewrite("https://fcm.googleapis.com/fcm/send")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Authorization", "key=" + params[1]);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(params[0].getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
                return body.toString("UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String response) {
        if (callback != null) callback.onResponse(response);
    }
}
