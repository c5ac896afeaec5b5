/*
 * Hosts a child course list and a search box in one fragment. The search button or a tapped
 * history entry runs search(), which either resets the child list or asks NgCourseSearchPresenter
 * for a result count and fresh history while handing the keyword to the child list. The presenter
 * answers through receiveData (the count line), loadSearchHistory (the tappable history panel) and
 * receiveDataError (a HUD message). The keyword field is shared state, because receiveData names
 * it when nothing was found.
 */
package com.normetix.business.course.view.foronline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.normetix.annotation.aspect.InjectComponent;
import com.normetix.api.ServerUrlUtil;
import com.normetix.base.view.BaseFragment;
import com.normetix.business.R;
import com.normetix.business.course.model.viewmodel.CourseSearchResultViewModel;
import com.normetix.business.course.model.viewmodel.NgCourseSearchHistoryItemViewModel;
import com.normetix.business.course.presenter.NgCourseSearchPresenter;

import java.util.List;

import javax.inject.Inject;

/**
 * The course tab of the main screen: the course list, and a keyword search that shows how many
 * courses it finds, lists them, and keeps the keyword in the search history (a tap searches it
 * again).
 */
public class NgCourseMainFragment extends BaseFragment<ViewDataBinding> implements NgCourseSearchView {
    /**
     * Filled by injection; onViewCreated already calls it, so injection has to be done before the
     * view is created.
     */
    @Inject
    NgCourseSearchPresenter presenter;
    private NgCourseListFragment listFragment;
    /**
     * The last keyword searched; receiveData reads it for the no-result text, so search() sets it
     * before any request goes out.
     */
    private String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ng_course_main;
    }

    @Override
    @InjectComponent("CourseComponent")
    protected void onCreateViewInner(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // A new child list is built each time the view is created, and replace rather than add
        // keeps a single list in the container.
        listFragment = NgCourseListFragment.newInstance(NgCourseListFragment.TYPE_CATEGORY, true);
        getChildFragmentManager().beginTransaction().replace(R.id.flayout_course_list, listFragment).commit();
        EditText edtSearch = view.findViewById(R.id.edt_search);
        // The text is trimmed, so a box of spaces counts as empty and resets the list; for example
        // "  math " searches "math".
        view.findViewById(R.id.btn_search).setOnClickListener(v -> search(edtSearch.getText().toString().trim()));
        // History is loaded before any search, so the panel is filled as soon as the tab opens.
        presenter.loadNgCourseSearchHistory(ServerUrlUtil.APP_CODE);
    }

    /** An empty keyword shows the whole list again. */
    private void search(String keyword) {
        this.keyword = keyword;
        ((EditText) getView().findViewById(R.id.edt_search)).setText(keyword);
        // The old count stays hidden until receiveData shows the new one; an empty search leaves
        // it hidden.
        getView().findViewById(R.id.txt_search_result).setVisibility(View.GONE);
        if (keyword.isEmpty()) {
            // The reset passes null, not an empty string, and makes no request and no history
            // reload.
            listFragment.search(null);
            return;
        }
        // Only the count from page 1 is used here; the rows themselves come from the child list
        // given the same keyword.
        presenter.loadSearchContentList(1, keyword, ServerUrlUtil.APP_CODE);
        presenter.loadNgCourseSearchHistory(ServerUrlUtil.APP_CODE);
        listFragment.search(keyword);
    }

    @Override
    public void receiveData(CourseSearchResultViewModel result) {
        TextView txtResult = getView().findViewById(R.id.txt_search_result);
        txtResult.setVisibility(View.VISIBLE);
        // A positive count shows the count label (12 results gives the label with 12); zero or
        // below shows the no-result label with the searched keyword.
        txtResult.setText(result.resultCount > 0 ? getString(R.string.label_search_result_count, result.resultCount)
                : getString(R.string.label_search_no_result, keyword));
    }

    @Override
    public void loadSearchHistory(List<NgCourseSearchHistoryItemViewModel> list) {
        ViewGroup history = getView().findViewById(R.id.llayout_search_history);
        // Old entries are cleared first, so each load replaces the panel rather than appending to
        // it; duplicate keys in the list would appear twice.
        history.removeAllViews();
        for (NgCourseSearchHistoryItemViewModel item : list) {
            // Inflated with attachToRoot false so the panel supplies layout params, and the view
            // is added by hand below; the item layout's root must be a TextView or the cast fails.
            TextView txtKey = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_search_history, history, false);
            txtKey.setText(item.key);
            // Each listener keeps its own item, so a tap re-runs the search for that key, which
            // also reloads the history.
            txtKey.setOnClickListener(v -> search(item.key));
            history.addView(txtKey);
        }
        // An empty list hides the whole panel.
        history.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void noMoreData() {
    }

    @Override
    public void receiveDataError(String message) {
        showHUD(message, -1);
    }

    @Override
    protected void lazyLoad() {
    }
}
