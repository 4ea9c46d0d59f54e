/*
 * Accumulates a totalBlock int and an ordered AdItem list, then yields an OfferWallResp through
 * build or buildPartial. The list starts as a plain List and switches for good to dataBuilder_ the
 * first time getDataFieldBuilder runs, which happens when any per-element builder accessor is
 * called. Every list method therefore branches on whether dataBuilder_ is null. In plain-list mode
 * the list is copy-on-write: it may be shared with another message until ensureDataIsMutable
 * copies it. The mergeFrom overloads for generic messages and for parsed streams both funnel into
 * mergeFrom(OfferWallResp).
 */
package com.obrario.appkit.model;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


/**
 * Builder for OfferWallResp: an int totalBlock plus a repeated AdItem list held either as
 * a plain list or, once builder access is asked for, in dataBuilder_, never both.
 */
public final class OfferWallResp$Builder extends GeneratedMessageV3.Builder<OfferWallResp$Builder> implements OfferWallRespOrBuilder {
	/**
	 * Only the bit with value 2 is used; masking with -3 clears it whenever data becomes shared,
	 * empty or read-only.
	 */
	private int bitFields;
	private int totalBlock;
	private List<AdItem> data;
	/**
	 * Once this is non-null, data is set to null and every list read and write goes through this
	 * field builder instead.
	 */
	private RepeatedFieldBuilderV3<AdItem, AdItem$Builder, AdItemOrBuilder> dataBuilder_;

	public static final Descriptors.Descriptor getDescriptor() {
		return Admodel.offerWallRespDescriptor;
	}

