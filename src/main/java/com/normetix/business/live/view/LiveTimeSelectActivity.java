package com.normetix.business.live.view;

import android.os.Bundle;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.normetix.annotation.apt.Extra;
import com.normetix.aop.RouterConfig;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.live.model.viewmodel.LiveItemModel;
import com.normetix.common.RxBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Picks a live's start and end time (route "live_time_select", extra_data the room) and posts
 * them as RxBus "live_time_change". Without times yet it offers the hour from now.
 */
public class LiveTimeSelectActivity extends BaseActivity<ViewDataBinding> {
    private static final long MINUTE = 60 * 1000;

    @Extra("extra_data")
    public LiveItemModel liveItemModel;

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_time_select;
    }

    @Override
    protected void onCreateSubView(Bundle savedInstanceState) {
        RouterConfig.bindLPRouter(this);
        setTitle("直播时间");
        long start = liveItemModel.liveStartTime > 0 ? liveItemModel.liveStartTime : System.currentTimeMillis() / MINUTE * MINUTE;
        long end = liveItemModel.liveEndTime > 0 ? liveItemModel.liveEndTime : start + 60 * MINUTE;
        EditText edtStart = findViewById(R.id.edt_start_time);
        EditText edtEnd = findViewById(R.id.edt_end_time);
        edtStart.setText(format.format(start));
        edtEnd.setText(format.format(end));
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            LiveItemModel time = new LiveItemModel();
            try {
                time.liveStartTime = format.parse(edtStart.getText().toString()).getTime();
                time.liveEndTime = format.parse(edtEnd.getText().toString()).getTime();
            } catch (ParseException e) {
                showToast("请按 2024-01-01 08:00 的格式输入时间");
                return;
            }
            if (time.liveEndTime <= time.liveStartTime) {
                showToast("结束时间须晚于开始时间");
                return;
            }
            RxBus.getDefault().post("live_time_change", time);
            finish();
        });
    }
}
