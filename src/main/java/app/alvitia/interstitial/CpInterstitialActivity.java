/*
 * Activity that shows a full-screen house interstitial. onCreate reads the placement and broadcast
 * id from the intent and starts HouseAdLoader; its callback reaches this activity through the
 * static bridge methods, ending in renderAd. renderAd inflates one of two layouts by style, binds
 * icon, banner, texts, rating and a screenshot carousel, themes style 2, and reports an
 * impression. Events go through broadcastEvent, which notifies the loader and sends a local
 * broadcast tagged with the broadcast id. While the close countdown runs, back presses are ignored
 * until resetCountingDown clears the flag.
 */
package app.alvitia.interstitial;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;
import java.util.Map;

import unnamed.AlviTia;
import unnamed.HouseAdLoader;
import unnamed.AdInfo;
import unnamed.AdCreative;
import unnamed.ResourceUtils;
import unnamed.AdUtils;
import unnamed.ActivityLoadCallback;
import unnamed.AdViewClickListener;
import unnamed.CloseButtonListener;
import unnamed.CountdownTicker;
import unnamed.AdClickCallback;
import unnamed.IndicatorPageChangeListener;
import unnamed.CarouselAutoScroll;
import unnamed.InterstitialAd2;
import unnamed.CarouselPageTransformer;
import unnamed.CarouselPagerAdapter;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

public class CpInterstitialActivity extends AppCompatActivity {

    static {
        // Static, so vector support from resources is switched on once at class load, before any
        // instance inflates a layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private final String TAG = CpInterstitialActivity.class.getSimpleName();

    /*
     * Display slide show
     */
    private ViewPager viewPager;
    /**
     * Number of carousel pages, capped at 4 in setupScreenshots; it stays 0 when no carousel is
     * shown.
     */
    private int pageCount;
    /**
     * Current carousel page; within this class it is read and written only through the static
     * accessors.
     */
    private int pageIndex;
    /**
     * Created only in setupScreenshots, so it stays null when there is no carousel, which
     * onDestroy checks.
     */
    private Handler handler;
    private CarouselAutoScroll slideTask;

    /*
     * Broadcast id
     */
    private long broadcastId;

    /**
     * Created in loadAd on both branches; broadcastEvent dereferences it for the loader actions it
     * handles, so it must exist before any event is sent.
     */
    private HouseAdLoader adLoader;

    /**
     * Static bridges that let helper objects built by this activity, such as the load and click
     * callbacks, call its private members.
     */
    public static void sendEvent(CpInterstitialActivity activity, String action, int errCode, String errMsg) {
        activity.broadcastEvent(action, errCode, errMsg);
    }

    public static void reportEvent(CpInterstitialActivity activity, String event) {
        activity.reportEvent(event);
    }

    public static void renderAd(CpInterstitialActivity activity, AdInfo adInfo) {
        activity.renderAd(adInfo);
    }

    public static void handleClick(CpInterstitialActivity activity, AdInfo adInfo) {
        activity.onAdClicked(adInfo);
    }

    public static void finishWithClose(CpInterstitialActivity activity) {
        activity.closeAd();
    }

    public static void resetCountingDown(CpInterstitialActivity activity) {
        activity.countingDown = false;
    }

    public static void setPageIndex(CpInterstitialActivity activity, int pageIndex) {
        activity.pageIndex = pageIndex;
    }

    public static int getPageIndex(CpInterstitialActivity activity) {
        return activity.pageIndex;
    }

    public static int getPageCount(CpInterstitialActivity activity) {
        return activity.pageCount;
    }

    public static ViewPager getViewPager(CpInterstitialActivity activity) {
        return activity.viewPager;
    }

    public static Handler getHandler(CpInterstitialActivity activity) {
        return activity.handler;
    }

    public static CarouselAutoScroll getSlideTask(CpInterstitialActivity activity) {
        return activity.slideTask;
    }

    /**
     * View ids are looked up by resource name at runtime rather than through generated constants.
     */
    private int getResourceId(String resourceName) {
        return ResourceUtils.getIdByName(this, resourceName);
    }

    private void loadAd() {
        Intent intent = getIntent();
        if (intent == null) {

            // With no intent, a loader with placement "unknown" is still created so the error
            // broadcast can report through it; the error uses code 6 and the activity then
            // finishes.
            adLoader = HouseAdLoader.create(this).setPlacement("unknown");
            broadcastEvent("app.alvitia.ERROR", 6, "Intent is null");
            finish();
        } else {
            // String.valueOf turns a missing extra into the text "null" rather than null; a
            // missing broadcast id becomes -1.
            String placement = String.valueOf(intent.getStringExtra("placement"));
            broadcastId = intent.getLongExtra("broadcast", -1);

            adLoader = HouseAdLoader.create(this)
                    .setPlacement(placement)
                    .setListener(new ActivityLoadCallback(this, placement));

            adLoader.loadAd();
        }
    }

    /**
     * True while the close countdown is shown; onBackPressed ignores back presses while it is set.
     */
    private boolean countingDown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadAd();
    }

