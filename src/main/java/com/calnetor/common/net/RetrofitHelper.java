package com.calnetor.common.net;

import com.calnetor.common.net.rx.adapter.RxJava2CallAdapterFactory;
import com.calnetor.common_cloud.Cloud;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds a Retrofit on a client and a base URL: answers are read as plain text (String) or as
 * JSON beans (Gson), and calls may return RxJava types. The base URL goes through
 * {@link Cloud#serverUrl(String)}, so the server setting reaches every module's requests.
 */
public class RetrofitHelper {

    private final OkHttpClient mClient;
    private final String mBaseUrl;

    public RetrofitHelper(OkHttpClient client, String baseUrl) {
        mClient = client;
        mBaseUrl = baseUrl;
    }

    public Retrofit build() {
        return new Retrofit.Builder()
                .client(mClient)
                .baseUrl(Cloud.INSTANCE.serverUrl(mBaseUrl))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build();
    }
}
