/*
 * Supplies the default look of the INFEED_4 in-feed native ad template by building one options
 * object per ad part and resolving its layout by resource name through the inherited context. It
 * is the one variant whose media view is set invisible. The title uses text style 1, while the
 * call-to-action keeps style 0, the default background color and corner radius 100, as in
 * Infeed3Style. Icon, body and ad view match the other infeed styles.
 */
package com.calrevel.nativead.template;

import android.content.Context;

import unnamed.BaseViewBuilder;
import unnamed.MatrixResourceUtils;
import unnamed.TextViewBuilder;

public final class Infeed4Style extends GenericTemplateStyle {

    public Infeed4Style(Context context) {
        super(context);
    }

    @Override
    public TemplateStyle getStyle() {
        return TemplateStyle.INFEED_4;
    }

    //这个是title的
    @Override
    protected TextViewBuilder defaultTitleOptions() {
        // Text style 1 makes this title differ from Infeed3Style's, though the call-to-action
        // below keeps style 0.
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
        // Radius 100 and the default background match Infeed3Style rather than Infeed4NewStyle's
        // blue, radius-5 button.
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
        // Only visibility is set here, with no checked flag or background, unlike every other
        // infeed style's media view.
        return BaseViewBuilder.create().setBaseVisible(false);
    }

    @Override
    protected BaseViewBuilder defaultAdViewOptions() {
        return BaseViewBuilder.create().setBaseBackgroundColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_white"));
    }

    @Override
    public int getLayout() {
        // The layout resolved here is the one used with the hidden media view configured above.
        return MatrixResourceUtils.getLayoutId(context, "layout_native_ad_template_infeed_style_4");
    }


}