    @Override
    public void onBackPressed() {
        if (countingDown) {
            Log.i(TAG, "onBackPressed: [1]");
        } else {
            Log.i(TAG, "onBackPressed: [2]");
            // closeAd reports CLOSE and calls finish before the default back handling runs.
            closeAd();
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removes any pending carousel auto-scroll so it does not run after the activity is
            // destroyed.
            handler.removeCallbacks(slideTask);
        }
    }

    private void renderAd(AdInfo adInfo) {
        int style = adInfo.getInterStyle();
        // Style 2 selects the style_2 layout, and any other value falls back to style_1.
        setContentView(ResourceUtils.getLayoutId(this, style == 2 ? "cp_activity_inter_style_2" : "cp_activity_inter_style_1"));

        AdViewClickListener clickListener = new AdViewClickListener(this, adInfo);

        ImageView ivIcon = findViewById(getResourceId("iv_icon"));
        if (ivIcon != null) {
            AlviTia.getInstance().getListener().loadImage(adInfo.getIcon(), ResourceUtils.getPlaceholderIconId(this), ivIcon);
            ivIcon.setOnClickListener(clickListener);
        }

        ImageView ivBanner = findViewById(getResourceId("iv_banner"));
        if (ivBanner != null) {
            AlviTia.getInstance().getListener().loadImage(adInfo.getBanner(), ResourceUtils.getPlaceholderBannerId(this), ivBanner);

            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The banner gets a 16:9 height from the screen width minus 40dp; at 1080 px wide and
            // density 3, (1080 − 120) × 9 / 16 = 540 px.
            float dimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
            ivBanner.getLayoutParams().height = (int) (size.x - dimension) * 9 / 16;
            ivBanner.setOnClickListener(clickListener);
        }

        View ivClose = findViewById(getResourceId("iv_close"));
        ivClose.setOnClickListener(new CloseButtonListener(this));

        ProgressBar pbClose = findViewById(getResourceId("pb_close"));
        TextView tvCount = findViewById(getResourceId("tv_count"));
        // The countdown runs only when the layout has both the progress bar and the count text.
        // The close button is hidden meanwhile, and the bar uses a 0–5000 range with full
        // secondary progress.
        if (pbClose != null && tvCount != null) {
            ivClose.setVisibility(View.GONE);
            pbClose.setVisibility(View.VISIBLE);
            tvCount.setVisibility(View.VISIBLE);
            countingDown = true;
            pbClose.setMax(5000);
            pbClose.setSecondaryProgress(5000);
            // Show close button count-down
            new CountdownTicker(this, tvCount, pbClose, ivClose).start();
        }

        TextView tvInteraction = findViewById(getResourceId("tv_interaction"));
        if (tvInteraction != null) {
            tvInteraction.setText(adInfo.getInteraction());
            tvInteraction.setOnClickListener(clickListener);
        }

        TextView tvTitle = findViewById(getResourceId("tv_title"));
        TextView tvDesc = findViewById(getResourceId("tv_desc"));
        TextView tvInstall = findViewById(getResourceId("tv_cta"));
        RatingBar pbRate = findViewById(getResourceId("pb_rate"));

        // Title, description and call-to-action share one click listener; the resource text set on
        // the call-to-action is replaced below when a default creative exists.
        tvTitle.setOnClickListener(clickListener);
        tvDesc.setOnClickListener(clickListener);
        tvInstall.setOnClickListener(clickListener);
        tvInstall.setText(ResourceUtils.getStringByName(this, "cp_inter_install"));

        if (pbRate != null) {
            pbRate.setRating(adInfo.getRating());
        }

        Map<String, AdCreative> storeListing = adInfo.getStoreListing();

        // Without a store listing or a "default" creative, rendering stops here: texts keep their
        // defaults, no screenshots are shown and no IMPRESS event is sent.
        if(storeListing == null) {
            return;
        }

        AdCreative defaultCreative = storeListing.get("default");
        if (defaultCreative == null) {
            return;
        }

        tvTitle.setText(defaultCreative.getTitle());
        tvDesc.setText(defaultCreative.getDescription());
        tvInstall.setText(defaultCreative.getCallToAction());

        List<String> urls = defaultCreative.getScreenshots();
        setupScreenshots(adInfo, urls);

        // Only style 2 gets the theme colours below; other styles report the impression now.
        if (style != 2) {
            reportEvent("app.alvitia.IMPRESS");
            return;
        }

        int theme = adInfo.getInterTheme();

        int textLightColor = ResourceUtils.getColorId(this, "cp_inter_text_light");
        int textDarkColor = ResourceUtils.getColorId(this, "cp_inter_text_dark");
        int backgroundLightColor = ResourceUtils.getColorId(this, "cp_inter_background_light");
        int backgroundDarkColor = ResourceUtils.getColorId(this, "cp_inter_background_dark");

        // Theme 0 picks the light text and background colours; any other theme value picks the
        // dark ones.
        int textColor = ContextCompat.getColor(this, theme == 0 ? textLightColor : textDarkColor);
        int backgroundColor = ContextCompat.getColor(this, theme == 0 ? backgroundLightColor : backgroundDarkColor);

        TextView tvSponsored = findViewById(getResourceId("tv_sponsored"));
        findViewById(getResourceId("layout_inter")).setBackgroundColor(backgroundColor);
        tvSponsored.setTextColor(textColor);
        tvTitle.setTextColor(textColor);
        tvDesc.setTextColor(textColor);
        if (tvCount != null) {
            tvCount.setTextColor(textColor);
        }

        // Tints the close icon with the text colour; the cast relies on the close view in the
        // style 2 layout being an ImageView.
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
        ((ImageView) ivClose).setColorFilter(colorFilter);

        int lightSelectorBackground = ResourceUtils.getDrawableId(this, "cp_inter_selector_cta_border_light");
        int darkSelectorBackground = ResourceUtils.getDrawableId(this, "cp_inter_selector_cta_border_dark");
        tvInstall.setBackgroundResource(theme == 0 ? lightSelectorBackground : darkSelectorBackground);

        // State order matters: ColorStateList uses the first state set that matches, so "pressed"
        // must come before "not pressed".
        int[][] states = new int[][]{
                new int[]{ android.R.attr.state_pressed}, // pressed
                new int[]{-android.R.attr.state_pressed}, // not pressed
        };

        // Colours are swapped against the theme, so with theme 0 the call-to-action text is dark
        // while pressed and light otherwise.
        int[] colors = new int[]{
                ContextCompat.getColor(this, theme == 0 ? textDarkColor : textLightColor),
                ContextCompat.getColor(this, theme == 0 ? textLightColor : textDarkColor)
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);

        tvInstall.setTextColor(colorStateList);
        reportEvent("app.alvitia.IMPRESS");
    }

