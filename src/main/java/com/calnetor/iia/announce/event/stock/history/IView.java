package com.calnetor.iia.announce.event.stock.history;

/**
 * The host of a company's performance-notice history: the presenter tells it the year filter's
 * text once the years are known.
 */
public interface IView {
    void setYearTab(String text);
}
