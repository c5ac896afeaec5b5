/*
 * This screen takes a local video path and id from the launching extras and shows the video's
 * cover. If the video's smaller side exceeds 1080 pixels it compresses the video on a worker
 * thread, then uploads the video, and the cover image after that, through CloudServiceTool. The
 * location comes either from a location fix, after which listening stops, or from a three-level
 * region picker. Both sources fill the same province, city, region and location fields. The submit
 * button is enabled only when the title, a successful video upload and a location are all present.
 * That check is re-run from every source, and the presenter reports the post result back through
 * postVideoSuccess or postVideoFailed.
 */
package com.normetix.business.shortvideo.view;

import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.jzvd.Jzvd;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.normetix.annotation.apt.Extra;
import com.normetix.annotation.aspect.InjectComponent;
import com.normetix.aop.RouterConfig;
import com.normetix.api.ServerUrlUtil;
import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.cloudservice.tool.CloudServiceTool;
import com.normetix.business.databinding.ActivityVideoUploadBinding;
import com.normetix.business.profarmer.tool.ProFarmerTool;
import com.normetix.business.profarmer.tool.ProFarmerToolCallBack;
import com.normetix.business.shortvideo.presenter.VideoUploadPresenter;
import com.normetix.common.RxBus;
import com.normetix.common.utils.AliYun.AliYunOssUtil;
import com.normetix.common.utils.UIAction;
import com.normetix.common.utils.permission.PermissionTool;
import com.normetix.common.view.NormetixSimpleDialog;
import com.normetix.common.view.jdselector.ISelectAble;
import com.normetix.common.viewModel.VideoViewModel;
import com.normetix.service.LocationService;
import com.mabeijianxi.smallvideorecord2.DeviceUtils;
import com.mabeijianxi.smallvideorecord2.JianXiCamera;
import com.mabeijianxi.smallvideorecord2.LocalMediaCompress;
import com.mabeijianxi.smallvideorecord2.model.AutoVBRMode;
import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Acts as the title field's TextWatcher and as the presenter's view callback target, so the
 * presenter's results arrive in postVideoSuccess and postVideoFailed.
 */
