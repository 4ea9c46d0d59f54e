package com.obrario.appkit.model;

import com.google.protobuf.ByteString;

import java.util.List;

import unnamed.MessageOrBuilder;

/**
 * Read-only view shared by AppWallResp and its builder, so callers can read either one.
 */
public abstract interface AppWallRespOrBuilder extends MessageOrBuilder
{
	public abstract int getTotalTab();

	/**
	 * In the builder this is an unmodifiable view, so edits must go through the builder methods.
	 */
	public abstract List<String> getListTabNameList();

	public abstract int getListTabNameCount();

	public abstract String getListTabName(int index);

	public abstract ByteString getListTabNameBytes(int index);

	public abstract int getTabNum();

	public abstract String getSelectTabname();

	public abstract ByteString getSelectTabnameBytes();

	public abstract List<MarketDataItem> getDataList();

	public abstract MarketDataItem getData(int index);

	public abstract int getDataCount();

	public abstract List<? extends MarketDataItemOrBuilder> getDataOrBuilderList();

	public abstract MarketDataItemOrBuilder getDataOrBuilder(int index);
}