    private void setupScreenshots(AdInfo adInfo, List<String> screenshots) {
        // Returns quietly when there are no screenshots or the layout has no pager, leaving
        // handler and slideTask null.
        if (screenshots == null || screenshots.isEmpty()) {
            return;
        }

        viewPager = findViewById(getResourceId("vp_screenshots"));

        if (viewPager == null) {
            return;
        }

        LinearLayout llIndicator = findViewById(getResourceId("layout_indicator"));

        // Keeps at most the first four screenshots; for example, six URLs become four pages and
        // pageCount becomes 4.
        if (screenshots.size() > 4) {
            screenshots = screenshots.subList(0, 4);
        }

        pageCount = screenshots.size();

        CarouselPagerAdapter pagerAdapter = new CarouselPagerAdapter(getSupportFragmentManager(), screenshots);
        pagerAdapter.setClickListener(new AdClickCallback(this, adInfo));

        viewPager.setPageTransformer(true, new CarouselPageTransformer());
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(ResourceUtils.getDimenId(this, "dp128")));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(1);//Default select second position.

        handler = new Handler(Looper.getMainLooper());
        slideTask = new CarouselAutoScroll(this, (byte) 0);

        // Indicator dots use the adapter's count and the pager's actual current item: one
        // ImageView per page, selected only for the current one.
        int pageCount = pagerAdapter.getCount();
        int currentItem = viewPager.getCurrentItem();

