package unnamed;

public class GaugeMapper {
    /**
     * Maps a speed to a needle angle with piecewise-linear bands that get coarser as speed rises.
     * 0 to 1 covers 0 to 30 degrees, 10 maps to 92, 50 to 195.5, and anything of 100 or more is
     * capped at 256.
     */
    public static float mapSpeedToAngle(double d) {
        float f;
        float f2;
        float f3;
        if (d < 1.0d) {
            f = (float) (d * 30.0d);
            f2 = 0.0f;
        } else if (d < 5.0d) {
            f = 30.0f;
            f2 = ((float) (d - 1.0d)) * 7.5f;
        } else if (d < 10.0d) {
            f = 60.0f;
            f2 = (((float) (d - 5.0d)) * 32.0f) / 5.0f;
        } else if (d < 20.0d) {
            f = 92.0f;
            f2 = (((float) (d - 10.0d)) * 36.0f) / 10.0f;
        } else if (d < 30.0d) {
            f = 128.0f;
            f2 = (((float) (d - 20.0d)) * 42.0f) / 10.0f;
        } else if (d < 50.0d) {
            f = 170.0f;
            f2 = (((float) (d - 30.0d)) * 25.5f) / 20.0f;
        } else if (d < 75.0d) {
            f = 195.5f;
            f2 = (((float) (d - 50.0d)) * 30.0f) / 25.0f;
        } else {
            if (!(d < 100.0d)) {
                // This also catches NaN, because every comparison above fails for it.
                return 256.0f;
            }
            f = 225.5f;
            f2 = (((float) (d - 75.0d)) * 30.5f) / 25.0f;
        }
        return f + f2;
    }
}
