/*
 * A FrameLayout builds its two children only after the first layout pass: a centred background
 * view and a ScanBar of the same size. dispatchDraw paints the bar bitmap across the middle 80% of
 * the width at a height taken from the ScanBar, then invalidates itself, so it redraws each frame.
 * Drawables come from styled attributes, with built-in defaults. stopScan sends message 1 to the
 * ScanHandler, and detaching clears the handler's queue. Static getters give other classes the
 * handler, bar, scan icon and animator listener.
 */
package com.norretor.wifibooster.views;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.norretor.wifibooster.R;

import unnamed.BitmapHelper;
import unnamed.ScanAnimatorListener;
import unnamed.ScanBar;
import unnamed.ScanHandler;

public class FastScanView extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    private ScanBar scanBar;

    private Drawable background;

    private Drawable barIcon;

    private Drawable scanIcon;

    public boolean rateVisible;

    /**
     * Starts true and is cleared only by stopScan.
     */
    public boolean scanning = true;

    private Handler scanHandler = new ScanHandler(this);

    private Bitmap barBitmap = null;

    private Rect srcRect = new Rect();
    private Rect dstRect = new Rect();
    private Rect hitRect = new Rect();
    private Paint paint = new Paint();

    private Animator.AnimatorListener animatorListener = new ScanAnimatorListener(this);

    public FastScanView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        loadAttributes(context, attributeSet);
    }

    public void stopScan() {
        scanning = false;
        if (scanHandler != null) {
            scanHandler.removeMessages(1);
            // Queued messages of type 1 are removed first, so only one is pending after the call.
            scanHandler.sendEmptyMessage(1);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        try {
            // Until onGlobalLayout has created scanBar, this lookup throws and the catch leaves
            // only the children drawn.
            scanBar.getHitRect(hitRect);
            int left = (int) (getWidth() * 0.1f);
            int top = hitRect.top + scanBar.getBarTop();
            int right = (int) (getWidth() * 0.9f);
            int bottom = top + barBitmap.getHeight();
            srcRect.set(0, 0, barBitmap.getWidth(), barBitmap.getHeight());
            dstRect.set(left, top, right, bottom);
            canvas.drawBitmap(barBitmap, srcRect, dstRect, paint);
            // Invalidating inside the draw schedules the next frame, so the bar keeps being
            // repainted while attached.
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scanHandler != null) {
            scanHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onGlobalLayout() {
        // Removed at once so the children are built a single time, on the first layout.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int parentWidth = getWidth();
        int parentHeight = getHeight();
        Context context = getContext();
        int size;
        // Narrow containers size from width and derive a height of 1.2 times that size; others
        // size from height, e.g. 1000 by 1000 gives size 800, children 376 wide and 470 high.
        if (parentWidth / (float) parentHeight < 0.8541667f) {
            size = (int) (parentWidth * 0.9f);
            parentHeight = (int) (size * 1.2f);
        } else {
            size = (int) (parentHeight * 0.8f);
        }
        View backgroundView = new View(context);
        int width = (int) (size * 0.47f);
        int height = (int) (parentHeight * 0.47f);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER;
        backgroundView.setLayoutParams(layoutParams);
        backgroundView.setBackground(background);
        // The bar gets the same size as the background view and is centred over it, added after it
        // so it draws on top.
        scanBar = new ScanBar(this, context, width, height);
        FrameLayout.LayoutParams barLayoutParams = new FrameLayout.LayoutParams(width, height);
        barLayoutParams.gravity = Gravity.CENTER;
        scanBar.setLayoutParams(barLayoutParams);
        addView(backgroundView);
        addView(scanBar);
    }


    public void setRate(float size) {
        // A no-op before the first layout, when no ScanBar exists yet.
        if (scanBar != null) {
            scanBar.rate = size;
            scanBar.invalidate();
        }
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        android.content.res.TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FastScanView);
        background = typedArray.getDrawable(R.styleable.FastScanView_fsv_background);
        scanIcon = typedArray.getDrawable(R.styleable.FastScanView_fsv_icon_scan);
        barIcon = typedArray.getDrawable(R.styleable.FastScanView_fsv_icon_bar);
        // Recycled right after the three reads, as a TypedArray must be.
        typedArray.recycle();
        if (background == null) {
            background = ContextCompat.getDrawable(getContext(), R.drawable.wifibooster_fast_background);
        }
        if (scanIcon == null) {
            scanIcon = ContextCompat.getDrawable(getContext(), R.drawable.wifibooster_fast_inner);
        }
        if (barIcon == null) {
            barIcon = ContextCompat.getDrawable(getContext(), R.drawable.wifibooster_fast_bar_scan);
        }
        // Converted once here; dispatchDraw reuses this bitmap on every frame.
        barBitmap = BitmapHelper.toBitmap(barIcon);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static Handler getScanHandler(FastScanView fastScanView) {
        return fastScanView.scanHandler;
    }

    public static ScanBar getScanBar(FastScanView fastScanView) {
        return fastScanView.scanBar;
    }

    public static Drawable getScanIcon(FastScanView fastScanView) {
        return fastScanView.scanIcon;
    }

    public static Animator.AnimatorListener getAnimatorListener(FastScanView fastScanView) {
        return fastScanView.animatorListener;
    }
}
