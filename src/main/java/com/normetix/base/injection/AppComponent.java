package com.normetix.base.injection;

import android.app.Application;

import com.normetix.base.model.UserInfoModel;

import javax.inject.Singleton;

import dagger.Component;
import retrofit2.Retrofit;

/**
 * The app-wide component: the signed-in user, the application and the server client. Feature
 * components depend on it.
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    UserInfoModel getUserInfo();

    Application getApplication();

    Retrofit getRetrofit();
}
