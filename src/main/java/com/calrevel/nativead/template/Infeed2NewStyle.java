/*
 * Supplies the INFEED_2_NEW template defaults: a layout found by name, a white ad background, a
 * visible media view on white, and text options for the title, body and call-to-action.
 * GenericTemplateStyle's constructor calls every default method once and stores the results. That
 * happens before this constructor's body runs, so the methods must depend only on the context
 * already stored. Apart from the layout, it matches INFEED_1_NEW except for the call-to-action
 * corner radius.
 */
package com.calrevel.nativead.template;

import android.content.Context;

import unnamed.BaseViewBuilder;
import unnamed.MatrixResourceUtils;
import unnamed.TextOptions;

public final class Infeed2NewStyle extends GenericTemplateStyle {

    /**
     * Keep this public with exactly one Context parameter; GenericTemplateStyle.init builds styles
     * reflectively through it and logs an error and returns null otherwise.
     */
    public Infeed2NewStyle(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return MatrixResourceUtils.getLayoutId(context, "layout_native_ad_template_infeed_style_2_new");
    }

    @Override
    public TemplateStyle getStyle() {
        return TemplateStyle.INFEED_2_NEW;
    }

    @Override
    protected BaseViewBuilder defaultIconOptions() {
        return BaseViewBuilder.create()
                .setBaseChecked(true);
    }

    @Override
    protected BaseViewBuilder defaultAdViewOptions() {
        return BaseViewBuilder.create()
                .setBaseBackgroundColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_white"));
    }

    @Override
    protected BaseViewBuilder defaultMediaViewOptions() {
        // Visible on a white background, matching both INFEED_1 and INFEED_1_NEW.
        return BaseViewBuilder.create()
                .setBaseVisible(true)
                .setBaseChecked(true)
                .setBaseBackgroundColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_white"));
    }

    @Override
    protected TextOptions defaultBodyOptions() {
        return TextOptions.create()
                .setTextSize(MatrixResourceUtils.getDimensionByName(context, "ad_matrix_sp12"))
                .setTextStyle(0)
                .setTextColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_grey"))
                .setBackgroundEnabled(false)
                .setBaseChecked(true);
    }

    @Override
    protected TextOptions defaultCtaOptions() {
        // Corner radius 0 is the only call-to-action difference from INFEED_1_NEW, which uses 100.
        // Compared with INFEED_1, it keeps the cta_blue colour and text style 1.
        return TextOptions.create()
                .setBackgroundColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_cta_blue"))
                .setCornerRadius(0)
                .setTextSize(MatrixResourceUtils.getDimensionByName(context, "ad_matrix_sp14"))
                .setTextStyle(1)
                .setTextColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_white"))
                .setBackgroundEnabled(true)
                .setBaseChecked(true);
    }

    @Override
    protected TextOptions defaultTitleOptions() {
        // The title matches INFEED_1_NEW: sp14, text style 1, black.
        return TextOptions.create()
                .setTextSize(MatrixResourceUtils.getDimensionByName(context, "ad_matrix_sp14"))
                .setTextStyle(1)
                .setTextColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_black"))
                .setBackgroundEnabled(false)
                .setBaseChecked(true);
    }
}
