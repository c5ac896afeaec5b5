package com.normetix.business.course.model.viewmodel;

import java.io.Serializable;

/**
 * A class's anti-cheating settings: whether several devices may study at once, the face
 * verification mode (0 none, 1 once a day, 2 on each entry, 3 per lesson), the study heartbeat
 * interval in seconds and whether lessons unlock in order.
 */
public class ClassAntiSpamSettingModel implements Serializable {
    public boolean allowMultiTerminal;
    public int faceVerificationMode;
    public int heartbeatInterval;
    public boolean isSequenceUnlock;
}
