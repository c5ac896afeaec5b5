package com.normetix.business.course.tool;

import com.normetix.business.course.model.viewmodel.ClassAntiSpamSettingModel;

/**
 * Receives a class's anti-spam setting (a default one when loading failed).
 */
public interface ClassAntiSpamConfigurationContract {
    void callback(ClassAntiSpamSettingModel model);
}
