/* Stand-in for the app-update library's update bean. */
package com.vector.update_app;

public class UpdateAppBean {
    String update, newVersion, apkFileUrl, updateLog, dialogTitle;
    boolean constraint;

    public UpdateAppBean setUpdate(String update) {
        this.update = update;
        return this;
    }

    public UpdateAppBean setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public UpdateAppBean setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    public UpdateAppBean setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }

    public UpdateAppBean setUpdateDefDialogTitle(String title) {
        this.dialogTitle = title;
        return this;
    }

    public UpdateAppBean setConstraint(boolean constraint) {
        this.constraint = constraint;
        return this;
    }

    /** "Yes" means there is a newer version. */
    boolean isUpdate() {
        return "Yes".equals(update);
    }

    @Override
    public String toString() {
        return "UpdateAppBean{update=" + update + ", newVersion=" + newVersion + ", apk=" + apkFileUrl + ", constraint=" + constraint + "}";
    }
}
