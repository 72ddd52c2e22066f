/*
 * Holds one process-wide Retrofit instance for the home module, built once when the enum constant
 * is created. NetClient points it at the gateway base URL from Cloud and reuses the shared OkHttp
 * client from CommonClient instead of building its own, so every home request shares that client's
 * settings.
 */
package com.calnetor.irr.home.common;

import com.calnetor.common.net.BaseModuleClient;
import com.calnetor.common.net.ClientHelper;
import com.calnetor.common.net.RetrofitHelper;
import com.calnetor.common_cloud.Cloud;
import com.calnetor.iia.module_common.CommonClient;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public enum Client {
    INSTANCE;

    NetClient mClient;

    Client(){
        mClient = new NetClient();
    }

    public Retrofit getRetrofit() {
        return mClient.getRetrofit();
    }

    public class NetClient extends BaseModuleClient {

        NetClient() {
            super(Cloud.INSTANCE.getGateWayBaseUrl());
        }

        @Override
        protected OkHttpClient createClient(ClientHelper clientHelper) {
            return CommonClient.INSTANCE.getClient().getClient();
        }

        @Override
        protected Retrofit createRetrofit(RetrofitHelper retrofitHelper) {
            return retrofitHelper.build();
        }
    }
}
