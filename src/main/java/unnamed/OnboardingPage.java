package unnamed;

import net.valvinex.support.ui.TextConfig;

/**
 * One onboarding page: a title, a text and an image, with the look of the title and the text.
 */
public class OnboardingPage {

    private final String title;
    private final String content;
    private final int imageRes;
    private final TextConfig titleConfig;
    private final TextConfig contentConfig;

    /**
     * imageRes is a drawable resource shown with the page.
     */
    public OnboardingPage(String title, String content, int imageRes, TextConfig titleConfig, TextConfig contentConfig) {
        this.title = title;
        this.content = content;
        this.imageRes = imageRes;
        this.titleConfig = titleConfig;
        this.contentConfig = contentConfig;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getImageRes() {
        return imageRes;
    }
}
