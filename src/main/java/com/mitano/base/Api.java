/*
 * Declares the back end's HTTP calls as a Retrofit interface whose single instance is built in
 * Holder the first time getInstance touches it. Each call returns an RxJava 2 Observable of a
 * Result, with Gson turning the JSON answer into the typed data. The POST calls send their map as
 * the JSON body, and the GET calls send query parameters.
 */
package com.mitano.base;

import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's back end. Its base URL is BuildConfig.BASE_URL unless the system property api.url is set.
 */
public interface Api {
    static Api getInstance() {
        return Holder.API;
    }

    @POST("downloadNumbers")
    Observable<Result> downloadNumbers(@Body HashMap<String, Object> map);

    @POST("totalTongJi")
    Observable<Result> totalTongJi(@Body HashMap<String, Object> map);

    @POST("totalNotify")
    Observable<Result> totalNotify(@Body HashMap<String, Object> map);

    @GET("getNotifyList")
    Observable<Result<ResultDataInfo<MessageInfo>>> getNotifyList(@Query("userId") int userId, @Query("page") int page, @Query("size") int size);

    @GET("geUrlNew")
    Observable<Result<DataInfo>> geUrlNew(@Query("userId") int userId);

    final class Holder {
        static final Api API = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", BuildConfig.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api.class);
    }
}
