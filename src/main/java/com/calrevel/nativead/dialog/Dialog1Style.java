/*
 * Supplies the defaults for the DIALOG_1 native ad template: a layout found by resource name, plus
 * option builders for the ad view, icon, media view, title, body and call-to-action.
 * GenericTemplateStyle's constructor calls each of these methods once and keeps the results. They
 * therefore run before this class's own constructor body and can rely only on the context the
 * superclass has already stored. Unlike the banner and infeed styles, none of these defaults call
 * setBaseChecked.
 */
package com.calrevel.nativead.dialog;

import android.content.Context;

import com.calrevel.nativead.template.GenericTemplateStyle;
import com.calrevel.nativead.template.TemplateStyle;

import unnamed.BaseViewBuilder;
import unnamed.MatrixResourceUtils;
import unnamed.TextOptions;

public class Dialog1Style extends GenericTemplateStyle {

    /**
     * Keep this a public constructor with a single Context parameter: GenericTemplateStyle.init
     * creates styles reflectively through exactly that signature, and returns null when it is
     * missing.
     */
    public Dialog1Style(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return MatrixResourceUtils.getLayoutId(context, "layout_native_ad_template_dialog_style_1");
    }

    @Override
    public TemplateStyle getStyle() {
        return TemplateStyle.DIALOG_1;
    }

    @Override
    public BaseViewBuilder defaultIconOptions() {
        // The icon gets a bare builder with no overrides.
        return BaseViewBuilder.create();
    }

    @Override
    public BaseViewBuilder defaultAdViewOptions() {
        return BaseViewBuilder.create()
                .setBaseBackgroundColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_white"));
    }

    @Override
    public BaseViewBuilder defaultMediaViewOptions() {
        return BaseViewBuilder.create()
                .setBaseVisible(true);
    }

    @Override
    public TextOptions defaultBodyOptions() {
        return TextOptions.create()
                .setTextSize(MatrixResourceUtils.getDimensionByName(context, "ad_matrix_sp14"))
                .setTextStyle(0)
                .setTextColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_grey"))
                .setBackgroundEnabled(false);
    }

    @Override
    public TextOptions defaultCtaOptions() {
        // The corner radius is 0 here, against 100 in BANNER_1 and 8 in BANNER_2. The
        // call-to-action is the only text in this style with its background enabled.
        return TextOptions.create()
                .setCornerRadius(0)
                .setBackgroundColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_default_cta_bg"))
                .setTextSize(MatrixResourceUtils.getDimensionByName(context, "ad_matrix_sp16"))
                .setTextStyle(0)
                .setTextColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_white"))
                .setBackgroundEnabled(true);
    }

    @Override
    public TextOptions defaultTitleOptions() {
        return TextOptions.create()
                .setTextSize(MatrixResourceUtils.getDimensionByName(context, "ad_matrix_sp16"))
                .setTextStyle(0)
                .setTextColor(MatrixResourceUtils.getColorByName(context, "ad_matrix_color_black"))
                .setBackgroundEnabled(false);
    }
}
