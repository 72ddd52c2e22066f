/*
 * Provides the announcement service. Read flags are kept in a local key-value cache keyed by
 * announcement id, and the announcement list is fetched through a Request built when the object is
 * created.
 */
package com.calnetor.iia.announce.common;

import android.content.Context;

import com.calnetor.common_storage.cache.ESPCacheType;
import com.calnetor.common_storage.cache.SPCacheManager;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.announce.Announce;
import com.calnetor.iia.announce.common.net.Request;
import com.calnetor.irr.rrp_api.announce.IAnnounceService;
import com.calnetor.irr.rrp_api.announce.bean.StockAnnouceListBean;

import io.reactivex.Observable;

/**
 * 公告服务
 *
 */
public class AnnounceServiceImpl implements IAnnounceService {
    private Request mRequest = new Request();
    /**
     * There is nothing to set up here: the Request already exists from field initialization, and
     * the cache calls get their Context from Utils rather than from this argument.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * 公告是否阅读过，本地标准
     * @param announceId id
     * @return boolen
     *
     */
  @Override
    public boolean isAnnounceReaded(String announceId){
        // An announcement counts as read exactly when its id is present as a key; the stored value
        // is never consulted.
        return SPCacheManager.getsInstance().containsKey(Utils.getContext(), Announce.INSTANCE, ESPCacheType.ANNOUNCE, announceId);
    }

    /**
     * 标记为已读
     * @param announceId ID
     *
     */
    @Override
    public void setAnnounceReaded(String announceId){
        // The id is used as both key and value, because only the key's presence matters to
        // isAnnounceReaded.
        SPCacheManager.getsInstance().add(Utils.getContext(), Announce.INSTANCE, ESPCacheType.ANNOUNCE, announceId, announceId);
    }

    @Override
    public Observable<StockAnnouceListBean> getStockAnnouceList(int pageNow, int pageSize, String beginDate, String endDate, String ticker, String important, String category, String groupId, String industry) {
        return mRequest.listAnnouncements(pageNow, pageSize, beginDate, endDate, ticker, important, category, groupId, industry);
    }
}
