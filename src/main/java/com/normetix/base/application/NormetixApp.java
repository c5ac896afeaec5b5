/*
 * Sets up the process-wide state that the rest of the app reads through static getters: the app
 * component, the theme's primary colour and the activity in front. onCreate must build the
 * component before anything calls getAppComponent() and before loadSignedInUser, which fills the
 * shared UserInfoModel in place. A lifecycle callback keeps currentActivity pointing at the most
 * recently created or resumed activity.
 */
package com.normetix.base.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.normetix.api.ServerUrlUtil;
import com.normetix.base.injection.AppComponent;
import com.normetix.base.injection.AppModule;
import com.normetix.base.injection.DaggerAppComponent;
import com.normetix.base.model.AppTypeModel;
import com.normetix.base.model.UserInfoModel;
import com.normetix.common.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Query;
import timber.log.Timber;

/**
 * The application: builds the app component, tracks the activity in front and loads the
 * signed-in user.
 */
public class NormetixApp extends Application {
    /**
     * Null until onCreate runs; every getAppComponent() caller relies on it being set.
     */
    private static AppComponent appComponent;
    /**
     * Holds a strong reference to an activity; it is cleared only when that same activity is
     * destroyed.
     */
    private static Activity currentActivity;
    private static int primaryColor;

    /**
     * Created from the app component's Retrofit, so the path is resolved against the server host,
     * for example "<host>user/info?userId=42".
     */
    interface UserApi {
        @GET("user/info")
        Observable<UserInfoModel> getUserInfo(@Query("userId") String userId);
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static int primaryColor() {
        return primaryColor;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        // Built before the steps below that use it.
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        primaryColor = ContextCompat.getColor(this, R.color.colorPrimary);
        AppTypeModel.setAppType(getString(R.string.app_type));
        registerActivityLifecycleCallbacks(new CurrentActivityTracker());
        // Runs last and can hold up onCreate for up to the ten-second timeout.
        loadSignedInUser();
    }

    /**
     * Sign-in is a stand-in: the setting ServerUrlUtil.getSignedInUser() names the user, who is
     * loaded from the server. Without it, or when it can't be loaded, the user stays a guest.
     */
    private void loadSignedInUser() {
        String userId = ServerUrlUtil.getSignedInUser();
        // With no id the shared user keeps userId 0 and stays a guest.
        if (userId == null || userId.isEmpty()) {
            return;
        }
        // blockingFirst rethrows a failed call, a timeout or an empty result as a
        // RuntimeException. The catch logs it and the user stays a guest. copyFrom updates the
        // singleton in place, so every object already holding it sees the signed-in user.
        try {
            // Waited for (off the main thread) so that the first screen already has the user.
            appComponent.getUserInfo().copyFrom(appComponent.getRetrofit().create(UserApi.class)
                    .getUserInfo(userId).subscribeOn(Schedulers.io()).timeout(10, TimeUnit.SECONDS).blockingFirst());
        } catch (RuntimeException e) {
            Timber.e(e, "loading the signed-in user failed");
        }
    }

    private static class CurrentActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Set on create as well as on resume, so an activity counts as current before it
            // reaches onResume.
            currentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Only the current activity clears the reference; destroying an activity in the
            // background leaves it unchanged.
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    }
}
