/*
 * Holds the data a card footer renders: one feed list item and whether the author is shown. The
 * author flag defaults to false, and the one-argument constructor leaves it that way.
 */
package com.calnetor.irr.home.homev2.main.cardV3.footer;

import com.calnetor.iia.news.common.bean.FeedListBean;

public class FooterModel {

    public FooterModel(FeedListBean.DataBean.ListBean bean) {
        this.bean = bean;
    }

    public FooterModel(FeedListBean.DataBean.ListBean bean, boolean isShowAuthor) {
        this.bean = bean;
        this.showAuthor = isShowAuthor;
    }

    public FeedListBean.DataBean.ListBean getBean() {
        return bean;
    }

    public void setBean(FeedListBean.DataBean.ListBean bean) {
        this.bean = bean;
    }

    private FeedListBean.DataBean.ListBean bean;

    private boolean showAuthor = false;

    public boolean isShowAuthor() {
        return showAuthor;
    }

    public void setShowAuthor(boolean showAuthor) {
        this.showAuthor = showAuthor;
    }
}
