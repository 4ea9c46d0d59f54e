/*
 * Stand-in for MPAndroidChart's MarkerView (MPAndroidChart is not served): a view made from a
 * layout, shown by a chart over a highlighted value.
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }
}
