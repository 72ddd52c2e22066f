package com.calnetor.iia.news.common.bean;

/**
 * The recommended news (data of a BaseRoboBean): the hot list's shape, and how many the server holds.
 */
public class NewsRecommonBean extends PopularityNewsNetBean {
    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
