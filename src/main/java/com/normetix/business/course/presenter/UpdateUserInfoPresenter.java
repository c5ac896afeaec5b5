/*
 * Sends the current user's edited profile fields to userBaseUpdate and reports the outcome to the
 * view.
 */
package com.normetix.business.course.presenter;

import com.normetix.base.presenter.BasePresenter;
import com.normetix.business.course.interactor.CourseInteractor;
import com.normetix.business.course.view.foronline.UpdateUserInfoView;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class UpdateUserInfoPresenter extends BasePresenter<CourseInteractor, UpdateUserInfoView> {
    public void updateUserBaseInfo(String userName, int gender, String identityNumber, String province, String city, String region) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId",userInfoModel.getUserId());
        params.put("userName", userName);
        params.put("userGender", gender);
        params.put("identityNumber", identityNumber);
        // country is always sent as an empty string; only province, city and region come from the
        // caller.
        params.put("country","");
        params.put("province", province);
        params.put("city", city);
        params.put("region", region);
        interactor.userBaseUpdate(params).subscribe(result -> {
            // A reply with isSuccess false goes to updateInfoFailed with the whole result, while a
            // thrown error is only logged and reported through failed with a fixed message.
            if (result.isSuccess) {
                view.updateInfoSuccess();
            } else {
                view.updateInfoFailed(result);
            }
        },throwable -> {
            Timber.e(throwable.getLocalizedMessage());
            view.failed("更新用户信息失败");
        });
    }
}
