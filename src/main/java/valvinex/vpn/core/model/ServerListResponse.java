package valvinex.vpn.core.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

import unnamed.ServerListResponseParser;
import unnamed.StatusOrBuilder;
import unnamed.VpnProto;

/**
 * <code>message ServerListResponse { int32 code = 1; string msg = 2; VpnServerList data = 3; }</code>,
 * the server-list API's answer: code 200 carries the list.
 */
public final class ServerListResponse extends GeneratedMessageV3 implements StatusOrBuilder {
    /**
     * Tag = (field number << 3) | wire type. code is a varint (wire type 0), so it is tag 8; msg
     * and data are length-delimited (wire type 2), so they are tags 18 and 26.
     */
    public static final int CODE_FIELD_NUMBER = 1;
    public static final int MSG_FIELD_NUMBER = 2;
    public static final int DATA_FIELD_NUMBER = 3;

    private int code;
    /**
     * Holds either a String or a ByteString of UTF-8 bytes. getMsg and getMsgBytes swap in
     * whichever form was last asked for, so any code reading this field must accept both types. It
     * is volatile so a form cached by one thread is visible to others; both forms carry the same
     * text.
     */
    private volatile Object msg;
    private VpnServerList data;
    /**
     * -1 means not yet computed. There are no required fields, so it always becomes 1.
     */
    private byte memoizedIsInitialized = -1;

    // The trailing argument only tells this constructor apart from the private one.
    public ServerListResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ServerListResponseParser marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private ServerListResponse(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private ServerListResponse() {
        msg = "";
    }

    private ServerListResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the loop.
                    case 0:
                        done = true;
                        break;
                    case 8:
                        // A later occurrence overwrites an earlier one.
                        code = input.readInt32();
                        break;
                    case 18:
                        // Bytes that are not valid UTF-8 fail the whole parse here instead of
                        // surfacing later in getMsg.
                        msg = input.readStringRequireUtf8();
                        break;
                    // A repeated message field merges into the one read before, as protobuf does.
                    case 26: {
                        // The earlier value is captured before readMessage replaces data, so
                        // fields read later win in the merge.
                        VpnServerList.Builder builder = data != null ? data.toBuilder() : null;
                        data = input.readMessage(VpnServerList.parser(), extensionRegistry);
                        if (builder != null) {
                            data = builder.mergeFrom(data).buildPartial();
                        }
                        break;
                    }
                    default:
                        // Unrecognised fields are kept so that writing the message back out
                        // preserves them. A false result ends the loop.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches what was read so far, so Builder.mergeFrom can still merge it before
            // rethrowing.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Also runs when parsing fails, so a partial message still gets its unknown fields.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static Descriptor getDescriptor() {
        return VpnProto.responseDescriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return VpnProto.responseFieldAccessor.ensureFieldAccessorsInitialized(ServerListResponse.class, Builder.class);
    }

    @Override
    public UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    public int getCode() {
        return code;
    }

    /**
     * Decodes once and caches the String. Later calls skip the decode.
     */
    public String getMsg() {
        Object ref = msg;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        msg = s;
        return s;
    }

