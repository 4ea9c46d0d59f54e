package com.calrevel.nativead;

/**
 * Typeface style of a template text.
 */
public enum TextStyle {
  /**
   * Same order as Typeface's NORMAL, BOLD, ITALIC and BOLD_ITALIC, the values 0 to 3.
   */
  NORMAL, BOLD, ITALIC, BOLD_ITALIC
}
