package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;

/**
 * Base of the "new version available" dialog of the UpdatePlugin replacement: UpdateBuilder sets
 * update and shows create(activity); the subclass answers with one of the send methods.
 */
public abstract class CheckNotifier {
    protected Update update;
    private UpdateBuilder builder;

    public abstract Dialog create(Activity activity);

    public void setBuilder(UpdateBuilder builder) {
        this.builder = builder;
    }

    public void setUpdate(Update update) {
        this.update = update;
    }

    /** Downloads the new version; the install notifier is shown when it is done. */
    public void sendDownloadRequest() {
        builder.download(update);
    }

    /** Never offers this version again. */
    public void sendUserIgnore() {
        builder.ignore(update);
    }

    /** Not now: the version is offered again on the next check. */
    public void sendUserCancel() {
    }
}
