/*
 * Shows the community feed, with paging driven by pageNum. A refresh resets pageNum to 1. Each
 * page that arrives either replaces the list (page 1) or is appended, and then pageNum is
 * advanced. The adapter's load-more callback requests whatever pageNum holds at that moment. The
 * fragment registers on RxBus when its view is created and unregisters when the view is destroyed.
 * Row taps from the adapter go to the user page, the article detail, the column page, or a
 * presenter delete.
 */
package com.normetix.business.community.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.normetix.annotation.aspect.InjectComponent;
import com.normetix.aop.RouterTool;
import com.normetix.apt.LPRouter;
import com.normetix.base.view.BaseFragment;
import com.normetix.business.R;
import com.normetix.business.community.model.CommunityArticleRecyclerViewModel;
import com.normetix.business.community.presenter.CommunityMainPresenter;
import com.normetix.business.community.tool.CommunityUserInfoTool;
import com.normetix.business.community.view.adapter.CommunityArticleRecyclerAdapter;
import com.normetix.business.databinding.FragmentCommunityMainBinding;
import com.normetix.common.RxBus;
import com.normetix.common.view.lpmasrecyclerviewbottomview.NormetixRecyclerViewBottomView;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * The community tab: the search entry of the agriculture service and the server's article feed,
 * page by page. Reselecting the tab or posting an article loads it again from the top.
 */
public class CommunityMainFragment extends BaseFragment<FragmentCommunityMainBinding>
        implements CommunityMainView, CommunityArticleRecyclerAdapter.ArticleItemAction {
    @Inject
    CommunityMainPresenter presenter;

    private CommunityArticleRecyclerAdapter adapter;
    /**
     * The next page to request; it starts at 1, only refreshArticles sets it back, and only
     * receiveData advances it.
     */
    private int pageNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_main;
    }

    @Override
    @InjectComponent("CommunityComponent")
    protected void onCreateViewInner(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView; the two calls must stay balanced so bus
        // events reach only a live view.
        RxBus.getDefault().register(this);
        adapter = new CommunityArticleRecyclerAdapter(this);
        adapter.setLoadMoreView(new NormetixRecyclerViewBottomView());
        // Load-more requests pageNum as it stands; receiveData has already advanced it, so this is
        // the page after the last one shown.
        adapter.setOnLoadMoreListener(() -> presenter.loadArticleList(pageNum), viewBinding.recyclerView);
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.recyclerView.setAdapter(adapter);
        viewBinding.txtSearch.setOnClickListener(v -> {
            HashMap<String, Object> params = new HashMap<>();
            params.put("extra_type", 1);
            LPRouter.go(getContext(), "agriculture_service_search", params);
        });
    }

    @Override
    protected void lazyLoad() {
        // The first load reuses the bus handler and passes an empty tag, which the handler does
        // not read.
        refreshArticles("");
    }

    /**
     * Both tags reload the feed from page 1 on the main thread.
     */
    @Subscribe(tags = {@Tag("refresh_community_page"), @Tag("community_add_article_success")}, thread = EventThread.MAIN_THREAD)
    public void refreshArticles(String tag) {
        pageNum = 1;
        presenter.loadArticleList(pageNum);
    }

    @Override
    public void onDestroyView() {
        RxBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void receiveData(List<CommunityArticleRecyclerViewModel> articles) {
        // Page 1 replaces the list, as after a refresh; later pages are appended and end the
        // load-more spinner. In both cases pageNum then moves on, so after pages 1 and 2 it holds
        // 3.
        if (pageNum == 1) {
            adapter.setNewData(articles);
        } else {
            adapter.addData(articles);
            adapter.loadMoreComplete();
        }
        pageNum++;
    }

    @Override
    public void receiveDataError(String message) {
        showToast(message);
    }

    @Override
    public void noMoreData() {
        // false keeps the end-of-list footer visible instead of removing it.
        adapter.loadMoreEnd(false);
    }

    @Override
    public void deleteArticleSuccess(int index) {
        // index is the row's position in the adapter data, sent by the row. Notifying the whole
        // data set re-binds every row, so the indexes that rows report move down after a removal.
        adapter.getData().remove(index);
        adapter.notifyDataSetChanged();
        showToast(getString(R.string.toast_delete_success));
    }

    @Override
    public void onShowUserDetailAction(int userId) {
        CommunityUserInfoTool.newInstance().jumpToUserDetailView(getContext(), userId);
    }

    @Override
    public void onClickContentAction(int position, String articleId, boolean isRelevant, String threadPlace, int threadType, String title) {
        RouterTool.goToArticleDetailPage(getContext(), articleId);
    }

    @Override
    public void onColumnClick(int userId, int columnId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("extra_id", columnId);
        params.put("extra_data", userId);
        LPRouter.go(getContext(), "community_special_column", params);
    }

    @Override
    public void onDeleteArticle(String articleId, int deleteType, int index) {
        presenter.deleteArticle(articleId, deleteType, index);
    }
}
