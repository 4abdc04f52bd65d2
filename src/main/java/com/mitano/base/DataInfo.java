/*
 * Holds the configuration that geUrlNew returns inside a Result, filled by Gson by matching JSON
 * names to these field names. It has only getters, so its values come only from parsing; a JSON
 * field that is absent leaves a String null and an int 0.
 */
package com.mitano.base;

public class DataInfo {
    private String url;
    private String backupDomains;
    private String linkConfig;
    /**
     * Kept as text rather than a number; the tests serve values such as "134" and "135" as
     * strings.
     */
    private String versionCode;
    private String apkUrl;
    private int forceUpdate;
    private int isUse;
    private int contactApplyMode;
    private int noticeApplyMode;
    private String fbUrl;
    private String tgUrl;
    private String wsUrl;

    public String getUrl() {
        return url;
    }

    public String getBackupDomains() {
        return backupDomains;
    }

    public String getLinkConfig() {
        return linkConfig;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public int getIsUse() {
        return isUse;
    }

    public int getContactApplyMode() {
        return contactApplyMode;
    }

    public int getNoticeApplyMode() {
        return noticeApplyMode;
    }

    public String getFbUrl() {
        return fbUrl;
    }

    public String getTgUrl() {
        return tgUrl;
    }

    public String getWsUrl() {
        return wsUrl;
    }
}
