package com.normetix.business.live.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.normetix.base.application.NormetixApp;
import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.cloudservice.tool.aliyunlive.NormetixLiveTool;
import com.normetix.business.live.interactor.LiveInteractor;
import com.normetix.business.live.interactor.impl.LiveInteractorImpl;
import com.normetix.business.live.model.viewmodel.LiveItemModel;
import com.normetix.common.RxBus;

/**
 * The live rooms (route "live_normal_list"), the user's own first: a new room or an own room opens
 * the edit screen, an own room is started as its anchor, another one is watched. Refreshed on
 * RxBus "live_info_change".
 */
public class LiveNormalListActivity extends BaseActivity<ViewDataBinding> {

    private final LiveInteractor interactor = new LiveInteractorImpl(NormetixApp.getAppComponent().getRetrofit());
    private final UserInfoModel userInfoModel = NormetixApp.getAppComponent().getUserInfo();

    private BaseQuickAdapter<LiveItemModel, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_normal_list;
    }

    @Override
    protected void onCreateSubView(Bundle savedInstanceState) {
        setTitle("直播");
        RxBus.getDefault().register(this);
        adapter = new BaseQuickAdapter<LiveItemModel, BaseViewHolder>(R.layout.item_live_room) {
            @Override
            protected void convert(BaseViewHolder helper, LiveItemModel item) {
                helper.setText(R.id.txt_live_title, item.liveTitle)
                        .setText(R.id.txt_live_hot, "热度 " + (int) item.hot)
                        .setGone(R.id.btn_edit_live, isOwn(item))
                        .setText(R.id.btn_enter_live, isOwn(item) ? "开播" : "观看")
                        .addOnClickListener(R.id.btn_edit_live)
                        .addOnClickListener(R.id.btn_enter_live);
            }
        };
        adapter.setOnItemChildClickListener((a, view, position) -> open(adapter.getItem(position), view.getId() == R.id.btn_edit_live));
        RecyclerView recyclerView = findViewById(R.id.recycler_view_live);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn_new_live).setOnClickListener(v -> open(new LiveItemModel(), true));
        loadLiveList();
    }

    private boolean isOwn(LiveItemModel item) {
        return userInfoModel.getLoginPhone().equals(item.phone);
    }

    private void open(LiveItemModel item, boolean edit) {
        if (edit) {
            startActivity(new Intent(this, LiveEditActivity.class).putExtra("extra_data", item).putExtra("extra_type", true));
        } else if (isOwn(item)) {
            NormetixLiveTool.getDefault().anchorStartLive(this, item);
        } else {
            NormetixLiveTool.getDefault().audienceViewLive(this, item.interactiveLiveId);
        }
    }

    private void loadLiveList() {
        interactor.loadLiveList(userInfoModel.getUserId()).subscribe(adapter::setNewData, e -> showToast(e.getMessage()));
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("live_info_change")})
    public void onLiveInfoChange(String event) {
        loadLiveList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }
}
