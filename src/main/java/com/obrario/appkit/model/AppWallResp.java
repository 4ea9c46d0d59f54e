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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app wall the in-house ad server sends (message model.AppWallResp of Admodel): its tabs and
 * their ads.
 */
public final class AppWallResp extends GeneratedMessageV3 implements AppWallRespOrBuilder {
  private static final long serialVersionUID = 0L;

  // The builder reads the runtime's switch and helpers through the message class.
  static boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;

  protected static void checkByteStringIsUtf8(ByteString byteString) {
    AbstractMessageLite.checkByteStringIsUtf8(byteString);
  }

  /**
   * Takes the builder's unknown fields directly, as this class keeps its own unknownFields field.
   */
  AppWallResp(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  /**
   * Every field starts at its proto3 default, so getters never return null. DEFAULT_INSTANCE and
   * each parse start from here.
   */
  private AppWallResp() {
    listTabName = LazyStringArrayList.EMPTY;
    selectTabname = "";
    data = Collections.emptyList();
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  private AppWallResp(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    // A set bit marks a repeated field's list as this parse's own, as in the builder.
    int mutableBits = 0;
    try {
      boolean done = false;
      while (!done) {
        // Each tag is the field number times 8 plus the wire type: 8 is field 1 as a varint, 18 is
        // field 2 length-delimited, and 42 is field 5 (5 × 8 + 2). Tag 0 means the input ended. A
        // known field sent with another wire type falls to default and is kept as unknown.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8:
            totalTab = input.readInt32();
            break;
          case 18: {
            String s = input.readStringRequireUtf8();
            // The list starts as the shared empty default, so the first element swaps in a fresh
            // list instead of adding to the shared one.
            if ((mutableBits & 0x2) == 0) {
              listTabName = new LazyStringArrayList();
              mutableBits |= 0x2;
            }
            listTabName.add(s);
            break;
          }
          case 24:
            tabNum = input.readInt32();
            break;
          case 34:
            // Invalid UTF-8 in a string field ends the parse with InvalidProtocolBufferException.
            selectTabname = input.readStringRequireUtf8();
            break;
          case 42:
            if ((mutableBits & 0x10) == 0) {
              data = new ArrayList<>();
              mutableBits |= 0x10;
            }
            data.add(input.readMessage(AdItem.parser(), extensionRegistry));
            break;
          default:
            // False means an end-group tag was read, which ends this message.
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly read message travels with the exception, so callers can see what was parsed
      // before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on failure too, so even an unfinished message has read-only lists and its unknown
      // fields.
      if ((mutableBits & 0x2) != 0) {
        listTabName = listTabName.getUnmodifiableView();
      }
      if ((mutableBits & 0x10) != 0) {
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
    return Admodel.appWallRespDescriptor;
  }

  @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() {
    return Admodel.appWallRespFieldAccessorTable.ensureFieldAccessorsInitialized(AppWallResp.class, AppWallResp$Builder.class);
  }

  int fieldBits;

  int totalTab;

  @Override
  public int getTotalTab() {
    return totalTab;
  }

  LazyStringList listTabName;

  @Override
  public ProtocolStringList getListTabNameList() {
    return listTabName;
  }

  @Override
  public int getListTabNameCount() {
    return listTabName.size();
  }

  @Override
  public String getListTabName(int index) {
    return listTabName.get(index);
  }

  @Override
  public ByteString getListTabNameBytes(int index) {
    return listTabName.getByteString(index);
  }

  int tabNum;

  @Override
  public int getTabNum() {
    return tabNum;
  }

  /**
   * Holds either a String or its UTF-8 ByteString. Each getter converts the value and stores the
   * form it returns, and volatile lets other threads see the stored form. Two threads may both
   * convert; both results carry the same text.
   */
  volatile Object selectTabname;

  @Override
  public String getSelectTabname() {
    Object ref = selectTabname;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    selectTabname = s;
    return s;
  }

  @Override
  public ByteString getSelectTabnameBytes() {
    Object ref = selectTabname;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      selectTabname = b;
      return b;
    }
    return (ByteString) ref;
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

  /**
   * proto3 has no required fields, so every instance counts as initialized, including a partly
   * parsed one.
   */
  @Override
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Fields go out in number order, and zero values are skipped as proto3 does. Unknown fields
    // come last so they are written back out.
    if (totalTab != 0) {
      output.writeInt32(1, totalTab);
    }
    for (int i = 0; i < listTabName.size(); i++) {
      GeneratedMessageV3.writeString(output, 2, listTabName.getRaw(i));
    }
    if (tabNum != 0) {
      output.writeInt32(3, tabNum);
    }
    // Calling the bytes getter first leaves the ByteString form stored, so writeString does not
    // encode the text again. An empty name is not written at all and reads back as "".
    if (!getSelectTabnameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 4, selectTabname);
    }
    for (AdItem item : data) {
      output.writeMessage(5, item);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed. Later calls return the cached size, so fields must not change
    // once it has been read.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (totalTab != 0) {
      size += CodedOutputStream.computeInt32Size(1, totalTab);
    }
    for (int i = 0; i < listTabName.size(); i++) {
      // The 1 is field 2's tag, 18, which fits in one varint byte. "abc" costs 1 tag byte + 1
      // length byte + 3 = 5 bytes.
      size += 1 + computeStringSizeNoTag(listTabName.getRaw(i));
    }
    if (tabNum != 0) {
      size += CodedOutputStream.computeInt32Size(3, tabNum);
    }
    if (!getSelectTabnameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(4, selectTabname);
    }
    for (AdItem item : data) {
      size += CodedOutputStream.computeMessageSize(5, item);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public AppWallResp$Builder newBuilderForType() {
    return newBuilder();
  }

  public static AppWallResp$Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  @Override
  public AppWallResp$Builder toBuilder() {
    // The default instance holds nothing to copy, so a blank builder is returned without merging.
    return this == DEFAULT_INSTANCE ? new AppWallResp$Builder() : new AppWallResp$Builder().mergeFrom(this);
  }

  @Override
  protected AppWallResp$Builder newBuilderForType(final BuilderParent parent) {
    // The runtime's parent is wrapped so the builder receives it as a Parent. markDirty is passed
    // straight through.
    return new AppWallResp$Builder(new Parent() {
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

  private static final AppWallResp DEFAULT_INSTANCE = new AppWallResp();

  public static AppWallResp getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static final Parser<AppWallResp> PARSER = new com.google.protobuf.AbstractParser<AppWallResp>() {
    @Override
    public AppWallResp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new AppWallResp(input, extensionRegistry);
    }
  };

  @Override
  public Parser<AppWallResp> getParserForType() {
    return PARSER;
  }

  @Override
  public AppWallResp getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
