/*
 * Lets the user write and publish a community post, where the post type sets the title, the
 * required fields and how images are added. onCreateSubView reads the router extras, registers for
 * RxBus events, starts the location lookup and prepares the image grid. The industry, topic,
 * location and image selectors then fill the activity's fields. Tapping post runs
 * postArticleAction, which validates the form and copies the form and location data into
 * postViewModel. It then posts through the presenter, either directly or after uploadImage has
 * uploaded the selected images one at a time; the presenter answers through postSuccess or
 * postFailed.
 */
package com.normetix.business.community.view;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.normetix.annotation.apt.Extra;
import com.normetix.annotation.aspect.InjectComponent;
import com.normetix.aop.RouterConfig;
import com.normetix.api.ServerUrlUtil;
import com.normetix.apt.LPRouter;
import com.normetix.base.model.AppTypeModel;
import com.normetix.base.model.LocationModel;
import com.normetix.base.model.PostArticleSelectImageModel;
import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.cloudservice.tool.CloudServiceTool;
import com.normetix.business.cloudservice.tool.flutter.FlutterZheNyModuleTool;
import com.normetix.business.community.model.CommunityArticlePostViewModel;
import com.normetix.business.community.model.SNSTopicItemViewModel;
import com.normetix.business.community.model.SpecialColumnViewModel;
import com.normetix.business.community.presenter.PostArticlePresenter;
import com.normetix.business.community.view.adapter.PostArticleSelectImageAdapter;
import com.normetix.business.databinding.ActivityPostArticleBinding;
import com.normetix.business.location.model.CurrentAppLocationCallbackModel;
import com.normetix.business.location.tool.LocationTool;
import com.normetix.business.maintab.tool.SensorEventTool;
import com.normetix.business.profarmer.tool.ProFarmerTool;
import com.normetix.business.profarmer.tool.ProFarmerToolCallBack;
import com.normetix.business.serviceskill.tool.AdministrativeLocationSelectTool;
import com.normetix.common.RxBus;
import com.normetix.common.utils.AliYun.AliYunOssUtil;
import com.normetix.common.utils.ImageUtil;
import com.normetix.common.utils.IpHelper;
import com.normetix.common.utils.UIAction;
import com.normetix.common.utils.Utility;
import com.normetix.common.utils.language.LanguageUtil;
import com.normetix.common.utils.permission.PermissionCallback;
import com.normetix.common.utils.permission.PermissionTool;
import com.normetix.common.utils.permission.PermissionUITool;
import com.normetix.common.view.NormetixSimpleDialog;
import com.normetix.common.view.PicturePreviewActivity;
import com.normetix.common.view.jdselector.ISelectAble;
import com.normetix.common.view.xrichtext.RichTextEditor;
import com.normetix.common.view.xrichtext.RichTextUtil;
import com.normetix.service.LocationService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PostArticleActivity extends BaseActivity<ActivityPostArticleBinding> implements PostArticleView, View.OnClickListener {
    /**
     * Filled from the launching intent by RouterConfig.bindLPRouter and null until then;
     * onCreateSubView turns a missing value into false. When true, the special-column checkbox
     * starts checked and cannot be changed.
     */
    @Extra("extra_is_special_cloumn")
    public Boolean isSpecialColumn;
    /**
     * Column id sent with the special-column info request for long posts and copied into
     * postViewModel.columnId at post time. It stays 0 when the extra is absent.
     */
    @Extra("extra_id")
    public int columnId = 0;
    /**
     * Post draft passed in by the caller, whose postType drives most branches here. A fresh model
     * is created when none is passed, and postArticleAction writes the form values into it before
     * it goes to the presenter.
     */
    @Extra("extra_data")
    public CommunityArticlePostViewModel postViewModel;

    /**
     * Request code used to open the picture preview and matched again in onActivityResult.
     */
    private static final int REQUEST_CODE = 200;

    /**
     * Name and id of the chosen industry or expert major, written by both selector callbacks.
     * Validation checks the name, the id is sent as threadIndustry, and a non-zero id counts as
     * unsaved input in onBackPressed.
     */
    private String industryInfo = "";
    private int industryInfoId = 0;
    /**
     * Label set by configTitle for the post type and passed to SensorEventTool.postFeed after a
     * successful post that is not a class dynamic.
     */
    private String feedType;

    /**
     * Picked images in display order, possibly ending with one model whose imagePath is empty and
     * which acts as the add tile. The upload chain and isLastImageValid both treat an empty path
     * as the end of the real images.
     */
    private List<PostArticleSelectImageModel> selectedImagePath = new ArrayList<>();
    /**
     * Remote URLs gathered by the upload chain in the same order as selectedImagePath. The list is
     * cleared at the start of each post and handed over as threadImgList.
     */
    private List<String> uploadedImageList = new ArrayList<>();

    /**
     * Upper bound on grid entries. It stops the add tile from being appended when the grid is full
     * and ends the upload chain once the index reaches 9.
     */
    private static final int MAX_SELECT_IMAGE_SIZE = 9;
    private PostArticleSelectImageAdapter selectImageAdapter;
    /**
     * Topic id put into subjectIdList. It stays 0 until the caller presets a topic or one arrives
     * through the topic event.
     */
    private int selectedSubjectId = 0;
    /**
     * Cursor into selectedImagePath for the sequential upload chain. It starts at 0 on each post
     * and advances once per successful upload.
     */
    private int startUploadImageIndex = 0;
    /**
     * Null until the special column arrives from the presenter or from the creation event. onClick
     * treats null or a blank column name as "no column yet".
     */
    private SpecialColumnViewModel specialColumnViewModel;
    /**
     * Created only after location permission is granted, which is why onDestroy checks it for null
     * before stopping it.
     */
    private LocationService locationService;
    /**
     * Bottom edge of the root view at its first layout; Integer.MIN_VALUE marks that no layout has
     * been seen yet.
     */
    private int rootBottom = Integer.MIN_VALUE;

    /**
     * Compares the root's visible bottom with the first value recorded. For example, if the first
     * layout ends at 2000 and a later one ends at 1200, the visible area has shrunk and the
     * toolbar is told the keyboard is shown. At 2000 or more, it is told the keyboard is hidden.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            viewBinding.flayoutRoot.getGlobalVisibleRect(r);

            // The first pass only records the baseline, taking the screen as opened without the
            // keyboard.
            if (rootBottom == Integer.MIN_VALUE) {
                rootBottom = r.bottom;
                return;
            }
            if (r.bottom < rootBottom) {
                viewBinding.viewExtendToolbar.keyboardVisibility(true);
            } else {
                viewBinding.viewExtendToolbar.keyboardVisibility(false);
            }
        }
    };

    /**
     * Passes the rich text editor's mention and crop-topic requests to the extended toolbar, which
     * onCreateSubView binds to the same editor.
     */
    private RichTextEditor.AddCustomTextListener customTextListener = new RichTextEditor.AddCustomTextListener() {
        @Override
        public void OnTagUser() {
            viewBinding.viewExtendToolbar.tagUser();
        }

        @Override
        public void OnAddCrop() {
            viewBinding.viewExtendToolbar.addRelativeCropSection();
        }
    };

    /**
     * Location picked by the user or reported by the location service. When neither has arrived,
     * null is what postArticleAction passes to ServerUrlUtil.getUserInAppTopLocation.
     */
    private LocationModel currentLocation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_article;
    }

    @Inject
    PostArticlePresenter presenter;
    @Inject
    UserInfoModel userInfo;

    @Override
    @InjectComponent("CommunityComponent")
    protected void onCreateSubView(Bundle savedInstanceState) {
        // Fills the @Extra fields from the intent; the steps after this read them.
        RouterConfig.bindLPRouter(this);
        RxBus.getDefault().register(this);
        viewBinding.flayoutRoot.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);

        setSupportActionBar(viewBinding.toolbar);
        getSupportActionBar();

        // These defaults keep the rest of setup free of null checks when the screen opens without
        // extras.
        if (postViewModel == null) {
            postViewModel = new CommunityArticlePostViewModel();
        }
        if (isSpecialColumn == null) {
            isSpecialColumn = false;
        }
        // configTitle also sets feedType and the column button label, and for long posts it
        // changes the layout and requests the special column. That is why it runs before the other
        // type-specific setup.
        viewBinding.txtTitle.setText(configTitle(postViewModel.postType));
        viewBinding.txtBack.setOnClickListener((v) -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 888: class dynamic
        if (postViewModel.postType == 888) {
            viewBinding.llayoutTopic.setVisibility(View.GONE);
        } else {
            viewBinding.llayoutTopic.setVisibility(View.VISIBLE);
        }
        viewBinding.btnPost.setOnClickListener((v) -> {
            postArticleAction();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // For the training app type the industry button is hidden, and postArticleAction skips the
        // industry check for that same app type.
        if (AppTypeModel.getAppType().equals(AppTypeModel.TYPE_LPTRAINING)) {
            viewBinding.txtChooseColumn.setVisibility(View.GONE);
        }
        viewBinding.txtChooseColumn.setOnClickListener((v) -> {
            // 31: question
            if (postViewModel.postType == 31) {
                selectExpertMajor();
            } else {
                selectIndustryInfo();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        viewBinding.rlayoutLocation.setOnClickListener((v) -> {
            selectLocation();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Asks for location permission and, if it is granted, starts the location service; the
        // location label is filled in later by the listener.
        checkLocation();
        viewBinding.chkSelected.setChecked(false);
        // A special column forced by the caller cannot be unticked, so postArticleAction will set
        // isSpecialColumn to 1.
        if (isSpecialColumn) {
            viewBinding.chkSelected.setChecked(true);
            viewBinding.chkSelected.setEnabled(false);
        }
        viewBinding.viewExtendToolbar.setPostType(postViewModel.postType);
        viewBinding.viewExtendToolbar.bindingParent(viewBinding.edtPostContent);
        // 11: long article
        if (postViewModel.postType == 11 || postViewModel.postType == 888) {
            viewBinding.rlayoutTitle.setVisibility(View.VISIBLE);
        } else {
            viewBinding.rlayoutTitle.setVisibility(View.GONE);
        }

        if (postViewModel.askUserId > 0) {
            viewBinding.edtPostContent.insertLinkText("normetix://user/" + postViewModel.askUserId, "@" + postViewModel.askUserName);
        }

        // A preset topic is shown and cannot be changed, because the listener that opens the topic
        // selector is installed only when no topic was passed in.
        if (postViewModel.subjectID > 0) {
            ImageUtil.showImage(this, viewBinding.imageTopic, postViewModel.subjectCover);
            viewBinding.txtTopic.setText(postViewModel.subjectName);
            selectedSubjectId = postViewModel.subjectID;
        } else {
            viewBinding.llayoutTopic.setOnClickListener((v) -> {
                addRelativeCropSection();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        initSelectImageAdapter();
    }

    /**
     * Releases what onCreateSubView and startLocation set up: the toolbar's resources, the bus
     * registration, the location service and the global layout listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewBinding.viewExtendToolbar.recycle();
        RxBus.getDefault().unregister(this);
        if (this.locationService != null) {
            this.locationService.stop();
        }
        viewBinding.flayoutRoot.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }

    /**
     * Shows the picked images in a three-column grid and routes child clicks by view id. An item's
     * root opens the image selector, the image opens the preview at that position, and any other
     * child goes to the adapter's own globalClickAction.
     */
    private void initSelectImageAdapter() {
        selectImageAdapter = new PostArticleSelectImageAdapter();

        //设置每行显示多少列
        viewBinding.recyclerViewSelectImage.setLayoutManager(new GridLayoutManager(this, 3));
        viewBinding.recyclerViewSelectImage.setAdapter(selectImageAdapter);
        selectImageAdapter.bindToRecyclerView(viewBinding.recyclerViewSelectImage);

        selectImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (view.getId() == R.id.rlayout_root) {
                    showImageSelector("image");
                } else if (view.getId() == R.id.image) {
                    // 查看图片
                    checkSelectedImage(position);
                } else {
                    selectImageAdapter.globalClickAction(view, position, selectImageAdapter.getItem(position));
                }
            }
        });
    }


    /**
     * Maps the post type to the screen title, sets the column button label with its required or
     * optional marker, and records feedType. Type 11 also hides the multi-image area and lets the
     * editor fill its parent. It then requests the user's special column, and the answer comes
     * back through getSpecialColunmnSuccess or getSpecialColunmnFailure. Any other type gets the
     * default post settings.
     */
    private String configTitle(int postType) {
        String titleName;
        switch (postType) {
            case 41:
                titleName = getString(R.string.label_post_article_market);
                viewBinding.txtChooseColumn.setText("+ " + getString(R.string.label_user_industry) + "(" + getString(R.string.label_required) + ")");
                feedType = "产销";
                break;
            case 11:
                titleName = getString(R.string.label_post_article_long);
                feedType = "长文";
                viewBinding.txtChooseColumn.setText("+ " + getString(R.string.label_user_industry) + "(" + getString(R.string.label_required) + ")");
                viewBinding.rlayoutMultiPicture.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                viewBinding.edtPostContent.setLayoutParams(layoutParams);
                presenter.getUserSpecialColumnInfo(userInfo.getUserId(), columnId);
                break;
            case 31:
                titleName = getString(R.string.label_question);
                viewBinding.txtChooseColumn.setText("+ " + getString(R.string.label_user_major) + "(" + getString(R.string.label_required) + ")");
                feedType = "问答";
                break;
            case 888:
                titleName = getString(R.string.label_dynamic);
                viewBinding.txtChooseColumn.setText("+ " + getString(R.string.label_user_industry) + "(" + getString(R.string.label_selected) + ")");
                feedType = "班级动态";
                viewBinding.edtPostTitle.setHint(R.string.hint_class_dynamic_title);
                viewBinding.edtPostContent.setHint(R.string.hint_class_dynamic_content);
                break;
            default:
                titleName = getString(R.string.txt_post_article);
                viewBinding.txtChooseColumn.setText("+ " + getString(R.string.label_user_industry) + "(" + getString(R.string.label_required) + ")");
                feedType = "帖子";
                break;
        }
        return titleName;
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with a toast or HUD. Where
     * it helps the user fix the problem, it also moves the cursor or opens the mention picker.
     * Only after every check passes does it fill postViewModel and show the progress text, which
     * postSuccess, postFailed or an upload failure later dismisses.
     */
    private void postArticleAction() {
        if (postViewModel.postType == 11 && TextUtils.isEmpty(viewBinding.txtTopic.getText())) {
            showToast(getString(R.string.toast_select_topic));
            viewBinding.edtPostContent.setCursorAtTheEnd();
            return;
        }
        if (postViewModel.postType == 11 && TextUtils.isEmpty(viewBinding.edtPostTitle.getText().toString())) {
            showToast(getString(R.string.toast_input_title));
            return;
        }
        if (TextUtils.isEmpty(viewBinding.edtPostContent.getEditData())) {
            showToast(getString(R.string.toast_input_content));
            return;
        }
        // Industry is required except for the training app type and for type 888.
        if (!AppTypeModel.getAppType().equals(AppTypeModel.TYPE_LPTRAINING) && postViewModel.postType != 888 && TextUtils.isEmpty(industryInfo)) {
            showToast(getString(R.string.toast_select_industry));
            return;
        }
        // A question needs at least one mentioned user, detected by the link prefix that mentions
        // put into the edit data.
        if (postViewModel.postType == 31
                && !viewBinding.edtPostContent.getEditData().contains("normetix://user/")) {
            showToast(getString(R.string.toast_at_least_on_user));
            viewBinding.edtPostContent.setCursorAtTheEnd();
            viewBinding.viewExtendToolbar.tagUser();
            return;
        }

        if (postViewModel.postType != 888
                && !TextUtils.isEmpty(viewBinding.txtTopic.getText())
                && TextUtils.isEmpty(viewBinding.edtPostContent.getEditData())) {
            showHUD(getString(R.string.toast_without_content), 0);
            return;
        }
        if (postViewModel.postType != 11
                && TextUtils.isEmpty(viewBinding.edtPostContent.getEditData())
                && !Utility.listHasElement(selectedImagePath)) {
            showHUD(getString(R.string.toast_input_content), 0);
            return;
        }

        // The 10-character minimum is checked against text run through removeAllHtmlTag and then
        // RichTextUtil.replaceImgTag and replaceLinkWithEmpty, not against the raw edit data.
        String standardText = removeAllHtmlTag(viewBinding.edtPostContent.getEditData());
        standardText = RichTextUtil.replaceImgTag(standardText);
        standardText = RichTextUtil.replaceLinkWithEmpty(standardText);
        if (standardText.length() < 10) {
            showHUD(getString(R.string.toast_content_min_length, 10), 0);
            return;
        }

        // Each area name is copied only when that level exists, so a missing level leaves whatever
        // value the model already held.
        LocationModel location = ServerUrlUtil.getUserInAppTopLocation(currentLocation, userInfo);
        postViewModel.country = LanguageUtil.getServiceMessageLanguageByCode();
        if (location.getProvince() != null) {
            postViewModel.province = location.getProvince().areaName;
        }
        if (location.getCity() != null) {
            postViewModel.city = location.getCity().areaName;
        }
        if (location.getCounty() != null) {
            postViewModel.region = location.getCounty().areaName;
        }
        showProgressText(getString(R.string.toast_content_posting), false);
        postViewModel.title = viewBinding.edtPostTitle.getText().toString();
        postViewModel.content = viewBinding.edtPostContent.getEditData();
        postViewModel.publishTime = System.currentTimeMillis();
        postViewModel.ipAddress = IpHelper.getIp(this);
        postViewModel.columnId = this.columnId;
        // An unticked box leaves isSpecialColumn as it was in the passed model; it is not reset to
        // 0.
        if (viewBinding.chkSelected.isChecked()) {
            postViewModel.isSpecialColumn = 1;
        }
        postViewModel.threadIndustry = industryInfoId;
        // After the clear and add, the list holds the selected topic id as its only element, which
        // is 0 when no topic was chosen.
        if (Utility.listHasElement(postViewModel.subjectIdList)) {
            postViewModel.subjectIdList.clear();
        }
        postViewModel.subjectIdList.add(selectedSubjectId);
        // 如果存在图片，先上传图片
        if (Utility.listHasElement(selectedImagePath)) {
            // Images are uploaded first so their URLs can be attached. The chain starts at index 0
            // with an empty URL list. If the first entry has no path, there is nothing to upload
            // and the post is sent at once.
            startUploadImageIndex = 0;
            uploadedImageList.clear();
            if (!TextUtils.isEmpty(selectedImagePath.get(startUploadImageIndex).imagePath)) {
                this.uploadImage(selectedImagePath.get(startUploadImageIndex).imagePath);
            } else {
                presenter.postArticle(postViewModel);
            }
        } else {
            presenter.postArticle(postViewModel);
        }
    }


    /**
     * A class dynamic post keeps the returned id on the model and broadcasts the model plus a
     * refresh signal. Other posts broadcast a generic success and log the feed event with
     * feedType. Both paths notify the Flutter module and close the screen.
     */
    @Override
    public void postSuccess(String articleId) {
        this.dismissProgressText();
        this.showToast(getString(R.string.toast_post_success_jumping));
        if (this.postViewModel.postType == 888) {
            this.postViewModel.articleId = articleId;
            RxBus.getDefault().post("class_dynamic_post_success", this.postViewModel);
            RxBus.getDefault().post("back_refresh_class_dynamic", "back_refresh_class_dynamic");
        } else {
            RxBus.getDefault().post("community_add_article_success", "");
            SensorEventTool.getDefault().postFeed(articleId, feedType, false);
        }

        FlutterZheNyModuleTool.getDefault().postArticleSuccess();
        this.viewFinish();
    }

    /**
     * Only dismisses the progress text and shows the error. The form stays filled, so tapping post
     * again rebuilds the model and sends it again.
     */
    @Override
    public void postFailed(String errorInfo) {
        this.dismissProgressText();
        this.showToast(getString(R.string.toast_post_failed) + "：" + errorInfo);
    }

    /**
     * Answers the request made in configTitle for long posts. onClick checks the stored model
     * before letting the user toggle the checkbox.
     */
    @Override
    public void getSpecialColunmnSuccess(SpecialColumnViewModel specialColumnViewModel) {
        this.dismissProgressText();
        this.specialColumnViewModel = specialColumnViewModel;
        if (!TextUtils.isEmpty(specialColumnViewModel.columnName)) {
            viewBinding.txtSpecialColumnInfo.setText("同步发布到专栏:" + specialColumnViewModel.columnName);
        } else {
            viewBinding.txtSpecialColumnInfo.setText("同步发布到专栏");
        }
    }

    @Override
    public void getSpecialColunmnFailure(String errorInfo) {
        this.dismissProgressText();
        this.showLongToast(errorInfo);
    }

    /**
     * Leaves at once only when nothing has been entered: the editor text is empty after removing
     * <br>, <p> and </p>, and there is no topic, no image, no title and no industry. Otherwise a
     * dialog asks first, and only its confirm action leaves.
     */
    @Override
    public void onBackPressed() {
        if (TextUtils.isEmpty(viewBinding.edtPostContent.getEditData().replace("<br>", "")
                .replace("<p>", "").replace("</p>", ""))
                && TextUtils.isEmpty(viewBinding.txtTopic.getText())
                && selectedImagePath.size() <= 0
                && TextUtils.isEmpty(viewBinding.edtPostTitle.getText().toString())
                && industryInfoId == 0
        ) {
            super.onBackPressed();
        } else {
            new NormetixSimpleDialog.Builder()
                    .setContext(this)
                    .setMessage(getString(R.string.dialog_exit_before_post))
                    .setPositiveBtnText(getString(R.string.label_quit))
                    .isNormetixStyle()
                    .setOnDialogActionListener(new NormetixSimpleDialog.OnDiaglogActionListener() {
                        @Override
                        public void onConfirm() {
                            // The qualified super call skips this override's checks, so confirming
                            // leaves without asking again.
                            PostArticleActivity.super.onBackPressed();
                        }

                        @Override
                        public void onCancel() {
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CODE is the result accepted from PicturePreviewActivity. Its "image" extra replaces
        // the whole list, and the add placeholder is restored afterwards if there is room.
        if (requestCode == REQUEST_CODE && resultCode == PicturePreviewActivity.RESULT_CODE) {
            if (data != null) {
                // The cast relies on the preview returning the same list type that
                // checkSelectedImage sent under this key.
                selectedImagePath = (List<PostArticleSelectImageModel>) data.getSerializableExtra("image");
                if (isLastImageValid() && selectedImagePath.size() < MAX_SELECT_IMAGE_SIZE) {
                    selectedImagePath.add(new PostArticleSelectImageModel());
                }
                viewBinding.recyclerViewSelectImage.setVisibility(View.VISIBLE);
                selectImageAdapter.setNewData(selectedImagePath);
            }
        }
    }

    /**
     * Starts voice recognition and inserts each recognized result into the editor; the error
     * callback takes no action.
     */
    private void recognizeVoice() {
        CloudServiceTool.getDefault().recognizeVoice(this);
        CloudServiceTool.getDefault().setRecognizeVoiceListener(new CloudServiceTool.RecognizeVoiceListener() {
            @Override
            public void onResult(String result) {
                viewBinding.edtPostContent.insertText(result);
            }

            @Override
            public void onError(String errorInfo) {

            }
        });
    }

    /**
     * Handles only the add-to-column row. If a named column exists it flips the checkbox;
     * otherwise it offers to create a column. Every click, handled or not, is reported to the
     * analytics helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.llayout_add_to_special_column) {
            // 添加到专栏
            if (specialColumnViewModel == null || TextUtils.isEmpty(specialColumnViewModel.columnName)) {
                showAddSpecialColumnInfoDialog();
            } else {
                viewBinding.chkSelected.setChecked(!viewBinding.chkSelected.isChecked());
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 提示新添加专栏
    private void showAddSpecialColumnInfoDialog() {
        // Confirming opens the column creation screen by route. The new column comes back through
        // the community_add_special_column_success event handled below.
        new NormetixSimpleDialog.Builder()
                .setContext(this)
                .setMessage("目前您还有没有专栏，是否新建？")
                .isNormetixStyle()
                .setOnDialogActionListener(new NormetixSimpleDialog.OnDiaglogActionListener() {
                    @Override
                    public void onConfirm() {
                        LPRouter.go(PostArticleActivity.this, "community_add_specialcolumn");
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .show();
    }

    /**
     * Updates the label the same way getSpecialColunmnSuccess does, but does not dismiss the
     * progress text.
     */
    @Subscribe(
            tags = {
                    @Tag("community_add_special_column_success"),
            },
            thread = EventThread.MAIN_THREAD
    )
    public void addSpecialColumnSuccess(SpecialColumnViewModel specialColumnViewModel) {
        this.specialColumnViewModel = specialColumnViewModel;
        if (!TextUtils.isEmpty(specialColumnViewModel.columnName)) {
            viewBinding.txtSpecialColumnInfo.setText("同步发布到专栏:" + specialColumnViewModel.columnName);
        } else {
            viewBinding.txtSpecialColumnInfo.setText("同步发布到专栏");
        }
    }

    /**
     * Builds currentLocation from the three names, each with id 0, and writes a label that joins
     * the non-empty parts with "·". For example, province "A", city "" and county "C" give "A·C".
     * For a question post located automatically, LocationTool may replace the location and supply
     * a message, which is shown as a toast. Otherwise ServerUrlUtil resolves the location used for
     * the label, while currentLocation keeps the raw names.
     */
    private void setCurrentLocation(boolean hasSelected, String province, String city, String county) {
        currentLocation = new LocationModel();
        currentLocation.setProvince(new LocationModel.AreaItem(0, "", province, ""));
        currentLocation.setCity(new LocationModel.AreaItem(0, "", city, ""));
        currentLocation.setCounty(new LocationModel.AreaItem(0, "", county, ""));

        String locationStr;
        if (postViewModel.postType == 31 && !hasSelected) {
            CurrentAppLocationCallbackModel callbackModel = LocationTool.getDefault()
                    .getCurrentAppLocation(currentLocation);
            if (!TextUtils.isEmpty(callbackModel.getMessage())) {
                this.showToast(callbackModel.getMessage());
            }
            locationStr = callbackModel.locationModel.getProvince().areaName;
            String cityName = callbackModel.locationModel.getCity().areaName;
            String countyName = callbackModel.locationModel.getCounty().areaName;
            if (!TextUtils.isEmpty(cityName)) {
                locationStr += "·" + cityName;
            }
            if (!TextUtils.isEmpty(countyName)) {
                locationStr += "·" + countyName;
            }
            currentLocation = callbackModel.locationModel;
        } else {
            LocationModel location = ServerUrlUtil.getUserInAppTopLocation(currentLocation, userInfo);
            locationStr = location.getProvince().areaName;
            if (!TextUtils.isEmpty(location.getCity().areaName)) {
                locationStr += "·" + location.getCity().areaName;
            }
            if (!TextUtils.isEmpty(location.getCounty().areaName)) {
                locationStr += "·" + location.getCounty().areaName;
            }
        }
        viewBinding.txtLocationName.setText(locationStr);
    }

    /**
     * Location is started only after permission is granted; a denied or limited permission shows
     * the same toast and the same failed label.
     */
    private void checkLocation() {
        PermissionTool.requestLocationPermission(this, new PermissionTool.PermissionToolListner() {
            @Override
            public void permissionGranted() {
                startLocation();
            }

            @Override
            public void permissionDenied() {
                UIAction.showToast(PostArticleActivity.this, getString(R.string.toast_no_permission_location_failed));
                viewBinding.txtLocationName.setText(getString(R.string.label_location_failed));
            }

            @Override
            public void permissionLimited() {
                UIAction.showToast(PostArticleActivity.this, getString(R.string.toast_no_permission_location_failed));
                viewBinding.txtLocationName.setText(getString(R.string.label_location_failed));
            }
        });
    }

    /***
     * 定位结果回调
     *
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // 167: server-side location error
            if (location != null && location.getLocType() != 167 && !TextUtils.isEmpty(location.getAddrStr())) {
                setCurrentLocation(false, location.getProvince(), location.getCity(), location.getDistrict());
                // Stopping after the first accepted result means a location the user picks
                // afterwards is not overwritten by the service. Null results, error results and
                // results without an address are skipped, and the service keeps running.
                locationService.stop();
            }
        }

    };

    /**
     * The listener is registered before start so the first result reaches onReceiveLocation; the
     * options come from the service's own getOption.
     */
    private void startLocation() {
        locationService = new LocationService(getApplicationContext());
        //注册监听
        locationService.registerListener(locationListener);
        locationService.setLocationOption(locationService.getOption());
        locationService.start();
    }


    /**
     * A manual pick passes hasSelected as true, so question posts skip the LocationTool adjustment
     * in setCurrentLocation.
     */
    private void selectLocation() {
        AdministrativeLocationSelectTool.getDefault().showLocationSelector(this, getString(R.string.label_user_post_location),
                (provinceId, provinceName, cityId, cityName, areaId, areaName) -> {
                    setCurrentLocation(true, provinceName, cityName, areaName);
                });
    }

    /**
     * The chosen topic comes back on the farm_example_selected_topic bus event, which
     * addSelectTopic handles.
     */
    public void addRelativeCropSection() {
        LPRouter.go(this, "farm_example_topic_selector");
    }

    /**
     * Ignores a null topic. Otherwise it shows the topic's icon and name and stores its id for
     * subjectIdList.
     */
    @Subscribe(
            tags = {
                    @Tag("farm_example_selected_topic")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void addSelectTopic(SNSTopicItemViewModel topicItemViewModel) {
        if (topicItemViewModel != null) {
            ImageUtil.showImage(this, viewBinding.imageTopic, topicItemViewModel.iconUrl);
            viewBinding.txtTopic.setText(topicItemViewModel.subjectName);
            selectedSubjectId = topicItemViewModel.subjectId;
        }
    }

    /**
     * The fields are reset first and then only the last item of the returned list is kept. An
     * empty list therefore clears an earlier choice but leaves the button label unchanged.
     */
    private void selectIndustryInfo() {
        ProFarmerTool.getDefault().showIndustryInfoList(this, getString(R.string.label_user_industry), new ProFarmerToolCallBack() {
            @Override
            public void onSelect(List<ISelectAble> data) {
                industryInfo = "";
                industryInfoId = 0;
                for (ISelectAble item : data) {
                    industryInfo = item.getName();
                    industryInfoId = item.getId();
                }
                if (!TextUtils.isEmpty(industryInfo)) {
                    viewBinding.txtChooseColumn.setText(industryInfo);
                }
            }

            @Override
            public void failure(String errorInfo) {
                showToast(errorInfo);
            }
        });
    }

    /**
     * Handles the result the same way as selectIndustryInfo, but takes it from the expert major
     * list used for questions; the result fills the same industry fields.
     */
    private void selectExpertMajor() {
        ProFarmerTool.getDefault().showExpertMajorList(this, getString(R.string.label_user_major), new ProFarmerToolCallBack() {
            @Override
            public void onSelect(List<ISelectAble> data) {
                industryInfo = "";
                industryInfoId = 0;
                for (ISelectAble item : data) {
                    industryInfo = item.getName();
                    industryInfoId = item.getId();
                }
                if (!TextUtils.isEmpty(industryInfo)) {
                    viewBinding.txtChooseColumn.setText(industryInfo);
                }
            }

            @Override
            public void failure(String errorInfo) {
                showToast(errorInfo);
            }
        });
    }

    /**
     * Reached from a grid item with "image" and from the select_image bus event; an empty tag does
     * nothing. Once storage permission is granted, long posts pick one picture that is uploaded
     * straight into the editor, and other types pick several pictures into the grid.
     */
    @Subscribe(
            tags = {
                    @Tag("select_image"),
            },
            thread = EventThread.MAIN_THREAD
    )
    public void showImageSelector(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            new PermissionUITool.Builder()
                    .setActivity(this)
                    .isStoragePermission()
                    .setMessage("为了上传照片，" + getString(R.string.app_name) + "需要获取手机的存储权限")
                    .setCallback(new PermissionCallback() {
                        @Override
                        public void granted() {
                            if (postViewModel.postType == 11) {
                                selectSinglePicture();
                            } else {
                                selectMultiPicture();
                            }
                        }

                        @Override
                        public void failed() {
                            showHUD(getString(R.string.toast_check_camera_permission), -1);
                        }
                    }).make();

        }
    }

    /**
     * Puts the add tile back when the last entry of selectedImagePath has a path, by appending an
     * empty model to the adapter's data and redrawing.
     */
    @Subscribe(
            tags = {
                    @Tag("post_article_delete_image"),
            },
            thread = EventThread.MAIN_THREAD
    )
    public void postArticleDeteleImage(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            if (isLastImageValid()) {
                selectImageAdapter.getData().add(new PostArticleSelectImageModel());
                selectImageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Limits the album picker to the free slots, adding back one because the placeholder is not a
     * real image. For example, 4 images plus the placeholder give size 5, so 9 - 5 + 1 = 5
     * more may be picked. With 9 real images and no placeholder, 0 may be picked.
     */
    private void selectMultiPicture() {
        int maxSelectItemCount;
        if (isLastImageValid()) {
            maxSelectItemCount = MAX_SELECT_IMAGE_SIZE - selectedImagePath.size();
        } else {
            maxSelectItemCount = MAX_SELECT_IMAGE_SIZE - selectedImagePath.size() + 1;
        }

        Album.image(this)
                .multipleChoice()
                .camera(true)
                .selectCount(maxSelectItemCount)
                .columnCount(3)
                .appName(getString(R.string.app_name))
                .widget(
                        Widget.newLightBuilder(this)
                                .title(getString(R.string.label_select_picture))
                                .statusBarColor(getResources().getColor(R.color.normetix_bg_content))
                                .toolBarColor(getResources().getColor(R.color.normetix_bg_content))
                                .mediaItemCheckSelector(getResources().getColor(R.color.normetix_bg_content), getResources().getColor(R.color.colorPrimary))
                                .bucketItemCheckSelector(getResources().getColor(R.color.normetix_text_color_title), getResources().getColor(R.color.colorPrimary))
                                .buttonStyle(Widget.ButtonStyle.newLightBuilder(this).setButtonSelector(getResources().getColor(R.color.colorPrimary),
                                        getResources().getColor(R.color.colorPrimary)).build()).build())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // Drops the trailing entry before appending, so new picks land where the
                        // add tile was; the tile is added again below if there is room. Example: 3
                        // images plus the tile, after picking 2 more, become 5 images and a new
                        // tile.
                        if (Utility.listHasElement(selectedImagePath)) {
                            selectedImagePath.remove(selectedImagePath.size() - 1);
                        }
                        if (Utility.listHasElement(result)) {
                            int i = 0;
                            for (AlbumFile albumFile : result) {
                                PostArticleSelectImageModel postArticleSelectImageModel = new PostArticleSelectImageModel();
                                postArticleSelectImageModel.imagePath = albumFile.getPath();
                                // index counts from 0 within this pick only, not across the whole
                                // list.
                                postArticleSelectImageModel.index = i;
                                selectedImagePath.add(postArticleSelectImageModel);
                                i++;
                            }
                        }
                        if (Utility.listHasElement(selectedImagePath)) {
                            if (isLastImageValid() && selectedImagePath.size() < MAX_SELECT_IMAGE_SIZE) {
                                selectedImagePath.add(new PostArticleSelectImageModel());
                            }
                            viewBinding.recyclerViewSelectImage.setVisibility(View.VISIBLE);
                            selectImageAdapter.setNewData(selectedImagePath);
                        }
                    }
                })
                .start();


    }

    /**
     * Used only for long posts. It picks one picture and uploads it at once; the success branch of
     * uploadImage for type 11 inserts the picture into the editor instead of the grid.
     */
    private void selectSinglePicture() {
        Album.image(this)
                .singleChoice()
                .columnCount(3)
                .camera(true)
                .appName(getString(R.string.app_name))
                .widget(
                        Widget.newLightBuilder(this)
                                .title(getString(R.string.label_select_picture))
                                .statusBarColor(getResources().getColor(R.color.normetix_bg_content))
                                .toolBarColor(getResources().getColor(R.color.normetix_bg_content))
                                .mediaItemCheckSelector(getResources().getColor(R.color.normetix_bg_content), getResources().getColor(R.color.colorPrimary))
                                .bucketItemCheckSelector(getResources().getColor(R.color.normetix_text_color_title), getResources().getColor(R.color.colorPrimary))
                                .buttonStyle(Widget.ButtonStyle.newLightBuilder(this).setButtonSelector(getResources().getColor(R.color.colorPrimary),
                                        getResources().getColor(R.color.colorPrimary)).build()).build())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        if (Utility.listHasElement(result)) {
                            String path = result.get(0).getPath();
                            uploadImage(path);
                        }
                    }
                })
                .start();
    }


    /**
     * Returns true for an empty list, or when the last entry has a path so no add tile ends the
     * list. Callers use it to decide whether to append a tile and how many picks to allow.
     */
    private boolean isLastImageValid() {
        if (!Utility.listHasElement(selectedImagePath)) {
            return true;
        } else {
            return !TextUtils.isEmpty(selectedImagePath.get(selectedImagePath.size() - 1).imagePath);
        }
    }

    /**
     * Uploads one file through CloudServiceTool. For long posts, a success inserts the image URL
     * into the editor followed by a blank text block. For other types, each success records the
     * URL and advances startUploadImageIndex, then either uploads the next entry or attaches the
     * URLs and posts; it posts at index 9 or at an entry with an empty path. Example: 3 images
     * plus the add tile upload indexes 0, 1 and 2, index 3 is empty, and the post is sent with 3
     * URLs.
     */
    public void uploadImage(String imageFile) {
        CloudServiceTool.getDefault().uploadImage(imageFile, false, new AliYunOssUtil.UploadFileListener() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String objectKeyUrl, String objectKey) {
                if (postViewModel.postType == 11) {
                    // The edit is queued through the editor's post so it runs on the UI thread.
                    viewBinding.edtPostContent.post(() -> {
                        viewBinding.edtPostContent.insertUrlImage(objectKeyUrl);
                        viewBinding.edtPostContent.addEditTextAtIndex(viewBinding.edtPostContent.getLastIndex(), " ");
                    });
                } else {
                    uploadedImageList.add(objectKeyUrl);
                    startUploadImageIndex = startUploadImageIndex + 1;
                    if (startUploadImageIndex >= MAX_SELECT_IMAGE_SIZE || TextUtils.isEmpty(selectedImagePath.get(startUploadImageIndex).imagePath)) {
                        // 图片上传完成，创建文章
                        postViewModel.threadImgList = uploadedImageList;
                        presenter.postArticle(postViewModel);
                    } else {
                        uploadImage(selectedImagePath.get(startUploadImageIndex).imagePath);
                    }
                }
            }

            // A failed upload ends the chain without posting. The next tap on post restarts from
            // index 0 with an empty URL list.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                dismissProgressText();
                showToast(getString(R.string.toast_action_failed));
            }


            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });


    }

    /**
     * Sends the whole list, including any add tile, with the tapped position. The edited list
     * comes back to onActivityResult under the same "image" key.
     */
    private void checkSelectedImage(int i) {
        Intent intent = new Intent();
        intent.putExtra("image", (Serializable) selectedImagePath);
        intent.putExtra("position", i);
        intent.setClass(this, PicturePreviewActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }


    /**
     * Removes paragraph and break tags in the listed spellings and returns "" for null or empty
     * input. For example, "<p>Hello<br>world</p>" becomes "Helloworld". replaceAll reads the
     * patterns as regular expressions, but they contain no special characters, so they match
     * literally.
     */
    private String removeAllHtmlTag(String editData) {
        if (TextUtils.isEmpty(editData)) {
            return "";
        }
        if (editData.contains("<p>")) {
            editData = editData.replaceAll("<p>", "");
        }
        if (editData.contains("</p>")) {
            editData = editData.replaceAll("</p>", "");
        }
        if (editData.contains("<br/>")) {
            editData = editData.replaceAll("<br/>", "");
        }
        if (editData.contains("<br />")) {
            editData = editData.replaceAll("<br />", "");
        }
        if (editData.contains("</br>")) {
            editData = editData.replaceAll("</br>", "");
        }
        if (editData.contains("<br>")) {
            editData = editData.replaceAll("<br>", "");
        }

        return editData;
    }
}
