/*
 * Runs startup prompts one at a time, using a stack of level tags to decide their order.
 * showStartUpDialogs pushes operational activities (3), certify status (2, only for ng-online apps
 * other than training) and notification permission (1), so the prompts appear as 1, then 2, then
 * 3. A prompt that has nothing to show advances the chain straight away. Otherwise the chain
 * advances when a local "action_dialog_dismiss" broadcast reaches the receiver registered in the
 * constructor. The stack is shared singleton state, and the certify rejection actions clear it so
 * that no later prompt appears.
 */
package com.normetix.business.maintab.tool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.normetix.apt.LPRouter;
import com.normetix.base.application.NormetixApp;
import com.normetix.base.model.AppTypeModel;
import com.normetix.business.cloudservice.model.viewmodel.OperationalActivityViewModel;
import com.normetix.business.cloudservice.model.viewmodel.UserCreditEventViewModel;
import com.normetix.business.cloudservice.tool.AdsInfoTool;
import com.normetix.business.cloudservice.tool.UserCreditTool;
import com.normetix.business.cloudservice.view.OperationalActivityDialog;
import com.normetix.business.shortvideo.model.CertifyViewModel;
import com.normetix.business.shortvideo.tool.CertifyInfoTool;
import com.normetix.business.shortvideo.view.UserCertifyStatusDialog;
import com.normetix.common.RxBus;
import com.normetix.common.utils.ACache;
import com.normetix.common.utils.SharedPreferencesUtil;
import com.normetix.common.utils.TimeFormatUtil;
import com.normetix.common.utils.permission.PermissionTool;
import com.normetix.common.view.NormetixRedPocketNoticationDialog;
import com.normetix.common.view.dialog.DialogTag;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.Stack;

public class StartupDialogTool {
    private static StartupDialogTool tool;
    /**
     * The top element is the prompt now being handled; it is popped only when that prompt finishes
     * or is skipped.
     */
    private Stack<DialogTag> dialogStack = new Stack<>();
    private DialogDismissReceiver dialogDismissReceiver = new DialogDismissReceiver();

    public static StartupDialogTool getDefault() {
        if (tool == null) {
            synchronized (StartupDialogTool.class) {
                if (tool == null) {
                    tool = new StartupDialogTool();
                }
            }
        }
        return tool;
    }

    public StartupDialogTool() {
        IntentFilter filter = new IntentFilter("action_dialog_dismiss");
        // The receiver is registered with the application's LocalBroadcastManager when the
        // instance is built, so dismiss broadcasts are heard from then on.
        LocalBroadcastManager.getInstance(NormetixApp.getAppComponent().getApplication()).registerReceiver(dialogDismissReceiver, filter);
    }

    public void showStartUpDialogs() {
        // Because the stack is last-in first-out, pushing in reverse gives the display order:
        // [3,2,1] shows 1, then 2, then 3, and without level 2 [3,1] shows 1, then 3.
        dialogStack.push(new DialogTag(3));
        if (AppTypeModel.isNgOnlineType() && !AppTypeModel.getAppType().equals(AppTypeModel.TYPE_LPTRAINING)) {
            dialogStack.push(new DialogTag(2));
        }
        dialogStack.push(new DialogTag(1));
        peekStack();
    }

    private void showNextDialog() {
        if (dialogStack.empty()) {
            return;
        }
        // Removes the finished prompt, then shows the new top; an empty stack ends the chain
        // silently.
        dialogStack.pop();
        peekStack();
    }

    private void peekStack() {
        if (dialogStack.empty()) {
            return;
        }
        DialogTag dialogTag = dialogStack.peek();
        // level: 0 course interest, 1 notification permission, 2 certify status, 3 operational activities
        switch (dialogTag.getLevel()) {
            case 3:
                showOperationalActivitiesDialog();
                break;
            case 0:
                showCourseInsterestDialog();
                break;
            case 2:
                showUploadVideoCertifyDialog();
                break;
            case 1:
                showNotificationPermissionDialog();
                break;
            // A tag with an unknown level shows nothing and does not pop, so the chain stops at
            // it.
            default:
                break;
        }
    }

    /****课程类型选择弹窗，游客跳过*****/
    private void showCourseInsterestDialog() {
        // Guests skip this prompt. For other users an RxBus event is posted, and the chain then
        // waits for a dismiss broadcast.
        if (NormetixApp.getAppComponent().getUserInfo().isGuest()) {
            showNextDialog();
        } else {
            RxBus.getDefault().post("course_insterest_selector_dialog_show", "StartupDialogTool");
        }
    }

    private Context currentContext() {
        // The current activity is preferred so that dialogs and activity starts have a window; the
        // application context is used only when no activity is current.
        Context context = NormetixApp.getCurrentActivity();
        if (context == null) {
            context = NormetixApp.getAppComponent().getApplication();
        }
        return context;
    }


