/*
 * Mutable holder of the parameters for one config request: app code, version name and code,
 * language, package name and timestamp. Setters and getters only store and read fields, with no
 * checks. An instance is what ConfigService.fetchConfig and observeConfig take.
 */
package app.lanvilia.remoteconfig;

final class ConfigRequest {
    private String appCode;
    private String appVersion;
    private String language;
    private String packageName;
    /**
     * Boxed types, so timestamp and version code stay null until they are set.
     */
    private Long timestamp;
    private Integer versionCode;

    ConfigRequest() {
    }

   String getAppCode() {
      return this.appCode;
   }

   void setVersionCode(Integer versionCode) {
      this.versionCode = versionCode;
   }

   void setTimestamp(Long timestamp) {
      this.timestamp = timestamp;
   }

   void setAppCode(String appCode) {
      this.appCode = appCode;
   }

   String getAppVersion() {
      return this.appVersion;
   }

   void setAppVersion(String appVersion) {
      this.appVersion = appVersion;
   }

   void setPackageName(String packageName) {
      this.packageName = packageName;
   }

   void setLanguage(String language) {
      this.language = language;
   }

   String getPackageName() {
      return this.packageName;
   }

   String getLanguage() {
      return this.language;
   }

   Integer getVersionCode() {
      return this.versionCode;
   }

   Long getTimestamp() {
      return this.timestamp;
   }
}
