/*
 * Builds a round connect button from three centred children: an outer ring frame, an inner circle
 * frame and an icon. The constructors set up pixel sizes, colours and children, and then call
 * setState(0). onMeasure later resizes both frames from the measured height and rebuilds the
 * circle drawables. setState swaps the icon between on and off, takes a stroke colour from
 * StateColorManager for that state, and resets the measured flag. The two frame animators are
 * created but are not started here.
 */
package vpn.client.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import unnamed.StateColorManager;
import unnamed.StrokeAnimator;
import vpn.client.R;

/**
 * 链接按钮
 */
public class ConnectionButton extends RelativeLayout {
    private final String TAG = ConnectionButton.class.getName();

    private StateListDrawable outerBackground;
    private StateListDrawable innerBackground;
    private FrameLayout outerFrame;
    private RelativeLayout.LayoutParams outerLayoutParams;
    private FrameLayout innerFrame;
    private RelativeLayout.LayoutParams innerLayoutParams;
    /**
     * Gap in pixels (20dp) kept between each edge of the view and the outer ring.
     */
    private int inset;
    /**
     * Amount in pixels (10dp) by which the inner circle is smaller than the outer ring.
     */
    private int innerPadding;

    private StrokeAnimator innerAnimator;
    /**
     * onMeasure resizes only while this is false, and setState sets it back to false.
     */
    private boolean measured = false;
    private StrokeAnimator outerAnimator;

