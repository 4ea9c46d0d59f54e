/*
 * Text view that can give a plain colour background rounded top corners, and that can shrink its
 * measured width to fit its widest text line. Both features come from styled attributes read in
 * the attribute constructors.
 */
package vpn.client.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;

import com.securevpn.connectip.kiwivpn.R;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView {
    public boolean autoFit;
    public CustomTextView(Context context) {
        super(context);
    }
    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }
    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read here, for both attribute constructors; the one-argument constructor leaves
        // autoFit false and the background unchanged.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView, defStyle,0);
        // Styleable index 1 is read as the autoFit flag and index 0 as a corner radius in pixels.
        autoFit = a.getBoolean(1, false);
        Drawable back = getBackground();
        // Only a plain ColorDrawable background is replaced. Any other background, or a radius of
        // 0, keeps the background as it is.
        if(back instanceof ColorDrawable) {
            int color = ((ColorDrawable) back).getColor();
            int radius = a.getDimensionPixelSize(0, 0);
            a.recycle();
            if (radius > 0) {
                // The radii come in x,y pairs for top-left, top-right, bottom-right and
                // bottom-left, so a radius of 12 rounds only the top corners by 12 px and leaves
                // the bottom square.
                float[] radii = new float[8];
                radii[0] = radius;
                radii[1] = radius;
                radii[2] = radius;
                radii[3] = radius;
                radii[4] = 0;
                radii[5] = 0;
                radii[6] = 0;
                radii[7] = 0;
                RoundRectShape r = new RoundRectShape(radii, null, null);
                ShapeDrawable shape = new ShapeDrawable(r);
                shape.getPaint().setColor(color);
                setBackground(shape);
            }
        }
    }
    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Nothing changes unless autoFit is on, the parent does not fix the width exactly, and a
        // layout with at least one line exists.
        if (!autoFit || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY || getLayout() == null || getLayout().getLineCount() == 0)
            return;
        float textWidth = 0;
        for (int c=0; c<getLayout().getLineCount();c++) {
            float lineWidth = getLayout().getLineMax(c) - getLayout().getLineLeft(c);
            textWidth = (lineWidth > textWidth) ? lineWidth : textWidth;
        }
        int desiredWidth = (int)textWidth + getTotalPaddingRight() + getTotalPaddingLeft();
        if (desiredWidth != getMeasuredWidth()) {
            // Measures again with the fitted width as an exact spec, so the final measured width
            // equals the text width plus padding.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(desiredWidth, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
