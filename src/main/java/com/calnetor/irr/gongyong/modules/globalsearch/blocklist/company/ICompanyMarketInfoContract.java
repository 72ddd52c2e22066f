/*
 * View contract for a card showing a CompanyMarketInfoBean, with start, destroy and a kline view
 * set by stock ID.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company;

import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.IBoxViewInterfaces;

public interface ICompanyMarketInfoContract extends IBoxViewInterfaces.IBoxBeanView<CompanyMarketInfoBean> {

    void destroy();

    void setKlineView(String stockId);

    void start();
}
