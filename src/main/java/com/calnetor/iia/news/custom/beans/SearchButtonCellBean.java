package com.calnetor.iia.news.custom.beans;

import com.calnetor.iia.news.custom.IMultiBean;

/**
 * The search button cell that opens the subscription search.
 */
public class SearchButtonCellBean implements IMultiBean {
    @Override
    public int typeOf() {
        return 3;
    }
}
