package org.lzh.framework.updatepluginlib.model;

/**
 * Update model of the UpdatePlugin replacement, read with Gson from the check URL's JSON:
 * {versionCode, versionName, updateContent, downloadUrl, forced, ignore}.
 */
public class Update {
    private int versionCode;
    private String versionName;
    private String updateContent;
    private String downloadUrl;
    private boolean forced;
    private boolean ignore;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /** A forced update can't be declined. */
    public boolean isForced() {
        return forced;
    }

    /** The user may choose never to be offered this version again. */
    public boolean isIgnore() {
        return ignore;
    }
}