    /**
     * Encodes once and caches the bytes. writeTo and getSerializedSize call this, so after
     * serializing, msg holds bytes.
     */
    public ByteString getMsgBytes() {
        Object ref = msg;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            msg = b;
            return b;
        }
        return (ByteString) ref;
    }

    public boolean hasData() {
        return data != null;
    }

    /** The list, or the empty default when the answer carries none. */
    public VpnServerList getData() {
        // Never returns null. Use hasData to tell an absent list from an empty one.
        return data == null ? VpnServerList.getDefaultInstance() : data;
    }

    @Override
    public boolean isInitialized() {
        if (memoizedIsInitialized == -1) {
            memoizedIsInitialized = 1;
        }
        return memoizedIsInitialized == 1;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Zero and the empty string are not written. So a code of 0 and a missing code read back
        // the same.
        if (code != 0) {
            output.writeInt32(CODE_FIELD_NUMBER, code);
        }
        if (!getMsgBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, MSG_FIELD_NUMBER, msg);
        }
        // data is written whenever it is set, even if empty, so its presence survives a round
        // trip.
        if (data != null) {
            output.writeMessage(DATA_FIELD_NUMBER, data);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // Cached after the first call. Switching msg between its two forms keeps the same encoded
        // length.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (code != 0) {
            size += CodedOutputStream.computeInt32Size(CODE_FIELD_NUMBER, code);
        }
        if (!getMsgBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(MSG_FIELD_NUMBER, msg);
        }
        if (data != null) {
            size += CodedOutputStream.computeMessageSize(DATA_FIELD_NUMBER, data);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ServerListResponse)) {
            return super.equals(obj);
        }
        ServerListResponse other = (ServerListResponse) obj;
        // msg is compared as text, so the String and byte forms of the same text match. A set but
        // empty data is not equal to an absent one.
        return code == other.code && getMsg().equals(other.getMsg()) && hasData() == other.hasData()
                && (!hasData() || getData().equals(other.getData())) && unknownFields.equals(other.unknownFields);
    }

    @Override
    public int hashCode() {
        // Zero means not computed yet, so a hash that works out to 0 is recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + CODE_FIELD_NUMBER;
        hash = (53 * hash) + code;
        hash = (37 * hash) + MSG_FIELD_NUMBER;
        hash = (53 * hash) + getMsg().hashCode();
        // data counts only when present, in line with equals.
        if (hasData()) {
            hash = (37 * hash) + DATA_FIELD_NUMBER;
            hash = (53 * hash) + getData().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static ServerListResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    private static final Parser<ServerListResponse> PARSER = new ServerListResponseParser();

    private static final ServerListResponse DEFAULT_INSTANCE = new ServerListResponse();

    public static ServerListResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ServerListResponse> parser() {
        return PARSER;
    }

    @Override
    public Parser<ServerListResponse> getParserForType() {
        return PARSER;
    }

    @Override
    public ServerListResponse getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> {
        private int code;
        private Object msg = "";
        private VpnServerList data;
        /**
         * At most one of data and dataBuilder is in use. Once getDataBuilder is called, the value
         * lives only in dataBuilder.
         */
        private SingleFieldBuilderV3<VpnServerList, VpnServerList.Builder, MessageOrBuilder> dataBuilder;

        private Builder() {
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return VpnProto.responseFieldAccessor.ensureFieldAccessorsInitialized(ServerListResponse.class, Builder.class);
        }

        @Override
        public Descriptor getDescriptorForType() {
            return VpnProto.responseDescriptor;
        }

        @Override
        public ServerListResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Builder clear() {
            super.clear();
            code = 0;
            msg = "";
            data = null;
            dataBuilder = null;
            return this;
        }

        @Override
        public ServerListResponse build() {
            ServerListResponse result = buildPartial();
            // isInitialized is always true here, so this never throws.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ServerListResponse buildPartial() {
            ServerListResponse result = new ServerListResponse(this);
            result.code = code;
            result.msg = msg;
            result.data = dataBuilder == null ? data : dataBuilder.build();
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof ServerListResponse) {
                return mergeFrom((ServerListResponse) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(ServerListResponse other) {
            // Only the shared instance itself is skipped by identity. An equal but distinct empty
            // message still runs through and calls onChanged.
            if (other == DEFAULT_INSTANCE) {
                return this;
            }
            // Zero and empty values in other never overwrite, so merging cannot reset code or msg.
            if (other.code != 0) {
                code = other.code;
            }
            if (!other.getMsg().isEmpty()) {
                msg = other.msg;
            }
            if (other.hasData()) {
                // Merges data field by field when both sides have it, rather than replacing it.
                setData(hasData() ? getData().toBuilder().mergeFrom(other.getData()).buildPartial() : other.getData());
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            ServerListResponse parsed = null;
            try {
                parsed = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The part read before the error is merged in the finally block, then the cause is
                // rethrown.
                parsed = (ServerListResponse) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsed != null) {
                    mergeFrom(parsed);
                }
            }
            return this;
        }

        public int getCode() {
            return code;
        }

        public Builder setCode(int value) {
            code = value;
            onChanged();
            return this;
        }

        public Builder clearCode() {
            code = 0;
            onChanged();
            return this;
        }

        public String getMsg() {
            Object ref = msg;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            msg = s;
            return s;
        }

        public ByteString getMsgBytes() {
            Object ref = msg;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                msg = b;
                return b;
            }
            return (ByteString) ref;
        }

        public Builder setMsg(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            msg = value;
            onChanged();
            return this;
        }

        public Builder setMsgBytes(ByteString value) {
            // Rejecting invalid UTF-8 here keeps later getMsg decoding exact.
            if (!value.isValidUtf8()) {
                throw new IllegalArgumentException("Protocol message had invalid UTF-8.");
            }
            msg = value;
            onChanged();
            return this;
        }

        public Builder clearMsg() {
            msg = "";
            onChanged();
            return this;
        }

        public boolean hasData() {
            return dataBuilder != null || data != null;
        }

        public VpnServerList getData() {
            if (dataBuilder != null) {
                return dataBuilder.getMessage();
            }
            return data == null ? VpnServerList.getDefaultInstance() : data;
        }

        public Builder setData(VpnServerList value) {
            if (value == null) {
                throw new NullPointerException();
            }
            if (dataBuilder != null) {
                // While a nested builder is active the value goes into it and data stays null.
                dataBuilder.setMessage(value);
            } else {
                data = value;
                onChanged();
            }
            return this;
        }

        public Builder setData(VpnServerList.Builder builderForValue) {
            // The given builder is built now, so later edits to it are not seen.
            return setData(builderForValue.build());
        }

        public Builder clearData() {
            data = null;
            dataBuilder = null;
            onChanged();
            return this;
        }

        public VpnServerList.Builder getDataBuilder() {
            if (dataBuilder == null) {
                // Seeds the nested builder with the current value or the default, then drops data
                // so dataBuilder is the only holder.
                dataBuilder = new SingleFieldBuilderV3<>(getData(), getParentForChildren(), isClean());
                data = null;
            }
            onChanged();
            return dataBuilder.getBuilder();
        }
    }
}
