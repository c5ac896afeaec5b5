/*
 * Opens Flutter screens from native code and answers the requests those screens send back over a
 * method channel. Each jump method first calls buildFlutterEngine, which builds a fresh engine
 * started on a given route and stores it under one cache id. It then registers a MethodChannel
 * handler on that engine and starts a FlutterActivity bound to the cached engine. The handlers
 * reply with JSON built from native state (user info, server settings, class settings) or pass
 * unknown calls on to MethodDispatcher. The callback methods at the end push JSON events to
 * Flutter through the nativeToFlutterTool plugin, which every engine gets.
 */
package com.normetix.business.cloudservice.tool.flutter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.normetix.api.ServerUrlUtil;
import com.normetix.base.application.NormetixApp;
import com.normetix.base.model.LocationModel;
import com.normetix.base.model.UserInfoModel;
import com.normetix.business.R;
import com.normetix.business.cloudservice.model.viewmodel.FlutterCallbackModel;
import com.normetix.business.cloudservice.model.viewmodel.FlutterPurchaseClassModel;
import com.normetix.business.cloudservice.model.viewmodel.FlutterServerInfo;
import com.normetix.business.cloudservice.model.viewmodel.FlutterUserInfo;
import com.normetix.business.cloudservice.tool.DeclareInfoTool;
import com.normetix.business.maintab.tool.SensorEventTool;
import com.normetix.common.AppFuncSwitcher;
import com.normetix.common.utils.GsonFactory;
import com.normetix.common.utils.UIUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class FlutterModuleTool {
    /**
     * Every jump method uses this single cache key, so at most one cached engine exists at a time
     * and each new jump replaces the previous page's engine.
     */
    private static final String FLUTTER_ENGINE_ID = "com.longping.flutter.declare";
    /**
     * Public channel name that every handler here registers on; the Dart side must open a channel
     * with exactly this string for calls to reach these handlers.
     */
    public static final String CHANNEL = "com.longping.flutter/app_flutter";
    /**
     * Shared by the first-stage and second-stage declaration pages; Flutter tells them apart by
     * the target field in declareUserInfo, 1 or 2.
     */
    private static final String INITIAL_ROUTE = "home_page";
    private static final String CERTIFICATION_LIST = "certification_list";
    private static final String CLASS_TRAINING_PAGE = "class_set_up_entrance_page";

    private static final String PURCHASE_CLASS = "purchase_class_page";
    private static final String CHANNEL_EDIT = "channel_edit";
    private static final String NEW_2022_COURSE_DETAIL = "course_detail";

    /**
     * Not a route but a method name: the course detail page calls it to read the course id given
     * to jumpToNew2022CourseDetailPage.
     */
    private static final String NEW_2022_COURSE_DETAIL_COURSE_ID = "new_2022_course_detail_course_id";

    /**
     * Values for extra_type in the callback JSON sent by flutterClosePage and flutterRestart.
     */
    private static final String CALLBACK_CLOSE_PAGE = "closePage";
    private static final String CALLBACK_FLUTTER_RESTART = "flutterRestart";

    /**
     * 配置服务器信息
     */
    private static final String METHOD_NAME_CONFIG_SERVICE = "configService";

    private static final String METHOD_NAME_CONFIG_CLASS = "configClass";

    /**
     * 个人信息
     */
    private static final String METHOD_NAME_USER_INFO = "getUserInfo";

    /**
     * Added as a plugin to every engine buildEngine creates, so the callback methods below reach
     * whichever engine is current.
     */
    public NativeToFlutterTool nativeToFlutterTool = new NativeToFlutterTool();

    /**
     * Holds only the most recently built engine; each jump method reads it right after
     * buildFlutterEngine to attach its channel handler.
     */
    private FlutterEngine flutterEngine;

    private static FlutterModuleTool tool;

    private static final String METHOD_NAME_SAVE_TRAINING = "saveTraining";
    private static final String METHOD_NAME_COMPLETE_SUBMIT = "completeSubmit";

    private static final String MY_ORDER_LIST = "my_order_page";
    private static final String STUDY_ACHIEVEMENT_ENTRY = "study_achievement_entry";

    private static final String MY_BOUGHT_COURSE_LIST = "my_bought_course_list";

    /**
     * Lazy singleton with double-checked locking: the first call creates the instance and later
     * calls return that same object.
     */
    public static FlutterModuleTool getDefault() {
        if (tool == null) {
            synchronized (FlutterModuleTool.class) {
                if (tool == null) {
                    tool = new FlutterModuleTool();
                }
            }
        }
        return tool;
    }

    private void buildFlutterEngine(Context context, String route) {
        buildEngine(context, route, FLUTTER_ENGINE_ID);
    }

    /**
     * Each call destroys the engine built before, builds a new one, overwrites the flutterEngine
     * field and replaces the cache entry under the same id, so the activity opened next always
     * runs the route passed here.
     */
    private void buildEngine(Context context, String route, String id) {
        // The previous engine is destroyed before being replaced, so only one engine built here
        // stays alive.
        if (flutterEngine != null) {
            flutterEngine.destroy();
        }
        flutterEngine = new FlutterEngine(context);
        // The initial route has to be set before the Dart entrypoint runs, because the Flutter app
        // reads it once at startup.
        flutterEngine.getNavigationChannel().setInitialRoute(route);
        flutterEngine.getDartExecutor().executeDartEntrypoint(
                DartExecutor.DartEntrypoint.createDefault()
        );
        // The plugin is added before caching, so the engine is complete before any activity can
        // attach to it.
        flutterEngine.getPlugins().add(nativeToFlutterTool);

        // Putting under an existing id replaces the earlier entry, so goToFlutterPage always finds
        // the engine just built.
        FlutterEngineCache
                .getInstance()
                .put(id, flutterEngine);

        GeneratedPluginRegistrant.registerWith(flutterEngine);
    }

    private void goToFlutterPage(Context context) {
        // If the entry was removed, for example by cleanCache, no activity starts and the call
        // does nothing.
        if (FlutterEngineCache.getInstance().contains(FLUTTER_ENGINE_ID)) {
            context.startActivity(
                    FlutterActivity
                            .withCachedEngine(FLUTTER_ENGINE_ID)
                            .build(context)
            );
        }
    }

    /**
     * 通过从外到内的路径跳进flutter中
     */
    public void jumpToCertificationListPage(Context context) {
        buildFlutterEngine(context, CERTIFICATION_LIST);

        // This handler replies only to the user-info and server-config calls; the user info here
        // carries just the user id.
        new MethodChannel(flutterEngine.getDartExecutor(), CHANNEL)
                .setMethodCallHandler((call, result) -> {
                    if (call.method.equals(METHOD_NAME_USER_INFO)) {
                        result.success(certificationListUserInfo());
                    } else if (call.method.equals(METHOD_NAME_CONFIG_SERVICE)) {
                        result.success(serverConfig());
                    }
                });
        goToFlutterPage(context);
    }

    /**
     * 跳转到申报第1阶段信息填报页面 => 扫码入口使用
     */
    public void jumpToDeclareFirstLevelPage(Context context, IDeclareStatus declareStatus) {
        // Goes through approveTipsJudge, so a confirmation dialog may appear before the page
        // opens.
        approveTipsJudge(context, declareStatus);
    }

    /**
     * 跳转申报第一阶段初始页
     */
    private void jumpToFirst(Context context, IDeclareStatus declareStatus) {
        buildFlutterEngine(context, INITIAL_ROUTE);

        // Unlike most handlers, unknown method names here get notImplemented and are not forwarded
        // to MethodDispatcher.
        new MethodChannel(flutterEngine.getDartExecutor(), CHANNEL)
                .setMethodCallHandler((call, result) -> {
                    if (call.method.equals(METHOD_NAME_USER_INFO)) {
                        // Target 1 marks the first stage; class id 0 because no class is chosen at
                        // this stage.
                        result.success(declareUserInfo(1, 0));
                    } else if (call.method.equals(METHOD_NAME_CONFIG_SERVICE)) {
                        result.success(serverConfig());
                    } else if (call.method.equals(METHOD_NAME_COMPLETE_SUBMIT)) {
                        // The raw arguments are turned into a string and parsed as JSON;
                        // declareStatus is passed on so the scan entry is told when submission
                        // succeeds.
                        completeSubmitFirstLevel(call.arguments.toString(), declareStatus, result);
                    } else {
                        result.notImplemented();
                    }

                });
        goToFlutterPage(context);
    }

    /**
     * 跳转到申报第1阶段信息填报页面 => 个人中心使用
     */
    public void jumpToDeclareFirstLevelPage(Context context) {
        // A null status is what later labels the analytics source as the personal-center entry
        // rather than the scan entry.
        approveTipsJudge(context, null);
    }

    private void approveTipsJudge(Context context, IDeclareStatus declareStatus) {
        // The form check finishes asynchronously: an already-filled form shows the tips dialog,
        // while an unfilled one opens the first-stage page straight away.
        DeclareInfoTool.getDefault().checkFirstLevelForm(isFilled -> {
            if (isFilled) {
                showTipsDialogView(context, declareStatus);
            } else {
                jumpToFirst(context, declareStatus);
            }
        });
    }

    private void showTipsDialogView(Context context, IDeclareStatus declareStatus) {
        // The dialog is built on the current foreground activity; with none available, neither the
        // dialog nor the page appears.
        Activity activity = NormetixApp.getCurrentActivity();
        if (null == activity) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("您已完成申报")
                .setMessage("如需修改信息，请联系培训机构")
                .setPositiveButton(activity.getResources().getString(R.string.label_normal_check_detail), (dialog, which) -> {
                    // The check-detail button still opens the first-stage page, so a user who has
                    // already declared can view the filled form.
                    jumpToFirst(context, declareStatus);
                    dialog.dismiss();
                    // Reports the button click to the analytics SDK, which does not track dialog
                    // clicks made in these lambdas on its own.
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                })
                .setNegativeButton(activity.getResources().getString(R.string.hint_cancel), (dialog, which) -> {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                });

        // Buttons exist only after show, which is why the colors below are set after the dialog is
        // displayed.
        AlertDialog dialog = builder.create();
        dialog.show();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.normetix_text_color_placeholder));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        try {
            // Reflection reaches the private AlertDialog controller field and its title view to
            // set a 20sp size and the title color; if either field is missing, the exception is
            // caught and the title keeps its default style.
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            mTitleView.setTextSize(20f);
            mTitleView.setTextColor(activity.getResources().getColor(R.color.normetix_text_color_title));
        } catch (IllegalAccessException | NoSuchFieldException e) {
            e.printStackTrace();
        }

    }

    /**
     * 申报完成回调
     * */
    private void completeSubmitFirstLevel(String arguments, IDeclareStatus declareStatus, @NonNull MethodChannel.Result channelResult) {
        try {
            JSONObject jsonObject = new JSONObject(arguments);
            // optInt returns 0 for a missing or non-numeric key, so only an explicit 1 counts as
            // success; for example {"isSuccessful":1,"province":"A"} succeeds with empty city and
            // region strings.
            boolean isSuccessful = jsonObject.optInt("isSuccessful") == 1;
            String province = jsonObject.optString("province");
            String city = jsonObject.optString("city");
            String region = jsonObject.optString("region");
            // A non-null status means the scan entry started the flow; otherwise the source is the
            // personal center.
            String pageSource = declareStatus == null ? "个人中心" : "扫码";
            // The analytics event is sent for both success and failure, but not when the JSON
            // fails to parse, because the parse error skips this line.
            SensorEventTool.getDefault().registerDeclareInformation(province, city, region, isSuccessful, pageSource);
            if (isSuccessful) {
                // 申报状态没有值，直接回调success
                if (declareStatus != null) {
                    // Only the scan entry supplies a status, so only that caller is told that the
                    // first stage is complete.
                    declareStatus.completeFirstLevel();
                }
                // Flutter receives the string "1" for success and "0" for failure, never a
                // boolean.
                channelResult.success("1");
            } else {
                channelResult.success("0");
            }
        } catch (JSONException e) {
            // Malformed arguments are logged and reported to Flutter as a failure ("0").
            Timber.e(e);
            channelResult.success("0");
        }
    }

    public void jumpToDeclareSecondLevelPage(Context context, int classId) {

        // Same route as the first stage; the second stage is selected by target 2 and the class id
        // in declareUserInfo.
        buildFlutterEngine(context, INITIAL_ROUTE);

        new MethodChannel(flutterEngine.getDartExecutor(), CHANNEL)
                .setMethodCallHandler((call, result) -> {
                    if (call.method.equals(METHOD_NAME_USER_INFO)) {
                        result.success(declareUserInfo(2, classId));
                    } else if (call.method.equals(METHOD_NAME_CONFIG_SERVICE)) {
                        result.success(serverConfig());
                    } else if (call.method.equals(METHOD_NAME_SAVE_TRAINING)) {
                        try {
                            // Parses the save result for analytics only: the reply below is "1"
                            // whatever the parse outcome or the isSuccessful value.
                            JSONObject jsonObject = new JSONObject(call.arguments.toString());
                            boolean isSuccessful = jsonObject.optInt("isSuccessful") == 1;
                            String province = jsonObject.optString("province");
                            String city = jsonObject.optString("city");
                            String region = jsonObject.optString("region");
                            SensorEventTool.getDefault().saveTrainingInformation(province, city, region, isSuccessful);
                            // 触发本班评价成功的埋点
                            FlutterZheNyModuleTool.getDefault().classEvaluateSuccess();
                        } catch (JSONException e) {
                            Timber.e(e);
                        }
                        result.success("1");
                    } else if (call.method.equals(METHOD_NAME_COMPLETE_SUBMIT)) {
                        // Passes a null status, so a submit from this page is labelled as
                        // personal-center and no status callback runs.
                        completeSubmitFirstLevel(call.arguments.toString(), null, result);
                    } else {
                        result.notImplemented();
                    }
                });
        goToFlutterPage(context);
    }

    /**
     * 清除Flutter缓存页面
     */
    public void cleanCache() {
        // Removes only the cache entry; the engine stays in flutterEngine and is destroyed by the
        // next buildEngine call.
        FlutterEngineCache
                .getInstance()
                .remove(FLUTTER_ENGINE_ID);
    }

    public void jumpToPurchaseClassPage(Context context, int classId) {

        buildFlutterEngine(context, PURCHASE_CLASS);

        new MethodChannel(flutterEngine.getDartExecutor(), CHANNEL)
                .setMethodCallHandler((methodCall, result) -> {
                    if (methodCall.method.equals(METHOD_NAME_USER_INFO)) {
                        result.success(declareUserInfo(1, 0));
                    } else if (methodCall.method.equals(METHOD_NAME_CONFIG_SERVICE)) {
                        result.success(serverConfig());
                    } else if (methodCall.method.equals(METHOD_NAME_CONFIG_CLASS)) {
                        // The class id given to this jump is sent back as part of the class config
                        // JSON.
                        result.success(purchaseClassConfig(classId));
                    } else {
                        // Every other method name is handled by MethodDispatcher with the
                        // launching context.
                        MethodDispatcher.methodDispatch(context, methodCall, result);
                    }
                });

        goToFlutterPage(context);

    }

    public void jumpToMyOrderList(Context context) {
        buildFlutterEngine(context, MY_ORDER_LIST);

        new MethodChannel(flutterEngine.getDartExecutor(), CHANNEL)
                .setMethodCallHandler((methodCall, result) -> {
                    if (methodCall.method.equals(METHOD_NAME_USER_INFO)) {
                        result.success(declareUserInfo(1, 0));
                    } else if (methodCall.method.equals(METHOD_NAME_CONFIG_SERVICE)) {
                        result.success(serverConfig());
                    } else if (methodCall.method.equals(METHOD_NAME_CONFIG_CLASS)) {
                        // The order list has no specific class, so the class config carries class
                        // id 0.
                        result.success(purchaseClassConfig(0));
                    } else {
                        MethodDispatcher.methodDispatch(context, methodCall, result);
                    }
                });

        goToFlutterPage(context);

    }

    public void jumpToStudyAchievementEntryPage(Context context) {
        buildFlutterEngine(context, STUDY_ACHIEVEMENT_ENTRY);

        new MethodChannel(flutterEngine.getDartExecutor(), CHANNEL)
                .setMethodCallHandler((methodCall, result) -> MethodDispatcher.methodDispatch(context, methodCall, result));
        goToFlutterPage(context);
    }

    public void jumpToMyBoughtCourseListPage(Context context) {
        buildFlutterEngine(context, MY_BOUGHT_COURSE_LIST);

        new MethodChannel(flutterEngine.getDartExecutor(), CHANNEL)
                .setMethodCallHandler((methodCall, result) -> MethodDispatcher.methodDispatch(context, methodCall, result));

        goToFlutterPage(context);
    }

    public void jumpToChannelEditPage(Context context) {
        buildFlutterEngine(context, CHANNEL_EDIT);

        new MethodChannel(flutterEngine.getDartExecutor(), CHANNEL)
                .setMethodCallHandler((methodCall, result) -> MethodDispatcher.methodDispatch(context, methodCall, result));

        goToFlutterPage(context);
    }

    public void jumpToNew2022CourseDetailPage(Context context, int courseId) {
        buildFlutterEngine(context, NEW_2022_COURSE_DETAIL);

        new MethodChannel(flutterEngine.getDartExecutor(), CHANNEL)
                .setMethodCallHandler((methodCall, result) -> {
                    // Checked before the dispatcher, so MethodDispatcher never sees this method
                    // name; the course id is returned as a plain int, not JSON.
                    if(methodCall.method.equals(NEW_2022_COURSE_DETAIL_COURSE_ID)){
                        result.success(courseId);
                        return;
                    }
                    MethodDispatcher.methodDispatch(context, methodCall, result);
                });

        goToFlutterPage(context);
    }

    public void jumpToClassTrainingPage(Context context) {
        buildFlutterEngine(context, CLASS_TRAINING_PAGE);

        new MethodChannel(flutterEngine.getDartExecutor(), CHANNEL)
                .setMethodCallHandler((methodCall, result) -> MethodDispatcher.methodDispatch(context, methodCall, result));
        goToFlutterPage(context);
    }

    //==================================================================================================================
    // private Method

    private String serverConfig() {
        // Uses the application context, so resources resolve without an activity.
        Context context = NormetixApp.getAppComponent().getApplication();
        FlutterServerInfo flutterServerInfo = new FlutterServerInfo();
        flutterServerInfo.appCode = ServerUrlUtil.APP_CODE;
        flutterServerInfo.appName = context.getString(R.string.app_name);
        flutterServerInfo.appId = ServerUrlUtil.getAppID();
        flutterServerInfo.secretKey = ServerUrlUtil.getSecretKey();
        flutterServerInfo.server = ServerUrlUtil.getServerHost();
        // Colors go to Flutter as hex strings; the primary color is converted with the flag false
        // and the buffered color with true.
        flutterServerInfo.primaryColor = UIUtil.colorToHexString(context.getResources().getColor(R.color.colorPrimary), false);
        flutterServerInfo.videoBufferedColor = UIUtil.colorToHexString(context.getResources().getColor(R.color.normetix_video_buffered_color), true);
        flutterServerInfo.appMode = AppFuncSwitcher.appIsOnlyScanMode(context);
        // 短信签名
        flutterServerInfo.smsSignCode = ServerUrlUtil.getSmsSignCode();
        LocationModel defaultLocation = ServerUrlUtil.defaultLocation;
        // Province, city and region are filled only when a default location is configured;
        // otherwise they keep the model's defaults.
        if (defaultLocation != null) {
            flutterServerInfo.province = defaultLocation.getProvince().areaName;
            flutterServerInfo.city = ServerUrlUtil.defaultLocation.getCity().areaName;
            flutterServerInfo.region = ServerUrlUtil.defaultLocation.getCounty().areaName;
        }
        return GsonFactory.newGson().toJson(flutterServerInfo);
    }

    private String purchaseClassConfig(int classId) {
        FlutterPurchaseClassModel flutterPurchaseClassModel = new FlutterPurchaseClassModel();
        flutterPurchaseClassModel.classId = classId;
        // The WeChat id comes from a static field on ServerUrlUtil, not from the class.
        flutterPurchaseClassModel.wechatId = ServerUrlUtil.wechatId;
        return GsonFactory.newGson().toJson(flutterPurchaseClassModel);
    }

    private String declareUserInfo(int pageType, int classId) {
        UserInfoModel userInfoModel = NormetixApp.getAppComponent().getUserInfo();
        // A guest gets an empty string instead of JSON, so the Flutter page has to handle a blank
        // user-info reply.
        if (userInfoModel.isGuest()) {
            return "";
        }
        FlutterUserInfo flutterUserInfo = new FlutterUserInfo();
        flutterUserInfo.userId = userInfoModel.getUserId();
        // Null strings are replaced with empty strings so Flutter receives text values for these
        // fields.
        flutterUserInfo.userName = userInfoModel.getUserName() == null ? "" : userInfoModel.getUserName();
        flutterUserInfo.userNickName = userInfoModel.getNickName() == null ? "" : userInfoModel.getNickName();
        flutterUserInfo.userMobile = userInfoModel.getLoginPhone() == null ? "" : userInfoModel.getLoginPhone();
        flutterUserInfo.userAvatar = userInfoModel.getAvatarUrl() == null ? "" : userInfoModel.getAvatarUrl();
        flutterUserInfo.identityNumber = userInfoModel.getIdentityNumber() == null ? "" : userInfoModel.getIdentityNumber();
        flutterUserInfo.expertId = userInfoModel.getExpertId();
        // target is 1 for the first-stage, purchase and order pages and 2 for the second stage, as
        // passed by the callers.
        flutterUserInfo.target = pageType;
        flutterUserInfo.classId = classId;
        return GsonFactory.newGson().toJson(flutterUserInfo);
    }

    private String certificationListUserInfo() {
        // No guest check here, unlike declareUserInfo; only the user id is filled in.
        UserInfoModel userInfoModel = NormetixApp.getAppComponent().getUserInfo();
        FlutterUserInfo flutterUserInfo = new FlutterUserInfo();
        flutterUserInfo.userId = userInfoModel.getUserId();
        return GsonFactory.newGson().toJson(flutterUserInfo);
    }

    //==================================================================================================================
    // Flutter 回调的方法

    /**
     * Flutter页面关闭
     */
    public void flutterClosePage() {
        // Each callback serializes a FlutterCallbackModel with an event type and hands the JSON to
        // the plugin, which forwards it to the current engine.
        FlutterCallbackModel flutterCallbackModel = new FlutterCallbackModel();
        flutterCallbackModel.extra_type = CALLBACK_CLOSE_PAGE;
        String result = GsonFactory.newGson().toJson(flutterCallbackModel);
        nativeToFlutterTool.callback(result);
    }

    /**
     * Flutter 重启
     */
    public void flutterRestart() {

        FlutterCallbackModel flutterCallbackModel = new FlutterCallbackModel();
        flutterCallbackModel.extra_type = CALLBACK_FLUTTER_RESTART;
        String result = GsonFactory.newGson().toJson(flutterCallbackModel);
        nativeToFlutterTool.callback(result);

    }

    /**
     * Flutter 回调 退出登陆
     */
    public void logoutCallback() {
        FlutterCallbackModel flutterCallbackModel = new FlutterCallbackModel();
        // Sends the user info from MethodDispatcher.configUserInfo along with the logout event, so
        // Flutter can update its copy of the user state.
        flutterCallbackModel.extra_data = MethodDispatcher.configUserInfo();
        flutterCallbackModel.extra_type = "callback_logout";
        String result = GsonFactory.newGson().toJson(flutterCallbackModel);
        nativeToFlutterTool.callback(result);
    }

    /**
     * Flutter 回调 登陆成功
     */
    public void loginSuccessCallback() {
        FlutterCallbackModel flutterCallbackModel = new FlutterCallbackModel();
        // Same shape as the logout callback; only the type string differs, so Flutter tells the
        // two apart by extra_type.
        flutterCallbackModel.extra_data = MethodDispatcher.configUserInfo();
        flutterCallbackModel.extra_type = "callback_login";
        String result = GsonFactory.newGson().toJson(flutterCallbackModel);
        nativeToFlutterTool.callback(result);
    }

    // 申报状态填写情况
    public interface IDeclareStatus {
        void completeFirstLevel();
    }

}
