/*
 * Holds a record of ten values (id, serverName, ip, countryName, countryCode, userName, password,
 * premium, config, source) as a protocol buffer message, field numbers 1 to 10. Instances come
 * from bytes through the private parsing constructor, which reads tag by tag, or from a builder.
 * The static raw getters and setters expose the private slots to other code. Each string slot
 * stores either a String or a ByteString, and the accessors cache whichever form was last asked
 * for. Serialization writes only non-default values, then any unknown fields kept from parsing,
 * and size and hash are memoized after their first computation.
 */
package valvinex.vpn.core.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import unnamed.VpnProto;
import unnamed.VpnServerInfoBuilder;
import unnamed.VpnServerInfoOrBuilder;
import unnamed.VpnServerInfoParser;

/**
 * Nine of the ten values sit in volatile Object slots that flip between String and ByteString on
 * demand; premium is a plain boolean with one representation.
 */
public final class VpnServerInfo extends GeneratedMessageV3 implements
    VpnServerInfoOrBuilder {

  // The trailing argument only tells this constructor apart from the private one.
  public VpnServerInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry, VpnServerInfoParser marker)
      throws InvalidProtocolBufferException {
    // Hands the stream and registry to the private parsing constructor, and any parse error
    // propagates unchanged; the marker value itself is never read.
    this(input, extensionRegistry);
  }

  public VpnServerInfo(GeneratedMessageV3.Builder builder, VpnServerInfoParser marker) {
    // Same delegation for builder construction: the marker is ignored and only the builder reaches
    // the private constructor.
    this(builder);
  }

  public static Object getRawId(VpnServerInfo info) {
    // Returns the slot exactly as stored, which may be a String or a ByteString depending on which
    // accessor ran last, so callers must handle both types.
    return info.id;
  }

  public static Object setRawId(VpnServerInfo info, Object value) {
    // Stores the value as given, with no UTF-8 check and no conversion, and returns it so the call
    // can sit inside an expression; the other raw setters behave the same way.
    info.id = value;
    return value;
  }

  static void checkIdUtf8(ByteString value) {
    // The library check throws IllegalArgumentException when the bytes are not valid UTF-8; every
    // check…Utf8 method below relies on the same helper.
    checkByteStringIsUtf8(value);
  }

  public static boolean useFieldBuilders() {
    // Exposes the inherited alwaysUseFieldBuilders flag to code outside the class.
    return alwaysUseFieldBuilders;
  }

  public static boolean setRawPremium(VpnServerInfo info, boolean value) {
    // The only raw setter that takes a primitive, since premium has no String/ByteString duality.
    info.premium = value;
    return value;
  }

  public static Object getRawServerName(VpnServerInfo info) {
    return info.serverName;
  }

  public static Object setRawServerName(VpnServerInfo info, Object value) {
    info.serverName = value;
    return value;
  }

  public static Parser rawParser() {
    // Returns the same PARSER object as parser(), only typed as a raw Parser.
    return PARSER;
  }

  static void checkServerNameUtf8(ByteString value) {
    checkByteStringIsUtf8(value);
  }

  public static Object getRawIp(VpnServerInfo info) {
    return info.ip;
  }

  public static Object setRawIp(VpnServerInfo info, Object value) {
    info.ip = value;
    return value;
  }

  static void checkIpUtf8(ByteString value) {
    checkByteStringIsUtf8(value);
  }

  public static Object getRawCountryName(VpnServerInfo info) {
    return info.countryName;
  }

  public static Object setRawCountryName(VpnServerInfo info, Object value) {
    info.countryName = value;
    return value;
  }

  static void checkCountryNameUtf8(ByteString value) {
    checkByteStringIsUtf8(value);
  }

  public static Object getRawCountryCode(VpnServerInfo info) {
    return info.countryCode;
  }

  public static Object setRawCountryCode(VpnServerInfo info, Object value) {
    info.countryCode = value;
    return value;
  }

  static void checkCountryCodeUtf8(ByteString value) {
    checkByteStringIsUtf8(value);
  }

  public static Object getRawUserName(VpnServerInfo info) {
    return info.userName;
  }

  public static Object setRawUserName(VpnServerInfo info, Object value) {
    info.userName = value;
    return value;
  }

  static void checkUserNameUtf8(ByteString value) {
    checkByteStringIsUtf8(value);
  }

  public static Object getRawPassword(VpnServerInfo info) {
    return info.password;
  }

  public static Object setRawPassword(VpnServerInfo info, Object value) {
    info.password = value;
    return value;
  }

  static void checkPasswordUtf8(ByteString value) {
    checkByteStringIsUtf8(value);
  }

  public static Object getRawConfig(VpnServerInfo info) {
    return info.config;
  }

  public static Object setRawConfig(VpnServerInfo info, Object value) {
    info.config = value;
    return value;
  }

  static void checkConfigUtf8(ByteString value) {
    checkByteStringIsUtf8(value);
  }

  public static Object getRawSource(VpnServerInfo info) {
    return info.source;
  }

  public static Object setRawSource(VpnServerInfo info, Object value) {
    info.source = value;
    return value;
  }

  static void checkSourceUtf8(ByteString value) {
    checkByteStringIsUtf8(value);
  }

  public static UnknownFieldSet getUnknownFieldsOf(VpnServerInfo info) {
    // Gives outside code the set of unknown fields kept from parsing, the same object
    // getUnknownFields() returns.
    return info.unknownFields;
  }

  @Override
  public Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
    // Routes the library's parent-aware builder request to newBuilderWithParent, so the new
    // builder is constructed with the given parent.
    return newBuilderWithParent(parent);
  }

  // Use VpnServerInfo.newBuilder() to construct.
  private VpnServerInfo(GeneratedMessageV3.Builder<?> builder) {
    // Passes the builder to the superclass; unlike the no-arg constructor, this one assigns none
    // of the ten slots itself.
    super(builder);
  }

  private VpnServerInfo() {
    // Every string starts as the empty string, the proto3 default, so a field absent from the
    // input reads back as "" rather than null.
    id = "";
    serverName = "";
    ip = "";
    countryName = "";
    countryCode = "";
    userName = "";
    password = "";
    premium = false;
    config = "";
    source = "";
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    // Returns the set built in the parsing constructor's finally block, or the one the superclass
    // took from a builder.
    return this.unknownFields;
  }

  private VpnServerInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs the no-arg constructor first, so every field missing from the input keeps its empty or
    // false default.
    this();
    // A null registry is rejected before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Fields this switch does not recognize are gathered here and kept, so a later writeTo emits
    // them again.
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of input, which is what ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // A tag is the field number shifted left three bits, plus the wire type: 10 = 1<<3 | 2,
          // a length-delimited field 1; likewise 18 is field 2 and 82 is field 10.
          case 10: {
            // readString decodes the bytes as UTF-8 right away, so after parsing each string slot
            // holds a String.
            String s = input.readString();

            id = s;
            break;
          }
          case 18: {
            String s = input.readString();

            serverName = s;
            break;
          }
          case 26: {
            String s = input.readString();

            ip = s;
            break;
          }
          case 34: {
            String s = input.readString();

            countryName = s;
            break;
          }
          case 42: {
            String s = input.readString();

            countryCode = s;
            break;
          }
          case 50: {
            String s = input.readString();

            userName = s;
            break;
          }
          case 58: {
            String s = input.readString();

            password = s;
            break;
          }
          // 64 = 8<<3 | 0, a varint, so premium is read as a bool, not a length-delimited value.
          case 64: {

            premium = input.readBool();
            break;
          }
          case 74: {
            String s = input.readString();

            config = s;
            break;
          }
          case 82: {
            String s = input.readString();

            source = s;
            break;
          }
          // Anything else goes to the unknown-field set, including a known number with another
          // wire type (tag 8 is field 1 as a varint); parseUnknownFieldProto3 returns false on an
          // end-group tag, which stops the loop.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches this partly filled message to the exception, so callers can inspect whatever was
      // read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped, so this constructor only ever throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even an unfinished message attached to an
      // exception carries the unknown fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptor
  getDescriptor() {
    // Descriptor held by VpnProto; hashCode below mixes its hash in first.
    return VpnProto.serverDescriptor;
  }

  @Override
  public FieldAccessorTable
  internalGetFieldAccessorTable() {
    // Binds the accessor table to this class and VpnServerInfoBuilder before use; the library's
    // descriptor-driven field access goes through it.
    return VpnProto.serverFieldAccessor
        .ensureFieldAccessorsInitialized(
            VpnServerInfo.class, VpnServerInfoBuilder.class);
  }

  /**
   * Each *_FIELD_NUMBER must match the tag used in the parsing switch, in writeTo and in
   * getSerializedSize.
   */
  public static final int ID_FIELD_NUMBER = 1;
  /**
   * Either a String or a ByteString; volatile, so a conversion cached by one thread is seen whole
   * by others, as with every string slot below.
   */
  private volatile Object id;

  /**
   * <code>string id = 1;</code>
   *
   * @return The id.
   */
  public String getId() {
    // Reads the slot once into a local, so a concurrent swap cannot change its type between the
    // instanceof check and the cast.
    Object ref = id;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      // Decodes once and caches the String, so later calls return it without decoding again.
      String s = bs.toStringUtf8();
      id = s;
      return s;
    }
  }

  /**
   * <code>string id = 1;</code>
   *
   * @return The bytes for id.
   */
  public ByteString
  getIdBytes() {
    Object ref = id;
    if (ref instanceof String) {
      // Encodes to UTF-8 and stores the bytes in place of the String; for example "é" becomes two
      // bytes, C3 A9, so the ByteString can be longer than the String.
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      id = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int SERVERNAME_FIELD_NUMBER = 2;
  private volatile Object serverName;

  /**
   * <code>string serverName = 2;</code>
   *
   * @return The serverName.
   */
  public String getServerName() {
    // Same read-once, convert-and-cache pattern as getId; the remaining string getters follow it
    // too.
    Object ref = serverName;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      serverName = s;
      return s;
    }
  }

  /**
   * <code>string serverName = 2;</code>
   *
   * @return The bytes for serverName.
   */
  public ByteString
  getServerNameBytes() {
    // Same bytes caching as getIdBytes; writeTo and getSerializedSize call these, so serializing
    // leaves the slots holding ByteStrings.
    Object ref = serverName;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      serverName = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int IP_FIELD_NUMBER = 3;
  private volatile Object ip;

  /**
   * <code>string ip = 3;</code>
   *
   * @return The ip.
   */
  public String getIp() {
    Object ref = ip;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      ip = s;
      return s;
    }
  }

  /**
   * <code>string ip = 3;</code>
   *
   * @return The bytes for ip.
   */
  public ByteString
  getIpBytes() {
    Object ref = ip;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      ip = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int COUNTRYNAME_FIELD_NUMBER = 4;
  private volatile Object countryName;

  /**
   * <code>string countryName = 4;</code>
   *
   * @return The countryName.
   */
  public String getCountryName() {
    Object ref = countryName;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      countryName = s;
      return s;
    }
  }

  /**
   * <code>string countryName = 4;</code>
   *
   * @return The bytes for countryName.
   */
  public ByteString
  getCountryNameBytes() {
    Object ref = countryName;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      countryName = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int COUNTRYCODE_FIELD_NUMBER = 5;
  private volatile Object countryCode;

  /**
   * <code>string countryCode = 5;</code>
   *
   * @return The countryCode.
   */
  public String getCountryCode() {
    Object ref = countryCode;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      countryCode = s;
      return s;
    }
  }

  /**
   * <code>string countryCode = 5;</code>
   *
   * @return The bytes for countryCode.
   */
  public ByteString
  getCountryCodeBytes() {
    Object ref = countryCode;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      countryCode = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int USERNAME_FIELD_NUMBER = 6;
  private volatile Object userName;

  /**
   * <code>string userName = 6;</code>
   *
   * @return The userName.
   */
  public String getUserName() {
    Object ref = userName;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      userName = s;
      return s;
    }
  }

  /**
   * <code>string userName = 6;</code>
   *
   * @return The bytes for userName.
   */
  public ByteString
  getUserNameBytes() {
    Object ref = userName;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      userName = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int PASSWORD_FIELD_NUMBER = 7;
  private volatile Object password;

  /**
   * <code>string password = 7;</code>
   *
   * @return The password.
   */
  public String getPassword() {
    Object ref = password;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      password = s;
      return s;
    }
  }

  /**
   * <code>string password = 7;</code>
   *
   * @return The bytes for password.
   */
  public ByteString
  getPasswordBytes() {
    Object ref = password;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      password = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int PREMIUM_FIELD_NUMBER = 8;
  /**
   * Plain boolean, neither volatile nor cached, since it has only one form.
   */
  private boolean premium;

  /**
   * <code>bool premium = 8;</code>
   *
   * @return The premium.
   */
  public boolean getPremium() {
    return premium;
  }

  public static final int CONFIG_FIELD_NUMBER = 9;
  private volatile Object config;

  /**
   * <code>string config = 9;</code>
   *
   * @return The config.
   */
  public String getConfig() {
    Object ref = config;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      config = s;
      return s;
    }
  }

  /**
   * <code>string config = 9;</code>
   *
   * @return The bytes for config.
   */
  public ByteString
  getConfigBytes() {
    Object ref = config;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      config = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int SOURCE_FIELD_NUMBER = 10;
  private volatile Object source;

  /**
   * <code>string source = 10;</code>
   *
   * @return The source.
   */
  public String getSource() {
    Object ref = source;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      source = s;
      return s;
    }
  }

  /**
   * <code>string source = 10;</code>
   *
   * @return The bytes for source.
   */
  public ByteString
  getSourceBytes() {
    Object ref = source;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      source = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * -1 means not yet computed and 1 means initialized.
   */
  private byte memoizedIsInitialized = -1;

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }

    // No field here is required, so there is nothing to check and the first call records true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // An empty ByteString is the default, which proto3 leaves off the wire; for example id ""
    // writes nothing, while id "a" writes three bytes: tag 10, length 1, then the character.
    if (!getIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, id);
    }
    if (!getServerNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, serverName);
    }
    if (!getIpBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, ip);
    }
    if (!getCountryNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 4, countryName);
    }
    if (!getCountryCodeBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 5, countryCode);
    }
    if (!getUserNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 6, userName);
    }
    if (!getPasswordBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 7, password);
    }
    // false is the default and is skipped; true costs two bytes, tag 64 then the value 1.
    if (premium != false) {
      output.writeBool(8, premium);
    }
    if (!getConfigBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 9, config);
    }
    if (!getSourceBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 10, source);
    }
    // Unknown fields go last, after the known fields in number order.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until the first computation; after that, later calls return the stored
    // figure without reading the fields again.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    // Each term mirrors one write in writeTo, so the two must change together; for example id "a"
    // adds 3 bytes: tag, length and one data byte.
    size = 0;
    if (!getIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, id);
    }
    if (!getServerNameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, serverName);
    }
    if (!getIpBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, ip);
    }
    if (!getCountryNameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(4, countryName);
    }
    if (!getCountryCodeBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(5, countryCode);
    }
    if (!getUserNameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(6, userName);
    }
    if (!getPasswordBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(7, password);
    }
    if (premium != false) {
      // A true bool adds 2 bytes, one for the tag and one for the value.
      size += CodedOutputStream
          .computeBoolSize(8, premium);
    }
    if (!getConfigBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(9, config);
    }
    if (!getSourceBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(10, source);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    // Objects of any other type fall back to the superclass comparison.
    if (!(obj instanceof VpnServerInfo)) {
      return super.equals(obj);
    }
    VpnServerInfo other = (VpnServerInfo) obj;

    // Compares decoded Strings, so two messages are equal even when one holds a field as a
    // ByteString and the other as a String.
    if (!getId()
        .equals(other.getId())) return false;
    if (!getServerName()
        .equals(other.getServerName())) return false;
    if (!getIp()
        .equals(other.getIp())) return false;
    if (!getCountryName()
        .equals(other.getCountryName())) return false;
    if (!getCountryCode()
        .equals(other.getCountryCode())) return false;
    if (!getUserName()
        .equals(other.getUserName())) return false;
    if (!getPassword()
        .equals(other.getPassword())) return false;
    if (getPremium()
        != other.getPremium()) return false;
    if (!getConfig()
        .equals(other.getConfig())) return false;
    if (!getSource()
        .equals(other.getSource())) return false;
    // Unknown fields count as well: equal known values with different unknown fields make the
    // messages unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed; a hash that truly comes out as 0 is recomputed on each call but
    // stays correct.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes the descriptor, then each field number and value in order, then the unknown fields;
    // for example the start is 19 * 41 = 779 plus the descriptor's hash.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + ID_FIELD_NUMBER;
    hash = (53 * hash) + getId().hashCode();
    hash = (37 * hash) + SERVERNAME_FIELD_NUMBER;
    hash = (53 * hash) + getServerName().hashCode();
    hash = (37 * hash) + IP_FIELD_NUMBER;
    hash = (53 * hash) + getIp().hashCode();
    hash = (37 * hash) + COUNTRYNAME_FIELD_NUMBER;
    hash = (53 * hash) + getCountryName().hashCode();
    hash = (37 * hash) + COUNTRYCODE_FIELD_NUMBER;
    hash = (53 * hash) + getCountryCode().hashCode();
    hash = (37 * hash) + USERNAME_FIELD_NUMBER;
    hash = (53 * hash) + getUserName().hashCode();
    hash = (37 * hash) + PASSWORD_FIELD_NUMBER;
    hash = (53 * hash) + getPassword().hashCode();
    hash = (37 * hash) + PREMIUM_FIELD_NUMBER;
    // A primitive has no hashCode method, so Internal.hashBoolean supplies a fixed int for each of
    // the two values.
    hash = (53 * hash) + Internal.hashBoolean(
        getPremium());
    hash = (37 * hash) + CONFIG_FIELD_NUMBER;
    hash = (53 * hash) + getConfig().hashCode();
    hash = (37 * hash) + SOURCE_FIELD_NUMBER;
    hash = (53 * hash) + getSource().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static VpnServerInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Every parseFrom overload delegates to the shared PARSER; the in-memory ones throw only
    // InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }

  public static VpnServerInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static VpnServerInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static VpnServerInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static VpnServerInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static VpnServerInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static VpnServerInfo parseFrom(InputStream input)
      throws IOException {
    // parseWithIOException unwraps an IOException carried inside InvalidProtocolBufferException,
    // so stream failures surface as a plain IOException.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static VpnServerInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static VpnServerInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix and then exactly that many bytes, so several messages can share
    // one stream; returns null when the stream is already at its end.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static VpnServerInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static VpnServerInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static VpnServerInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public VpnServerInfoBuilder newBuilderForType() {
    return newBuilder();
  }

  public static VpnServerInfoBuilder newBuilder() {
    // Starts from the default instance, so toBuilder takes its branch without a merge.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static VpnServerInfoBuilder
  newBuilder(VpnServerInfo prototype) {
    // Copies the prototype's values by merging them into a fresh builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  @Override
  public VpnServerInfoBuilder toBuilder() {
    // The default instance has nothing to copy and skips mergeFrom; any other message merges
    // itself into the new builder.
    return this == DEFAULT_INSTANCE
        ? new VpnServerInfoBuilder(null) : new VpnServerInfoBuilder(null).mergeFrom(this);
  }

  protected VpnServerInfoBuilder newBuilderWithParent(
      GeneratedMessageV3.BuilderParent parent) {
    VpnServerInfoBuilder builder = new VpnServerInfoBuilder(parent, null);
    return builder;
  }

  /**
   * Declared before DEFAULT_INSTANCE; static initializers run in text order, so both are set once
   * the static block finishes.
   */
  private static final Parser<VpnServerInfo>
      PARSER = new VpnServerInfoParser();

  private static final VpnServerInfo DEFAULT_INSTANCE;

  static {
    // Built with the no-arg constructor, so every string is empty and premium is false.
    DEFAULT_INSTANCE = new VpnServerInfo();
  }

  public static VpnServerInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<VpnServerInfo> parser() {
    return PARSER;
  }

  @Override
  public Parser<VpnServerInfo> getParserForType() {
    // Same shared parser that parser() and every parseFrom overload use.
    return PARSER;
  }

  @Override
  public VpnServerInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
