/*
 * Base for ad option objects built with a self-typed builder. The setters return the concrete
 * builder type through an unchecked cast, so chained calls keep the subclass type, and each
 * subclass supplies build(). The constructor copies adUnitId and isEnabled. hasMediaView starts
 * false and changes only through setHasMediaView.
 */
package com.calrevel.options;

public class GenericOptions<B extends GenericOptions.Builder> {
    protected String adUnitId;
    protected boolean isEnabled;
    protected boolean hasMediaView;

    public GenericOptions(final B builder) {
        this.adUnitId = builder.adUnitId;
        this.isEnabled = builder.isEnabled;
    }

    public String getAdUnitId() {
        return this.adUnitId;
    }

    public boolean isEnabled() {
        return this.isEnabled;
    }

    public boolean isHasMediaView() {
        return this.hasMediaView;
    }

    public void setHasMediaView(final boolean hasMediaView) {
        this.hasMediaView = hasMediaView;
    }

    public static abstract class Builder<T extends GenericOptions, B extends GenericOptions.Builder> {
        protected boolean isEnabled;
        protected String adUnitId;

        /**
         * Defaults to disabled with an empty unit id.
         */
        public Builder() {
            this.isEnabled = false;
            this.adUnitId = "";
        }

        public B setEnabled(final boolean isEnabled) {
            this.isEnabled = isEnabled;
            return (B)this;
        }

        public B setAdUnitId(final String adUnitId) {
            this.adUnitId = adUnitId;
            return (B)this;
        }

        public abstract T build();
    }
}
