package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;

/**
 * Replacement for the Album media picker: Album.image(ctx) / Album.video(ctx) start a chain
 * (singleChoice or multipleChoice, camera, selectCount, columnCount, appName, widget, onResult)
 * and start() opens AlbumActivity, which lists the device's images or videos and hands the
 * chosen files to the onResult Action. A back press ends it without a result.
 */
public class Album {
    final Context context;
    final boolean video;
    boolean multiple;
    boolean camera;
    int selectCount = Integer.MAX_VALUE;
    String appName;
    Widget widget;
    Action<ArrayList<AlbumFile>> result;

    private Album(Context context, boolean video) {
        this.context = context;
        this.video = video;
    }

    public static Album image(Context context) {
        return new Album(context, false);
    }

    public static Album video(Context context) {
        return new Album(context, true);
    }

    public Album singleChoice() {
        multiple = false;
        return this;
    }

    public Album multipleChoice() {
        multiple = true;
        return this;
    }

    /** Offers taking a new photo or video from the picker. */
    public Album camera(boolean camera) {
        this.camera = camera;
        return this;
    }

    /** Most files that can be chosen (multiple choice). */
    public Album selectCount(int selectCount) {
        this.selectCount = selectCount;
        return this;
    }

    /** Kept for the caller; the picker shows one file per row. */
    public Album columnCount(int columnCount) {
        return this;
    }

    /** Names the folder new photos and videos taken from the picker are saved in. */
    public Album appName(String appName) {
        this.appName = appName;
        return this;
    }

    public Album widget(Widget widget) {
        this.widget = widget;
        return this;
    }

    public Album onResult(Action<ArrayList<AlbumFile>> result) {
        this.result = result;
        return this;
    }

    public void start() {
        AlbumActivity.request = this;
        Intent intent = new Intent(context, AlbumActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
