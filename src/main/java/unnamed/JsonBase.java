/*
 * Base class whose toString serialises the runtime subclass to JSON with Gson.
 */
package unnamed;

import com.google.gson.Gson;

public class JsonBase {
  @Override public String toString() {
    return (new Gson()).toJson(this, this.getClass());
  }

}
