/*
 * Supplies the default look of the INFEED_3_NEW in-feed native ad template by returning one option
 * builder per ad part plus a layout id. Sizes and colors are looked up by resource name through
 * the inherited context. It differs from Infeed3Style in title and call-to-action only: both use
 * text style 1 instead of 0. The call-to-action also takes its background from
 * "ad_matrix_cta_blue" with corner radius 5 instead of 100. Apart from the enum value and layout
 * name, it is identical to Infeed4NewStyle.
 */
package com.calrevel.nativead.template;

import android.content.Context;

import unnamed.BaseViewBuilder;
import unnamed.MatrixResourceUtils;
import unnamed.TextViewBuilder;

public final class Infeed3NewStyle extends GenericTemplateStyle {

    public Infeed3NewStyle(Context context) {
        super(context);
    }

    @Override
    public TemplateStyle getStyle() {
        return TemplateStyle.INFEED_3_NEW;
    }

    //这个是title的
    @Override
    protected TextViewBuilder defaultTitleOptions() {
        // Text style 1 here is the only difference from the body's styling besides size and color;
        // Infeed3Style uses 0 for its title.
        return TextViewBuilder.create2()
                .setTextSize(MatrixResourceUtils.getDimensionByName(context, "ad_matrix_sp14"))
                .setTextStyle(1)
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
        // Corner radius 5 matches Infeed2Style and Infeed4NewStyle, while Infeed3Style and
        // Infeed4Style use 100. Text style 1 matches this class's title.
        return TextViewBuilder.create2()
                .setBackgroundColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_cta_blue"))
                .setCornerRadius(5)
                .setTextSize(MatrixResourceUtils.getDimensionByName(context, "ad_matrix_sp14")) //字体大小
                .setTextStyle(1)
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
        // The media view stays visible with a white background, unlike Infeed4Style, which hides
        // it.
        return BaseViewBuilder.create().setBaseVisible(true).setBaseChecked(true)
                .setBaseBackgroundColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_white"));
    }

    @Override
    protected BaseViewBuilder defaultAdViewOptions() {
        return BaseViewBuilder.create().setBaseBackgroundColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_white"));
    }

    @Override
    public int getLayout() {
        // The resource name string must match an existing layout, since nothing here checks the id
        // that comes back.
        return MatrixResourceUtils.getLayoutId(context, "layout_native_ad_template_infeed_style_3_new");
    }


}
