/*
 * Uploads a local file to Alibaba Cloud OSS and reports progress, success and failure to an
 * UploadFileListener. The Builder gathers credentials and upload settings, and build() creates the
 * OSS client and parses privateMediaId out of callbackBody. An upload first derives the object key
 * from path, fileName and the file's extension. Lowercase jpg, jpeg and png files can be
 * compressed by ImageUtil first, and the original file is sent if compression fails.
 * uploadFileAsync then adds the callback parameters and starts the asynchronous put. On success
 * the listener gets bucketUrl plus the object key.
 */
package com.normetix.common.utils.AliYun;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.normetix.common.utils.ImageUtil;

import java.io.File;
import java.util.HashMap;

import top.zibin.luban.OnCompressListener;

public class AliYunOssUtil {
    /**
     * Created once in the constructor and shared by every upload from this instance.
     */
    private OSS oss;
    private String host;
    private String bucket;
    private String path;
    private String fileName;
    /**
     * Set by each asyncUploadObjectFromLocalFile call and read again by getImageAliYunPath when an
     * upload succeeds, so it holds the key from the latest call.
     */
    private String aliYunFileCompletePath;
    private String accessKey;
    private String accessSecret;
    private String securityToken;
    private String expiration;
    private String callbackUrl;
    private String callbackBody;

    /**
     * Stays "" when callbackBody has no "p=" parameter.
     */
    private String privateMediaId = "";
    private String bucketUrl;

    /**
     * Chooses credentials by the token: a null or empty securityToken uses the plain key and
     * secret, and any other value uses the token provider with its expiration. Only host and oss
     * are set here; bucket, path and the callback fields stay null unless build() copies them in.
     */
    public AliYunOssUtil(Context context,
                         String host,
                         String accessKey,
                         String accessSecret,
                         String securityToken,
                         String expiration) {

        OSSCredentialProvider credentialProvider;
        if (TextUtils.isEmpty(securityToken)) {
            credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKey, accessSecret);
        } else {
            credentialProvider = new AliYunCredcentialProvider(accessKey, accessSecret, securityToken, expiration);
        }


        //自定义ossClient
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSSLog.enableLog(); // 开启日志，方便调试

