/*
 * Gives the forecast module one shared Retrofit instance. The single enum constant creates a
 * NetClient, passing the forecast base URL to its base class. NetClient overrides the base class's
 * client and Retrofit factories.
 */
package com.calnetor.iia.forecast.common;

import com.calnetor.common.net.BaseModuleClient;
import com.calnetor.common.net.ClientHelper;
import com.calnetor.common.net.RetrofitHelper;
import com.calnetor.iia.module_common.CommonClient;
import com.calnetor.iia.module_common.CommonConfig;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The forecast module's Retrofit client, on the forecast host and the app's common HTTP client.
 */
public enum Client {
    INSTANCE;

    NetClient mClient;

    Client() {
        // Built in the enum constructor, so the forecast URL is read once, when Client is first
        // used; later config changes are not seen.
        mClient = new NetClient();
    }

    public Retrofit getRetrofit() {
        return mClient.getRetrofit();
    }

    public class NetClient extends BaseModuleClient {

        NetClient() {
            super(CommonConfig.INSTANCE.getIiaForecastUrl());
        }

        @Override
        protected OkHttpClient createClient(ClientHelper clientHelper) {
            // Returns the common module's OkHttpClient instead of building one from the helper, so
            // this module shares that client instance.
            return CommonClient.INSTANCE.getClient().getClient();
        }

        @Override
        protected Retrofit createRetrofit(RetrofitHelper retrofitHelper) {
            return retrofitHelper.build();
        }
    }
}
