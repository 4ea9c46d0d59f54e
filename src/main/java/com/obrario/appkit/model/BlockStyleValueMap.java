package com.obrario.appkit.model;

import com.google.protobuf.Internal;


/**
 * Adapts BlockStyle.forNumber to the protobuf runtime's number-to-enum lookup, so an unknown
 * number yields null here as well.
 */
final class BlockStyleValueMap implements Internal.EnumLiteMap<BlockStyle>
{
	public BlockStyle findValueByNumber(int number)
	{
		return BlockStyle.forNumber(number);
	}
}
