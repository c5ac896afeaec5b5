/*
 * Implements the community server calls with Retrofit. The nested Api interface declares one
 * endpoint per call, and the constructor hands it with the Retrofit to the base class, whose api
 * field each method calls before passing the resulting Observable through the base class's
 * request. Most methods map one to one onto an endpoint; loadIndustryList and industryKeyWordMatch
 * share the industries endpoint and differ only in whether a keyword is sent.
 */
package com.normetix.business.community.interactor.impl;

import com.normetix.base.interactor.BaseInteractorImpl;
import com.normetix.base.model.SimpleViewModel;
import com.normetix.business.community.interactor.CommunityInteractor;
import com.normetix.business.community.model.AgricultureServiceSearchResultModel;
import com.normetix.business.community.model.CommunityArticlePostViewModel;
import com.normetix.business.community.model.CommunityArticleRecyclerViewModel;
import com.normetix.business.community.model.CommunityUserViewModel;
import com.normetix.business.community.model.IndustryItemViewModel;
import com.normetix.business.community.model.SNSTopicItemViewModel;
import com.normetix.business.community.model.SpecialColumnViewModel;
import com.normetix.business.community.model.ThreadFavoriteViewModel;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class CommunityInteractorImpl extends BaseInteractorImpl<CommunityInteractorImpl.Api> implements CommunityInteractor {
    interface Api {
        @GET("community/articles")
        Observable<List<CommunityArticleRecyclerViewModel>> loadArticleList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

        /**
         * Form-encoded, so the three values travel as articleId, userId and deleteType fields of
         * the POST body rather than in the URL.
         */
        @FormUrlEncoded
        @POST("community/article/delete")
        Observable<SimpleViewModel> deleteArticle(@Field("articleId") String articleId, @Field("userId") int userId, @Field("deleteType") int deleteType);

        /**
         * The whole post model is sent as the request body; the new article's id comes back in the
         * answer's message.
         */
        @POST("community/article")
        Observable<SimpleViewModel> postArticle(@Body CommunityArticlePostViewModel model);

        @GET("community/special-column")
        Observable<SpecialColumnViewModel> getUserSpecialColumnInfo(@Query("userId") int userId, @Query("columnId") int columnId);

        @POST("community/special-column")
        Observable<SpecialColumnViewModel> addSpecialColumn(@Body SpecialColumnViewModel model);

        @GET("community/topics")
        Observable<List<SNSTopicItemViewModel>> loadTopicList();

        @GET("community/industries")
        Observable<List<IndustryItemViewModel>> loadIndustryList(@Query("keyword") String keyword);

        @GET("community/expert-majors")
        Observable<List<IndustryItemViewModel>> loadExpertMajorList();

        @GET("community/service/default")
        Observable<AgricultureServiceSearchResultModel> getSearchDefaultData();

        @GET("community/service/experts")
        Observable<List<CommunityUserViewModel>> loadExpertList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

        /**
         * All four values are always sent; a majorId of 0 still goes out as majorId=0.
         */
        @GET("community/service/search")
        Observable<AgricultureServiceSearchResultModel> searchByKeyWord(@Query("keyword") String keyword, @Query("pageNum") int pageNum,
                                                                         @Query("pageSize") int pageSize, @Query("majorId") int majorId);

        @FormUrlEncoded
        @POST("community/share")
        Observable<SimpleViewModel> threadShareAdd(@Field("articleId") String articleId, @Field("userId") int userId, @Field("platform") String platform);

        @GET("community/thread-favorites")
        Observable<List<ThreadFavoriteViewModel>> loadUserThreadFavoriteList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                                             @Query("userId") int userId);
    }

    /**
     * The Retrofit comes from CommunityModule, or from the app component when ArticleItemTool
     * builds an instance for share records.
     */
    public CommunityInteractorImpl(Retrofit retrofit) {
        super(retrofit, Api.class);
    }

    @Override
    public Observable<List<CommunityArticleRecyclerViewModel>> loadArticleList(int pageNum, int pageSize) {
        // Page numbers and sizes are passed unchanged; the presenters ask for pages of 10 and
        // treat a shorter page as the last.
        return request(api.loadArticleList(pageNum, pageSize));
    }

    @Override
    public Observable<SimpleViewModel> deleteArticle(String articleId, int userId, int deleteType) {
        return request(api.deleteArticle(articleId, userId, deleteType));
    }

    @Override
    public Observable<SimpleViewModel> postArticle(CommunityArticlePostViewModel model) {
        return request(api.postArticle(model));
    }

    @Override
    public Observable<SpecialColumnViewModel> getUserSpecialColumnInfo(int userId, int columnId) {
        return request(api.getUserSpecialColumnInfo(userId, columnId));
    }

    @Override
    public Observable<SpecialColumnViewModel> addSpecialColumn(SpecialColumnViewModel model) {
        return request(api.addSpecialColumn(model));
    }

    @Override
    public Observable<List<SNSTopicItemViewModel>> loadTopicList() {
        return request(api.loadTopicList());
    }

    @Override
    public Observable<List<IndustryItemViewModel>> loadIndustryList() {
        // Passing null drops the keyword parameter, so the industries endpoint is asked without a
        // filter.
        return request(api.loadIndustryList(null));
    }

    @Override
    public Observable<List<IndustryItemViewModel>> loadExpertMajorList() {
        return request(api.loadExpertMajorList());
    }

    @Override
    public Observable<AgricultureServiceSearchResultModel> getSearchDefaultData() {
        return request(api.getSearchDefaultData());
    }

    @Override
    public Observable<List<CommunityUserViewModel>> loadExpertList(int pageNum, int pageSize) {
        return request(api.loadExpertList(pageNum, pageSize));
    }

    @Override
    public Observable<AgricultureServiceSearchResultModel> searchByKeyWord(String keyword, int pageNum, int pageSize, int majorId) {
        // Values go through unchanged; an empty keyword is still sent, as an empty keyword
        // parameter.
        return request(api.searchByKeyWord(keyword, pageNum, pageSize, majorId));
    }

    @Override
    public Observable<List<IndustryItemViewModel>> industryKeyWordMatch(String keyword) {
        // Same endpoint as loadIndustryList, but with the keyword in the query so the answer is
        // narrowed to the industries it matches.
        return request(api.loadIndustryList(keyword));
    }

    @Override
    public Observable<SimpleViewModel> threadShareAdd(String articleId, int userId, String platform) {
        return request(api.threadShareAdd(articleId, userId, platform));
    }

    @Override
    public Observable<List<ThreadFavoriteViewModel>> loadUserThreadFavoriteList(int pageNum, int pageSize, int userId) {
        // Unlike the presenters' calls, the user id here is given by the caller rather than read
        // from the user info.
        return request(api.loadUserThreadFavoriteList(pageNum, pageSize, userId));
    }
}
