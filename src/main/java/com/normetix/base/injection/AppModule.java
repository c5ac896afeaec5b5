/*
 * Supplies the app component with the application passed to its constructor, one shared
 * UserInfoModel and one Retrofit client. The two @Singleton providers run at most once per
 * component.
 */
package com.normetix.base.injection;

import android.app.Application;

import com.normetix.api.ServerUrlUtil;
import com.normetix.base.model.UserInfoModel;
import com.normetix.common.utils.GsonFactory;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    Application provideApplication() {
        return application;
    }

    /**
     * Starts as a guest with userId 0 and is later filled in place through copyFrom.
     */
    @Provides
    @Singleton
    UserInfoModel provideUserInfo() {
        return new UserInfoModel();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit() {
        // Reads the server host once, when the client is first provided. Retrofit requires the
        // base URL to end with "/", including one set through the system property.
        return new Retrofit.Builder()
                .baseUrl(ServerUrlUtil.getServerHost())
                .addConverterFactory(GsonConverterFactory.create(GsonFactory.newGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
