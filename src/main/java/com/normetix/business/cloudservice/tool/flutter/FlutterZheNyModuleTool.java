/*
 * Singleton that links native Android events to the embedded Flutter module. openZheNyMainPage
 * builds a fresh FlutterEngine and caches it under FLUTTER_ENGINE_ID, destroying any engine
 * already cached there. It then binds the method channel to MethodDispatcher and starts a
 * FlutterActivity on that cached engine, while zheNYMainPageActivity instead returns an intent for
 * NormetixFlutterActivity with its own new engine. Each callback method fills a
 * FlutterCallbackModel with an extra_type constant and a payload, turns it into JSON with Gson,
 * and hands it to the shared nativeToFlutterTool. All of them except logoutCallback send only when
 * the app type is TYPE_ZHENY or TYPE_HUNAN_VILLAGE.
 */
package com.normetix.business.cloudservice.tool.flutter;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.normetix.base.model.AppTypeModel;
import com.normetix.business.cloudservice.model.viewmodel.FlutterCallbackModel;
import com.normetix.common.utils.GsonFactory;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class FlutterZheNyModuleTool {
    /**
     * This one plugin object is added to the cached engine and to every NormetixFlutterActivity
     * engine, so callbacks from any screen go through the same instance.
     */
    public NativeToFlutterTool nativeToFlutterTool = new NativeToFlutterTool();
    //单例
    private static FlutterZheNyModuleTool tool;
    /**
     * Creates the instance lazily on the first call. The second null check, inside the class lock,
     * stops a thread that waited on the lock from replacing an instance another thread has just
     * created.
     */
    public static FlutterZheNyModuleTool getDefault() {
        if(tool == null){
            synchronized (FlutterZheNyModuleTool.class) {
                if (tool == null) {
                    tool = new FlutterZheNyModuleTool();
                }
            }
        }
        return tool;
    }

    /**
     * Key for the engine in FlutterEngineCache; buildFlutterEngine, goToFlutterPage and cleanCache
     * all look it up by this same value.
     */
    public static final String FLUTTER_ENGINE_ID = "com.longping.flutter.zheny";
    /**
     * Route the Flutter side opens first, used both for the cached engine and for new-engine
     * intents.
     */
    private static final String INITIAL_ROUTE = "main_tab_page";

    //钩子变量
    public static final String CALLBACK_LOGOUT = "callback_logout";//退出登录
    /**
     * Each callback method below puts one of these strings in extra_type of the JSON it sends.
     * extra_type is what separates the events: classEvaluateSuccess and postArticleSuccess send
     * nothing else.
     */
    public static final String CALLBACK_LOGIN = "callback_login";//登录 data 用户信息
    public static final String CALLBACK_SUBSCRIBE_SUCCESS = "callback_subscribe_success";//关注或取消关注 data 用户id, code 是否关注
    public static final String CALLBACK_MODIFY_USER_INFO_SUCCESS = "callback_modify_user_info_success";//用户修改了个人资料后，用户信息
    public static final String CALLBACK_BLOCK_USER_SUCCESS = "callback_block_user_success";// 拉黑某用户成功，用户id
    public static final String CALLBACK_BLOCK_ARTICLE_SUCCESS = "callback_block_article_success";// 屏蔽经验成功，经验id
    public static final String CALLBACK_CLASS_EVALUATE_SUCCESS = "callback_class_evaluate_success";//	听课评价成功后回调
    public static final String CALLBACK_POST_ARTICLE_SUCCESS = "callback_post_article_success";//	发布经验成功后回调
    public static final String CALLBACK_MESSAGE_UNREAD_COUNT_MINUS = "callback_message_unread_count_minus";//	消息未读数减1
    /**
     * Private, so only jumpToClassNoticeDetail sends this type.
     */
    private static final String CALLBACK_SHOW_CLASS_NOTICE_DETAIL = "callback_show_class_notice_detail";//显示听课详情

    /**
     * 创建flutter引擎，注册插件并放入缓存
     * @param context
     * @param initialRoute
     */
    private void buildFlutterEngine(Context context, String initialRoute){
        // Every call destroys the cached engine and builds a fresh one, replacing both the field
        // and the cache entry under FLUTTER_ENGINE_ID.
        cleanCache();
        flutterEngine = new FlutterEngine(context);
        // The initial route has to be set before the Dart entrypoint runs on the next line,
        // because Flutter reads it when Dart starts.
        flutterEngine.getNavigationChannel().setInitialRoute(initialRoute);
        flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
        flutterEngine.getPlugins().add(nativeToFlutterTool);
        flutterEngine.getPlugins().add(new FlutterActivityPlugin());
        // Putting the engine in the cache is what lets FlutterActivity.withCachedEngine find it
        // later; goToFlutterPage launches nothing if this entry is missing.
        FlutterEngineCache.getInstance().put(FLUTTER_ENGINE_ID, flutterEngine);

        // Registers the generated plugins on the same engine that already holds the two plugins
        // added above.
        GeneratedPluginRegistrant.registerWith(flutterEngine);
    }

    /**
     * The engine built last, or null before the first build; openZheNyMainPage reads it right
     * after buildFlutterEngine assigns it.
     */
    private FlutterEngine flutterEngine;

    /**
     * 跳转flutter首页
     * @param context
     */
    private void goToFlutterPage(Context context){
        // If the cache no longer holds the engine, for example after cleanCache, the call returns
        // without starting anything.
        if(FlutterEngineCache.getInstance().contains(FLUTTER_ENGINE_ID)){
            // The activity reuses the prepared engine, including its channel handler, instead of
            // creating its own.
            context.startActivity(FlutterActivity.withCachedEngine(FLUTTER_ENGINE_ID).build(context));
        }
    }

    /**
     * Destroys the cached engine if there is one, then removes the key even when nothing was
     * cached. The flutterEngine field keeps pointing to the destroyed engine this class put there
     * until buildFlutterEngine runs again.
     */
    public void cleanCache() {
        if(FlutterEngineCache.getInstance().get(FLUTTER_ENGINE_ID) != null) {
            FlutterEngineCache.getInstance().get(FLUTTER_ENGINE_ID).destroy();
        }
        FlutterEngineCache.getInstance().remove(FLUTTER_ENGINE_ID);
    }

    /**
     * 打开主页
     * @param context
     */
    public void openZheNyMainPage(Context context) {
        // Runs on every open, so the Flutter state of the previously cached engine is discarded
        // and the module starts again at INITIAL_ROUTE.
        buildFlutterEngine(context, INITIAL_ROUTE);
        // Same channel name as in NormetixFlutterActivity, so both entry points dispatch through
        // MethodDispatcher.
        MethodChannel methodChannel = new MethodChannel(flutterEngine.getDartExecutor(), "com.longping.flutter/app_flutter");
        // The handler keeps the context given to openZheNyMainPage and passes it to
        // MethodDispatcher for every call arriving on this engine.
        methodChannel.setMethodCallHandler((call, result) -> {MethodDispatcher.methodDispatch(context, call, result);});//设置到对应的channel
        // Launched only after the handler is set, so calls Dart makes as soon as the page starts
        // already have a receiver.
        goToFlutterPage(context);
    }

    /**
     * Each launch gets its own new engine instead of the cached one. Plugins and the channel are
     * set up in NormetixFlutterActivity.onCreate.
     */
    public Intent zheNYMainPageActivity (Context context){
        return NormetixFlutterActivity
                .withNewEngine()
                .initialRoute(INITIAL_ROUTE)
                .build(context);
    }

    /**
     * 点击通知进入听课详情
     * @param classNoticeId
     */
    public void jumpToClassNoticeDetail(int classNoticeId) {
        // Plain notification taps are sent with isRemind set to false.
        jumpToClassNoticeDetail(classNoticeId, false);
    }

    /**
     * 点击通知进入听课详情
     * @param classNoticeId
     * @param isRemind
     */
    public void jumpToClassNoticeDetail(int classNoticeId, boolean isRemind) {
        // For any other app type the event is dropped and nothing reaches Flutter.
        if (AppTypeModel.getAppType().equals(AppTypeModel.TYPE_ZHENY) ||
                AppTypeModel.getAppType().equals(AppTypeModel.TYPE_HUNAN_VILLAGE)) {
            FlutterCallbackModel callbackModel = new FlutterCallbackModel();
            // The notice id goes in extra_id and the remind flag in extra_code; extra_data stays
            // unset.
            callbackModel.extra_id = classNoticeId;
            callbackModel.extra_code = isRemind;
            callbackModel.extra_type = CALLBACK_SHOW_CLASS_NOTICE_DETAIL;
            Gson gson = GsonFactory.newGson();

            // The JSON goes to the same nativeToFlutterTool instance that is registered on every
            // engine built here and in NormetixFlutterActivity.
            nativeToFlutterTool.callback(gson.toJson(callbackModel));
        }
    }

    /**
     * FLUTTER登录后回调
     */
    public void loginSuccessCallback() {
        if (AppTypeModel.getAppType().equals(AppTypeModel.TYPE_ZHENY) ||
                AppTypeModel.getAppType().equals(AppTypeModel.TYPE_HUNAN_VILLAGE)) {
            FlutterCallbackModel callbackModel = new FlutterCallbackModel();
            // extra_data carries whatever MethodDispatcher.configUserInfo returns at the moment of
            // the call.
            callbackModel.extra_data = MethodDispatcher.configUserInfo();
            callbackModel.extra_type = CALLBACK_LOGIN;
            Gson gson = GsonFactory.newGson();

            nativeToFlutterTool.callback(gson.toJson(callbackModel));
        }
    }

    /**
     * FLUTTER退出账号回调
     */
    public void logoutCallback() {
        // This is the only callback without the app-type check, so logout is sent for every app
        // type, again carrying configUserInfo.
        FlutterCallbackModel callbackModel = new FlutterCallbackModel();
        callbackModel.extra_data = MethodDispatcher.configUserInfo();
        callbackModel.extra_type = CALLBACK_LOGOUT;
        Gson gson = GsonFactory.newGson();

        nativeToFlutterTool.callback(gson.toJson(callbackModel));
    }

    /**
     * FLUTTER关注管理员回调
     * @param userId
     * @param hasSubscribe
     */
    public void subscribeUserCallback(int userId, boolean hasSubscribe) {
        if (AppTypeModel.getAppType().equals(AppTypeModel.TYPE_ZHENY) ||
                AppTypeModel.getAppType().equals(AppTypeModel.TYPE_HUNAN_VILLAGE)) {
            FlutterCallbackModel callbackModel = new FlutterCallbackModel();
            // The user id is sent as text, so 42 becomes "42", and the follow state goes in
            // extra_code.
            callbackModel.extra_data = userId + "";
            callbackModel.extra_code = hasSubscribe;
            callbackModel.extra_type = CALLBACK_SUBSCRIBE_SUCCESS;
            Gson gson = GsonFactory.newGson();

            nativeToFlutterTool.callback(gson.toJson(callbackModel));
        }
    }

    /**
     * FLUTTER修改个人信息回调
     */
    public void modifyUserInfoSuccessCallback() {
        if (AppTypeModel.getAppType().equals(AppTypeModel.TYPE_ZHENY) ||
                AppTypeModel.getAppType().equals(AppTypeModel.TYPE_HUNAN_VILLAGE)) {
            FlutterCallbackModel callbackModel = new FlutterCallbackModel();
            callbackModel.extra_data = MethodDispatcher.configUserInfo();
            callbackModel.extra_type = CALLBACK_MODIFY_USER_INFO_SUCCESS;
            Gson gson = GsonFactory.newGson();

            nativeToFlutterTool.callback(gson.toJson(callbackModel));
        }
    }

    /**
     * FLUTTER屏蔽某人回调
     * @param userId
     */
    public void blockUserSuccess(int userId) {
        if (AppTypeModel.getAppType().equals(AppTypeModel.TYPE_ZHENY) ||
                AppTypeModel.getAppType().equals(AppTypeModel.TYPE_HUNAN_VILLAGE)) {
            FlutterCallbackModel callbackModel = new FlutterCallbackModel();
            // Here the user id goes in extra_id as a number, whereas subscribeUserCallback sends a
            // user id as text in extra_data.
            callbackModel.extra_id = userId;
            callbackModel.extra_type = CALLBACK_BLOCK_USER_SUCCESS;
            Gson gson = GsonFactory.newGson();

            nativeToFlutterTool.callback(gson.toJson(callbackModel));
        }
    }

    /**
     * FLUTTER屏蔽帖子回调
     * @param articleId
     */
    public void blockArticleSuccess(String articleId) {
        if (AppTypeModel.getAppType().equals(AppTypeModel.TYPE_ZHENY) ||
                AppTypeModel.getAppType().equals(AppTypeModel.TYPE_HUNAN_VILLAGE)) {
            FlutterCallbackModel callbackModel = new FlutterCallbackModel();
            // The article id is already a String and is sent unchanged in extra_data.
            callbackModel.extra_data = articleId;
            callbackModel.extra_type = CALLBACK_BLOCK_ARTICLE_SUCCESS;
            Gson gson = GsonFactory.newGson();

            nativeToFlutterTool.callback(gson.toJson(callbackModel));
        }
    }

    /**
     * FLUTTER课程评价回调
     */
    public void classEvaluateSuccess() {
        if (AppTypeModel.getAppType().equals(AppTypeModel.TYPE_ZHENY) ||
                AppTypeModel.getAppType().equals(AppTypeModel.TYPE_HUNAN_VILLAGE)) {
            FlutterCallbackModel callbackModel = new FlutterCallbackModel();
            // Only the type is filled in; the event itself is the whole message.
            callbackModel.extra_type = CALLBACK_CLASS_EVALUATE_SUCCESS;
            Gson gson = GsonFactory.newGson();

            nativeToFlutterTool.callback(gson.toJson(callbackModel));
        }
    }

    /**
     * FLUTTER发帖回调
     */
    public void postArticleSuccess() {
        if (AppTypeModel.getAppType().equals(AppTypeModel.TYPE_ZHENY) ||
                AppTypeModel.getAppType().equals(AppTypeModel.TYPE_HUNAN_VILLAGE)) {
            FlutterCallbackModel callbackModel = new FlutterCallbackModel();
            callbackModel.extra_type = CALLBACK_POST_ARTICLE_SUCCESS;
            Gson gson = GsonFactory.newGson();

            nativeToFlutterTool.callback(gson.toJson(callbackModel));
        }
    }

    /**
     * FLUTTER消息未读数减少回调
     */
    public void minusUnreadMessageCount(int position) {
        if (AppTypeModel.getAppType().equals(AppTypeModel.TYPE_ZHENY) ||
                AppTypeModel.getAppType().equals(AppTypeModel.TYPE_HUNAN_VILLAGE)) {
            FlutterCallbackModel callbackModel = new FlutterCallbackModel();
            // The position is sent as text, so 3 becomes "3"; the decrement itself is expressed
            // only by the type.
            callbackModel.extra_data = String.valueOf(position);
            callbackModel.extra_type = CALLBACK_MESSAGE_UNREAD_COUNT_MINUS;
            Gson gson = GsonFactory.newGson();

            nativeToFlutterTool.callback(gson.toJson(callbackModel));
        }
    }

}
