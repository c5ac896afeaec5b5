/*
 * Shows one list whose source is picked from listType, or from the keyword once search has been
 * called. load asks CategoryCourseListPresenter for either a reload or the next page, and the
 * replies come back through refreshData, receiveData, loadReadHistroyList, noMoreData or
 * receiveDataError. Rows are kept as Object, and title and open branch on the runtime type to show
 * and route each item. The footer is a list row used as a button and reset on every reload.
 */
package com.normetix.business.course.view.foronline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normetix.annotation.aspect.InjectComponent;
import com.normetix.aop.RouterTool;
import com.normetix.apt.LPRouter;
import com.normetix.base.view.BaseFragment;
import com.normetix.business.R;
import com.normetix.business.community.model.ThreadFavoriteViewModel;
import com.normetix.business.course.model.viewmodel.CourseLessonViewModel;
import com.normetix.business.course.presenter.CategoryCourseListPresenter;
import com.normetix.business.course.view.CategoryCourseListView;
import com.normetix.business.trainclass.model.viewmodel.SimpleCourseViewModel;
import com.normetix.common.adapter.RecyclerViewBaseViewHolder;
import com.normetix.dbutil.model.ReadHistoryDBModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * A list of CategoryCourseListPresenter, by listType: TYPE_CATEGORY a category's courses (all
 * categories here), or the user's learned, collected, read (kept on the device), lesson favourite,
 * thread favourite or bought ones. With loadMore the footer loads the next page of 8 until a short
 * page ends the list. A course (or a lesson's course) opens ng_course_detail.
 */
public class NgCourseListFragment extends BaseFragment<ViewDataBinding> implements CategoryCourseListView {
    /**
     * The list types newInstance takes; any value other than 1 to 6 falls through to the category
     * list.
     */
    public static final int TYPE_CATEGORY = 0;
    public static final int TYPE_LEARNED = 1;
    public static final int TYPE_COLLECTED = 2;
    public static final int TYPE_READ_HISTORY = 3;
    public static final int TYPE_LESSON_FAVORITE = 4;
    public static final int TYPE_THREAD_FAVORITE = 5;
    public static final int TYPE_BOUGHT = 6;
    /**
     * Argument keys under which newInstance stores the list type and the load-more flag.
     */
    private static final String LIST_TYPE = "list_type";
    private static final String LOAD_MORE = "load_more";
    @Inject
    CategoryCourseListPresenter presenter;
    private int listType;
    /**
     * Null until search is called; while it is set, every load goes to the search instead of
     * listType.
     */
    private String keyword;
    /**
     * Null unless load-more was asked for, which is why each use checks it.
     */
    private TextView txtMore;
    /**
     * Holds items of mixed types, hence Object; each row shows title(item).
     */
    private final BaseQuickAdapter<Object, RecyclerViewBaseViewHolder> adapter = new BaseQuickAdapter<Object, RecyclerViewBaseViewHolder>(R.layout.item_course_list) {
        @Override
        protected void convert(RecyclerViewBaseViewHolder holder, Object item) {
            holder.setText(R.id.txt_course_title, title(item));
        }
    };

    /**
     * The values go into the argument Bundle, which onViewCreated reads back.
     */
    public static NgCourseListFragment newInstance(int listType, boolean loadMore) {
        Bundle bundle = new Bundle();
        bundle.putInt(LIST_TYPE, listType);
        bundle.putBoolean(LOAD_MORE, loadMore);
        NgCourseListFragment fragment = new NgCourseListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ng_course_list;
    }

    @Override
    @InjectComponent("CourseComponent")
    protected void onCreateViewInner(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Needs the arguments that newInstance sets.
        listType = getArguments().getInt(LIST_TYPE);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.view_empty, recyclerView);
        adapter.setOnItemClickListener((a, v, position) -> open(adapter.getData().get(position)));
        if (getArguments().getBoolean(LOAD_MORE)) {
            // The footer reuses the list row layout and casts it to TextView, so that layout's
            // root must be a TextView.
            txtMore = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_course_list, recyclerView, false);
            txtMore.setText(R.string.label_load_more);
            // A tap asks for the next page and keeps the rows already shown.
            txtMore.setOnClickListener(v -> load(false));
            adapter.addFooterView(txtMore);
        }
        // The first load is a reload, which empties the list and resets the footer.
        load(true);
    }

    /** Shows the courses whose title holds the keyword (the category's again when it is null). */
    public void search(String keyword) {
        this.keyword = keyword;
        load(true);
    }

    private void load(boolean reload) {
        // A reload empties the list and re-enables the footer before asking for page one;
        // otherwise the rows stay and the next page is appended through receiveData.
        if (reload) {
            adapter.setNewData(new ArrayList<>());
            if (txtMore != null) {
                txtMore.setText(R.string.label_load_more);
                txtMore.setEnabled(true);
            }
        }
        // While a keyword is set, the list type is ignored.
        if (keyword != null) {
            presenter.searchCourseList(keyword, reload);
            return;
        }
        switch (listType) {
            case TYPE_LEARNED:
                if (reload) presenter.reloadUserLearnedCourseList(); else presenter.loadUserLearnedCourseList();
                break;
            case TYPE_COLLECTED:
                if (reload) presenter.reloadUserCollectedCourseList(); else presenter.loadUserCollectedCourseList();
                break;
            case TYPE_READ_HISTORY:
                if (reload) presenter.reloadUserReadHistory(); else presenter.loadUserReadHistory();
                break;
            case TYPE_LESSON_FAVORITE:
                if (reload) presenter.reloadUserLessonFavoriteList(); else presenter.loadUserLessonFavoriteList();
                break;
            case TYPE_THREAD_FAVORITE:
                if (reload) presenter.reloadUserThreadFavoriteList(); else presenter.loadUserThreadFavoriteList();
                break;
            case TYPE_BOUGHT:
                if (reload) presenter.reloadMyBoughtCourses(); else presenter.loadMyBoughtCourses();
                break;
            default:
                // TYPE_CATEGORY and unknown types pass an empty string as the category to both
                // calls.
                if (reload) presenter.reloadCourseList(""); else presenter.getCourseList("");
        }
    }

    /**
     * A lesson row reads "title · course", for example "Intro · Java Basics"; any item that is not
     * one of the first three types is read as a thread favourite.
     */
    private static String title(Object item) {
        if (item instanceof SimpleCourseViewModel) {
            return ((SimpleCourseViewModel) item).courseTitle;
        } else if (item instanceof ReadHistoryDBModel) {
            return ((ReadHistoryDBModel) item).getCourseTitle();
        } else if (item instanceof CourseLessonViewModel) {
            return ((CourseLessonViewModel) item).title + " · " + ((CourseLessonViewModel) item).courseName;
        }
        return ((ThreadFavoriteViewModel) item).title;
    }

    /**
     * A thread favourite opens its article; any other item is routed by its course id, parsed to
     * int for extra_id, which NgCourseDetailActivity opens as a course alone.
     */
    private void open(Object item) {
        if (item instanceof ThreadFavoriteViewModel) {
            RouterTool.goToArticleDetailPage(getActivity(), ((ThreadFavoriteViewModel) item).articleId);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        String courseId = item instanceof SimpleCourseViewModel ? ((SimpleCourseViewModel) item).courseId
                : item instanceof ReadHistoryDBModel ? ((ReadHistoryDBModel) item).getCourseId()
                : ((CourseLessonViewModel) item).courseId;
        map.put("extra_id", Integer.parseInt(courseId));
        LPRouter.go(getActivity(), "ng_course_detail", map);
    }

    @Override
    public void refreshData(List<SimpleCourseViewModel> list) {
        // Replaces the rows with a copy of the page just loaded.
        adapter.setNewData(new ArrayList<>(list));
    }

    @Override
    public void receiveData(List<SimpleCourseViewModel> list) {
        // Appends the next page to the rows already shown.
        adapter.addData(list);
    }

    @Override
    public void loadReadHistroyList(List<?> list) {
        // Read-history entries are appended as they come, whatever their type; title and open then
        // branch on it.
        adapter.addData(list);
    }

    @Override
    public void noMoreData() {
        // Disables and relabels the footer until the next reload re-enables it.
        if (txtMore != null) {
            txtMore.setText(R.string.label_no_more);
            txtMore.setEnabled(false);
        }
    }

    @Override
    public void receiveDataError(String message) {
        showHUD(message, -1);
    }

    @Override
    protected void lazyLoad() {
    }
}
