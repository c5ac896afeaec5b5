/*
 * Works as one shared instance holding one interactor and one main-thread Handler. Both
 * uploadImage overloads lead to uploadLocalFile. That method sends the user id and file type,
 * receives an UploadParamsViewModel, and builds a fresh AliYunOssUtil from it for that one file.
 * The caller's listener is wrapped so that progress, success and failure from the OSS client are
 * re-posted to the main looper. If the parameter request itself fails, the listener is called
 * directly on the subscriber's thread, with a null request and a ClientException wrapping the
 * error. Voice recognition only reports an error to the listener stored by
 * setRecognizeVoiceListener.
 */
package com.normetix.business.cloudservice.tool;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.normetix.base.application.NormetixApp;
import com.normetix.business.cloudservice.interactor.CloudServiceInteracor;
import com.normetix.business.cloudservice.interactor.impl.CloudServiceInteracorImpl;
import com.normetix.business.cloudservice.model.reqmodel.UploadParamsRequestModel;
import com.normetix.common.utils.AliYun.AliYunOssUtil;


/**
 * Uploads local files to the app's OSS bucket: asks the server for the upload parameters
 * (credentials, bucket, object path and name, callback), then puts the file through
 * AliYunOssUtil. The listener hears back on the main thread, since its callers update their
 * screens from it.
 */
public class CloudServiceTool {
    /**
     * Created on the first getDefault() call. The second null check inside the lock covers a
     * thread that waited while another thread created it.
     */
    private static CloudServiceTool tool;

    private final CloudServiceInteracor interactor =
            new CloudServiceInteracorImpl(NormetixApp.getAppComponent().getRetrofit());
    /**
     * Bound to the main looper when the tool is built, so every posted task runs on the UI thread,
     * whichever thread the OSS client calls back on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single slot: setting a listener replaces the previous one, and the report goes to
     * whichever listener is set when the posted task runs.
     */
    private RecognizeVoiceListener recognizeVoiceListener;

    public interface RecognizeVoiceListener {
        void onResult(String result);

        void onError(String errorInfo);
    }

    public static CloudServiceTool getDefault() {
        if (tool == null) {
            synchronized (CloudServiceTool.class) {
                if (tool == null) {
                    tool = new CloudServiceTool();
                }
            }
        }
        return tool;
    }

    /**
     * This overload compresses the image before upload.
     */
    public void uploadImage(String path, AliYunOssUtil.UploadFileListener listener) {
        uploadImage(path, true, listener);
    }

    public void uploadImage(String path, boolean needCompress, AliYunOssUtil.UploadFileListener listener) {
        uploadLocalFile("image", path, needCompress, listener);
    }

    /**
     * @param fileType what the file is ("image", "video"); the server chooses the object path by it
     */
    public void uploadLocalFile(String fileType, String path, boolean needCompress, AliYunOssUtil.UploadFileListener listener) {
        // The request names the user and the file type. The server answers the credentials and the
        // object's bucket, path and name.
        UploadParamsRequestModel requestModel = new UploadParamsRequestModel();
        requestModel.userId = NormetixApp.getAppComponent().getUserInfo().getUserId();
        requestModel.fileType = fileType;
        // A new OSS client is built from each answer and used for exactly one file, so the
        // credentials from one request are not reused for the next upload.
        interactor.getUploadParam(requestModel).subscribe(params -> new AliYunOssUtil.Builder()
                        .setContext(NormetixApp.getAppComponent().getApplication())
                        .setHost(params.host)
                        .setAccessKey(params.accessKey)
                        .setAccessSecret(params.accessSecret)
                        .setSecurityToken(params.securityToken)
                        .setExpiration(params.expiration)
                        .setBucket(params.bucket)
                        .setPath(params.path)
                        .setFileName(params.fileName)
                        .setCallbackUrl(params.callbackUrl)
                        .setCallbackBody(params.callbackBody)
                        .setBucketUrl(params.bucketUrl)
                        .build()
                        .asyncUploadObjectFromLocalFile(path, needCompress, onMainThread(listener)),
                throwable -> listener.onFailure(null, new ClientException(throwable.getMessage(), throwable), null));
    }

    /**
     * Decorates the caller's listener. Each call is posted rather than run at once, so it reaches
     * the caller later, in posting order, and outside the SDK's callback.
     */
    private AliYunOssUtil.UploadFileListener onMainThread(AliYunOssUtil.UploadFileListener listener) {
        return new AliYunOssUtil.UploadFileListener() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                mainHandler.post(() -> listener.onProgress(request, currentSize, totalSize));
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String url, String privateMediaId) {
                mainHandler.post(() -> listener.onSuccess(request, result, url, privateMediaId));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                mainHandler.post(() -> listener.onFailure(request, clientException, serviceException));
            }
        };
    }

    /**
     * Speech recognition has no engine in this app: the listener set after this call hears that
     * it is not available.
     */
    public void recognizeVoice(Activity activity) {
        // The activity argument is unused. The null check skips the report when no listener is set
        // by the time the task runs.
        mainHandler.post(() -> {
            if (recognizeVoiceListener != null) {
                recognizeVoiceListener.onError("语音识别在此不可用");
            }
        });
    }

    /**
     * The singleton holds this listener strongly until another one, or null, replaces it.
     */
    public void setRecognizeVoiceListener(RecognizeVoiceListener recognizeVoiceListener) {
        this.recognizeVoiceListener = recognizeVoiceListener;
    }
}
