/*
 * Supplies the default look of the INFEED_4_NEW in-feed native ad template by building one options
 * object per ad part and resolving its layout by name through the inherited context. Title and
 * call-to-action use text style 1, and the call-to-action uses "ad_matrix_cta_blue" with corner
 * radius 5. Every builder here has the same settings as in Infeed3NewStyle, so the two differ only
 * in enum value and layout. Compared with Infeed4Style, the media view stays visible and the
 * call-to-action is blue with a smaller radius.
 */
package com.calrevel.nativead.template;

import android.content.Context;

import unnamed.BaseViewBuilder;
import unnamed.MatrixResourceUtils;
import unnamed.TextViewBuilder;

public final class Infeed4NewStyle extends GenericTemplateStyle {

    public Infeed4NewStyle(Context context) {
        super(context);
    }

    @Override
    public TemplateStyle getStyle() {
        return TemplateStyle.INFEED_4_NEW;
    }

    //这个是title的
    @Override
    protected TextViewBuilder defaultTitleOptions() {
        // Text style 1 on the title is shared with Infeed3NewStyle and Infeed4Style; Infeed2Style
        // and Infeed3Style use 0.
        return TextViewBuilder.create2()
                .setTextSize(MatrixResourceUtils.getDimensionByName(context, "ad_matrix_sp14")) //字体大小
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
        // The blue color resource and radius 5 here replace Infeed4Style's default background and
        // radius 100.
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
        // Unlike Infeed4Style, the media view is visible with a white background.
        return BaseViewBuilder.create().setBaseVisible(true).setBaseChecked(true)
                .setBaseBackgroundColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_white"));
    }

    @Override
    protected BaseViewBuilder defaultAdViewOptions() {
        return BaseViewBuilder.create().setBaseBackgroundColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_white"));
    }

    @Override
    public int getLayout() {
        // Only this name and the enum value above separate this class from Infeed3NewStyle, so
        // style changes meant for both must be made in both.
        return MatrixResourceUtils.getLayoutId(context, "layout_native_ad_template_infeed_style_4_new");
    }


}
