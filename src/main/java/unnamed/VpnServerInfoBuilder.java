package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

import valvinex.vpn.core.model.VpnServerInfo;

/**
 * Builds VpnServerInfo messages. String fields hold a String or a ByteString, like the message,
 * and are handed over raw on build.
 */
public final class VpnServerInfoBuilder extends GeneratedMessageV3.Builder<VpnServerInfoBuilder>
        implements VpnServerInfoOrBuilder {
    /**
     * Each string field holds either a String or a ByteString with the same text. The getters
     * switch it to the form they return, and the setters reject null, so it is never null.
     */
    private Object id = "";
    private Object serverName = "";
    private Object ip = "";
    private Object countryName = "";
    private Object countryCode = "";
    private Object userName = "";
    private Object password = "";
    private boolean premium;
    private Object config = "";
    private Object source = "";

    // The trailing argument only tells these constructors apart from the inherited ones.
    public VpnServerInfoBuilder(VpnServerInfoParser marker) {
        super();
    }

    /**
     * GeneratedMessageV3.BuilderParent can only be named inside a message class, so the parent is
     * not kept: changes made through this builder do not reach an enclosing builder.
     */
    public VpnServerInfoBuilder(Object parent, VpnServerInfoParser marker) {
        super();
    }

    public static Descriptor getDescriptor() {
        return VpnProto.serverDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return VpnProto.serverFieldAccessor.ensureFieldAccessorsInitialized(VpnServerInfo.class, VpnServerInfoBuilder.class);
    }

    @Override
    public Descriptor getDescriptorForType() {
        return VpnProto.serverDescriptor;
    }

    @Override
    public VpnServerInfo getDefaultInstanceForType() {
        return VpnServerInfo.getDefaultInstance();
    }

    @Override
    public VpnServerInfoBuilder clear() {
        // This must reset every field declared above, or a field missed here would survive clear()
        // into the next message.
        super.clear();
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
        return this;
    }

    @Override
    public VpnServerInfo build() {
        // buildPartial does the copying; this step only adds the initialization check on the
        // result.
        VpnServerInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public VpnServerInfo buildPartial() {
        // Values are handed over as held, String or ByteString, so the message shares them. Both
        // types are immutable and the setters here only replace references, so later changes to
        // this builder do not reach the built message.
        VpnServerInfo result = new VpnServerInfo(this, null);
        VpnServerInfo.setRawId(result, id);
        VpnServerInfo.setRawServerName(result, serverName);
        VpnServerInfo.setRawIp(result, ip);
        VpnServerInfo.setRawCountryName(result, countryName);
        VpnServerInfo.setRawCountryCode(result, countryCode);
        VpnServerInfo.setRawUserName(result, userName);
        VpnServerInfo.setRawPassword(result, password);
        VpnServerInfo.setRawPremium(result, premium);
        VpnServerInfo.setRawConfig(result, config);
        VpnServerInfo.setRawSource(result, source);
        onBuilt();
        return result;
    }

    @Override
    public VpnServerInfoBuilder mergeFrom(Message other) {
        // A VpnServerInfo takes the typed merge below; any other message goes through the
        // descriptor-based merge of the base class.
        if (other instanceof VpnServerInfo) {
            return mergeFrom((VpnServerInfo) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /** Copies the fields of other that are set, that is, not empty or false. */
    public VpnServerInfoBuilder mergeFrom(VpnServerInfo other) {
        // This is an identity check only: an empty message that is not the default instance still
        // runs the field checks below, which then copy nothing.
        if (other == VpnServerInfo.getDefaultInstance()) {
            return this;
        }
        // Empty strings and false count as unset, so a merge can set or overwrite a field but
        // never clear it. The raw form is copied, so bytes stay bytes.
        if (!other.getId().isEmpty()) {
            id = VpnServerInfo.getRawId(other);
            onChanged();
        }
        if (!other.getServerName().isEmpty()) {
            serverName = VpnServerInfo.getRawServerName(other);
            onChanged();
        }
        if (!other.getIp().isEmpty()) {
            ip = VpnServerInfo.getRawIp(other);
            onChanged();
        }
        if (!other.getCountryName().isEmpty()) {
            countryName = VpnServerInfo.getRawCountryName(other);
            onChanged();
        }
        if (!other.getCountryCode().isEmpty()) {
            countryCode = VpnServerInfo.getRawCountryCode(other);
            onChanged();
        }
        if (!other.getUserName().isEmpty()) {
            userName = VpnServerInfo.getRawUserName(other);
            onChanged();
        }
        if (!other.getPassword().isEmpty()) {
            password = VpnServerInfo.getRawPassword(other);
            onChanged();
        }
        // A merge can only turn premium on; a false in other leaves the current value.
        if (other.getPremium()) {
            setPremium(true);
        }
        if (!other.getConfig().isEmpty()) {
            config = VpnServerInfo.getRawConfig(other);
            onChanged();
        }
        if (!other.getSource().isEmpty()) {
            source = VpnServerInfo.getRawSource(other);
            onChanged();
        }
        // The unknown fields of other are added to this builder's own.
        mergeUnknownFields(VpnServerInfo.getUnknownFieldsOf(other));
        // This fires even when no field changed.
        onChanged();
        return this;
    }

    @Override
    public boolean isInitialized() {
        // No field of this message is required, so the builder always reports itself complete.
        return true;
    }

    @Override
    public VpnServerInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        VpnServerInfo parsed = null;
        // The input is parsed into a fresh message, which is then merged, instead of being read
        // field by field into this builder.
        try {
            parsed = (VpnServerInfo) VpnServerInfo.rawParser().parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a parse error, the finally block still merges the part read so far before the
            // error leaves. unwrapIOException rethrows the underlying IOException when there is
            // one.
            parsed = (VpnServerInfo) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
        return this;
    }

    private static ByteString checkUtf8(ByteString value) {
        // A null value throws NullPointerException from this call.
        if (!value.isValidUtf8()) {
            throw new IllegalArgumentException("Protocol message had invalid UTF-8.");
        }
        return value;
    }

    @Override
    public String getId() {
        // The first call on bytes decodes them and keeps the String, so later calls return that
        // same String without decoding again.
        Object ref = id;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        id = s;
        return s;
    }

    @Override
    public ByteString getIdBytes() {
        // This encodes once and keeps the bytes. A following getId() decodes again, so alternating
        // the two getters converts every time.
        Object ref = id;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            id = b;
            return b;
        }
        return (ByteString) ref;
    }

    public VpnServerInfoBuilder setId(String value) {
        // Null is rejected so the field never holds null, which the getters rely on.
        if (value == null) {
            throw new NullPointerException();
        }
        id = value;
        onChanged();
        return this;
    }

    public VpnServerInfoBuilder clearId() {
        // This resets to the default instance's value, the empty string.
        id = VpnServerInfo.getDefaultInstance().getId();
        onChanged();
        return this;
    }

    public VpnServerInfoBuilder setIdBytes(ByteString value) {
        // Invalid UTF-8 is rejected here so that getId() can always decode the stored bytes.
        id = checkUtf8(value);
        onChanged();
        return this;
    }

    @Override
    public String getServerName() {
        // Same caching as getId; every String and bytes getter pair below works this way.
        Object ref = serverName;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        serverName = s;
        return s;
    }

    @Override
    public ByteString getServerNameBytes() {
        Object ref = serverName;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            serverName = b;
            return b;
        }
        return (ByteString) ref;
    }

    public VpnServerInfoBuilder setServerName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        serverName = value;
        onChanged();
        return this;
    }

    public VpnServerInfoBuilder clearServerName() {
        serverName = VpnServerInfo.getDefaultInstance().getServerName();
        onChanged();
        return this;
    }

    public VpnServerInfoBuilder setServerNameBytes(ByteString value) {
        serverName = checkUtf8(value);
        onChanged();
        return this;
    }

    @Override
    public String getIp() {
        Object ref = ip;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        ip = s;
        return s;
    }

    @Override
    public ByteString getIpBytes() {
        Object ref = ip;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            ip = b;
            return b;
        }
        return (ByteString) ref;
    }

    public VpnServerInfoBuilder setIp(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ip = value;
        onChanged();
        return this;
    }

    public VpnServerInfoBuilder clearIp() {
        ip = VpnServerInfo.getDefaultInstance().getIp();
        onChanged();
        return this;
    }

    public VpnServerInfoBuilder setIpBytes(ByteString value) {
        ip = checkUtf8(value);
        onChanged();
        return this;
    }

    @Override
    public String getCountryName() {
        Object ref = countryName;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        countryName = s;
        return s;
    }

    @Override
    public ByteString getCountryNameBytes() {
        Object ref = countryName;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            countryName = b;
            return b;
        }
        return (ByteString) ref;
    }

    public VpnServerInfoBuilder setCountryName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        countryName = value;
        onChanged();
        return this;
    }

    public VpnServerInfoBuilder clearCountryName() {
        countryName = VpnServerInfo.getDefaultInstance().getCountryName();
        onChanged();
        return this;
    }

    public VpnServerInfoBuilder setCountryNameBytes(ByteString value) {
        countryName = checkUtf8(value);
        onChanged();
        return this;
    }

    @Override
    public String getCountryCode() {
        Object ref = countryCode;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        countryCode = s;
        return s;
    }

    @Override
    public ByteString getCountryCodeBytes() {
        Object ref = countryCode;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            countryCode = b;
            return b;
        }
        return (ByteString) ref;
    }

    public VpnServerInfoBuilder setCountryCode(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        countryCode = value;
        onChanged();
        return this;
    }

    public VpnServerInfoBuilder clearCountryCode() {
        countryCode = VpnServerInfo.getDefaultInstance().getCountryCode();
        onChanged();
        return this;
    }

    public VpnServerInfoBuilder setCountryCodeBytes(ByteString value) {
        countryCode = checkUtf8(value);
        onChanged();
        return this;
    }

    @Override
    public String getUserName() {
        Object ref = userName;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        userName = s;
        return s;
    }

    @Override
    public ByteString getUserNameBytes() {
        Object ref = userName;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            userName = b;
            return b;
        }
        return (ByteString) ref;
    }

    public VpnServerInfoBuilder setUserName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        userName = value;
        onChanged();
        return this;
    }

    public VpnServerInfoBuilder clearUserName() {
        userName = VpnServerInfo.getDefaultInstance().getUserName();
        onChanged();
        return this;
    }

    public VpnServerInfoBuilder setUserNameBytes(ByteString value) {
        userName = checkUtf8(value);
        onChanged();
        return this;
    }

    @Override
    public String getPassword() {
        Object ref = password;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        password = s;
        return s;
    }

    @Override
    public ByteString getPasswordBytes() {
        Object ref = password;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            password = b;
            return b;
        }
        return (ByteString) ref;
    }

    public VpnServerInfoBuilder setPassword(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        password = value;
        onChanged();
        return this;
    }

    public VpnServerInfoBuilder clearPassword() {
        password = VpnServerInfo.getDefaultInstance().getPassword();
        onChanged();
        return this;
    }

    public VpnServerInfoBuilder setPasswordBytes(ByteString value) {
        password = checkUtf8(value);
        onChanged();
        return this;
    }

    @Override
    public boolean getPremium() {
        return premium;
    }

    /**
     * There is nothing to validate here; clearPremium() has the same effect as setPremium(false).
     */
    public VpnServerInfoBuilder setPremium(boolean value) {
        premium = value;
        onChanged();
        return this;
    }

    public VpnServerInfoBuilder clearPremium() {
        premium = false;
        onChanged();
        return this;
    }

    @Override
    public String getConfig() {
        Object ref = config;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        config = s;
        return s;
    }

    @Override
    public ByteString getConfigBytes() {
        Object ref = config;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            config = b;
            return b;
        }
        return (ByteString) ref;
    }

    public VpnServerInfoBuilder setConfig(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        config = value;
        onChanged();
        return this;
    }

    public VpnServerInfoBuilder clearConfig() {
        config = VpnServerInfo.getDefaultInstance().getConfig();
        onChanged();
        return this;
    }

    public VpnServerInfoBuilder setConfigBytes(ByteString value) {
        config = checkUtf8(value);
        onChanged();
        return this;
    }

    @Override
    public String getSource() {
        Object ref = source;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        source = s;
        return s;
    }

    @Override
    public ByteString getSourceBytes() {
        Object ref = source;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            source = b;
            return b;
        }
        return (ByteString) ref;
    }

    public VpnServerInfoBuilder setSource(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        source = value;
        onChanged();
        return this;
    }

    public VpnServerInfoBuilder clearSource() {
        source = VpnServerInfo.getDefaultInstance().getSource();
        onChanged();
        return this;
    }

    public VpnServerInfoBuilder setSourceBytes(ByteString value) {
        source = checkUtf8(value);
        onChanged();
        return this;
    }
}
