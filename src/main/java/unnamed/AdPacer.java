/*
 * Shows a full-screen guide that asks the user to rate the app. The static show call inflates a
 * layout looked up by resource name, puts the app's label into its description text, and starts
 * the animations right away. The bottom area fades in over 800 ms. After 400 ms a hand image fades
 * out while moving up the screen. On the main thread, after the given delay, RateGuideShowTask
 * puts the same inflated root view into a long, full-screen toast. The animations therefore run
 * before the view is on screen, and the delay decides how much of them can be seen.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class AdPacer extends Toast {

    int shownCount = 0;
    /**
     * Each use of the context goes through get(), so the guide does not keep its own strong
     * reference to the context.
     */
    WeakReference<Context> contextRef;
    private View bottomLayout;
    ImageView handImage;
    /**
     * Inflated once here. RateGuideShowTask uses this exact view as its toast content.
     */
    final ViewGroup rootView;

    private AdPacer(Context context) {
        super(context);

        contextRef = new WeakReference<>(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout, the views and the string are looked up by name through
        // RateGuideResourceUtils, and getIdentifier gives 0 when a name is missing from the
        // package.
        int layoutId = RateGuideResourceUtils.getLayoutId(context, "rga_view_rate_guide");
        rootView = (ViewGroup) Objects.requireNonNull(inflater).inflate(layoutId, null);
        bindViews(rootView);
    }

    /**
     * Each call builds a new instance, so two calls create two independent guides, each with its
     * own views and timers.
     */
    public static void show(Context context, long delayMillis) {
        new AdPacer(context)
                .showDelayed(delayMillis);
    }

    private void bindViews(ViewGroup view) {
        Context context = contextRef.get();

        int descId = RateGuideResourceUtils.getId(context, "rga_tv_rate_desc");
        int titleId = RateGuideResourceUtils.getStringId(context, "rga_review_title");
        ((TextView) view.findViewById(descId))
                .setText(context.getString(titleId, this.getAppName(contextRef.get())));
        handImage = (ImageView) view.findViewById(RateGuideResourceUtils.getId(context, "rga_iv_hand"));
        bottomLayout = view.findViewById(RateGuideResourceUtils.getId(context, "rga_layout_bottom"));
    }

    /**
     * Any failure, such as the package not being found, is printed and turned into an empty label
     * instead of being thrown.
     */
    private String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return packageManager.getApplicationLabel(info).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void showDelayed(long delay) {
        // Animations start before the show task is posted, so they run while the delay is counting
        // down.
        startAnimation();
        try {
            // Posting through the main looper means the toast is built on the UI thread, whatever
            // thread called show.
            new Handler(Looper.getMainLooper())
                    .postDelayed(new RateGuideShowTask(this),delay);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startAnimation() {
        fadeIn(bottomLayout);
        // The hand animation is started 400 ms in, which is halfway through the 800 ms fade of the
        // bottom area.
        handImage.postDelayed(new RateGuideAnimateTask(this), 400);
    }

    private void fadeIn(View view) {
        ValueAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        new AnimatorSet().play(alpha);
        alpha.setDuration(800);
        alpha.start();
    }

    final void animateOut() {
        handImage.setVisibility(View.VISIBLE);
        // Travel distance is the display height minus 200 dp, rounded to whole pixels. For
        // example, with density 2.0 and a height of 1920 px, 200*2+0.5 = 400.5 truncates to 400,
        // which gives a distance of 1520 px.
        int distance = ((WindowManager) contextRef.get().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight() - (int) (contextRef.get().getResources().getDisplayMetrics().density * 200.0F + 0.5F);
        ValueAnimator fadeOut = ObjectAnimator.ofFloat(handImage, "alpha", 1.0F, 0.0F);
        // Moves upward from the view's own position, because translationY goes from 0 to
        // -distance.
        ValueAnimator moveUp = ObjectAnimator.ofObject(handImage, "translationY", new FloatEvaluator(), 0, -distance);
        fadeOut.setDuration(800);
        moveUp.setDuration(800);
        AnimatorSet set = new AnimatorSet();
        // Fade and rise run in parallel over the same 800 ms, so the hand is fully transparent
        // when it reaches the top of its path.
        set.playTogether(fadeOut, moveUp);
        set.addListener(new HandAnimationListener(this));
        set.start();
    }
}
