package com.normetix.business.live.model.viewmodel;

/** A live type (MOBILE_LIVE, PUSH_STREAM_LIVE, PULL_STREAM_LIVE) on the edit screen. */
public class LiveTypeSelectItemViewModel {
    public String type;
    public String name;
    public boolean isSelected;
}
