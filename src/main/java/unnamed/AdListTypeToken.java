/*
 * Captures the generic type List<AdInfo> so Gson can deserialize ad lists despite type erasure.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class AdListTypeToken extends TypeToken<List<AdInfo>> {
}
