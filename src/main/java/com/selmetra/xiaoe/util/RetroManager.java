package com.selmetra.xiaoe.util;

import android.os.Handler;
import android.os.Looper;

import com.selmetra.xiaoe.StaCon;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the single Retrofit instance. The base URL is read from the JVM system property
 * "xiaoe.server" when initialize() runs and defaults to StaCon.test_https. Callbacks of enqueued
 * calls are posted to the main thread.
 */
public class RetroManager {

    /**
     * Value of the "deviceType" header sent with every request.
     */
    public static final String ANDROID = "2";

    private static RetroManager instance;

    private final Retrofit retrofit;

    private RetroManager(String baseUrl) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build();
    }

    /**
     * Called once from LtApplication.onCreate, before any activity starts.
     */
    public static synchronized void initialize() {
        instance = new RetroManager(System.getProperty("xiaoe.server", StaCon.test_https));
    }

    public static synchronized RetroManager getInstance() {
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
