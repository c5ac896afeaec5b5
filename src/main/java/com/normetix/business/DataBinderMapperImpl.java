/*
 * Maps layout ids to their generated binding classes for this module, in two ways. The main tab
 * and home layouts go through INTERNAL_LAYOUT_ID_LOOKUP and a switch that checks each root's exact
 * tag. The other layouts sit in ID_ONLY_BINDERS, whose tag is rebuilt from the layout's resource
 * name. getDataBinder tries the switch first, then the map, and returns null for any other layout.
 * TAG_TO_LAYOUT answers getLayoutId, and BR_KEYS turns variable ids into names.
 */
package com.normetix.business;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normetix.business.databinding.ActivityMainTabBaseBindingImpl;
import com.normetix.business.databinding.FragmentBaseHomeBindingImpl;
import com.normetix.business.databinding.ActivityOfflineClassBindingImpl;
import com.normetix.business.databinding.ActivityPersonalCertifyAuthorizeBindingImpl;
import com.normetix.business.databinding.ActivityPhoneRechargeBindingImpl;
import com.normetix.business.databinding.ActivityPlantSearchBindingImpl;
import com.normetix.business.databinding.ActivityTopicNewsBindingImpl;
import com.normetix.business.databinding.ActivityUpdateUserInfoBindingImpl;
import com.normetix.business.databinding.ActivityUserCreditDetailBindingImpl;
import com.normetix.business.databinding.ActivityUserCreditRankingBindingImpl;
import com.normetix.business.databinding.ActivityWithdrawApplyRecordBindingImpl;
import com.normetix.business.databinding.ActivityWithdrawBindingImpl;
import com.normetix.business.databinding.ActivityZhinongFinanceBindingImpl;
import com.normetix.business.databinding.ActivityExamBinding;
import com.normetix.business.databinding.ActivityLiveEditBinding;
import com.normetix.business.databinding.FragmentNgCourseCategoryBinding;
import com.normetix.business.databinding.ActivityMyShortVideoCenterBinding;
import com.normetix.business.databinding.ActivityVideoNewsDetailBindingImpl;
import com.normetix.business.databinding.ActivityVideoUploadBindingImpl;
import com.normetix.business.databinding.ActivityAgricultureServiceSearchBinding;
import com.normetix.business.databinding.ActivityPostArticleBinding;
import com.normetix.business.databinding.FragmentCommunityMainBinding;
import com.normetix.business.databinding.ItemCommunityArticleBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BiFunction;

