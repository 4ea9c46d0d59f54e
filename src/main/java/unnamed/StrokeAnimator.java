package unnamed;

/**
 * The stroke of one of ConnectionButton's rings: its start and end sizes and its width.
 */
public class StrokeAnimator {
    private final int startSize;
    private final int endSize;
    private final int strokeWidth;

    /**
     * All three values are stored unchanged; this class only holds them.
     */
    public StrokeAnimator(int startSize, int endSize, int strokeWidth) {
        this.startSize = startSize;
        this.endSize = endSize;
        this.strokeWidth = strokeWidth;
    }
}
