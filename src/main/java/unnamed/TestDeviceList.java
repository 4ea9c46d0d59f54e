package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Test devices fixed in the build, for screens with no context at hand; AdDeviceUtil names this
 * device. None are fixed.
 */
public class TestDeviceList {

    public static List<String> getDeviceList() {
        // An immutable empty list: adding to it throws UnsupportedOperationException.
        return Collections.emptyList();
    }
}
