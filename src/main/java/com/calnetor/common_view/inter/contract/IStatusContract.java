package com.calnetor.common_view.inter.contract;

import android.view.View;

import com.calnetor.common_view.inter.view.ILoadingView;

/**
 * A page with a status view: loading, normal, a network failure or no data, and a retry that asks
 * the presenter to load again.
 */
public class IStatusContract {

    public interface IStatusView extends ILoadingView {

        void onNormal();

        void onNetFail(Throwable err);

        void onNoDataFail();

        boolean isNormal();

        /**
         * The listener of the status view's retry button.
         */
        void setRefreshStatusListener(View.OnClickListener listener);
    }

    public interface IStatusPresenter {

        void onRefresh();
    }
}
