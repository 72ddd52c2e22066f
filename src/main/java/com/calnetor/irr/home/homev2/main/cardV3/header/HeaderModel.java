/*
 * Holds the data a card header renders: title and subtitle, a remote icon URL and/or a local
 * drawable resource id, and the feed list item it belongs to. Optional values such as the
 * robo-column flag, share view, feed type and type are set through setters that return this.
 * Because they return this, they can be chained straight after a constructor.
 */
package com.calnetor.irr.home.homev2.main.cardV3.header;

import android.view.View;

import com.calnetor.iia.news.common.bean.FeedListBean;

public class HeaderModel {

    /**
     * Leaves iconUrl null, so only the resource id is available for the icon.
     */
    public HeaderModel(String title, String subtitle, int defaultIconRes) {
        this.title = title;
        this.subtitle = subtitle;
        this.defaultDraw = defaultIconRes;
    }

    /**
     * Leaves defaultDraw at 0, meaning no resource id is set.
     */
    public HeaderModel(String title, String subtitle, String iconUrl) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconUrl = iconUrl;
    }

    /**
     * Sets both icon sources, so a view can load the URL and still have a resource id to show.
     */
    public HeaderModel(String title, String subtitle, String iconUrl, int defaultIconRes) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconUrl = iconUrl;
        this.defaultDraw = defaultIconRes;
    }

    private String title;
    private String subtitle;
    private String iconUrl;
    private int defaultDraw;
    private boolean isRoboColumn;

    public HeaderModel setRoboColumn(boolean roboColumn) {
        isRoboColumn = roboColumn;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getDefaultDraw() {
        return defaultDraw;
    }

    public void setDefaultDraw(int defaultDraw) {
        this.defaultDraw = defaultDraw;
    }

    public boolean isRoboColumn() {
        return isRoboColumn;
    }

    private View shareView;

    public HeaderModel setShareView(View shareView) {
        this.shareView = shareView;
        return this;
    }

    public View getShareView() {
        return shareView;
    }

    private String feedType;

    public HeaderModel setFeedType(String feedType) {
        this.feedType = feedType;
        return this;
    }

    public String getFeedType() {
        return feedType;
    }

    /**
     * Defaults to 0 when setType is never called.
     */
    private int type = 0;

    public int getType() {
        return type;
    }

    public HeaderModel setType(int type) {
        this.type = type;
        return this;
    }

    private FeedListBean.DataBean.ListBean bean;

    public FeedListBean.DataBean.ListBean getBean() {
        return bean;
    }

    public HeaderModel setBean(FeedListBean.DataBean.ListBean bean) {
        this.bean = bean;
        return this;
    }

}
