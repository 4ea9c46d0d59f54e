/*
 * Supplies the default look of one in-feed native ad template tied to TemplateStyle.INFEED_2. Each
 * default*Options method returns a builder for one part of the ad: title, body, call-to-action,
 * icon, media view and the whole ad view. Sizes and colors are resolved by resource name through
 * the inherited context, and getLayout resolves the layout to use in the same way. It matches
 * Infeed3Style except for the call-to-action corner radius and the layout name.
 */
package com.calrevel.nativead.template;

import android.content.Context;

import unnamed.BaseViewBuilder;
import unnamed.MatrixResourceUtils;
import unnamed.TextViewBuilder;

public final class Infeed2Style extends GenericTemplateStyle {

    public Infeed2Style(Context context) {
        super(context);
    }

    @Override
    public TemplateStyle getStyle() {
        return TemplateStyle.INFEED_2;
    }

    @Override
    protected TextViewBuilder defaultTitleOptions() {
        // Title and body share text style 0 and no all-caps. They differ only in the size resource
        // (sp14 here, sp12 for the body) and the color resource (black here, grey for the body).
        return TextViewBuilder.create2().setTextSize(
                MatrixResourceUtils.getDimensionByName(context, "ad_matrix_sp14"))
                .setTextStyle(0)
                .setTextColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_black"))
                .setAllCaps(false)
                .setBaseChecked(true);
    }

    @Override
    protected TextViewBuilder defaultBodyOptions() {
        return TextViewBuilder.create2().setTextSize(
                MatrixResourceUtils.getDimensionByName(context, "ad_matrix_sp12"))
                .setTextStyle(0)
                .setTextColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_grey"))
                .setAllCaps(false)
                .setBaseChecked(true);
    }

    @Override
    protected TextViewBuilder defaultCtaOptions() {
        // The call-to-action is the only part given a background color and a corner radius, here 5
        // against 100 in Infeed3Style. It is also the only text set to all caps.
        return TextViewBuilder.create2()
                .setBackgroundColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_default_cta_bg"))
                .setCornerRadius(5)
                .setTextSize(MatrixResourceUtils.getDimensionByName(context, "ad_matrix_sp14"))
                .setTextStyle(0)
                .setTextColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_white"))
                .setAllCaps(true)
                .setBaseChecked(true);
    }

    @Override
    protected BaseViewBuilder defaultIconOptions() {
        return BaseViewBuilder.create().setBaseChecked(true);
    }

    @Override
    protected BaseViewBuilder defaultMediaViewOptions() {
        // The media view is marked visible with a white background; Infeed4Style is the variant
        // that sets it invisible instead.
        return BaseViewBuilder.create().setBaseVisible(true).setBaseChecked(true)
                .setBaseBackgroundColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_white"));
    }

    @Override
    protected BaseViewBuilder defaultAdViewOptions() {
        return BaseViewBuilder.create().setBaseBackgroundColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_white"));
    }

    @Override
    public int getLayout() {
        // The layout is found by its resource name string, so renaming the layout resource means
        // changing this literal too.
        return MatrixResourceUtils.getLayoutId(context, "layout_native_ad_template_infeed_style_2");
    }

}
