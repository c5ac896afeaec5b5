/*
 * Lists the live rooms returned for the signed-in user's id, showing each title, and decides what
 * a tap does by whether the room's phone matches the user's login phone. lives and the adapter are
 * refilled together in the same order, so a list position indexes lives directly. The list loads
 * once at creation and again whenever RxBus delivers the change tag on the main thread. The
 * registration is undone in onDestroy.
 */
package com.normetix.business.live.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.normetix.base.application.NormetixApp;
import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.cloudservice.tool.aliyunlive.NormetixLiveTool;
import com.normetix.business.live.interactor.impl.LiveInteractorImpl;
import com.normetix.business.live.model.viewmodel.LiveItemModel;
import com.normetix.common.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The live rooms (route "live_normal_list"), own first: "新建直播" and an own room's "编辑" open the
 * edit screen, "开播" starts an own room as its anchor, another room is watched. Reloaded on RxBus
 * "live_info_change".
 */
public class LiveNormalListActivity extends BaseActivity<ViewDataBinding> {
    private final UserInfoModel userInfoModel = NormetixApp.getAppComponent().getUserInfo();
    private final List<LiveItemModel> lives = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_page;
    }

    @Override
    protected void onCreateSubView(Bundle savedInstanceState) {
        RxBus.getDefault().register(this);
        LinearLayout page = findViewById(R.id.llayout_page);
        Button btnNew = new Button(this);
        btnNew.setText("新建直播");
        btnNew.setOnClickListener(v -> edit(new LiveItemModel()));
        page.addView(btnNew);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        // The position maps straight into lives because both are rebuilt in the same loop in
        // onLiveInfoChange.
        listView.setOnItemClickListener((parent, view, position, id) -> open(lives.get(position)));
        page.addView(listView);
        // Calls the subscriber directly for the first load; the event string is ignored.
        onLiveInfoChange("");
    }

    private void open(LiveItemModel item) {
        // getLoginPhone() is the receiver, so a room with a null phone counts as someone else's
        // and opens for watching. Ownership is decided by phone, not by user id.
        if (!userInfoModel.getLoginPhone().equals(item.phone)) {
            NormetixLiveTool.getDefault().audienceViewLive(this, item.interactiveLiveId);
            return;
        }
        new AlertDialog.Builder(this).setItems(new String[]{"编辑", "开播"}, (dialog, which) -> {
            // Item 0 edits the room; item 1 starts the live as its anchor.
            if (which == 0) {
                edit(item);
            } else {
                NormetixLiveTool.getDefault().anchorStartLive(this, item);
            }
        }).show();
    }

    private void edit(LiveItemModel item) {
        // extra_type is true for both new and existing rooms; a new room differs only by its blank
        // model under extra_data.
        startActivity(new Intent(this, LiveEditActivity.class).putExtra("extra_data", item).putExtra("extra_type", true));
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("live_info_change")})
    public void onLiveInfoChange(String event) {
        new LiveInteractorImpl(NormetixApp.getAppComponent().getRetrofit()).loadLiveList(userInfoModel.getUserId()).subscribe(list -> {
            // Replaces the list rather than appending to it, so repeated change events never
            // duplicate rooms.
            lives.clear();
            lives.addAll(list);
            adapter.clear();
            for (LiveItemModel live : list) {
                adapter.add(live.liveTitle);
            }
        }, e -> showToast(e.getMessage()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }
}
