package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;

/**
 * Base of the "install the downloaded version" dialog of the UpdatePlugin replacement:
 * UpdateBuilder sets update and the downloaded file and shows create(activity); the subclass
 * answers with one of the send methods.
 */
public abstract class InstallNotifier {
    protected Update update;
    protected File file;
    private UpdateBuilder builder;

    public abstract Dialog create(Activity activity);

    public void setBuilder(UpdateBuilder builder) {
        this.builder = builder;
    }

    public void setUpdate(Update update, File file) {
        this.update = update;
        this.file = file;
    }

    /** Opens the system installer on the downloaded file and lets go of the update. */
    public void sendToInstall() {
        builder.install(file);
        update = null;
    }

    /** Never offers this version again. */
    public void sendCheckIgnore() {
        builder.ignore(update);
    }

    /** Not now: the downloaded file is kept and offered again on the next check. */
    public void sendUserCancel() {
    }
}
