package com.calnetor.iia.servicestock;

import com.calnetor.common.net.BaseModuleClient;
import com.calnetor.common.net.ClientHelper;
import com.calnetor.common.net.RetrofitHelper;
import com.calnetor.common_cloud.Cloud;
import com.calnetor.iia.module_common.CommonClient;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The gateway Retrofit of the stock service module, on the app's common HTTP client.
 */
public enum Client {
    INSTANCE;

    NetClient mClient;

    /** The gateway address mClient was built on. */
    private String mBaseUrl;

    Client() {
        mBaseUrl = Cloud.INSTANCE.getGateWayBaseUrl();
        mClient = new NetClient();
    }

    /**
     * The Retrofit on the gateway's current address: when the address has changed since (another
     * environment, or the server setting), the client is built again on the new one.
     */
    public synchronized Retrofit getRetrofit() {
        String baseUrl = Cloud.INSTANCE.getGateWayBaseUrl();
        if (!baseUrl.equals(mBaseUrl)) {
            mBaseUrl = baseUrl;
            mClient = new NetClient();
        }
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
