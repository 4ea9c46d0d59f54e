/*
 * Builds AppWallResp messages from a total tab count, a list of tab name strings, a tab number, a
 * selected tab name and a repeated list of AdItem entries. Setters, adders and mergeFrom change
 * this builder's private fields, and buildPartial copies them into a new AppWallResp, freezing the
 * lists so that the message and the builder can share them. Both lists use copy-on-write, tracked
 * by bits in fieldBits. The data list can also switch, once and for good, to a
 * RepeatedFieldBuilderV3 when nested builders are asked for. Stream parsing goes through
 * AppWallResp.PARSER and then the same merge path as message merging.
 */
package com.obrario.appkit.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


public final class AppWallResp$Builder extends GeneratedMessageV3.Builder<AppWallResp$Builder> implements AppWallRespOrBuilder
{
	/**
	 * Bit 2 means listTabName is a private mutable copy, and bit 16 means the same for data; a
	 * cleared bit means the list may be shared with a built or merged message, so it must be
	 * copied before any change.
	 */
	private int fieldBits;
	private int totalTab;
	private LazyStringList listTabName;
	private int tabNum;
	/**
	 * Holds either a String or a ByteString; each getter converts to the form it was asked for and
	 * stores that form back here.
	 */
	private Object selectTabname;
	/**
	 * Used only while dataBuilder is null; dataFieldBuilder hands this list to the nested builder
	 * and sets this field to null.
	 */
	private List<AdItem> data;
	/**
	 * Once created, this stays for the rest of the builder's life, and every data method then goes
	 * through it instead of the plain list.
	 */
	private RepeatedFieldBuilderV3<AdItem, AdItem$Builder, AdItemOrBuilder> dataBuilder;

	public static final Descriptors.Descriptor getDescriptor()
	{
		return Admodel.appWallRespDescriptor;
	}

	public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
	{
		return Admodel.appWallRespFieldAccessorTable.ensureFieldAccessorsInitialized(AppWallResp.class, AppWallResp$Builder.class);
	}

	AppWallResp$Builder()
	{
		this.listTabName = LazyStringArrayList.EMPTY;
		this.selectTabname = "";
		this.data = Collections.emptyList();
		// When alwaysUseFieldBuilders is set, the nested builder is created at once, so the data
		// list is in builder mode from the start.
		initFieldBuilders();
	}

	AppWallResp$Builder(AppWallResp.Parent parent)
	{
		super(parent);
		this.listTabName = LazyStringArrayList.EMPTY;
		this.selectTabname = "";
		this.data = Collections.emptyList();
		initFieldBuilders();
	}

	private void initFieldBuilders()
	{
		if (AppWallResp.alwaysUseFieldBuilders)
			dataFieldBuilder();
	}

	public AppWallResp$Builder clear()
	{
		super.clear();
		this.totalTab = 0;
		this.listTabName = LazyStringArrayList.EMPTY;
		// Clearing bit 2 marks the shared empty list as not owned, so the next add copies it
		// before changing it.
		this.fieldBits &= -3;
		this.tabNum = 0;
		this.selectTabname = "";
		// An existing nested builder is cleared in place rather than dropped, because every data
		// call keeps going through it once it exists.
		if (this.dataBuilder == null)
		{
			this.data = Collections.emptyList();
			this.fieldBits &= -17;
		}
		else
		{
			this.dataBuilder.clear();
		}
		return this;
	}

	public Descriptors.Descriptor getDescriptorForType()
	{
		return Admodel.appWallRespDescriptor;
	}

	public AppWallResp getDefaultInstanceForType()
	{
		return AppWallResp.getDefaultInstance();
	}

	public AppWallResp build()
	{
		AppWallResp result = buildPartial();
		if (!result.isInitialized())
			throw newUninitializedMessageException(result);
		return result;
	}

	public AppWallResp buildPartial()
	{
		AppWallResp result = new AppWallResp(this);
		int fromBits = this.fieldBits;
		result.totalTab = this.totalTab;
		// Freezes the owned tab-name list and clears bit 2, so the message gets a read-only view
		// and any later builder change copies the list instead of altering the built message.
		if ((this.fieldBits & 0x2) == 2)
		{
			this.listTabName = this.listTabName.getUnmodifiableView();
			this.fieldBits &= -3;
		}
		result.listTabName = this.listTabName;
		result.tabNum = this.tabNum;
		result.selectTabname = this.selectTabname;
		if (this.dataBuilder == null)
		{
			// Applies the same freeze to the data list; without clearing bit 16, a later addData
			// would change the list that the returned message holds.
			if ((this.fieldBits & 0x10) == 16)
			{
				this.data = Collections.unmodifiableList(this.data);
				this.fieldBits &= -17;
			}
			result.data = this.data;
		}
		else
		{
			result.data = this.dataBuilder.build();
		}
		// The built message carries no presence bits.
		result.fieldBits = 0;
		onBuilt();
		return result;
	}