    /**
     * Defaults are replaced by half the measured width and height on each resizing measure pass.
     */
    private float centerX = 54;
    private float centerY = 54;
    private int strokeColor = Color.BLUE;
    private int innerSize = 42;
    private int strokeWidth = 1;
    private int outerColor = Color.BLUE;
    private int outerSize = 44;
    private int outerStrokeWidth = 1;
    private ImageView icon;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!measured) {
            // we want the drawable's bounds to be in the middle with some inset
            outerSize = getMeasuredHeight() - (inset * 2);
            // At density 2 with a 300 px tall view, inset is 40 px and innerPadding is 20 px, so
            // outerSize = 300 − 80 = 220 and innerSize = 200, which leaves 10 px between the
            // circles on each side.
            innerSize = getMeasuredHeight() - (inset * 2) - innerPadding;

            outerLayoutParams.width = outerLayoutParams.height = outerSize;
            innerLayoutParams.width = innerLayoutParams.height = innerSize;

            centerX = getMeasuredWidth() / 2f;
            centerY = getMeasuredHeight() / 2f;
            // The corner radii are half of the sizes, so the drawables are rebuilt here to stay
            // circular at the new sizes.
            createDrawables();
        }
    }

    public ConnectionButton(Context context) {
        super(context);
        initViews();
    }

    public ConnectionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ConnectionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The dp values are turned into pixels and truncated by the int cast, so 2.5dp at density
        // 1.5 gives 3.75, which becomes 3 px.
        inset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        innerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        int strokeW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f, getResources().getDisplayMetrics());
        int outerStrokeW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, getResources().getDisplayMetrics());
        strokeColor = getResources().getColor(R.color.connect_button_stroke);
        outerColor = getResources().getColor(R.color.connect_button_outer);
        strokeWidth = strokeW;
        outerStrokeWidth = outerStrokeW;
        innerFrame = new FrameLayout(getContext());
        outerFrame = new FrameLayout(getContext());
        // outerSize starts as 44, read as dp here and turned into pixels for the first layout
        // params before any measure.
        outerSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, outerSize, getResources().getDisplayMetrics());
        outerLayoutParams = new RelativeLayout.LayoutParams(outerSize, outerSize);
        outerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        outerFrame.setLayoutParams(outerLayoutParams);
        outerSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, innerSize, getResources().getDisplayMetrics());
        innerLayoutParams = new LayoutParams(innerSize, innerSize);
        innerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        innerFrame.setLayoutParams(innerLayoutParams);
        // initIcon must run before addView(icon) and setState, because both use the icon field.
        initIcon();
        setClipChildren(false);
        innerFrame.setClipChildren(false);
        outerFrame.setClipChildren(false);
        // Children are added in drawing order: outer ring first, then inner circle, then the icon
        // on top.
        addView(outerFrame);
        addView(innerFrame);
        addView(icon);
        // Builds the drawables from the pre-measure sizes; onMeasure builds them again later.
        createDrawables();
        innerAnimator = new StrokeAnimator(0, 0, strokeWidth);
        outerAnimator = new StrokeAnimator(0, 0, outerStrokeWidth);
        // Any state other than 1 shows the off icon, so state 0 starts the button as disconnected.
        setState(0);
        requestLayout();
    }

    private void initIcon() {
        icon = new ImageView(getContext());
        // The icon spans the parent's width and is centred, and it is not clickable, so taps are
        // not taken by the icon.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        icon.setLayoutParams(layoutParams);
        icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_connect_off));
        icon.setClickable(false);
    }

    private void readPressedState() {
        if (measured) {

        } else {

        }
    }

    private void clearAnimations() {
        outerFrame.clearAnimation();
        innerFrame.clearAnimation();
    }

    /**
     * Makes two StateListDrawables. The inner one fills with the stroke colour when pressed and
     * with the inner colour otherwise. The outer one is a ring only.
     */
    private void createDrawables() {

        //default inner circle
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(getContext(), R.color.connect_button_inner));
        drawable.setCornerRadius(innerSize / 2f);
        drawable.setStroke(strokeWidth, strokeColor);

        GradientDrawable drawablePressed = new GradientDrawable();
        drawablePressed.setColor(strokeColor);
        drawablePressed.setCornerRadius(innerSize / 2f);
        drawablePressed.setStroke(strokeWidth, strokeColor);

        innerBackground = new StateListDrawable();
        // A StateListDrawable uses the first entry that matches, so the pressed entry must come
        // before WILD_CARD, which matches every state.
        innerBackground.addState(new int[]{android.R.attr.state_pressed}, drawablePressed);
        innerBackground.addState(StateSet.WILD_CARD, drawable);

        //default outer circle
        drawable = new GradientDrawable();
        // Colour 0 is a transparent fill, so only the outer stroke shows. The pressed and default
        // outer drawables are the same.
        drawable.setColor(0);
        drawable.setCornerRadius(outerSize / 2f);
        drawable.setStroke(outerStrokeWidth, outerColor);

        drawablePressed = new GradientDrawable();
        drawablePressed.setColor(0);
        drawablePressed.setCornerRadius(outerSize / 2f);
        drawablePressed.setStroke(outerStrokeWidth, outerColor);

        outerBackground = new StateListDrawable();
        outerBackground.addState(new int[]{android.R.attr.state_pressed}, drawablePressed);
        outerBackground.addState(StateSet.WILD_CARD, drawable);

        readPressedState();
    }

    /**
     * The icon is ic_connect_on only for state 1; every other value, including negatives, gets the
     * off icon. Both paths clear the frame animations and reapply colours.
     */
    public void setState(int state) {
        if (state == 1) {
            icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_connect_on));
            clearAnimations();
            applyColorState(state);
            measured = false;
        } else {
            icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_connect_off));
            clearAnimations();
            applyColorState(state);
            measured = false;
        }
    }

    /**
     * With showAnimation true it returns and leaves the icon's visibility as it is. Otherwise it
     * makes the icon visible. The message is not read.
     */
    public void showIcon(boolean showAnimation, String message) {
        if (showAnimation) {
            return;
        } else {
            icon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The stroke colour depends on the state through StateColorManager, while the outer ring
     * always gets the fixed connect_button_outer_state colour. Both go through createDrawables.
     */
    private void applyColorState(int state) {
        StateColorManager manager = StateColorManager.getInstance(getContext());
        int color = manager.getColor(state);
        int outerColor = getResources().getColor(R.color.connect_button_outer_state);
        this.strokeColor = color;
        this.outerColor = outerColor;
        createDrawables();
    }

    /**
     * Only false changes anything, by making the icon visible.
     */
    public void setFirstInit(boolean value) {
        if (value) {
        } else {
            // show the icon
            icon.setVisibility(View.VISIBLE);
        }
    }

}
