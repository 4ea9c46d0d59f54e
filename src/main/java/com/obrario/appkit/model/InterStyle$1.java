package com.obrario.appkit.model;

import unnamed.Internal$EnumLiteMap;

/**
 * Number lookup used by the protobuf runtime; it returns null for unknown numbers.
 */
final class InterStyle$1 implements Internal$EnumLiteMap<InterStyle>
{
	public InterStyle findValueByNumber(int number)
	{
		return InterStyle.forNumber(number);
	}
}