	public AppWallResp$Builder clone()
	{
		return super.clone();
	}

	public AppWallResp$Builder setField(Descriptors.FieldDescriptor field, Object value)
	{
		return super.setField(field, value);
	}

	public AppWallResp$Builder clearField(Descriptors.FieldDescriptor field)
	{
		return super.clearField(field);
	}

	public AppWallResp$Builder clearOneof(Descriptors.OneofDescriptor oneof)
	{
		return super.clearOneof(oneof);
	}

	public AppWallResp$Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value)
	{
		return super.setRepeatedField(field, index, value);
	}

	public AppWallResp$Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value)
	{
		return super.addRepeatedField(field, value);
	}

	public AppWallResp$Builder mergeFrom(Message other)
	{
		// Any other message type falls back to the superclass's field-by-field merge.
		if ((other instanceof AppWallResp))
			return mergeFrom((AppWallResp)other);
		super.mergeFrom(other);
		return this;
	}

	public AppWallResp$Builder mergeFrom(AppWallResp other)
	{
		// Merging the default instance would change nothing, so the method returns early.
		if (other == AppWallResp.getDefaultInstance())
			return this;
		// Scalars and the selected name are copied only when they differ from 0 or empty, so a
		// merge never resets a value that is already set here.
		if (other.getTotalTab() != 0)
			setTotalTab(other.getTotalTab());
		if (!other.listTabName.isEmpty())
		{
			// If this list is empty, it adopts the other message's list by reference with bit 2
			// cleared, which defers the copy; otherwise the lists are joined, so ["a"] merged with
			// ["b","c"] gives ["a","b","c"].
			if (this.listTabName.isEmpty())
			{
				this.listTabName = other.listTabName;
				this.fieldBits &= -3;
			}
			else
			{
				makeListTabNameMutable();
				this.listTabName.addAll(other.listTabName);
			}
			onChanged();
		}
		if (other.getTabNum() != 0)
			setTabNum(other.getTabNum());
		if (!other.getSelectTabname().isEmpty())
		{
			this.selectTabname = other.selectTabname;
			onChanged();
		}
		if (this.dataBuilder == null)
		{
			if (!other.data.isEmpty())
			{
				if (this.data.isEmpty())
				{
					this.data = other.data;
					this.fieldBits &= -17;
				}
				else
				{
					makeDataMutable();
					this.data.addAll(other.data);
				}
				onChanged();
			}
		}
		else if (!other.data.isEmpty())
		{
			// An empty nested builder is disposed and the other list is adopted as in plain mode;
			// a new nested builder is then created only if alwaysUseFieldBuilders asks for one.
			if (this.dataBuilder.isEmpty())
			{
				this.dataBuilder.dispose();
				this.dataBuilder = null;
				this.data = other.data;
				this.fieldBits &= -17;
				this.dataBuilder = AppWallResp.alwaysUseFieldBuilders ? dataFieldBuilder() : null;
			}
			else
			{
				this.dataBuilder.addAllMessages(other.data);
			}
		}
		mergeUnknownFields(other.unknownFields);
		onChanged();
		return this;
	}

	public final boolean isInitialized()
	{
		// Always true, because the builder checks nothing about its field values before building.
		return true;
	}

	public AppWallResp$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException
	{
		AppWallResp parsed = null;
		try
		{
			parsed = AppWallResp.PARSER.parsePartialFrom(input, registry);
		}
		catch (InvalidProtocolBufferException e)
		{
			// On a parse error, the partly read message is kept so that the finally block merges
			// whatever was read before the failure; the error is then rethrown, unwrapped to its
			// IOException when it wraps one.
			parsed = (AppWallResp)e.getUnfinishedMessage();
			throw e.unwrapIOException();
		}
		finally
		{
			if (parsed != null)
				mergeFrom(parsed);
		}
		return this;
	}

	public int getTotalTab()
	{
		return this.totalTab;
	}

	public AppWallResp$Builder setTotalTab(int value)
	{
		this.totalTab = value;
		onChanged();
		return this;
	}

	public AppWallResp$Builder clearTotalTab()
	{
		this.totalTab = 0;
		onChanged();
		return this;
	}

	private void makeListTabNameMutable()
	{
		// Copies the list only when it is not already owned, so later adds after the first copy
		// reuse the same list.
		if ((this.fieldBits & 0x2) != 2)
		{
			this.listTabName = new LazyStringArrayList(this.listTabName);
			this.fieldBits |= 2;
		}
	}

	public ProtocolStringList getListTabNameList()
	{
		// Callers get a read-only view, so changes must go through the setters and adders.
		return this.listTabName.getUnmodifiableView();
	}

	public int getListTabNameCount()
	{
		return this.listTabName.size();
	}

	public String getListTabName(int index)
	{
		return this.listTabName.get(index);
	}

	public ByteString getListTabNameBytes(int index)
	{
		return this.listTabName.getByteString(index);
	}

	public AppWallResp$Builder setListTabName(int index, String value)
	{
		if (value == null)
			throw new NullPointerException();
		makeListTabNameMutable();
		this.listTabName.set(index, value);
		onChanged();
		return this;
	}

	public AppWallResp$Builder addListTabName(String value)
	{
		if (value == null)
			throw new NullPointerException();
		makeListTabNameMutable();
		this.listTabName.add(value);
		onChanged();
		return this;
	}

	public AppWallResp$Builder addAllListTabName(Iterable<String> values)
	{
		makeListTabNameMutable();
		AbstractMessageLite.Builder.addAll(values, this.listTabName);
		onChanged();
		return this;
	}

	public AppWallResp$Builder clearListTabName()
	{
		this.listTabName = LazyStringArrayList.EMPTY;
		this.fieldBits &= -3;
		onChanged();
		return this;
	}

	public AppWallResp$Builder addListTabNameBytes(ByteString value)
	{
		if (value == null)
			throw new NullPointerException();
		// The bytes are checked as valid UTF-8 before they are stored.
		AppWallResp.checkByteStringIsUtf8(value);
		makeListTabNameMutable();
		this.listTabName.add(value);
		onChanged();
		return this;
	}

	public int getTabNum()
	{
		return this.tabNum;
	}

	public AppWallResp$Builder setTabNum(int value)
	{
		this.tabNum = value;
		onChanged();
		return this;
	}

	public AppWallResp$Builder clearTabNum()
	{
		this.tabNum = 0;
		onChanged();
		return this;
	}

	public String getSelectTabname()
	{
		Object ref = this.selectTabname;
		// A ByteString value, for example one that came from parsing, is decoded once and the
		// String is kept, so later calls skip the decoding.
		if (!(ref instanceof String))
		{
			String s = ((ByteString)ref).toStringUtf8();
			this.selectTabname = s;
			return s;
		}
		return (String)ref;
	}

	public ByteString getSelectTabnameBytes()
	{
		Object ref = this.selectTabname;
		if ((ref instanceof String))
		{
			// Performs the reverse conversion and stores it the same way, so the field keeps
			// whichever form was asked for last.
			ByteString bytes = ByteString.copyFromUtf8((String)ref);
			this.selectTabname = bytes;
			return bytes;
		}
		return (ByteString)ref;
	}

	public AppWallResp$Builder setSelectTabname(String value)
	{
		if (value == null)
			throw new NullPointerException();
		this.selectTabname = value;
		onChanged();
		return this;
	}

	public AppWallResp$Builder clearSelectTabname()
	{
		// Resets to the default instance's value, not to a literal.
		this.selectTabname = AppWallResp.getDefaultInstance().getSelectTabname();
		onChanged();
		return this;
	}

	public AppWallResp$Builder setSelectTabnameBytes(ByteString value)
	{
		if (value == null)
			throw new NullPointerException();
		AppWallResp.checkByteStringIsUtf8(value);
		this.selectTabname = value;
		onChanged();
		return this;
	}

	private void makeDataMutable()
	{
		if ((this.fieldBits & 0x10) != 16)
		{
			this.data = new ArrayList<>(this.data);
			this.fieldBits |= 16;
		}
	}

	public List<AdItem> getDataList()
	{
		// In plain mode, callers get a read-only view of the owned or shared list.
		if (this.dataBuilder == null)
			return Collections.unmodifiableList(this.data);
		return this.dataBuilder.getMessageList();
	}

	public int getDataCount()
	{
		if (this.dataBuilder == null)
			return this.data.size();
		return this.dataBuilder.getCount();
	}

	public AdItem getData(int index)
	{
		if (this.dataBuilder == null)
			return this.data.get(index);
		return this.dataBuilder.getMessage(index);
	}

	public AppWallResp$Builder setData(int index, AdItem item)
	{
		if (this.dataBuilder == null)
		{
			if (item == null)
				throw new NullPointerException();
			makeDataMutable();
			this.data.set(index, item);
			onChanged();
		}
		else
		{
			this.dataBuilder.setMessage(index, item);
		}
		return this;
	}

	/**
	 * The given builder is built right away, so later changes to that builder do not reach this
	 * list.
	 */
	public AppWallResp$Builder setData(int index, AdItem$Builder builder)
	{
		if (this.dataBuilder == null)
		{
			makeDataMutable();
			this.data.set(index, builder.build());
			onChanged();
		}
		else
		{
			this.dataBuilder.setMessage(index, builder.build());
		}
		return this;
	}

	public AppWallResp$Builder addData(AdItem item)
	{
		if (this.dataBuilder == null)
		{
			if (item == null)
				throw new NullPointerException();
			makeDataMutable();
			this.data.add(item);
			onChanged();
		}
		else
		{
			this.dataBuilder.addMessage(item);
		}
		return this;
	}

	public AppWallResp$Builder addData(int index, AdItem item)
	{
		if (this.dataBuilder == null)
		{
			if (item == null)
				throw new NullPointerException();
			makeDataMutable();
			this.data.add(index, item);
			onChanged();
		}
		else
		{
			this.dataBuilder.addMessage(index, item);
		}
		return this;
	}

	public AppWallResp$Builder addData(AdItem$Builder builder)
	{
		if (this.dataBuilder == null)
		{
			makeDataMutable();
			this.data.add(builder.build());
			onChanged();
		}
		else
		{
			this.dataBuilder.addMessage(builder.build());
		}
		return this;
	}

	public AppWallResp$Builder addData(int index, AdItem$Builder builder)
	{
		if (this.dataBuilder == null)
		{
			makeDataMutable();
			this.data.add(index, builder.build());
			onChanged();
		}
		else
		{
			this.dataBuilder.addMessage(index, builder.build());
		}
		return this;
	}

	public AppWallResp$Builder addAllData(Iterable<? extends AdItem> values)
	{
		if (this.dataBuilder == null)
		{
			makeDataMutable();
			AbstractMessageLite.Builder.addAll(values, this.data);
			onChanged();
		}
		else
		{
			this.dataBuilder.addAllMessages(values);
		}
		return this;
	}

	public AppWallResp$Builder clearData()
	{
		if (this.dataBuilder == null)
		{
			this.data = Collections.emptyList();
			this.fieldBits &= -17;
			onChanged();
		}
		else
		{
			this.dataBuilder.clear();
		}
		return this;
	}

	public AppWallResp$Builder removeData(int index)
	{
		if (this.dataBuilder == null)
		{
			makeDataMutable();
			this.data.remove(index);
			onChanged();
		}
		else
		{
			this.dataBuilder.remove(index);
		}
		return this;
	}

	/**
	 * Calling this, addDataBuilder or getDataBuilderList switches data to nested-builder mode for
	 * good.
	 */
	public AdItem$Builder getDataBuilder(int index)
	{
		return dataFieldBuilder().getBuilder(index);
	}

	public AdItemOrBuilder getDataOrBuilder(int index)
	{
		if (this.dataBuilder == null)
			return this.data.get(index);
		return this.dataBuilder.getMessageOrBuilder(index);
	}

	public List<? extends AdItemOrBuilder> getDataOrBuilderList()
	{
		if (this.dataBuilder != null)
			return this.dataBuilder.getMessageOrBuilderList();
		return Collections.unmodifiableList(this.data);
	}

	public AdItem$Builder addDataBuilder()
	{
		return dataFieldBuilder().addBuilder(AdItem.getDefaultInstance());
	}

	public AdItem$Builder addDataBuilder(int index)
	{
		return dataFieldBuilder().addBuilder(index, AdItem.getDefaultInstance());
	}

	public List<AdItem$Builder> getDataBuilderList()
	{
		return dataFieldBuilder().getBuilderList();
	}

	private RepeatedFieldBuilderV3<AdItem, AdItem$Builder, AdItemOrBuilder> dataFieldBuilder()
	{
		if (this.dataBuilder == null)
		{
			// The ownership flag tells the nested builder whether it may change the handed-over
			// list in place or must copy it first; getParentForChildren lets edits in child
			// builders reach this builder.
			this.dataBuilder = new RepeatedFieldBuilderV3<>(this.data, (this.fieldBits & 0x10) == 16, getParentForChildren(), isClean());
			// Setting the list to null makes sure no plain-mode path reads the old list after the
			// switch.
			this.data = null;
		}
		return this.dataBuilder;
	}

	public final AppWallResp$Builder setUnknownFields(UnknownFieldSet unknownFields)
	{
		// Delegates to the proto3 variant of the superclass method.
		return super.setUnknownFieldsProto3(unknownFields);
	}

	public final AppWallResp$Builder mergeUnknownFields(UnknownFieldSet unknownFields)
	{
		return super.mergeUnknownFields(unknownFields);
	}
}
