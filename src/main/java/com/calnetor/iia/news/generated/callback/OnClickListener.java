/*
 * Turns a view click into a Listener call tagged with the source id fixed at construction, so one
 * Listener can tell many views apart; each click is reported to VdsAgent before it is forwarded.
 */
package com.calnetor.iia.news.generated.callback;

import com.growingio.android.sdk.autoburry.VdsAgent;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View view) {
        VdsAgent.onClick(this, view);
        mListener._internalCallbackOnClick(mSourceId, view);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
