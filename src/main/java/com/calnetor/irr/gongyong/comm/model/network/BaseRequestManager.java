/*
 * Holds a Retrofit service proxy for one service interface and rebuilds it whenever the shared
 * gateway client hands back a different Retrofit instance.
 */
package com.calnetor.irr.gongyong.comm.model.network;

import com.calnetor.irr.gongyong.comm.model.network.client.RetrofitClient;

import retrofit2.Retrofit;

public class BaseRequestManager<SERVICE>{
    private SERVICE mService;
    private Class<SERVICE> mServiceClass;
    private Retrofit mRetrofit;

    public BaseRequestManager(Class<SERVICE> serviceClass){
        mServiceClass = serviceClass;
    }

    public SERVICE getService() {
        Retrofit retrofit = RetrofitClient.GATE_WAY_INSTANCE.getRetrofitClient();
        // Compared by reference: only a new client instance triggers a fresh proxy.
        if(mRetrofit != retrofit){
            mService = retrofit.create(mServiceClass);
            mRetrofit = retrofit;
        }

        return mService;
    }
}
