/* Stand-in for the app-update library's update bean. */
package com.vector.update_app;

public class e {
    String update, newVersion, apkFileUrl, updateLog, dialogTitle;
    boolean constraint;

    public e setUpdate(String update) {
        this.update = update;
        return this;
    }

    public e setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public e setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    public e setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }

    public e setUpdateDefDialogTitle(String title) {
        this.dialogTitle = title;
        return this;
    }

    public e setConstraint(boolean constraint) {
        this.constraint = constraint;
        return this;
    }

    /** "Yes" means there is a newer version. */
    boolean isUpdate() {
        return "Yes".equals(update);
    }

    @Override
    public String toString() {
        return "e{update=" + update + ", newVersion=" + newVersion + ", apk=" + apkFileUrl + ", constraint=" + constraint + "}";
    }
}
