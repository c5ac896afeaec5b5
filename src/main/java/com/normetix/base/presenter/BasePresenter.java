package com.normetix.base.presenter;

import android.app.Activity;
import android.content.Context;

import com.normetix.base.application.NormetixApp;
import com.normetix.base.model.UserInfoModel;

/**
 * Base of the presenters: I is the interactor, V the view. The feature modules create a
 * presenter and attach its parts.
 */
public class BasePresenter<I, V> {
    protected I interactor;
    protected V view;
    protected UserInfoModel userInfoModel;
    private Activity activity;

    public void attach(I interactor, V view, UserInfoModel userInfoModel, Activity activity) {
        this.interactor = interactor;
        this.view = view;
        this.userInfoModel = userInfoModel;
        this.activity = activity;
    }

    /**
     * The activity given at injection, else the one in front, else the application.
     */
    protected Context currentContext() {
        if (activity != null) {
            return activity;
        }
        Activity current = NormetixApp.getCurrentActivity();
        return current != null ? current : NormetixApp.getAppComponent().getApplication();
    }

    /**
     * The interactor of another feature: `pkg.XxxInteractor` is implemented by
     * `pkg.impl.XxxInteractorImpl`. Returns null when there is none.
     */
    @SuppressWarnings("unchecked")
    protected <T> T getAnotherInteractor(Class<T> interactorClass) {
        String implName = interactorClass.getPackage().getName() + ".impl." + interactorClass.getSimpleName() + "Impl";
        try {
            return (T) Class.forName(implName).getConstructor(retrofit2.Retrofit.class)
                    .newInstance(NormetixApp.getAppComponent().getRetrofit());
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
