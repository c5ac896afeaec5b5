/*
 * Shows the start and end times as editable text at minute precision. On confirm it parses both
 * back into a fresh model that holds only the two times, posts it on RxBus and closes the screen.
 * A time of 0 or less on the passed model counts as unset.
 */
package com.normetix.business.live.view;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.normetix.annotation.apt.Extra;
import com.normetix.aop.RouterConfig;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.live.model.viewmodel.LiveItemModel;
import com.normetix.common.RxBus;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Start and end time of a live (route "live_time_select"), posted as RxBus "live_time_change";
 * without times yet it offers the hour from now.
 */
public class LiveTimeSelectActivity extends BaseActivity<ViewDataBinding> {
    @Extra("extra_data")
    public LiveItemModel liveItemModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_page;
    }

    @Override
    protected void onCreateSubView(Bundle savedInstanceState) {
        RouterConfig.bindLPRouter(this);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // Now is rounded down to the whole minute to match the format, which drops seconds:
        // 10:37:45.500 becomes 10:37:00.
        long start = liveItemModel.liveStartTime > 0 ? liveItemModel.liveStartTime : System.currentTimeMillis() / 60000 * 60000;
        EditText edtStart = new EditText(this);
        edtStart.setText(format.format(start));
        EditText edtEnd = new EditText(this);
        // The default end is start plus 3600000 ms, one hour, so a 10:37 start gives 11:37.
        edtEnd.setText(format.format(liveItemModel.liveEndTime > 0 ? liveItemModel.liveEndTime : start + 3600000));
        Button btnConfirm = new Button(this);
        btnConfirm.setText("确定");
        btnConfirm.setOnClickListener(v -> {
            LiveItemModel time = new LiveItemModel();
            try {
                time.liveStartTime = format.parse(edtStart.getText().toString()).getTime();
                time.liveEndTime = format.parse(edtEnd.getText().toString()).getTime();
            } catch (Exception e) {
                // Unparsable text ends up with an end time of 0, for the check below to catch.
                time.liveEndTime = 0;
            }
            // Equal times are rejected too, and the screen stays open so the user can correct
            // them.
            if (time.liveEndTime <= time.liveStartTime) {
                showToast("请输入开始和结束时间，结束须晚于开始");
                return;
            }
            // Only the two times are set on the posted model; its other fields are left at their
            // defaults.
            RxBus.getDefault().post("live_time_change", time);
            finish();
        });
        LinearLayout page = findViewById(R.id.llayout_page);
        page.addView(edtStart);
        page.addView(edtEnd);
        page.addView(btnConfirm);
    }
}
