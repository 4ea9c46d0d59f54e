package com.obrario.appkit.model;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * One ad of the in-house ad server (message model.AdItem of Admodel), in proto3 form: unset
 * scalars read as empty, zero or false. AdItem$Builder builds one.
 */
public final class AdItem extends GeneratedMessageV3 implements AdItemOrBuilder {
  private static final long serialVersionUID = 0L;

  // The builders read the runtime's switch and helpers through the message class.
  static boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;

  protected static void checkByteStringIsUtf8(ByteString byteString) {
    AbstractMessageLite.checkByteStringIsUtf8(byteString);
  }

  /**
   * The builder's unknown fields are kept in this class's own field.
   */
  AdItem(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  /**
   * Defaults of the default instance and of every parse: empty strings, enum 0 and an empty list;
   * rating_ and the flags keep Java's 0 and false.
   */
  private AdItem() {
    id_ = "";
    campaignId_ = "";
    campaignTypeValue_ = 0;
    title_ = "";
    desc_ = "";
    interaction_ = "";
    url_ = "";
    icon_ = "";
    banner1024X500_ = "";
    banner965X750_ = "";
    cta_ = "";
    duration_ = "";
    author_ = "";
    itStyleValue_ = 0;
    screenshots_ = LazyStringArrayList.EMPTY;
    bannerVideo_ = "";
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  private AdItem(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starting from the defaults, a field absent from the input reads as its default.
    this();
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    // Bit 0x00008000 marks screenshots_ as a list of this parse's own.
    int mutableBitField0 = 0;
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number times 8 plus the wire type: 10 is field 1 with type 2
        // (length-delimited), 24 is field 3 with type 0 (varint). Tag 0 means the input has ended.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10:
            // readStringRequireUtf8 rejects text that is not valid UTF-8, as proto3 strings
            // require.
            id_ = input.readStringRequireUtf8();
            break;
          case 18:
            campaignId_ = input.readStringRequireUtf8();
            break;
          case 24:
            // The raw number is kept, so a value the enum does not know survives a round trip.
            campaignTypeValue_ = input.readEnum();
            break;
          case 34:
            title_ = input.readStringRequireUtf8();
            break;
          case 42:
            desc_ = input.readStringRequireUtf8();
            break;
          case 50:
            interaction_ = input.readStringRequireUtf8();
            break;
          case 58:
            url_ = input.readStringRequireUtf8();
            break;
          case 66:
            icon_ = input.readStringRequireUtf8();
            break;
          case 74:
            banner1024X500_ = input.readStringRequireUtf8();
            break;
          case 82:
            banner965X750_ = input.readStringRequireUtf8();
            break;
          case 90:
            cta_ = input.readStringRequireUtf8();
            break;
          // 97 is field 12 with type 1, an eight-byte double.
          case 97:
            rating_ = input.readDouble();
            break;
          case 106:
            duration_ = input.readStringRequireUtf8();
            break;
          case 114:
            author_ = input.readStringRequireUtf8();
            break;
          case 120:
            itStyleValue_ = input.readEnum();
            break;
          // 130 is field 16, the repeated screenshots; each occurrence adds one entry. This tag
          // takes two bytes on the wire.
          case 130: {
            String s = input.readStringRequireUtf8();
            // The first entry replaces the shared empty default, which must not be added to.
            if ((mutableBitField0 & 0x00008000) == 0) {
              screenshots_ = new LazyStringArrayList();
              mutableBitField0 |= 0x00008000;
            }
            screenshots_.add(s);
            break;
          }
          case 138:
            bannerVideo_ = input.readStringRequireUtf8();
            break;
          // 144, 152 and 160 are fields 18 to 20 as varints.
          case 144:
            forceClick_ = input.readBool();
            break;
          case 152:
            returnApp_ = input.readBool();
            break;
          case 160:
            fromNotification_ = input.readBool();
            break;
          default:
            // Fields this message does not know are kept, so writing it again does not lose them;
            // false means an end-group tag, which stops the loop.
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The message read so far travels with the exception.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other read error becomes a protocol buffer exception as well.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on errors too, so the message attached to the exception is in its final form.
      if ((mutableBitField0 & 0x00008000) != 0) {
        // Read-only from now on, so getScreenshotsList cannot be used to change a parsed message.
        screenshots_ = screenshots_.getUnmodifiableView();
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  // Hides the runtime's field so that AdItem$Builder can merge it.
  UnknownFieldSet unknownFields;

  @Override
  public UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Admodel.internal_static_model_AdItem_descriptor;
  }

  @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() {
    // Sets up the reflective accessors on first use, pairing this class with AdItem$Builder.
    return Admodel.internal_static_model_AdItem_fieldAccessorTable
        .ensureFieldAccessorsInitialized(AdItem.class, AdItem$Builder.class);
  }

  int bitField0_;

  /**
   * Holds a String or a ByteString; each getter converts to its own form and keeps the result.
   * Volatile, so a reader on another thread sees a whole object of either form.
   */
  volatile Object id_;

  @Override
  public String getId() {
    Object ref = id_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    id_ = s;
    return s;
  }

  @Override
  public ByteString getIdBytes() {
    Object ref = id_;
    if (ref instanceof String) {
      // writeTo and getSerializedSize call this, so serializing leaves the bytes form cached.
      ByteString b = ByteString.copyFromUtf8((String) ref);
      id_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  volatile Object campaignId_;

  @Override
  public String getCampaignId() {
    Object ref = campaignId_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    campaignId_ = s;
    return s;
  }

  @Override
  public ByteString getCampaignIdBytes() {
    Object ref = campaignId_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      campaignId_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  int campaignTypeValue_;

  @Override
  public int getCampaignTypeValue() {
    return campaignTypeValue_;
  }

  @Override
  public CampaignType getCampaignType() {
    // forNumber gives null for an unknown number, which is reported as UNRECOGNIZED;
    // getCampaignTypeValue still has the number.
    CampaignType result = CampaignType.forNumber(campaignTypeValue_);
    return result == null ? CampaignType.UNRECOGNIZED : result;
  }

  volatile Object title_;

  @Override
  public String getTitle() {
    Object ref = title_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    title_ = s;
    return s;
  }

  @Override
  public ByteString getTitleBytes() {
    Object ref = title_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      title_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  volatile Object desc_;

  @Override
  public String getDesc() {
    Object ref = desc_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    desc_ = s;
    return s;
  }

  @Override
  public ByteString getDescBytes() {
    Object ref = desc_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      desc_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  volatile Object interaction_;

  @Override
  public String getInteraction() {
    Object ref = interaction_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    interaction_ = s;
    return s;
  }

  @Override
  public ByteString getInteractionBytes() {
    Object ref = interaction_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      interaction_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  volatile Object url_;

  @Override
  public String getUrl() {
    Object ref = url_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    url_ = s;
    return s;
  }

  @Override
  public ByteString getUrlBytes() {
    Object ref = url_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      url_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  volatile Object icon_;

  @Override
  public String getIcon() {
    Object ref = icon_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    icon_ = s;
    return s;
  }

  @Override
  public ByteString getIconBytes() {
    Object ref = icon_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      icon_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  volatile Object banner1024X500_;

  @Override
  public String getBanner1024X500() {
    Object ref = banner1024X500_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    banner1024X500_ = s;
    return s;
  }

  @Override
  public ByteString getBanner1024X500Bytes() {
    Object ref = banner1024X500_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      banner1024X500_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  volatile Object banner965X750_;

  @Override
  public String getBanner965X750() {
    Object ref = banner965X750_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    banner965X750_ = s;
    return s;
  }

  @Override
  public ByteString getBanner965X750Bytes() {
    Object ref = banner965X750_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      banner965X750_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  volatile Object cta_;

  @Override
  public String getCta() {
    Object ref = cta_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    cta_ = s;
    return s;
  }

  @Override
  public ByteString getCtaBytes() {
    Object ref = cta_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      cta_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  double rating_;

  @Override
  public double getRating() {
    return rating_;
  }

  volatile Object duration_;

  @Override
  public String getDuration() {
    Object ref = duration_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    duration_ = s;
    return s;
  }

  @Override
  public ByteString getDurationBytes() {
    Object ref = duration_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      duration_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  volatile Object author_;

  @Override
  public String getAuthor() {
    Object ref = author_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    author_ = s;
    return s;
  }

  @Override
  public ByteString getAuthorBytes() {
    Object ref = author_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      author_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  int itStyleValue_;

  @Override
  public int getItStyleValue() {
    return itStyleValue_;
  }

  @Override
  public InterStyle getItStyle() {
    InterStyle result = InterStyle.forNumber(itStyleValue_);
    return result == null ? InterStyle.UNRECOGNIZED : result;
  }

  LazyStringList screenshots_;

  @Override
  public ProtocolStringList getScreenshotsList() {
    // The list itself is returned; after a parse it is the read-only view.
    return screenshots_;
  }

  @Override
  public int getScreenshotsCount() {
    return screenshots_.size();
  }

  @Override
  public String getScreenshots(int index) {
    return screenshots_.get(index);
  }

  @Override
  public ByteString getScreenshotsBytes(int index) {
    return screenshots_.getByteString(index);
  }

  volatile Object bannerVideo_;

  @Override
  public String getBannerVideo() {
    Object ref = bannerVideo_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    bannerVideo_ = s;
    return s;
  }

  @Override
  public ByteString getBannerVideoBytes() {
    Object ref = bannerVideo_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      bannerVideo_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  boolean forceClick_;

  @Override
  public boolean getForceClick() {
    return forceClick_;
  }

  boolean returnApp_;

  @Override
  public boolean getReturnApp() {
    return returnApp_;
  }

  boolean fromNotification_;

  @Override
  public boolean getFromNotification() {
    return fromNotification_;
  }

  @Override
  public final boolean isInitialized() {
    // proto3 has no required fields, so every message counts as complete.
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Defaults are not written: an empty string, 0 or false is left out and reads back as the same
    // default.
    if (!getIdBytes().isEmpty()) {
      // writeString takes the field in either form.
      GeneratedMessageV3.writeString(output, 1, id_);
    }
    if (!getCampaignIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, campaignId_);
    }
    if (campaignTypeValue_ != 0) {
      output.writeEnum(3, campaignTypeValue_);
    }
    if (!getTitleBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 4, title_);
    }
    if (!getDescBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 5, desc_);
    }
    if (!getInteractionBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 6, interaction_);
    }
    if (!getUrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 7, url_);
    }
    if (!getIconBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 8, icon_);
    }
    if (!getBanner1024X500Bytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 9, banner1024X500_);
    }
    if (!getBanner965X750Bytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 10, banner965X750_);
    }
    if (!getCtaBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 11, cta_);
    }
    // -0.0 equals 0D here, so a rating of -0.0 is not written and reads back as 0.0.
    if (rating_ != 0D) {
      output.writeDouble(12, rating_);
    }
    if (!getDurationBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 13, duration_);
    }
    if (!getAuthorBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 14, author_);
    }
    if (itStyleValue_ != 0) {
      output.writeEnum(15, itStyleValue_);
    }
    // Every entry is written in list order, empty ones too.
    for (int i = 0; i < screenshots_.size(); i++) {
      GeneratedMessageV3.writeString(output, 16, screenshots_.getRaw(i));
    }
    if (!getBannerVideoBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 17, bannerVideo_);
    }
    if (forceClick_) {
      output.writeBool(18, forceClick_);
    }
    if (returnApp_) {
      output.writeBool(19, returnApp_);
    }
    if (fromNotification_) {
      output.writeBool(20, fromNotification_);
    }
    // Unknown fields kept from parsing go out last.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed; once computed, the size is returned by later calls without
    // counting again.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (!getIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, id_);
    }
    if (!getCampaignIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, campaignId_);
    }
    if (campaignTypeValue_ != 0) {
      size += CodedOutputStream.computeEnumSize(3, campaignTypeValue_);
    }
    if (!getTitleBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(4, title_);
    }
    if (!getDescBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(5, desc_);
    }
    if (!getInteractionBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(6, interaction_);
    }
    if (!getUrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(7, url_);
    }
    if (!getIconBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(8, icon_);
    }
    if (!getBanner1024X500Bytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(9, banner1024X500_);
    }
    if (!getBanner965X750Bytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(10, banner965X750_);
    }
    if (!getCtaBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(11, cta_);
    }
    if (rating_ != 0D) {
      size += CodedOutputStream.computeDoubleSize(12, rating_);
    }
    if (!getDurationBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(13, duration_);
    }
    if (!getAuthorBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(14, author_);
    }
    if (itStyleValue_ != 0) {
      size += CodedOutputStream.computeEnumSize(15, itStyleValue_);
    }
    int dataSize = 0;
    for (int i = 0; i < screenshots_.size(); i++) {
      dataSize += computeStringSizeNoTag(screenshots_.getRaw(i));
    }
    // Two tag bytes per entry, since tag 130 takes two varint bytes. Example: three 10-byte
    // entries give 3 × 11 + 6 = 39.
    size += dataSize + 2 * getScreenshotsList().size();
    if (!getBannerVideoBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(17, bannerVideo_);
    }
    if (forceClick_) {
      size += CodedOutputStream.computeBoolSize(18, forceClick_);
    }
    if (returnApp_) {
      size += CodedOutputStream.computeBoolSize(19, returnApp_);
    }
    if (fromNotification_) {
      size += CodedOutputStream.computeBoolSize(20, fromNotification_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  public static AdItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
    // Malformed input ends in InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }

  @Override
  public AdItem$Builder newBuilderForType() {
    return newBuilder();
  }

  public static AdItem$Builder newBuilder() {
    // A builder from the default instance starts with every field at its default.
    return DEFAULT_INSTANCE.toBuilder();
  }

  @Override
  public AdItem$Builder toBuilder() {
    // Nothing to copy from the default instance, so the merge is skipped.
    return this == DEFAULT_INSTANCE ? new AdItem$Builder() : new AdItem$Builder().mergeFrom(this);
  }

  @Override
  protected AdItem$Builder newBuilderForType(final BuilderParent parent) {
    // The parent is wrapped so the builder receives it as Parent; markDirty is passed on.
    return new AdItem$Builder(new Parent() {
      @Override
      public void markDirty() {
        parent.markDirty();
      }
    });
  }

  /**
   * The builder's parent, under a type the builder (outside the runtime's class tree) can name.
   */
  interface Parent extends BuilderParent {
  }

  /**
   * Built with the private constructor, so every field is at its default.
   */
  private static final AdItem DEFAULT_INSTANCE = new AdItem();

  public static AdItem getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static final Parser<AdItem> PARSER = new com.google.protobuf.AbstractParser<AdItem>() {
    @Override
    public AdItem parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each call parses into a new message.
      return new AdItem(input, extensionRegistry);
    }
  };

  public static Parser<AdItem> parser() {
    return PARSER;
  }

  @Override
  public Parser<AdItem> getParserForType() {
    return PARSER;
  }

  @Override
  public AdItem getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
