package com.calnetor.iia.search.main.typecast.blocklist.car.detail;

import com.calnetor.iia.search.main.typecast.blocklist.car.detail.model.CompareModelDataLoader;
import com.calnetor.iia.search.main.typecast.blocklist.car.detail.model.HotIndexDataLoader;

/**
 * The car model detail screen and its presenter.
 */
interface IContract {

    interface IView {
        /**
         * The competing series' sales chart; isPullVersion false hides it (loader may be null then).
         */
        void setChart01Data(boolean isPullVersion, CompareModelDataLoader loader);

        /**
         * The model's sales and hot index chart.
         */
        void setChart02Data(HotIndexDataLoader loader);
    }

    interface IPresenter {
        void start();

        /**
         * The hot index shown: 1 the forum's raters, 2 the Baidu index.
         */
        void switchCheck(int type);
    }
}
