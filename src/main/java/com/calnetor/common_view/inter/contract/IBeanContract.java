package com.calnetor.common_view.inter.contract;

/**
 * A status view that shows one bean loaded by its presenter.
 */
public class IBeanContract {

    public interface IBeanView<BEAN> extends IStatusContract.IStatusView {

        void setBean(BEAN bean);
    }
}