public class VideoUploadActivity extends BaseActivity<ActivityVideoUploadBinding>
        implements TextWatcher, VideoUploadView {
    /**
     * Filled by injection; commitVideoInfo is its only caller here.
     */
    @Inject
    VideoUploadPresenter presenter;
    @Inject
    UserInfoModel userInfoModel;

    /**
     * Read by refreshView and videoCompress as the source file, and by the player once the upload
     * succeeds.
     */
    @Extra("extra_data")
    public String mediaPath; // 传入视频本地路径
    /**
     * Used to name the saved cover file and as the VIDEO_ID in the thumbnail queries.
     */
    @Extra("extra_id")
    public String mediaId; // 传入视频加载id

    /**
     * A non-empty value is one of the three conditions for enabling submit; either the location
     * fix or the region picker sets it.
     */
    private String location = "";

    /**
     * Set only by the video upload callbacks. It decides what tapping the cover does, which
     * back-dialog message is shown, and whether submit can be enabled.
     */
    private boolean isVideoUploadSuccess = false;

    /**
     * When true, onBackPressed skips the player check and the dialog and goes straight to the
     * default back behaviour. Only the two dialog confirm handlers set it.
     */
    private boolean isCloseActivity = false;

    /**
     * Written only by the MediaStore thumbnail queries; refreshView declares its own local of the
     * same name and does not read this field.
     */
    private String imagePath = "";

    private String uploadedVideoUrl = "";// 上传后获得的视频路径
    /**
     * Set by the cover upload callbacks, either to the returned URL or, on failure, to the
     * fallback URL from ServerUrlUtil.
     */
    private String uploadedImagePath = "";// 上传后视频封面

    /**
     * These three names are sent with the post. A fix fills regionName with the street, while the
     * picker fills it with the third-level name.
     */
    private String provinceName = "";
    private String cityName = "";
    private String regionName = "";
    /**
     * Holds province plus city only; it is shown in txtLoacation and copied into location.
     */
    private String serviceLocation = "";

    /**
     * Coordinates of the last usable fix.
     */
    private LatLng latLng;

    /**
     * The order matters: extras are bound before refreshView reads mediaPath, and the camera cache
     * path is set before any compression. refreshView starts the upload immediately, so the
     * listeners are attached while the upload may already be running.
     */
    @InjectComponent("ShortVideoComponent")
    @Override
    protected void onCreateSubView(Bundle savedInstanceState) {
        RouterConfig.bindLPRouter(this);
        RxBus.getDefault().register(this);

        setSupportActionBar(viewBinding.toolbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Toolbar elevation is set only on API 21 and above.
            getSupportActionBar().setElevation(1f);
        }
        initSmallVideo();
        initLocation();
        refreshView();
        viewBinding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitVideoInfo();
            }
        });
        viewBinding.txtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBackDialog();
            }
        });
        viewBinding.llayoutLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectLocation();
            }
        });
        viewBinding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a successful upload, tapping the cover starts playback through the
                // player's own start button. Otherwise it calls refreshView again, which
                // re-extracts the cover and restarts compression or upload. This happens whether
                // the previous upload failed or is still running.
                if (isVideoUploadSuccess) {
                    viewBinding.videoPlayer.startButton.performClick();
                } else {
                    viewBinding.txtUploadTips.setText(getString(R.string.toast_uploading));
                    refreshView();
                }
            }
        });
        viewBinding.edtVideoTitle.addTextChangedListener(this);
        // Submit starts disabled until checkInputInfoComplete finds all three inputs present.
        commitButtonEnable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_upload;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player and leaves the bus so that events stop reaching this destroyed
        // screen.
        Jzvd.releaseAllVideos();
        RxBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        if (isCloseActivity) {
            super.onBackPressed();
        } else {
            // When the player consumes the back press, playback is paused and the player hidden,
            // and the screen stays open instead of showing the exit dialog.
            if (Jzvd.backPress()) {
                Jzvd.goOnPlayOnPause();
                viewBinding.videoPlayer.setVisibility(View.GONE);
            } else {
                showBackDialog();
            }
        }
    }

    @Override
    protected void onStop() {
        // The service is null when location permission was never granted, hence the check.
        if (locationService != null) {
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
        super.onStop();
        // Closes the region picker dialog if it is showing.
        ProFarmerTool.getDefault().closeDialog();
    }

    /**
     * Reads the cover bitmap and dimensions from mediaPath, saves the cover as
     * video_cover_<mediaId>.jpeg, and then chooses between compressing and uploading directly.
     */
    private void refreshView() {
        VideoViewModel viewModel = com.normetix.common.utils.FileUtil.getVideoInfo(mediaPath);
        viewBinding.image.setImageBitmap(viewModel.videoCover);
        String fileName = "video_cover_" + mediaId + ".jpeg";
        File bitmapFile = com.normetix.common.utils.FileUtil.saveBitmap2file(this, viewModel.videoCover, fileName);
        String imagePath = "";
        // If saving fails, the path stays empty and that empty path goes to upload; the compress
        // branch ignores it and uses the compressor's own thumbnail.
        if (bitmapFile == null) {
            Timber.e("create file failed.");
        } else {
            Timber.e("create file succeed >>> " + bitmapFile.getAbsolutePath());
            imagePath = bitmapFile.getAbsolutePath();
        }
        // 视频最小高度在1080以上,进行压缩
        if (isMinHeightOver1080(viewModel.width, viewModel.height)) {
            videoCompress();
        } else {
            viewBinding.txtUploadTips.setText(getString(R.string.toast_uploading));
            upload(mediaPath, imagePath);
        }
    }

    /**
     * 压缩视频
     */
    private void videoCompress() {
        // Takes the thumbnail at time 1, uses auto-bitrate H.264, 15 fps and scale 1.5.
        LocalMediaConfig config = new LocalMediaConfig.Buidler().setVideoPath(mediaPath).captureThumbnailsTime(1)
                .doH264Compress(new AutoVBRMode()) // 可自动设置码率
                .setFramerate(15).setScale(1.5f).build();
        // startCompress blocks, so it runs on a new thread. Only the UI updates and the upload
        // call go back to the main thread, and they use the compressed video and thumbnail paths.
        Thread thread = new Thread(() -> {
            runOnUiThread(() -> viewBinding.txtUploadTips.setText(getString(R.string.toast_uploading)));
            OnlyCompressOverBean onlyCompressOverBean = new LocalMediaCompress(config).startCompress();
            runOnUiThread(() -> {
                viewBinding.txtUploadTips.setText(getString(R.string.toast_uploading));
                upload(onlyCompressOverBean.getVideoPath(), onlyCompressOverBean.getPicPath());
            });
        });
        thread.start();
    }

    /**
     * 上传视频和视频封面图片
     */
    private void upload(String videoPath, String imagePath) {
        // Only the video is uploaded here; the cover upload is chained from the video's success
        // callback.
        this.uploadVideo(videoPath, imagePath);
    }

    /**
     * 上传视频封面图片
     */
    private void uploadImage(String imagePath) {
        // The progress text stays up until either callback dismisses it.
        showProgressText("正在生成封面图...", false);
        CloudServiceTool.getDefault().uploadImage(imagePath, new AliYunOssUtil.UploadFileListener() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String url, String showUrl) {
                dismissProgressText();
                uploadedImagePath = url;
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException localException,
                    ServiceException serviceException) {
                dismissProgressText();
                // The fallback keeps a non-empty cover URL for the post even when the image upload
                // fails.
                uploadedImagePath = ServerUrlUtil.getUploadVideoThumbFailedImgUrl();
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
    }

    /**
     * 上传视频
     */
    private void uploadVideo(String videoPath, String imagePath) {
        // UI changes in these callbacks are posted onto views so they run on the main thread.
        CloudServiceTool.getDefault().uploadLocalFile("video", videoPath, false,
                new AliYunOssUtil.UploadFileListener() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result, String videoUrl,
                            String showUrl) {
                        // Both fields are set before the UI post, but the submit check only runs
                        // inside the delayed runnable below.
                        isVideoUploadSuccess = true;
                        uploadedVideoUrl = videoUrl;
                        viewBinding.rlayoutFinish.post(() -> {
                            viewBinding.progressBarLoading.setVisibility(View.GONE);
                            viewBinding.rlayoutFinish.setVisibility(View.VISIBLE);
                            viewBinding.imageFinish.setImageDrawable(getResources().getDrawable(R.drawable.ic_tick_green));
                            viewBinding.txtUploadTips.setText(getString(R.string.label_upload_complete));
                            viewBinding.videoPlayer.setVisibility(View.VISIBLE);
                            // The player is set up with the original mediaPath, even when a
                            // compressed copy was the one uploaded.
                            viewBinding.videoPlayer.setUp(mediaPath, "", 0);
                            // 1.5s后切换为播放按钮
                            viewBinding.rlayoutFinish.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    viewBinding.rlayoutFinish.setVisibility(View.GONE);
                                    viewBinding.txtUploadTips.setVisibility(View.GONE);
                                    viewBinding.imagePlay.setVisibility(View.VISIBLE);

                                    checkInputInfoComplete();
                                    uploadImage(imagePath);
                                }
                            }, 1500);
                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException localException,
                            ServiceException serviceException) {
                        // Clearing the flag makes the next cover tap re-run refreshView, and the
                        // shown tip asks the user to tap the video to retry.
                        isVideoUploadSuccess = false;
                        viewBinding.txtUploadTips.post(() -> {
                            // 失败
                            viewBinding.txtUploadTips.setText(getString(R.string.label_click_video_to_reupload));
                            viewBinding.progressBarLoading.setVisibility(View.GONE);
                            viewBinding.rlayoutFinish.setVisibility(View.VISIBLE);
                            viewBinding.imageFinish.setImageDrawable(getResources().getDrawable(R.drawable.shangchuanshibai));
                            viewBinding.txtProgress.setText("");
                            viewBinding.progressBarLoading.setProgress(0);
                            showHUD(getString(R.string.label_reupload_video), -1);
                        });
                    }

                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        // The fraction is rounded half-up to two places. For example, 1 of 3 bytes
                        // gives 0.33, shown as "33.0%".
                        BigDecimal bigDecimal = new BigDecimal(((double) currentSize / totalSize));
                        double result = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                        viewBinding.txtProgress.post(() -> {
                            String progress = String.valueOf(result * 100);
                            // A double times 100 can give a long value: 0.29 * 100 is
                            // 28.999999999999996, which is cut to "28.99".
                            if (progress.length() > 5) {
                                progress = progress.substring(0, 5);
                            }
                            viewBinding.txtProgress.setText(progress + "%");
                        });
                        // The bar gets the truncated integer percent, so 0.29 sets it to 28.
                        viewBinding.progressBarH.setProgress((int) (result * 100));
                    }
                });
    }

    /**
     * Shown after a successful post. It has only a confirm button, and confirming closes the
     * screen through the isCloseActivity path.
     */
    private void showDialog() {
        new NormetixSimpleDialog.Builder().setContext(this)
                .setMessage(getResources().getString(R.string.hint_video_upload_tips))
                .isShowCancelBtn(false)
                .setOnDialogActionListener(new NormetixSimpleDialog.OnDiaglogActionListener() {

                    @Override
                    public void onConfirm() {
                        isCloseActivity = true;
                        onBackPressed();
                    }

                    @Override
                    public void onCancel() {
                    }

                }).show();
    }

    /**
     * The message depends on whether the video is already uploaded. Confirming sets
     * isCloseActivity and calls onBackPressed again, which now reaches the default back behaviour.
     */
    private void showBackDialog() {
        String contentMessage;
        if (isVideoUploadSuccess) {
            contentMessage = getString(R.string.dialog_exit_when_video_upload_success);
        } else {
            contentMessage = getString(R.string.dialog_exit_before_video_uploaded);
        }
        new NormetixSimpleDialog.Builder().setContext(this)
                .setMessage(contentMessage)
                .setOnDialogActionListener(new NormetixSimpleDialog.OnDiaglogActionListener() {
                    @Override
                    public void onConfirm() {
                        isCloseActivity = true;
                        onBackPressed();
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Every title edit re-evaluates whether submit can be enabled.
     */
    @Override
    public void afterTextChanged(Editable s) {
        checkInputInfoComplete();
    }

    // 提交视频信息
    private void commitVideoInfo() {
        // Guards against submitting while any of the three conditions is unmet.
        if (!viewBinding.btnSubmit.isEnabled()) {
            return;
        }
        showProgressText(getString(R.string.toast_submiting), true);
        // Sends the current field values; the outcome comes back through postVideoSuccess or
        // postVideoFailed.
        presenter.postVideoThread(viewBinding.edtVideoTitle.getText().toString(), provinceName, cityName,
                regionName, uploadedVideoUrl, uploadedImagePath);
    }

    /**
     * Changes the background together with the enabled state so the button looks disabled as well
     * as being disabled.
     */
    private void commitButtonEnable(Boolean enable) {
        viewBinding.btnSubmit.setEnabled(enable);
        if (enable) {
            viewBinding.btnSubmit.setBackground(getResources().getDrawable(R.drawable.normetix_btn_primary_color_bg_8r));
        } else {
            viewBinding.btnSubmit.setBackground(getResources().getDrawable(R.drawable.normetix_btn_disable_normal_8r));
        }
    }

    // 全部输入框是否填写完成
    private void checkInputInfoComplete() {
        // Called on title edits, after upload completion, after a location fix and after a picker
        // selection. All three conditions must hold.
        if (!TextUtils.isEmpty(viewBinding.edtVideoTitle.getText().toString())
                && isVideoUploadSuccess && !TextUtils.isEmpty(location)) {
            // Example: title typed and upload done, but no fix and no picker selection yet, so
            // location is empty and the button stays disabled.
            commitButtonEnable(true);
        } else {
            commitButtonEnable(false);
        }
    }

    /**
     * Stays null until permission is granted and startLocation runs.
     */
    private LocationService locationService;
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null results, results of loc type 167, and results without an address string are
            // skipped, so listening goes on until a usable fix arrives.
            if (location == null || location.getLocType() == 167) {
                return;
            }
            if (TextUtils.isEmpty(location.getAddrStr())){
                return;
            }
            provinceName = location.getProvince();
            cityName = location.getCity();
            // The street, not a district, becomes the region name for the post.
            regionName = location.getStreet();
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            serviceLocation = provinceName + cityName;
            viewBinding.txtLoacation.setText(serviceLocation);
            // Written through the outer reference because the parameter named location hides the
            // field.
            VideoUploadActivity.this.location = serviceLocation;
            checkInputInfoComplete();
            // Listening stops after the first usable fix.
            locationService.stop();
        }
    };

    /**
     * Location starts only when permission is granted. When it is denied or limited, a toast is
     * shown and the user must use the region picker instead.
     */
    private void initLocation() {
        PermissionTool.requestLocationPermission(this, new PermissionTool.PermissionToolListner() {
            @Override
            public void permissionGranted() {
                startLocation();
            }

            @Override
            public void permissionDenied() {
                UIAction.showToast(VideoUploadActivity.this, getString(R.string.toast_no_permission_location_failed));
            }

            @Override
            public void permissionLimited() {
                UIAction.showToast(VideoUploadActivity.this, getString(R.string.toast_no_permission_location_failed));
            }
        });
    }

    /**
     * A new service is created on each call. The listener is registered before start so that the
     * first fix reaches it.
     */
    private void startLocation() {
        locationService = new LocationService(getApplicationContext());
        // 注册监听
        locationService.registerListener(mListener);
        locationService.setLocationOption(locationService.getOption());
        locationService.start();
    }

    /**
     * 选择三级行政区名称
     */
    public void selectLocation() {
        // onSelect assumes at least three entries, read as province, city and region at indices 0,
        // 1 and 2. A selection here replaces any earlier fix values.
        ProFarmerTool.getDefault().showNGLocationList(this, getString(R.string.title_region), new ProFarmerToolCallBack() {
            @Override
            public void failure(String message) {
                showToast(message);
            }

            @Override
            public void onSelect(List<ISelectAble> iSelectAbleList) {
                provinceName = iSelectAbleList.get(0).getName();
                cityName = iSelectAbleList.get(1).getName();
                regionName = iSelectAbleList.get(2).getName();
                serviceLocation = provinceName + cityName;
                location = serviceLocation;
                viewBinding.txtLoacation.setText(serviceLocation);
                checkInputInfoComplete();
            }
        });
    }

    @Override
    public void postVideoSuccess() {
        // The progress text from commitVideoInfo is dismissed before the confirm-only dialog
        // appears.
        dismissProgressText();
        showDialog();
    }

    @Override
    public void postVideoFailed(String errorMsg) {
        // The screen stays open with its inputs intact, so the user can submit again.
        dismissProgressText();
        showHUD(errorMsg, -1);
    }

    /**
     * 获取视频缩略图
     */
    private void getLocalExternalThumbnail() {
        // Queries external thumbnails whose VIDEO_ID equals mediaId and stores the first row's
        // DATA path in imagePath. If there is no row, it falls back to the internal store.
        String[] projection = { MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID };
        Cursor thumbCursor = getContentResolver().query(
                MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                projection,
                MediaStore.Video.Thumbnails.VIDEO_ID + "=?", new String[] { mediaId },
                null);
        if (thumbCursor != null) {
            if (thumbCursor.moveToFirst()) {
                imagePath = thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                thumbCursor.close();
            } else {
                getLocalInternalThumbnail();
            }
        }
    }

    /**
     * 获取视频缩略图
     */
    private void getLocalInternalThumbnail() {
        // Same query against the internal store; if there is no matching row, imagePath keeps its
        // previous value.
        String[] projection = { MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID };
        Cursor thumbCursor = getContentResolver().query(
                MediaStore.Video.Thumbnails.INTERNAL_CONTENT_URI,
                projection,
                MediaStore.Video.Thumbnails.VIDEO_ID + "=?", new String[] { mediaId },
                null);
        if (thumbCursor != null && thumbCursor.moveToFirst()) {
            imagePath = thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
            thumbCursor.close();
        }
    }

    /**
     * 初始化：设置短视频的相关参数等
     */
    private void initSmallVideo() {
        // 设置拍摄视频缓存路径
        File dcimFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // On devices where DeviceUtils.isZte() is true and DCIM does not exist, the external
        // storage root in the path is replaced with "sdcard-ext". Every other case uses DCIM
        // directly with the "/mabeijianxi/" suffix.
        if (DeviceUtils.isZte()) {
            if (dcimFile.exists()) {
                JianXiCamera.setVideoCachePath(dcimFile + "/mabeijianxi/");
            } else {
                JianXiCamera.setVideoCachePath(dcimFile.getPath()
                        .replace(Environment.getExternalStorageDirectory().getPath(), "sdcard-ext") + "/mabeijianxi/");
            }
        } else {
            JianXiCamera.setVideoCachePath(dcimFile + "/mabeijianxi/");
        }
        // 初始化参数
        JianXiCamera.initialize(false, null);
    }

    /**
     * 视频最小高度在1080以上
     * 
     * @param width  视频宽
     * @param height 视频高
     * @return true:大于1080  false：不能压缩
     */
    private boolean isMinHeightOver1080(long width, long height) {
        // The smaller side decides. For 2160x3840, width 2160 is over 1080, so it returns true.
        // For 1080x1920, width 1080 is not over 1080, so it returns false. A square 1200x1200
        // takes the else branch and returns true.
        boolean isOver = true;
        if (width > height) {
            if (height <= 1080) {
                isOver = false;
            }
        } else {
            if (width <= 1080) {
                isOver = false;
            }
        }
        return isOver;
    }
}
