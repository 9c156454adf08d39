package com.dordafen.joud.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit for ApiService: Gson replies, RxJava 2 Singles. The system property
 * "joud.base_url", when set, replaces Const.BASE_URL (it must end with "/"). Call callbacks run on
 * the main thread, as Retrofit does on a device.
 */
public class ApiClient {

    /**
     * Builds a new Retrofit on every call.
     */
    public static Retrofit getClient(Context context) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("joud.base_url", Const.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Every callback is posted to the main looper's queue, so callbacks run in
                        // the order they are posted.
                        new Handler(Looper.getMainLooper()).post(command);
                    }
                })
                .build();
    }
}
