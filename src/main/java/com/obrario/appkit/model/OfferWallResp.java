package com.obrario.appkit.model;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The offer wall the in-house ad server sends (message model.OfferWallResp of Admodel): its
 * blocks of ads.
 */
public final class OfferWallResp extends GeneratedMessageV3 implements OfferWallRespOrBuilder {
  /**
   * Part of the Serializable contract; changing it makes earlier serialized forms unreadable.
   */
  private static final long serialVersionUID = 0L;

  // The builder reads the runtime's switch and helpers through the message class.
  static boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;

  OfferWallResp(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  private OfferWallResp() {
    data = Collections.emptyList();
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  private OfferWallResp(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starts from the empty state: a message with no field-2 entries still returns an empty list,
    // never null.
    this();
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    // A set bit marks a repeated field's list as this parse's own, as in the builder.
    int mutableBits = 0;
    try {
      boolean done = false;
      while (!done) {
        // readTag gives 0 at the end of the input, which ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 8 is field 1 with wire type 0, a varint: (1 << 3) | 0. If the field repeats, the
          // last value wins.
          case 8:
            totalBlock = input.readInt32();
            break;
          // Tag 18 is field 2 with wire type 2, length-delimited: (2 << 3) | 2. The first entry
          // swaps the shared empty list for a list of its own; later entries append to it.
          case 18:
            if ((mutableBits & 0x2) == 0) {
              data = new ArrayList<>();
              mutableBits |= 0x2;
            }
            data.add(input.readMessage(AdItem.parser(), extensionRegistry));
            break;
          default:
            // A false return means an end-group tag, which ends this message.
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly read message goes with the error, so the caller can see what was read.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Also runs on failure, so even an unfinished message holds a read-only list.
      if ((mutableBits & 0x2) != 0) {
        data = Collections.unmodifiableList(data);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  // Hides the runtime's field so that the builder can merge it.
  UnknownFieldSet unknownFields;

  @Override
  public UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return Admodel.offerWallRespDescriptor;
  }

  @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() {
    return Admodel.offerWallRespFieldAccessorTable.ensureFieldAccessorsInitialized(OfferWallResp.class, OfferWallResp$Builder.class);
  }

  int bitFields;

  int totalBlock;

  @Override
  public int getTotalBlock() {
    return totalBlock;
  }

  List<AdItem> data;

  @Override
  public List<AdItem> getDataList() {
    return data;
  }

  @Override
  public List<? extends AdItemOrBuilder> getDataOrBuilderList() {
    return data;
  }

  @Override
  public int getDataCount() {
    return data.size();
  }

  @Override
  public AdItem getData(int index) {
    return data.get(index);
  }

  @Override
  public AdItemOrBuilder getDataOrBuilder(int index) {
    return data.get(index);
  }

  @Override
  public final boolean isInitialized() {
    // Always true: nothing is checked before build or parse.
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // A zero is the default and is not written; reading it back gives 0 again.
    if (totalBlock != 0) {
      output.writeInt32(1, totalBlock);
    }
    for (AdItem item : data) {
      output.writeMessage(2, item);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed. The message does not change, so the size is kept. It must count
    // the same fields as writeTo.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (totalBlock != 0) {
      size += CodedOutputStream.computeInt32Size(1, totalBlock);
    }
    for (AdItem item : data) {
      size += CodedOutputStream.computeMessageSize(2, item);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public OfferWallResp$Builder newBuilderForType() {
    return newBuilder();
  }

  public static OfferWallResp$Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  @Override
  public OfferWallResp$Builder toBuilder() {
    // The default instance has nothing to merge into a new builder.
    return this == DEFAULT_INSTANCE ? new OfferWallResp$Builder() : new OfferWallResp$Builder().mergeFrom(this);
  }

  @Override
  protected OfferWallResp$Builder newBuilderForType(final BuilderParent parent) {
    // Passes the parent's markDirty through, under the Parent type.
    return new OfferWallResp$Builder(new Parent() {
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
   * Made by the private constructor: totalBlock 0, empty data.
   */
  private static final OfferWallResp DEFAULT_INSTANCE = new OfferWallResp();

  public static OfferWallResp getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static final Parser<OfferWallResp> PARSER = new com.google.protobuf.AbstractParser<OfferWallResp>() {
    @Override
    public OfferWallResp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new OfferWallResp(input, extensionRegistry);
    }
  };

  @Override
  public Parser<OfferWallResp> getParserForType() {
    return PARSER;
  }

  @Override
  public OfferWallResp getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
