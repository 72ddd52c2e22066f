package com.calnetor.iia.news.custom.beans;

import com.calnetor.iia.news.custom.IMultiBean;

/**
 * The blank space at the bottom of a subscription list.
 */
public class WhiteEmptyCellBean implements IMultiBean {
    @Override
    public int typeOf() {
        return 5;
    }
}
