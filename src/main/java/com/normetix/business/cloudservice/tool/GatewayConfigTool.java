package com.normetix.business.cloudservice.tool;

import com.normetix.base.application.NormetixApp;
import com.normetix.business.cloudservice.interactor.CloudServiceInteracor;
import com.normetix.business.cloudservice.interactor.impl.CloudServiceInteracorImpl;
import com.normetix.common.RxBus;

import timber.log.Timber;

/**
 * Loads switches the server keeps by gateway code.
 */
public class GatewayConfigTool {
    /** Gateway code of the grey-UI switch; its value is the saturation status (0 = normal colours). */
    public static final String GATEWAY_GREY_UI = "GREY_UI";

    private static GatewayConfigTool tool;

    private final CloudServiceInteracor interactor =
            new CloudServiceInteracorImpl(NormetixApp.getAppComponent().getRetrofit());

    public static GatewayConfigTool getDefault() {
        if (tool == null) {
            synchronized (GatewayConfigTool.class) {
                if (tool == null) {
                    tool = new GatewayConfigTool();
                }
            }
        }
        return tool;
    }

    /**
     * Posts the grey-UI status (Integer) under "grey_ui_config_event"; nothing is posted when
     * the switch cannot be loaded.
     */
    public void loadGeryUIConfig() {
        interactor.loadGatewayConfig(GATEWAY_GREY_UI).subscribe(model -> {
            if (model.isSuccess) {
                RxBus.getDefault().post("grey_ui_config_event", Integer.valueOf(model.message.trim()));
            }
        }, Timber::e);
    }
}
