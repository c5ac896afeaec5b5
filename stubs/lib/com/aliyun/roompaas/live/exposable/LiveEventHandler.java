/** Stand-in for the Aliyun live-room SDK's LiveEventHandler: player, pusher and live lifecycle events. */
package com.aliyun.roompaas.live.exposable;

import androidx.annotation.Nullable;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.roompaas.live.LiveEvent;
import com.aliyun.roompaas.live.exposable.event.LiveCommonEvent;

import java.util.Map;

public interface LiveEventHandler {

    void onPlayerDownloadSpeedChanged(long speed);

    void onPlayerVideoSizeChanged(int width, int height);

    void onPlayerCurrentPosition(long position);

    void onPlayerBufferedPosition(long position);

    void onPlayerEnd();

    void onPlayerError();

    void onPlayerError(ErrorInfo errorInfo);

    void onPlayerStatusChange(int status);

    void onLoadingBegin();

    void onLoadingProgress(int progress);

    void onLoadingEnd();

    void onRenderStart();

    void onPusherEvent(LiveEvent event);

    void onPusherEvent(LiveEvent event, @Nullable Map<String, Object> params);

    void onLiveCreated(LiveCommonEvent event);

    void onLiveStarted(LiveCommonEvent event);

    void onLiveStopped(LiveCommonEvent event);

    void onLiveStreamStarted(LiveCommonEvent event);

    void onLiveStreamStopped(LiveCommonEvent event);
}
