package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the wave views: the screen density and the view's measured size.
 */
public class BaseWaveView extends FrameLayout {

    protected float density;
    protected int viewWidth;
    protected int viewHeight;

    public BaseWaveView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // This converts dp to px: 10 dp is 30 px at density 3.
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both are zero until the first measure pass and are refreshed on every pass.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }
}
