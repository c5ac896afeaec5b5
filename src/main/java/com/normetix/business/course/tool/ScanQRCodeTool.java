package com.normetix.business.course.tool;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.normetix.annotation.aspect.CheckLogin;
import com.normetix.api.ServerUrlUtil;
import com.normetix.apt.LPRouter;
import com.normetix.base.application.NormetixApp;
import com.normetix.base.injection.BaseModule;
import com.normetix.base.model.AppTypeModel;
import com.normetix.base.view.BaseView;
import com.normetix.business.R;
import com.normetix.business.cloudservice.model.viewmodel.WebViewParams;
import com.normetix.business.cloudservice.tool.aliyunlive.NormetixLiveTool;
import com.normetix.business.cloudservice.tool.flutter.FlutterModuleTool;
import com.normetix.business.cloudservice.tool.flutter.FlutterZheNyModuleTool;
import com.normetix.business.cloudservice.view.scaner.NormetixCaptureActivity;
import com.normetix.business.course.injection.DaggerCourseComponent;
import com.normetix.business.course.model.viewmodel.NgClassRouterModel;
import com.normetix.business.course.presenter.ScanQRCodeToolPresenter;
import com.normetix.business.course.view.foronline.UserInfoAlertDialog;
import com.normetix.business.trainclass.model.viewmodel.MyNGClassTrainingSimpleViewModel;
import com.normetix.common.utils.UIAction;
import com.normetix.common.utils.permission.PermissionCallback;
import com.normetix.common.utils.permission.PermissionUITool;

import java.util.HashMap;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * 扫码二维码处理类
 */
public class ScanQRCodeTool implements BaseView {
    private static final int REQUEST_QR_CODE = 1;
    /**
     * Holds the single instance, which getDefault creates on its first call.
     */
    private static ScanQRCodeTool tool = null;
    private IScanQRCodeTool contract;

    /**
     * The outer null check skips locking once the instance exists. The inner check inside the lock
     * means that when two threads race, only one of them constructs the tool.
     */
    public static ScanQRCodeTool getDefault() {
        //双重同步锁单例模式
        if (tool == null) {
            synchronized (ScanQRCodeTool.class) {
                if (tool == null) {
                    tool = new ScanQRCodeTool();
                }
            }
        }
        return tool;
    }

    /**
     * Dagger fills this field in the constructor, so it is set before handleQRCodeResult can call
     * the presenter.
     */
    @Inject
    ScanQRCodeToolPresenter presenter;

