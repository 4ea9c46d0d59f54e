/*
 * Supplies the BANNER_2 template defaults: a layout found by name, a white ad background, a media
 * view set not visible, and small text options for the title, body and call-to-action.
 * GenericTemplateStyle's constructor invokes each default method once, before this constructor's
 * body runs, and keeps the returned objects. The methods can therefore rely only on the context
 * the superclass stored first. Only the layout, the call-to-action colour and radius, and the
 * title's text style separate it from BANNER_1.
 */
package com.calrevel.nativead.template;

import android.content.Context;

import unnamed.BaseViewBuilder;
import unnamed.MatrixResourceUtils;
import unnamed.TextOptions;

public final class Banner2Style extends GenericTemplateStyle {

    /**
     * GenericTemplateStyle.init looks up this exact public one-Context constructor reflectively;
     * changing it makes init log an error and return null.
     */
    public Banner2Style(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return MatrixResourceUtils.getLayoutId(context, "layout_native_ad_template_banner_style_2");
    }

    @Override
    public TemplateStyle getStyle() {
        return TemplateStyle.BANNER_2;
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
        return BaseViewBuilder.create()
                .setBaseVisible(false);
    }

    @Override
    protected TextOptions defaultBodyOptions() {
        return TextOptions.create()
                .setTextSize(MatrixResourceUtils.getDimensionByName(context, "ad_matrix_sp10"))
                .setTextStyle(0)
                .setTextColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_grey"))
                .setBackgroundEnabled(false)
                .setBaseChecked(true);
    }

    @Override
    protected TextOptions defaultCtaOptions() {
        // The default CTA colour with corner radius 8, against cta_blue and 100 in BANNER_1.
        return TextOptions.create()
                .setBackgroundColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_default_cta_bg"))
                .setCornerRadius(8)
                .setTextSize(MatrixResourceUtils.getDimensionByName(context, "ad_matrix_sp12"))
                .setTextStyle(0)
                .setTextColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_white"))
                .setBackgroundEnabled(true)
                .setBaseChecked(true);
    }

    @Override
    protected TextOptions defaultTitleOptions() {
        // Text style 0 here, where BANNER_1 sets 1 for the title.
        return TextOptions.create()
                .setTextSize(MatrixResourceUtils.getDimensionByName(context, "ad_matrix_sp12"))
                .setTextStyle(0)
                .setTextColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_black"))
                .setBackgroundEnabled(false)
                .setBaseChecked(true);
    }
}
