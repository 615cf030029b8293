/*
 * Declares the Retrofit HTTP calls that return a TranslateResult parsed from JSON; GetData builds
 * the implementation and supplies the query values.
 */
package com.evrovo.retrofit;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiClient {
    @GET
    Call<TranslateResult> getTranslate(@Url String url);

    @GET("translate_a/single")
    @Headers({"User-Agent: Mozilla/5.0 (Macintosh; Intel Mac OS X 10_10_1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/42.0.2311.152 Safari/537.36",
            "http.protocol.content-charset: UTF-8"})
    Call<TranslateResult> getTranslateResult(
            @Query("client") String client,
            @Query("dt") String dt1,
            @Query("dt") String dt2,
            @Query("dj") String dj,
            @Query("dt") String dt3,
            @Query("dt") String dt4,
            @Query("dt") String dt5,
            @Query("dt") String dt6,
            @Query("dt") String dt7,
            @Query("dt") String dt8,
            @Query("dt") String dt9,
            @Query("dt") String dt10,
            @Query("sl") String sl,
            @Query("tl") String tl,
            @Query("q") String q
    );
}
