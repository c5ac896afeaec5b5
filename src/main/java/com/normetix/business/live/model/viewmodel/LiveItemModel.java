package com.normetix.business.live.model.viewmodel;

import java.io.Serializable;

/**
 * A live room: what the server keeps and the live screens pass along as an extra. Times are in
 * ms; deviceOrientation is 1 for portrait, 2 for landscape; liveType is MOBILE_LIVE,
 * PUSH_STREAM_LIVE or PULL_STREAM_LIVE.
 */
public class LiveItemModel implements Serializable {
    public int liveId;
    public String liveTitle;
    public String liveImage;
    public int deviceOrientation;
    /** The id of the room in the live-room SDK. */
    public String interactiveLiveId;
    public double hot;
    public long liveStartTime;
    public long liveEndTime;
    public String phone;
    public String livePushAddress;
    public String livePullAddress;
    public String liveType;
    public String normalPullAddress;
}
