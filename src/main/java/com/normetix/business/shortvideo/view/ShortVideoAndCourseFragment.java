/*
 * Shows the user's short videos in a RecyclerView that is itself the inflated layout, through an
 * adapter kept for the fragment's lifetime. Each onResume requests the list anew, using a fresh
 * interactor on the app component's Retrofit and the current user's id. It then replaces the
 * adapter's data, or shows the error message in a toast.
 */
package com.normetix.business.shortvideo.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normetix.base.application.NormetixApp;
import com.normetix.business.R;
import com.normetix.business.shortvideo.interactor.impl.ShortVideoInteractorImpl;
import com.normetix.business.shortvideo.model.ShortVideoViewModel;
import com.normetix.common.adapter.RecyclerViewBaseViewHolder;
import com.normetix.common.utils.UIAction;

/**
 * The short video centre's first tab: the signed-in user's posted short videos (cover, title and
 * place), loaded from the server each time the tab is shown.
 */
public class ShortVideoAndCourseFragment extends Fragment {
    /**
     * Created with the fragment rather than its view, so the loaded data outlives a recreated
     * view, and bindToRecyclerView attaches it to each new RecyclerView.
     */
    private final BaseQuickAdapter<ShortVideoViewModel, RecyclerViewBaseViewHolder> adapter =
            new BaseQuickAdapter<ShortVideoViewModel, RecyclerViewBaseViewHolder>(R.layout.item_short_video) {
                @Override
                protected void convert(RecyclerViewBaseViewHolder helper, ShortVideoViewModel item) {
                    helper.setUrlImage(R.id.img_video_cover, item.videoImage);
                    helper.setText(R.id.txt_video_title, item.title);
                    // The parts are joined with no separator: province P, city C and region R show
                    // as PCR.
                    helper.setText(R.id.txt_video_location, item.province + item.city + item.region);
                }
            };

    public static ShortVideoAndCourseFragment newInstance() {
        return new ShortVideoAndCourseFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a RecyclerView, or this cast throws ClassCastException.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_short_video, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(recyclerView);
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // setNewData replaces the whole list, so repeated resumes never duplicate items.
        new ShortVideoInteractorImpl(NormetixApp.getAppComponent().getRetrofit())
                .loadUserShortVideos(NormetixApp.getAppComponent().getUserInfo().getUserId())
                .subscribe(adapter::setNewData, e -> UIAction.showToast(getContext(), e.getMessage()));
    }
}
