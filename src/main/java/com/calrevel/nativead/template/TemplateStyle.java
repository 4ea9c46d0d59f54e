package com.calrevel.nativead.template;

import com.calrevel.nativead.dialog.Dialog1Style;

/**
 * The native ad templates; each names the GenericTemplateStyle class that holds its layout and
 * default options.
 */
public enum TemplateStyle {
  /**
   * MatrixNativeAd.Builder uses INFEED_1 when no style is set.
   */
  BANNER_1(Banner1Style.class),
  BANNER_2(Banner2Style.class),
  INFEED_1(Infeed1Style.class),
  INFEED_2(Infeed2Style.class),
  INFEED_3(Infeed3Style.class),
  INFEED_4(Infeed4Style.class),
  INFEED_1_NEW(Infeed1NewStyle.class),
  INFEED_2_NEW(Infeed2NewStyle.class),
  INFEED_3_NEW(Infeed3NewStyle.class),
  INFEED_4_NEW(Infeed4NewStyle.class),
  /**
   * DIALOG_1's class lives in the dialog package, unlike the others.
   */
  DIALOG_1(Dialog1Style.class);

  private final Class<? extends GenericTemplateStyle> clazz;

  TemplateStyle(Class<? extends GenericTemplateStyle> clazz) {
    this.clazz = clazz;
  }

  public Class<? extends GenericTemplateStyle> getClazz() {
    return clazz;
  }
}