        this.host = host;
        oss = new OSSClient(context, host, credentialProvider, conf);
    }

    /**
     * Each setter stores one value and returns the same Builder so calls can be chained. build()
     * needs a non-null callbackBody because it splits it.
     */
    public static class Builder {
        private Context context;
        private String host;
        private String bucket;
        private String path;
        private String fileName;
        private String accessKey;
        private String accessSecret;
        private String securityToken;
        private String expiration;
        private String callbackUrl;
        private String callbackBody;
        private String bucketUrl;

        public Builder setExpiration(String expiration) {
            this.expiration = expiration;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setAccessKey(String accessKey) {
            this.accessKey = accessKey;
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setBucket(String bucket) {
            this.bucket = bucket;
            return this;
        }

        public Builder setAccessSecret(String accessSecret) {
            this.accessSecret = accessSecret;
            return this;
        }

        public Builder setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
            return this;
        }

        public Builder setCallbackUrl(String callbackUrl) {
            this.callbackUrl = callbackUrl;
            return this;
        }

        public Builder setCallbackBody(String callbackBody) {
            this.callbackBody = callbackBody;
            return this;
        }

        public Builder setBucketUrl(String bucketUrl) {
            this.bucketUrl = bucketUrl;
            return this;
        }

        public AliYunOssUtil build() {
            // The credentials go through the constructor, which builds the client. The upload
            // settings are then written straight into the private fields, which the nested class
            // can reach.
            AliYunOssUtil aliYunOssUtil = new AliYunOssUtil(this.context, this.host, this.accessKey, this.accessSecret, this.securityToken, this.expiration);
            aliYunOssUtil.bucket = this.bucket;
            aliYunOssUtil.path = this.path;
            aliYunOssUtil.fileName = this.fileName;
            aliYunOssUtil.callbackUrl = this.callbackUrl;
            aliYunOssUtil.callbackBody = this.callbackBody;
            aliYunOssUtil.bucketUrl = this.bucketUrl;

            // Takes the value of the first "p=" parameter, e.g. "a=1&p=42&c=3" gives "42". replace
            // removes every "p=" in that parameter, not just the leading one.
            String[] callbackBodyArr = this.callbackBody.split("&");
            if (callbackBodyArr.length > 0) {
                for (String param : callbackBodyArr) {
                    if (param.startsWith("p=")) {
                        aliYunOssUtil.privateMediaId = param.replace("p=", "");
                        break;
                    }
                }
            }

            return aliYunOssUtil;
        }
    }

    /**
     * Progress may be reported many times per upload. onSuccess and onFailure come from the OSS
     * completion callback, and either exception in onFailure may be null.
     */
    public interface UploadFileListener {
        void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize);

        void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult, String aliYunFilePath, String privateMediaId);

        void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException);
    }

    /**
     * Compression is on by default for this overload.
     */
    public void asyncUploadObjectFromLocalFile(String localImagePath, UploadFileListener uploadFileListener) {
        asyncUploadObjectFromLocalFile(localImagePath, true, uploadFileListener);
    }

    public void asyncUploadObjectFromLocalFile(String localPath, boolean needCompressImg, UploadFileListener uploadFileListener) {
        // The extension is the text after the last dot in the file's name. With no dot it defaults
        // to "jpg".
        String[] localPathArray = new File(localPath).getName().split("\\.");
        // Only the file name is split, not the whole path. "a.b.png" gives "png". "photo" and
        // "photo." both give the default "jpg" because split drops trailing empty parts.
        // ".nomedia" gives "nomedia".
        String fileExtension = "jpg";
        if (localPathArray.length > 1) {
            fileExtension = localPathArray[localPathArray.length - 1];
        }
        // For example, path "img/7", fileName "abc" and extension "png" give the key
        // "img/7/abc.png". The original extension is kept even when a compressed file is uploaded.
        aliYunFileCompletePath = this.path + "/" + this.fileName + "." + fileExtension;
        // The match is case-sensitive, so "PNG" or "JPG" files are uploaded as they are without
        // compression.
        if ((fileExtension.equals("jpg") || fileExtension.equals("jpeg") || fileExtension.equals("png")) && needCompressImg) {
            ImageUtil.compressImage(localPath, new OnCompressListener() {
                @Override
                public void onStart() {
                    // 压缩开始前调用
                }

                // The compressed file is uploaded under the same key computed above.
                @Override
                public void onSuccess(File file) {
                    // 压缩成功后调用，上传压缩后的图片文件
                    uploadFileAsync(new PutObjectRequest(bucket, aliYunFileCompletePath, file.getAbsolutePath()), uploadFileListener);
                }

                @Override
                public void onError(Throwable e) {
                    // 压缩失败时上传原文件
                    uploadFileAsync(new PutObjectRequest(bucket, aliYunFileCompletePath, localPath), uploadFileListener);
                }
            });
        } else {
            // Non-image files, and images when needCompressImg is false, go up unchanged.
            uploadFileAsync(new PutObjectRequest(bucket, aliYunFileCompletePath, localPath), uploadFileListener);
        }
    }

    /**
     * Adds the callback parameters and a progress forwarder to the request, then hands it to the
     * client. The method returns at once, and the outcome arrives through the OSS callbacks.
     */
    private void uploadFileAsync(PutObjectRequest putObjectRequest, UploadFileListener uploadFileListener) {
        // 添加回调参数
        putObjectRequest.setCallbackParam(new HashMap<String, String>() {
            {
                // Values come from the Builder and may be null if it never set them.
                put("callbackUrl", callbackUrl);
                put("callbackBody", callbackBody);
            }
        });

        // 异步上传时可以设置进度回调
        putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                uploadFileListener.onProgress(putObjectRequest, currentSize, totalSize);
            }
        });
        oss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The reported path is read when the upload finishes, from the key field set by
                // the latest upload call.
                uploadFileListener.onSuccess(request, result, getImageAliYunPath(), privateMediaId);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                // The listener is told of every failure. The client exception's stack trace is
                // printed first, and both exceptions are passed on unchanged.
                uploadFileListener.onFailure(request, clientException, serviceException);
            }
        });
    }

    public String getImageAliYunPath() {
        // Nothing is put between the two parts, so bucketUrl must end with "/" when the key has no
        // leading slash, e.g. a base ending in "/" plus "img/7/abc.png".
        return this.bucketUrl + aliYunFileCompletePath;
    }

}
