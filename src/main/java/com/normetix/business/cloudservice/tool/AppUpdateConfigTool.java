package com.normetix.business.cloudservice.tool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.normetix.api.ServerUrlUtil;
import com.normetix.base.application.NormetixApp;
import com.normetix.business.cloudservice.view.AppInstallDialogCreator;
import com.normetix.business.cloudservice.view.AppUpdateDialogCreator;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;

/**
 * Checks the server for a newer app version and offers it with the app's update and install
 * dialogs.
 */
public class AppUpdateConfigTool {
    /** Where the server answers the newest version, relative to the server host. */
    public static final String UPDATE_CHECK_PATH = "app/update/check";

    /** Told when a newer version is offered. */
    public interface UpdateListener {
        void onNewVersion(Update update);
    }

    private UpdateListener updateListener;

    public static AppUpdateConfigTool newInstance() {
        return new AppUpdateConfigTool();
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * The dialogs need an activity: the given context when it is one, else the one in front (no
     * check without one). A manual check is offered the same way as the automatic one.
     */
    public void checkUpdate(Context context, boolean isManual) {
        Activity activity = context instanceof Activity ? (Activity) context : NormetixApp.getCurrentActivity();
        if (activity == null) {
            return;
        }
        UpdateBuilder.create(activity)
                .setUrl(ServerUrlUtil.getServerHost() + UPDATE_CHECK_PATH)
                .setCheckNotifier(new AppUpdateDialogCreator() {
                    @Override
                    public Dialog create(Activity activity) {
                        if (updateListener != null) {
                            updateListener.onNewVersion(update);
                        }
                        return super.create(activity);
                    }
                })
                .setInstallNotifier(new AppInstallDialogCreator())
                .check();
    }
}
