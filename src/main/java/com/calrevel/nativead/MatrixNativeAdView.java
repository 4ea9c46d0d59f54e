package com.calrevel.nativead;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calrevel.CalreVelLogger;
import com.calrevel.nativead.template.GenericTemplateStyle;
import com.calrevel.nativead.template.TemplateStyle;
import com.calrevel.util.DrawableUtil;

import unnamed.BaseViewBuilder;
import unnamed.MatrixResourceUtils;
import unnamed.TextOptions;
import unnamed.TextViewBuilder;

/**
 * Draws a loaded native ad into the layout of its template style, styled by the template's
 * options and the screen's MatrixNativeAdViewOptions.
 */
public class MatrixNativeAdView extends FrameLayout {

  private GenericTemplateStyle templateStyle;
  private MatrixNativeAdViewOptions templateOptions;
  private MatrixNativeAdViewListener listener;

  public MatrixNativeAdView(Context context) {
    super(context);
  }

  public MatrixNativeAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Set by the MatrixNativeAd built with this view.
   */
  void setTemplate(TemplateStyle style, MatrixNativeAdViewOptions options,
      MatrixNativeAdViewListener listener) {
    this.templateStyle = GenericTemplateStyle.init(getContext(), style);
    this.templateOptions = options;
    this.listener = listener;
  }

  /**
   * Replaces what the view shows with the ad, filled in through the mapper its channel names; a
   * failure is logged and leaves the view as it was.
   */
  void loadAd(GenericNativeAd ad) {
    try {
      Context context = getContext();
      View template = LayoutInflater.from(context).inflate(templateStyle.getLayout(), this, false);
      TextView title = template.findViewById(MatrixResourceUtils.getIdByName(context, "ad_matrix_title"));
      TextView body = template.findViewById(MatrixResourceUtils.getIdByName(context, "ad_matrix_body"));
      TextView callToAction = template.findViewById(MatrixResourceUtils.getIdByName(context, "ad_matrix_cta"));
      ImageView icon = template.findViewById(MatrixResourceUtils.getIdByName(context, "ad_matrix_icon"));
      ViewGroup media = template.findViewById(MatrixResourceUtils.getIdByName(context, "ad_matrix_media"));

      applyTextOptions(title, templateStyle.getTitleOptions());
      applyTextOptions(body, templateStyle.getBodyOptions());
      applyTextOptions(callToAction, templateStyle.getCtaOptions());
      icon.setVisibility(templateStyle.getIconOptions().isBaseVisible() ? VISIBLE : GONE);
      applyViewOptions(media, templateStyle.getMediaViewOptions());
      media.setVisibility(templateStyle.getMediaViewOptions().isBaseVisible() ? VISIBLE : GONE);
      // The screen's ad view options replace the template's own.
      BaseViewBuilder adViewOptions = templateOptions != null && templateOptions.getAdViewOptions() != null
          ? templateOptions.getAdViewOptions() : templateStyle.getAdViewOptions();
      applyViewOptions(template, adViewOptions);

      GenericNativeAdMapper mapper = (GenericNativeAdMapper) context.getClassLoader()
          .loadClass(ad.getChannel().getAdMapperClassName()).newInstance();
      View adView = mapper.map(ad, template, title, body, callToAction, icon, media);
      removeAllViews();
      addView(adView);
      if (listener != null) {
        listener.onAdViewLoaded(this);
      }
    } catch (Exception e) {
      CalreVelLogger.getInstance(getContext()).log(e);
    }
  }

  private void applyTextOptions(TextView view, TextOptions options) {
    // Sizes are pixels, already resolved from the template's dimensions.
    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, options.getTextSize());
    view.setTextColor(options.getTextColor());
    view.setTypeface(Typeface.defaultFromStyle(options.getTextStyle()));
    if (options instanceof TextViewBuilder) {
      view.setAllCaps(((TextViewBuilder) options).isAllCaps());
    }
    if (options.isBackgroundEnabled()) {
      view.setBackground(DrawableUtil.makeSelector(options.getBackgroundColor(),
          options.getCornerRadius() * getResources().getDisplayMetrics().density));
    }
  }

  /**
   * A background color, from a color resource or set directly, with rounded corners.
   */
  private void applyViewOptions(View view, BaseViewBuilder options) {
    int color;
    if (options.isBaseBackgroundResSet()) {
      color = ContextCompat.getColor(getContext(), options.getBaseBackgroundRes());
    } else if (options.isBaseBackgroundColorSet()) {
      color = options.getBaseBackgroundColor();
    } else {
      return;
    }
    GradientDrawable background = new GradientDrawable();
    background.setColor(color);
    background.setCornerRadius(options.getCornerRadius() * getResources().getDisplayMetrics().density);
    view.setBackground(background);
  }
}
