/*
 * Read-only accessors shared by AppWallResp and its builder, so code can read fields from either a
 * finished message or one still being built. Tab names are available as strings or as raw UTF-8
 * bytes for each index, and data entries as AdItem or as their read-or-build view.
 */
package com.obrario.appkit.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;


public abstract interface AppWallRespOrBuilder extends MessageOrBuilder
{
	public abstract int getTotalTab();

	public abstract List<String> getListTabNameList();

	public abstract int getListTabNameCount();

	public abstract String getListTabName(int index);

	public abstract ByteString getListTabNameBytes(int index);

	public abstract int getTabNum();

	public abstract String getSelectTabname();

	public abstract ByteString getSelectTabnameBytes();

	public abstract List<AdItem> getDataList();

	public abstract AdItem getData(int index);

	public abstract int getDataCount();

	public abstract List<? extends AdItemOrBuilder> getDataOrBuilderList();

	public abstract AdItemOrBuilder getDataOrBuilder(int index);
}
