package com.obrario.appkit.model;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;


/**
 * Read access shared by OfferWallResp and its builder: totalBlock and the repeated AdItem
 * list.
 */
public interface OfferWallRespOrBuilder extends MessageOrBuilder {
	int getTotalBlock();

	List<AdItem> getDataList();

	AdItem getData(int index);

	int getDataCount();

	List<? extends AdItemOrBuilder> getDataOrBuilderList();

	AdItemOrBuilder getDataOrBuilder(int index);
}
