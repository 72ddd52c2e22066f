/*
 * Tracks read state per announcement id and fetches one stock's announcement list, page by page.
 */
package com.calnetor.irr.rrp_api.announce;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.calnetor.irr.rrp_api.announce.bean.StockAnnouceListBean;

import io.reactivex.Observable;

/**
 * 公告服务：已读标记与个股公告列表。
 */
public interface IAnnounceService extends IProvider {

    boolean isAnnounceReaded(String announceId);

    void setAnnounceReaded(String announceId);

    /**
     * The result is the bare StockAnnouceListBean, which carries its own code and message, not a
     * BaseRoboBean wrapper.
     */
    Observable<StockAnnouceListBean> getStockAnnouceList(int page, int limit, String orderBy, String orderDirect, String secId, String beginDate, String endDate, String type, String keyword);
}
