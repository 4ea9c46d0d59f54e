/*
 * Holds one house ad record parsed by Gson, where each SerializedName ties a field to its JSON
 * key, for example "isFree" to free. The dispatchers return these records after tagging them with
 * their placement through setExtraData. extraData and trackingInfo carry no annotation, so Gson
 * maps them by field name, and the code otherwise sets them after parsing. Only some fields have
 * getters.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class AdInfo {
  @SerializedName("id")
  private String id;

  @SerializedName("campaignId") private String campaignId;

  @SerializedName("storeListing")
  private Map<String, AdCreative> storeListing;

  @SerializedName("icon")
  private String icon;

  @SerializedName("banner")
  private String banner;

  @SerializedName("bannerVideo") private String bannerVideo;

  @SerializedName("url")
  private String url;

  @SerializedName("interaction")
  private String interaction;

  @SerializedName("minInstalls")
  private String minInstalls;

  /**
   * Primitive fields keep 0 or false when their JSON key is absent.
   */
  @SerializedName("rating")
  private float rating;

  @SerializedName("totalRatings") private int totalRatings;

  @SerializedName("totalReviews") private int totalReviews;

  @SerializedName("appSize")
  private String appSize;

  @SerializedName("active")
  private boolean active;

  @SerializedName("priority")
  private int priority;

  @SerializedName("type")
  private int type;

  @SerializedName("developer") private String developer;

  @SerializedName("developerUrl") private String developerUrl;

  @SerializedName("category") private String category;

  @SerializedName("priceText") private String priceText;

  @SerializedName("isFree") private boolean free;

  @SerializedName("interStyle")
  private int interStyle;

  @SerializedName("interTheme")
  private int interTheme;

  private String extraData;
  private String trackingInfo;

  /**
   * Returns this so it can be chained, and the dispatchers pass the placement name here just
   * before they return the ad.
   */
  public AdInfo setExtraData(String data) {
    extraData = data;
    return this;
  }

  public String getId() {
    return id;
  }

  public String getCampaignId() {
    // Never returns null: an absent campaignId comes back as an empty string.
    return campaignId == null ? "" : campaignId;
  }

  public void setTrackingInfo(String trackingInfo) {
    this.trackingInfo = trackingInfo;
  }


  public Map<String, AdCreative> getStoreListing() {
    return storeListing;
  }

  public String getIcon() {
    return icon;
  }

  public String getBanner() {
    return banner;
  }


  public String getInteraction() {
    return interaction;
  }

  public float getRating() {
    return rating;
  }

  public int getInterStyle() {
    return interStyle;
  }

  public int getInterTheme() {
    return interTheme;
  }

  public String getTrackingInfo() {
    return trackingInfo;
  }

}