        int indicatorSize = getResources().getDimensionPixelOffset(ResourceUtils.getDimenId(this, "cp_size_indicator"));
        for (int i = 0; i < pageCount; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(ResourceUtils.getDrawableId(this, "cp_inter_selector_indicator"));
            imageView.setSelected(i == currentItem);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            // These margins are raw pixels, not dp.
            lp.setMargins(10, 0, 10, 0);

            imageView.setLayoutParams(lp);
            llIndicator.addView(imageView);
        }

        // IndicatorPageChangeListener receives the page count and indicator layout to update the
        // dots when the page changes.
        viewPager.addOnPageChangeListener(new IndicatorPageChangeListener(this, pageCount, llIndicator));

        // The first auto-scroll runs 3500 ms after setup, on the main looper.
        handler.postDelayed(slideTask, 3500);
    }

    private void broadcastEvent(String action, int errCode, String errMsg) {
        Intent intent = new Intent(action);

        // Only IMPRESS, CLICK, ERROR and LOAD are forwarded to the loader; other actions, such as
        // CLOSE, are broadcast without a loader report.
        switch (action) {
            case "app.alvitia.IMPRESS":
                adLoader.reportImpression();
                break;
            case "app.alvitia.CLICK":
                adLoader.reportClick();
                break;
            case "app.alvitia.ERROR":
                adLoader.reportError();
                break;
            case "app.alvitia.LOAD":
                adLoader.reportLoad();
                break;
        }

        // Error extras are added only for a non-blank message, so reportEvent's empty message
        // sends none.
        if (!TextUtils.isEmpty(errMsg.trim())) {
            intent.putExtra("error_message", errMsg);
            intent.putExtra("error_code", errCode);
        }

        InterstitialAd2.sendLocalBroadcast(getApplicationContext(), broadcastId, intent);
    }

    /*
     Events
     */
    private void closeAd() {
        // CLOSE is broadcast before finish so listeners hear it while the activity is still alive.
        reportEvent("app.alvitia.CLOSE");
        finish();
    }

    private void onAdClicked(AdInfo adInfo) {
        // The click is reported even when adInfo is null; the store is opened only when ad info is
        // present.
        reportEvent("app.alvitia.CLICK");
        if(adInfo == null) {
            return;
        }
        AdUtils.openMarket(this, adInfo);
    }

    private void reportEvent(String event) {
        // Plain events always carry code 0 and an empty message, so they never include error
        // extras.
        broadcastEvent(event, 0, "");
    }

}
