/*
 * Hosts the app's main screen: a pager of subclass-supplied fragments driven by a bottom tab bar,
 * drawn full screen under the status bar. Creation hides the action bar, caches the bars' layout
 * params, registers local broadcast receivers for login changes and bar visibility, and asks the
 * subclass for its tab items. The first onResume builds the pager, wires the tab bar, floating
 * button and RxBus subscriber, and checks for updates. Until then adapter and rxBuxSubscribeObject
 * are null, and the methods that use them do nothing. Tab switches update three shared indices
 * that the login, cancel and scan-only handlers later read back.
 */
package com.normetix.business.maintab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.normetix.annotation.aspect.CheckLogin;
import com.normetix.aop.RouterTool;
import com.normetix.apt.LPRouter;
import com.normetix.base.application.NormetixApp;
import com.normetix.base.model.LocationModel;
import com.normetix.base.model.LoginEvent;
import com.normetix.base.model.OrientationEvent;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.cloudservice.model.viewmodel.UserCreditEventViewModel;
import com.normetix.business.cloudservice.tool.AppUpdateConfigTool;
import com.normetix.business.cloudservice.tool.GatewayConfigTool;
import com.normetix.business.cloudservice.tool.UserCreditTool;
import com.normetix.business.community.model.CommunityArticlePostViewModel;
import com.normetix.business.community.tool.ArticleItemTool;
import com.normetix.business.community.view.CommunityMainFragment;
import com.normetix.business.course.view.foronline.NgCourseMainFragment;
import com.normetix.business.databinding.ActivityMainTabBaseBinding;
import com.normetix.business.location.tool.LocationTool;
import com.normetix.business.maintab.tool.SensorEventTool;
import com.normetix.business.maintab.tool.TabModuleTool;
import com.normetix.business.shortvideo.model.CertifyViewModel;
import com.normetix.business.shortvideo.tool.CertifyInfoTool;
import com.normetix.business.shortvideo.view.UserCertifyStatusDialog;
import com.normetix.business.user.model.viewmodel.FarmerProfileViewModel;
import com.normetix.business.user.tool.UserInfoTool;
import com.normetix.business.user.view.GannyUserFragment;
import com.normetix.business.user.view.NgUserInfoFragment;
import com.normetix.common.AppFuncSwitcher;
import com.normetix.common.CommonBottomShowViewTool;
import com.normetix.common.RxBus;
import com.normetix.common.adapter.FragmentPagerAdapter;
import com.normetix.common.utils.Utility;
import com.normetix.common.utils.ValueUtil;
import com.normetix.common.utils.permission.PermissionCallback;
import com.normetix.common.utils.permission.PermissionTool;
import com.normetix.common.utils.permission.PermissionUITool;
import com.normetix.common.view.SaturationView;
import com.normetix.common.view.bottombar.BottomBar;
import com.normetix.common.view.bottombar.BottomBarTab;
import com.normetix.common.view.bottombar.OnTabReselectListener;
import com.normetix.common.view.bottombar.TabSelectionInterceptor;
import com.normetix.common.view.byeburgernavigationview.ByeBurgerBottomBehavior;
import com.normetix.common.view.popview.PopMenuItem;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.Badge;

import timber.log.Timber;

/**
 * Subclasses supply the page fragments, fill the bottom bar and react to tab selection. The order
 * of the fragments from initTabs must match the order of the bottom bar tabs, because
 * onPageSelected looks up the tab title at the same position as the selected page.
 */
public abstract class MainTabBaseActivity extends BaseActivity<ActivityMainTabBaseBinding> {

    /**
     * Time in milliseconds of the back press that last showed the exit hint. A second back press
     * within 2000 ms of it exits the app.
     */
    private long exitTime = 0;
    /**
     * Index of the tab the pager last switched to. cancelBottomTabSelect moves the bar back to it
     * when a login is cancelled.
     */
    private int lastSelectedTabIndex = 0;
    /**
     * Pager page that was current before the latest switch. moveToPreviousTab returns the bar to
     * it.
     */
    private int previousTabIndex = 0;
    /**
     * Tab that transToTab was last asked for, stored even when the switch waits on a login check.
     * loginStateChange reads it when the state is 0, so the pending switch can finish.
     */
    private int targetTabIndex = 0;
    private SDKReceiver mReceiver;
    private FragmentPagerAdapter adapter;
    private final UserLoginStateReceiver loginStateReceiver = new UserLoginStateReceiver();
    private final LayoutBehaviorReceiver layoutBehaviorReceiver = new LayoutBehaviorReceiver();

