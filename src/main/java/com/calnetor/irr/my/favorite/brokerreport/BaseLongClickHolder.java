/*
 * Base list-item holder that routes taps and long presses on the row's view to one listener,
 * passing the holder itself so the listener can read its bound item.
 */
package com.calnetor.irr.my.favorite.brokerreport;

import android.content.Context;
import android.view.View;

import com.calnetor.common_view.holder.BaseHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;

public abstract class BaseLongClickHolder<T> extends BaseHolder<T> {

    public interface IClickListener<T> {
        void onHolderClicked(BaseHolder<T> holder);
        void onHolderLongClicked(BaseHolder<T> holder);
    }

    private IClickListener<T> mListener;

    public BaseLongClickHolder(Context context, View itemView, IClickListener<T> listener) {
        super(context, itemView);

        this.mListener = listener;
        // With a null view or a null listener, no handlers are attached and the row ignores
        // touches.
        if (itemView != null && mListener != null) {
            itemView.setOnClickListener(v -> {
                // The analytics hook runs before the listener, so the click is recorded even if
                // the listener throws.
                VdsAgent.lambdaOnClick(v);
                mListener.onHolderClicked(this);
            });
            itemView.setOnLongClickListener(v -> {
                mListener.onHolderLongClicked(this);
                // Returning true consumes the long press, so a normal click is not also delivered
                // when the finger lifts.
                return true;
            });
        }
    }
}
