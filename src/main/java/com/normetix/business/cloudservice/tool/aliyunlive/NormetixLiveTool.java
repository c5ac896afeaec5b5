/*
 * Opens Aliyun live rooms and web live pages for the app from one lazily created singleton whose
 * presenter and user model come from Dagger injection. Room entry installs a view hook through
 * LiveHooker, re-initialises LivePrototype with the signed-in user's id, and sets up the room as
 * anchor or audience. The static normetixLiveId is written only by anchorStartLive and read by the
 * ranking and status calls, so those calls need an anchor room started first. Web entry points
 * build a query string and end in jumpToH5LivePage, which fetches the base address from the
 * presenter before opening the page. Request failures are shown as HUD messages.
 */
package com.normetix.business.cloudservice.tool.aliyunlive;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.standard.liveroom.lib.LivePrototype;
import com.aliyun.standard.liveroom.lib.model.LiveRoomModel;
import com.normetix.api.ServerUrlUtil;
import com.normetix.base.application.NormetixApp;
import com.normetix.base.injection.BaseModule;
import com.normetix.base.model.CommonInterfaceCallback;
import com.normetix.base.model.UserInfoModel;
import com.normetix.business.cloudservice.injection.CloudServiceModule;
import com.normetix.business.cloudservice.injection.DaggerCloudServiceComponent;
import com.normetix.business.cloudservice.model.reqmodel.CourseLiveParamStageReqModel;
import com.normetix.business.cloudservice.model.viewmodel.LiveMode;
import com.normetix.business.cloudservice.presenter.NormetixLiveToolPresenter;
import com.normetix.business.cloudservice.tool.H5JumpingTool;
import com.normetix.business.cloudservice.tool.ICloudServiceModule;
import com.normetix.business.course.model.viewmodel.CourseLessonViewModel;
import com.normetix.business.live.model.viewmodel.LiveItemModel;
import com.normetix.common.utils.NormetixDialogUtil;
import com.normetix.common.utils.UIAction;

import javax.inject.Inject;

import timber.log.Timber;

public class NormetixLiveTool implements ICloudServiceModule {

    /**
     * 5 * 60 * 1000 is evaluated in int arithmetic as 300000 and then widened to long; the product
     * fits in an int.
     */
    public final static long MESSAGE_SHOW_DURATION = 5 * 60 * 1000;
    public final static String MESSAGE_TYPE_DURATION = "message_type_duration";

    private static NormetixLiveTool tool;

    @Inject UserInfoModel userInfoModel;
    @Inject NormetixLiveToolPresenter presenter;

    /**
     * Static, so it outlives any single room: it is set only in anchorStartLive, read by the
     * ranking and status methods, and stays 0 until an anchor starts a room.
     */
    private static int normetixLiveId;

    /**
     * Creates the instance at most once under the class lock; the outer null check skips locking
     * once the instance exists. Injection and SDK init happen on this first call, using the
     * activity that is current at that moment.
     */
    public static NormetixLiveTool getDefault() {
        if (tool == null) {
            synchronized (NormetixLiveTool.class) {
                if (tool == null) {
                    tool = new NormetixLiveTool();
                }
            }
        }
        return tool;
    }

    /**
     * Injection must finish before presenter or userInfoModel is used. The current activity is
     * taken at first creation only; each room setup passes the signed-in user's id to init again.
     */
    private NormetixLiveTool() {
        // Builds the component with the app component and a CloudServiceModule holding this
        // instance, then fills the @Inject fields.
        DaggerCloudServiceComponent.builder()
                .appComponent(NormetixApp.getAppComponent())
                .cloudServiceModule(new CloudServiceModule(this))
                .baseModule(new BaseModule(NormetixApp.getCurrentActivity(), null))
                .build()
                .inject(this);

        // initParam is the shared config object itself, so writing userId here also changes it for
        // every later init that reads ServerUrlUtil.normetixLiveConfig.
        LivePrototype.InitParam initParam = ServerUrlUtil.normetixLiveConfig;
        //设置userId
        initParam.userId = String.valueOf(NormetixApp.getAppComponent().getUserInfo().getUserId());
        LivePrototype.getInstance().init(NormetixApp.getCurrentActivity(), initParam);
    }

