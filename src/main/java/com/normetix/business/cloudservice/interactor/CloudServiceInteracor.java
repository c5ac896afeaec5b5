/*
 * Declares the cloud-service operations that the app's screens call: uploads, tickets and tokens,
 * auth codes, ads, live rooms, user declarations and identity-card OCR. Every operation returns an
 * RxJava Observable, so callers get the result, whether a SimpleViewModel, a typed view model, a
 * list, a String or an Integer, by subscribing rather than as a return value. The interface holds
 * no state of its own, and it places no order on its calls.
 */
package com.normetix.business.cloudservice.interactor;

import com.normetix.base.interactor.BaseInteractor;
import com.normetix.base.model.SimpleViewModel;
import com.normetix.business.cloudservice.model.reqmodel.CourseLiveParamStageReqModel;
import com.normetix.business.cloudservice.model.reqmodel.UploadParamsRequestModel;
import com.normetix.business.cloudservice.model.reqmodel.UserCreditEventPushRequestModel;
import com.normetix.business.cloudservice.model.viewmodel.AdsInfoViewModel;
import com.normetix.business.cloudservice.model.viewmodel.HXAccountViewModel;
import com.normetix.business.cloudservice.model.viewmodel.IdentityCardOcrViewModel;
import com.normetix.business.cloudservice.model.viewmodel.OperationalActivityViewModel;
import com.normetix.business.cloudservice.model.viewmodel.UploadParamsViewModel;
import com.normetix.business.cloudservice.model.viewmodel.UserDeclareModel;
import com.normetix.business.cloudservice.model.viewmodel.UserReleaseConfigModel;
import com.normetix.business.cloudservice.model.viewmodel.UserTicketViewModel;
import com.normetix.business.community.model.BannerItemRequestModel;
import com.normetix.business.live.model.viewmodel.LiveItemModel;
import com.normetix.dbutil.model.ServiceMessageModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

/**
 * Inherits whatever BaseInteractor declares. Each method added here adds one asynchronous
 * operation whose single type parameter fixes what subscribers receive.
 */
public interface CloudServiceInteracor extends BaseInteractor {
    /**
     * The request model carries the upload description, and subscribers receive an
     * UploadParamsViewModel built from the reply.
     */
    Observable<UploadParamsViewModel> getUploadParam(UploadParamsRequestModel requestModel);

    /**
     * 订阅直播
     */
    Observable<SimpleViewModel> courseLiveParamStage(CourseLiveParamStageReqModel requestModel);

    /**
     * Unlike the typed requests around it, the request is a raw map of names to objects, so the
     * compiler checks neither key spelling nor value types. Callers must supply exactly the keys
     * the implementation reads, and the result comes back as a generic SimpleViewModel.
     */
    Observable<SimpleViewModel> getEduTicket(HashMap<String, Object> requestModel);
    /**
     * 获取HxAccount
     */
    Observable<HXAccountViewModel> getHXAccount(int userId);

    /**
     * 直播间热度
     *
     * @param liveId 直播间id
     * @param hot    热度值
     */
    Observable<SimpleViewModel> liveHotSetting(int liveId, double hot);

    /**
     * 更新直播间状态
     *
     * @return Observable<SimpleViewModel>
     */
    Observable<SimpleViewModel> updateLiveStatus(int liveId, int type);

    /*
     * 推送用户信用变化
     */
    Observable<SimpleViewModel> pushUserCreditEvent(UserCreditEventPushRequestModel userCreditEventPushRequestModel);

    /*
     * 获取用户信用积分变化记录
     */
    Observable<SimpleViewModel> getUserAccountLog(UserCreditEventPushRequestModel userCreditEventPushRequestModel);

    /*
     * 推送用户签到信用
     */
    Observable<SimpleViewModel> pushUserCheckInEvent(UserCreditEventPushRequestModel userCreditEventPushRequestModel);

    /*
     * 发送验证码
     */
    Observable<SimpleViewModel> sendAuthCode(String mobile, String type, String token, String authToken);

    /*
     * 验证手机验证码
     */
    Observable<SimpleViewModel> verifyAuthCode(String mobile, String authCode);

    /*
     * 查询农金宝上传附件签名
     */
    Observable<String> queryNJBEnclosureToken(String fileURL, int fileType);

    /*
     * 根据标识返回开屏广告的图片链接、点击跳转链接
     */
    Observable<AdsInfoViewModel> loadAdsInfo(BannerItemRequestModel model);

    /*
     * 获取广告信息列表
     */
    Observable<List<AdsInfoViewModel>> getAdsInfo(String code);

    /*
     * 根据Ticket获取用户cas
     */
    Observable<SimpleViewModel> getTicketForCookie(int userId);

    /*
     * 推送用户消息浏览记录
     */
    Observable<SimpleViewModel> pushMessageLog(String messageUuid, String messageId, int messageType);

    /*
     * 根据用户id前去用户ticket
     */
    Observable<UserTicketViewModel> getUserTicket(int userId, String type);

    /**
     * 通过网关代码，获取校验参数
     */
    Observable<SimpleViewModel> loadGatewayConfig(String gatewayCode);

    /**
     * 获取可用的服务message；
     */
    Observable<List<ServiceMessageModel>> getErrorMessageList(String category, String content);

    /**
     * 加载应用功能
     * */
    Observable<SimpleViewModel> loadAppFunc();

    /**
     * 鸽子消息中心
     * */
    Observable<Integer> pigeonMessageBox(int userId, String serviceAppId);

    /**
     * 获取扶农通用户token
     * */
    Observable<SimpleViewModel> getUserToken(int userId, String normetixAppId);

    /**
     * 用户第三方账号绑定
     * */
    Observable<SimpleViewModel> newThirdBind(HashMap<String, Object> bindRequest);

    /**
     * 扶农通启动广告-投放统计
     * */
    Observable<SimpleViewModel> splashScreenViewCount(HashMap<String, String> params);

    /**
     * 扶农通启动广告-点击统计
     * */
    Observable<SimpleViewModel> splashScreenHitCount(HashMap<String, String> params);

    /**
     * 直播详情
     * */
    Observable<LiveItemModel> loadLiveDetail(int liveId);

    /**
     * 查询用户申报信息
     * */
    Observable<UserDeclareModel> checkUserDeclareInfo(int userId);

    /**
     * 查询运营活动弹窗信息
     * */
    Observable<OperationalActivityViewModel> checkOperationalActivitiesPopup(String normetixAppId, int userId);

    /**
     * 查询用户发布权限配置
     * */
    Observable<UserReleaseConfigModel> loadUserReleaseConfig();

    /**
     * 上传图像,调用OCR识别
     * @param idCardSide 是否为身份证正面，正面"front", 反面"back"
     * */
    Observable<IdentityCardOcrViewModel> recognizeIdCard(int userId, String idCardSide, byte[] imageBytes);

}
