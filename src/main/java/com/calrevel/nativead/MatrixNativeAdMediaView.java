package com.calrevel.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The media slot of a native ad template; the channel's ad mapper puts the network's media view in
 * it.
 */
public class MatrixNativeAdMediaView extends FrameLayout {

  public MatrixNativeAdMediaView(Context context) {
    super(context);
  }

  public MatrixNativeAdMediaView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
