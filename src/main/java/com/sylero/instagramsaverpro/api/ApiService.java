/*
 * Declares the backend's POST endpoints as Retrofit calls; each takes a prebuilt RequestBody and
 * returns the raw ResponseBody, leaving JSON building and parsing to callers, with paths relative
 * to RetrofitClient's base URL.
 */
package com.sylero.instagramsaverpro.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService
{
    //HESAP OLUSTU
    @POST("create_account")
    Call<ResponseBody> createAccount(@Body RequestBody request);

    @POST("get_privacy")
    Call<ResponseBody> getPrivacy(@Body RequestBody request);

    @POST("set_privacy")
    Call<ResponseBody> setPrivacy(@Body RequestBody request);

    //YENİ İNDİRME
    @POST("new_download")
    Call<ResponseBody> newDownload(@Body RequestBody request);

    @POST("trend_list")
    Call<ResponseBody> trendList(@Body RequestBody request);
}
