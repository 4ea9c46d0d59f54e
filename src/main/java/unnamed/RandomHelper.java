package unnamed;

import java.util.Random;

/**
 * Random picks for the notification texts.
 */
public class RandomHelper {

    private static final Random random = new Random();

    /** A random index from min (inclusive) to max (exclusive). */
    public static int randomIndex(int min, int max) {
        // max must exceed min, else nextInt throws; (2, 5) gives 2, 3 or 4.
        return min + random.nextInt(max - min);
    }
}
