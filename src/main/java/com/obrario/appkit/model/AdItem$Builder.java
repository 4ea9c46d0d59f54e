/*
 * Collects the fields of an AdItem (strings, two enum numbers, a rating, three flags and a list of
 * screenshot strings) and turns them into an AdItem through buildPartial or build. Values come in
 * through the typed setters, through mergeFrom from another AdItem, a generic Message or a
 * protobuf input stream, and through the reflective setField family of GeneratedMessageV3.Builder.
 * Every mutator calls onChanged, so a parent builder passed to the constructor learns of each
 * edit. The screenshots list may be shared with a built message or another AdItem until bit
 * 0x00008000 of bitField0_ is set, so every write to it goes through ensureScreenshotsMutable
 * first.
 */
package com.obrario.appkit.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;


/**
 * Implements AdItemOrBuilder, so code can read a half-filled builder through the same getters as a
 * finished AdItem. Reading a string field can swap its stored form between String and ByteString,
 * but the value it reports stays the same.
 */
public  final class AdItem$Builder extends
    GeneratedMessageV3.Builder< AdItem$Builder> implements
     AdItemOrBuilder {
  /**
   * Static descriptor for the message type. getDescriptorForType returns the same object to
   * callers that hold an instance.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Admodel.internal_static_model_AdItem_descriptor;
  }

  /**
   * Supplies the table that the reflective setField, clearField and related calls use.
   * ensureFieldAccessorsInitialized binds AdItem and this builder class on first use, so callers
   * need no setup before using reflection.
   */
  @Override
  public GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Admodel.internal_static_model_AdItem_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            AdItem.class, AdItem$Builder.class);
  }

  /**
   * Standalone builder with no parent, so onChanged has no one to notify.
   */
  AdItem$Builder() {
    maybeForceFieldBuilders();
  }

  /**
   * Nested form. The superclass keeps the parent, and each onChanged made here is reported to it,
   * so an enclosing builder knows its copy of this message is stale.
   */
  AdItem$Builder(
      AdItem.Parent parent) {
    super(parent);
    maybeForceFieldBuilders();
  }
  private void maybeForceFieldBuilders() {
    if (AdItem.alwaysUseFieldBuilders) {
    }
  }
  /**
   * Resets every field to its default, and super.clear drops unknown fields. It returns this, so
   * clear can begin a chain of calls.
   */
  @Override
  public AdItem$Builder  clear() {
    super.clear();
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

    rating_ = 0D;

    duration_ = "";

    author_ = "";

    itStyleValue_ = 0;

    // Putting the list back to the shared EMPTY instance must go together with clearing the
    // ownership bit. If the bit stayed set, the next add would skip the copy and write into the
    // shared empty list.
    screenshots_ = LazyStringArrayList.EMPTY;
    bitField0_ = (bitField0_ & ~0x00008000);
    bannerVideo_ = "";

    forceClick_ = false;

    returnApp_ = false;

    fromNotification_ = false;

    return this;
  }

  @Override
  public Descriptors.Descriptor
      getDescriptorForType() {
    return Admodel.internal_static_model_AdItem_descriptor;
  }

  @Override
  public AdItem getDefaultInstanceForType() {
    return AdItem.getDefaultInstance();
  }

  /**
   * Same as buildPartial, but if the result's isInitialized is false it throws the exception from
   * newUninitializedMessageException instead of returning the result.
   */
  @Override
  public AdItem build() {
    AdItem result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public AdItem buildPartial() {
    // Scalars and string references are copied straight into the new message. String and
    // ByteString values are immutable, so the message and the builder can share them without
    // copying.
    AdItem result = new AdItem(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    result.id_ = id_;
    result.campaignId_ = campaignId_;
    result.campaignTypeValue_ = campaignTypeValue_;
    result.title_ = title_;
    result.desc_ = desc_;
    result.interaction_ = interaction_;
    result.url_ = url_;
    result.icon_ = icon_;
    result.banner1024X500_ = banner1024X500_;
    result.banner965X750_ = banner965X750_;
    result.cta_ = cta_;
    result.rating_ = rating_;
    result.duration_ = duration_;
    result.author_ = author_;
    result.itStyleValue_ = itStyleValue_;
    // If this builder owns the list, the list is frozen into an unmodifiable view and the bit is
    // cleared, so the message keeps that view. Example: after addScreenshots("a") and
    // buildPartial, a later addScreenshots("b") first copies [a] into a new list, and the message
    // still holds [a].
    if (((bitField0_ & 0x00008000) == 0x00008000)) {
      screenshots_ = screenshots_.getUnmodifiableView();
      bitField0_ = (bitField0_ & ~0x00008000);
    }
    result.screenshots_ = screenshots_;
    result.bannerVideo_ = bannerVideo_;
    result.forceClick_ = forceClick_;
    result.returnApp_ = returnApp_;
    result.fromNotification_ = fromNotification_;
    result.bitField0_ = to_bitField0_;
    // Superclass hook that marks the builder clean, so the next edit notifies a parent again. The
    // builder stays usable for more edits and builds.
    onBuilt();
    return result;
  }

  @Override
  public AdItem$Builder  clone() {
    return super.clone();
  }
  /**
   * These reflective overrides only narrow the return type to AdItem$Builder, so chained calls
   * keep the concrete type. The superclass does the work through the accessor table.
   */
  @Override
  public AdItem$Builder  setField(
      Descriptors.FieldDescriptor field,
      Object value) {
    return super.setField(field, value);
  }
  @Override
  public AdItem$Builder  clearField(
      Descriptors.FieldDescriptor field) {
    return super.clearField(field);
  }
  @Override
  public AdItem$Builder  clearOneof(
      Descriptors.OneofDescriptor oneof) {
    return super.clearOneof(oneof);
  }
  @Override
  public AdItem$Builder  setRepeatedField(
      Descriptors.FieldDescriptor field,
      int index, Object value) {
    return super.setRepeatedField(field, index, value);
  }
  @Override
  public AdItem$Builder  addRepeatedField(
      Descriptors.FieldDescriptor field,
      Object value) {
    return super.addRepeatedField(field, value);
  }
  /**
   * An AdItem takes the field-by-field merge below. Any other Message is merged by the superclass
   * through its descriptors.
   */
  @Override
  public AdItem$Builder  mergeFrom(Message other) {
    if (other instanceof AdItem) {
      return mergeFrom((AdItem)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * Merges with proto3 rules: a field of other is copied only when it differs from its default, so
   * empty strings, zero numbers and false flags in other never overwrite this builder. Example:
   * builder title "A", other title empty and rating 4.5 gives title "A" and rating 4.5.
   */
  public  AdItem$Builder mergeFrom(AdItem other) {
    // Identity check against the default instance, whose fields are all at their defaults. It
    // returns before any work and without calling onChanged.
    if (other == AdItem.getDefaultInstance()) return this;
    if (!other.getId().isEmpty()) {
      // The stored form in other, String or ByteString, is copied as it is, without conversion.
      id_ = other.id_;
      onChanged();
    }
    if (!other.getCampaignId().isEmpty()) {
      campaignId_ = other.campaignId_;
      onChanged();
    }
    // Enum fields are compared by raw number, so a number from other that has no constant is
    // copied as well.
    if (other.campaignTypeValue_ != 0) {
      setCampaignTypeValue(other.getCampaignTypeValue());
    }
    if (!other.getTitle().isEmpty()) {
      title_ = other.title_;
      onChanged();
    }
    if (!other.getDesc().isEmpty()) {
      desc_ = other.desc_;
      onChanged();
    }
    if (!other.getInteraction().isEmpty()) {
      interaction_ = other.interaction_;
      onChanged();
    }
    if (!other.getUrl().isEmpty()) {
      url_ = other.url_;
      onChanged();
    }
    if (!other.getIcon().isEmpty()) {
      icon_ = other.icon_;
      onChanged();
    }
    if (!other.getBanner1024X500().isEmpty()) {
      banner1024X500_ = other.banner1024X500_;
      onChanged();
    }
    if (!other.getBanner965X750().isEmpty()) {
      banner965X750_ = other.banner965X750_;
      onChanged();
    }
    if (!other.getCta().isEmpty()) {
      cta_ = other.cta_;
      onChanged();
    }
    // Comparing with 0D treats -0.0 as zero, so a negative-zero rating in other is not copied. NaN
    // is not equal to zero and is copied.
    if (other.getRating() != 0D) {
      setRating(other.getRating());
    }
    if (!other.getDuration().isEmpty()) {
      duration_ = other.duration_;
      onChanged();
    }
    if (!other.getAuthor().isEmpty()) {
      author_ = other.author_;
      onChanged();
    }
    if (other.itStyleValue_ != 0) {
      setItStyleValue(other.getItStyleValue());
    }
    // The repeated field is appended, not replaced. When this builder's list is empty it adopts
    // other's list object and clears the bit, so the list stays shared until the next write copies
    // it; otherwise it copies its own list and appends. Example: [a] merged with [b, c] gives [a,
    // b, c].
    if (!other.screenshots_.isEmpty()) {
      if (screenshots_.isEmpty()) {
        screenshots_ = other.screenshots_;
        bitField0_ = (bitField0_ & ~0x00008000);
      } else {
        ensureScreenshotsMutable();
        screenshots_.addAll(other.screenshots_);
      }
      onChanged();
    }
    if (!other.getBannerVideo().isEmpty()) {
      bannerVideo_ = other.bannerVideo_;
      onChanged();
    }
    // Flags are copied only when true, so a merge can never turn a true flag back to false; only
    // the setter or clearForceClick can.
    if (other.getForceClick() != false) {
      setForceClick(other.getForceClick());
    }
    if (other.getReturnApp() != false) {
      setReturnApp(other.getReturnApp());
    }
    if (other.getFromNotification() != false) {
      setFromNotification(other.getFromNotification());
    }
    // Unknown fields carried by other are merged as well. onChanged then runs once more, even when
    // no known field changed.
    mergeUnknownFields(other.unknownFields);
    onChanged();
    return this;
  }

  /**
   * Always returns true for the builder. build checks the built message's own isInitialized
   * instead.
   */
  @Override
  public final boolean isInitialized() {
    return true;
  }

  // Whatever was parsed is merged, also when parsing stops part way.
  @Override
  public AdItem$Builder mergeFrom(CodedInputStream input,
                                      ExtensionRegistryLite extensionRegistry)
      throws IOException {
      // Stays null if parsePartialFrom throws something other than InvalidProtocolBufferException,
      // or if getUnfinishedMessage returns null; the finally block then merges nothing.
      AdItem parsedMessage = null;
      try {
      parsedMessage = AdItem.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
      parsedMessage = (AdItem) e.getUnfinishedMessage();
      // unwrapIOException rethrows the IOException that caused the parse failure when there is
      // one, and otherwise the protocol exception itself.
      throw e.unwrapIOException();
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  // Bit 0x00008000 marks screenshots_ as this builder's own mutable copy.
  private int bitField0_;

  // String fields hold either a String or a ByteString; the getters cache the converted form.
  private Object id_ = "";
  /**
   * When id_ holds a ByteString, it is decoded as UTF-8 and the resulting String replaces it, so
   * later calls return the cached String without decoding again.
   */
  @Override
  public String getId() {
    Object ref = id_;
    if (!(ref instanceof String)) {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      id_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  /**
   * Reverse of getId: a String is encoded to UTF-8 once and the ByteString replaces it. Calling
   * getId and getIdBytes in turn converts on every call, because each one overwrites the form the
   * other cached.
   */
  @Override
  public ByteString
      getIdBytes() {
    Object ref = id_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      id_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  /**
   * null is refused with NullPointerException before anything changes, so id_ keeps its previous
   * value.
   */
  public AdItem$Builder setId(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }

    id_ = value;
    onChanged();
    return this;
  }
  /**
   * Uses the default instance's value rather than a literal, so a cleared field equals what an
   * untouched builder reports and what mergeFrom treats as unset.
   */
  public AdItem$Builder clearId() {

    id_ = AdItem.getDefaultInstance().getId();
    onChanged();
    return this;
  }
  /**
   * Raw bytes are passed to AdItem.checkByteStringIsUtf8 first; if that call throws, id_ keeps its
   * old value. The bytes are stored as they are until getId decodes them.
   */
  public AdItem$Builder setIdBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  AdItem.checkByteStringIsUtf8(value);

    id_ = value;
    onChanged();
    return this;
  }

  /**
   * Stored in two forms like id_. Its getters and setters follow the same caching, null and UTF-8
   * rules.
   */
  private Object campaignId_ = "";
  @Override
  public String getCampaignId() {
    Object ref = campaignId_;
    if (!(ref instanceof String)) {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      campaignId_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  @Override
  public ByteString
      getCampaignIdBytes() {
    Object ref = campaignId_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      campaignId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public AdItem$Builder setCampaignId(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }

    campaignId_ = value;
    onChanged();
    return this;
  }
  public AdItem$Builder clearCampaignId() {

    campaignId_ = AdItem.getDefaultInstance().getCampaignId();
    onChanged();
    return this;
  }
  public AdItem$Builder setCampaignIdBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  AdItem.checkByteStringIsUtf8(value);

    campaignId_ = value;
    onChanged();
    return this;
  }

  /**
   * Raw enum number. The typed getter and setter below translate to and from CampaignType, and a
   * number with no matching constant is kept unchanged.
   */
  private int campaignTypeValue_ = 0;
  @Override
  public int getCampaignTypeValue() {
    return campaignTypeValue_;
  }
  /**
   * Takes any int without a range check, so a number with no CampaignType constant can be stored
   * and passes through buildPartial unchanged.
   */
  public AdItem$Builder setCampaignTypeValue(int value) {
    campaignTypeValue_ = value;
    onChanged();
    return this;
  }
  /**
   * When valueOf yields null for a number with no constant, this returns UNRECOGNIZED, while
   * getCampaignTypeValue still gives the raw number. Example: a stored 99 with no matching
   * constant gives UNRECOGNIZED here and 99 there.
   */
  @Override
  public CampaignType getCampaignType() {
    CampaignType result = CampaignType.valueOf(campaignTypeValue_);
    return result == null ? CampaignType.UNRECOGNIZED : result;
  }
  /**
   * Stores the constant's number; null throws before the field changes.
   */
  public AdItem$Builder setCampaignType(CampaignType value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    campaignTypeValue_ = value.getNumber();
    onChanged();
    return this;
  }

  /**
   * Resets to number 0, the value mergeFrom skips as unset.
   */
  public AdItem$Builder clearCampaignType() {

    campaignTypeValue_ = 0;
    onChanged();
    return this;
  }

  /**
   * Same two-form storage as id_. getTitle and getTitleBytes swap the cached form the same way.
   */
  private Object title_ = "";
  @Override
  public String getTitle() {
    Object ref = title_;
    if (!(ref instanceof String)) {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      title_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  @Override
  public ByteString
      getTitleBytes() {
    Object ref = title_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      title_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public AdItem$Builder setTitle(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }

    title_ = value;
    onChanged();
    return this;
  }
  public AdItem$Builder clearTitle() {

    title_ = AdItem.getDefaultInstance().getTitle();
    onChanged();
    return this;
  }
  /**
   * Like setIdBytes: the UTF-8 check runs before title_ changes, and decoding waits until getTitle
   * is called.
   */
  public AdItem$Builder setTitleBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  AdItem.checkByteStringIsUtf8(value);

    title_ = value;
    onChanged();
    return this;
  }

  private Object desc_ = "";
  @Override
  public String getDesc() {
    Object ref = desc_;
    if (!(ref instanceof String)) {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      desc_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  @Override
  public ByteString
      getDescBytes() {
    Object ref = desc_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      desc_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public AdItem$Builder setDesc(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }

    desc_ = value;
    onChanged();
    return this;
  }
  public AdItem$Builder clearDesc() {

    desc_ = AdItem.getDefaultInstance().getDesc();
    onChanged();
    return this;
  }
  public AdItem$Builder setDescBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  AdItem.checkByteStringIsUtf8(value);

    desc_ = value;
    onChanged();
    return this;
  }

  private Object interaction_ = "";
  @Override
  public String getInteraction() {
    Object ref = interaction_;
    if (!(ref instanceof String)) {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      interaction_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  @Override
  public ByteString
      getInteractionBytes() {
    Object ref = interaction_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      interaction_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public AdItem$Builder setInteraction(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }

    interaction_ = value;
    onChanged();
    return this;
  }
  public AdItem$Builder clearInteraction() {

    interaction_ = AdItem.getDefaultInstance().getInteraction();
    onChanged();
    return this;
  }
  public AdItem$Builder setInteractionBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  AdItem.checkByteStringIsUtf8(value);

    interaction_ = value;
    onChanged();
    return this;
  }

  /**
   * Same caching and setter checks as id_. No format check is made on the text.
   */
  private Object url_ = "";
  @Override
  public String getUrl() {
    Object ref = url_;
    if (!(ref instanceof String)) {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      url_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  @Override
  public ByteString
      getUrlBytes() {
    Object ref = url_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      url_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public AdItem$Builder setUrl(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }

    url_ = value;
    onChanged();
    return this;
  }
  public AdItem$Builder clearUrl() {

    url_ = AdItem.getDefaultInstance().getUrl();
    onChanged();
    return this;
  }
  public AdItem$Builder setUrlBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  AdItem.checkByteStringIsUtf8(value);

    url_ = value;
    onChanged();
    return this;
  }

  private Object icon_ = "";
  @Override
  public String getIcon() {
    Object ref = icon_;
    if (!(ref instanceof String)) {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      icon_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  @Override
  public ByteString
      getIconBytes() {
    Object ref = icon_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      icon_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public AdItem$Builder setIcon(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }

    icon_ = value;
    onChanged();
    return this;
  }
  public AdItem$Builder clearIcon() {

    icon_ = AdItem.getDefaultInstance().getIcon();
    onChanged();
    return this;
  }
  public AdItem$Builder setIconBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  AdItem.checkByteStringIsUtf8(value);

    icon_ = value;
    onChanged();
    return this;
  }

  /**
   * Same two-form storage as id_. Its clear method also takes the default instance's value.
   */
  private Object banner1024X500_ = "";
  @Override
  public String getBanner1024X500() {
    Object ref = banner1024X500_;
    if (!(ref instanceof String)) {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      banner1024X500_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  @Override
  public ByteString
      getBanner1024X500Bytes() {
    Object ref = banner1024X500_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      banner1024X500_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public AdItem$Builder setBanner1024X500(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }

    banner1024X500_ = value;
    onChanged();
    return this;
  }
  public AdItem$Builder clearBanner1024X500() {

    banner1024X500_ = AdItem.getDefaultInstance().getBanner1024X500();
    onChanged();
    return this;
  }
  public AdItem$Builder setBanner1024X500Bytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  AdItem.checkByteStringIsUtf8(value);

    banner1024X500_ = value;
    onChanged();
    return this;
  }

  private Object banner965X750_ = "";
  @Override
  public String getBanner965X750() {
    Object ref = banner965X750_;
    if (!(ref instanceof String)) {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      banner965X750_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  @Override
  public ByteString
      getBanner965X750Bytes() {
    Object ref = banner965X750_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      banner965X750_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public AdItem$Builder setBanner965X750(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }

    banner965X750_ = value;
    onChanged();
    return this;
  }
  public AdItem$Builder clearBanner965X750() {

    banner965X750_ = AdItem.getDefaultInstance().getBanner965X750();
    onChanged();
    return this;
  }
  public AdItem$Builder setBanner965X750Bytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  AdItem.checkByteStringIsUtf8(value);

    banner965X750_ = value;
    onChanged();
    return this;
  }

  /**
   * Stored and converted like id_.
   */
  private Object cta_ = "";
  @Override
  public String getCta() {
    Object ref = cta_;
    if (!(ref instanceof String)) {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      cta_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  @Override
  public ByteString
      getCtaBytes() {
    Object ref = cta_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      cta_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public AdItem$Builder setCta(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }

    cta_ = value;
    onChanged();
    return this;
  }
  public AdItem$Builder clearCta() {

    cta_ = AdItem.getDefaultInstance().getCta();
    onChanged();
    return this;
  }
  public AdItem$Builder setCtaBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  AdItem.checkByteStringIsUtf8(value);

    cta_ = value;
    onChanged();
    return this;
  }

  /**
   * Plain double, zero by default. setRating accepts any value, including NaN and infinities, and
   * mergeFrom copies a rating only when it is not equal to 0D.
   */
  private double rating_ ;
  @Override
  public double getRating() {
    return rating_;
  }
  public AdItem$Builder setRating(double value) {

    rating_ = value;
    onChanged();
    return this;
  }
  public AdItem$Builder clearRating() {

    rating_ = 0D;
    onChanged();
    return this;
  }

  /**
   * Same String/ByteString caching as id_. The value is free text and is not parsed here.
   */
  private Object duration_ = "";
  @Override
  public String getDuration() {
    Object ref = duration_;
    if (!(ref instanceof String)) {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      duration_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  @Override
  public ByteString
      getDurationBytes() {
    Object ref = duration_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      duration_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public AdItem$Builder setDuration(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }

    duration_ = value;
    onChanged();
    return this;
  }
  public AdItem$Builder clearDuration() {

    duration_ = AdItem.getDefaultInstance().getDuration();
    onChanged();
    return this;
  }
  public AdItem$Builder setDurationBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  AdItem.checkByteStringIsUtf8(value);

    duration_ = value;
    onChanged();
    return this;
  }

  private Object author_ = "";
  @Override
  public String getAuthor() {
    Object ref = author_;
    if (!(ref instanceof String)) {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      author_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  @Override
  public ByteString
      getAuthorBytes() {
    Object ref = author_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      author_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public AdItem$Builder setAuthor(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }

    author_ = value;
    onChanged();
    return this;
  }
  public AdItem$Builder clearAuthor() {

    author_ = AdItem.getDefaultInstance().getAuthor();
    onChanged();
    return this;
  }
  public AdItem$Builder setAuthorBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  AdItem.checkByteStringIsUtf8(value);

    author_ = value;
    onChanged();
    return this;
  }

  /**
   * Raw InterStyle number, handled exactly like campaignTypeValue_.
   */
  private int itStyleValue_ = 0;
  @Override
  public int getItStyleValue() {
    return itStyleValue_;
  }
  public AdItem$Builder setItStyleValue(int value) {
    itStyleValue_ = value;
    onChanged();
    return this;
  }
  /**
   * A number with no InterStyle constant maps to UNRECOGNIZED; getItStyleValue still returns the
   * stored int.
   */
  @Override
  public InterStyle getItStyle() {
    InterStyle result = InterStyle.valueOf(itStyleValue_);
    return result == null ? InterStyle.UNRECOGNIZED : result;
  }
  public AdItem$Builder setItStyle(InterStyle value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    itStyleValue_ = value.getNumber();
    onChanged();
    return this;
  }

  public AdItem$Builder clearItStyle() {

    itStyleValue_ = 0;
    onChanged();
    return this;
  }

  /**
   * Starts as the shared empty list with the ownership bit clear, so the first write makes a
   * private copy.
   */
  private  LazyStringList screenshots_ =
  LazyStringArrayList.EMPTY;
  // Replaces a shared list with an own copy before the first change.
  private void ensureScreenshotsMutable() {
    if (!((bitField0_ & 0x00008000) == 0x00008000)) {
      // Copies the current elements, whether they came from EMPTY, from another AdItem or from a
      // view frozen by buildPartial. It then sets the bit, so later writes reuse this copy.
      screenshots_ = new LazyStringArrayList(screenshots_);
    bitField0_ |= 0x00008000;
    }
  }
  /**
   * Returns a read-only view, so callers cannot change a possibly shared list without going
   * through ensureScreenshotsMutable.
   */
  @Override
  public ProtocolStringList
      getScreenshotsList() {
    return screenshots_.getUnmodifiableView();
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
  public ByteString
      getScreenshotsBytes(int index) {
    // Gives the element as UTF-8 bytes, whether it was added as a String or as a ByteString.
    return screenshots_.getByteString(index);
  }
  /**
   * An index outside 0 to count minus 1 makes the list's set throw. The private copy may already
   * have been made at that point, but onChanged is not reached.
   */
  public AdItem$Builder setScreenshots(
      int index, String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  ensureScreenshotsMutable();
    screenshots_.set(index, value);

    onChanged();
    return this;
  }
  public AdItem$Builder addScreenshots(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  ensureScreenshotsMutable();
    screenshots_.add(value);

    onChanged();
    return this;
  }
  /**
   * The copy is made before the library helper appends, so a shared list is never written.
   * onChanged runs once for the whole batch.
   */
  public AdItem$Builder addAllScreenshots(
      Iterable<String> values) {
    ensureScreenshotsMutable();
    AbstractMessageLite.Builder.addAll(
        values, screenshots_);
    onChanged();
    return this;
  }
  /**
   * Drops the list instead of emptying it, because it may be shared. The next add copies EMPTY
   * into a fresh list.
   */
  public AdItem$Builder clearScreenshots() {
    screenshots_ = LazyStringArrayList.EMPTY;
    bitField0_ = (bitField0_ & ~0x00008000);
    onChanged();
    return this;
  }
  /**
   * Like addScreenshots, but the element is stored as bytes after the UTF-8 check and is decoded
   * only when read.
   */
  public AdItem$Builder addScreenshotsBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  AdItem.checkByteStringIsUtf8(value);
    ensureScreenshotsMutable();
    screenshots_.add(value);

    onChanged();
    return this;
  }

  /**
   * Follows the same String/ByteString caching and setter checks as id_.
   */
  private Object bannerVideo_ = "";
  @Override
  public String getBannerVideo() {
    Object ref = bannerVideo_;
    if (!(ref instanceof String)) {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      bannerVideo_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  @Override
  public ByteString
      getBannerVideoBytes() {
    Object ref = bannerVideo_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      bannerVideo_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public AdItem$Builder setBannerVideo(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }

    bannerVideo_ = value;
    onChanged();
    return this;
  }
  public AdItem$Builder clearBannerVideo() {

    bannerVideo_ = AdItem.getDefaultInstance().getBannerVideo();
    onChanged();
    return this;
  }
  public AdItem$Builder setBannerVideoBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  AdItem.checkByteStringIsUtf8(value);

    bannerVideo_ = value;
    onChanged();
    return this;
  }

  /**
   * Each of the three flags defaults to false, and mergeFrom copies only a true value.
   */
  private boolean forceClick_ ;
  @Override
  public boolean getForceClick() {
    return forceClick_;
  }
  public AdItem$Builder setForceClick(boolean value) {

    forceClick_ = value;
    onChanged();
    return this;
  }
  public AdItem$Builder clearForceClick() {

    forceClick_ = false;
    onChanged();
    return this;
  }

  private boolean returnApp_ ;
  @Override
  public boolean getReturnApp() {
    return returnApp_;
  }
  public AdItem$Builder setReturnApp(boolean value) {

    returnApp_ = value;
    onChanged();
    return this;
  }
  public AdItem$Builder clearReturnApp() {

    returnApp_ = false;
    onChanged();
    return this;
  }

  private boolean fromNotification_ ;
  @Override
  public boolean getFromNotification() {
    return fromNotification_;
  }
  public AdItem$Builder setFromNotification(boolean value) {

    fromNotification_ = value;
    onChanged();
    return this;
  }
  public AdItem$Builder clearFromNotification() {

    fromNotification_ = false;
    onChanged();
    return this;
  }
  /**
   * Declared final with the concrete return type, so chains keep AdItem$Builder. The replacement
   * goes through the superclass's setUnknownFieldsProto3.
   */
  @Override
  public final AdItem$Builder setUnknownFields(
      final UnknownFieldSet unknownFields) {
    return super.setUnknownFieldsProto3(unknownFields);
  }

  /**
   * Merges the given set into the unknown fields already held. mergeFrom(AdItem) uses this to
   * carry over other's unknown fields.
   */
  @Override
  public final AdItem$Builder mergeUnknownFields(
      final UnknownFieldSet unknownFields) {
    return super.mergeUnknownFields(unknownFields);
  }

}
