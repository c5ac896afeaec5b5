/*
 * Collects a name, gender, identity number and region, requires the agreement to be ticked, shows
 * the values on a confirmation panel, and sends them through UpdateUserInfoPresenter only from
 * that panel's confirm button. The gender toggle and the region picker keep their choices in
 * fields, while the name and identity number are read from their boxes when needed. On success the
 * identity number is also stored in the injected UserInfoModel and the screen closes; any failure
 * hides the panel and shows a toast.
 */
package com.normetix.business.course.view.foronline;

import android.os.Bundle;
import android.view.View;

import com.normetix.annotation.aspect.InjectComponent;
import com.normetix.base.model.SimpleViewModel;
import com.normetix.base.model.UserInfoModel;
import com.normetix.base.view.BaseActivity;
import com.normetix.business.R;
import com.normetix.business.course.presenter.UpdateUserInfoPresenter;
import com.normetix.business.databinding.ActivityUpdateUserInfoBinding;
import com.normetix.business.serviceskill.tool.AdministrativeLocationSelectTool;

import javax.inject.Inject;

/** Route "update_user_info": name, gender, identity number, region and agreement, confirmed, then sent. */
public class UpdateUserInfoActivity extends BaseActivity<ActivityUpdateUserInfoBinding> implements UpdateUserInfoView {
    @Inject
    UpdateUserInfoPresenter presenter;
    /**
     * The shared user record; updateInfoSuccess writes the new identity number into it.
     */
    @Inject
    UserInfoModel userInfoModel;

    /** 1 male, 2 female, 0 not chosen. */
    private int gender;
    /**
     * Empty until a region is picked, so a send without a pick passes three empty strings.
     */
    private String province = "";
    private String city = "";
    private String region = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_user_info;
    }

    @Override
    @InjectComponent("CourseComponent")
    protected void onCreateSubView(Bundle savedInstanceState) {
        viewBinding.txtGender.setOnClickListener(v -> {
            // Any value other than 1 becomes 1, so taps go 0 → 1 → 2 → 1; if the toggle is never
            // tapped, 0 is sent.
            gender = gender == 1 ? 2 : 1;
            viewBinding.txtGender.setText(gender == 1 ? R.string.label_gender_male : R.string.label_gender_female);
        });
        viewBinding.txtPosition.setOnClickListener(v -> AdministrativeLocationSelectTool.getDefault().showLocationSelector(this,
                getString(R.string.label_select_position), (provinceId, provinceName, cityId, cityName, areaId, areaName) -> {
                    province = provinceName;
                    city = cityName;
                    region = areaName;
                    // Names are joined with a middle dot, as in A·B·C; the picker's ids are not
                    // kept.
                    viewBinding.txtPosition.setText(provinceName + "·" + cityName + "·" + areaName);
                }));
        viewBinding.llayoutIdCardAgreement.setOnClickListener(v ->
                viewBinding.imageIdCardAgreement.setSelected(!viewBinding.imageIdCardAgreement.isSelected()));
        viewBinding.btnSubmit.setOnClickListener(v -> showConfirmPanel());
        viewBinding.txtCancel.setOnClickListener(v -> viewBinding.llayoutConfirm.setVisibility(View.GONE));
        // The name and identity number are read again here, not taken from the panel, so any edit
        // made after the panel was shown is what gets sent.
        viewBinding.btnConfirm.setOnClickListener(v -> presenter.updateUserBaseInfo(viewBinding.edtName.getText().toString(),
                gender, identityNumber(), province, city, region));
    }

    private String identityNumber() {
        return viewBinding.edtIdCard.getText().toString();
    }

    private void showConfirmPanel() {
        // Without the agreement ticked the panel never opens, so nothing can be sent.
        if (!viewBinding.imageIdCardAgreement.isSelected()) {
            showToast(getString(R.string.toast_agree_id_card_agreement));
            return;
        }
        viewBinding.txtConfirmUserName.setText(getString(R.string.label_confirm_user_name, viewBinding.edtName.getText().toString()));
        // The gender label is copied from the toggle, which still shows the layout's own text if
        // it was never tapped.
        viewBinding.txtConfirmGender.setText(getString(R.string.label_confirm_gender, viewBinding.txtGender.getText()));
        viewBinding.txtConfirmIdCard.setText(getString(R.string.label_confirm_id_card, identityNumber()));
        viewBinding.txtConfirmPosition.setText(getString(R.string.label_confirm_position, viewBinding.txtPosition.getText()));
        viewBinding.llayoutConfirm.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateInfoSuccess() {
        // Only the identity number goes into the shared record; the name, gender and region do
        // not.
        userInfoModel.setIdentityNumber(identityNumber());
        finish();
    }

    @Override
    public void updateInfoFailed(SimpleViewModel result) {
        // Delegates to failed, so server refusals and other failures look the same to the user.
        failed(result.message);
    }

    @Override
    public void failed(String message) {
        // Hiding the panel returns the user to the form to make changes.
        viewBinding.llayoutConfirm.setVisibility(View.GONE);
        showToast(message);
    }
}
