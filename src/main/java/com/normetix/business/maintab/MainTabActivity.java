package com.normetix.business.maintab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.normetix.api.ServerUrlUtil;
import com.normetix.business.R;
import com.normetix.business.community.view.CommunityMainFragment;
import com.normetix.business.course.view.foronline.NgCourseMainFragment;
import com.normetix.business.maintab.tool.StartupDialogTool;
import com.normetix.business.user.view.NgUserInfoFragment;
import com.normetix.common.utils.SharedPreferencesUtil;

import java.util.Arrays;
import java.util.List;

/**
 * The app's main screen: home, course, community and user tabs. On first start, or when the
 * consent given is for an older protocol version, it opens the consent screen. Once the consent
 * is given, the startup dialogs follow.
 */
public class MainTabActivity extends MainTabBaseActivity {
    private static final int[] TAB_IDS = {R.id.tab_bar_item_home, R.id.tab_bar_item_course,
            R.id.tab_bar_item_community, R.id.tab_bar_item_user};
    private boolean startupDialogsShown;

    @Override
    protected void onCreateSubView(Bundle savedInstanceState) {
        super.onCreateSubView(savedInstanceState);
        if (!consentGiven()) {
            startActivityForResult(new Intent(this, AppProtocolUpdateActivity.class), AppProtocolUpdateActivity.REQUEST_CODE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!startupDialogsShown && consentGiven()) {
            startupDialogsShown = true;
            StartupDialogTool.getDefault().showStartUpDialogs();
        }
    }

    private boolean consentGiven() {
        return SharedPreferencesUtil.getInt(this, getString(R.string.app_name) + "_protocol_update", 0) >= ServerUrlUtil.REQUIRED_PROTOCOL_VERSION;
    }

    @Override
    protected List<Fragment> initTabs() {
        return Arrays.asList(new NgOnlineHomeFragment(), new NgCourseMainFragment(),
                new CommunityMainFragment(), new NgUserInfoFragment());
    }

    @Override
    protected void setTabItems() {
        getBottomBar().setItems(R.xml.bottombar_tabs);
    }

    /**
     * Switches to the tab; the community tab shows the post button.
     */
    @Override
    protected void selectTabItem(int tabId) {
        getFAB().setVisibility(tabId == R.id.tab_bar_item_community ? View.VISIBLE : View.GONE);
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == tabId) {
                transToTab(i, tabId == R.id.tab_bar_item_user);
            }
        }
    }
}
