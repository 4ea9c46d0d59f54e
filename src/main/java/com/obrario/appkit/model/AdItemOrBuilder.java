package com.obrario.appkit.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read access shared by AdItem and its builder.
 */
public interface AdItemOrBuilder extends MessageOrBuilder {
  String getId();

  /**
   * Each Bytes getter returns the same text as its String getter, encoded as UTF-8.
   */
  ByteString getIdBytes();

  String getCampaignId();

  ByteString getCampaignIdBytes();

  /**
   * The raw number of campaign_type, which can hold values CampaignType does not declare;
   * getCampaignType gives the enum form.
   */
  int getCampaignTypeValue();

  CampaignType getCampaignType();

  String getTitle();

  ByteString getTitleBytes();

  String getDesc();

  ByteString getDescBytes();

  String getInteraction();

  ByteString getInteractionBytes();

  String getUrl();

  ByteString getUrlBytes();

  String getIcon();

  ByteString getIconBytes();

  String getBanner1024X500();

  ByteString getBanner1024X500Bytes();

  String getBanner965X750();

  ByteString getBanner965X750Bytes();

  String getCta();

  ByteString getCtaBytes();

  double getRating();

  String getDuration();

  ByteString getDurationBytes();

  String getAuthor();

  ByteString getAuthorBytes();

  int getItStyleValue();

  InterStyle getItStyle();

  List<String> getScreenshotsList();

  int getScreenshotsCount();

  String getScreenshots(int index);

  ByteString getScreenshotsBytes(int index);

  String getBannerVideo();

  ByteString getBannerVideoBytes();

  boolean getForceClick();

  boolean getReturnApp();

  boolean getFromNotification();
}
