package com.calnetor.common.net;

import com.calnetor.common_storage.IStorage;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * A module's network client: the subclass says how its OkHttpClient and its Retrofit are built
 * (interceptors, converters); both are built once, on first use, against the base URL given at
 * construction.
 */
public abstract class BaseModuleClient {

    private final String mBaseUrl;
    private final IStorage mModule;
    private OkHttpClient mClient;
    private Retrofit mRetrofit;

    public BaseModuleClient(String baseUrl) {
        this(baseUrl, null);
    }

    /**
     * @param module the module the client serves, or null
     */
    public BaseModuleClient(String baseUrl, IStorage module) {
        mBaseUrl = baseUrl;
        mModule = module;
    }

    protected abstract OkHttpClient createClient(ClientHelper helper);

    protected abstract Retrofit createRetrofit(RetrofitHelper helper);

    public synchronized OkHttpClient getClient() {
        if (mClient == null) {
            mClient = createClient(new ClientHelper());
        }
        return mClient;
    }

    public synchronized Retrofit getRetrofit() {
        if (mRetrofit == null) {
            mRetrofit = createRetrofit(new RetrofitHelper(getClient(), mBaseUrl));
        }
        return mRetrofit;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public IStorage getModule() {
        return mModule;
    }
}
