package com.calnetor.iia.announce.event.main.daily.dailyoverview;

/**
 * The daily overview card: the count of the watch list's announcements of the day and the 30
 * days' best-return and most frequent event types; a tap opens the watch list's announcements.
 */
interface IContract {

    interface IView {
        void setEventCount(int count);

        void showTypicalEvent(String bestEvent, String highFrequencyEvent);
    }

    interface IPresenter {
        void start();

        void jumpSelfStockAnnounce();
    }
}
