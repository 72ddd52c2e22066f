// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written for this build from
// the app's calls; the 2.x API is not served by Maven Central.
package com.chad.library.adapter.base.provider;

import android.util.SparseArray;

/** The item providers of a MultipleItemRvAdapter, by view type. */
public class ProviderDelegate {

    private final SparseArray<BaseItemProvider<?, ?>> itemProviders = new SparseArray<>();

    public void registerProvider(BaseItemProvider<?, ?> provider) {
        if (provider == null) {
            throw new IllegalArgumentException("provider must not be null");
        }
        itemProviders.put(provider.viewType(), provider);
    }

    public SparseArray<BaseItemProvider<?, ?>> getItemProviders() {
        return itemProviders;
    }
}
