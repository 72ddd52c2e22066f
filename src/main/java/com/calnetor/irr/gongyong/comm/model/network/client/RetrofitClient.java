/*
 * Keeps one shared Retrofit instance for the gateway base URL, built on an OkHttp client with a
 * disk cache and a token interceptor, plus a logging interceptor in debug mode. The enum constant
 * builds the client when it is first touched. After that, getRetrofitClient and getRetrofit
 * rebuild it when no OkHttp client exists, or when the client is more than two minutes old and has
 * no running or queued calls.
 */
package com.calnetor.irr.gongyong.comm.model.network.client;

import com.calnetor.common.net.ClientHelper;
import com.calnetor.common.net.rx.adapter.RxJava2CallAdapterFactory;
import com.calnetor.common_cloud.net.interceptor.TokenInterceptor;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.ModuleCommon;
import com.calnetor.irr.gongyong.utils.FileCacheUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public enum RetrofitClient {
    GATE_WAY_INSTANCE;
    public final static String TAG = "OkHttpClient";
    private static OkHttpClient mOkHttpClient;
    private static Cache mNetCache;
    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes is the size limit handed to the OkHttp disk cache.
     */
    private final int CACHE_SIZE = 20 * 1024 * 1024;
    private Retrofit mRetrofit;
    /**
     * Epoch milliseconds taken at the start of each createClient; while it is still 0,
     * shouldRecreateClient never rebuilds because of age.
     */
    public long mLastCreationTimestamp = 0;

    RetrofitClient() {
        createClient();
    }

    /**
     * 获取 Retrofit 客户端
     * @return Retrofit 客户端
     */
    public Retrofit getRetrofitClient() {
        if (shouldRecreateClient()) {
            createClient();
        }
        return mRetrofit;
    }

    public void createClient() {
        mLastCreationTimestamp = System.currentTimeMillis();
        // The Cache is opened once and reused by later clients, and the static fields are
        // replaced, so every rebuild swaps the shared client.
        if (mNetCache == null) {
            mNetCache = new Cache(FileCacheUtils.getNetworkCacheDir(), CACHE_SIZE);
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .addInterceptor(TokenInterceptor.getInstance())
                .cache(mNetCache);
        if (ModuleCommon.INSTANCE.isDebug()) {
            builder = builder.addInterceptor(ClientHelper.getLoggingInterceptor(true));
        }
        mOkHttpClient = builder.build();
        // The per-host limit is set on the built client's dispatcher, raising OkHttp's default of
        // 5 to 10 parallel requests per host.
        mOkHttpClient.dispatcher().setMaxRequestsPerHost(10);
        mRetrofit = createRetrofit(mOkHttpClient);
    }

    public Retrofit createRetrofit(OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(CommonConfig.INSTANCE.getGateWayBaseUrl())
                .build();
    }

    public Retrofit getRetrofit() {
        return getRetrofitClient();
    }

    /**
     * Example: a client built at time t with no calls in flight is kept at t + 120000 ms, because
     * the comparison is strict, and is rebuilt at t + 120001 ms; any running or queued call
     * postpones the rebuild.
     */
    public boolean shouldRecreateClient() {
        if (mOkHttpClient == null) {
            return true;
        }
        return callsCount() == 0
            && mLastCreationTimestamp != 0
            && (System.currentTimeMillis() - mLastCreationTimestamp) > 120000L;
    }

    /**
     * Returns -1 when no client exists yet; shouldRecreateClient checks for null first, so the -1
     * never reaches its zero test.
     */
    public int callsCount() {
        if (mOkHttpClient == null) {
            return -1;
        }
        return mOkHttpClient.dispatcher().runningCallsCount()
                + mOkHttpClient.dispatcher().queuedCallsCount();
    }
}
