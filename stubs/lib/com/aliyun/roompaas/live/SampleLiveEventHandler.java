/** Stand-in for the Aliyun live-room SDK's SampleLiveEventHandler: every live event ignored unless overridden. */
package com.aliyun.roompaas.live;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.roompaas.live.exposable.LiveEventHandler;
import com.aliyun.roompaas.live.exposable.event.LiveCommonEvent;

import java.util.Map;

public class SampleLiveEventHandler implements LiveEventHandler {

    @Override
    public void onPlayerDownloadSpeedChanged(long speed) {
    }

    @Override
    public void onPlayerVideoSizeChanged(int width, int height) {
    }

    @Override
    public void onPlayerCurrentPosition(long position) {
    }

    @Override
    public void onPlayerBufferedPosition(long position) {
    }

    @Override
    public void onPlayerEnd() {
    }

    @Override
    public void onPlayerError() {
    }

    @Override
    public void onPlayerError(ErrorInfo errorInfo) {
    }

    @Override
    public void onPlayerStatusChange(int status) {
    }

    @Override
    public void onLoadingBegin() {
    }

    @Override
    public void onLoadingProgress(int progress) {
    }

    @Override
    public void onLoadingEnd() {
    }

    @Override
    public void onRenderStart() {
    }

    @Override
    public void onPusherEvent(LiveEvent event) {
    }

    @Override
    public void onPusherEvent(LiveEvent event, Map<String, Object> params) {
    }

    @Override
    public void onLiveCreated(LiveCommonEvent event) {
    }

    @Override
    public void onLiveStarted(LiveCommonEvent event) {
    }

    @Override
    public void onLiveStopped(LiveCommonEvent event) {
    }

    @Override
    public void onLiveStreamStarted(LiveCommonEvent event) {
    }

    @Override
    public void onLiveStreamStopped(LiveCommonEvent event) {
    }
}
