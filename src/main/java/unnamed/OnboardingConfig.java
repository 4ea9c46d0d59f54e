package unnamed;

import android.app.Activity;

import net.valvinex.support.ui.TextConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * What an onboarding splash shows: its background, pages and button, and the screen that follows
 * it. Setters return this so the config can be built in one chain.
 */
public class OnboardingConfig {

    /**
     * 0 keeps the layout's background.
     */
    private int background;
    private TextConfig titleTextConfig;
    /**
     * A string resource; 0 keeps the layout's button text.
     */
    private int buttonText;
    private TextConfig buttonTextConfig;
    /**
     * Starts empty, so a config with no pages finishes on the first tap.
     */
    private List<OnboardingPage> pages = new ArrayList<>();
    /**
     * Null makes onOnboardingFinished return false and leaves the splash open.
     */
    private Class<? extends Activity> nextActivity;

    public OnboardingConfig setBackground(int background) {
        this.background = background;
        return this;
    }

    public int getBackground() {
        return background;
    }

    public OnboardingConfig setTitleTextConfig(TextConfig titleTextConfig) {
        this.titleTextConfig = titleTextConfig;
        return this;
    }

    public OnboardingConfig setButtonText(int buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public int getButtonText() {
        return buttonText;
    }

    public OnboardingConfig setButtonTextConfig(TextConfig buttonTextConfig) {
        this.buttonTextConfig = buttonTextConfig;
        return this;
    }

    public OnboardingConfig setPages(List<OnboardingPage> pages) {
        this.pages = pages;
        return this;
    }

    public List<OnboardingPage> getPages() {
        return pages;
    }

    public OnboardingConfig setNextActivity(Class<? extends Activity> nextActivity) {
        this.nextActivity = nextActivity;
        return this;
    }

    public Class<? extends Activity> getNextActivity() {
        return nextActivity;
    }
}
