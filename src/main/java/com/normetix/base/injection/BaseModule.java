package com.normetix.base.injection;

import android.app.Activity;

import com.normetix.base.view.BaseView;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the screen (or tool) that asks for injection, and its activity, to a feature component.
 */
@Module
public class BaseModule {
    private final Activity activity;
    private final BaseView view;

    public BaseModule(Activity activity, BaseView view) {
        this.activity = activity;
        this.view = view;
    }

    public Activity getActivity() {
        return activity;
    }

    public BaseView getView() {
        return view;
    }

    @Provides
    Activity provideActivity() {
        return activity;
    }

    @Provides
    BaseView provideView() {
        return view;
    }
}
