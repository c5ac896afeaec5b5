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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Module mapper, as the data binding compiler would generate it: one entry per bound layout. */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITYMAINTABBASE = 1;
    private static final int LAYOUT_FRAGMENTBASEHOME = 2;
    private static final int LAYOUT_ACTIVITYOFFLINECLASS = 1201;
    private static final int LAYOUT_ACTIVITYPERSONALCERTIFYAUTHORIZE = 1202;
    private static final int LAYOUT_ACTIVITYPHONERECHARGE = 1203;
    private static final int LAYOUT_ACTIVITYPLANTSEARCH = 1204;
    private static final int LAYOUT_ACTIVITYTOPICNEWS = 1205;
    private static final int LAYOUT_ACTIVITYUPDATEUSERINFO = 1206;
    private static final int LAYOUT_ACTIVITYUSERCREDITDETAIL = 1207;
    private static final int LAYOUT_ACTIVITYUSERCREDITRANKING = 1208;
    private static final int LAYOUT_ACTIVITYWITHDRAWAPPLYRECORD = 1209;
    private static final int LAYOUT_ACTIVITYWITHDRAW = 1210;
    private static final int LAYOUT_ACTIVITYZHINONGFINANCE = 1211;
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);
    private static final HashMap<String, Integer> TAG_TO_LAYOUT = new HashMap<>();
    private static final SparseArray<String> BR_KEYS = new SparseArray<>();

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_tab_base, LAYOUT_ACTIVITYMAINTABBASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_home, LAYOUT_FRAGMENTBASEHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offline_class, LAYOUT_ACTIVITYOFFLINECLASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_certify_authorize, LAYOUT_ACTIVITYPERSONALCERTIFYAUTHORIZE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_recharge, LAYOUT_ACTIVITYPHONERECHARGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plant_search, LAYOUT_ACTIVITYPLANTSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic_news, LAYOUT_ACTIVITYTOPICNEWS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_user_info, LAYOUT_ACTIVITYUPDATEUSERINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_credit_detail, LAYOUT_ACTIVITYUSERCREDITDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_credit_ranking, LAYOUT_ACTIVITYUSERCREDITRANKING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw_apply_record, LAYOUT_ACTIVITYWITHDRAWAPPLYRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw, LAYOUT_ACTIVITYWITHDRAW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zhinong_finance, LAYOUT_ACTIVITYZHINONGFINANCE);
        TAG_TO_LAYOUT.put("layout/activity_main_tab_base_0", R.layout.activity_main_tab_base);
        TAG_TO_LAYOUT.put("layout/fragment_base_home_0", R.layout.fragment_base_home);
        TAG_TO_LAYOUT.put("layout/activity_offline_class_0", R.layout.activity_offline_class);
        TAG_TO_LAYOUT.put("layout/activity_personal_certify_authorize_0", R.layout.activity_personal_certify_authorize);
        TAG_TO_LAYOUT.put("layout/activity_phone_recharge_0", R.layout.activity_phone_recharge);
        TAG_TO_LAYOUT.put("layout/activity_plant_search_0", R.layout.activity_plant_search);
        TAG_TO_LAYOUT.put("layout/activity_topic_news_0", R.layout.activity_topic_news);
        TAG_TO_LAYOUT.put("layout/activity_update_user_info_0", R.layout.activity_update_user_info);
        TAG_TO_LAYOUT.put("layout/activity_user_credit_detail_0", R.layout.activity_user_credit_detail);
        TAG_TO_LAYOUT.put("layout/activity_user_credit_ranking_0", R.layout.activity_user_credit_ranking);
        TAG_TO_LAYOUT.put("layout/activity_withdraw_apply_record_0", R.layout.activity_withdraw_apply_record);
        TAG_TO_LAYOUT.put("layout/activity_withdraw_0", R.layout.activity_withdraw);
        TAG_TO_LAYOUT.put("layout/activity_zhinong_finance_0", R.layout.activity_zhinong_finance);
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
                case LAYOUT_ACTIVITYOFFLINECLASS:
                    if ("layout/activity_offline_class_0".equals(tag)) {
                        return new ActivityOfflineClassBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_offline_class is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYPERSONALCERTIFYAUTHORIZE:
                    if ("layout/activity_personal_certify_authorize_0".equals(tag)) {
                        return new ActivityPersonalCertifyAuthorizeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_personal_certify_authorize is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYPHONERECHARGE:
                    if ("layout/activity_phone_recharge_0".equals(tag)) {
                        return new ActivityPhoneRechargeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_phone_recharge is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYPLANTSEARCH:
                    if ("layout/activity_plant_search_0".equals(tag)) {
                        return new ActivityPlantSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_plant_search is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYTOPICNEWS:
                    if ("layout/activity_topic_news_0".equals(tag)) {
                        return new ActivityTopicNewsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_topic_news is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYUPDATEUSERINFO:
                    if ("layout/activity_update_user_info_0".equals(tag)) {
                        return new ActivityUpdateUserInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_update_user_info is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYUSERCREDITDETAIL:
                    if ("layout/activity_user_credit_detail_0".equals(tag)) {
                        return new ActivityUserCreditDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_credit_detail is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYUSERCREDITRANKING:
                    if ("layout/activity_user_credit_ranking_0".equals(tag)) {
                        return new ActivityUserCreditRankingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_credit_ranking is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYWITHDRAWAPPLYRECORD:
                    if ("layout/activity_withdraw_apply_record_0".equals(tag)) {
                        return new ActivityWithdrawApplyRecordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_withdraw_apply_record is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYWITHDRAW:
                    if ("layout/activity_withdraw_0".equals(tag)) {
                        return new ActivityWithdrawBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYZHINONGFINANCE:
                    if ("layout/activity_zhinong_finance_0".equals(tag)) {
                        return new ActivityZhinongFinanceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_zhinong_finance is invalid. Received: " + tag);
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
