/*
 * Hands out one shared Retrofit instance for the backend, built lazily on first use with long
 * timeouts, a Gson converter and main-thread callbacks.
 */
package com.sylero.instagramsaverpro.api;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public class RetrofitClient
{
    private static volatile Retrofit instance = null;

    /**
     * Synchronized so two threads cannot both see null and build separate instances; only the
     * OkHttpClient made on the first call ends up in the instance.
     */
    public synchronized static Retrofit getClient()
    {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS)
                .build();

        if (instance == null)
        {
            instance = new Retrofit.Builder()
                    .baseUrl("https://backend.example/restapi/v1/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    // Callbacks touch views: Retrofit picks the main thread by itself only on Dalvik.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }

        return instance;
    }
}
