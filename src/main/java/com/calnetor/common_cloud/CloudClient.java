package com.calnetor.common_cloud;

import com.calnetor.common.net.ClientHelper;
import com.calnetor.common.net.RetrofitHelper;
import com.calnetor.common_cloud.net.interceptor.TokenInterceptor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The cloud platform's network client: one OkHttpClient carrying the user's token, and a Retrofit
 * on the gateway and one on the account host, each built on first use from Cloud's environment.
 */
public enum CloudClient {
    INSTANCE;

    private final Client mClient = new Client();

    public Client getClient() {
        return mClient;
    }

    public static class Client {

        private OkHttpClient mOkHttpClient;
        private Retrofit mGateWayUrlRetrofit;
        private Retrofit mAppUrlRetrofit;

        public synchronized OkHttpClient getOkHttpClient() {
            if (mOkHttpClient == null) {
                mOkHttpClient = new ClientHelper()
                        .addInterceptor(TokenInterceptor.getInstance())
                        .build();
            }
            return mOkHttpClient;
        }

        public synchronized Retrofit getGateWayUrlRetrofit() {
            if (mGateWayUrlRetrofit == null) {
                mGateWayUrlRetrofit = new RetrofitHelper(getOkHttpClient(), Cloud.INSTANCE.getGateWayBaseUrl()).build();
            }
            return mGateWayUrlRetrofit;
        }

        /** The gateway Retrofit, under the name the white-list request uses. */
        public Retrofit getRetrofit() {
            return getGateWayUrlRetrofit();
        }

        public synchronized Retrofit getAppUrlRetrofit() {
            if (mAppUrlRetrofit == null) {
                mAppUrlRetrofit = new RetrofitHelper(getOkHttpClient(), Cloud.INSTANCE.getAppBaseUrl()).build();
            }
            return mAppUrlRetrofit;
        }
    }
}
