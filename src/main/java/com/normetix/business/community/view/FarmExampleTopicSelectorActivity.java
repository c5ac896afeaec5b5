/*
 * Adds a ListView to the shared page layout in code, loads the topics through the interactor, and
 * shows each topic's subjectName in a plain one-line list. The click listener is attached only
 * after the list has arrived, so taps before then do nothing. A tap posts the topic at that
 * position on RxBus. A load failure shows the error message as a toast.
 */
package com.normetix.business.community.view;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import com.normetix.base.application.NormetixApp;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.community.interactor.impl.CommunityInteractorImpl;
import com.normetix.business.community.model.SNSTopicItemViewModel;
import com.normetix.common.RxBus;

import java.util.List;

/**
 * The topics of the server (route "farm_example_topic_selector"): the one tapped is posted as
 * "farm_example_selected_topic" and the page closes.
 */
public class FarmExampleTopicSelectorActivity extends BaseActivity<ViewDataBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_live_page;
    }

    @Override
    protected void onCreateSubView(Bundle savedInstanceState) {
        ListView listView = new ListView(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        ((LinearLayout) findViewById(R.id.llayout_page)).addView(listView);
        new CommunityInteractorImpl(NormetixApp.getAppComponent().getRetrofit()).loadTopicList()
                .subscribe((List<SNSTopicItemViewModel> topics) -> {
                    for (SNSTopicItemViewModel topic : topics) {
                        adapter.add(topic.subjectName);
                    }
                    // The listener uses topics directly; the names were added in the same order,
                    // so a row's position is also the index of its topic.
                    listView.setOnItemClickListener((parent, view, position, id) -> {
                        RxBus.getDefault().post("farm_example_selected_topic", topics.get(position));
                        finish();
                    });
                }, throwable -> showToast(throwable.getMessage()));
    }
}
