package com.normetix.business.community.interactor;

import com.normetix.base.interactor.BaseInteractor;
import com.normetix.base.model.SimpleViewModel;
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

/**
 * Server calls of the community: the feed, posting, topics, special columns, industries, the
 * agriculture service search, share records and the threads a user keeps.
 */
public interface CommunityInteractor extends BaseInteractor {
    Observable<List<CommunityArticleRecyclerViewModel>> loadArticleList(int pageNum, int pageSize);

    Observable<SimpleViewModel> deleteArticle(String articleId, int userId, int deleteType);

    /** Answers the new article's id in message. */
    Observable<SimpleViewModel> postArticle(CommunityArticlePostViewModel model);

    Observable<SpecialColumnViewModel> getUserSpecialColumnInfo(int userId, int columnId);

    Observable<SpecialColumnViewModel> addSpecialColumn(SpecialColumnViewModel model);

    Observable<List<SNSTopicItemViewModel>> loadTopicList();

    Observable<List<IndustryItemViewModel>> loadIndustryList();

    Observable<List<IndustryItemViewModel>> loadExpertMajorList();

    /** Recommended industries and experts. */
    Observable<AgricultureServiceSearchResultModel> getSearchDefaultData();

    Observable<List<CommunityUserViewModel>> loadExpertList(int pageNum, int pageSize);

    /** Articles and experts of the keyword, within the major when majorId is not 0. */
    Observable<AgricultureServiceSearchResultModel> searchByKeyWord(String keyword, int pageNum, int pageSize, int majorId);

    Observable<List<IndustryItemViewModel>> industryKeyWordMatch(String keyword);

    Observable<SimpleViewModel> threadShareAdd(String articleId, int userId, String platform);

    /** A page (from 1) of the threads the user keeps. */
    Observable<List<ThreadFavoriteViewModel>> loadUserThreadFavoriteList(int pageNum, int pageSize, int userId);
}
