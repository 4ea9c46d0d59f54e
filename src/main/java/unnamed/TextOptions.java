package unnamed;

/**
 * Text look of one view of a native ad template (title, body or call to action): size, colour,
 * style and an optional rounded background. Setters return this so defaults can be chained.
 */
public class TextOptions extends BaseViewBuilder<TextOptions> {

    /**
     * Unset fields keep Java defaults: size 0, colour 0 (fully transparent), style 0, background
     * off, radius 0.
     */
    private float textSize;
    private int textColor;
    private int textStyle;
    private boolean backgroundEnabled;
    private int backgroundColor;
    private int cornerRadius;

    /**
     * A plain new instance with those defaults, for starting a chain from a static call.
     */
    public static TextOptions create() {
        return new TextOptions();
    }

    public TextOptions setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public float getTextSize() {
        return textSize;
    }

    public TextOptions setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public TextOptions setTextStyle(int textStyle) {
        this.textStyle = textStyle;
        return this;
    }

    public int getTextStyle() {
        return textStyle;
    }

    /**
     * Colour and radius are stored whether or not this is set; the flag is kept apart from them.
     */
    public TextOptions setBackgroundEnabled(boolean backgroundEnabled) {
        this.backgroundEnabled = backgroundEnabled;
        return this;
    }

    public boolean isBackgroundEnabled() {
        return backgroundEnabled;
    }

    public TextOptions setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public TextOptions setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }
}
