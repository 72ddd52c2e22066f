package com.calnetor.iia.announce.event.main.daily.collection;

/**
 * The announcement collection card (公告集锦): its presenter hands it the period the list covers.
 */
interface IContract {

    interface IView {
        void setDate(String startDate, String endDate);
    }
}
