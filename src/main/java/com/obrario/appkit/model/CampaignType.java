/*
 * Maps the campaign type values of the Admodel protocol definition to Java constants and back.
 * forNumber turns wire numbers 0 through 4 into constants and returns null for any other number.
 * UNRECOGNIZED stands for an unlisted value and has no number of its own. The descriptor lookups
 * tie each constant to the first enum type declared in Admodel.
 */
package com.obrario.appkit.model;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;


public enum CampaignType
	implements ProtocolMessageEnum
{
	UNKNOWN_CAMPAIGNTYPE(0),
	APP(1),
	GAME(2),
	VIDEO(3),
	THIRD_PARTY_AD(4),
	UNRECOGNIZED(-1);

	public static final int UNKNOWN_CAMPAIGNTYPE_VALUE = 0;
	public static final int APP_VALUE = 1;
	public static final int GAME_VALUE = 2;
	public static final int VIDEO_VALUE = 3;
	public static final int THIRD_PARTY_AD_VALUE = 4;
	private final int number;
	private static final Internal.EnumLiteMap<CampaignType> valueMap = new CampaignTypeValueMap();

	public final int getNumber()
	{
		// The placeholder -1 of UNRECOGNIZED cannot be written out, so asking for its number
		// throws.
		if (this == UNRECOGNIZED)
			throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
		return this.number;
	}

	@Deprecated
	public static CampaignType valueOf(int value)
	{
		return forNumber(value);
	}

	public static CampaignType forNumber(int value)
	{
		// For example, 4 gives THIRD_PARTY_AD, while 5 or any negative number returns null.
		switch (value)
		{
		case 0:
			return UNKNOWN_CAMPAIGNTYPE;
		case 1:
			return APP;
		case 2:
			return GAME;
		case 3:
			return VIDEO;
		case 4:
			return THIRD_PARTY_AD;
		}
		return null;
	}

	public static Internal.EnumLiteMap<CampaignType> internalGetValueMap()
	{
		return valueMap;
	}

	public final Descriptors.EnumValueDescriptor getValueDescriptor()
	{
		// The ordinal doubles as the descriptor index, so declaration order must match the
		// descriptor's value order.
		return getDescriptor().getValues().get(ordinal());
	}

	public final Descriptors.EnumDescriptor getDescriptorForType()
	{
		return getDescriptor();
	}

	public static final Descriptors.EnumDescriptor getDescriptor()
	{
		return Admodel.getDescriptor().getEnumTypes().get(0);
	}

	public static CampaignType valueOf(Descriptors.EnumValueDescriptor desc)
	{
		if (desc.getType() != getDescriptor())
			throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
		// A descriptor index of -1 maps to UNRECOGNIZED; any other index selects a constant by
		// declaration order.
		if (desc.getIndex() == -1)
			return UNRECOGNIZED;
		return valuesArray[desc.getIndex()];
	}

	private static final CampaignType[] valuesArray = values();

	private CampaignType(int number)
	{
		this.number = number;
	}
}
