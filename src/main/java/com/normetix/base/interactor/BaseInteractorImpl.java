package com.normetix.base.interactor;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;
import retrofit2.Retrofit;

/**
 * Base of the interactor implementations: S is the Retrofit interface of the server calls.
 */
public abstract class BaseInteractorImpl<S> {
    protected final S api;

    protected BaseInteractorImpl(Retrofit retrofit, Class<S> apiClass) {
        api = retrofit.create(apiClass);
    }

    /**
     * Runs the call on the IO thread and delivers on the main thread. A server error arrives as
     * a Throwable whose message is the server's message.
     */
    protected <T> Observable<T> request(Observable<T> call) {
        return call.onErrorResumeNext((Throwable e) -> Observable.error(serverError(e)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Throwable serverError(Throwable e) {
        if (e instanceof HttpException && ((HttpException) e).response().errorBody() != null) {
            try {
                String body = ((HttpException) e).response().errorBody().string();
                JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                if (json.has("message")) {
                    return new Exception(json.get("message").getAsString(), e);
                }
            } catch (Exception ignored) {
                // not a JSON message: the HTTP status text stays
            }
        }
        return e;
    }
}
