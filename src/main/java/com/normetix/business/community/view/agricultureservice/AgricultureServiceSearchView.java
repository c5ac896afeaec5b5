/*
 * Callbacks through which the search presenter hands default industries and experts, industry
 * matches, keyword results and the end of expert paging to the screen.
 */
package com.normetix.business.community.view.agricultureservice;

import com.normetix.base.view.BaseDataView;
import com.normetix.business.community.model.CommunityUserViewModel;
import com.normetix.business.community.model.IInfomationItem;
import com.normetix.common.adapter.item.CommonGridItem;

import java.util.List;

/**
 * Its generic data type is the article list, which arrives through receiveData.
 */
public interface AgricultureServiceSearchView extends BaseDataView<List<IInfomationItem> >{
    /**
     * 获取默认搜索的行业和专家
     */
    void getSearchDefaultData(List<CommonGridItem> commonGridItemList, List<CommunityUserViewModel> experts);

    /**
     * 关键词匹配的行业
     */
    void indusryKeyWordMatchSuccess(List<CommonGridItem> commonGridItemList);

    /**
     * 搜索关键字相关的文章和专家
     */
    void searchKeyWordListSuccess(List<IInfomationItem> articleList, List<CommunityUserViewModel> experts);

    /**
     * 没有更多的专家
     */
    void noMoreExpertData();
}
