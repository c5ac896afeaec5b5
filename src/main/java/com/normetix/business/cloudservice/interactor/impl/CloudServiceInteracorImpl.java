/*
 * Implements the cloud-service calls as Retrofit requests to the app's server. The nested Api
 * interface declares each HTTP call: its path, method and how each argument is encoded (JSON body,
 * query, form field or multipart part). Every public method forwards its arguments to the matching
 * Api method and passes the resulting Observable through the inherited request(...). The
 * Observable is returned as-is, so the caller subscribes and handles errors. The only method that
 * prepares its input is recognizeIdCard, which wraps raw JPEG bytes into a multipart part first.
 */
package com.normetix.business.cloudservice.interactor.impl;

import com.normetix.base.interactor.BaseInteractorImpl;
import com.normetix.base.model.SimpleViewModel;
import com.normetix.business.cloudservice.interactor.CloudServiceInteracor;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The cloud-service calls, sent to the app's server.
 */
public class CloudServiceInteracorImpl extends BaseInteractorImpl<CloudServiceInteracorImpl.Api> implements CloudServiceInteracor {

    /**
     * Retrofit generates the implementation from these annotations. Paths are relative to the base
     * URL of the Retrofit instance passed to the constructor.
     */
    interface Api {
        @POST("cloud/upload-param")
        Observable<UploadParamsViewModel> getUploadParam(@Body UploadParamsRequestModel requestModel);

        @POST("live/course-param-stage")
        Observable<SimpleViewModel> courseLiveParamStage(@Body CourseLiveParamStageReqModel requestModel);

        @GET("user/edu-ticket")
        Observable<SimpleViewModel> getEduTicket(@QueryMap Map<String, Object> map);

        @GET("user/hx-account")
        Observable<HXAccountViewModel> getHXAccount(@Query("userId") int userId);

        /**
         * Form fields are sent as an application/x-www-form-urlencoded body. The double is written
         * through its string form, for example 2.5 becomes hot=2.5.
         */
        @FormUrlEncoded
        @POST("live/hot")
        Observable<SimpleViewModel> liveHotSetting(@Field("liveId") int liveId, @Field("hot") double hot);

        @FormUrlEncoded
        @POST("live/status")
        Observable<SimpleViewModel> updateLiveStatus(@Field("liveId") int liveId, @Field("type") int type);

        @POST("user-credit/event")
        Observable<SimpleViewModel> pushUserCreditEvent(@Body UserCreditEventPushRequestModel requestModel);

        @POST("user-credit/account-log")
        Observable<SimpleViewModel> getUserAccountLog(@Body UserCreditEventPushRequestModel requestModel);

        @POST("user-credit/check-in")
        Observable<SimpleViewModel> pushUserCheckInEvent(@Body UserCreditEventPushRequestModel requestModel);

        @FormUrlEncoded
        @POST("auth-code/send")
        Observable<SimpleViewModel> sendAuthCode(@Field("mobile") String mobile, @Field("type") String type,
                                                 @Field("token") String token, @Field("authToken") String authToken);

        @FormUrlEncoded
        @POST("auth-code/verify")
        Observable<SimpleViewModel> verifyAuthCode(@Field("mobile") String mobile, @Field("authCode") String authCode);

        /**
         * The answer is a bare string, not a model, so the configured converters must be able to
         * yield a String.
         */
        @GET("njb/enclosure-token")
        Observable<String> queryNJBEnclosureToken(@Query("fileURL") String fileURL, @Query("fileType") int fileType);

        @POST("ads/info")
        Observable<AdsInfoViewModel> loadAdsInfo(@Body BannerItemRequestModel model);

        @GET("ads/list")
        Observable<List<AdsInfoViewModel>> getAdsInfo(@Query("code") String code);

        @GET("user/cas-ticket")
        Observable<SimpleViewModel> getTicketForCookie(@Query("userId") int userId);

        @FormUrlEncoded
        @POST("message/log")
        Observable<SimpleViewModel> pushMessageLog(@Field("messageUuid") String messageUuid, @Field("messageId") String messageId,
                                                   @Field("messageType") int messageType);

