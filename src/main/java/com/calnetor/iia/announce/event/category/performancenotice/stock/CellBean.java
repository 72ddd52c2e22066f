/*
 * Wraps a StockEventNetBean as a HolderStringBean, so the stock event can travel wherever that
 * holder type is expected; getBean returns it.
 */
package com.calnetor.iia.announce.event.category.performancenotice.stock;

import com.calnetor.iia.module_common.view.holder.string.HolderStringBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.StockEventNetBean;

class CellBean extends HolderStringBean {

    private StockEventNetBean bean;

    CellBean(StockEventNetBean bean) {
        this.bean = bean;
    }

    public StockEventNetBean getBean() {
        return bean;
    }

}