/** Module mapper, as the data binding compiler would generate it: one entry per bound layout. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal ids start at 1 because 0 is what SparseIntArray.get returns for a missing key.
     */
    private static final int LAYOUT_ACTIVITYMAINTABBASE = 1;
    private static final int LAYOUT_FRAGMENTBASEHOME = 2;
    /**
     * Platform layout id to internal id, read only for the two switch-handled layouts.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);
    /**
     * Root tag to layout id, the reverse lookup behind getLayoutId.
     */
    private static final HashMap<String, Integer> TAG_TO_LAYOUT = new HashMap<>();
    /**
     * Binding variable id to its name, read by convertBrIdToString.
     */
    private static final SparseArray<String> BR_KEYS = new SparseArray<>();
    /** Layouts without variables: the layout and its binding's constructor. */
    private static final SparseArray<BiFunction<DataBindingComponent, View, ViewDataBinding>> ID_ONLY_BINDERS = new SparseArray<>();

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_tab_base, LAYOUT_ACTIVITYMAINTABBASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_home, LAYOUT_FRAGMENTBASEHOME);
        TAG_TO_LAYOUT.put("layout/activity_main_tab_base_0", R.layout.activity_main_tab_base);
        TAG_TO_LAYOUT.put("layout/fragment_base_home_0", R.layout.fragment_base_home);
        BR_KEYS.put(BR._all, "_all");
        // Each value is the binding's (DataBindingComponent, View) constructor, taken as a
        // BiFunction and called once its tag matches.
        ID_ONLY_BINDERS.put(R.layout.activity_exam, ActivityExamBinding::new);
        ID_ONLY_BINDERS.put(R.layout.activity_offline_class, ActivityOfflineClassBindingImpl::new);
        ID_ONLY_BINDERS.put(R.layout.activity_personal_certify_authorize, ActivityPersonalCertifyAuthorizeBindingImpl::new);
        ID_ONLY_BINDERS.put(R.layout.activity_phone_recharge, ActivityPhoneRechargeBindingImpl::new);
        ID_ONLY_BINDERS.put(R.layout.activity_plant_search, ActivityPlantSearchBindingImpl::new);
        ID_ONLY_BINDERS.put(R.layout.activity_topic_news, ActivityTopicNewsBindingImpl::new);
        ID_ONLY_BINDERS.put(R.layout.activity_update_user_info, ActivityUpdateUserInfoBindingImpl::new);
        ID_ONLY_BINDERS.put(R.layout.activity_user_credit_detail, ActivityUserCreditDetailBindingImpl::new);
        ID_ONLY_BINDERS.put(R.layout.activity_user_credit_ranking, ActivityUserCreditRankingBindingImpl::new);
        ID_ONLY_BINDERS.put(R.layout.activity_withdraw_apply_record, ActivityWithdrawApplyRecordBindingImpl::new);
        ID_ONLY_BINDERS.put(R.layout.activity_withdraw, ActivityWithdrawBindingImpl::new);
        ID_ONLY_BINDERS.put(R.layout.activity_zhinong_finance, ActivityZhinongFinanceBindingImpl::new);
        ID_ONLY_BINDERS.put(R.layout.activity_live_edit, ActivityLiveEditBinding::new);
        ID_ONLY_BINDERS.put(R.layout.fragment_ng_course_category, FragmentNgCourseCategoryBinding::new);
        ID_ONLY_BINDERS.put(R.layout.activity_video_upload, ActivityVideoUploadBindingImpl::new);
        ID_ONLY_BINDERS.put(R.layout.activity_video_news_detail, ActivityVideoNewsDetailBindingImpl::new);
        ID_ONLY_BINDERS.put(R.layout.activity_my_short_video_center, ActivityMyShortVideoCenterBinding::new);
        ID_ONLY_BINDERS.put(R.layout.activity_agriculture_service_search, ActivityAgricultureServiceSearchBinding::new);
        ID_ONLY_BINDERS.put(R.layout.activity_post_article, ActivityPostArticleBinding::new);
        ID_ONLY_BINDERS.put(R.layout.fragment_community_main, FragmentCommunityMainBinding::new);
        // item_community_article binds its variable article_item; bound by tag on the row's view
        ID_ONLY_BINDERS.put(R.layout.item_community_article, ItemCommunityArticleBinding::new);
        // With this entry, getLayoutId resolves the row's tag. The other id-only layouts have no
        // entry here, so getLayoutId returns 0 for their tags.
        TAG_TO_LAYOUT.put("layout/item_community_article_0", R.layout.item_community_article);
        BR_KEYS.put(BR.article_item, "article_item");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout missing from the lookup yields 0, so the test below sends everything except the
        // two tagged layouts on to ID_ONLY_BINDERS.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                // These layouts are recognised by their root tag, so an untagged root cannot be
                // bound.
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
            }
        }
        BiFunction<DataBindingComponent, View, ViewDataBinding> binder = ID_ONLY_BINDERS.get(layoutId);
        if (binder != null) {
            // The tag is rebuilt from the resource entry name, for example R.layout.activity_exam
            // gives "layout/activity_exam_0".
            String tag = "layout/" + view.getResources().getResourceEntryName(layoutId) + "_0";
            // Comparing from the built string means a null view tag is rejected here with
            // "Received: null" rather than failing on null.
            if (!tag.equals(view.getTag())) {
                throw new IllegalArgumentException("The tag for " + tag + " is invalid. Received: " + view.getTag());
            }
            return binder.apply(component, view);
        }
        // Null tells the framework this mapper has no binding for the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No multi-root layout is bound by this mapper.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Zero means no layout is known for the tag.
        if (tag == null) {
            return 0;
        }
        Integer id = TAG_TO_LAYOUT.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get gives null for an id with no registered name.
        return BR_KEYS.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new empty list on each call: this mapper names no other module's mapper.
        return new ArrayList<>();
    }
}
