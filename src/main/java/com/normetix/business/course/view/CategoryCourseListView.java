package com.normetix.business.course.view;

import com.normetix.base.view.BaseDataView;
import com.normetix.business.trainclass.model.viewmodel.SimpleCourseViewModel;

import java.util.List;

/**
 * A course list: refreshData replaces it, receiveData adds a page; the read history and the
 * favourites (of lessons or of community threads) come as loadReadHistroyList.
 */
public interface CategoryCourseListView extends BaseDataView<List<SimpleCourseViewModel>> {
    void refreshData(List<SimpleCourseViewModel> list);

    void loadReadHistroyList(List<?> list);
}
