package com.calnetor.common_cloud.webmail.bean;

import java.util.List;

/**
 * The latest letter and unread count of each style asked for.
 */
public class WebMailSummaryListBean extends BaseNetBean {

    private List<WebMailSummaryBean> data;

    public List<WebMailSummaryBean> getData() {
        return data;
    }

    public void setData(List<WebMailSummaryBean> data) {
        this.data = data;
    }
}
