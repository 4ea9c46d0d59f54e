/*
 * Maps the block style values of the Admodel protocol definition to Java constants and back.
 * forNumber turns wire numbers 0 through 5 into constants and returns null for any other number.
 * UNRECOGNIZED stands for a value this enum does not list and has no number of its own. The
 * descriptor lookups tie each constant to the third enum type declared in Admodel.
 */
package com.obrario.appkit.model;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;


public enum BlockStyle
	implements ProtocolMessageEnum
{
	UNKNOWN_BLOCK(0),
	BANNER_1(1),
	BANNER_2(2),
	HORI_LIST(3),
	VERTI_LIST(4),
	BANNER_3(5),
	UNRECOGNIZED(-1);

	public static final int UNKNOWN_BLOCK_VALUE = 0;
	public static final int BANNER_1_VALUE = 1;
	public static final int BANNER_2_VALUE = 2;
	public static final int HORI_LIST_VALUE = 3;
	public static final int VERTI_LIST_VALUE = 4;
	public static final int BANNER_3_VALUE = 5;
	private final int number;
	private static final Internal.EnumLiteMap<BlockStyle> valueMap = new BlockStyleValueMap();

	public final int getNumber()
	{
		// UNRECOGNIZED carries only the placeholder -1, which is not a number that can be written
		// out, so it is rejected here.
		if (this == UNRECOGNIZED)
			throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
		return this.number;
	}

	@Deprecated
	public static BlockStyle valueOf(int value)
	{
		return forNumber(value);
	}

	public static BlockStyle forNumber(int value)
	{
		// For example, 3 gives HORI_LIST, while 6 or -1 falls through to null and never yields
		// UNRECOGNIZED.
		switch (value)
		{
		case 0:
			return UNKNOWN_BLOCK;
		case 1:
			return BANNER_1;
		case 2:
			return BANNER_2;
		case 3:
			return HORI_LIST;
		case 4:
			return VERTI_LIST;
		case 5:
			return BANNER_3;
		}
		return null;
	}

	public static Internal.EnumLiteMap<BlockStyle> internalGetValueMap()
	{
		return valueMap;
	}

	public final Descriptors.EnumValueDescriptor getValueDescriptor()
	{
		// Uses the ordinal as the index, so the constants must be declared in the same order as
		// the descriptor's values.
		return getDescriptor().getValues().get(ordinal());
	}

	public final Descriptors.EnumDescriptor getDescriptorForType()
	{
		return getDescriptor();
	}

	public static final Descriptors.EnumDescriptor getDescriptor()
	{
		return Admodel.getDescriptor().getEnumTypes().get(2);
	}

	public static BlockStyle valueOf(Descriptors.EnumValueDescriptor desc)
	{
		if (desc.getType() != getDescriptor())
			throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
		// A descriptor index of -1 maps to UNRECOGNIZED; any other index selects a constant by its
		// declaration order.
		if (desc.getIndex() == -1)
			return UNRECOGNIZED;
		return valuesArray[desc.getIndex()];
	}

	private static final BlockStyle[] valuesArray = values();

	private BlockStyle(int number)
	{
		this.number = number;
	}
}
