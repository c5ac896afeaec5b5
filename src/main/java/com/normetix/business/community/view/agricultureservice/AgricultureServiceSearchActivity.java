/*
 * Runs a search screen whose mode comes from the routed extra_type: type 1 shows an industry grid
 * above recommended experts, type 3 pages through all experts, and any other type runs a keyword
 * search for experts and articles. onCreateSubView binds the extras, builds the toolbar and the
 * list adapters, then asks the presenter for the first data. The presenter answers through the
 * AgricultureServiceSearchView callbacks, which fill the adapters and switch which of the expert,
 * industry-match, article and empty views is visible. pageNum and expertQueryPage carry paging
 * state between the load-more listeners and those callbacks.
 */
package com.normetix.business.community.view.agricultureservice;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.normetix.annotation.apt.Extra;
import com.normetix.annotation.aspect.InjectComponent;
import com.normetix.aop.RouterConfig;
import com.normetix.apt.LPRouter;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.community.model.CommunityUserViewModel;
import com.normetix.business.community.model.IInfomationItem;
import com.normetix.business.community.presenter.AgricultureServiceSearchPresenter;
import com.normetix.business.community.view.adapter.AgricultureExpertAdapter;
import com.normetix.business.community.view.adapter.AgricultureIndustryItemAdapter;
import com.normetix.business.community.view.adapter.NewListArticleItemAdapter;
import com.normetix.business.community.view.adapter.SimpleTextAdapter;
import com.normetix.business.databinding.ActivityAgricultureServiceSearchBinding;
import com.normetix.common.adapter.item.CommonGridItem;
import com.normetix.common.utils.UIUtil;
import com.normetix.common.utils.Utility;
import com.normetix.common.utils.ValueUtil;
import com.normetix.common.view.NormetixItemDecoration;
import com.normetix.common.view.NormetixSearchBar;
import com.normetix.common.view.TextMoreHeaderView;
import com.normetix.common.view.lpmasrecyclerviewbottomview.NormetixRecyclerViewBottomView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class AgricultureServiceSearchActivity extends BaseActivity<ActivityAgricultureServiceSearchBinding> implements AgricultureServiceSearchView{

    /**
     * Filled through the CommunityComponent injection declared on onCreateSubView; every data
     * request below goes through it, so it must be set before the first request.
     */
    @Inject
    AgricultureServiceSearchPresenter presenter;

    /**
     * Chooses the mode. 1 gives default industries and recommended experts, 3 gives the paged list
     * of all experts, and any other value gives a keyword search; industry matches reopen this
     * screen with 2.
     */
    @Extra("extra_type")
    public int searchType;
    /**
     * Also overwritten as the user types and on each search, so the search button and the
     * expert-list jumps always use the latest text.
     */
    @Extra("extra_data")
    public String searchContent;
    /**
     * Passed unchanged to every keyword search; it is set from the chosen industry's id when this
     * screen is opened from an industry match.
     */
    @Extra("extra_id")
    public int majorId;


    private SimpleTextAdapter simpleTextAdapter;
    private AgricultureIndustryItemAdapter agricultureIndustryItemAdapter;
    /**
     * Backs recyclerViewFindExpert in both default modes and is the only adapter here that pages
     * experts, in type 3.
     */
    private AgricultureExpertAdapter recommendExpertAdapter;
    private NewListArticleItemAdapter articleItemAdapter;

    /**
     * Nested list inserted as the first header of the article list; it is created on the first
     * keyword result that has experts and reused afterwards.
     */
    private RecyclerView expertRecyclerView;
    private TextMoreHeaderView expertSearchHeaderView;
    /**
     * Created once, then removed and reinserted on every first-page result so that its slot
     * follows whether the expert block is present.
     */
    private TextMoreHeaderView answerHeaderView;
    private AgricultureExpertAdapter expertAdapter;
    /**
     * Collapse footer for the industry grid; built only when more than 10 industries arrive, which
     * is also the only case where the expand cell exists.
     */
    private TextView footView;
    private List<CommonGridItem>allCategories = new ArrayList<>();//全部的行业
    /**
     * Stays empty when at most 10 industries arrive, which makes the grid fall back to
     * allCategories.
     */
    private List<CommonGridItem>partCategories = new ArrayList<>();//部分的行业

    /**
     * Current article page. searchAction resets it to 1 and load more pre-increments it;
     * searchKeyWordListSuccess reads it to tell a first page from an appended one.
     */
    private int pageNum = 1;
    /**
     * Next expert page for type 3; it only advances after a non-empty page is shown, so an empty
     * answer leaves the number unchanged.
     */
    private int expertQueryPage = 1;

    @Override
    @InjectComponent("CommunityComponent")
    protected void onCreateSubView(Bundle savedInstanceState) {
        // Must run first: the extras it fills (searchType, searchContent) are read by the toolbar
        // and adapter setup that follow.
        RouterConfig.bindLPRouter(this);
        setCustomToolbar();
        // All adapters exist before any presenter request, because the callbacks write straight
        // into them.
        initExpertAdapter();
        initSimpleTextAdapter();
        initAdapter();
        if (searchType == 1) {
            //获取搜索的推荐和全部专家
            presenter.getSearchDefaultData();
        } else if (searchType == 3) {
            //所有专家的列表
            presenter.getSearchDefaultDataWithAllExpert(expertQueryPage);
        } else {
            // With an empty keyword nothing is requested, yet the article list is still made
            // visible.
            if (!TextUtils.isEmpty(searchContent)) {
                //关键词匹配
                presenter.searchDataByKeyWord(searchContent, pageNum, majorId);
            }
            viewBinding.recyclerViewMain.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agriculture_service_search;
    }

    private void initExpertAdapter() {
        // Default-mode list; in the other modes it stays hidden until the search text is cleared.
        viewBinding.recyclerViewFindExpert.setLayoutManager(new LinearLayoutManager(this));
        recommendExpertAdapter = new AgricultureExpertAdapter();
        viewBinding.recyclerViewFindExpert.setAdapter(recommendExpertAdapter);
        viewBinding.recyclerViewFindExpert.addItemDecoration(new NormetixItemDecoration.Builder().setOrientation(LinearLayoutManager.VERTICAL)
                .setContext(this)
                .setColor(getResources().getColor(R.color.statistic_color_text_20))
                .setDeviderSpace(ValueUtil.dp2px(this,0.5f))
                .build());

        recommendExpertAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            recommendExpertAdapter.globalClickAction(view,position, recommendExpertAdapter.getData().get(position));
        });
        // Load more is wired only for type 3; each request sends the current expertQueryPage,
        // which getSearchDefaultData advances on success.
        if (searchType == 3) {
            recommendExpertAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    presenter.getSearchDefaultDataWithAllExpert(expertQueryPage);
                }
            }, viewBinding.recyclerViewFindExpert);
            recommendExpertAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            recommendExpertAdapter.setLoadMoreView(new NormetixRecyclerViewBottomView());
        }
    }

    private void initSimpleTextAdapter() {
        //初始化
        viewBinding.recyclerViewIndustry.setLayoutManager(new LinearLayoutManager(this));
        simpleTextAdapter = new SimpleTextAdapter();
        viewBinding.recyclerViewIndustry.setAdapter(simpleTextAdapter);
        //分割线
        viewBinding.recyclerViewIndustry.addItemDecoration(new NormetixItemDecoration.Builder().setOrientation(LinearLayoutManager.VERTICAL)
                .setContext(this)
                .setColor(getResources().getColor(R.color.statistic_color_text_20))
                .setDeviderSpace(ValueUtil.dp2px(this,0.5f))
                .build());

        //点击跳转
        simpleTextAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens a new instance of this screen in keyword mode, using the tapped industry's
            // title as keyword and its id as majorId.
            HashMap searchParams = new HashMap();
            searchParams.put("extra_type", 2);
            searchParams.put("extra_data", simpleTextAdapter.getData().get(position).getItemTitle());
            searchParams.put("extra_id", simpleTextAdapter.getData().get(position).getItemId());
            LPRouter.go(this,"agriculture_service_search",searchParams);
        });
    }

    private void initAdapter() {
        articleItemAdapter = new NewListArticleItemAdapter(new ArrayList<>());
        articleItemAdapter.setLoadMoreView(new NormetixRecyclerViewBottomView());
        viewBinding.recyclerViewMain.setAdapter(articleItemAdapter);
        viewBinding.recyclerViewMain.setLayoutManager(new LinearLayoutManager(this));
        // Pre-increment: page 1 comes from the first search, so the first load more asks for page
        // 2, and pageNum then holds the requested page.
        articleItemAdapter.setOnLoadMoreListener(() -> presenter.searchDataByKeyWord(searchContent, ++pageNum, majorId), viewBinding.recyclerViewMain);

        articleItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                articleItemAdapter.globalClickAction(view,position, articleItemAdapter.getData().get(position));
            }
        });
    }

    /**
     * 自定义toolbar
     */
    private void setCustomToolbar() {
        setSupportActionBar(viewBinding.toolbar);

        // The inflated bar is installed below as the ActionBar custom view in place of the title.
        View mCustomView = LayoutInflater.from(this).inflate(R.layout.view_agriculture_service_search_bar, null);
        mCustomView.setBackgroundColor(getResources().getColor(R.color.normetix_bg_content));
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.normetix_bg_content), true);
        viewBinding.toolbar.setBackgroundColor(getResources().getColor(R.color.normetix_bg_content));

        NormetixSearchBar searchBar = mCustomView.findViewById(R.id.view_searchbar);
        searchBar.setEditable(true);
        // An empty keyword shows the hint instead of prefilling the field.
        if (TextUtils.isEmpty(searchContent)) {
            searchBar.setHintText(getString(R.string.label_find_answer_and_expert));
        } else {
            searchBar.setEdtText(searchContent);
        }

        // Each text change stores the text. Non-empty text asks for matching industries, which
        // indusryKeyWordMatchSuccess shows; cleared text returns to the expert list.
        searchBar.setOnTextInputListener((String content) -> {
            searchContent = content;
            if (content.length() > 0) {
                presenter.industryKeyWordMatch(content);
            } else {
                viewBinding.recyclerViewIndustry.setVisibility(View.GONE);
                viewBinding.recyclerViewFindExpert.setVisibility(View.VISIBLE);
                viewBinding.recyclerViewMain.setVisibility(View.GONE);
            }
        });
        // Submitting from the bar runs the same keyword search as the button.
        searchBar.setSearchListener((String content) -> {
            searchAction(content);
        });

        // The separate search button appears in every mode except type 1 and searches the last
        // stored text.
        if (searchType != 1) {
            TextView txtSearch = mCustomView.findViewById(R.id.txt_search);
            txtSearch.setTextColor(getResources().getColor(R.color.normetix_text_color_title));
            txtSearch.setOnClickListener((View v)-> {
                searchAction(searchContent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            txtSearch.setVisibility(View.VISIBLE);
        }

        LinearLayout.LayoutParams searchBarParams = (LinearLayout.LayoutParams) searchBar.getLayoutParams();
        searchBarParams.leftMargin = ValueUtil.dp2px(AgricultureServiceSearchActivity.this, 10);
        searchBar.setLayoutParams(searchBarParams);

        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = UIUtil.dip2pixel(this, 12);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setCustomView(mCustomView, layoutParams);

        // Custom view only; the enabled home-as-up shows the back arrow set below.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);

        Drawable backArrow = getResources().getDrawable(R.drawable.ic_actionbar_back);
        actionBar.setHomeAsUpIndicator(backArrow);

    }

    /**
     * 搜索
     */
    private void searchAction(String content) {
        // Reset so that searchKeyWordListSuccess treats the answer as a first page and rebuilds
        // its headers instead of appending.
        pageNum = 1;
        searchContent = content;
        if (!TextUtils.isEmpty(searchContent)) {
            presenter.searchDataByKeyWord(searchContent, pageNum, majorId);
        }
    }

    /**
     * 获取搜索默认的
     */
    @Override
    public void getSearchDefaultData(List<CommonGridItem> commonGridItemList, List<CommunityUserViewModel> experts) {

        // When both lists are empty nothing is added and the list visibility is left as it was.
        if (!Utility.listHasElement(experts) && !Utility.listHasElement(commonGridItemList)) return;

        viewBinding.recyclerViewFindExpert.setVisibility(View.VISIBLE);

        //展示行业
        int baseHeadCount = 0;
        if (Utility.listHasElement(commonGridItemList)) {
            View headerView = LayoutInflater.from(this).inflate(R.layout.view_expert_union_major, null);
            RecyclerView recyclerView = headerView.findViewById(R.id.recycler_view);
            // Five columns, so the collapsed set of ten cells fills exactly two rows.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
            if (agricultureIndustryItemAdapter == null) {
                agricultureIndustryItemAdapter = new AgricultureIndustryItemAdapter();
            }
            // The full copy is taken before the collapsed sublist, so allCategories always holds
            // every industry for the expand action.
            allCategories.addAll(commonGridItemList);
            // Example: 12 industries give the first 9 plus an expand cell (10 cells), and the
            // hidden collapse footer is attached; expanding then shows all 12. With 10 or fewer
            // industries there is no expand cell and the full list shows.
            if (commonGridItemList.size() > 10) {
                partCategories = commonGridItemList.subList(0, 9);
                CommonGridItem expandItem = new CommonGridItem.Builder().setIconResId(R.drawable.icon_expand)
                        .setTitle(getString(R.string.label_expand))
                        .setFunctionalBtn(true)
                        .build();
                partCategories.add(expandItem);
                initFooterView();
                agricultureIndustryItemAdapter.addFooterView(footView);
            }
            agricultureIndustryItemAdapter.setNewData(Utility.listHasElement(partCategories) ? partCategories : allCategories);
            recyclerView.setAdapter(agricultureIndustryItemAdapter);
            agricultureIndustryItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    CommonGridItem item = agricultureIndustryItemAdapter.getData().get(position);
                    // The expand cell swaps in the full list and reveals the collapse footer; any
                    // other cell opens the expert list in type 1, filtered by that industry's ids.
                    if (item.isFunctionalBtn()) {
                        footView.setVisibility(View.VISIBLE);
                        agricultureIndustryItemAdapter.setNewData(allCategories);
                    } else {
                        jumpToExpertListPage(1, item.getItemIds());
                    }
                }
            });
            // The industry header takes slot 0 and baseHeadCount becomes 1, so the recommend
            // header is placed after it.
            recommendExpertAdapter.addHeaderView(headerView, 0);
            baseHeadCount++;
            if (searchType == 3) {
                headerView.findViewById(R.id.view_divider).setVisibility(View.VISIBLE);
            }
        }
        if (Utility.listHasElement(experts)) {
            if (searchType == 3) {
                // Page 1 replaces the list; later pages append and end the load-more spinner.
                if (expertQueryPage == 1) {
                    recommendExpertAdapter.setNewData(experts);
                } else {
                    recommendExpertAdapter.addData(experts);
                    recommendExpertAdapter.loadMoreComplete();
                }
                recommendExpertAdapter.setEnableLoadMore(true);
                expertQueryPage++;
            } else {
                // The header gets the full expert count while the list below is capped at 10, and
                // its click opens the expert list in type 2.
                TextMoreHeaderView recommendHeaderView = new TextMoreHeaderView(this, getString(R.string.label_recommend_experts), "", experts.size(), 10, Utility.listHasElement(commonGridItemList), true, new TextMoreHeaderView.onItemClickedListener() {
                    @Override
                    public void onItemClicked() {
                        jumpToExpertListPage(2);
                    }
                });
                recommendExpertAdapter.addHeaderView(recommendHeaderView, baseHeadCount);
                if (experts.size() > 10) {
                    recommendExpertAdapter.setNewData(experts.subList(0, 10));
                } else {
                    recommendExpertAdapter.setNewData(experts);
                }
            }
        }
    }

    @Override
    public void noMoreExpertData() {
        // Sent by the presenter when type 3 paging runs out; false keeps the end view shown.
        recommendExpertAdapter.loadMoreEnd(false);
    }

    /**
     * 关键词匹配的行业
     */
    @Override
    public void indusryKeyWordMatchSuccess(List<CommonGridItem> commonGridItemList) {
        // An empty match list changes nothing, so the previous view stays.
        if (Utility.listHasElement(commonGridItemList)) {
            viewBinding.recyclerViewFindExpert.setVisibility(View.GONE);
            simpleTextAdapter.setNewData(commonGridItemList);
            viewBinding.recyclerViewIndustry.setVisibility(View.VISIBLE);
            viewBinding.recyclerViewMain.setVisibility(View.GONE);
        }
    }

    /**
     * 搜索关键字相关的文章和专家
     */
    @Override
    public void searchKeyWordListSuccess(List<IInfomationItem> articleList, List<CommunityUserViewModel> experts) {
        // Nothing found for either kind on the first page: shows only the empty view.
        if (pageNum == 1 && !Utility.listHasElement(articleList) && !Utility.listHasElement(experts)) {
            viewBinding.llayoutEmpty.setVisibility(View.VISIBLE);
            viewBinding.recyclerViewFindExpert.setVisibility(View.GONE);
            viewBinding.recyclerViewIndustry.setVisibility(View.GONE);
            viewBinding.recyclerViewMain.setVisibility(View.GONE);
            // Load more stays enabled even in the empty state.
            articleItemAdapter.loadMoreComplete();
            articleItemAdapter.setEnableLoadMore(true);
        } else {
            viewBinding.recyclerViewIndustry.setVisibility(View.GONE);
            viewBinding.recyclerViewFindExpert.setVisibility(View.GONE);
            viewBinding.recyclerViewMain.setVisibility(View.VISIBLE);
            viewBinding.llayoutEmpty.setVisibility(View.GONE);
            if (pageNum == 1) {
                // Slot for the answer header: 0 with no expert block, 1 when the expert block
                // holds slot 0.
                int adjustIndex = 0;
                if (Utility.listHasElement(experts)) {
                    if (expertRecyclerView == null) {
                        expertRecyclerView = new RecyclerView(this);
                        RecyclerView.LayoutParams expertRecyclerViewParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                        expertRecyclerView.setLayoutParams(expertRecyclerViewParams);
                        expertRecyclerView.setBackgroundColor(getResources().getColor(R.color.normetix_bg_content));
                        expertRecyclerView.setLayoutManager(new LinearLayoutManager(this));

                        expertRecyclerView.addItemDecoration(new NormetixItemDecoration.Builder().setContext(this).setDeviderSpace(ValueUtil.dp2px(this,0.5f)).setOrientation(LinearLayoutManager.VERTICAL).setColor(getResources().getColor(R.color.statistic_color_text_20)).build());

                        if (expertAdapter == null) {
                            expertAdapter = new AgricultureExpertAdapter();
                            expertAdapter.setOnItemChildClickListener((adapter,view,position)->{
                                expertAdapter.globalClickAction(view,position, expertAdapter.getData().get(position));
                            });
                        }
                    } else {
                        // The existing block is detached before being re-added at slot 0 below, so
                        // repeated searches do not stack copies.
                        articleItemAdapter.removeHeaderView(expertRecyclerView);
                    }

                    // Built anew with the expert count of each search; its action opens the expert
                    // list in type 3.
                    if (expertSearchHeaderView != null) {
                        expertAdapter.removeHeaderView(expertSearchHeaderView);
                    }
                    expertSearchHeaderView = new TextMoreHeaderView(this, getString(R.string.label_expert), getString(R.string.label_show_more_expert_result), experts.size(), 3, false, true, new TextMoreHeaderView.onItemClickedListener() {
                        @Override
                        public void onItemClicked() {
                            jumpToExpertListPage(3);
                        }
                    });

                    expertAdapter.addHeaderView(expertSearchHeaderView, 0);
                    expertRecyclerView.setAdapter(expertAdapter);
                    articleItemAdapter.addHeaderView(expertRecyclerView, 0);
                    adjustIndex++;
                    // At most 3 experts appear inline; for example, 5 found shows the first 3
                    // while the header is given 5.
                    if (experts.size() > 3) {
                        expertAdapter.setNewData(experts.subList(0, 3));
                    } else {
                        expertAdapter.setNewData(experts);
                    }
                } else {
                    // A search without experts drops the block left by an earlier search.
                    if(null != expertRecyclerView){
                        articleItemAdapter.removeHeaderView(expertRecyclerView);
                    }
                }
                if (Utility.listHasElement(articleList)) {
                    if (answerHeaderView == null) {
                        answerHeaderView = new TextMoreHeaderView(this, getString(R.string.tab_bottom_bar_question), "", 0, 3, Utility.listHasElement(experts), true, new TextMoreHeaderView.onItemClickedListener() {
                            @Override
                            public void onItemClicked() {
                            }
                        });
                    } else {
                        articleItemAdapter.removeHeaderView(answerHeaderView);
                    }
                    // Example: with experts and articles, the expert block sits at 0 and this
                    // header at 1.
                    articleItemAdapter.addHeaderView(answerHeaderView, adjustIndex);
                    articleItemAdapter.setNewData(articleList);
                } else {
                    if(null != answerHeaderView){
                        articleItemAdapter.removeHeaderView(answerHeaderView);
                    }
                    // Replacing with an empty list clears the articles of the previous search.
                    articleItemAdapter.setNewData(new ArrayList<>());
                }
            } else {
                //非首页
                articleItemAdapter.addData(articleList);
                // Later pages only append; the expert block and headers stay as built for page 1.
                articleItemAdapter.loadMoreComplete();
            }
            // Re-enabled after every non-empty result so that paging can continue.
            articleItemAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void noMoreData() {
        // Ends article paging; false keeps the end view shown.
        articleItemAdapter.loadMoreEnd(false);
    }


    @Override
    public void receiveData(List<IInfomationItem> articleEntityList) {
        // Articles arrive through searchKeyWordListSuccess, so this callback only dismisses the
        // progress text.
        dismissProgressText();
    }

    @Override
    public void receiveDataError(String error) {
        // Failures only close the progress and show the message; views and page counters stay as
        // they were.
        dismissProgressText();
        showToast(error);
    }


    private void initFooterView() {
        // Starts hidden; the expand cell reveals it.
        footView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ValueUtil.dp2px(AgricultureServiceSearchActivity.this, 40));

        footView.setLayoutParams(layoutParams);
        footView.setText(getString(R.string.label_collapse));
        footView.setTextSize(12);
        footView.setTextColor(getResources().getColor(R.color.statistic_color_text));
        footView.setGravity(Gravity.CENTER);
        footView.setBackgroundColor(getResources().getColor(R.color.normetix_bg_content));
        footView.setVisibility(View.GONE);
        // Collapsing hides the footer again and restores the 10-cell collapsed set.
        footView.setOnClickListener((View view) -> {
            footView.setVisibility(View.GONE);
            agricultureIndustryItemAdapter.setNewData(partCategories);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    private void jumpToExpertListPage(int type) {
        // Used by the header actions, which carry no industry filter, so an empty id list is sent.
        jumpToExpertListPage(type,new ArrayList<>());
    }

    /**
     * Every jump forwards the current keyword. The type tells where it came from: 1 for an
     * industry cell, 2 for the recommend header, and 3 for the keyword expert header.
     */
    private void jumpToExpertListPage(int type, List<Integer> industryIds) {
        HashMap expertListParams = new HashMap();
        expertListParams.put("extra_type", type);
        expertListParams.put("extra_id", industryIds);
        expertListParams.put("extra_data", searchContent);
        LPRouter.go(this, "agriculture_service_expert_list",expertListParams);
    }
}
