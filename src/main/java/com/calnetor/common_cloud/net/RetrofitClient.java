package com.calnetor.common_cloud.net;

import com.calnetor.common_cloud.CloudClient;

/**
 * Creates services on the cloud's gateway client, for callers that hold a RetrofitClient.
 */
public class RetrofitClient {

    private static final RetrofitClient sInstance = new RetrofitClient();

    public static RetrofitClient getInstance() {
        return sInstance;
    }

    public <T> T createApi(Class<T> service) {
        return CloudClient.INSTANCE.getClient().getGateWayUrlRetrofit().create(service);
    }
}
