/*
 * Builds a comment list in code inside the shared page layout, with a tappable text row under it.
 * The injected presenter loads comments from the chat service page by page and answers through the
 * LiveMessageView callbacks. pageNum is the next page to ask for. It starts at 1 and advances only
 * when a page arrives, so a failed load retries the same page. noMoreData turns the tap off.
 */
package com.normetix.business.live.view;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alibaba.dingpaas.chat.CommentModel;
import com.aliyun.roompaas.chat.exposable.ChatService;
import com.normetix.annotation.apt.Extra;
import com.normetix.annotation.aspect.InjectComponent;
import com.normetix.aop.RouterConfig;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.live.presenter.LiveMessagePresenter;

import java.util.List;

import javax.inject.Inject;

/**
 * A live room's comments (route "live_message", extra_data its ChatService), a page at a time.
 */
public class LiveMessageActivity extends BaseActivity<ViewDataBinding> implements LiveMessageView {
    @Extra("extra_data")
    public ChatService chatService;

    @Inject
    LiveMessagePresenter presenter;

    private ArrayAdapter<String> adapter;
    private TextView txtLoadMore;
    /**
     * The next page to request; receiveData increments it, so a tap after page 1 has arrived asks
     * for page 2.
     */
    private int pageNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_page;
    }

    @InjectComponent("LiveComponent")
    @Override
    protected void onCreateSubView(Bundle savedInstanceState) {
        RouterConfig.bindLPRouter(this);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        LinearLayout page = findViewById(R.id.llayout_page);
        // Width -1 is match_parent, and height 0 with weight 1 makes the list take all the space
        // left above the load-more row.
        page.addView(listView, new LinearLayout.LayoutParams(-1, 0, 1));
        txtLoadMore = new TextView(this);
        txtLoadMore.setText("加载更多");
        txtLoadMore.setOnClickListener(v -> presenter.loadLiveMessage(chatService, pageNum));
        page.addView(txtLoadMore);
        presenter.loadLiveMessage(chatService, pageNum);
    }

    @Override
    public void receiveData(List<CommentModel> list) {
        // Counted for every delivered page, even an empty list.
        pageNum++;
        for (CommentModel comment : list) {
            adapter.add(comment.creatorNick + ": " + comment.content);
        }
    }

    @Override
    public void noMoreData() {
        txtLoadMore.setText("没有更多了");
        // Removing the listener stops any further requests once the last page is reached.
        txtLoadMore.setOnClickListener(null);
    }

    @Override
    public void receiveDataError(String error) {
        showToast(error);
    }
}