    /**
     * getBaseModule runs here only once, so the injected module is bound to whichever activity is
     * current at the first getDefault call.
     */
    private ScanQRCodeTool() {
        DaggerCourseComponent.builder()
                .baseModule(getBaseModule())
                .appComponent(NormetixApp.getAppComponent())
                .build()
                .inject(this);
        // The presenter calls back into this object. Each callback looks up
        // NormetixApp.getCurrentActivity() when it runs, not when the tool was built, so results
        // land on the screen showing at that moment.
        contract = new IScanQRCodeTool() {
            @Override
            public void receiveUserNgClassDetailInfo(MyNGClassTrainingSimpleViewModel myNgClassTrainingViewModel) {
                // The confirm page receives the class data plus fixed values under these keys, the
                // same values for every scan.
                HashMap<String, Object> extra = new HashMap<>();
                extra.put("extra_data", myNgClassTrainingViewModel);
                extra.put("extra_code", false);
                extra.put("extra_type", -1);
                extra.put("extra_intent", -1);
                LPRouter.go(NormetixApp.getCurrentActivity(), "scan_code_join_class_confirm", extra);
            }

            @Override
            public void loadDeclareClassEvaluateStatusSuccess(MyNGClassTrainingSimpleViewModel myNgClassTrainingViewModel, int evaluateStatus) {
                NgClassRouterModel ngClassRouterModel = new NgClassRouterModel();
                ngClassRouterModel.yunClassId = myNgClassTrainingViewModel.yunClassId;
                ngClassRouterModel.declareId = Integer.valueOf(myNgClassTrainingViewModel.declareId);
                // Status, isShortVideoCourse and isDeclareScanCode are constants here. Only the
                // class fields are copied from the view model.
                ngClassRouterModel.status = "APPROVED";
                ngClassRouterModel.isShortVideoCourse = false;
                ngClassRouterModel.isDeclareScanCode = true;
                ngClassRouterModel.userClassStatus = myNgClassTrainingViewModel.userClassStatus;
                ngClassRouterModel.trainingQuantity = myNgClassTrainingViewModel.trainingQuantity;
                ngClassRouterModel.isDeclare = myNgClassTrainingViewModel.isDeclare;
                ngClassRouterModel.className = myNgClassTrainingViewModel.className;
                ClassInfoTool.getDefault().jumpToClassDetailPage(NormetixApp.getCurrentActivity(), ngClassRouterModel);
            }

            @Override
            public void joinClassFailed() {
                UIAction.showHUD(NormetixApp.getCurrentActivity(), NormetixApp.getCurrentActivity().getResources().getString(R.string.toast_load_info_failed), -1);
            }

            @Override
            public void receiveDataError(String message) {
                UIAction.showHUD(NormetixApp.getCurrentActivity(), message, -1);
            }
        };
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a user with no identity number set sees
     * the profile dialog first instead of going straight to the camera.
     */
    @CheckLogin
    public void scanQRCode() {
        if (TextUtils.isEmpty(NormetixApp.getAppComponent().getUserInfo().getIdentityNumber())) {
            toCompleteUserInfoPage();
        } else {
            toCapturePage();
        }
    }

    private void toCompleteUserInfoPage() {
        // Choosing to complete only opens the profile page and does not start scanning. Choosing
        // to skip goes on to the capture screen.
        UserInfoAlertDialog.getDefault().show(NormetixApp.getCurrentActivity(), new UserInfoAlertDialog.OnDialogItemClickListener() {
            @Override
            public void onToComplete() {
                LPRouter.go(NormetixApp.getCurrentActivity(), "update_user_info");
            }

            @Override
            public void onNotToComplete() {
                toCapturePage();
            }
        });
    }

    /**
     * The capture activity starts only from the granted callback. If permission is refused,
     * failed() runs and nothing else happens.
     */
    private void toCapturePage() {
        Activity context = NormetixApp.getCurrentActivity();
        new PermissionUITool.Builder()
                .setActivity(context)
                .isCameraPermission()
                .setMessage("为了使用扫一扫功能，" + context.getString(R.string.app_name) + "需要获取手机的相机使用权限")
                .setCallback(new PermissionCallback() {
                    @Override
                    public void granted() {
                        Intent intent = new Intent();
                        intent.setClass(context, NormetixCaptureActivity.class);
                        context.startActivity(intent);
                    }

                    @Override
                    public void failed() {

                    }
                })
                .make();
    }

    public void handleQRCodeResult(String result) {
        Timber.e("_dev_user >>> result = " + result);
        Activity activity = NormetixApp.getCurrentActivity();
        String resultDecoded = "";
        try {
            byte[] bytes = Base64.decode(result, Base64.DEFAULT);
            resultDecoded = new String(bytes);
        } catch (IllegalArgumentException e) {
            // This branch runs only when Base64 rejects the input. URLs that start with the live
            // prefix open the live page, other http(s) URLs open the web_view route, and any other
            // text gets the wrong-code toast.
            if (result.startsWith("http://") || result.startsWith("https://")) {
                if (result.startsWith(ServerUrlUtil.getLiveScanPrefixProtocol())) {
                    NormetixLiveTool.getDefault().scanNormalJumpToLivePage(activity, result);
                } else {
                    HashMap<String, Object> extra = new HashMap<>(1);
                    WebViewParams webViewParams = new WebViewParams.Maker().setUrl(result).make();
                    extra.put("extra_data", webViewParams);
                    LPRouter.go(activity, "web_view", extra);
                }
            } else {
                UIAction.showToast(activity, activity.getResources().getString(R.string.toast_scan_correct_qrcode));
            }
            // Returning here stops the decoded-text checks from running on the empty
            // resultDecoded.
            return;
        }
        if (resultDecoded.startsWith("normetix://")) {
            Timber.e("_dev_user >>> resultDecoded = " + resultDecoded);
            if (resultDecoded.matches("normetix://joinClass/\\d+")) {
                // Only a code whose rest is a decimal number gets here; any other goes to the
                // wrong-code toast below.
                String classroomId = resultDecoded.replaceAll("normetix://joinClass/", "");
                presenter.getSingleClassroomInfo(Integer.parseInt(classroomId), contract);
            } else if (resultDecoded.matches("normetix://joinDeclareClass/\\d+")) {
                int classId = Integer.parseInt(resultDecoded.replaceAll("normetix://joinDeclareClass/", ""));
                String appType = AppTypeModel.getAppType();
                // The Zheny app type opens a Flutter notice page directly. Other app types load
                // the declare class with the user's id, and the answer arrives in
                // loadDeclareClassEvaluateStatusSuccess or in an error callback.
                if (appType.equals(AppTypeModel.TYPE_ZHENY)) {
                    FlutterZheNyModuleTool.getDefault().jumpToClassNoticeDetail(classId, true);
                } else {
                    presenter.loadSingleDeclareClassInfo(classId, NormetixApp.getAppComponent().getUserInfo().getUserId(), contract);
                }
            } else if (resultDecoded.startsWith("normetix://webview/")) {
                //跳转网页的二维码，取其中的link跳转
                String link = resultDecoded.replaceAll("normetix://webview/", "");
                // A link that is not http or https does nothing: no page opens and no toast is
                // shown.
                if (link.startsWith("http://") || link.startsWith("https://")) {
                    HashMap<String, Object> extra = new HashMap<>(1);
                    WebViewParams webViewParams = new WebViewParams.Maker().setUrl(link).make();
                    extra.put("extra_data", webViewParams);
                    LPRouter.go(activity, "web_view", extra);
                }
            } else if (resultDecoded.matches("normetix://joinPayClass/\\d+")) {
                String classId = resultDecoded.replaceAll("normetix://joinPayClass/", "");
                FlutterModuleTool.getDefault().jumpToPurchaseClassPage(activity, Integer.parseInt(classId));
            } else {
                UIAction.showToast(activity, activity.getResources().getString(R.string.toast_scan_correct_qrcode));
            }
        } else {
            UIAction.showToast(activity, activity.getResources().getString(R.string.toast_scan_correct_qrcode));
        }
    }

    /**
     * This and the other empty BaseView methods mean toasts or progress text sent to this view
     * show nothing. Visible feedback comes from the contract's HUD calls instead.
     */
    @Override
    public void showToast(CharSequence text) {

    }

    @Override
    public void showLongToast(CharSequence text) {

    }

    @Override
    public BaseModule getBaseModule() {
        // Each call builds a new module tied to the activity that is current right now and to this
        // tool as the view.
        return new BaseModule(NormetixApp.getCurrentActivity(), this);
    }

    @Override
    public void showProgressText(CharSequence title, boolean cancelable) {

    }

    @Override
    public void dismissProgressText() {

    }

    @Override
    public void viewFinish() {

    }
}
