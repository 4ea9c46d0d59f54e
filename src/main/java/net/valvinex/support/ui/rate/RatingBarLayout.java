/*
 * Builds a five-star rating control from an inflated layout in which each star is a normal image
 * view stacked with a selected one, plus three pulsing circle views. Constructors inflate the
 * layout, apply optional drawable and size attributes, and wire clicks on the normal stars.
 * Attaching to a window resets the count and posts a helper runner after 150 ms. The public static
 * bridges let helper classes in another package reach the private entrance and resume methods. A
 * click records the chosen count, cross-fades the stars left to right in 120 ms steps, stops the
 * circles and reports the count to the listener. Every delayed step goes through the one shared
 * handler, and the stopped flag ends the repeating circle rounds.
 */
package net.valvinex.support.ui.rate;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtils;
import androidx.core.content.ContextCompat;
import unnamed.OnClickStarListener;
import unnamed.RatingBarLayoutRunner;
import unnamed.RatingBarFadeRunnable;

public class RatingBarLayout extends ConstraintLayout implements View.OnClickListener {

  /**
   * Kept so the resource-id setters can resolve drawables and dimensions after construction.
   */
  private Context context;
  /**
   * Created in each constructor with the no-argument Handler, so it posts to the looper of the
   * thread that built the view.
   */
  private Handler handler;

  private AppCompatImageView firstNormalStar, secondNormalStar, thirdNormalStar,
      fourthNormalStar, fifthNormalStar;
  private AppCompatImageView firstSelectedStar, secondSelectedStar, thirdSelectedStar,
      fourthSelectedStar, fifthSelectedStar;
  private CircleAnimation firstCircleAnimation, secondCircleAnimation, thirdCircleAnimation;
  private Drawable normalDrawable, selectedDrawable;
  private float starSize, starSizeBig;
  /**
   * Stays 0 until a star is chosen; it is reset on attach and at the start of every click.
   */
  private int numberOfStar;
  private boolean stopped;
  private List<AppCompatImageView> normalStars;
  private List<AppCompatImageView> selectedStars;
  private OnClickStarListener clickStarListener;

  /**
   * These static bridges expose private members to helper classes such as the runnables posted
   * from this class.
   */
  public static void runShowInitialStars(RatingBarLayout layout) {
    layout.showInitialStars();
  }

  public static AppCompatImageView getFirstNormalStar(RatingBarLayout layout) {
    return layout.firstNormalStar;
  }

  public static void runResumeAnimation(RatingBarLayout layout) {
    layout.resumeAnimation();
  }

  public RatingBarLayout(Context context) {
    super(context);
    handler = new Handler();
    normalStars = new ArrayList<>();
    selectedStars = new ArrayList<>();
    this.context = context;

    // initViews returns true only when inflation or a lookup throws; construction then stops
    // before listeners and star lists are set up.
    if (initViews(context)) {
      return;
    }
    setClickListeners();
    updateStarViews();
  }

  public RatingBarLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    handler = new Handler();
    normalStars = new ArrayList<>();
    selectedStars = new ArrayList<>();
    this.context = context;
    // Attributes are read before inflation so that updateStarViews applies them. The
    // single-argument constructor skips this, leaving the drawables null and the sizes 0.
    readAttributes(attrs);

