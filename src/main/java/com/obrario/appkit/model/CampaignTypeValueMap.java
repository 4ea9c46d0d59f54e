package com.obrario.appkit.model;

import com.google.protobuf.Internal;


/**
 * Adapts CampaignType.forNumber to the protobuf runtime's number-to-enum lookup, returning null
 * for numbers it does not list.
 */
final class CampaignTypeValueMap implements Internal.EnumLiteMap<CampaignType>
{
	public CampaignType findValueByNumber(int number)
	{
		return CampaignType.forNumber(number);
	}
}
