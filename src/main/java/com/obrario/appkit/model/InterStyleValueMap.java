package com.obrario.appkit.model;

import com.google.protobuf.Internal;


/**
 * Adapts InterStyle.forNumber to the protobuf runtime's number-to-enum lookup, so unknown numbers
 * yield null.
 */
final class InterStyleValueMap implements Internal.EnumLiteMap<InterStyle>
{
	public InterStyle findValueByNumber(int number)
	{
		return InterStyle.forNumber(number);
	}
}
