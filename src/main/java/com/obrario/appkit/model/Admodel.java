package com.obrario.appkit.model;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumDescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumValueDescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Descriptors of admodel.proto (package model), the in-house ad server's messages: enum types
 * CampaignType, AdType, BlockStyle and InterStyle, in that order, and messages AdItem, AppWallResp
 * and OfferWallResp.
 */
public final class Admodel {

  private static final Descriptors.FileDescriptor descriptor;
  static final Descriptors.Descriptor internal_static_model_AdItem_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_model_AdItem_fieldAccessorTable;
  static final Descriptors.Descriptor appWallRespDescriptor;
  static final GeneratedMessageV3.FieldAccessorTable appWallRespFieldAccessorTable;
  static final Descriptors.Descriptor offerWallRespDescriptor;
  static final GeneratedMessageV3.FieldAccessorTable offerWallRespFieldAccessorTable;

  private Admodel() {
  }

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  static {
    // The order of the addEnumType and addMessageType calls fixes every index used below and by
    // the enum classes: message types are AdItem 0, AppWallResp 1 and OfferWallResp 2. Inserting
    // or reordering a type shifts every lookup.
    FileDescriptorProto file = FileDescriptorProto.newBuilder()
        .setName("admodel.proto")
        .setPackage("model")
        .setSyntax("proto3")
        .addEnumType(enumType("CampaignType", CampaignType.values()))
        // The second enum type has no class in the sources; only its place is kept, as the enum
        // classes find theirs by index.
        .addEnumType(EnumDescriptorProto.newBuilder().setName("AdType")
            .addValue(EnumValueDescriptorProto.newBuilder().setName("UNKNOWN_ADTYPE").setNumber(0)))
        .addEnumType(enumType("BlockStyle", BlockStyle.values()))
        .addEnumType(enumType("InterStyle", InterStyle.values()))
        .addMessageType(DescriptorProto.newBuilder().setName("AdItem")
            .addField(field("id", 1, FieldDescriptorProto.Type.TYPE_STRING))
            .addField(field("campaign_id", 2, FieldDescriptorProto.Type.TYPE_STRING))
            .addField(field("campaign_type", 3, FieldDescriptorProto.Type.TYPE_ENUM).setTypeName(".model.CampaignType"))
            .addField(field("title", 4, FieldDescriptorProto.Type.TYPE_STRING))
            .addField(field("desc", 5, FieldDescriptorProto.Type.TYPE_STRING))
            .addField(field("interaction", 6, FieldDescriptorProto.Type.TYPE_STRING))
            .addField(field("url", 7, FieldDescriptorProto.Type.TYPE_STRING))
            .addField(field("icon", 8, FieldDescriptorProto.Type.TYPE_STRING))
            .addField(field("banner_1024x500", 9, FieldDescriptorProto.Type.TYPE_STRING))
            .addField(field("banner_965x750", 10, FieldDescriptorProto.Type.TYPE_STRING))
            .addField(field("cta", 11, FieldDescriptorProto.Type.TYPE_STRING))
            .addField(field("rating", 12, FieldDescriptorProto.Type.TYPE_DOUBLE))
            .addField(field("duration", 13, FieldDescriptorProto.Type.TYPE_STRING))
            .addField(field("author", 14, FieldDescriptorProto.Type.TYPE_STRING))
            .addField(field("it_style", 15, FieldDescriptorProto.Type.TYPE_ENUM).setTypeName(".model.InterStyle"))
            .addField(field("screenshots", 16, FieldDescriptorProto.Type.TYPE_STRING).setLabel(FieldDescriptorProto.Label.LABEL_REPEATED))
            .addField(field("banner_video", 17, FieldDescriptorProto.Type.TYPE_STRING))
            .addField(field("force_click", 18, FieldDescriptorProto.Type.TYPE_BOOL))
            .addField(field("return_app", 19, FieldDescriptorProto.Type.TYPE_BOOL))
            .addField(field("from_notification", 20, FieldDescriptorProto.Type.TYPE_BOOL)))
        .addMessageType(DescriptorProto.newBuilder().setName("AppWallResp")
            .addField(field("total_tab", 1, FieldDescriptorProto.Type.TYPE_INT32))
            .addField(field("list_tab_name", 2, FieldDescriptorProto.Type.TYPE_STRING).setLabel(FieldDescriptorProto.Label.LABEL_REPEATED))
            .addField(field("tab_num", 3, FieldDescriptorProto.Type.TYPE_INT32))
            .addField(field("select_tabname", 4, FieldDescriptorProto.Type.TYPE_STRING))
            .addField(field("data", 5, FieldDescriptorProto.Type.TYPE_MESSAGE).setTypeName(".model.AdItem").setLabel(FieldDescriptorProto.Label.LABEL_REPEATED)))
        .addMessageType(DescriptorProto.newBuilder().setName("OfferWallResp")
            .addField(field("total_block", 1, FieldDescriptorProto.Type.TYPE_INT32))
            .addField(field("data", 2, FieldDescriptorProto.Type.TYPE_MESSAGE).setTypeName(".model.AdItem").setLabel(FieldDescriptorProto.Label.LABEL_REPEATED)))
        .build();
    // buildFrom checks the description, for example for duplicate field numbers or a type name
    // that does not resolve. A failure escapes the static initializer, so the first use of Admodel
    // fails with ExceptionInInitializerError.
    try {
      descriptor = Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0]);
    } catch (Descriptors.DescriptorValidationException e) {
      throw new IllegalStateException(e);
    }
    internal_static_model_AdItem_descriptor = descriptor.getMessageTypes().get(0);
    // Accessor names are the field names in camel case, one per field, in field order.
    // banner_1024x500 becomes Banner1024X500 because a letter after a digit is capitalized. The
    // runtime matches each name to getter and setter names on the message and builder classes.
    internal_static_model_AdItem_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        internal_static_model_AdItem_descriptor,
        new String[] {"Id", "CampaignId", "CampaignType", "Title", "Desc", "Interaction", "Url", "Icon",
            "Banner1024X500", "Banner965X750", "Cta", "Rating", "Duration", "Author", "ItStyle",
            "Screenshots", "BannerVideo", "ForceClick", "ReturnApp", "FromNotification"});
    appWallRespDescriptor = descriptor.getMessageTypes().get(1);
    appWallRespFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(appWallRespDescriptor,
        new String[] {"TotalTab", "ListTabName", "TabNum", "SelectTabname", "Data"});
    offerWallRespDescriptor = descriptor.getMessageTypes().get(2);
    offerWallRespFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(offerWallRespDescriptor,
        new String[] {"TotalBlock", "Data"});
  }

  /**
   * Every field starts as singular. Repeated fields change the label after this call, and the
   * later setLabel takes effect.
   */
  private static FieldDescriptorProto.Builder field(String name, int number, FieldDescriptorProto.Type type) {
    return FieldDescriptorProto.newBuilder().setName(name).setNumber(number).setType(type)
        .setLabel(FieldDescriptorProto.Label.LABEL_OPTIONAL);
  }

  /**
   * The values of an enum class, leaving out UNRECOGNIZED, which has no number.
   */
  private static EnumDescriptorProto.Builder enumType(String name, Enum<?>[] values) {
    EnumDescriptorProto.Builder builder = EnumDescriptorProto.newBuilder().setName(name);
    for (Enum<?> value : values) {
      if (!"UNRECOGNIZED".equals(value.name())) {
        // The cast requires every value except UNRECOGNIZED to implement ProtocolMessageEnum.
        // Values are added in the enum class's declaration order.
        builder.addValue(EnumValueDescriptorProto.newBuilder().setName(value.name())
            .setNumber(((ProtocolMessageEnum) value).getNumber()));
      }
    }
    return builder;
  }
}
