package com.calnetor.common.net;

import com.calnetor.common_cloud.net.interceptor.TokenInterceptor;

import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient shared by requests that have no module client of their own (tracking
 * uploads, the generic service generators). Requests carry the user's token.
 */
public enum SingletonClient {
    INSTANCE;

    private OkHttpClient mClient;

    public synchronized OkHttpClient getClient() {
        if (mClient == null) {
            mClient = new ClientHelper()
                    .addInterceptor(TokenInterceptor.getInstance())
                    .build();
        }
        return mClient;
    }
}