	@Override
	public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
		return Admodel.offerWallRespFieldAccessorTable.ensureFieldAccessorsInitialized(OfferWallResp.class, OfferWallResp$Builder.class);
	}

	OfferWallResp$Builder() {
		this.data = Collections.emptyList();
		this.maybeForceBuilderInitialization();
	}

	OfferWallResp$Builder(OfferWallResp.Parent parent) {
		super(parent);
		this.data = Collections.emptyList();
		this.maybeForceBuilderInitialization();
	}

	private void maybeForceBuilderInitialization() {
		// With alwaysUseFieldBuilders on, the field builder is created at construction, so the
		// plain-list branches are never taken.
		if (OfferWallResp.alwaysUseFieldBuilders) {
			this.getDataFieldBuilder();
		}

	}

	@Override
	public OfferWallResp$Builder clear() {
		super.clear();
		this.totalBlock = 0;
		if (this.dataBuilder_ == null) {
			this.data = Collections.emptyList();
			// Clearing bit 2 marks the shared empty list as not owned, so the next add copies it
			// into a fresh ArrayList first.
			this.bitFields &= -3;
		} else {
			this.dataBuilder_.clear();
		}

		return this;
	}

	@Override
	public Descriptors.Descriptor getDescriptorForType() {
		return Admodel.offerWallRespDescriptor;
	}

	@Override
	public OfferWallResp getDefaultInstanceForType() {
		return OfferWallResp.getDefaultInstance();
	}

	@Override
	public OfferWallResp build() {
		OfferWallResp result = buildPartial();
		// build differs from buildPartial only by this check, which turns an uninitialized result
		// into an exception.
		if (!result.isInitialized()) {
			throw newUninitializedMessageException(result);
		} else {
			return result;
		}
	}

	@Override
	public OfferWallResp buildPartial() {
		OfferWallResp result = new OfferWallResp(this);
		int fromBitFields = this.bitFields;
		result.totalBlock = this.totalBlock;
		if (this.dataBuilder_ == null) {
			// If this builder owns a mutable copy, the copy is wrapped read-only and shared with
			// the result. Clearing bit 2 makes any later edit copy again, so the built message
			// cannot change through this builder.
			if ((this.bitFields & 2) == 2) {
				this.data = Collections.unmodifiableList(this.data);
				this.bitFields &= -3;
			}

			result.data = this.data;
		} else {
			result.data = this.dataBuilder_.build();
		}

		result.bitFields = 0;
		this.onBuilt();
		return result;
	}

	@Override
	public OfferWallResp$Builder mergeFrom(Message other) {
		if (other instanceof OfferWallResp) {
			return this.mergeFrom((OfferWallResp)other);
		} else {
			super.mergeFrom(other);
			return this;
		}
	}

	public OfferWallResp$Builder mergeFrom(OfferWallResp other) {
		// Identity comparison: merging the default instance would add nothing, so the method
		// returns at once without calling onChanged.
		if (other == OfferWallResp.getDefaultInstance()) {
			return this;
		} else {
			// Zero counts as unset, so it never overwrites. For example, if this builder holds 5,
			// merging other=0 keeps 5, while merging other=7 gives 7.
			if (other.getTotalBlock() != 0) {
				this.setTotalBlock(other.getTotalBlock());
			}

			if (this.dataBuilder_ == null) {
				if (!other.data.isEmpty()) {
					// When this list is empty, other's list is shared rather than copied. Bit 2 is
					// cleared so that a later edit copies it and never mutates other's data.
					if (this.data.isEmpty()) {
						this.data = other.data;
						this.bitFields &= -3;
					} else {
						this.ensureDataIsMutable();
						this.data.addAll(other.data);
					}

					this.onChanged();
				}
			} else if (!other.data.isEmpty()) {
				// An empty field builder is dropped in favour of sharing other's list. It is
				// rebuilt only under alwaysUseFieldBuilders; otherwise the builder falls back to
				// plain-list mode.
				if (this.dataBuilder_.isEmpty()) {
					this.dataBuilder_.dispose();
					this.dataBuilder_ = null;
					this.data = other.data;
					this.bitFields &= -3;
					this.dataBuilder_ = OfferWallResp.alwaysUseFieldBuilders ? this.getDataFieldBuilder() : null;
				} else {
					this.dataBuilder_.addAllMessages(other.data);
				}
			}

			this.mergeUnknownFields(other.unknownFields);
			this.onChanged();
			return this;
		}
	}

	@Override
	public final boolean isInitialized() {
		return true;
	}

	@Override
	public OfferWallResp$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		OfferWallResp parsed = null;

		try {
			parsed = OfferWallResp.PARSER.parsePartialFrom(input, extensionRegistry);
		} catch (InvalidProtocolBufferException e) {
			// The partly parsed message is kept so that the finally block still merges whatever
			// was read before the error propagates.
			parsed = (OfferWallResp)e.getUnfinishedMessage();
			throw e.unwrapIOException();
		} finally {
			if (parsed != null) {
				this.mergeFrom(parsed);
			}

		}

		return this;
	}

	@Override
	public int getTotalBlock() {
		return this.totalBlock;
	}

	public OfferWallResp$Builder setTotalBlock(int value) {
		this.totalBlock = value;
		this.onChanged();
		return this;
	}

	public OfferWallResp$Builder clearTotalBlock() {
		this.totalBlock = 0;
		this.onChanged();
		return this;
	}

	private void ensureDataIsMutable() {
		// bit 2 marks that data already holds a private, mutable copy
		if ((this.bitFields & 2) != 2) {
			this.data = new ArrayList<>(this.data);
			this.bitFields |= 2;
		}

	}

	@Override
	public List<AdItem> getDataList() {
		// The plain list is wrapped read-only because it may be shared with a built or merged
		// message.
		return this.dataBuilder_ == null ? Collections.unmodifiableList(this.data) : this.dataBuilder_.getMessageList();
	}

	@Override
	public int getDataCount() {
		return this.dataBuilder_ == null ? this.data.size() : this.dataBuilder_.getCount();
	}

	@Override
	public AdItem getData(int index) {
		return this.dataBuilder_ == null ? this.data.get(index) : this.dataBuilder_.getMessage(index);
	}

	public OfferWallResp$Builder setData(int index, AdItem value) {
		if (this.dataBuilder_ == null) {
			// The null check runs before ensureDataIsMutable, so a rejected call leaves the list
			// neither changed nor copied.
			if (value == null) {
				throw new NullPointerException();
			}

			this.ensureDataIsMutable();
			this.data.set(index, value);
			this.onChanged();
		} else {
			this.dataBuilder_.setMessage(index, value);
		}

		return this;
	}

	public OfferWallResp$Builder setData(int index, AdItem$Builder builderForValue) {
		if (this.dataBuilder_ == null) {
			this.ensureDataIsMutable();
			this.data.set(index, builderForValue.build());
			this.onChanged();
		} else {
			this.dataBuilder_.setMessage(index, builderForValue.build());
		}

		return this;
	}

	public OfferWallResp$Builder addData(AdItem value) {
		if (this.dataBuilder_ == null) {
			if (value == null) {
				throw new NullPointerException();
			}

			this.ensureDataIsMutable();
			this.data.add(value);
			this.onChanged();
		} else {
			this.dataBuilder_.addMessage(value);
		}

		return this;
	}

	public OfferWallResp$Builder addData(int index, AdItem value) {
		if (this.dataBuilder_ == null) {
			if (value == null) {
				throw new NullPointerException();
			}

			this.ensureDataIsMutable();
			this.data.add(index, value);
			this.onChanged();
		} else {
			this.dataBuilder_.addMessage(index, value);
		}

		return this;
	}

	public OfferWallResp$Builder addData(AdItem$Builder builderForValue) {
		if (this.dataBuilder_ == null) {
			this.ensureDataIsMutable();
			this.data.add(builderForValue.build());
			this.onChanged();
		} else {
			this.dataBuilder_.addMessage(builderForValue.build());
		}

		return this;
	}

	public OfferWallResp$Builder addData(int index, AdItem$Builder builderForValue) {
		if (this.dataBuilder_ == null) {
			this.ensureDataIsMutable();
			this.data.add(index, builderForValue.build());
			this.onChanged();
		} else {
			this.dataBuilder_.addMessage(index, builderForValue.build());
		}

		return this;
	}

	public OfferWallResp$Builder addAllData(Iterable<? extends AdItem> values) {
		if (this.dataBuilder_ == null) {
			this.ensureDataIsMutable();
			// The list is made private first, so the values are appended to this builder's own
			// ArrayList and not to a list shared with another message.
			AbstractMessageLite.Builder.addAll(values, this.data);
			this.onChanged();
		} else {
			this.dataBuilder_.addAllMessages(values);
		}

		return this;
	}

	public OfferWallResp$Builder clearData() {
		if (this.dataBuilder_ == null) {
			// The list is replaced with the shared empty list rather than cleared in place,
			// because clearing in place could empty a list another message still holds.
			this.data = Collections.emptyList();
			this.bitFields &= -3;
			this.onChanged();
		} else {
			this.dataBuilder_.clear();
		}

		return this;
	}

	public OfferWallResp$Builder removeData(int index) {
		if (this.dataBuilder_ == null) {
			this.ensureDataIsMutable();
			this.data.remove(index);
			this.onChanged();
		} else {
			this.dataBuilder_.remove(index);
		}

		return this;
	}

	/**
	 * Calling this, like any builder accessor, switches the list into field-builder mode for the
	 * rest of this builder's life.
	 */
	public AdItem$Builder getDataBuilder(int index) {
		return this.getDataFieldBuilder().getBuilder(index);
	}

	@Override
	public AdItemOrBuilder getDataOrBuilder(int index) {
		return this.dataBuilder_ == null ? this.data.get(index)
				: this.dataBuilder_.getMessageOrBuilder(index);
	}

	@Override
	public List<? extends AdItemOrBuilder> getDataOrBuilderList() {
		return this.dataBuilder_ != null ? this.dataBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.data);
	}

	public AdItem$Builder addDataBuilder() {
		return this.getDataFieldBuilder().addBuilder(AdItem.getDefaultInstance());
	}

	public AdItem$Builder addDataBuilder(int index) {
		return this.getDataFieldBuilder().addBuilder(index, AdItem.getDefaultInstance());
	}

	public List<AdItem$Builder> getDataBuilderList() {
		return this.getDataFieldBuilder().getBuilderList();
	}

	private RepeatedFieldBuilderV3<AdItem, AdItem$Builder, AdItemOrBuilder> getDataFieldBuilder() {
		if (this.dataBuilder_ == null) {
			// The field builder takes over the current list. The second argument tells it whether
			// that list is already a private mutable copy (bit 2), so it knows whether it must
			// copy before editing.
			this.dataBuilder_ = new RepeatedFieldBuilderV3<>(this.data, (this.bitFields & 2) == 2, this.getParentForChildren(), this.isClean());
			// data is nulled so that no path can read a stale list; every accessor checks
			// dataBuilder_ first.
			this.data = null;
		}

		return this.dataBuilder_;
	}

	@Override
	public OfferWallResp$Builder setField(Descriptors.FieldDescriptor field, Object value) {
		return super.setField(field, value);
	}

	@Override
	public OfferWallResp$Builder clearField(Descriptors.FieldDescriptor field) {
		return super.clearField(field);
	}

	@Override
	public OfferWallResp$Builder clearOneof(Descriptors.OneofDescriptor oneof) {
		return super.clearOneof(oneof);
	}

	@Override
	public OfferWallResp$Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
		return super.setRepeatedField(field, index, value);
	}

	@Override
	public OfferWallResp$Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
		return super.addRepeatedField(field, value);
	}

	@Override
	public final OfferWallResp$Builder setUnknownFields(UnknownFieldSet unknownFields) {
		return super.setUnknownFieldsProto3(unknownFields);
	}

	@Override
	public final OfferWallResp$Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
		return super.mergeUnknownFields(unknownFields);
	}

	@Override
	public OfferWallResp$Builder clone() {
		return super.clone();
	}

}
