/*
 * Process-wide entry point that opens the privacy policy or terms of service and builds tappable
 * consent text. init creates the single instance once, holding a weak reference to the context
 * plus the ConsentConfig and style; later init calls are ignored. openPolicy and openTerms set the
 * config's action and start the viewer from the intent it builds. linkifyConsentText attaches
 * TermsClickSpan and PolicyClickSpan, which call back into those open methods. getInstance returns
 * null until init has run.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class ConsentManager {

    /**
     * volatile makes the double-checked creation in init publish a fully constructed instance to
     * other threads.
     */
    private static volatile ConsentManager instance;

    private WeakReference<Context> contextRef;
    private ConsentConfig config;
    private AboutActivityConfig style;

    private ConsentManager(Context context, ConsentConfig config, AboutActivityConfig style) {
        this.contextRef = new WeakReference<>(context);
        this.config = config;
        // A null style is replaced by a default AboutActivityConfig, so getStyle never returns
        // null.
        this.style = style == null ? new AboutActivityConfig() : style;
    }

    /**
     * Get the instance
     */
    public static ConsentManager getInstance() {
        return instance;
    }

    /**
     * Init the library
     */
    public static void init(Context context, ConsentConfig config) {
        init(context, config, null);
    }

    /**
     * Init the library
     */
    public static void init(Context context, ConsentConfig config, AboutActivityConfig style) {
        // Only the first call that finds no instance creates one. Config and style passed to any
        // later call are discarded.
        if (instance == null) {
            synchronized (ConsentManager.class) {
                if (instance == null) {
                    instance = new ConsentManager(context, config, style);
                }
            }
        }
    }

    /**
     * Show the policy of the app
     */
    public void openPolicy(Context context) {
        openPolicy(context, 200);
    }

    public void openPolicy(Context context, float fontScale) {
        if (context != null) {
            if (config != null) {
                // action 0 makes the viewer open the policy URL
                config.setAction(0);
                Intent intent = config.toIntent(context);
                intent.putExtra("font-scale", fontScale);
                context.startActivity(intent);
            }
        }
    }

    public void linkifyConsentText(Context context, TextView textView) throws IllegalAccessException, NoSuchFieldException {
        if (context == null) {
            return;
        }
        if (textView != null) {
            // The text is built in order: first part, terms title, second part, privacy title,
            // with single spaces between. Each string id is resolved by reflection and may throw.
            String firstPart = context.getResources().getString(ResourceUtil.getStringId("consent_policy_first_part")).trim() + " ";
            SpannableStringBuilder spannableString = new SpannableStringBuilder(firstPart);

            String tosTitle = context.getResources().getString(ResourceUtil.getStringId("consent_term_of_services_title")).trim();
            spannableString.append(tosTitle);
            // The clickable range is measured back from the end of the text just appended, so it
            // must be set before the next append.
            spannableString.setSpan(new TermsClickSpan(this, context),
                    spannableString.length() - context.getResources().getString(ResourceUtil.getStringId("consent_term_of_services_title")).length(),
                    spannableString.length(),
                    0);
            String secondPart = " " + context.getResources().getString(ResourceUtil.getStringId("consent_policy_second_part")) + " ";
            spannableString.append(secondPart);
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), spannableString.length(), spannableString.length(), 0);

            String privacyTitle = context.getResources().getString(ResourceUtil.getStringId("consent_privacy_policy_title")).trim();
            spannableString.append(privacyTitle);
            spannableString.setSpan(new PolicyClickSpan(this, context),
                    spannableString.length() - context.getResources().getString(ResourceUtil.getStringId("consent_privacy_policy_title")).length(),
                    spannableString.length(),
                    0);

            // LinkMovementMethod routes taps to the ClickableSpans. The transparent highlight
            // hides the pressed-link background.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
            textView.setText(spannableString, TextView.BufferType.SPANNABLE);
        }
    }

    public AboutActivityConfig getStyle() {
        return style;
    }

    public void openTerms(Context context) {
        openTerms(context, 200);
    }

    public void openTerms(Context context, float fontScale) {
        if (context != null) {
            if (config != null) {
                // action 1 makes the viewer open the terms URL
                config.setAction(1);
                Intent intent = config.toIntent(context);
                intent.putExtra("font-scale", fontScale);
                context.startActivity(intent);
            }
        }
    }


}
