/*
 * Base for the native ad template styles. Each subclass supplies a layout and default options for
 * the ad view, icon, media view, title, body and call-to-action; the constructor captures them
 * into the protected fields that the getters expose. One init creates a style reflectively from a
 * TemplateStyle constant. The other reads a style index and per-element overrides from a
 * TypedArray, starting from that style's defaults. Both catch failures and return null instead of
 * throwing.
 */
package com.calrevel.nativead.template;

import android.content.Context;
import android.content.res.TypedArray;

import com.calrevel.CalreVelLogger;

import unnamed.BaseViewBuilder;
import unnamed.TextOptions;
import unnamed.ValueHolder;

public abstract class GenericTemplateStyle {

    protected TextOptions titleOptions;
    protected TextOptions bodyOptions;
    protected TextOptions ctaOptions;

    protected BaseViewBuilder adViewOptions;
    protected BaseViewBuilder iconOptions;
    protected BaseViewBuilder mediaViewOptions;

    protected Context context;
    protected int layout;

    protected TemplateStyle style;

    protected abstract BaseViewBuilder defaultIconOptions();
    protected abstract BaseViewBuilder defaultAdViewOptions();
    protected abstract BaseViewBuilder defaultMediaViewOptions();
    protected abstract TextOptions defaultBodyOptions();
    protected abstract TextOptions defaultCtaOptions();
    protected abstract TextOptions defaultTitleOptions();

    public abstract int getLayout();
    public abstract TemplateStyle getStyle();

    protected GenericTemplateStyle(Context context) {
        // context must be assigned first: the subclass methods called next read it, and they run
        // before any subclass field or constructor body is initialised.
        this.context = context;
        this.layout = getLayout();
        this.titleOptions = this.defaultTitleOptions();
        this.bodyOptions = this.defaultBodyOptions();
        this.ctaOptions = this.defaultCtaOptions();
        this.adViewOptions = this.defaultAdViewOptions();
        this.iconOptions = this.defaultIconOptions();
        this.mediaViewOptions = this.defaultMediaViewOptions();
    }

    public static GenericTemplateStyle init(Context context, TemplateStyle style) {
        try {
            // The class named by the constant needs a constructor taking exactly one Context. If
            // it is missing, or it throws, the error is logged and null is returned.
            GenericTemplateStyle instance = style.getClazz().getDeclaredConstructor(Context.class)
                    .newInstance(context);
            // style is set here, not by the constructor, so a style created directly with new
            // leaves this field null.
            instance.style = style;
            return instance;
        } catch (Exception ex) {
            CalreVelLogger.getInstance(context).log(ex);
            return null;
        }
    }

    // Reads the style and its overrides from the styled attributes by index
    public static GenericTemplateStyle init(Context context, TypedArray a) {
        try {
            // A value of -1 marks an absent attribute and yields null. Any other value is used as
            // an ordinal into TemplateStyle.values(), so 0 picks the first constant and the
            // attribute values must follow the enum's order.
            int styleIndex = a.getInt(11, -1);
            if (styleIndex == -1) return null;
            TemplateStyle style = TemplateStyle.values()[styleIndex];
            GenericTemplateStyle instance = init(context, style);

            TextOptions title = instance.getTitleOptions();
            TextOptions body = instance.getBodyOptions();
            TextOptions cta = instance.getCtaOptions();
            BaseViewBuilder adView = instance.getAdViewOptions();
            instance.getIconOptions();
            instance.getMediaViewOptions();

            // Every read below passes the style's current value as its default, so an attribute
            // absent from the array keeps the style default. For example, with no value at index
            // 14, the title keeps its style text size.
            adView.setBaseBackgroundColor(a.getColor(0, adView.getBaseBackgroundColor()));

            title.setTextSize(a.getDimension(14, title.getTextSize()));
            title.setTextColor(a.getColor(13, title.getTextColor()));
            title.setBackgroundEnabled(a.getBoolean(12, title.isBackgroundEnabled()));
            title.setTextStyle(new ValueHolder(a.getInt(15, title.getTextStyle())).value);

            body.setTextSize(a.getDimension(3, body.getTextSize()));
            body.setTextColor(a.getColor(2, body.getTextColor()));
            body.setBackgroundEnabled(a.getBoolean(1, body.isBackgroundEnabled()));
            body.setTextStyle(new ValueHolder(a.getInt(4, body.getTextStyle())).value);

            cta.setTextSize(a.getDimension(8, cta.getTextSize()));
            cta.setTextColor(a.getColor(10, cta.getTextColor()));
            cta.setBackgroundEnabled(a.getBoolean(5, cta.isBackgroundEnabled()));
            cta.setTextStyle(new ValueHolder(a.getInt(9, cta.getTextStyle())).value);
            // The corner radius is read as an integer, while the text sizes above are read as
            // dimensions.
            cta.setCornerRadius(a.getInteger(7, cta.getCornerRadius()));
            cta.setBackgroundColor(a.getColor(6, cta.getBackgroundColor()));
            return instance;
        } catch (Exception ex) {
            // Failures here are only printed to the stack trace, not sent to CalreVelLogger as in
            // the other init.
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * These getters return the stored option objects, not copies; the TypedArray init applies its
     * overrides through them.
     */
    public TextOptions getTitleOptions() {
        return titleOptions;
    }

    public TextOptions getBodyOptions() {
        return bodyOptions;
    }

    public TextOptions getCtaOptions() {
        return ctaOptions;
    }

    public BaseViewBuilder getAdViewOptions() {
        return adViewOptions;
    }

    public BaseViewBuilder getIconOptions() {
        return iconOptions;
    }

    public BaseViewBuilder getMediaViewOptions() {
        return mediaViewOptions;
    }
}
