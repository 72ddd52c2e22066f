package com.calnetor.iia.news.custom.beans;

import com.calnetor.iia.news.custom.IMultiBean;

/**
 * The divider between the user's subscriptions and the more-subscriptions section.
 */
public class DividerCellBean implements IMultiBean {
    @Override
    public int typeOf() {
        return 0;
    }
}
