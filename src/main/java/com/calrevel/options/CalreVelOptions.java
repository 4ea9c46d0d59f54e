/*
 * Holds startup settings built through a fluent builder. Each with... call turns on a flag, and
 * some also store an id or an object. build() then copies a subset of the builder's fields into
 * the public fields of a new options object. The constructor is package-private, so code outside
 * this package must go through Builder.build(). By default logging is on and everything else is
 * off, with empty ids and null objects.
 */
package com.calrevel.options;

public final class CalreVelOptions {
    public boolean isInitGad;
    public boolean isInitFAN;
    public boolean isInitCp;
    /**
     * Stays "" unless withAdMob is called. withAdMob(null) stores null here while still setting
     * isInitGad.
     */
    public String gadAppId;
    /**
     * Holds the same reference passed to withCp, so the caller and these options share one object.
     */
    public Object imageLoader;
    public boolean isEnableLogger;

    /**
     * Reads the builder's fields once, at build time. Later builder calls don't change options
     * that were already built.
     */
    CalreVelOptions(Builder builder) {
        this.isInitGad = builder.initGad;
        this.gadAppId = builder.gadAppId;
        this.isInitFAN = builder.initFAN;
        this.isInitCp = builder.initCp;
        this.imageLoader = builder.imageLoader;
        this.isEnableLogger = builder.isEnableLogger;
    }

    public static class Builder {
        boolean initGad = false;
        String gadAppId = "";
        boolean initFAN = false;
        /**
         * These flags and ids are recorded by the with... methods but never copied into
         * CalreVelOptions, so setting them has no effect on the built options.
         */
        private boolean initVungle = false;
        private String vungleAppId = "";
        private String vunglePlacementId = "";
        private boolean initIronSource = false;
        private String ironSourceAppKey = "";
        private boolean initAppLovin = false;
        private boolean initMoPub = false;
        private String moPubAdUnitId = "";
        private boolean initDU = false;
        private String duId = "";
        private boolean initSMAX = false;
        private Object smaxObject = null;
        private boolean initYouAppi = false;
        private String youAppiKey = "";
        boolean initCp = false;
        Object imageLoader = null;
        /**
         * Defaults to true, so logging stays on unless enableLogger(false) is called.
         */
        boolean isEnableLogger = true;

        public CalreVelOptions.Builder enableLogger(boolean isEnableLogger){
            this.isEnableLogger = isEnableLogger;
            return this;
        }

        /**
         * Sets the flag and the id together. If it is called more than once, the last id wins.
         */
        public CalreVelOptions.Builder withAdMob(String adMobAppId) {
            initGad = true;
            gadAppId = adMobAppId;
            return this;
        }

        public CalreVelOptions.Builder withFAN() {
            initFAN = true;
            return this;
        }

        public CalreVelOptions.Builder withAppLovin() {
            initAppLovin = true;
            return this;
        }

        public CalreVelOptions.Builder withDU(String duId) {
            initDU = true;
            this.duId = duId;
            return this;
        }

        public CalreVelOptions.Builder withSMAX(Object smaxObject) {
            initSMAX = true;
            this.smaxObject = smaxObject;
            return this;
        }

        public CalreVelOptions.Builder withYouAppi(String applicationId) {
            initYouAppi = true;
            youAppiKey = applicationId;
            return this;
        }

        public CalreVelOptions.Builder withMoPub(String moPubAdUnitId) {
            initMoPub = true;
            this.moPubAdUnitId = moPubAdUnitId;
            return this;
        }

        /**
         * Sets initCp even when imageLoader is null, so isInitCp can be true with a null loader.
         */
        public CalreVelOptions.Builder withCp(Object imageLoader) {
            this.initCp = true;
            this.imageLoader = imageLoader;
            return this;
        }

        /**
         * Can be called repeatedly. Each call makes a new options object from the builder's
         * current state.
         */
        public CalreVelOptions build() {
            return new CalreVelOptions(this);
        }
    }
}
