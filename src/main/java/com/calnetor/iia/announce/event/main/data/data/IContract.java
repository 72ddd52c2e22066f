package com.calnetor.iia.announce.event.main.data.data;

import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * The announcement-data page: its presenter is refreshed with the event type, the date range and
 * (in search) the stock; the view ties the requests to its lifecycle.
 */
public interface IContract {

    interface IView {
        <T> LifecycleTransformer<T> bindToLifecycle();
    }

    interface IPresenter {
        void refresh(int type, String beginDate, String endDate, String ticker);
    }
}
