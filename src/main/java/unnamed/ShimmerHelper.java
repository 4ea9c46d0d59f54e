/*
 * Draws a moving highlight on a view's Paint. start builds a horizontal gradient of base,
 * reflection and base colour that runs from minus the view's width to 0, and installs it as the
 * paint's shader. setTranslate stores an offset and redraws the view. updateMatrix then shifts the
 * gradient by twice that offset, or clears the shader when the effect is disabled. updateMatrix
 * reads the gradient that start builds, so start has to run first.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import net.valvinex.support.ui.R;

public class ShimmerHelper {

    private ShimmerStartListener listener;
    private int baseColor;
    private int reflectionColor;
    private boolean enabled;
    private float translate;
    private Paint paint;
    private LinearGradient gradient;
    private Matrix matrix;
    private boolean started;
    private View view;

    public ShimmerHelper(View view, Paint paint, AttributeSet attrs) {
        this.view = view;
        this.paint = paint;
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // White is the reflection colour unless the attribute set gives another one.
        this.reflectionColor = Color.WHITE;
        if (attrs != null) {
            TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.ShimmerView, 0, 0);
            if (a != null) {
                try {
                    this.reflectionColor = a.getColor(R.styleable.ShimmerView_obs_reflectionColor, Color.WHITE);
                } catch (Exception e) {
                    Log.e("ShimmerTextView", "Error while creating the view:", e);
                } finally {
                    // Recycled in finally so that the TypedArray is returned even if reading the
                    // colour throws.
                    a.recycle();
                }
            }
        }
        this.matrix = new Matrix();
    }

    private void updateShader() {
        // The gradient uses the current width. With a width of 300, the peak sits at x = -150,
        // just off the left edge, so nothing shows until the view is translated.
        this.gradient = new LinearGradient(-view.getWidth(), 0, 0, 0,
                new int[]{this.baseColor,
                        this.reflectionColor,
                        this.baseColor},
                new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
        this.paint.setShader(this.gradient);
    }

    public float getTranslate() {
        return translate;
    }

    public void setTranslate(float value) {
        this.translate = value;
        // Invalidating makes the view redraw, so a new offset shows up on the next frame.
        view.invalidate();
    }

    public void setBaseColor(int baseColor) {
        this.baseColor = baseColor;
        // The shader is rebuilt only after start, because before that the gradient has not been
        // built yet.
        if (this.started) {
            updateShader();
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getBaseColor() {
        return baseColor;
    }

    public void setReflectionColor(int reflectionColor) {
        this.reflectionColor = reflectionColor;
        if (this.started) {
            updateShader();
        }
    }

    public int getReflectionColor() {
        return reflectionColor;
    }

    public void start() {
        updateShader();
        // The listener is told only the first time; later calls rebuild the shader but stay
        // silent.
        if (!started) {
            started = true;
            if (listener != null){
                listener.onStart(view);
            }
        }
    }

    public void updateMatrix() {
        if (enabled) {
            // Puts the gradient back if the shader was cleared while the effect was disabled.
            if (paint.getShader() == null) {
                paint.setShader(gradient);
            }
            // The shift is twice the translate value. With width 300, a translate of 150 moves the
            // peak from -150 to 150, the middle of the view.
            matrix.setTranslate(this.translate * (float) 2, (float) 0);
            gradient.setLocalMatrix(matrix);
        } else {
            // Clearing the shader makes the paint draw in its plain colour while the effect is
            // disabled.
            paint.setShader(null);
        }
    }

    public void setListener(ShimmerStartListener listener) {
        this.listener = listener;
    }
}