    /**
     * Order matters: the hook is installed, the SDK is re-initialised with the current user's id,
     * the business id is stored, and only then is the room set up.
     */
    public void anchorStartLive(Context context, LiveItemModel liveItemModel) {
        setLiveStyle(true, LiveMode.CUSTOM, liveItemModel);
        ServerUrlUtil.normetixLiveConfig.userId = String.valueOf(NormetixApp.getAppComponent().getUserInfo().getUserId());
        LivePrototype.getInstance().init(context, ServerUrlUtil.normetixLiveConfig);

        normetixLiveId = liveItemModel.liveId;
        LiveRoomModel liveRoomModel = new LiveRoomModel();
        // The chained assignment gives the room notice the same text as the title.
        liveRoomModel.title = liveRoomModel.notice = liveItemModel.liveTitle;
        liveRoomModel.coverUrl = liveItemModel.liveImage;
        LivePrototype.OpenLiveParam openLiveParam = new LivePrototype.OpenLiveParam();
        openLiveParam.role = LivePrototype.Role.ANCHOR;
        openLiveParam.nick = NormetixApp.getAppComponent().getUserInfo().getNickName();
        openLiveParam.liveShowMode = 2;
        openLiveParam.supportLinkMic = false;//set true to support link micro
        // Only orientation 2 opens a landscape room; 1 and any other value stay portrait.
        openLiveParam.screenLandscape = liveItemModel.deviceOrientation == 2;
        openLiveParam.liveRoomModel = liveRoomModel;
        openLiveParam.supportPlayback = true;
        // The SDK room uses interactiveLiveId, while normetixLiveId keeps the business liveId.
        openLiveParam.liveId = liveItemModel.interactiveLiveId;
        openLiveParam.permissionIgnoreStrictCheck = true;
        // On success the returned id is only logged; on error the SDK message is shown as a HUD on
        // the given context.
        LivePrototype.getInstance().setup(context, openLiveParam, new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                Timber.e("_jordan_lee >>> liveId = " + s);
            }

            @Override
            public void onError(String s) {
                UIAction.showHUD(context, s, -1);
            }
        });
    }

    /**
     * Uses the same init-then-setup order as anchorStartLive, but joins the given SDK live id as
     * audience, with no room model or orientation.
     */
    public void audienceViewLive(Context context, String liveId) {
        // The default style clears any custom hook. normetixLiveId is left unchanged.
        setLiveStyle(false, LiveMode.DEFAULT, null);
        ServerUrlUtil.normetixLiveConfig.userId = String.valueOf(NormetixApp.getAppComponent().getUserInfo().getUserId());
        LivePrototype.getInstance().init(context, ServerUrlUtil.normetixLiveConfig);
        LivePrototype.OpenLiveParam openLiveParam = new LivePrototype.OpenLiveParam();
        openLiveParam.role = LivePrototype.Role.AUDIENCE;
        openLiveParam.nick = NormetixApp.getAppComponent().getUserInfo().getNickName();
        openLiveParam.liveId = liveId;
        openLiveParam.supportLinkMic = false;//set true to support link micro
        LivePrototype.getInstance().setup(context, openLiveParam, new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                Timber.e("_jordan_lee >>> liveId = " + s);
            }

            @Override
            public void onError(String s) {
                UIAction.showHUD(context, s, -1);
            }
        });
    }

    /**
     * DEFAULT clears the hook, CUSTOM needs liveItemModel and LINK_MIC uses isAnchor; a mode that
     * matches no branch leaves the current hook in place.
     */
    private void setLiveStyle(boolean isAnchor, LiveMode liveMode, LiveItemModel liveItemModel) {
        if (liveMode == LiveMode.DEFAULT) {
            LiveHooker.setDefaultStyle();
        } else if (liveMode == LiveMode.CUSTOM) {
            LiveHooker.setCustomStyle(liveItemModel);
        } else if (liveMode == LiveMode.LINK_MIC) {
            LiveHooker.setLinkMicStyle(isAnchor);
        }
    }

    /**
     * Loads the details of normetixLiveId so the dialog opens with the room's current hot value;
     * if loading fails, the dialog opens with 0.
     */
    public void showRankSettingDialog(Context context) {
        loadLiveDetail(normetixLiveId, new LoadLiveDetailCallback() {
            @Override
            public void success(LiveItemModel data) {
                showDialog(context, data.hot);
            }

            @Override
            public void failed(String message) {
                showDialog(context, 0);
            }
        });
    }

    private void showDialog(Context context, double hot) {
        NormetixDialogUtil.showLiveRankingDialog(context, hot, "请输入热度", "", input -> {
            Timber.e("_jordan_Lee >>> doActionWithInput = " + input);
            // Empty input is ignored; any other text is parsed as a double, so "12.5" sends 12.5,
            // and non-numeric text throws NumberFormatException.
            if (!TextUtils.isEmpty(input)) {
                updateLiveRanking(Double.parseDouble(input));
            }
        });
    }

    private void updateLiveRanking(double hot) {
        // Always targets normetixLiveId, not a room passed in by the caller.
        presenter.liveHotSetting(normetixLiveId, hot);
    }

    public void loadLiveDetail(int liveId, LoadLiveDetailCallback callback) {
        presenter.loadLiveDetail(liveId, callback);
    }

    /**
     * link must contain '?'; only the text between the first '?' and any second one is kept as the
     * query.
     */
    public void scanNormalJumpToLivePage(Context context, String link) {
        String[] urlParts = link.split("\\?");
        presenter.loadLiveAddress(new CommonInterfaceCallback<String>() {
            @Override
            public void success(String data) {
                // With base address A and link "x?liveId=5" this gives "A?liveId=5". The user
                // params start with '&' because jumpToH5LivePage appends them straight after this
                // non-empty url, and that method fetches the address again.
                String scanUrl = data + "?" + urlParts[1];
                String param = "";
                if (userInfoModel != null) {
                    // Only the nickname is URL-encoded; the phone is appended as it is, and both
                    // are left out when no user model was injected.
                    param += "&nickname=" + Uri.encode(userInfoModel.getNickName());
                    param += "&mobile=" + userInfoModel.getLoginPhone();
                }
                jumpToH5LivePage(context, param, scanUrl, 0, "course", "", "", "");
            }

            @Override
            public void failed(String message) {
                UIAction.showHUD(context, message, -1);
            }
        });
    }

    public void normalJumpToLivePage(Context context, int liveId, String shareTitle, String shareImgUrl) {
        // For liveId 7 this starts as "type=post&liveId=7", with nickname and mobile appended when
        // a user model exists.
        String param = "type=post&liveId=" + liveId;
        if (userInfoModel != null) {
            param += "&nickname=" + Uri.encode(userInfoModel.getNickName());
            param += "&mobile=" + userInfoModel.getLoginPhone();
        }
        // The empty url makes jumpToH5LivePage build address + "?" + param.
        jumpToH5LivePage(context, param, "", liveId, "post", "", shareTitle, shareImgUrl);
    }

    public void threadJumpToLivePage(Context context, String url, String shareTitle, String shareImgUrl) {
        // url must contain '?'. The first query parameter containing "liveId=" wins, so
        // "…?a=1&liveId=42" gives 42. If there is no match, liveIdParam stays "" and parseInt
        // throws NumberFormatException.
        String[] urlParts = url.split("\\?");
        String liveParam = urlParts[1];
        String[] liveParams = liveParam.split("&");
        String liveIdParam = "";
        for (String param : liveParams) {
            if (param.contains("liveId=")) {
                liveIdParam = param;
                break;
            }
        }
        int liveId = Integer.parseInt(liveIdParam.replace("liveId=", ""));

        normalJumpToLivePage(context, liveId, shareTitle, shareImgUrl);
    }

    /**
     * courseId and the lesson id are parsed with parseInt while the request is built, so
     * non-numeric strings throw before any network call. On success the stage call returns the
     * uuid used below.
     */
    public void classJumpToLivePage(Context context, int classId, CourseLessonViewModel courseLessonViewModel) {
        CourseLiveParamStageReqModel reqModel = new CourseLiveParamStageReqModel.Builder()
                .setClassId(classId)
                .setCourseId(Integer.parseInt(courseLessonViewModel.courseId))
                .setLessonId(Integer.parseInt(courseLessonViewModel.id))
                .setLessonTitle(courseLessonViewModel.title)
                .setCourseTitle(courseLessonViewModel.courseName)
                .setCourseSecondCate(courseLessonViewModel.categorySecondName)
                .setCourseAttribute(courseLessonViewModel.courseAttribute)
                .setInstitutionId(courseLessonViewModel.institutionId)
                .setInstitutionName(courseLessonViewModel.institutionName)
                .build();
        presenter.courseLiveParamStage(reqModel, new CommonInterfaceCallback<String>() {
            @Override
            public void success(String data) {
                // Takes liveId from mediaUri with the same first-match rule as
                // threadJumpToLivePage. A missing liveId gives an empty string, and the parseInt
                // below then throws.
                String[] mediaUriParts = courseLessonViewModel.mediaUri.split("\\?");
                String liveParam = mediaUriParts[1];
                String[] liveParams = liveParam.split("&");
                String liveIdParam = "";
                for (String param : liveParams) {
                    if (param.contains("liveId=")) {
                        liveIdParam = param;
                        break;
                    }
                }
                String liveId = liveIdParam.replace("liveId=", "");
                String param = "type=course&liveId=" + liveId;
                // The stage result is sent both as the uuid query value and as the uuid argument
                // for the web page.
                param += "&uuid=" + data;
                param += "&nickname=" + Uri.encode(userInfoModel.getNickName());
                param += "&mobile=" + userInfoModel.getLoginPhone();
                jumpToH5LivePage(context, param, "", Integer.parseInt(liveId), "course", data, "", "");
            }

            @Override
            public void failed(String message) {
                UIAction.showHUD(context, message, -1);
            }
        });

    }

    /**
     * Fetches the live page's base address, then opens the web page; H5JumpingTool also receives
     * that base address as a separate argument.
     */
    private void jumpToH5LivePage(Context context, String param, String url, int liveId, String liveType, String uuid, String shareTitle, String shareImgUrl) {
        presenter.loadLiveAddress(new CommonInterfaceCallback<String>() {
            @Override
            public void success(String data) {
                String webLivePageUrl = data + "?" + param;
                // A non-empty url takes precedence and is joined to param with no separator, so
                // param must then begin with '&'.
                if (!TextUtils.isEmpty(url)) {
                    webLivePageUrl = url + param;
                }
                H5JumpingTool.getDefault().jumpToLiveWebPage(context, data, webLivePageUrl, liveId, liveType, uuid, shareTitle, shareImgUrl);
            }

            @Override
            public void failed(String message) {
                UIAction.showHUD(context, message, -1);
            }
        });
    }

    public void updateLiveStatus(int liveStatus) {
        // Reports status for normetixLiveId, the live this anchor started last.
        presenter.updateLiveStatus(normetixLiveId, liveStatus);
    }
}
