/*
 * Wraps the translation request. The constructor builds one Retrofit ApiClient with a lenient Gson
 * converter and decrypts the base URL and the fixed query values once. getTranslateResult then
 * reuses these values on every call. Results come back only through GetTranslateResultListener:
 * onStartGetTranslateResult first, then success or fail once the asynchronous call ends.
 */
package com.evrovo.retrofit;

import android.content.Context;

import com.evrovo.base.Encrypt;
import com.evrovo.base.LogUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetData {
    /**
     * Stored encrypted and passed through Encrypt.decrypt in the constructor. The decrypted base
     * URL must be a valid URL ending in a slash, or the Retrofit builder throws when GetData is
     * created.
     */
    private static final String BASE_URL = "";
    private static final String CLIENT = "";
    // dt is data type
    private static final String DT1 = "";
    private static final String DT2 = "";
    private static final String DJ = "";
    private static final String DT3 = "";
    private static final String DT4 = "";
    private static final String DT5 = "";
    private static final String DT6 = "";
    private static final String DT7 = "";
    private static final String DT8 = "";
    private static final String DT9 = "";
    private static final String DT10 = "";

    private ApiClient apiClient;

    private String client;
    private String dt1;
    private String dt2;
    private String dj;
    private String dt3;
    private String dt4;
    private String dt5;
    private String dt6;
    private String dt7;
    private String dt8;
    private String dt9;
    private String dt10;

    private Context context;

    public GetData(Context context) {
        this.context = context;

        // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        apiClient = new Retrofit.Builder()
                .baseUrl(Encrypt.decrypt(BASE_URL))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(ApiClient.class);

        this.client = Encrypt.decrypt(CLIENT);
        this.dt1 = Encrypt.decrypt(DT1);
        this.dt2 = Encrypt.decrypt(DT2);
        this.dj = Encrypt.decrypt(DJ);
        this.dt3 = Encrypt.decrypt(DT3);
        this.dt4 = Encrypt.decrypt(DT4);
        this.dt5 = Encrypt.decrypt(DT5);
        this.dt6 = Encrypt.decrypt(DT6);
        this.dt7 = Encrypt.decrypt(DT7);
        this.dt8 = Encrypt.decrypt(DT8);
        this.dt9 = Encrypt.decrypt(DT9);
        this.dt10 = Encrypt.decrypt(DT10);
    }

    public void getTranslateResult(final GetTranslateResultListener listener, String sl, String tl, String sentence) {
        // Runs synchronously on the caller's thread before the request is queued, so a loading
        // state can be shown before any result arrives.
        listener.onStartGetTranslateResult();
        // dt is data type
        Call<TranslateResult> callGetTranslateResult = apiClient.getTranslateResult(
                client,
                dt1,
                dt2,
                dj,
                dt3,
                dt4,
                dt5,
                dt6,
                dt7,
                dt8,
                dt9,
                dt10,
                sl,
                tl,
                sentence
        );
        // enqueue returns at once; Retrofit runs the request in the background and, on Android,
        // delivers these callbacks on the main thread.
        callGetTranslateResult.enqueue(new Callback<TranslateResult>() {
            @Override
            public void onResponse(Call<TranslateResult> call, Response<TranslateResult> response) {
                // Only 2xx statuses count as success; any other status reaches the listener as a
                // plain fail, without the error body.
                if (response.isSuccessful()) {
                    listener.onGetTranslateResultSuccess(response.body());
                }
                else {
                    listener.onGetTranslateResultFail();
                }
            }

            @Override
            public void onFailure(Call<TranslateResult> call, Throwable t) {
                // Covers network errors and Gson conversion failures; the listener is told before
                // the message is logged.
                listener.onGetTranslateResultFail();
                LogUtil.d("exceptionnn", t.getMessage());
            }
        });
    }

    public interface GetTranslateResultListener {
        void onStartGetTranslateResult();

        void onGetTranslateResultSuccess(TranslateResult translateResult);

        void onGetTranslateResultFail();
    }
}
