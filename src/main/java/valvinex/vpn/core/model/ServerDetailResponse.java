package valvinex.vpn.core.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

import unnamed.ServerDetailResponseParser;
import unnamed.ResultOrBuilder;
import unnamed.VpnProto;
import unnamed.VpnServerInfoBuilder;
import unnamed.VpnServerInfoOrBuilder;

/**
 * <code>message ServerDetailResponse { int32 code = 1; string msg = 2; VpnServerInfo server = 3; }</code>,
 * the server-detail API's answer: code 200 carries the server with its connection details.
 */
public final class ServerDetailResponse extends GeneratedMessageV3 implements ResultOrBuilder {
    public static final int CODE_FIELD_NUMBER = 1;
    public static final int MSG_FIELD_NUMBER = 2;
    public static final int SERVER_FIELD_NUMBER = 3;

    private int code;
    /**
     * Holds either a String or a ByteString; each getter converts once and caches the result in
     * place. Volatile, so a cached form written by one thread is seen by others.
     */
    private volatile Object msg;
    private VpnServerInfo server;
    /**
     * -1 means not yet checked; with no required fields it always becomes 1.
     */
    private byte memoizedIsInitialized = -1;

    // The trailing argument only tells this constructor apart from the private one.
    public ServerDetailResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ServerDetailResponseParser marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private ServerDetailResponse(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private ServerDetailResponse() {
        // The empty string is the proto3 default for msg.
        msg = "";
    }

    private ServerDetailResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry throws before any bytes are read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // A tag is (field number << 3) | wire type: 8 is (1 << 3) | 0, a varint for
                    // code; 18 is (2 << 3) | 2 for msg; 26 is (3 << 3) | 2 for server.
                    case 8:
                        code = input.readInt32();
                        break;
                    case 18:
                        // Input that is not valid UTF-8 makes this throw.
                        msg = input.readStringRequireUtf8();
                        break;
                    // A repeated message field merges into the one read before, as protobuf does.
                    case 26: {
                        VpnServerInfoBuilder builder = server != null ? server.toBuilder() : null;
                        server = input.readMessage(VpnServerInfo.parser(), extensionRegistry);
                        if (builder != null) {
                            server = builder.mergeFrom(server).buildPartial();
                        }
                        break;
                    }
                    default:
                        // parseUnknownField returns false on an end-group tag, which ends this
                        // message.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The caller can still get the fields parsed up to the failure from the exception.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even a partial message has its unknown fields
            // set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static Descriptor getDescriptor() {
        return VpnProto.resultDescriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return VpnProto.resultFieldAccessor.ensureFieldAccessorsInitialized(ServerDetailResponse.class, Builder.class);
    }

    @Override
    public UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        Object ref = msg;
        if (ref instanceof String) {
            return (String) ref;
        }
        // The ByteString is decoded once and replaced by the String.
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

    public boolean hasServer() {
        return server != null;
    }

