package net.valvinex.whatismyip.loadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading indicator of three dots, one of them lit in turn while the view is shown.
 */
public class ThreeDotLoadingView extends View {

    private static final long STEP_MILLIS = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ThreeDotLoadingView(Context context) {
        this(context, null);
    }

    public ThreeDotLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each dot gets a sixth of the width. For a 120 x 40 view: min(20, 20) * 0.6 = 12 px
        // radius.
        float radius = Math.min(getWidth() / 6f, getHeight() / 2f) * 0.6f;
        // The lit dot follows the uptime clock, not a counter, so extra redraws never speed it up:
        // it moves one dot every 300 ms and wraps after the third.
        int lit = (int) ((SystemClock.uptimeMillis() / STEP_MILLIS) % 3);
        for (int i = 0; i < 3; i++) {
            paint.setAlpha(i == lit ? 255 : 90);
            // The centres sit at 1/6, 3/6 and 5/6 of the width.
            canvas.drawCircle(getWidth() * (2 * i + 1) / 6f, getHeight() / 2f, radius, paint);
        }
        // Only a visible view schedules its next frame. Once hidden, the animation stops until
        // something draws it again.
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(STEP_MILLIS);
        }
    }
}