    /****若发现通知权限被禁用，进行强提醒，且每天都提醒，引导到设置里面打开开关*****/
    private void showNotificationPermissionDialog() {
        Context context = currentContext();
        // Stores the formatted date of the last reminder, so the reminder appears at most once per
        // calendar day while notifications stay disabled.
        String cacheKey = getClass().getSimpleName() + "ngOnlineNotification";
        //最新开启提示时间
        String  updateTime = SharedPreferencesUtil.getString(context, cacheKey, "");
        //获取今天时间
        String today = TimeFormatUtil.formatToYYYYHMDD(new Date());
        // When notifications are enabled the prompt is skipped and the stored date is left
        // unchanged.
        if (PermissionTool.getNotificationStatus(context)) {
            showNextDialog();
        } else {
            //最新开启提示时间是否是今天
            if (!TextUtils.equals(updateTime, today)) {
                //将cacheKey 重置最新时间值
                SharedPreferencesUtil.putString(context, cacheKey, today);
                //开启提醒弹窗
                NormetixRedPocketNoticationDialog.getDefault().show(context, true, () -> {
                    Intent intent = new Intent();
                    // From Android O the settings action takes the EXTRA_APP_PACKAGE key; between
                    // Lollipop and O the same action takes the "app_package" and "app_uid" extras;
                    // older versions open the app details page instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("app_package", context.getPackageName());
                        intent.putExtra("app_uid", context.getApplicationInfo().uid);
                    } else {
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                    }
                    context.startActivity(intent);
                    //消息提示点击按钮， 增积分
                    openNotificationAddUserCredit(context);
                    showNextDialog();
                });
            } else {
                showNextDialog();
            }
        }
    }

    /****开启通知也增积分*****/
    private void openNotificationAddUserCredit(Context context) {
        if (NormetixApp.getAppComponent().getUserInfo().isGuest()) {
            return;
        }
        // The key is per user, and after the event is sent the stored value (the user id) is
        // non-empty, so each user earns the credit once per device.
        String cacheKey = NormetixApp.getAppComponent().getUserInfo().getUserId() + "openNotification";
        String  openTime = SharedPreferencesUtil.getString(context, cacheKey, "");
        if (TextUtils.isEmpty(openTime)) {
            UserCreditEventViewModel userCreditEventViewModel = new UserCreditEventViewModel.Builder()
                    .setEventCode("TURN_ON_NOTIFICATION")
                    .build();
            UserCreditTool.getDefault().pushUserCreditEvent(userCreditEventViewModel);
            SharedPreferencesUtil.putString(context, cacheKey, String.valueOf(NormetixApp.getAppComponent().getUserInfo().getUserId()));
        }
    }

    /*****认证状态提醒*****/
    private void showUploadVideoCertifyDialog() {
        if (NormetixApp.getAppComponent().getUserInfo().isGuest()) {
            showNextDialog();
            return;
        }
        Context context = currentContext();
        int userId = NormetixApp.getAppComponent().getUserInfo().getUserId();

        // The query is asynchronous, so the chain only moves on inside the callback. The personal
        // status is checked first, and the organization status only when the personal status is
        // neither REJECTED nor APPROVED.
        CertifyInfoTool.newInstance().queryCertifyInfo(userId, new CertifyInfoTool.OnQueryUserCertifyInfoListener() {
            @Override
            public void analyzeUserCertifyInfo(CertifyViewModel viewModel) {
                if (viewModel.personal == null) {
                    showNextDialog();
                } else if (viewModel.personal.certifyStatus.equals("REJECTED")) {
                    UserCertifyStatusDialog.getDefault().showUserRejectedDialog(context, viewModel.personal.rejectReason, () -> {
                        // Clears all remaining prompts before opening the certify page, so a later
                        // dismiss broadcast finds an empty stack and shows nothing.
                        dialogStack.removeAllElements();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("extra_data", viewModel.personal);
                        LPRouter.go(context, "personal_certify_authorize", params);
                    });
                } else if (viewModel.personal.certifyStatus.equals("APPROVED")) {
                    //认证通过弹窗每个用户在每个设备上仅仅提醒一次
                    ACache aCache = ACache.get(context);
                    // Keyed by user id in ACache, so the approval dialog appears once per user per
                    // device; later runs skip straight to the next prompt.
                    String cachedStatus = aCache.getAsString("SHORT_VIDEO_CERTIFY_STATUS" + userId);
                    if (!TextUtils.isEmpty(cachedStatus)) {
                        showNextDialog();
                        return;
                    }
                    aCache.put("SHORT_VIDEO_CERTIFY_STATUS" + userId, "APPROVED");
                    // No callback is passed, so the chain advances only through the dismiss
                    // broadcast.
                    UserCertifyStatusDialog.getDefault().showApprovedDialog(context, null);
                } else if (viewModel.organization != null && viewModel.organization.certifyStatus.equals("REJECTED")) {
                    UserCertifyStatusDialog.getDefault().showOrgRejectedDialog(context, viewModel.organization.rejectReason, () -> {
                        dialogStack.removeAllElements();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("extra_data", viewModel.organization);
                        LPRouter.go(context, "organization_certify", params);
                    });
                } else {
                    showNextDialog();
                }
            }
        });
    }

    /*****APP运营活动弹窗*****/
    private void showOperationalActivitiesDialog() {
        AdsInfoTool.getDefault().checkOperationalActivityPopUp(new AdsInfoTool.CheckOperationalActivityPopUpListener() {
            @Override
            public void popUpConfig(OperationalActivityViewModel viewModel) {
                // A missing or invalid configuration skips to the next prompt without showing
                // anything.
                if (viewModel == null || !viewModel.isValid()) {
                    showNextDialog();
                    return;
                }
                // The context is looked up when the config arrives, which may be a different
                // activity from the one current when the check started.
                OperationalActivityDialog.getDefault().show(currentContext(), viewModel);
            }
        });

    }

    /**
     * As an inner class it reaches the singleton's stack. Any non-null intent with the registered
     * action advances the chain by one prompt.
     */
    public class DialogDismissReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent != null) {
                showNextDialog();
            }
        }
    }
}
