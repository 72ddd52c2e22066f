package com.calnetor.common_view.holder;

import android.content.Context;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * A holder whose whole row is tappable: a tap hands the holder (and so its bean) to the listener.
 */
public abstract class BaseClickHolder<T> extends BaseHolder<T> {

    public interface IClickListener<T> {
        void onHolderClicked(BaseHolder<T> holder);
    }

    private final IClickListener<T> mListener;

    /**
     * With a null view or a null listener no click handler is set and the row ignores taps.
     */
    public BaseClickHolder(Context context, View itemView, IClickListener<T> listener) {
        super(context, itemView);
        this.mListener = listener;
        if (itemView != null && listener != null) {
            itemView.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                mListener.onHolderClicked(this);
            });
        }
    }
}
