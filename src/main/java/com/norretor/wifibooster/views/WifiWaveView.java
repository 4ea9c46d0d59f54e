/*
 * Draws expanding Wi-Fi waves in a BaseWaveView with four ring bounds and four paints, plus a
 * WaveInnerView child added in the constructor. startAnimating sets each paint's colour and each
 * ring's bounds, then runs a 700 ms expand animator driven by ExpandEvaluator and ExpandListener.
 * A repeating 1 s wave animator, started through the static runWaveAnimator, moves the phase
 * through WavePhaseEvaluator. Those helpers reach the phase, bounds, paints and colours through
 * the static accessors. Detaching from the window cancels both animators.
 */
package com.norretor.wifibooster.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import unnamed.BaseWaveView;
import unnamed.ExpandEvaluator;
import unnamed.ExpandListener;
import unnamed.WaveInnerView;
import unnamed.WavePhaseEvaluator;

public class WifiWaveView extends BaseWaveView {

    private Paint[] wavePaints = new Paint[4];

    private Paint strokePaint;

    private float maxRadius;

    private ValueAnimator expandAnimator;

    private float phase = 0f;

    private float strokeWidth;

    private float circleRadius;

    private RectF[] waveBounds = new RectF[4];

    private boolean visible = true;

    private ValueAnimator waveAnimator;

    private View innerView;

    private int red = 32;

    private int green = 146;

    private int blue = 242;

    public WifiWaveView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        for (int i = 0; i < wavePaints.length; i++) {
            wavePaints[i] = new Paint();
            wavePaints[i].setAntiAlias(true);
            wavePaints[i].setStyle(Paint.Style.FILL);
            // Packed ARGB with alpha 32 and full red, green and blue; startAnimating later gives
            // each paint its real colour.
            wavePaints[i].setColor(32 << 24 | 255 << 16 | 255 << 8 | 255);
        }

        // Without attributes the radii and stroke width stay 0.
        if (attributeSet != null) {
            circleRadius = 196 * density;
            maxRadius = 160 * density;
            strokeWidth = 16 * density;
        }

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The stroke width is read once here, so it must be set before this line.
        strokePaint.setStrokeWidth(strokeWidth);
        innerView = new WaveInnerView(this, getContext());
        addView(innerView);
    }

    private void startWaveAnimator() {
        // Ring spacing, one quarter of maxRadius, passed to the phase evaluator.
        float interval = maxRadius / 4;
        waveAnimator = new ValueAnimator();
        // A single placeholder value; the evaluator computes each frame, so the value itself does
        // not matter.
        waveAnimator.setObjectValues("");
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.setDuration(1000);
        waveAnimator.setEvaluator(new WavePhaseEvaluator(this, interval));
        waveAnimator.start();
    }

    public void startAnimating() {
        // Ignored while either animator runs, so repeated calls do not stack animations.
        if (expandAnimator != null && expandAnimator.isRunning()) {
            return;
        }
        if (waveAnimator != null && waveAnimator.isRunning()) {
            return;
        }
        phase = 0f;
        int interval = (int) (maxRadius / 4);
        for (int i = 0; i < waveBounds.length; i++) {
            // Alpha falls by a quarter per ring: with maxRadius 320 and interval 80, rings 0 to 3
            // get 255, 191, 127 and 63. The red, green and blue values are read here, so colour
            // setters take effect on the next start.
            wavePaints[i].setColor(Color.argb((int) ((maxRadius - interval * i) * 255 / maxRadius), red, green, blue));
            // Ring i is a square of half-size interval * i, centred at maxRadius / 2 below the
            // view centre; ring 0 has no size. viewWidth and viewHeight are inherited, so this
            // must run after they are set.
            waveBounds[i] = new RectF(viewWidth / 2f - interval * i, viewHeight / 2f + maxRadius / 2 - interval * i,
                    viewWidth / 2f + interval * i, viewHeight / 2f + maxRadius / 2 + interval * i);
        }
        expandAnimator = new ValueAnimator();
        expandAnimator.setDuration(700);
        expandAnimator.setObjectValues("");
        expandAnimator.setEvaluator(new ExpandEvaluator(this));
        expandAnimator.addListener(new ExpandListener(this));
        expandAnimator.start();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The inner view is redrawn whenever this view is measured.
        innerView.invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The wave cycle repeats without end, so it stops with the view.
        if (expandAnimator != null) {
            // Listeners are removed before cancelling, so ExpandListener gets no callback from
            // this cancel.
            expandAnimator.removeAllListeners();
            expandAnimator.cancel();
        }
        if (waveAnimator != null) {
            waveAnimator.cancel();
        }
    }


    public void setCircleRadius(int r) {
        circleRadius = r;
    }

    public void setColorB(int b) {
        blue = b;
    }

    public void setColorG(int g) {
        green = g;
    }

    public void setColorR(int r) {
        red = r;
    }

    public void setVisible(boolean result) {
        visible = result;
    }


    /**
     * Keeps only the red, green and blue channels; the alpha comes from each ring's position in
     * startAnimating.
     */
    public void setWifiBoostColor(int wifiBoostColor) {
        int red = Color.red(wifiBoostColor);
        int green = Color.green(wifiBoostColor);
        int blue = Color.blue(wifiBoostColor);
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public static float setPhase(WifiWaveView wifiWaveView, float phase) {
        wifiWaveView.phase = phase;
        return wifiWaveView.phase;
    }

    public static boolean isVisible(WifiWaveView wifiWaveView) {
        return wifiWaveView.visible;
    }

    public static RectF[] getWaveBounds(WifiWaveView wifiWaveView) {
        return wifiWaveView.waveBounds;
    }

    public static float getPhase(WifiWaveView wifiWaveView) {
        return wifiWaveView.phase;
    }

    public static Paint[] getWavePaints(WifiWaveView wifiWaveView) {
        return wifiWaveView.wavePaints;
    }

    public static View getInnerView(WifiWaveView wifiWaveView) {
        return wifiWaveView.innerView;
    }

    public static void runWaveAnimator(WifiWaveView wifiWaveView) {
        wifiWaveView.startWaveAnimator();
    }

    public static float getMaxRadius(WifiWaveView wifiWaveView) {
        return wifiWaveView.maxRadius;
    }

    public static int getRed(WifiWaveView wifiWaveView) {
        return wifiWaveView.red;
    }

    public static int getGreen(WifiWaveView wifiWaveView) {
        return wifiWaveView.green;
    }

    public static int getBlue(WifiWaveView wifiWaveView) {
        return wifiWaveView.blue;
    }
}
