/*
 * Maps the interstitial style values of the Admodel protocol definition to Java constants and
 * back. forNumber turns wire numbers 0 through 4 into constants and returns null for any other
 * number. UNRECOGNIZED stands for an unlisted value and has no number of its own. The descriptor
 * lookups tie each constant to the fourth enum type declared in Admodel.
 */
package com.obrario.appkit.model;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;


public enum InterStyle
	implements ProtocolMessageEnum
{
	UNKNOWN_ITSTYLE(0),
	IT_STYLE_1(1),
	IT_STYLE_2(2),
	IT_STYLE_3(3),
	IT_STYLE_4(4),
	UNRECOGNIZED(-1);

	public static final int UNKNOWN_ITSTYLE_VALUE = 0;
	public static final int IT_STYLE_1_VALUE = 1;
	public static final int IT_STYLE_2_VALUE = 2;
	public static final int IT_STYLE_3_VALUE = 3;
	public static final int IT_STYLE_4_VALUE = 4;
	private final int number;
	private static final Internal.EnumLiteMap<InterStyle> valueMap = new InterStyleValueMap();

	public final int getNumber()
	{
		// UNRECOGNIZED has only the placeholder -1, which cannot be written out, so asking for its
		// number throws.
		if (this == UNRECOGNIZED)
			throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
		return this.number;
	}

	@Deprecated
	public static InterStyle valueOf(int value)
	{
		return forNumber(value);
	}

	public static InterStyle forNumber(int value)
	{
		// For example, 2 gives IT_STYLE_2, while 5 or -1 returns null rather than UNRECOGNIZED.
		switch (value)
		{
		case 0:
			return UNKNOWN_ITSTYLE;
		case 1:
			return IT_STYLE_1;
		case 2:
			return IT_STYLE_2;
		case 3:
			return IT_STYLE_3;
		case 4:
			return IT_STYLE_4;
		}
		return null;
	}

	public static Internal.EnumLiteMap<InterStyle> internalGetValueMap()
	{
		return valueMap;
	}

	public final Descriptors.EnumValueDescriptor getValueDescriptor()
	{
		// The ordinal is used as the descriptor index, so declaration order must match the
		// descriptor's value order.
		return getDescriptor().getValues().get(ordinal());
	}

	public final Descriptors.EnumDescriptor getDescriptorForType()
	{
		return getDescriptor();
	}

	public static final Descriptors.EnumDescriptor getDescriptor()
	{
		return Admodel.getDescriptor().getEnumTypes().get(3);
	}

	public static InterStyle valueOf(Descriptors.EnumValueDescriptor desc)
	{
		if (desc.getType() != getDescriptor())
			throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
		// A descriptor index of -1 maps to UNRECOGNIZED; any other index selects a constant by
		// declaration order.
		if (desc.getIndex() == -1)
			return UNRECOGNIZED;
		return valuesArray[desc.getIndex()];
	}

	private static final InterStyle[] valuesArray = values();

	private InterStyle(int number)
	{
		this.number = number;
	}
}
