/*
 * Reports a search's result count through the inherited data callbacks, and its search history
 * list through loadSearchHistory.
 */
package com.normetix.business.course.view.foronline;

import com.normetix.base.view.BaseDataView;
import com.normetix.business.course.model.viewmodel.CourseSearchResultViewModel;
import com.normetix.business.course.model.viewmodel.NgCourseSearchHistoryItemViewModel;

import java.util.List;

public interface NgCourseSearchView extends BaseDataView<CourseSearchResultViewModel> {
    void loadSearchHistory(List<NgCourseSearchHistoryItemViewModel> list);
}
