/*
 * Adds the toolbar actions of the online home screen on top of BaseHomeFragment: a post button
 * that opens a bubble menu and a live entrance that routes to the live list. Choosing a menu item
 * routes by the item's title to a report form, a service-log form, the QR scanner or a
 * certification check. The certification check decides, from the user's personal certify status,
 * whether to show a status dialog or continue to posting. For a short video, that continues into a
 * storage-permission request, a video picker and then the upload screen. The post dialog is built
 * once and kept in a field, so later clicks reuse it.
 */
package com.normetix.business.maintab;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.normetix.annotation.aspect.CheckLogin;
import com.normetix.annotation.aspect.InjectComponent;
import com.normetix.apt.LPRouter;
import com.normetix.base.application.NormetixApp;
import com.normetix.base.model.AppTypeModel;
import com.normetix.business.R;
import com.normetix.business.community.model.CommunityArticlePostViewModel;
import com.normetix.business.community.model.PostDialogItemViewModel;
import com.normetix.business.community.view.forngonline.NormetixPostDialog;
import com.normetix.business.course.tool.ScanQRCodeTool;
import com.normetix.business.databinding.FragmentBaseHomeBinding;
import com.normetix.business.maintab.tool.SensorEventTool;
import com.normetix.business.shortvideo.model.CertifyViewModel;
import com.normetix.business.shortvideo.tool.CertifyInfoTool;
import com.normetix.business.shortvideo.view.UserCertifyStatusDialog;
import com.normetix.common.AppFuncSwitcher;
import com.normetix.common.utils.Utility;
import com.normetix.common.utils.ValueUtil;
import com.normetix.common.utils.permission.PermissionCallback;
import com.normetix.common.utils.permission.PermissionUITool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class NgOnlineHomeFragment extends BaseHomeFragment {
    /**
     * Created lazily on the first showPostDialog call and then reused; it stays null until the
     * post button is pressed.
     */
    NormetixPostDialog postDialog;
    private ImageView imagePost;
    private ImageView imageLive;
    /**
     * Checked in onActivityResult against the incoming request code; only a result with this code
     * and non-null data is read.
     */
    private static final int REQUEST_QR_CODE = 1;

    @Override
    @InjectComponent("CommunityComponent")
    protected void onCreateViewInner(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateViewInner(inflater, container, savedInstanceState);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold: a cancelled or empty result arrives with null data, so the
        // scan text is read only when data exists.
        if (requestCode == REQUEST_QR_CODE && data != null) {
            String QRCodeInfo = data.getStringExtra("result");
            ScanQRCodeTool.getDefault().handleQRCodeResult(QRCodeInfo);
        }
    }

    @Override
    protected void configToolbarRightItem() {
        // Inflated with a null parent and then added to the toolbar container by hand, so the
        // item's size comes from that container rather than from the inflated root.
        View rightItemView = getLayoutInflater().inflate(R.layout.view_ngonline_toolbar_right_item, null);
        ((FragmentBaseHomeBinding) viewBinding).rlayoutTopRightItem.addView(rightItemView);
        // The Gansu icon is set before the view is stored in imagePost; the click listener below
        // is attached to the same ImageView, so only the image changes.
        if (AppTypeModel.getAppType().equals(AppTypeModel.TYPE_GANSU)) {
            // 甘肃用的图标不一样
            ((ImageView) rightItemView.findViewById(R.id.img_post)).setImageResource(R.drawable.icon_add_fill_bg_gansu);
        }
        imagePost = rightItemView.findViewById(R.id.img_post);
        // The listener is attached only if the layout contains img_post.
        if (imagePost != null) {
            imagePost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPostDialog(imagePost);
                    SensorsDataAutoTrackHelper.trackViewOnClick(
                            v);
                }
            });
        }
        imageLive = rightItemView.findViewById(R.id.image_live_entrance);
        // Visibility follows a global switch; when the switch is off the view is GONE, so it also
        // takes no space in the toolbar row.
        if (AppFuncSwitcher.needLiveFunc) {
            imageLive.setVisibility(View.VISIBLE);
        } else {
            imageLive.setVisibility(View.GONE);
        }
        imageLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLiveBtnClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(
                        v);
            }
        });
    }

    @CheckLogin
    private void onLiveBtnClick() {
        LPRouter.go(NgOnlineHomeFragment.this.getActivity(),
                "live_normal_list");
    }

    @CheckLogin
    protected void showPostDialog(View view) {
        final String shortVideoPostTitle = getString(R.string.label_post_short_video);
        if (postDialog == null) {
            BubbleLayout bubbleLayout = new BubbleLayout(getActivity());
            bubbleLayout.setBubbleRadius(ValueUtil.dp2px(getActivity(), 2));

            // For these two app types the dialog is built without the short-video item.
            if (AppTypeModel.getAppType().equals(AppTypeModel.TYPE_LANMAI_CAMBODIA) || AppTypeModel.getAppType().equals(AppTypeModel.TYPE_LANMEI)) {

                postDialog = new NormetixPostDialog(getActivity(), true, true)
                        .setPosition(BubbleDialog.Position.BOTTOM)
                        .setClickedView(view)
                        .setBubbleLayout(bubbleLayout)
                        .autoPosition(null);
            } else {
                PostDialogItemViewModel shortVideoPostItem = new PostDialogItemViewModel(
                        shortVideoPostTitle,
                        getResources().getDrawable(R.drawable.ic_add_short_video),
                        Gravity.TOP | Gravity.LEFT
                );
                // The short-video item sits at the top-left of the menu; the second flag is false
                // only for the Gansu app type.
                postDialog = new NormetixPostDialog(getActivity(), !AppTypeModel.getAppType().equals(AppTypeModel.TYPE_GANSU), true, shortVideoPostItem)
                        .setPosition(BubbleDialog.Position.BOTTOM)
                        .setClickedView(view)
                        .setBubbleLayout(bubbleLayout)
                        .autoPosition(null);
            }
        }
        // The listener is replaced on every call; the dialog itself is not rebuilt.
        postDialog.setOnDialogItemClickListener(new NormetixPostDialog.OnDialogItemClickListener() {
            @Override
            public void onItemClick(int position, int postType, String itemTitle) {
                SensorEventTool.getDefault().publishClick("首页");
                // Items are matched by their displayed, localized title, so a change to any of
                // these string resources changes which branch runs.
                if (itemTitle.equals(getString(R.string.label_post_report))) {
                    HashMap<String, Object> params = new HashMap<>();
                    // Type 1 opens the condition form as a report; type 2 below opens the same
                    // screen as a service log.
                    params.put("extra_type", 1);
                    LPRouter.go(NormetixApp.getCurrentActivity(), "agricultural_condition_add", params);
                } else if (itemTitle.equals(getString(R.string.label_post_service_log))) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("extra_type", 2);
                    LPRouter.go(NormetixApp.getCurrentActivity(), "agricultural_condition_add", params);
                } else if (itemTitle.equals(shortVideoPostTitle)) {
                    analyzeUserCertifyInfo(itemTitle, postType);
                } else if (itemTitle.equals(getString(R.string.label_normal_scan))) {
                    ScanQRCodeTool.getDefault().scanQRCode();
                }
                else {
                    analyzeUserCertifyInfo(itemTitle, postType);
                }
                // The dialog is closed after every item, including the scan item.
                postDialog.cancel();
            }
        });
        postDialog.show();
    }

    /**
     * The post action depends on the personal certify status in the queried result: WAIT_APPROVE
     * or REJECTED shows a status dialog, and any other non-empty status continues to posting. For
     * example, a status of APPROVED with the short-video title leads to the permission request. A
     * missing personal record or an empty status shows the not-started dialog.
     */
    final void analyzeUserCertifyInfo(String itemTitle, int postType) {
        // The query uses the user id from userInfoModel, while the article model below takes its
        // id from the app component.
        CertifyInfoTool.newInstance().queryCertifyInfo(userInfoModel.getUserId(), new CertifyInfoTool.OnQueryUserCertifyInfoListener() {
            @Override
            public void analyzeUserCertifyInfo(CertifyViewModel certifyViewModel) {
                if (certifyViewModel.personal != null
                        && !TextUtils.isEmpty(certifyViewModel.personal.certifyStatus)) {
                    if (certifyViewModel.personal.certifyStatus.equals("WAIT_APPROVE")) {
                        // 如果审核中
                        UserCertifyStatusDialog.getDefault().showWaitApproveDialog(getContext(), null);
                    } else if (certifyViewModel.personal.certifyStatus.equals("REJECTED")) {
                        // 如果审核失败
                        UserCertifyStatusDialog.getDefault().showUserRejectedDialog(getContext(), certifyViewModel.personal.rejectReason, () -> {
                            // 进入认证流程
                            HashMap<String, Serializable> extra = new HashMap<>();
                            extra.put("extra_data", certifyViewModel.personal);
                            // The rejected record itself is passed, so the certify screen opens
                            // with the earlier submission.
                            LPRouter.go(getContext(), "personal_certify_authorize", extra);
                        });
                    } else {
                        String shortVideoPostTitle = getString(R.string.label_post_short_video);
                        // The title is compared again here because both short-video posts and
                        // unmatched items arrive at this method.
                        if (itemTitle.equals(shortVideoPostTitle)) {
                            // 如果已通过审核，弹出可选择视频列表
                            askPermissionToChooseVideo();
                        } else {
                            //其他情况, 不是视频上传
                            CommunityArticlePostViewModel articlePostModel = new CommunityArticlePostViewModel();
                            articlePostModel.postType = postType;
                            // A fixed post mode of 11 is sent with extra_id 0 and the
                            // special-column flag set to true.
                            articlePostModel.postMode = 11;
                            articlePostModel.userID = NormetixApp.getAppComponent().getUserInfo().getUserId();
                            HashMap<String, Serializable> params = new HashMap<String, Serializable>(1);
                            params.put("extra_data", articlePostModel);
                            params.put("extra_id", 0);
                            params.put("extra_is_special_cloumn", true);
                            LPRouter.go(NormetixApp.getCurrentActivity(), "community_post_article", params);
                        }
                    }
                } else {
                    // 如果未认证
                    UserCertifyStatusDialog.getDefault().showNotStartedDialog(getContext(), null);
                }
            }
        });
    }

    /**
     * Nothing happens until storage permission is granted; on failure the callback is empty, so
     * the user gets no picker and no message.
     */
    public void askPermissionToChooseVideo() {
        new PermissionUITool.Builder()
                .setActivity(getActivity())
                .isStoragePermission()
                .setMessage("为了上传用户的短视频，" + getString(com.normetix.common.R.string.app_name) + "需要获取手机的存储权限")
                .setCallback(new PermissionCallback() {
                    @Override
                    public void granted() {
                        // Colors the picker's bucket selector, status bar and toolbar with app
                        // resources before the album opens.
                        Widget widget = Widget.newLightBuilder(getContext())
                                .bucketItemCheckSelector(getContext().getResources().getColor(R.color.normetix_text_color_title), getContext().getResources().getColor(R.color.colorPrimary))
                                .statusBarColor(getContext().getResources().getColor(R.color.normetix_bg_content))
                                .toolBarColor(getContext().getResources().getColor(R.color.normetix_bg_content))
                                .build();
                        // Single choice with the camera option on, so the result holds at most one
                        // video, recorded or chosen.
                        Album.video(getActivity())
                                .singleChoice()
                                .camera(true)
                                .columnCount(3)
                                .widget(widget)
                                .onResult(new Action<ArrayList<AlbumFile>>() {
                                    @Override
                                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                        // An empty result routes nowhere; otherwise only the first
                                        // file is used.
                                        if (Utility.listHasElement(result)) {
                                            HashMap<String, Serializable> params = new HashMap<String, Serializable>();
                                            params.put("extra_data", result.get(0).getPath());
                                            // The file's add date is sent as a string, alongside
                                            // the file path.
                                            params.put("extra_id", String.valueOf(result.get(0).getAddDate()));
                                            LPRouter.go(getActivity(), "video_upload", params);
                                        }

                                    }
                                }).start();
                    }

                    @Override
                    public void failed() {

                    }
                }).make();
    }
}
