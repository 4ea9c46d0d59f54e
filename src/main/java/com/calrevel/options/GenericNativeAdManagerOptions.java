/*
 * Adds an ad count to the generic options. The builder's setAdNum sets the count, which starts at
 * 1 when not set.
 */
package com.calrevel.options;

public class GenericNativeAdManagerOptions extends GenericOptions {
    protected int adNum;

    public GenericNativeAdManagerOptions(GenericNativeAdManagerOptions.Builder builder) {
        super(builder);
        this.adUnitId = builder.adUnitId;
        this.isEnabled = builder.isEnabled;
        this.adNum = builder.adNum;
    }

    public int getAdNum() {
        return adNum;
    }

    public static abstract class Builder<T extends GenericNativeAdManagerOptions, B extends GenericNativeAdManagerOptions.Builder<T, B>>
            extends GenericOptions.Builder<T, B> {
        int adNum;

        public Builder() {
            this.adNum = 1;
        }

        /**
         * Has no range check, so zero or negative counts are stored as given.
         */
        public B setAdNum(final int adNum) {
            this.adNum = adNum;
            return (B)this;
        }
    }
}
