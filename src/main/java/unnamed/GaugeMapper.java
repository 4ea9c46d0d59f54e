/*
 * Converts a speed to a gauge needle angle using a piecewise linear scale whose bands cover wider
 * speed ranges as speed grows, capped at 256.
 */
package unnamed;

public class GaugeMapper {
    /**
     * Each band starts where the previous one ends, so the angle rises without jumps. Speed 15
     * falls in the 10–20 band and gives 92 + 5 × 36 / 10 = 110. Negative speeds give negative
     * angles, and NaN fails every comparison and returns 256.
     */
    public static float mapSpeedToAngle(double speed) {
        float bandStart;
        float bandOffset;
        float f3;
        if (speed < 1.0d) {
            bandStart = (float) (speed * 30.0d);
            bandOffset = 0.0f;
        } else if (speed < 5.0d) {
            bandStart = 30.0f;
            bandOffset = ((float) (speed - 1.0d)) * 7.5f;
        } else if (speed < 10.0d) {
            bandStart = 60.0f;
            bandOffset = (((float) (speed - 5.0d)) * 32.0f) / 5.0f;
        } else if (speed < 20.0d) {
            bandStart = 92.0f;
            bandOffset = (((float) (speed - 10.0d)) * 36.0f) / 10.0f;
        } else if (speed < 30.0d) {
            bandStart = 128.0f;
            bandOffset = (((float) (speed - 20.0d)) * 42.0f) / 10.0f;
        } else if (speed < 50.0d) {
            bandStart = 170.0f;
            bandOffset = (((float) (speed - 30.0d)) * 25.5f) / 20.0f;
        } else if (speed < 75.0d) {
            bandStart = 195.5f;
            bandOffset = (((float) (speed - 50.0d)) * 30.0f) / 25.0f;
        } else {
            if (!(speed < 100.0d)) {
                return 256.0f;
            }
            bandStart = 225.5f;
            bandOffset = (((float) (speed - 75.0d)) * 30.5f) / 25.0f;
        }
        return bandStart + bandOffset;
    }
}
