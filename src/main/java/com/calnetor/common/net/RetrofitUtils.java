package com.calnetor.common.net;

import com.calnetor.common_cloud.Cloud;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Retrofits on the shared client: one on the gateway for services of the common server paths, and
 * one per custom base URL ("URL prefix"), each built once per RetrofitUtils.
 */
public class RetrofitUtils {

    private static volatile RetrofitUtils sInstance;

    private final Map<String, Retrofit> mRetrofits = new HashMap<>();

    public static RetrofitUtils getInstance() {
        if (sInstance == null) {
            synchronized (RetrofitUtils.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * A RetrofitUtils of its own, sharing only the client with the others.
     */
    public static RetrofitUtils newInstance() {
        return new RetrofitUtils();
    }

    /**
     * @param urlPrefix a full base URL ending in '/'
     */
    public synchronized Retrofit getRetrofitByCustomUrlPrefix(String urlPrefix) {
        Retrofit retrofit = mRetrofits.get(urlPrefix);
        if (retrofit == null) {
            retrofit = new RetrofitHelper(SingletonClient.INSTANCE.getClient(), urlPrefix).build();
            mRetrofits.put(urlPrefix, retrofit);
        }
        return retrofit;
    }

    public <T> T getBaseService(Class<T> service) {
        return getRetrofitByCustomUrlPrefix(Cloud.INSTANCE.getGateWayBaseUrl()).create(service);
    }
}
