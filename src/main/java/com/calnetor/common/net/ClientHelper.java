package com.calnetor.common.net;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Builds the app's OkHttpClients: common time-outs, the interceptors a module adds, and in debug
 * builds a log line per request. Every client built is known to {@link OkHttpClientManager}.
 */
public class ClientHelper {

    private static final String TAG = "OkHttp";

    private final OkHttpClient.Builder mBuilder = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true);

    private boolean mIsDebug;

    public ClientHelper isDebug(boolean isDebug) {
        mIsDebug = isDebug;
        return this;
    }

    public ClientHelper addInterceptor(Interceptor interceptor) {
        mBuilder.addInterceptor(interceptor);
        return this;
    }

    public OkHttpClient build() {
        if (mIsDebug) {
            mBuilder.addInterceptor(getLoggingInterceptor(true));
        }
        OkHttpClient client = mBuilder.build();
        OkHttpClientManager.INSTANCE.add(client);
        return client;
    }

    /**
     * An interceptor that writes each request's method and url, and the answer's code and time, to
     * the log; with {@code isDebug} false it only passes the request on.
     */
    public static Interceptor getLoggingInterceptor(boolean isDebug) {
        return chain -> {
            Request request = chain.request();
            if (!isDebug) {
                return chain.proceed(request);
            }
            long start = System.nanoTime();
            Log.d(TAG, "--> " + request.method() + " " + request.url());
            Response response;
            try {
                response = chain.proceed(request);
            } catch (Exception e) {
                Log.d(TAG, "<-- HTTP FAILED: " + e);
                throw e;
            }
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
            Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
            return response;
        };
    }
}
