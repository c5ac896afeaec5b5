/** Stand-in for the Aliyun live-room SDK's dingpaas SceneGetLiveDetailRsp: a live-detail answer (type only here). */
package com.alibaba.dingpaas.scenelive;

public class SceneGetLiveDetailRsp {
}
