/*
 * Carries one subscription bean, stored as given; a null bean stays null.
 */
package com.calnetor.irr.rrp_api.news.event;

import com.calnetor.irr.rrp_api.news.bean.NewsSubscriptionBean;

public class NewsSubscribeSelectEvent {
    private NewsSubscriptionBean bean;

    public NewsSubscribeSelectEvent(NewsSubscriptionBean bean) {
        this.bean = bean;
    }

    public NewsSubscriptionBean getBean() {
        return bean;
    }
}
