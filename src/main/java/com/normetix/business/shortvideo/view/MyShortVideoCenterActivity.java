/*
 * Hosts the user's own short-video center: a collapsing header with name, avatar and description,
 * a two-tab pager of short videos and courses, and an action sheet for starting personal or
 * organization certification. Certification info is requested from the presenter on creation and
 * again after each action-sheet choice, and the result comes back in showCertifyInfo. The
 * isClickActionSheet flag decides what that callback does: fill the header, or navigate to the
 * screen named by certifyTarget. onResume clears the flag, so results that arrive afterwards
 * refresh the header instead of navigating. Media picked under REQUEST_CODE is forwarded to the
 * video upload route.
 */
package com.normetix.business.shortvideo.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.jzvd.Jzvd;

import com.baoyz.actionsheet.ActionSheet;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.google.android.material.appbar.AppBarLayout;
import com.normetix.annotation.aspect.InjectComponent;
import com.normetix.api.ServerUrlUtil;
import com.normetix.apt.LPRouter;
import com.normetix.base.application.NormetixApp;
import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.course.view.foronline.NgCourseListFragment;
import com.normetix.business.databinding.ActivityMyShortVideoCenterBinding;
import com.normetix.business.shortvideo.model.CertifyViewModel;
import com.normetix.business.shortvideo.model.OrganizationCertifyViewModel;
import com.normetix.business.shortvideo.model.PersonalCertifyViewModel;
import com.normetix.business.shortvideo.presenter.MyShortVideoCenterPresenter;
import com.normetix.common.scrollableLayoutFragment.ScrollableFragmentPageAdapter;
import com.normetix.common.utils.ImageUtil;
import com.normetix.common.utils.UIUtil;
import com.normetix.common.utils.Utility;
import com.normetix.common.utils.ValueUtil;
import com.yancy.gallerypick.utils.SystemBarTintManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MyShortVideoCenterActivity extends BaseActivity<ActivityMyShortVideoCenterBinding> implements ActionSheet.ActionSheetListener, MyShortVideoCenterView {
    /**
     * Request code that onActivityResult matches before it accepts a media-pick result.
     */
    private static final int REQUEST_CODE = 0x0400;
    private ShortVideoAndCourseFragment shortVideoFragment;
    private NgCourseListFragment courseFragment;
    /**
     * Route key chosen from the action sheet: "personal_certify_authorize", "organization_certify"
     * or empty. showCertifyInfo reads it to decide where to navigate.
     */
    private String certifyTarget = "";
    /**
     * True while the action sheet is open, so that back dismisses it instead of leaving the
     * screen. It is set when the sheet opens and cleared on dismiss or back.
     */
    private boolean isShowingActionSheet = false;
    //是否点击身份认证入口
    private boolean isClickActionSheet = false;
    private ActionSheet actionSheet = null;
    /**
     * Latest certification info from the presenter. It stays null until the first showCertifyInfo,
     * and the judge methods check for that.
     */
    private CertifyViewModel certifyViewModel;

    @Inject
    UserInfoModel userInfoModel;
    @Inject
    MyShortVideoCenterPresenter presenter;


    @Override
    @InjectComponent(value = "ShortVideoComponent")
    protected void onCreateSubView(Bundle savedInstanceState) {
        // On KITKAT and later, the toolbar moves down by the status bar height and the status bar
        // gets a gray tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) viewBinding.toolbar.getLayoutParams();
            lp.topMargin = ValueUtil.getStatusBarHeight(this);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setTintColor(getResources().getColor(R.color.normetix_bg_gray_statusbar));
        }

        setSupportActionBar(viewBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(UIUtil.ngActionBarBackArrow(this, true));
        getSupportActionBar().setTitle("");
        // The toolbar arrow goes through onBackPressed, so an open action sheet or the video
        // player gets the first chance to handle it.
        viewBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        viewBinding.imgBlur.setColorFilter(getResources().getColor(R.color.normetix_div_item));

        // Starting Y of the user info block, used to put the block back when the app bar is fully
        // expanded.
        final float defaultY = viewBinding.rlayoutUserInfo.getY();

        viewBinding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and negative as it collapses.
                // The info block follows the bar and hides past 180 px. For example, -200 gives a
                // translation of -200 and GONE, while -100 gives -100 and VISIBLE.
                if (verticalOffset < 0) {
                    viewBinding.rlayoutUserInfo.setTranslationY(verticalOffset);
                    viewBinding.rlayoutUserInfo.setVisibility(verticalOffset < -180 ? View.GONE : View.VISIBLE);
                } else {
                    if (viewBinding.rlayoutUserInfo.getY() <= defaultY) {
                        viewBinding.rlayoutUserInfo.setTranslationY(verticalOffset);
                    }
                }
                // At exactly 0 the block is reset to translationY = defaultY, which overrides the
                // steps above.
                if (verticalOffset == 0) {
                    viewBinding.rlayoutUserInfo.setTranslationY(defaultY);
                }
                // The same 180 px threshold swaps the post icon to its green variant and passes
                // false to ngActionBarBackArrow. Otherwise the normal icon is used and true is
                // passed.
                if (verticalOffset < -180) {
                    viewBinding.imagePost.setImageDrawable(getResources().getDrawable(R.drawable.icon_short_video_approved_green));
                    getSupportActionBar().setHomeAsUpIndicator(UIUtil.ngActionBarBackArrow(MyShortVideoCenterActivity.this, false));
                } else {
                    viewBinding.imagePost.setImageDrawable(getResources().getDrawable(R.drawable.icon_short_video_approved));
                    getSupportActionBar().setHomeAsUpIndicator(UIUtil.ngActionBarBackArrow(MyShortVideoCenterActivity.this, true));
                }
            }
        });

        // Initial query. isClickActionSheet is still false here, so the result fills the header.
        presenter.queryCertifyInfo();
        viewBinding.imagePost.setOnClickListener(v -> {
            // The theme is set just before the sheet is built, so that the sheet uses the
            // ActionSheetStyleiOS7 style. Button index 0 is the join option and index 1 is
            // organization certification, and onOtherButtonClick maps these indexes to
            // certifyTarget.
            setTheme(R.style.ActionSheetStyleiOS7);
            actionSheet = ActionSheet.createBuilder(MyShortVideoCenterActivity.this, MyShortVideoCenterActivity.this.getSupportFragmentManager())
                .setCancelButtonTitle(getString(R.string.hint_cancel))
                .setOtherButtonTitles(getString(R.string.label_join_zhinong), getString(R.string.label_organization_certification))
                .setCancelableOnTouchOutside(true).setListener(this).show();
            isShowingActionSheet = true;
        });
        initScrollViewPage();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag here means a result that arrives after coming back to this screen
        // updates the header and does not open a certification screen again.
        isClickActionSheet = false;
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are read. listHasElement filters out a null or empty pick, and only the
        // first item's path and id are sent to "video_upload".
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<BaseMedia> result = Boxing.getResult(data);
            if (requestCode == REQUEST_CODE && Utility.listHasElement(result)) {
                Map<String, Object> param = new HashMap<String, Object>() {{
                    put("extra_data", result.get(0).getPath());
                    put("extra_id", result.get(0).getId());
                }};
                LPRouter.go(this, "video_upload", param);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_short_video_center;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open action sheet, then lets Jzvd consume the press for its player.
        // Only if neither handles it does the activity go back normally.
        if (isShowingActionSheet) {
            actionSheet.dismiss();
            isShowingActionSheet = false;
            return;
        }

        if (!Jzvd.backPress()) {
            super.onBackPressed();
        }
    }


    private void initScrollViewPage() {
        // Returns early when the pager already has pages, so the fragments and tabs are not built
        // a second time.
        if (viewBinding.viewPager.getAdapter() != null && viewBinding.viewPager.getAdapter().getCount() > 0) {
            return;
        }

        List<ScrollableFragmentPageAdapter.Item> items = items();
        ScrollableFragmentPageAdapter adapter = new ScrollableFragmentPageAdapter(getSupportFragmentManager(), items);
        viewBinding.viewPager.setAdapter(adapter);

        // Titles follow the order of items, so navigator index i matches pager page i.
        String[] tabTitles = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            tabTitles[i] = items.get(i).getName();
        }

        configTabLayout(tabTitles);
    }

    private List<ScrollableFragmentPageAdapter.Item> items() {
        List<ScrollableFragmentPageAdapter.Item> items = new ArrayList<>(3);
        // Each fragment is created once and kept in a field, and each Item supplier returns that
        // same instance every time it is asked.
        shortVideoFragment = ShortVideoAndCourseFragment.newInstance();
        items.add(new ScrollableFragmentPageAdapter.Item(getString(R.string.label_post_short_video), () -> shortVideoFragment));
        courseFragment = NgCourseListFragment.newInstance(0, true);
        items.add(new ScrollableFragmentPageAdapter.Item(getString(R.string.label_course), () -> courseFragment));
        return items;
    }

    private void configTabLayout(final String[] tabTitleArray) {
        // With no titles the navigator is left unconfigured.
        if ((tabTitleArray == null) || (tabTitleArray.length == 0)) {
            return;
        }

        viewBinding.courseTabLayout.setBackgroundColor(getResources().getColor(R.color.normetix_bg_window));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitleArray.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(tabTitleArray[index]);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.normetix_text_color_subtitle));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                // Tapping a title selects the page at the same index.
                colorTransitionPagerTitleView.setOnClickListener(v -> {
                    viewBinding.viewPager.setCurrentItem(index);
                });

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                // The indicator line is 2dp high, converted to pixels for this activity.
                indicator.setLineHeight(UIUtil.dip2pixel(MyShortVideoCenterActivity.this, 2));
                return indicator;
            }
        });

        viewBinding.courseTabLayout.setNavigator(commonNavigator);
        final LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color set draws nothing. Its 60dp intrinsic width serves as
        // blank spacing, and SHOW_DIVIDER_MIDDLE puts it only between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2pixel(MyShortVideoCenterActivity.this, 60);
            }
        });
        // Links the indicator to the pager so page scrolls and selection move the tab highlight.
        ViewPagerHelper.bind(viewBinding.courseTabLayout, viewBinding.viewPager);
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        // Clears the flag whether the sheet was cancelled or a button was chosen, so back no
        // longer tries to dismiss it.
        isShowingActionSheet = false;
        actionSheet.dismiss();
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        //点击了actionsheet策略
        isClickActionSheet = true;
        switch (index) {
            case 0:
                certifyTarget = "personal_certify_authorize";
                break;
            case 1:
                certifyTarget = "organization_certify";
                break;
            default:
                certifyTarget = "";
        }
        presenter.queryCertifyInfo();
    }

    /**
     * Always opens personal certification. It passes the known personal data, or a new empty
     * PersonalCertifyViewModel when there is none.
     */
    private void judgePersonal() {
        Map<String, Object> param = new HashMap<String, Object>() {{
            put("extra_data", certifyViewModel == null ||
                certifyViewModel.personal == null ? new PersonalCertifyViewModel() : certifyViewModel.personal);
        }};
        LPRouter.go(this, "personal_certify_authorize", param);
    }

    /**
     * Organization certification needs an APPROVED personal certification first. Otherwise a HUD
     * shows the join message and nothing opens. When allowed, the organization data or an empty
     * model goes to the route in certifyTarget on the current activity.
     */
    private void judgeOrganization() {
        if (certifyViewModel == null ||
            certifyViewModel.personal == null ||
            !certifyViewModel.personal.certifyStatus.equals("APPROVED")) {
            showHUD(getString(R.string.toast_join_zhinong_success), -1);
            return;
        }

        Map<String, Object> param = new HashMap<String, Object>() {{
            put("extra_data", certifyViewModel == null ||
                certifyViewModel.organization == null ? new OrganizationCertifyViewModel() : certifyViewModel.organization);
        }};
        LPRouter.go(NormetixApp.getCurrentActivity(), certifyTarget, param);
    }

    @Override
    public void showCertifyInfo(CertifyViewModel certifyViewModel) {
        // The model is stored first, so the judge methods read this latest result.
        this.certifyViewModel = certifyViewModel;


        if (isClickActionSheet) {
            if (certifyTarget.equals("personal_certify_authorize")) {
                judgePersonal();
            } else {
                // For any non-personal target, the target is reset to organization_certify and
                // then the previous value is checked. Only a prior organization choice navigates
                // now. An empty target does nothing on this call, but while the flag stays set,
                // the next result opens organization certification.
                String chosenTarget = certifyTarget;
                certifyTarget = "organization_certify";
                if (chosenTarget.equals("organization_certify")) {
                    judgeOrganization();
                }
            }
        } else {
            // Without personal certification the header uses the logged-in user's profile:
            // nickname, the "introduction" entry of extendInfo, and the avatar URL built from the
            // user id.
            if (certifyViewModel.personal == null) {
                viewBinding.txtUserName.setText(userInfoModel.getNickName());
                viewBinding.txtCompanyDescription.setText((CharSequence) userInfoModel.getExtendInfo().get("introduction"));
                ImageUtil.showUserAvatar(this, viewBinding.imgAvatar, ServerUrlUtil.getUserAvatarUrl(userInfoModel.getUserId()));
            } else {
                viewBinding.txtUserName.setText(certifyViewModel.personal.nickName);
                ImageUtil.showUserAvatar(this, viewBinding.imgAvatar, certifyViewModel.personal.avatarUrl);
                // An approved organization shows its name inside 《》 followed by the official
                // label. Otherwise the personal summary is shown.
                if (certifyViewModel.organization != null && certifyViewModel.organization.certifyStatus.equals("APPROVED")) {
                    viewBinding.txtCompanyDescription.setText("《" + certifyViewModel.organization.name + "》" + getString(R.string.label_offical_zhinong));
                } else {
                    viewBinding.txtCompanyDescription.setText(certifyViewModel.personal.summary);
                }
            }
        }
    }

    @Override
    public void queryCertifyInfoFailed(String errorMessage) {
        // Errors only show a HUD, and the stored certifyViewModel and header stay as they were.
        showHUD(errorMessage, -1);
    }
}
