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

    Client() {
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
