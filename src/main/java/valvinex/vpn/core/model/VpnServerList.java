package valvinex.vpn.core.model;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ServerListOrBuilder;
import unnamed.VpnProto;
import unnamed.VpnServerInfoBuilder;
import unnamed.VpnServerInfoOrBuilder;
import unnamed.VpnServerListParser;

/**
 * <code>message VpnServerList { repeated VpnServerInfo servers = 1; }</code>, the list a
 * ServerListResponse carries.
 */
public final class VpnServerList extends GeneratedMessageV3 implements ServerListOrBuilder {
    public static final int SERVERS_FIELD_NUMBER = 1;

    /**
     * In parsed and default messages this list is unmodifiable.
     */
    private List<VpnServerInfo> servers;
    private byte memoizedIsInitialized = -1;

    // The trailing argument only tells this constructor apart from the private one.
    public VpnServerList(CodedInputStream input, ExtensionRegistryLite extensionRegistry, VpnServerListParser marker)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private VpnServerList(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private VpnServerList() {
        servers = Collections.emptyList();
    }

    private VpnServerList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Servers go into a local list that is published once in finally. On failure, the partial
        // message holds the servers read before the error.
        List<VpnServerInfo> list = new ArrayList<>();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // 10 = (1 << 3) | 2: one server, length-delimited; repeats append.
                    case 10:
                        list.add(input.readMessage(VpnServerInfo.parser(), extensionRegistry));
                        break;
                    default:
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Also runs when parsing fails.
            servers = Collections.unmodifiableList(list);
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static Descriptor getDescriptor() {
        return VpnProto.serversDescriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return VpnProto.serversFieldAccessor.ensureFieldAccessorsInitialized(VpnServerList.class, Builder.class);
    }

    @Override
    public UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Returns the same list as getServersList.
     */
    public List<VpnServerInfo> getServers() {
        return servers;
    }

    public List<VpnServerInfo> getServersList() {
        return servers;
    }

    /**
     * An index outside 0 to count - 1 throws IndexOutOfBoundsException.
     */
    public VpnServerInfo getServers(int index) {
        return servers.get(index);
    }

    public int getServersCount() {
        return servers.size();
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
        // Writes one record per server, in list order. An empty list writes nothing.
        for (VpnServerInfo server : servers) {
            output.writeMessage(SERVERS_FIELD_NUMBER, server);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // Cached after the first call.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (VpnServerInfo server : servers) {
            size += CodedOutputStream.computeMessageSize(SERVERS_FIELD_NUMBER, server);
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
        if (!(obj instanceof VpnServerList)) {
            return super.equals(obj);
        }
        VpnServerList other = (VpnServerList) obj;
        // Order matters: the same servers in a different order are not equal.
        return servers.equals(other.servers) && unknownFields.equals(other.unknownFields);
    }

    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // The list counts only when it is non-empty.
        if (getServersCount() > 0) {
            hash = (37 * hash) + SERVERS_FIELD_NUMBER;
            hash = (53 * hash) + servers.hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static VpnServerList parseFrom(byte[] data) throws InvalidProtocolBufferException {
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

    private static final Parser<VpnServerList> PARSER = new VpnServerListParser();

    private static final VpnServerList DEFAULT_INSTANCE = new VpnServerList();

    public static VpnServerList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<VpnServerList> parser() {
        return PARSER;
    }

    @Override
    public Parser<VpnServerList> getParserForType() {
        return PARSER;
    }

    @Override
    public VpnServerList getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> {
        /**
         * Created lazily by servers(). Always go through that method rather than this field.
         */
        private RepeatedFieldBuilderV3<VpnServerInfo, VpnServerInfoBuilder, VpnServerInfoOrBuilder> servers;

        private Builder() {
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        private RepeatedFieldBuilderV3<VpnServerInfo, VpnServerInfoBuilder, VpnServerInfoOrBuilder> servers() {
            if (servers == null) {
                // The true marks the fresh ArrayList as owned by the builder, so it can be changed
                // in place.
                servers = new RepeatedFieldBuilderV3<>(new ArrayList<>(), true, getParentForChildren(), isClean());
            }
            return servers;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return VpnProto.serversFieldAccessor.ensureFieldAccessorsInitialized(VpnServerList.class, Builder.class);
        }

        @Override
        public Descriptor getDescriptorForType() {
            return VpnProto.serversDescriptor;
        }

        @Override
        public VpnServerList getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Builder clear() {
            super.clear();
            // Goes through servers(), so clearing a fresh builder also creates the list builder.
            servers().clear();
            return this;
        }

        @Override
        public VpnServerList build() {
            VpnServerList result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public VpnServerList buildPartial() {
            VpnServerList result = new VpnServerList(this);
            // A fresh builder yields an empty list, because servers() creates one.
            result.servers = servers().build();
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof VpnServerList) {
                return mergeFrom((VpnServerList) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(VpnServerList other) {
            if (other == DEFAULT_INSTANCE) {
                return this;
            }
            // Repeated fields concatenate: merging a list [A] into a builder holding [B] gives [B,
            // A].
            servers().addAllMessages(other.servers);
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
            VpnServerList parsed = null;
            try {
                parsed = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The servers read before the error are still merged in finally.
                parsed = (VpnServerList) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsed != null) {
                    mergeFrom(parsed);
                }
            }
            return this;
        }

        public List<VpnServerInfo> getServersList() {
            return servers().getMessageList();
        }

        public VpnServerInfo getServers(int index) {
            return servers().getMessage(index);
        }

        public int getServersCount() {
            return servers().getCount();
        }

        public Builder setServers(int index, VpnServerInfo value) {
            servers().setMessage(index, value);
            return this;
        }

        public Builder addServers(VpnServerInfo value) {
            servers().addMessage(value);
            return this;
        }

        public Builder addAllServers(Iterable<? extends VpnServerInfo> values) {
            servers().addAllMessages(values);
            return this;
        }

        public Builder clearServers() {
            servers().clear();
            return this;
        }

        /**
         * Edits made through the returned builder show up in the next build.
         */
        public VpnServerInfoBuilder getServersBuilder(int index) {
            return servers().getBuilder(index);
        }
    }
}
