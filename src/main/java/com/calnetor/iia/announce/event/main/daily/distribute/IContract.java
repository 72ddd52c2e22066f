package com.calnetor.iia.announce.event.main.daily.distribute;

import com.calnetor.iia.announce.event.main.daily.distribute.model.EventDistributeInfo;

/**
 * The event distribution card: page 0 the types' counts (pie), page 1 the types' returns (tree
 * map); the radio group picks 1, 7 or 30 days.
 */
interface IContract {

    interface IView {
        void setData(int index, EventDistributeInfo info);

        void hideChartEmptyText(int currentIndex);
    }

    interface IPresenter {
        void start();

        void switchRadioCheck(int radioIndex);
    }
}
