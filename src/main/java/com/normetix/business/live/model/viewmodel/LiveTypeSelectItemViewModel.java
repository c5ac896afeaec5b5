package com.normetix.business.live.model.viewmodel;

/**
 * A live type offered on the edit screen: MOBILE_LIVE, PUSH_STREAM_LIVE or PULL_STREAM_LIVE, and
 * its name.
 */
public class LiveTypeSelectItemViewModel {
    public String type;
    public String name;
    public boolean isSelected;
}
