package com.calnetor.common.net;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import okhttp3.OkHttpClient;

/**
 * Knows every OkHttpClient that ClientHelper built, so pooled connections can be dropped in one go
 * (e.g. when the app comes back from the background and old connections may be dead).
 */
public enum OkHttpClientManager {
    INSTANCE;

    private final Set<OkHttpClient> mClients = Collections.newSetFromMap(new WeakHashMap<>());

    synchronized void add(OkHttpClient client) {
        mClients.add(client);
    }

    /**
     * Closes the idle pooled connections of every known client.
     */
    public synchronized void evictAll() {
        for (OkHttpClient client : mClients) {
            client.connectionPool().evictAll();
        }
    }
}
