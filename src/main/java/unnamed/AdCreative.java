package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One store listing of a campaign, as AdInfo.getStoreListing holds them by key ("default" is the
 * one the interstitial shows): its texts and screenshot links.
 */
public class AdCreative {
  /**
   * Gson fills the fields by these names; a missing key leaves its field null.
   */
  @SerializedName("title")
  private String title;

  @SerializedName("description")
  private String description;

  @SerializedName("callToAction")
  private String callToAction;

  @SerializedName("screenshots")
  private List<String> screenshots;

  public String getTitle() {
    return title;
  }

  public String getDescription() {
    return description;
  }

  public String getCallToAction() {
    return callToAction;
  }

  /**
   * Null when the JSON has no screenshots.
   */
  public List<String> getScreenshots() {
    return screenshots;
  }
}
