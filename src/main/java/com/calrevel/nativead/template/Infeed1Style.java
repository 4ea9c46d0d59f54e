/*
 * Supplies the INFEED_1 template defaults: a layout found by name, a white ad background, a
 * visible media view on white, and text options for the title, body and call-to-action. Each
 * default method is called once from GenericTemplateStyle's constructor, which keeps the results.
 * Because this happens before this constructor's body runs, the methods can rely only on the
 * context set by the superclass. It differs from INFEED_1_NEW in that its title and body text are
 * white and its call-to-action is plainer.
 */
package com.calrevel.nativead.template;

import android.content.Context;

import unnamed.BaseViewBuilder;
import unnamed.MatrixResourceUtils;
import unnamed.TextOptions;

public final class Infeed1Style extends GenericTemplateStyle {

    /**
     * GenericTemplateStyle.init needs this public single-Context constructor, because it creates
     * styles reflectively and returns null when the constructor is missing.
     */
    public Infeed1Style(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return MatrixResourceUtils.getLayoutId(context, "layout_native_ad_template_infeed_style_1");
    }

    @Override
    public TemplateStyle getStyle() {
        return TemplateStyle.INFEED_1;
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
                .setBaseBackgroundColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_white"))
                .setBaseVisible(true)
                .setBaseChecked(true);
    }

    @Override
    protected TextOptions defaultBodyOptions() {
        // Body text is white here, while the other infeed and banner styles use grey.
        return TextOptions.create()
                .setTextSize(MatrixResourceUtils.getDimensionByName(context, "ad_matrix_sp12"))
                .setTextStyle(0)
                .setTextColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_white"))
                .setBackgroundEnabled(false)
                .setBaseChecked(true);
    }

    @Override
    protected TextOptions defaultCtaOptions() {
        // The default CTA colour, radius 0 and text style 0, where INFEED_1_NEW uses cta_blue,
        // radius 100 and style 1.
        return TextOptions.create()
                .setBackgroundColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_default_cta_bg"))
                .setCornerRadius(0)
                .setTextSize(MatrixResourceUtils.getDimensionByName(context, "ad_matrix_sp14"))
                .setTextStyle(0)
                .setTextColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_white"))
                .setBackgroundEnabled(true)
                .setBaseChecked(true);
    }

    @Override
    protected TextOptions defaultTitleOptions() {
        // The title is white with text style 0; INFEED_1_NEW uses black with style 1.
        return TextOptions.create()
                .setTextSize(MatrixResourceUtils.getDimensionByName(context, "ad_matrix_sp14"))
                .setTextStyle(0)
                .setTextColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_white"))
                .setBackgroundEnabled(false)
                .setBaseChecked(true);
    }
}