    private AppUpdateConfigTool appUpdateTool;
    private OrientationEventListener orientationEventListener;
    /**
     * Guards the one-time page setup in onResume, so later resumes do not build a second adapter
     * or register a second RxBus subscriber.
     */
    private Boolean isInited = false;
    /**
     * Starts at -1, which matches neither orientation value, so the first known reading always
     * differs and is posted.
     */
    private int currentOrientation = -1;
    private CoordinatorLayout.LayoutParams bottomBarParams;
    private AppBarLayout.LayoutParams titleBarParams;
    /**
     * Behavior taken from the bottom bar at creation. setScrollingBehaviorEnabled can put it back
     * after setting it to null.
     */
    private ByeBurgerBottomBehavior bottomBehavior;
    private MainTabRxBuxSubscribeObject rxBuxSubscribeObject;
    private Badge badge = null;

    /**
     * Called once, from configPageFragments. The returned list is the pager's page order.
     */
    protected abstract List<Fragment> initTabs();

    /**
     * Called in onCreateSubView, before the pager and its adapter exist.
     */
    protected abstract void setTabItems();

    /**
     * Receives the tab id from the bottom bar's selection listener, which configPageFragments
     * sets.
     */
    protected abstract void selectTabItem(@IdRes int tabId);

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_tab_base;
    }

    @Override
    protected void onCreateSubView(Bundle savedInstanceState) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setFullScreen();

        // These casts expect the bottom bar inside a CoordinatorLayout with a
        // ByeBurgerBottomBehavior, and the title container inside an AppBarLayout. Any other
        // layout throws ClassCastException here.
        bottomBarParams = (CoordinatorLayout.LayoutParams) viewBinding.bottomBar.getLayoutParams();
        titleBarParams = (AppBarLayout.LayoutParams) viewBinding.llayoutAppbarLayout.getLayoutParams();
        bottomBehavior = (ByeBurgerBottomBehavior) bottomBarParams.getBehavior();

        viewBinding.toolbar.setVisibility(View.GONE);
        viewBinding.toolbar.setBackgroundColor(NormetixApp.primaryColor());

        // Both local receivers registered here are unregistered in onDestroy, so registration
        // happens once per activity instance.
        IntentFilter kickOutfilter = new IntentFilter();
        kickOutfilter.addAction("rx_login_state_change");
        kickOutfilter.addAction("rx_login_cancel");
        LocalBroadcastManager.getInstance(this).registerReceiver(loginStateReceiver, kickOutfilter);

        IntentFilter layoutBehaviorFilter = new IntentFilter();
        layoutBehaviorFilter.addAction("main_tab_bar_show");
        LocalBroadcastManager.getInstance(this).registerReceiver(layoutBehaviorReceiver, layoutBehaviorFilter);

        setTabItems();

        // In scan-only mode the check-in credit event and the grey UI config load are both
        // skipped.
        if (!AppFuncSwitcher.isScanMode(AppFuncSwitcher.appIsOnlyScanMode(this))) {
            //签到功能
            UserCreditTool.getDefault().pushUserCreditEvent(new UserCreditEventViewModel.Builder()
                    .setEventCode("CHECK_IN").build());

            GatewayConfigTool.getDefault().loadGeryUIConfig();
        }
    }

    protected Toolbar getToolbar() {
        return viewBinding.toolbar;
    }

    protected BottomBar getBottomBar() {
        return viewBinding.bottomBar;
    }

    protected FrameLayout getTitleBehaviorLayout() {
        return viewBinding.flayoutTitleBehavior;
    }

    protected FloatingActionButton getFAB() {
        return viewBinding.fab;
    }

    protected Boolean enableLocationService() {
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The bottom bar's own state is saved after the framework has saved the activity state.
        viewBinding.bottomBar.onSaveInstanceState();
    }

    @Override
    public boolean isMainActivity() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page setup runs on the first resume instead of in onCreateSubView. Every later resume
        // skips it because of the flag.
        if (!isInited) {
            configPageAndPermission();
            isInited = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches the update listener before the activity goes away.
        if (appUpdateTool != null) {
            appUpdateTool.setUpdateListener(null);
        }

        if (rxBuxSubscribeObject != null) {
            RxBus.getDefault().unregister(rxBuxSubscribeObject);
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginStateReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(layoutBehaviorReceiver);
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. That case is logged and ignored so onDestroy can finish.
        try {
            unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            Timber.e("注销通知注册出错，忽略");
        }
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The video player gets the back press first, through Jzvd.backPress, and an open bottom
        // dialog also blocks the exit logic. The method always returns true for the back key, so
        // the default back handling never runs for it.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            boolean isIntercepted = false;
            try {
                isIntercepted = Jzvd.backPress();
            } catch (IllegalStateException e) {
                Timber.e(e);
            }
            boolean dialogShowed = CommonBottomShowViewTool.isDialogShowing();
            if (!isIntercepted && !dialogShowed) {
                // Example: a press at t=0 shows the hint and sets exitTime to 0. A press at t=1500
                // ms is within 2000 ms, so the app exits. A press at t=2500 ms would show the hint
                // again and reset exitTime.
                if (System.currentTimeMillis() - exitTime > 2000) {
                    showToast(getString(R.string.toast_hint_exit_app));
                    exitTime = System.currentTimeMillis();
                } else {
                    // finishAffinity closes this task's activities, and System.exit(0) then ends
                    // the whole process.
                    finishAffinity();
                    //程序彻底退出
                    System.exit(0);
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 跳转到指定页签
     *
     * @param selectIndex  跳转到页签的索引值
     * @param needLogin    是否需要先进行登录校验
     */
    protected void transToTab(int selectIndex, Boolean needLogin) {
        // Every playing video is released before any switch, including a switch that waits on
        // login.
        Jzvd.releaseAllVideos();
        // The target is stored before the login branch so that loginStateChange can finish the
        // switch after a successful login.
        targetTabIndex = selectIndex;
        // transToUserTab carries @CheckLogin. If the switch does not happen right away, a later
        // state-0 LoginEvent switches to targetTabIndex.
        if (needLogin) {
            transToUserTab(selectIndex);
        } else {
            transToNormalTab(selectIndex);
        }
    }

    private void transToNormalTab(int selectIndex) {
        // The current page is recorded before the switch so moveToPreviousTab can return to it.
        // The false argument switches pages without the smooth-scroll animation.
        previousTabIndex = viewBinding.pagerMainTab.getCurrentItem();
        viewBinding.pagerMainTab.setCurrentItem(selectIndex, false);
        lastSelectedTabIndex = selectIndex;
    }

    //在这里对我的个人中心tab进行权限校验,无须关心页签什么时候切换
    @CheckLogin
    private void transToUserTab(int selectIndex) {
        transToNormalTab(selectIndex);
    }

    /**
     * With true, the cached bottom behavior is restored and the title bar gets scroll,
     * enter-always and snap flags, so it scrolls away and comes back on any upward scroll. With
     * false, both are cleared and the bars stay fixed. onCreateSubView must have run first, or the
     * cached params are null.
     */
    protected void setScrollingBehaviorEnabled(Boolean scrollingEnabled) {
        if (scrollingEnabled) {
            bottomBarParams.setBehavior(bottomBehavior);
            titleBarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        } else {
            bottomBarParams.setBehavior(null);
            titleBarParams.setScrollFlags(0);
        }
    }

    /**
     * Sends "0" to the badge handler, which clears the user tab badge. Does nothing before the
     * first onResume has created the subscriber.
     */
    protected void clearMessageBoxTips() {
        if (rxBuxSubscribeObject != null) {
            rxBuxSubscribeObject.refreshBottomBarMessageTips(String.valueOf(0));
        }
    }

    @Deprecated
    private void checkFarmerInfo() {
        // The location is stored only when both province and region are non-empty, and the city
        // may still be empty. Otherwise the user is routed to the location update page. A load
        // failure shows the message as a toast.
        UserInfoTool.newInstance().loadFarmerProfile(new UserInfoTool.FarmerProfileListener() {
            @Override
            public void loadFarmerProfileSuccess(FarmerProfileViewModel viewModel) {
                if (!TextUtils.isEmpty(viewModel.industryProvince)
                        && !TextUtils.isEmpty(viewModel.industryRegion)) {
                    LocationModel locationModel = new LocationModel();
                    locationModel.setProvince(new LocationModel.AreaItem(0, "", viewModel.industryProvince, ""));
                    locationModel.setCity(new LocationModel.AreaItem(0, "", viewModel.industryCity, ""));
                    locationModel.setCounty(new LocationModel.AreaItem(0, "", viewModel.industryRegion, ""));
                    NormetixApp.getAppComponent().getUserInfo().setIndustryLocation(locationModel);

                } else {
                    LPRouter.go(NormetixApp.getAppComponent().getApplication(), "pro_farmer_location_update");
                }
            }

            @Override
            public void loadFarmerProfileFailure(String msg) {
                showToast(msg);
            }
        });
    }

    private void checkNewVersion() {
        // The update tool is created lazily and reused, so onDestroy detaches the listener from
        // the same instance.
        if (appUpdateTool == null) {
            appUpdateTool = AppUpdateConfigTool.newInstance();
        }
        appUpdateTool.checkUpdate(NormetixApp.getAppComponent().getApplication(), false);
    }

    @CheckLogin
    public void showPostTypeMenu() {
        List<PopMenuItem> menuItemList = ArticleItemTool.getDefault().buildCommunityPopMenuItem(this);
        new CommonBottomShowViewTool.Builder()
                .setContext(this)
                .setData(menuItemList)
                .setSpecialSpan(20)
                .setSpanCount(5)
                .setListener(new CommonBottomShowViewTool.CommonBottomItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // 埋点：记录发布入口所在的页签
                        String value = "";
                        // When the current tab is neither home nor community, an empty value is
                        // recorded.
                        if (TabModuleTool.getDefault().getBottomTabName().equals(getString(R.string.tab_bottom_bar_home))) {
                            value = "首页";
                        } else if (TabModuleTool.getDefault().getBottomTabName().equals(getString(R.string.tab_bottom_bar_community))) {
                            value = "社区";
                        }
                        SensorEventTool.getDefault().publishClick(value);
                        PopMenuItem popMenuItem = menuItemList.get(position);
                        if (popMenuItem.getTag() > 0) {
                            analyzeUserCertifyInfo(MainTabBaseActivity.this, popMenuItem.getTag());
                        } else {
                            if (popMenuItem.getTitle().equals(getString(R.string.label_post_service_log))) {
                                Map<String, Object> paraMap = new HashMap<>();
                                paraMap.put("extra_type", 2);
                                LPRouter.go(NormetixApp.getCurrentActivity(), "agricultural_condition_add", paraMap);
                            } else if (popMenuItem.getTitle().equals(getString(R.string.label_post_report))) {
                                Map<String, Object> paraMap = new HashMap<>();
                                paraMap.put("extra_type", 1);
                                LPRouter.go(NormetixApp.getCurrentActivity(), "agricultural_condition_add", paraMap);
                            }
                        }
                    }
                }).show();
    }

    private void configPageFragments() {
        // Tab values 0 and 1 always pass. Any other value is blocked only in scan-only mode, which
        // shows the scan-only dialog and returns true. For example, value 2 in scan-only mode is
        // blocked, and value 2 in normal mode is let through.
        viewBinding.bottomBar.setTabSelectionInterceptor(new TabSelectionInterceptor() {
            @Override
            public boolean shouldInterceptTabSelection(int tabId) {
                // 纯扫码模式下，拦截前两个页签以外的点击并弹出提示
                if (tabId != 0 && tabId != 1) {
                    if (AppFuncSwitcher.isScanMode(AppFuncSwitcher.appIsOnlyScanMode(MainTabBaseActivity.this))) {
                        new OnlyScanModeDialog.Builder().setContext(MainTabBaseActivity.this).show();
                        return true;
                    }else{
                        return false;
                    }
                }
                return false;
            }
        });
        viewBinding.bottomBar.setOnTabSelectListener(this::selectTabItem);

        viewBinding.fab.setOnClickListener(v -> {
            showPostTypeMenu();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The subscriber is registered before the pager is built, so events posted during page
        // creation reach it.
        rxBuxSubscribeObject = new MainTabRxBuxSubscribeObject();
        RxBus.getDefault().register(rxBuxSubscribeObject);

        List<Fragment> fragments = initTabs();
        adapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewBinding.pagerMainTab.setAdapter(adapter);
        // The ViewPager keeps pages up to four positions away from the current one instead of
        // destroying them.
        viewBinding.pagerMainTab.setOffscreenPageLimit(4);
        viewBinding.pagerMainTab.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 神策统计代码
                SensorEventTool.getDefault().tabClick(getTabNameInChinese(viewBinding.bottomBar.getTabAtPosition(position).getTitle()));
                if (!viewBinding.bottomBar.getTabAtPosition(position).getTitle().equals(getString(R.string.tab_bottom_bar_home))
                        && !viewBinding.bottomBar.getTabAtPosition(position).getTitle().equals(getString(R.string.tab_bottom_bar_community))) {
                    TabModuleTool.getDefault().clearValue();
                } else {
                    if (!TextUtils.isEmpty(TabModuleTool.getDefault().getCopyName())) {
                        TabModuleTool.getDefault().copyValue();
                    }
                    if (viewBinding.bottomBar.getTabAtPosition(position).getTitle().equals(getString(R.string.tab_bottom_bar_community))) {
                        TabModuleTool.getDefault().setValue(getString(R.string.tab_bottom_bar_community), "", "", String.valueOf(position + 1));
                        SensorEventTool.getDefault().modelClick();
                    }
                    if (viewBinding.bottomBar.getTabAtPosition(position).getTitle().equals(getString(R.string.tab_bottom_bar_home))) {
                        TabModuleTool.getDefault().setValue(getString(R.string.tab_bottom_bar_home),
                                TabModuleTool.getDefault().getModuleNameWithBottomTab(getString(R.string.tab_bottom_bar_home)), "", String.valueOf(position + 1));
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // onPageSelected does not fire for the page shown at start, so the first tab click is
        // recorded here by hand.
        SensorEventTool.getDefault().tabClick(getTabNameInChinese(viewBinding.bottomBar.getTabAtPosition(0).getTitle()));
        viewBinding.bottomBar.setOnTabReselectListener(new OnTabReselectListener() {
            // A reselected tab posts a refresh tag that depends on the current fragment type. The
            // home fragment posts both home tags. Either user fragment clears the badge. Any other
            // fragment type does nothing.
            @Override
            public void onTabReSelected(int tabIndex) {
                Timber.e("_tristan_yan >>> bottomBar >>> onTabReSelected");

                if (adapter.getCurrentFragment() != null) {
                    if (adapter.getCurrentFragment() instanceof BaseHomeFragment) {
                        RxBus.getDefault().post("refresh_home_page", "homeRefresh");
                        RxBus.getDefault().post("refresh_ng_home_page", "ngHomeRefresh");
                    } else if (adapter.getCurrentFragment() instanceof CommunityMainFragment) {
                        RxBus.getDefault().post("refresh_community_page", "communityRefresh");
                    } else if (adapter.getCurrentFragment() instanceof NgCourseMainFragment) {
                        RxBus.getDefault().post("refresh_ng_course_main", "ngCourseMainRefresh");
                    } else if (adapter.getCurrentFragment() instanceof NgUserInfoFragment) {
                        if (rxBuxSubscribeObject != null) {
                            rxBuxSubscribeObject.refreshBottomBarMessageTips(String.valueOf(0));
                        }
                    } else if (adapter.getCurrentFragment() instanceof GannyUserFragment) {
                        if (rxBuxSubscribeObject != null) {
                            rxBuxSubscribeObject.refreshBottomBarMessageTips(String.valueOf(0));
                        }
                    }
                }
            }
        });
        // The update check runs after all the page wiring is done.
        checkNewVersion();
    }

    private void checkLocationPermission() {
        // Shows progress, then builds the pages. In scan-only mode this happens at once. Otherwise
        // it happens after the location permission request, and granted, denied and limited
        // results all lead to the same page setup.
        showProgressText(getString(R.string.toast_initializing), false);
        if (AppFuncSwitcher.isScanMode(AppFuncSwitcher.appIsOnlyScanMode(this))) {
            configPageFragments();
            dismissProgressText();
        } else {
            PermissionTool.requestLocationPermission(MainTabBaseActivity.this, new PermissionTool.PermissionToolListner() {
                @Override
                public void permissionGranted() {
                    dismissProgressText();
                    configPageFragments();
                }

                @Override
                public void permissionDenied() {
                    dismissProgressText();
                    configPageFragments();
                }

                @Override
                public void permissionLimited() {
                    dismissProgressText();
                    configPageFragments();
                }
            });
        }
    }

    private void configPageAndPermission() {
        // This path caches location info and builds the pages directly, without the permission
        // request.
        LocationTool.getDefault().cacheLocationInfo();
        configPageFragments();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the fragment currently shown. Before the first onResume there is
        // no adapter, and the call is skipped.
        if (adapter != null) {
            adapter.getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * State 0 finishes the pending switch to targetTabIndex. State 1 selects the last tab when the
     * message is "注销", and the first tab for any other message. Other states are ignored. The
     * broadcast path always passes an empty message, so state 1 from a broadcast selects tab 0.
     */
    public void loginStateChange(LoginEvent event) {
        if (event.getState() == 0) {
            transToNormalTab(targetTabIndex);
        } else if (event.getState() == 1) {
            if (event.getMsg().equals("注销")) {
                viewBinding.bottomBar.selectTabAtPosition(viewBinding.bottomBar.getTabCount() - 1);
            } else {
                viewBinding.bottomBar.selectTabAtPosition(0);
            }
        }
    }

    /**
     * Moves the bar back to lastSelectedTabIndex. The event argument is not read, and the
     * broadcast path passes null for it.
     */
    public void cancelBottomTabSelect(LoginEvent event) {
        viewBinding.bottomBar.selectTabAtPosition(lastSelectedTabIndex, false);
    }

    public void moveToPreviousTab() {
        // Positions 0 and 1 are the tabs the scan-only interceptor lets through. From any other
        // tab, the bar returns to previousTabIndex.
        if (viewBinding.bottomBar.getCurrentTabPosition() != 0 && viewBinding.bottomBar.getCurrentTabPosition() != 1) {
            viewBinding.bottomBar.selectTabAtPosition(previousTabIndex, false);
        }
    }

    /**
     * Maps local broadcasts onto the same handlers the RxBus subscriber uses. A missing state
     * extra defaults to 0, which takes the pending-switch branch.
     */
    class UserLoginStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent.getAction() == null) {
                return;
            }
            if (intent.getAction().equals("rx_login_state_change")) {
                loginStateChange(new LoginEvent(intent.getIntExtra("rx_login_state_change", 0), ""));
            } else if (intent.getAction().equals("rx_login_cancel")) {
                cancelBottomTabSelect(null);
            }
        }
    }

    /**
     * Listens for main_tab_bar_show. Intents that have no action are ignored.
     */
    class LayoutBehaviorReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent.getAction() == null) {
                return;
            }
            // 对应的tab没有behavior，不能隐藏顶部tabView
            if (intent.getAction().equals("main_tab_bar_show")
                    && bottomBarParams.getBehavior() != null) {
                intent.getBooleanExtra("main_tab_bar_show", true);
            }
        }
    }

    /**
     * RxBus subscribers delivered on the main thread. Each tag forwards to an activity method or
     * updates the bar. They are registered in configPageFragments and unregistered in onDestroy.
     */
    public class MainTabRxBuxSubscribeObject {
        @Subscribe(tags = {
                @Tag("rx_login_cancel")}, thread = EventThread.MAIN_THREAD)
        public void cancelBottomTabSelectEvent(LoginEvent event) {
            cancelBottomTabSelect(event);
        }

        @Subscribe(tags = {
                @Tag("rx_login_state_change")}, thread = EventThread.MAIN_THREAD)
        public void loginStateChangeEvent(LoginEvent event) {
            loginStateChange(event);
        }

        @Subscribe(tags = {
                @Tag("refresh_message_box")}, thread = EventThread.MAIN_THREAD)
        public void refreshBottomBarMessageTips(String event) {
            if (!TextUtils.isEmpty(event)) {
                // Integer.valueOf throws NumberFormatException on a non-numeric string. Any
                // positive count shows a badge of 1. For example, "5" gives 1, "0" clears the
                // badge, and "" is ignored.
                int messageCount = Integer.valueOf(event);
                // 在用户tab创建了一个本地的badge
                BottomBarTab tab = viewBinding.bottomBar.getTabWithId(R.id.tab_bar_item_user);
                if (messageCount > 0) {
                    tab.setBadgeCount(1);
                    tab.setBadgeBackgroundColor(getResources().getColor(R.color.normetix_text_color_warning));
                } else {
                    tab.setBadgeCount(0);
                }
            }
        }

        // 推送消息点击后判断是否需要登录
        @Subscribe(tags = {
                @Tag("push_need_login")}, thread = EventThread.MAIN_THREAD)
        public void pushNeedLogin(String event) {
            if (!TextUtils.isEmpty(event)) {
                // A non-empty event selects the last tab. An empty event is ignored.
                viewBinding.bottomBar.selectTabAtPosition(viewBinding.bottomBar.getTabCount() - 1);
            }
        }

        @Subscribe(tags = {
                @Tag("only_scan_mode_back")}, thread = EventThread.MAIN_THREAD)
        public void onOnlyScanModeBack(String event) {
            if (!TextUtils.isEmpty(event)) {
                moveToPreviousTab();
            }
        }

        //全局灰色
        @Subscribe(tags = {
                @Tag("grey_ui_config_event")}, thread = EventThread.MAIN_THREAD)
        public void onGreyUIConfigChanged(Integer status) {
            // Applies the received status to the whole window through its decor view.
            SaturationView.getInstance().saturationView(getWindow().getDecorView(), status);
        }
    }

    /**
     * Only records each received action in the log.
     */
    public class SDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

            Timber.e("action: " + intent.getAction());
        }
    }

    /**
     * Checks the current user's personal certification. With no record or an empty status, the
     * not-started dialog is shown. WAIT_APPROVE shows the waiting dialog. REJECTED shows the
     * reason, and its action opens the certify page with the record. Any other status proceeds: 51
     * opens the video picker, and any other type opens the post page with that type and mode 11.
     */
    final void analyzeUserCertifyInfo(Context context, int actionType) {
        int userId = NormetixApp.getAppComponent().getUserInfo().getUserId();
        CertifyInfoTool.newInstance().queryCertifyInfo(userId, new CertifyInfoTool.OnQueryUserCertifyInfoListener() {
            @Override
            public void analyzeUserCertifyInfo(CertifyViewModel certifyViewModel) {
                if (certifyViewModel.personal != null && !TextUtils.isEmpty(certifyViewModel.personal.certifyStatus)) {
                    if (certifyViewModel.personal.certifyStatus.equals("WAIT_APPROVE")) {
                        UserCertifyStatusDialog.getDefault().showWaitApproveDialog(context, null);
                    } else if (certifyViewModel.personal.certifyStatus.equals("REJECTED")) {
                        UserCertifyStatusDialog.getDefault().showUserRejectedDialog(context, certifyViewModel.personal.rejectReason, () -> {
                            Map<String, Object> paraMap = new HashMap<>();
                            paraMap.put("extra_data", certifyViewModel.personal);
                            LPRouter.go(context, "personal_certify_authorize", paraMap);
                        });
                    } else {
                        // 短视频
                        if (actionType == 51) {
                            askPermissionToChooseVideo();
                        } else {
                            CommunityArticlePostViewModel viewModel = new CommunityArticlePostViewModel();
                            viewModel.postType = actionType;
                            viewModel.postMode = 11;
                            viewModel.userID = NormetixApp.getAppComponent().getUserInfo().getUserId();
                            RouterTool.jumpToPostArticlePage(NormetixApp.getCurrentActivity(), viewModel, 0, true);
                        }
                    }
                } else {
                    UserCertifyStatusDialog.getDefault().showNotStartedDialog(context, null);
                }
            }
        });
    }

    private void sendOrientationChangedEvent(int change) {
        // Input is in degrees. From 45 to 135 or from 225 to 315, both ends included, counts as
        // landscape, and anything else is portrait. For example, 90 and 300 are landscape, while
        // 10 and 340 are portrait. An event is posted only when the result differs from
        // currentOrientation.
        if (change == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        OrientationEvent event = new OrientationEvent();
        if ((change >= 45 && change <= 135) || (change >= 225 && change <= 315)) {
            event.orientation = OrientationEvent.LANDSCAPE;
        } else {
            event.orientation = OrientationEvent.PORTRAIT;
        }
        if (event.orientation != currentOrientation) {
            currentOrientation = event.orientation;
            RxBus.getDefault().post("orientation_changed", event);
        }
    }

    public void askPermissionToChooseVideo() {
        // After storage permission is granted, opens a single-choice video picker with camera and
        // three columns. The first picked item's path and add date are routed to the upload page.
        // An empty result does nothing.
        new PermissionUITool.Builder().setActivity(this)
                .isStoragePermission()
                .setMessage("为了上传用户的短视频，" + getString(com.normetix.common.R.string.app_name) + "需要获取手机的存储权限")
                .setCallback(new PermissionCallback() {
                    @Override
                    public void granted() {
                        Album.video(MainTabBaseActivity.this)
                                .singleChoice()
                                .camera(true)
                                .columnCount(3)
                                .widget(
                                        Widget.newLightBuilder(MainTabBaseActivity.this).bucketItemCheckSelector(getResources()
                                                .getColor(R.color.normetix_text_color_title), getResources().getColor(R.color.colorPrimary))
                                                .statusBarColor(getResources()
                                                        .getColor(R.color.normetix_bg_content)).toolBarColor(getResources()
                                                .getColor(R.color.normetix_bg_content))
                                                .build()
                                ).onResult(result -> {
                            if (Utility.listHasElement(result)) {
                                Map<String, Object> paraMap = new HashMap<>();
                                paraMap.put("extra_data", result.get(0).getPath());
                                paraMap.put("extra_id", String.valueOf(result.get(0).getAddDate()));
                                LPRouter.go(MainTabBaseActivity.this, "video_upload", paraMap);
                            }
                        }).start();
                    }

                    @Override
                    public void failed() {

                    }
                }).make();
    }

    /**
     * Maps a tab title to a fixed Chinese analytics name. The first match wins, and an unknown
     * title returns "".
     */
    private String getTabNameInChinese(String titleName) {
        String title = "";
        if (titleName.equals(getString(R.string.tab_bottom_bar_home))) {
            title = "首页";
        } else if (titleName.equals(getString(R.string.tab_bottom_bar_lanmei_answer))) {
            title = "互动问答";
        } else if (titleName.equals(getString(R.string.tab_bottom_bar_user))) {
            title = "我的";
        } else if (titleName.equals(getString(R.string.tab_bottom_bar_study_ngonline))) {
            title = "课堂";
        } else if (titleName.equals(getString(R.string.tab_bottom_bar_community))) {
            title = "社区";
        } else if (titleName.equals(getString(R.string.tab_bottom_bar_study))) {
            title = "学习";
        } else if (titleName.equals(getString(R.string.tab_bottom_bar_agriculture_service))) {
            title = "农技服务";
        } else if (titleName.equals(getString(R.string.tab_bottom_bar_question))) {
            title = "问答";
        } else if (titleName.equals(getString(R.string.tab_bottom_bar_discovery))) {
            title = "发现";
        }
        return title;
    }

    private void setFullScreen() {
        //让页面内容直接铺在状态栏下方
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //SDK 21
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
                localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
            }
        }
    }

    /**
     * Passing true puts the pager right under the top edge. Passing false moves it down by the
     * status bar height, which offsets the full-screen layout.
     */
    protected void updateViewPagerMarginTop(boolean isZero) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) viewBinding.pagerMainTab
                .getLayoutParams();
        params.topMargin = isZero ? 0 : ValueUtil.getStatusBarHeight(this);
        viewBinding.pagerMainTab.setLayoutParams(params);
    }

}
