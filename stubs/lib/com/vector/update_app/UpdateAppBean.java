/* Stand-in for com.vector.update_app (not served by any registry): only the members this app calls, written from its callers. */
package com.vector.update_app;

/** The server's answer to an update check: {"update": "Yes"|"No", "new_version", "apk_file_url", "update_log"}. */
public class UpdateAppBean {

    private final String update;
    private final String newVersion;
    private final String apkFileUrl;
    private final String updateLog;

    UpdateAppBean(String update, String newVersion, String apkFileUrl, String updateLog) {
        this.update = update;
        this.newVersion = newVersion;
        this.apkFileUrl = apkFileUrl;
        this.updateLog = updateLog;
    }

    public String getNewVersion() {
        return newVersion;
    }

    /** Whether the server offers a newer version. */
    boolean isUpdate() {
        return "Yes".equalsIgnoreCase(update);
    }
}
