package com.calnetor.iia.stockmarket.marketv3.stock.announce;

import com.calnetor.iia.module_common.view.holder.titletwobottom.TitleTwoBottomBean;

/**
 * One announcement row of the stock detail page's announcement tab: title and date, with the
 * announcement's id for its detail page and read state.
 */
public class CellBean extends TitleTwoBottomBean {

    private final long id;

    public CellBean(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
