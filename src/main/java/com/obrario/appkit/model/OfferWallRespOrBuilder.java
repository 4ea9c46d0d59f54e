package com.obrario.appkit.model;

import java.util.List;

import unnamed.ProtoMessageOrBuilder;

/**
 * Read access shared by OfferWallResp and its builder: totalBlock and the repeated MarketDataItem
 * list.
 */
public interface OfferWallRespOrBuilder extends ProtoMessageOrBuilder {
	int getTotalBlock();

	List<MarketDataItem> getDataList();

	MarketDataItem getData(int index);

	int getDataCount();

	List<? extends MarketDataItemOrBuilder> getDataOrBuilderList();

	MarketDataItemOrBuilder getDataOrBuilder(int index);
}
