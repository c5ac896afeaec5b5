/*
 * Runs uploads through CloudServiceTool under Robolectric, signed in by default, and checks what
 * AliYunOssUtil.UploadFileListener delivers against the objects AppHost's server records. A
 * Recorder collects each callback's values. The test waits on its done flag, then compares the
 * URL, the progress and the thread with the file written beforehand. The second test uses the
 * signed-out application to see the upload refused before any parameters are issued.
 */
package com.normetix.business.cloudservice;

import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.JsonObject;
import com.normetix.business.cloudservice.tool.CloudServiceTool;
import com.normetix.common.utils.AliYun.AliYunOssUtil;
import com.normetix.host.AppHost;
import com.normetix.host.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Uploads through CloudServiceTool, AliYunOssUtil and the OSS SDK to the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.SignedIn.class)
public class CloudServiceToolTest {
    @Test
    public void uploadLocalFile_storesTheObject_reportsProgressAndTheMediaId() throws Exception {
        File video = new File(AppHost.app().getCacheDir(), "clip.mp4");
        byte[] content = new byte[200 * 1024];
        for (int i = 0; i < content.length; i++) {
            // Multiplying by 31 and wrapping to a byte gives a varied pattern, so a shifted or
            // truncated upload fails the array compare below. For example, i = 9 gives 279, which
            // is stored as 23.
            content[i] = (byte) (i * 31);
        }
        Files.write(video.toPath(), content);
        Recorder recorder = new Recorder();
        CloudServiceTool.getDefault().uploadLocalFile("video", video.getPath(), false, recorder);
        // The callbacks arrive asynchronously, so waitFor polls until onSuccess or onFailure has
        // set done.
        AppHost.waitFor(() -> recorder.done);

        assertNull(recorder.failure);
        // This stays true only if every progress and success callback ran on the main looper.
        assertTrue(recorder.onMainThread);
        // The last progress report must cover the whole file of 204800 bytes.
        assertEquals(content.length, recorder.lastProgress);
        assertTrue(recorder.url, recorder.url.startsWith(AppHost.server().baseUrl() + "normetix/video/") && recorder.url.endsWith(".mp4"));
        try (InputStream in = new URL(recorder.url).openStream()) {
            assertArrayEquals(content, in.readAllBytes());
        }
        assertFalse(recorder.privateMediaId.isEmpty());
        // The server's newest OSS object record must name user 1, the signed-in user.
        assertEquals(1, last(AppHost.server().data("ossObjects")).get("userId").getAsInt());
    }

    @Test
    @Config(application = HostApp.class)
    public void aGuestGetsNoUploadParameters() throws Exception {
        File image = new File(AppHost.app().getCacheDir(), "photo.gif");
        Files.write(image.toPath(), new byte[]{1});
        Recorder recorder = new Recorder();
        CloudServiceTool.getDefault().uploadImage(image.getPath(), recorder);
        AppHost.waitFor(() -> recorder.done);
        assertNull(recorder.url);
        // The refusal arrives as a ClientException whose message asks the user to log in first,
        // and the assertion prints that message if it fails.
        assertTrue(recorder.clientFailure.getMessage(), recorder.clientFailure.getMessage().contains("请先登录"));
    }

    private static JsonObject last(List<JsonObject> rows) {
        // This holds the list's own lock so that the size read and the get agree.
        synchronized (rows) {
            return rows.get(rows.size() - 1);
        }
    }

    private static class Recorder implements AliYunOssUtil.UploadFileListener {
        /**
         * The field is volatile so that waitFor's polling sees the write, whichever thread makes
         * it.
         */
        volatile boolean done;
        /**
         * It starts true and is ANDed in each progress and success callback, so a single off-main
         * call turns it false for good. onFailure does not check the thread.
         */
        boolean onMainThread = true;
        long lastProgress;
        String url;
        String privateMediaId;
        ServiceException failure;
        ClientException clientFailure;

        @Override
        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
            lastProgress = currentSize;
        }

        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result, String url, String privateMediaId) {
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
            this.url = url;
            this.privateMediaId = privateMediaId;
            done = true;
        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
            failure = serviceException;
            clientFailure = clientException;
            done = true;
        }
    }
}
