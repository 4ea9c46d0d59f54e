/*
 * Supplies the default look of the INFEED_3 in-feed native ad template as one option builder per
 * ad part, with colors and sizes resolved by resource name through the inherited context.
 * getLayout resolves the matching layout by name. All settings match Infeed2Style except the
 * call-to-action corner radius, which is 100 here instead of 5. It differs from Infeed3NewStyle in
 * using text style 0 for title and call-to-action, and the default call-to-action background color
 * instead of the blue one.
 */
package com.calrevel.nativead.template;

import android.content.Context;

import unnamed.BaseViewBuilder;
import unnamed.MatrixResourceUtils;
import unnamed.TextViewBuilder;

public final class Infeed3Style extends GenericTemplateStyle {

    public Infeed3Style(Context context) {
        super(context);
    }

    @Override
    public TemplateStyle getStyle() {
        return TemplateStyle.INFEED_3;
    }

    //这个是title的
    @Override
    protected TextViewBuilder defaultTitleOptions() {
        // The title keeps text style 0, where Infeed3NewStyle and Infeed4Style set 1, so only size
        // and color separate it from the body.
        return TextViewBuilder.create2()
                .setTextSize(MatrixResourceUtils.getDimensionByName(context, "ad_matrix_sp14")) //字体大小
                .setTextStyle(0)
                .setTextColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_black")) //颜色
                .setAllCaps(false)
                .setBaseChecked(true);
    }

    //body的 文字设定
    @Override
    protected TextViewBuilder defaultBodyOptions() {
        return TextViewBuilder.create2().setTextSize(
                MatrixResourceUtils.getDimensionByName(context, "ad_matrix_sp12")) //字体大小
                .setTextStyle(0)
                .setTextColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_grey")) //字体颜色
                .setAllCaps(false)
                .setBaseChecked(true);
    }

    //cta 按钮设定
    @Override
    protected TextViewBuilder defaultCtaOptions() {
        // Corner radius 100 against 5 in Infeed2Style is the single styling difference between the
        // two classes. It is shared with Infeed4Style.
        return TextViewBuilder.create2()
                .setBackgroundColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_default_cta_bg"))
                .setCornerRadius(100)
                .setTextSize(MatrixResourceUtils.getDimensionByName(context, "ad_matrix_sp14")) //字体大小
                .setTextStyle(0)
                .setTextColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_white")) //字体颜色
                .setAllCaps(true)
                .setBaseChecked(true);
    }

    @Override
    protected BaseViewBuilder defaultIconOptions() {
        return BaseViewBuilder.create().setBaseChecked(true);
    }

    //大图设置
    @Override
    protected BaseViewBuilder defaultMediaViewOptions() {
        // The media view is visible with a white background here; Infeed4Style sets it invisible
        // and leaves out the other settings.
        return BaseViewBuilder.create().setBaseVisible(true).setBaseChecked(true)
                .setBaseBackgroundColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_white"));
    }

    @Override
    protected BaseViewBuilder defaultAdViewOptions() {
        return BaseViewBuilder.create().setBaseBackgroundColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_white"));
    }

    @Override
    public int getLayout() {
        // Changing this name to another layout also changes which views the builders above must
        // find, so keep the two in step.
        return MatrixResourceUtils.getLayoutId(context, "layout_native_ad_template_infeed_style_3");
    }


}
