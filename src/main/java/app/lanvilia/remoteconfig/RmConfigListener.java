package app.lanvilia.remoteconfig;

import org.json.JSONObject;

/**
 * Common interface to accept the result of a config fetch.
 *
 */
public interface RmConfigListener {

    void onFetching();

    void onFetchSuccess(JSONObject json);

    void onFetchFailure(Throwable t, int statusInfo);
}