        @GET("user/ticket")
        Observable<UserTicketViewModel> getUserTicket(@Query("userId") int userId, @Query("type") String type);

        @GET("gateway/config")
        Observable<SimpleViewModel> loadGatewayConfig(@Query("gatewayCode") String gatewayCode);

        @GET("service-message/list")
        Observable<List<ServiceMessageModel>> getErrorMessageList(@Query("category") String category, @Query("content") String content);

        @GET("app/func")
        Observable<SimpleViewModel> loadAppFunc();

        /**
         * The response body is read directly as an Integer.
         */
        @GET("message/pigeon-box")
        Observable<Integer> pigeonMessageBox(@Query("userId") int userId, @Query("serviceAppId") String serviceAppId);

        @GET("user/token")
        Observable<SimpleViewModel> getUserToken(@Query("userId") int userId, @Query("normetixAppId") String normetixAppId);

        /**
         * The map is serialised as one JSON object, one member per entry.
         */
        @POST("user/third-bind")
        Observable<SimpleViewModel> newThirdBind(@Body Map<String, Object> bindRequest);

        /**
         * The view and hit counters send the same kind of string map to two different paths.
         */
        @POST("ads/splash/view")
        Observable<SimpleViewModel> splashScreenViewCount(@Body Map<String, String> params);

        @POST("ads/splash/hit")
        Observable<SimpleViewModel> splashScreenHitCount(@Body Map<String, String> params);

        @GET("live/detail")
        Observable<LiveItemModel> loadLiveDetail(@Query("liveId") int liveId);

        @GET("user/declare")
        Observable<UserDeclareModel> checkUserDeclareInfo(@Query("userId") int userId);

        @GET("activity/popup")
        Observable<OperationalActivityViewModel> checkOperationalActivitiesPopup(@Query("normetixAppId") String normetixAppId,
                                                                                 @Query("userId") int userId);

        @GET("user/release-config")
        Observable<UserReleaseConfigModel> loadUserReleaseConfig();

        /**
         * Although the request is multipart, userId and idCardSide still travel in the URL query;
         * only the image goes in the body.
         */
        @Multipart
        @POST("ocr/id-card")
        Observable<IdentityCardOcrViewModel> recognizeIdCard(@Query("userId") int userId, @Query("idCardSide") String idCardSide,
                                                             @Part MultipartBody.Part image);
    }

    /**
     * Api.class goes to the base class, which supplies the inherited api field that every method
     * below calls.
     */
    public CloudServiceInteracorImpl(Retrofit retrofit) {
        super(retrofit, Api.class);
    }

    @Override
    public Observable<UploadParamsViewModel> getUploadParam(UploadParamsRequestModel requestModel) {
        return request(api.getUploadParam(requestModel));
    }

    @Override
    public Observable<SimpleViewModel> courseLiveParamStage(CourseLiveParamStageReqModel requestModel) {
        return request(api.courseLiveParamStage(requestModel));
    }

    @Override
    public Observable<SimpleViewModel> getEduTicket(HashMap<String, Object> requestModel) {
        return request(api.getEduTicket(requestModel));
    }

    @Override
    public Observable<HXAccountViewModel> getHXAccount(int userId) {
        return request(api.getHXAccount(userId));
    }

    @Override
    public Observable<SimpleViewModel> liveHotSetting(int liveId, double hot) {
        return request(api.liveHotSetting(liveId, hot));
    }

    @Override
    public Observable<SimpleViewModel> updateLiveStatus(int liveId, int type) {
        return request(api.updateLiveStatus(liveId, type));
    }

    @Override
    public Observable<SimpleViewModel> pushUserCreditEvent(UserCreditEventPushRequestModel userCreditEventPushRequestModel) {
        return request(api.pushUserCreditEvent(userCreditEventPushRequestModel));
    }

    @Override
    public Observable<SimpleViewModel> getUserAccountLog(UserCreditEventPushRequestModel userCreditEventPushRequestModel) {
        return request(api.getUserAccountLog(userCreditEventPushRequestModel));
    }

