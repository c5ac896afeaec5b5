package com.normetix.business;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normetix.business.databinding.ActivityMainTabBaseBindingImpl;
import com.normetix.business.databinding.FragmentBaseHomeBindingImpl;
import com.normetix.business.databinding.ActivityLiveEditBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Module mapper, as the data binding compiler would generate it: one entry per bound layout. */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITYMAINTABBASE = 1;
    private static final int LAYOUT_FRAGMENTBASEHOME = 2;
    private static final int LAYOUT_ACTIVITYLIVEEDIT = 3;
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);
    private static final HashMap<String, Integer> TAG_TO_LAYOUT = new HashMap<>();
    private static final SparseArray<String> BR_KEYS = new SparseArray<>();

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_tab_base, LAYOUT_ACTIVITYMAINTABBASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_home, LAYOUT_FRAGMENTBASEHOME);
        TAG_TO_LAYOUT.put("layout/activity_main_tab_base_0", R.layout.activity_main_tab_base);
        TAG_TO_LAYOUT.put("layout/fragment_base_home_0", R.layout.fragment_base_home);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_edit, LAYOUT_ACTIVITYLIVEEDIT);
        TAG_TO_LAYOUT.put("layout/activity_live_edit_0", R.layout.activity_live_edit);
        BR_KEYS.put(BR._all, "_all");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYMAINTABBASE:
                    if ("layout/activity_main_tab_base_0".equals(tag)) {
                        return new ActivityMainTabBaseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main_tab_base is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTBASEHOME:
                    if ("layout/fragment_base_home_0".equals(tag)) {
                        return new FragmentBaseHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_base_home is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYLIVEEDIT:
                    if ("layout/activity_live_edit_0".equals(tag)) {
                        return new ActivityLiveEditBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_live_edit is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer id = TAG_TO_LAYOUT.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BR_KEYS.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList<>();
    }
}
