/** Stand-in for the Aliyun live-room SDK's RoomEngine: no live service is reachable here, so its calls answer through their error path. */
package com.aliyun.roompaas.biz;

import com.aliyun.roompaas.biz.exposable.RoomSceneLive;
import com.aliyun.roompaas.biz.exposable.model.Result;

public class RoomEngine {

    /** The error text every stand-in call that would need the live service reports. */
    public static final String NOT_AVAILABLE = "直播服务在此不可用";

    private static final RoomEngine INSTANCE = new RoomEngine();

    public static RoomEngine getInstance() {
        return INSTANCE;
    }

    /**
     * The scene handle itself is available; each of its requests reports NOT_AVAILABLE.
     */
    public Result<RoomSceneLive> getRoomSceneLive() {
        Result<RoomSceneLive> result = new Result<>();
        result.success = true;
        result.value = (liveId, callback) -> callback.onError(NOT_AVAILABLE);
        return result;
    }
}