    @Override
    public Observable<SimpleViewModel> pushUserCheckInEvent(UserCreditEventPushRequestModel userCreditEventPushRequestModel) {
        return request(api.pushUserCheckInEvent(userCreditEventPushRequestModel));
    }

    @Override
    public Observable<SimpleViewModel> sendAuthCode(String mobile, String type, String token, String authToken) {
        return request(api.sendAuthCode(mobile, type, token, authToken));
    }

    @Override
    public Observable<SimpleViewModel> verifyAuthCode(String mobile, String authCode) {
        return request(api.verifyAuthCode(mobile, authCode));
    }

    /**
     * The token is returned as the plain string the server sends.
     */
    @Override
    public Observable<String> queryNJBEnclosureToken(String fileURL, int fileType) {
        return request(api.queryNJBEnclosureToken(fileURL, fileType));
    }

    @Override
    public Observable<AdsInfoViewModel> loadAdsInfo(BannerItemRequestModel model) {
        return request(api.loadAdsInfo(model));
    }

    @Override
    public Observable<List<AdsInfoViewModel>> getAdsInfo(String code) {
        return request(api.getAdsInfo(code));
    }

    @Override
    public Observable<SimpleViewModel> getTicketForCookie(int userId) {
        return request(api.getTicketForCookie(userId));
    }

    @Override
    public Observable<SimpleViewModel> pushMessageLog(String messageUuid, String messageId, int messageType) {
        return request(api.pushMessageLog(messageUuid, messageId, messageType));
    }

    @Override
    public Observable<UserTicketViewModel> getUserTicket(int userId, String type) {
        return request(api.getUserTicket(userId, type));
    }

    @Override
    public Observable<SimpleViewModel> loadGatewayConfig(String gatewayCode) {
        return request(api.loadGatewayConfig(gatewayCode));
    }

    @Override
    public Observable<List<ServiceMessageModel>> getErrorMessageList(String category, String content) {
        return request(api.getErrorMessageList(category, content));
    }

    @Override
    public Observable<SimpleViewModel> loadAppFunc() {
        return request(api.loadAppFunc());
    }

    @Override
    public Observable<Integer> pigeonMessageBox(int userId, String serviceAppId) {
        return request(api.pigeonMessageBox(userId, serviceAppId));
    }

    @Override
    public Observable<SimpleViewModel> getUserToken(int userId, String normetixAppId) {
        return request(api.getUserToken(userId, normetixAppId));
    }

    /**
     * Like the splash counters below, the map is sent unchanged as the JSON body.
     */
    @Override
    public Observable<SimpleViewModel> newThirdBind(HashMap<String, Object> bindRequest) {
        return request(api.newThirdBind(bindRequest));
    }

    @Override
    public Observable<SimpleViewModel> splashScreenViewCount(HashMap<String, String> params) {
        return request(api.splashScreenViewCount(params));
    }

    @Override
    public Observable<SimpleViewModel> splashScreenHitCount(HashMap<String, String> params) {
        return request(api.splashScreenHitCount(params));
    }

    @Override
    public Observable<LiveItemModel> loadLiveDetail(int liveId) {
        return request(api.loadLiveDetail(liveId));
    }

    @Override
    public Observable<UserDeclareModel> checkUserDeclareInfo(int userId) {
        return request(api.checkUserDeclareInfo(userId));
    }

    @Override
    public Observable<OperationalActivityViewModel> checkOperationalActivitiesPopup(String normetixAppId, int userId) {
        return request(api.checkOperationalActivitiesPopup(normetixAppId, userId));
    }

    @Override
    public Observable<UserReleaseConfigModel> loadUserReleaseConfig() {
        return request(api.loadUserReleaseConfig());
    }

    @Override
    public Observable<IdentityCardOcrViewModel> recognizeIdCard(int userId, String idCardSide, byte[] imageBytes) {
        // The part is named "image", and its file name is the side plus ".jpg", for example
        // "front" gives "front.jpg". The body is the raw bytes labelled image/jpeg.
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", idCardSide + ".jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), imageBytes));
        // The same side string goes both into the query and into the part's file name.
        return request(api.recognizeIdCard(userId, idCardSide, image));
    }
}
