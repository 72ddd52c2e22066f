package com.calnetor.iia.forecast.main.summary.summarydetail.summary05;

import com.calnetor.iia.forecast.common.bean.response.MessagePlaneBean;

/**
 * A row of the message card: one group of news, and whether it is the last row (no divider).
 */
public class ListBean {
    private final MessagePlaneBean mBean;
    private final boolean mLastLine;

    public ListBean(MessagePlaneBean bean) {
        this(bean, false);
    }

    public ListBean(MessagePlaneBean bean, boolean lastLine) {
        mBean = bean;
        mLastLine = lastLine;
    }

    public MessagePlaneBean getBean() {
        return mBean;
    }

    public boolean isLastLine() {
        return mLastLine;
    }
}
