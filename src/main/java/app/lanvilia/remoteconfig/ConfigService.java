/*
 * Contract for getting config as a JSON Single, building an observer that reports to a listener,
 * and clearing a cache.
 */
package app.lanvilia.remoteconfig;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

import org.json.JSONObject;

interface ConfigService {

    Single<JSONObject> fetchConfig(ConfigRequest request);

    SingleObserver<JSONObject> observeConfig(ConfigRequest request, RmConfigListener listener);

    void clearCache();
}