    if (initViews(context)) {
      return;
    }
    setClickListeners();
    updateStarViews();
  }

  public RatingBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    handler = new Handler();
    normalStars = new ArrayList<>();
    selectedStars = new ArrayList<>();
    this.context = context;
    readAttributes(attrs);

    if (initViews(context)) {
      return;
    }
    setClickListeners();
    updateStarViews();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Listeners are attached again on every attach, and the star count starts from zero each time.
    setClickListeners();
    numberOfStar = 0;

    if (handler != null) {
      handler.postDelayed(new RatingBarLayoutRunner(this), 150);
    }
  }

  public void setOnClickStarListener(OnClickStarListener clickStarListener) {
    this.clickStarListener = clickStarListener;
  }

  /**
   * Returns true on failure. findViewById returning null does not throw, so a missing id still
   * yields false.
   */
  private boolean initViews(Context context) {
    try {
      inflate(context, R.layout.asr_view_rating_bar, this);

      firstNormalStar = findViewById(R.id.asr_iv_first_normal_star);
      secondNormalStar = findViewById(R.id.asr_iv_second_normal_star);
      thirdNormalStar = findViewById(R.id.asr_iv_third_normal_star);
      fourthNormalStar = findViewById(R.id.asr_iv_fourth_normal_star);
      fifthNormalStar = findViewById(R.id.asr_iv_fifth_normal_star);

      firstSelectedStar = findViewById(R.id.asr_iv_first_selected_star);
      secondSelectedStar = findViewById(R.id.asr_iv_second_selected_star);
      thirdSelectedStar = findViewById(R.id.asr_iv_third_selected_star);
      fourthSelectedStar = findViewById(R.id.asr_iv_fourth_selected_star);
      fifthSelectedStar = findViewById(R.id.asr_iv_fifth_selected_star);

      firstCircleAnimation = findViewById(R.id.asr_anim_circle1);
      secondCircleAnimation = findViewById(R.id.asr_anim_circle2);
      thirdCircleAnimation = findViewById(R.id.asr_anim_circle3);

      return false;
    } catch (Exception e) {
      e.printStackTrace();
      return true;
    }
  }

  private void readAttributes(AttributeSet attrs) {
    try {
      // The styleable is looked up by name; indices 0 to 3 are read as normal drawable, selected
      // drawable, star size and big star size. A missing dimension reads as 0, which later means
      // the layout's own size is kept.
      TypedArray typedArray = ResourceUtils.obtainStyleableByName(context, "RatingBarLayout", attrs, 0);
      if (typedArray != null) {
        normalDrawable = typedArray.getDrawable(0);
        selectedDrawable = typedArray.getDrawable(1);
        starSize = typedArray.getDimension(2, 0);
        starSizeBig = typedArray.getDimension(3, 0);
        typedArray.recycle();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void setClickListeners() {
    try {
      firstNormalStar.setOnClickListener(this);
      secondNormalStar.setOnClickListener(this);
      thirdNormalStar.setOnClickListener(this);
      fourthNormalStar.setOnClickListener(this);
      fifthNormalStar.setOnClickListener(this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void updateStarViews() {
    // The lists are filled only while empty, so the setters can call this method repeatedly
    // without adding duplicates.
    if (normalStars != null && normalStars.size() == 0) {
      normalStars.add(firstNormalStar);
      normalStars.add(secondNormalStar);
      normalStars.add(thirdNormalStar);
      normalStars.add(fourthNormalStar);
      normalStars.add(fifthNormalStar);
    }

    if (selectedStars != null && selectedStars.size() == 0) {
      selectedStars.add(firstSelectedStar);
      selectedStars.add(secondSelectedStar);
      selectedStars.add(thirdSelectedStar);
      selectedStars.add(fourthSelectedStar);
      selectedStars.add(fifthSelectedStar);
    }

    if (normalStars != null) {
      for (int i = 0; i < normalStars.size(); i++) {
        if (normalDrawable != null) {
          normalStars.get(i).setImageDrawable(normalDrawable);
        }
        ViewGroup.LayoutParams params = normalStars.get(i).getLayoutParams();

        // Size rule: if starSizeBig is 0, every star uses starSize; otherwise the last star uses
        // starSizeBig and the others use starSize. A starSize of 0 keeps the layout size. Example:
        // starSize 40 and starSizeBig 56 give four stars of 40 and a fifth of 56.
        if (starSizeBig == 0 || i != normalStars.size() - 1) {
          if (starSize != 0) {
            params.width = (int) starSize;
            params.height = (int) starSize;
          }
        }

        if (starSizeBig != 0 && (i == (normalStars.size() - 1))) {
          params.width = (int) starSizeBig;
          params.height = (int) starSizeBig;
        }
      }
    }

    if (selectedStars != null) {
      for (int i = 0; i < selectedStars.size(); i++) {
        if (selectedDrawable != null) {
          selectedStars.get(i).setImageDrawable(selectedDrawable);
          // Selected stars are hidden here only when a selected drawable has been set.
          selectedStars.get(i).setVisibility(INVISIBLE);
        }
        ViewGroup.LayoutParams params = selectedStars.get(i).getLayoutParams();

        if (starSizeBig == 0 || i != selectedStars.size() - 1) {
          if (starSize != 0) {
            params.width = (int) starSize;
            params.height = (int) starSize;
          }
        }

        // The index is compared against the normal list's size, which equals the selected list's
        // size of five, so it still picks the last star.
        if (starSizeBig != 0 && (i == (normalStars.size() - 1))) {
          params.width = (int) starSizeBig;
          params.height = (int) starSizeBig;
        }
      }
    }
  }

  private void animateEntrance(ImageView imageView, long delay) {
    // Each star rises from 10 px below to 20 px above and settles at 0. It grows from 0.2 to full
    // scale, goes from half to full alpha and turns from -60 to 0 degrees, all over 320 ms.
    PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", 10f, -20f, 0f);
    PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.2f, 1f);
    PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.2f, 1f);
    ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(imageView,
        translationY, PropertyValuesHolder.ofFloat("alpha", 0.5f, 1f), scaleX, scaleY,
        PropertyValuesHolder.ofFloat("rotation", -60f, 0f));
    objectAnimator.setDuration(320);
    objectAnimator.setInterpolator(new DecelerateInterpolator());

    // The built animator and its view are handed to the posted runnable, which runs after the
    // given delay.
    handler.postDelayed(new RatingBarFadeRunnable(this, objectAnimator, imageView), delay);
  }

  @Override
  public void onClick(View v) {
    // Reset first, so a click from any view other than the five normal stars leaves the count at 0
    // and skips stopping the circles.
    numberOfStar = 0;

    // animateSelect(out, in) fades out the first view and brings in the second. For the chosen
    // star n, stars 1..n swap normal to selected and the remaining stars swap selected back to
    // normal, with delays of 0, 120, 240, 360 and 480 ms from left to right. Choosing the third
    // star swaps stars one to three to selected at 0 to 240 ms and returns four and five to normal
    // at 360 and 480 ms.
    if (v.getId() == R.id.asr_iv_first_normal_star) {
      numberOfStar = 1;
      animateSelect(firstNormalStar, firstSelectedStar, 0);
      animateSelect(secondSelectedStar, secondNormalStar, 120);
      animateSelect(thirdSelectedStar, thirdNormalStar, 240);
      animateSelect(fourthSelectedStar, fourthNormalStar, 360);
      animateSelect(fifthSelectedStar, fifthNormalStar, 480);

    } else if (v.getId() == R.id.asr_iv_second_normal_star) {
      numberOfStar = 2;
      animateSelect(firstNormalStar, firstSelectedStar, 0);
      animateSelect(secondNormalStar, secondSelectedStar, 120);
      animateSelect(thirdSelectedStar, thirdNormalStar, 240);
      animateSelect(fourthSelectedStar, fourthNormalStar, 360);
      animateSelect(fifthSelectedStar, fifthNormalStar, 480);

    } else if (v.getId() == R.id.asr_iv_third_normal_star) {
      numberOfStar = 3;
      animateSelect(firstNormalStar, firstSelectedStar, 0);
      animateSelect(secondNormalStar, secondSelectedStar, 120);
      animateSelect(thirdNormalStar, thirdSelectedStar, 240);
      animateSelect(fourthSelectedStar, fourthNormalStar, 360);
      animateSelect(fifthSelectedStar, fifthNormalStar, 480);

    } else if (v.getId() == R.id.asr_iv_fourth_normal_star) {
      numberOfStar = 4;
      animateSelect(firstNormalStar, firstSelectedStar, 0);
      animateSelect(secondNormalStar, secondSelectedStar, 120);
      animateSelect(thirdNormalStar, thirdSelectedStar, 240);
      animateSelect(fourthNormalStar, fourthSelectedStar, 360);
      animateSelect(fifthSelectedStar, fifthNormalStar, 480);

    } else if (v.getId() == R.id.asr_iv_fifth_normal_star) {
      numberOfStar = 5;
      animateSelect(firstNormalStar, firstSelectedStar, 0);
      animateSelect(secondNormalStar, secondSelectedStar, 120);
      animateSelect(thirdNormalStar, thirdSelectedStar, 240);
      animateSelect(fourthNormalStar, fourthSelectedStar, 360);
      animateSelect(fifthNormalStar, fifthSelectedStar, 480);
    }

    // Any real choice ends the pulsing circles.
    if (getNumberOfStar() != 0) {
      stopAnimation();
    }
    if (clickStarListener != null) {
      clickStarListener.onStarClick(getNumberOfStar());
    }
  }

  /**
   * The outgoing star grows to 1.2 and fades out over 120 ms. The incoming star fades in over 560
   * ms while a 0..560 value drives its scale through updateScale. All three animators start
   * together from the posted task after the delay.
   */
  private void animateSelect(ImageView outStar, ImageView inStar, long delay) {
    ObjectAnimator objectAnimatorNormalStar = ObjectAnimator.ofPropertyValuesHolder(outStar,
        PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f),
        PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f),
        PropertyValuesHolder.ofFloat("alpha", 1f, 0));
    objectAnimatorNormalStar.setDuration(120);
    objectAnimatorNormalStar.setInterpolator(new DecelerateInterpolator());

    ValueAnimator valueAnimatorSelectStar = ValueAnimator.ofFloat(0f, 560f);
    valueAnimatorSelectStar.setDuration(560);
    valueAnimatorSelectStar.setInterpolator(new AccelerateDecelerateInterpolator());
    valueAnimatorSelectStar.addUpdateListener(valueAnimator -> updateScale(inStar, valueAnimator));

    ObjectAnimator objectAnimatorSelectStar = ObjectAnimator.ofPropertyValuesHolder(inStar,
        PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
    objectAnimatorSelectStar.setDuration(560);
    objectAnimatorSelectStar.setInterpolator(new AccelerateDecelerateInterpolator());

    handler.postDelayed(() -> startStarAnimators(inStar, objectAnimatorNormalStar,
        objectAnimatorSelectStar, valueAnimatorSelectStar, outStar), delay);

    // This runs immediately, before the posted task calls start() on the same animator.
    valueAnimatorSelectStar.cancel();
  }

  // Scales up to 1.3 over the first 240 units, then settles back to 1.0
  private static void updateScale(ImageView imageStar, ValueAnimator valueAnimator) {
    float starScale;

    float animatedValue = (float) valueAnimator.getAnimatedValue();

    // Example: a value of 120 gives a scale of 0.65 while growing from 0. A value of 400 gives 1.3
    // - 0.3 * 0.5 = 1.15, and the end value 560 gives exactly 1.0.
    if (animatedValue <= 240) {
      float fraction = animatedValue / 240f;
      starScale = 1.3f * fraction;

    } else {
      float fraction = (animatedValue - 240f) / 320f;
      starScale = 1.3f - (0.3f * fraction);
    }
    imageStar.setScaleX(starScale);
    imageStar.setScaleY(starScale);
  }

  private void startStarAnimators(ImageView inStar, ObjectAnimator objectAnimatorNormalStar,
          ObjectAnimator objectAnimatorSelectStar, ValueAnimator valueAnimatorSelectStar, ImageView outStar) {
    // The incoming star is made visible before its fade-in starts, so the alpha animation can be
    // seen.
    inStar.setVisibility(VISIBLE);
    objectAnimatorNormalStar.start();
    objectAnimatorSelectStar.start();
    valueAnimatorSelectStar.start();
    // Only the fifth normal star is explicitly made visible when it is the outgoing view; its
    // alpha still animates to 0.
    if (outStar == fifthNormalStar) {
      outStar.setVisibility(VISIBLE);
    }
  }

  private void showInitialStars() {
    // Lifts the circle container by 11 dp, for example 22 px at a density of 2.
    findViewById(R.id.asr_rl_circle_anim).setTranslationY(-dpToPx(11));
    animateEntrance(firstNormalStar, 0);
    animateEntrance(secondNormalStar, 120);
    animateEntrance(thirdNormalStar, 240);
    animateEntrance(fourthNormalStar, 360);
    animateEntrance(fifthNormalStar, 480);
    // Selected stars are hidden so that only the normal stars show during the entrance.
    hideSelectedStars();
  }

  private void hideSelectedStars() {
    firstSelectedStar.setVisibility(INVISIBLE);
    secondSelectedStar.setVisibility(INVISIBLE);
    thirdSelectedStar.setVisibility(INVISIBLE);
    fourthSelectedStar.setVisibility(INVISIBLE);
    fifthSelectedStar.setVisibility(INVISIBLE);
  }

  /**
   * One round starts the circles at delay, delay + 160 and delay + 320 ms. It then schedules the
   * next round at delay + 680 ms, so rounds repeat every delay + 680 ms. The counter drops by one
   * each round, and a round with counter 0 schedules no further round.
   */
  private void scheduleCircles(int counter, long delay) {
    if (handler == null) {
      return;
    }
    handler.postDelayed(this::startFirstCircle, delay);
    handler.postDelayed(this::startSecondCircle, 160 + delay);
    handler.postDelayed(this::startThirdCircle, 320 + delay);
    handler.postDelayed(() -> scheduleNextStar(counter, delay), delay + 680);
  }

  private void startFirstCircle() {
    firstCircleAnimation.start();
  }

  private void startSecondCircle() {
    secondCircleAnimation.start();
  }

  private void startThirdCircle() {
    thirdCircleAnimation.start();
  }

  private void scheduleNextStar(int counter, long delay) {
    // Stopping is checked only here, before the next round, so circle starts already posted for
    // the current round still run.
    if (stopped || counter == 0) {
      return;
    }
    scheduleCircles(counter - 1, delay);
  }

  public void stopAnimation() {
    // The flag is set before the circles end, so a pending round check sees it and does not
    // reschedule.
    stopped = true;
    firstCircleAnimation.stop();
    secondCircleAnimation.stop();
    thirdCircleAnimation.stop();
  }

  private void resumeAnimation() {
    stopped = false;
    // With counter 3 and delay 800, up to four rounds run, each starting 1480 ms after the
    // previous one, unless stopAnimation sets the flag first.
    scheduleCircles(3, 800);
  }

  private int dpToPx(int dpValue) {
    // Rounds to the nearest pixel; for example, 11 dp at a density of 2.625 is 28.875, which
    // rounds to 29.
    return Math.round(dpValue * getContext().getResources().getDisplayMetrics().density);
  }

  //----------------------------------------------------------------------------------------------
  //Getters and Setters

  public int getNumberOfStar() {
    return numberOfStar;
  }

  /**
   * Only the stored count changes; no star is animated and no listener is told.
   */
  public void setNumberOfStar(int number) {
    numberOfStar = number;
  }

  /**
   * Each setter reapplies all star drawables and sizes through updateStarViews. The resource-id
   * variants resolve values through the stored context.
   */
  public void setImgStarNormal(int resId) {
    normalDrawable = ContextCompat.getDrawable(context, resId);
    updateStarViews();
  }

  public void setImgStarNormal(Drawable drawable) {
    normalDrawable = drawable;
    updateStarViews();
  }

  public void setImgStarSelected(int resId) {
    selectedDrawable = ContextCompat.getDrawable(context, resId);
    updateStarViews();
  }

  public void setImgStarSelected(Drawable drawable) {
    selectedDrawable = drawable;
    updateStarViews();
  }

  public void setStarSize(float size) {
    starSize = size;
    updateStarViews();
  }

  /**
   * With an int argument Java picks this overload, so a plain integer size is treated as a
   * dimension resource id; a pixel size must be passed as a float.
   */
  public void setStarSize(int resId) {
    starSize = context.getResources().getDimension(resId);
    updateStarViews();
  }

  public void setStarSizeBig(float size) {
    starSizeBig = size;
    updateStarViews();
  }

  public void setStarSizeBig(int resId) {
    starSizeBig = context.getResources().getDimension(resId);
    updateStarViews();
  }

}
