package com.calnetor.iia.search.main.typecast.blocklist.car.more;

/**
 * The car models list screen and its presenter.
 */
interface IContract {

    interface IView {
        /**
         * Shows the column header once there are rows, hides it while the list is empty.
         */
        void setHeaderVisible(boolean visible);
    }
}
