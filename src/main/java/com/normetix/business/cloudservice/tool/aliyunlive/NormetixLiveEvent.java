/*
 * String keys for the live stop, pause and resume events.
 */
package com.normetix.business.cloudservice.tool.aliyunlive;

public interface NormetixLiveEvent {
    String NORMETIX_LIVE_STOP = "normetix_live_stop";
    String LIVE_PAUSE = "live_pause";
    String LIVE_RESUME = "live_resume";
}
