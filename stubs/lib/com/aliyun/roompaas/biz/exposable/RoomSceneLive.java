/** Stand-in for the Aliyun live-room SDK's RoomSceneLive: live-scene requests. */
package com.aliyun.roompaas.biz.exposable;

import com.alibaba.dingpaas.scenelive.SceneGetLiveDetailRsp;
import com.aliyun.roompaas.base.exposable.Callback;

public interface RoomSceneLive {

    void getLiveDetail(String liveId, Callback<SceneGetLiveDetailRsp> callback);
}
