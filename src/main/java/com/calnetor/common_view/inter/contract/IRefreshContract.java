package com.calnetor.common_view.inter.contract;

/**
 * A status page that can be pulled to refresh.
 */
public class IRefreshContract {

    public interface IRefreshView extends IStatusContract.IStatusView {

        /**
         * Ends the pull-to-refresh state.
         */
        void onRefreshComplete();
    }
}
