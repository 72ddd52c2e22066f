package com.calnetor.iia.search.main.typecast.blocklist.monthoperate.simple.more;

/**
 * The monthly operating data table screen and its presenter.
 */
interface IContract {

    interface IView {
        /**
         * The rows were (re)set: their scroll views take the shared offset.
         */
        void refreshScrollView();
    }
}
