/*
 * Drives the agriculture service search screen by calling the community interactor and passing
 * results, or error messages, to the view. Industry lists become grid items through toGridItems
 * before they reach the view. Paged calls ask for 10 items and tell the view there is no more data
 * when a page comes back shorter.
 */
package com.normetix.business.community.presenter;

import com.normetix.base.presenter.BasePresenter;
import com.normetix.business.community.interactor.CommunityInteractor;
import com.normetix.business.community.model.IInfomationItem;
import com.normetix.business.community.model.IndustryItemViewModel;
import com.normetix.business.community.view.agricultureservice.AgricultureServiceSearchView;
import com.normetix.common.adapter.item.CommonGridItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The agriculture service search: recommended industries and experts, all experts page by
 * page, the industries a keyword matches, and the articles and experts of a keyword.
 */
public class AgricultureServiceSearchPresenter extends BasePresenter<CommunityInteractor, AgricultureServiceSearchView> {
    private static final int PAGE_SIZE = 10;

    /**
     * Shows the recommended industries and recommended experts from a single call.
     */
    public void getSearchDefaultData() {
        interactor.getSearchDefaultData()
                .subscribe(result -> view.getSearchDefaultData(toGridItems(result.industries), result.experts),
                        throwable -> view.receiveDataError(throwable.getMessage()));
    }

    /** The industries come with the first page only. */
    public void getSearchDefaultDataWithAllExpert(int page) {
        // Page 1 chains a second call for the default data and shows its industries with these
        // experts, dropping its recommended experts; later pages show only experts beside an empty
        // industry list. Example: page 3 returning 7 experts gives an empty list plus 7 experts,
        // then noMoreExpertData since 7 < 10.
        interactor.loadExpertList(page, PAGE_SIZE)
                .subscribe(experts -> {
                    if (page == 1) {
                        // If this call fails, the experts already loaded are not shown; only the
                        // error reaches the view.
                        interactor.getSearchDefaultData().subscribe(result -> {
                            view.getSearchDefaultData(toGridItems(result.industries), experts);
                            if (experts.size() < PAGE_SIZE) {
                                view.noMoreExpertData();
                            }
                        }, throwable -> view.receiveDataError(throwable.getMessage()));
                        return;
                    }
                    view.getSearchDefaultData(new ArrayList<>(), experts);
                    if (experts.size() < PAGE_SIZE) {
                        view.noMoreExpertData();
                    }
                }, throwable -> view.receiveDataError(throwable.getMessage()));
    }

    public void searchDataByKeyWord(String keyword, int page, int majorId) {
        interactor.searchByKeyWord(keyword, page, PAGE_SIZE, majorId)
                .subscribe(result -> {
                    // Copied into a List of IInfomationItem because the view takes that type,
                    // which the feed articles implement.
                    List<IInfomationItem> articles = new ArrayList<>(result.articles);
                    view.searchKeyWordListSuccess(articles, result.experts);
                    // Only the article count ends paging; the experts' count is not checked.
                    if (articles.size() < PAGE_SIZE) {
                        view.noMoreData();
                    }
                }, throwable -> view.receiveDataError(throwable.getMessage()));
    }

    public void industryKeyWordMatch(String keyword) {
        interactor.industryKeyWordMatch(keyword)
                .subscribe(industries -> view.indusryKeyWordMatchSuccess(toGridItems(industries)),
                        throwable -> view.receiveDataError(throwable.getMessage()));
    }

    private static List<CommonGridItem> toGridItems(List<IndustryItemViewModel> industries) {
        List<CommonGridItem> items = new ArrayList<>();
        for (IndustryItemViewModel industry : industries) {
            // A null ids list becomes an empty one, so each grid item gets a list.
            items.add(new CommonGridItem.Builder().setItemId(industry.id).setTitle(industry.name)
                    .setItemIds(industry.ids == null ? new ArrayList<>() : industry.ids).build());
        }
        return items;
    }
}