    /** The server, or the empty default when the answer carries none. */
    public VpnServerInfo getServer() {
        // Never null; check hasServer to tell a missing server from an empty one.
        return server == null ? VpnServerInfo.getDefaultInstance() : server;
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
        // Fields at their proto3 defaults (0, "", no server) are not written.
        if (code != 0) {
            output.writeInt32(CODE_FIELD_NUMBER, code);
        }
        // getMsgBytes caches the encoded bytes, so writeString does not encode again.
        if (!getMsgBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, MSG_FIELD_NUMBER, msg);
        }
        if (server != null) {
            output.writeMessage(SERVER_FIELD_NUMBER, server);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; the message does not change, so the size is cached after the
        // first call.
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
        if (server != null) {
            size += CodedOutputStream.computeMessageSize(SERVER_FIELD_NUMBER, server);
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
        if (!(obj instanceof ServerDetailResponse)) {
            // Other Message types are compared by the generic base-class equals.
            return super.equals(obj);
        }
        ServerDetailResponse other = (ServerDetailResponse) obj;
        return code == other.code && getMsg().equals(other.getMsg()) && hasServer() == other.hasServer()
                && (!hasServer() || getServer().equals(other.getServer())) && unknownFields.equals(other.unknownFields);
    }

    @Override
    public int hashCode() {
        // 0 means not computed, so a message whose hash really is 0 is hashed again on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field adds its number and value in the same way equals compares them, so equal
        // messages give equal hashes.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + CODE_FIELD_NUMBER;
        hash = (53 * hash) + code;
        hash = (37 * hash) + MSG_FIELD_NUMBER;
        hash = (53 * hash) + getMsg().hashCode();
        if (hasServer()) {
            hash = (37 * hash) + SERVER_FIELD_NUMBER;
            hash = (53 * hash) + getServer().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Malformed bytes throw InvalidProtocolBufferException.
     */
    public static ServerDetailResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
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
        // The default instance gets a fresh builder; any other message is merged into one.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    private static final Parser<ServerDetailResponse> PARSER = new ServerDetailResponseParser();

    private static final ServerDetailResponse DEFAULT_INSTANCE = new ServerDetailResponse();

    public static ServerDetailResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ServerDetailResponse> parser() {
        return PARSER;
    }

    @Override
    public Parser<ServerDetailResponse> getParserForType() {
        return PARSER;
    }

    @Override
    public ServerDetailResponse getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> {
        private int code;
        private Object msg = "";
        private VpnServerInfo server;
        private SingleFieldBuilderV3<VpnServerInfo, VpnServerInfoBuilder, VpnServerInfoOrBuilder> serverBuilder;

        private Builder() {
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return VpnProto.resultFieldAccessor.ensureFieldAccessorsInitialized(ServerDetailResponse.class, Builder.class);
        }

        @Override
        public Descriptor getDescriptorForType() {
            return VpnProto.resultDescriptor;
        }

        @Override
        public ServerDetailResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Builder clear() {
            super.clear();
            code = 0;
            msg = "";
            server = null;
            serverBuilder = null;
            return this;
        }

        @Override
        public ServerDetailResponse build() {
            ServerDetailResponse result = buildPartial();
            // isInitialized is always true here, so build never throws for missing fields.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ServerDetailResponse buildPartial() {
            ServerDetailResponse result = new ServerDetailResponse(this);
            result.code = code;
            result.msg = msg;
            // Once getServerBuilder has been called, the nested builder holds the server value
            // instead of the field.
            result.server = serverBuilder == null ? server : serverBuilder.build();
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof ServerDetailResponse) {
                return mergeFrom((ServerDetailResponse) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(ServerDetailResponse other) {
            // Merging the default instance changes nothing.
            if (other == DEFAULT_INSTANCE) {
                return this;
            }
            // Only nonzero and nonempty values overwrite, so a merge can never reset code to 0 or
            // msg to "".
            if (other.code != 0) {
                code = other.code;
            }
            if (!other.getMsg().isEmpty()) {
                msg = other.msg;
            }
            if (other.hasServer()) {
                // An existing server is merged field by field rather than replaced.
                setServer(hasServer() ? getServer().toBuilder().mergeFrom(other.getServer()).buildPartial() : other.getServer());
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
            ServerDetailResponse parsed = null;
            try {
                parsed = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The part parsed before the failure is still merged in the finally block before
                // the exception goes on.
                parsed = (ServerDetailResponse) e.getUnfinishedMessage();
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
            // Bytes that are not valid UTF-8 are rejected; a null value throws a
            // NullPointerException.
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

        public boolean hasServer() {
            return serverBuilder != null || server != null;
        }

        public VpnServerInfo getServer() {
            if (serverBuilder != null) {
                return serverBuilder.getMessage();
            }
            return server == null ? VpnServerInfo.getDefaultInstance() : server;
        }

        public Builder setServer(VpnServerInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Once a nested builder exists, writes go through it so the two never disagree.
            if (serverBuilder != null) {
                serverBuilder.setMessage(value);
            } else {
                server = value;
                onChanged();
            }
            return this;
        }

        public Builder setServer(VpnServerInfoBuilder builderForValue) {
            return setServer(builderForValue.build());
        }

        public Builder clearServer() {
            server = null;
            serverBuilder = null;
            onChanged();
            return this;
        }

        public VpnServerInfoBuilder getServerBuilder() {
            if (serverBuilder == null) {
                // The current server moves into the nested builder and the field is cleared; from
                // then on only the builder holds it.
                serverBuilder = new SingleFieldBuilderV3<>(getServer(), getParentForChildren(), isClean());
                server = null;
            }
            onChanged();
            return serverBuilder.getBuilder();
        }
    }
}
