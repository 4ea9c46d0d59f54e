package unnamed;

/**
 * Text options that can also turn the text to capitals; its setters return this type, so a chain
 * of defaults keeps it.
 */
public class TextViewBuilder extends TextOptions {
    private boolean allCaps;

    public static TextViewBuilder create2() {
        return new TextViewBuilder();
    }

    public TextViewBuilder setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
        return this;
    }

    public boolean isAllCaps() {
        return allCaps;
    }

    @Override
    public TextViewBuilder setTextSize(float textSize) {
        super.setTextSize(textSize);
        return this;
    }

    @Override
    public TextViewBuilder setTextColor(int textColor) {
        super.setTextColor(textColor);
        return this;
    }

    @Override
    public TextViewBuilder setTextStyle(int textStyle) {
        super.setTextStyle(textStyle);
        return this;
    }

    @Override
    public TextViewBuilder setBackgroundColor(int backgroundColor) {
        super.setBackgroundColor(backgroundColor);
        return this;
    }

    @Override
    public TextViewBuilder setCornerRadius(int cornerRadius) {
        super.setCornerRadius(cornerRadius);
        return this;
    }

    @Override
    public TextViewBuilder setBaseChecked(boolean checked) {
        super.setBaseChecked(checked);
        return this;
    }
}
