/*
 * Screen for creating or editing a live room, built around one LiveItemModel that every handler
 * reads and writes. At creation it fills the form from the passed model and disables inputs unless
 * edit mode is on. It then asks the presenter for the live types and, for an existing room (liveId
 * > 0), for the room's details, which replace the model and refill the form. Type picks and time
 * changes arrive as RxBus events and are written into the model. Saving validates the form,
 * uploads a newly picked cover first when there is one, then asks the presenter to save, announces
 * the change on the bus and closes the screen shortly after success.
 */
package com.normetix.business.live.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.normetix.annotation.apt.Extra;
import com.normetix.annotation.aspect.InjectComponent;
import com.normetix.aop.RouterConfig;
import com.normetix.apt.LPRouter;
import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.cloudservice.tool.CloudServiceTool;
import com.normetix.business.databinding.ActivityLiveEditBinding;
import com.normetix.business.live.model.viewmodel.LiveItemModel;
import com.normetix.business.live.model.viewmodel.LiveTypeSelectItemViewModel;
import com.normetix.business.live.presenter.LiveEditPresenter;
import com.normetix.business.live.view.adapter.LiveTypeSelectItemAdapter;
import com.normetix.business.profarmer.tool.ProFarmerTool;
import com.normetix.business.profarmer.tool.ProFarmerToolCallBack;
import com.normetix.common.RxBus;
import com.normetix.common.utils.AliYun.AliYunOssUtil;
import com.normetix.common.utils.CopyUtil;
import com.normetix.common.utils.DateUtil;
import com.normetix.common.utils.GsonFactory;
import com.normetix.common.utils.ImageUtil;
import com.normetix.common.utils.TimeFormatUtil;
import com.normetix.common.utils.Utility;
import com.normetix.common.utils.permission.PermissionCallback;
import com.normetix.common.utils.permission.PermissionUITool;
import com.normetix.common.view.jdselector.ISelectAble;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class LiveEditActivity extends BaseActivity<ActivityLiveEditBinding> implements LiveEditView {

    /**
     * Room being shown, bound from the extra_data extra when bindLPRouter runs and replaced whole
     * when its details load. onCreateSubView reads its liveId directly, so it must be present.
     * Form handlers edit its fields in place, and save passes it on as it is.
     */
    @Extra("extra_data")
    public LiveItemModel liveItemModel;

    @Inject
    LiveEditPresenter presenter;

    /**
     * When false, the title, time, cover and orientation controls are disabled, save is hidden,
     * the page is titled as a new room and type-change events are ignored.
     */
    @Extra("extra_type")
    public boolean isEditMode;

    @Inject
    UserInfoModel userInfoModel;

    private LiveTypeSelectItemAdapter itemAdapter;

    /**
     * Local path of a cover picked in the album. It stays empty until the user picks one, and save
     * uses that emptiness to decide whether an upload must happen first.
     */
    private String liveCoverPath = "";
    //记录上次用户选中的直播平台名
    private String selectedPlatform = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_edit;
    }

    @InjectComponent("LiveComponent")
    @Override
    protected void onCreateSubView(Bundle savedInstanceState) {
        // Extras must be bound before anything below reads liveItemModel or isEditMode.
        RouterConfig.bindLPRouter(this);
        // Registration lets the live_type_selected and live_time_change subscribers receive
        // events; onDestroy undoes it.
        RxBus.getDefault().register(this);
        setPageTitle();
        initUI();
        initViewListener();
        initAdapter();
        if (!isEditMode) {
            disableUI();
        }
        // Types are always requested. Details are requested only for an existing room, and their
        // progress text is dismissed in loadLiveDetailSuccess or failed.
        presenter.loadLiveType();
        if (liveItemModel.liveId > 0) {
            showProgressText("获取直播间信息...", false);
            presenter.loadLiveDetail(liveItemModel.liveId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }

    /**
     * Only these views are disabled. Type changes are blocked separately, in onLiveTypeChange.
     */
    private void disableUI() {
        viewBinding.edtLiveTitle.setEnabled(false);
        viewBinding.txtLiveTime.setEnabled(false);
        viewBinding.rlayoutLiveImage.setEnabled(false);
        viewBinding.llayoutOrientation.setEnabled(false);
        viewBinding.btnSave.setVisibility(View.GONE);
    }

    /**
     * Fills the form from the current model. For an existing room it runs twice: once at creation
     * and again after the details load. Each run overwrites the model's phone with the login
     * phone.
     */
    private void initUI() {
        viewBinding.edtLiveTitle.setText(liveItemModel.liveTitle);
        setLiveTimeInUI();
        liveItemModel.phone = userInfoModel.getLoginPhone();
        viewBinding.txtAccount.setText(liveItemModel.phone);
        // Cover, addresses and type are applied only for a saved room. A new room keeps the
        // add-image prompt and gets its type from loadLiveTypeList.
        if (liveItemModel.liveId > 0) {
            //场景为编辑直播间信息
            setLiveImage(liveItemModel.liveImage);
            viewBinding.txtPushAddress.setText(liveItemModel.livePushAddress);
            viewBinding.txtDevicePullAddress.setText(liveItemModel.livePullAddress);
            setLiveType(liveItemModel.liveType);
        }
        setOrientationUi();
    }

    private void initViewListener() {
        // Each click handler does its work first and then reports the click to the analytics
        // tracker.
        viewBinding.btnSave.setOnClickListener(v -> {
            save();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        viewBinding.rlayoutLiveImage.setOnClickListener(v -> {
            permissionCheck();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        viewBinding.btnCopyPullAddress.setOnClickListener(v -> {
            copyAddress("pull");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        viewBinding.btnCopyPushAddress.setOnClickListener(v -> {
            copyAddress("push");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        viewBinding.llayoutOrientation.setOnClickListener(v -> {
            selectDeviceOrientation();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The time picker receives the whole model as extra_data. Its answer comes back through
        // the live_time_change event, not as an activity result.
        viewBinding.txtLiveTime.setOnClickListener(v -> {
            HashMap params = new HashMap();
            params.put("extra_data", liveItemModel);
            LPRouter.go(this, "live_time_select", params);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void selectDeviceOrientation() {
        ProFarmerTool.getDefault().showDeviceOrientationSelector(this, new ProFarmerToolCallBack() {
            @Override
            public void onSelect(List<ISelectAble> listSelectedItems) {
                // Only the first selected item counts. The name 竖屏 maps to 1 and any other name to
                // 2, which matches setOrientationUi.
                if (listSelectedItems.get(0).getName().equals("竖屏")) {
                    liveItemModel.deviceOrientation = 1;
                } else {
                    liveItemModel.deviceOrientation = 2;
                }
                setOrientationUi();
            }

            @Override
            public void failure(String error) {
                showToast(error);
            }
        });
    }

    private void setOrientationUi() {
        // Any value other than 1 is displayed as 横屏.
        viewBinding.txtOrientation.setText(liveItemModel.deviceOrientation == 1 ? "竖屏" : "横屏");
    }

    private void copyAddress(String addressType) {
        String addressName = "", address = "";
        // Any type other than "pull" copies the push address.
        if (addressType.equals("pull")) {
            address = liveItemModel.livePullAddress;
            addressName = "拉流地址";
        } else {
            address = liveItemModel.livePushAddress;
            addressName = "推流地址";
        }
        CopyUtil.copy(this, address);
        showToast(addressName + "已复制");
    }

    private void save() {
        // Checks run in order and stop at the first failure: a non-empty title, then a cover for a
        // new room (liveId 0), then a pull address when the type is PULL_STREAM_LIVE.
        if (TextUtils.isEmpty(viewBinding.edtLiveTitle.getText().toString())) {
            showToast("请输入直播间名称");
            return;
        }
        if (liveItemModel.liveId == 0 && TextUtils.isEmpty(liveCoverPath)) {
            showToast("请选择直播间封面图片");
            return;
        }
        // liveType is dereferenced here, so a type must already be set, either by the loaded
        // details or by loadLiveTypeList.
        if (liveItemModel.liveType.equals("PULL_STREAM_LIVE") && TextUtils.isEmpty(viewBinding.edtNormalPullAddress.getText().toString())) {
            showToast("选择拉流直播时，必须配置拉流地址");
            return;
        }
        // Form values are copied into the model only after every check passes, so a rejected save
        // leaves the model as it was.
        liveItemModel.liveTitle = viewBinding.edtLiveTitle.getText().toString();
        if (liveItemModel.liveType.equals("PULL_STREAM_LIVE")) {
            liveItemModel.normalPullAddress = viewBinding.edtNormalPullAddress.getText().toString();
        }
        // A new cover is uploaded first, so liveImage holds the remote path before saving; without
        // one (an edited room) the room is saved as it is.
        if (TextUtils.isEmpty(liveCoverPath)) {
            presenter.saveLiveInfo(liveItemModel);
        } else {
            uploadImage(liveCoverPath);
        }

    }

    private void uploadImage(String path) {
        // The progress text stays up across the upload and the save that follows it. Progress
        // callbacks are ignored.
        showProgressText(getString(R.string.toast_picture_uploading), false);
        CloudServiceTool.getDefault().uploadImage(path, false, new AliYunOssUtil.UploadFileListener() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String remotePath, String fileName) {
                // The remote path is written into liveImage before saving, so the saved model
                // points at the uploaded cover.
                liveItemModel.liveImage = remotePath;
                // A liveId of 0 shows the creating message; any other value shows the saving
                // message.
                LiveEditActivity.this.showProgressText(liveItemModel.liveId == 0 ? "正在创建直播间..." : "正在保存直播间信息...", false);
                presenter.saveLiveInfo(liveItemModel);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // An upload failure stops the flow here, and no save is attempted.
                dismissProgressText();
                showToast(getString(R.string.toast_action_failed));
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });
    }

    private void permissionCheck() {

        // Only a granted storage permission opens the picker. A refusal does nothing further.
        new PermissionUITool.Builder()
                .setActivity(this)
                .isStoragePermission()
                .setMessage("为了添加直播封面图片，" + getString(R.string.app_name) + "需要获取手机的存储权限")
                .setCallback(new PermissionCallback() {
                    @Override
                    public void granted() {
                        selectImage();
                    }

                    @Override
                    public void failed() {

                    }
                })
                .make();
    }

    private void selectImage() {

        Album.image(this) // Image selection.
                .singleChoice()
                .camera(true)
                .columnCount(3)
                .appName(getString(R.string.app_name))
                .widget(
                        Widget.newLightBuilder(this)
                                .title(getString(R.string.label_select_picture))
                                .statusBarColor(getResources().getColor(R.color.normetix_bg_content))
                                .toolBarColor(getResources().getColor(R.color.normetix_bg_content))
                                .mediaItemCheckSelector(getResources().getColor(R.color.normetix_bg_content), getResources().getColor(R.color.colorPrimary))
                                .bucketItemCheckSelector(getResources().getColor(R.color.normetix_text_color_title), getResources().getColor(R.color.colorPrimary))
                                .buttonStyle(Widget.ButtonStyle.newLightBuilder(this)
                                        .setButtonSelector(getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.colorPrimary))
                                        .build())
                                .build()
                )
                .onResult(result -> {
                    // Only the first returned path is kept. It becomes the pending cover and is
                    // previewed, but nothing is uploaded until save.
                    List<String> pathList = new ArrayList<>();
                    for (AlbumFile file : result) {
                        pathList.add(file.getPath());
                    }
                    liveCoverPath = pathList.get(0);
                    LiveEditActivity.this.setLiveImage(liveCoverPath);
                })
                .start();
    }

    private void initAdapter() {
        // The adapter receives isEditMode and gets its data later, in loadLiveTypeList. Items are
        // laid out in a row starting from the left.
        itemAdapter = new LiveTypeSelectItemAdapter(isEditMode);

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(LiveEditActivity.this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        viewBinding.recyclerViewLiveType.setLayoutManager(flexboxLayoutManager);
        viewBinding.recyclerViewLiveType.setAdapter(itemAdapter);
    }

    private void setPageTitle() {
        // Only edit mode decides the title; liveId is not consulted.
        setTitle((liveItemModel == null || !isEditMode) ? "新建直播" : "编辑直播");
    }

    /**
     * Stores the type in the model, shows the address rows that belong to it and marks it in the
     * adapter. An unrecognised type leaves the rows as they were but still updates the selection.
     */
    private void setLiveType(String liveType) {
        liveItemModel.liveType = liveType;
        Timber.e("_dev_tag >>> setLiveType = " + liveType);
        if (liveType.equals("MOBILE_LIVE")) {
            changeToPhoneLive();
        } else if (liveType.equals("PUSH_STREAM_LIVE")) {
            changeToDeviceLive();
        } else if (liveType.equals("PULL_STREAM_LIVE")) {
            changeToPullLive();
        }
        refreshAdapter(liveType);
    }

    private void changeToPhoneLive() {
        // The mobile type shows the device pull address and the push type shows the push address,
        // each only for a saved room (liveId > 0). The pull type always shows the editable pull
        // address instead.
        viewBinding.llayoutDevicePullAddress.setVisibility(liveItemModel.liveId > 0 ? View.VISIBLE : View.GONE);
        viewBinding.llayoutPushAddress.setVisibility(View.GONE);
        viewBinding.llayoutNormalPull.setVisibility(View.GONE);

    }

    private void changeToDeviceLive() {
        viewBinding.llayoutDevicePullAddress.setVisibility(View.GONE);
        viewBinding.llayoutPushAddress.setVisibility(liveItemModel.liveId > 0 ? View.VISIBLE : View.GONE);
        viewBinding.llayoutNormalPull.setVisibility(View.GONE);
    }

    private void changeToPullLive() {
        viewBinding.llayoutDevicePullAddress.setVisibility(View.GONE);
        viewBinding.llayoutPushAddress.setVisibility(View.GONE);
        viewBinding.llayoutNormalPull.setVisibility(View.VISIBLE);
    }

    private void setLiveTimeInUI() {
        // The time counts as unset only when both times are 0; if just one is zero, both are still
        // formatted.
        if (liveItemModel.liveStartTime == 0 && liveItemModel.liveEndTime == 0) {
            viewBinding.txtLiveTime.setText("请选择直播时间");
            viewBinding.txtLiveTime.setTextColor(getResources().getColor(R.color.normetix_text_color_placeholder));
        } else {
            String sTime = TimeFormatUtil.formatToYMDHSS(new Date(liveItemModel.liveStartTime));
            String eTime = TimeFormatUtil.formatToYMDHSS(new Date(liveItemModel.liveEndTime));
            String startTime = DateUtil.getDate(liveItemModel.liveStartTime);
            String endTime = DateUtil.getDate(liveItemModel.liveEndTime);
            Timber.e("_dev_tag >>> sTime = " + startTime + ", eTime = " + endTime);
            // Start and end are compared by calendar date. On the same day the text is that date
            // followed by start-end hours and minutes; otherwise both full times are joined by " ~
            // ".
            if (startTime.equals(endTime)) {
                viewBinding.txtLiveTime.setText(startTime + " " + TimeFormatUtil.formatToHM(new Date(liveItemModel.liveStartTime)) + "-" + TimeFormatUtil.formatToHM(new Date(liveItemModel.liveEndTime)));
            } else {
                viewBinding.txtLiveTime.setText(sTime + " ~ " + eTime);
            }
            viewBinding.txtLiveTime.setTextColor(getResources().getColor(R.color.normetix_text_color_gray));
        }
    }

    private void setLiveImage(String liveImagePath) {
        // Takes either a local path from the picker or a remote path from the model, then swaps
        // the add-image prompt for the image view.
        ImageUtil.showImage(LiveEditActivity.this, viewBinding.imageLive, liveImagePath);
        viewBinding.txtAddImage.setVisibility(View.GONE);
        viewBinding.imageLive.setVisibility(View.VISIBLE);
    }

    private void refreshAdapter(String liveType) {
        // The type is recorded even without an adapter. At creation initUI runs before
        // initAdapter, so for an existing room only selectedPlatform is set here, and
        // loadLiveTypeList applies it later.
        this.selectedPlatform = liveType;
        if (itemAdapter != null) {
            // Every flag is cleared first, so only items whose type matches end up selected.
            for (LiveTypeSelectItemViewModel model : itemAdapter.getData()) {
                model.isSelected = false;
                if (model.type.equals(liveType)) {
                    model.isSelected = true;
                }
            }
            itemAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("live_type_selected")
            }
    )
    public void onLiveTypeChange(String targetLiveType) {
        // Empty types are ignored, and so is every event outside edit mode.
        if (!TextUtils.isEmpty(targetLiveType) && isEditMode) {
            Timber.e("_dev_tag >>> targetLiveType = " + targetLiveType);
            setLiveType(targetLiveType);
        }
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("live_time_change")
            }
    )
    public void onLiveTimeChange(LiveItemModel targetLiveModel) {
        // Only the two times are copied from the event's model; the rest of the room is kept.
        if (targetLiveModel != null) {
            liveItemModel.liveStartTime = targetLiveModel.liveStartTime;
            liveItemModel.liveEndTime = targetLiveModel.liveEndTime;
            setLiveTimeInUI();
        }
    }

    @Override
    public void loadLiveDetailSuccess(LiveItemModel liveModel) {
        dismissProgressText();
        // The model object itself is replaced, so later handlers act on the loaded room. initUI
        // then refills the form and applies the room's type.
        liveItemModel = liveModel;
        Timber.e("_dev_tag >>> loadLiveDetailSuccess >>> " + GsonFactory.newGson().toJson(liveItemModel));
        initUI();
    }

    @Override
    public void saveLiveInfoSuccess() {
        dismissProgressText();
        showHUD("保存成功", 1);
        // Listeners on live_info_change learn of the save. The screen closes 800 ms later, after
        // the HUD has been shown.
        RxBus.getDefault().post("live_info_change", "live_info_change");
        viewBinding.llayoutRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                LiveEditActivity.this.viewFinish();
            }
        }, 800);
    }

    @Override
    public void loadLiveTypeList(List<LiveTypeSelectItemViewModel> list) {
        if (Utility.listHasElement(list)) {
            int targetIndex = 0;
            // selectedPlatform picks the item to mark. If several items match, the last match
            // decides, because the loop keeps overwriting targetIndex. For example, a recorded
            // PUSH_STREAM_LIVE at position 1 gives targetIndex 1.
            if (!TextUtils.isEmpty(selectedPlatform)) {
                for (LiveTypeSelectItemViewModel model : list) {
                    if (model.type.equals(selectedPlatform)) {
                        targetIndex = list.indexOf(model);
                    }
                }
            }
            // With no match, or no earlier selection, the first type is marked; a room without a
            // type (a new one) takes the marked type.
            list.get(targetIndex).isSelected = true;
            if (liveItemModel.liveType == null) {
                liveItemModel.liveType = list.get(targetIndex).type;
            }
        }
        // The adapter receives the list whether or not it has elements.
        itemAdapter.setNewData(list);
    }

    @Override
    public void failed(String error) {
        dismissProgressText();
        showHUD(error, -1);
    }
}
