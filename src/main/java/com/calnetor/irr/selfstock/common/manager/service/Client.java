/*
 * Holds one Retrofit setup for the whole process through a single-constant enum. The NetClient is
 * built once, when INSTANCE is first used. At that point it reads the gateway base URL, reuses
 * CommonClient's shared OkHttpClient and lets RetrofitHelper build the Retrofit.
 */
package com.calnetor.irr.selfstock.common.manager.service;

import com.calnetor.common.net.BaseModuleClient;
import com.calnetor.common.net.ClientHelper;
import com.calnetor.common.net.RetrofitHelper;
import com.calnetor.iia.module_common.CommonClient;
import com.calnetor.iia.module_common.CommonConfig;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public enum Client {
    INSTANCE;

    /**
     * Package-visible and assigned only in the constructor, so every getRetrofit call goes through
     * this one NetClient.
     */
    NetClient mClient;

    Client() {
        mClient = new NetClient();
    }

    public Retrofit getRetrofit() {
        return mClient.getRetrofit();
    }

    public class NetClient extends BaseModuleClient {

        public NetClient() {
            super(CommonConfig.INSTANCE.getGateWayBaseUrl());
        }

        @Override
        protected OkHttpClient createClient(ClientHelper helper) {
            // Returns the shared client rather than building one from helper, so its interceptors
            // and timeouts apply here as well.
            return CommonClient.INSTANCE.getClient().getClient();
        }

        @Override
        protected Retrofit createRetrofit(RetrofitHelper helper) {
            return helper.build();
        }
    }
}
