/*
 * Wraps the standard JiaoZi player and forwards its state changes to an optional listener. Each
 * override calls the parent method first and only then notifies the listener, so the listener sees
 * the player already in its new state. With no listener set, the player behaves like its parent.
 * Of the seven control visibilities, only the bottom controls' value is passed on.
 */
package com.normetix.common.view.jzvd;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The app's inline video player: the standard JiaoZi player that also reports its play states
 * (and whether its controls are shown) to a listener.
 */
public class NormetixVideoPlayer extends JzvdStd {
    /**
     * May stay null; every callback checks it first.
     */
    private OnPlayStateChangeListener onPlayStateChangeListener;

    public interface OnPlayStateChangeListener {
        void preparing();

        void prepared();

        void playing();

        void pause();

        void playingError();

        void autoComplete();

        /** @param visible the visibility (View.VISIBLE ...) of the bottom controls */
        void controllerVisibilityChanged(int visible);
    }

    public NormetixVideoPlayer(Context context) {
        super(context);
    }

    public NormetixVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPlayStateChangeListener(OnPlayStateChangeListener listener) {
        this.onPlayStateChangeListener = listener;
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        if (onPlayStateChangeListener != null) {
            onPlayStateChangeListener.preparing();
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        if (onPlayStateChangeListener != null) {
            onPlayStateChangeListener.prepared();
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (onPlayStateChangeListener != null) {
            onPlayStateChangeListener.playing();
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (onPlayStateChangeListener != null) {
            onPlayStateChangeListener.pause();
        }
    }

    @Override
    public void onStateError() {
        super.onStateError();
        if (onPlayStateChangeListener != null) {
            onPlayStateChangeListener.playingError();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (onPlayStateChangeListener != null) {
            onPlayStateChangeListener.autoComplete();
        }
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, posterImg, bottomPro, retryLayout);
        if (onPlayStateChangeListener != null) {
            // Called on every visibility update, including ones that leave the bottom controls
            // unchanged, so the listener can see repeated values.
            onPlayStateChangeListener.controllerVisibilityChanged(bottomCon);
        }
    }
}
