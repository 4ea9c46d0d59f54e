/*
 * Collects the settings for a MatrixNativeAdDialog; each setter stores one value and returns this,
 * for chaining. build hands the whole builder to the dialog, which keeps a reference to it. The
 * header, body and ad fields are read while the dialog is set up. The two action listeners are
 * read from here on every click, so replacing them after build still takes effect.
 */
package com.calrevel.nativead.dialog;

import android.content.Context;
import android.text.Spanned;

import com.calrevel.nativead.MatrixNativeAd;
import com.calrevel.nativead.MatrixNativeAdViewListener;

public class MatrixNativeAdDialog$Builder {

	Context context;
	int headerIcon;
	int headerBackgroundColor;
	int bodyIcon;
	int headerTitleColor;
	Spanned spannedBodyContent;
	String headerTitle;
	String bodyContent;
	MatrixNativeAd.Builder adOptionsBuilder;
	MatrixNativeAdViewListener adViewListener;
	MatrixNativeAdDialog$OnActionCloseListener actionCloseListener;
	MatrixNativeAdDialog$OnActionEnterListener actionEnterListener;

	public MatrixNativeAdDialog$Builder(Context context) {
		this.context = context;
	}

	/**
	 * Construction inflates the layout and, when ad options are set, starts loading the ad at
	 * once. Configure everything else before calling this.
	 */
	public MatrixNativeAdDialog build() {
		return new MatrixNativeAdDialog(this);
	}

	public MatrixNativeAdDialog$Builder setActionCloseListener(MatrixNativeAdDialog$OnActionCloseListener actionCloseListener) {
		this.actionCloseListener = actionCloseListener;
		return this;
	}

	public MatrixNativeAdDialog$Builder setActionEnterListener(MatrixNativeAdDialog$OnActionEnterListener actionEnterListener) {
		this.actionEnterListener = actionEnterListener;
		return this;
	}

	public MatrixNativeAdDialog$Builder setAdViewListener(MatrixNativeAdViewListener adViewListener) {
		this.adViewListener = adViewListener;
		return this;
	}

	public MatrixNativeAdDialog$Builder setBodyContent(Spanned spannedBodyContent) {
		this.spannedBodyContent = spannedBodyContent;
		return this;
	}

	/**
	 * If both body overloads are used, the dialog shows this String and ignores the Spanned value.
	 */
	public MatrixNativeAdDialog$Builder setBodyContent(String bodyContent) {
		this.bodyContent = bodyContent;
		return this;
	}

	public MatrixNativeAdDialog$Builder setBodyIcon(int bodyIcon) {
		this.bodyIcon = bodyIcon;
		return this;
	}

	public MatrixNativeAdDialog$Builder setHeaderBackgroundColor(int headerBackgroundColor) {
		this.headerBackgroundColor = headerBackgroundColor;
		return this;
	}

	public MatrixNativeAdDialog$Builder setHeaderIcon(int headerIcon) {
		this.headerIcon = headerIcon;
		return this;
	}

	public MatrixNativeAdDialog$Builder setHeaderTitle(String headerTitle) {
		this.headerTitle = headerTitle;
		return this;
	}

	public MatrixNativeAdDialog$Builder setHeaderTitleColor(int headerTitleColor) {
		this.headerTitleColor = headerTitleColor;
		return this;
	}

	/**
	 * Without this, the dialog is built with no native ad. setUpDialog attaches the placeholder
	 * view and adViewListener to this builder before building the ad from it.
	 */
	public MatrixNativeAdDialog$Builder setMatrixAdOptions(MatrixNativeAd.Builder adOptionsBuilder) {
		this.adOptionsBuilder = adOptionsBuilder;
		return this;
	}
}
