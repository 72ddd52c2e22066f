/*
 * Declares the K-line and intraday (time-sharing) data service as an ARouter IProvider, so
 * implementations are obtained through ARouter's service lookup rather than built here. Each
 * method returns an RxJava Observable. Stock K-line calls yield a KlineInnerBean holding bars plus
 * a start flag. Index and area K-line calls yield only the list of bars. The time-sharing calls
 * yield a TimeSharingBean of points and a price block.
 */
package com.calnetor.irr.rrp_api.servicestock;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.calnetor.irr.rrp_api.servicestock.bean.KLineBean;
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean;
import com.calnetor.irr.rrp_api.servicestock.type.EKlineType;
import io.reactivex.Observable;
import java.util.List;

/**
 * K线与分时数据服务。
 */
public interface IStockKlineService extends IProvider {

    Observable<KLineBean.KlineInnerBean> getStockKlineData(String stockId, EKlineType klineType, int isAdjust, int adjustType, String source, String fields, int count);

    /**
     * Takes a beginDate instead of a count and has no adjustType. The returned KlineInnerBean's
     * isStart() is what a caller reads to decide whether to ask for an earlier page.
     */
    Observable<KLineBean.KlineInnerBean> loadMoreStockKlineData(String stockId, EKlineType klineType, int isAdjust, String source, String fields, int beginDate);

    Observable<List<KLineBean.DataBean>> getZhiShuKlineData(String stockId, EKlineType klineType, int count);

    Observable<List<KLineBean.DataBean>> getAreaKlineData(String stockId, EKlineType klineType, int count);

    Observable<List<KLineBean.DataBean>> getAreaKlineDataV2(String areaCode, String areaId, EKlineType klineType, int count);

    Observable<TimeSharingBean> getZhiShuTimeSharingDiagram(String stockId);

    Observable<TimeSharingBean> getZhiShuTimeSharingDiagramV2(String id);

    Observable<TimeSharingBean> getZhiShuTimeSharingDiagram(String stockId, String selectTime);

    Observable<TimeSharingBean> getAreaTimeSharingDiagram(String areaId);

    Observable<TimeSharingBean> getStockTimeSharingDiagram(String stockId);

    Observable<TimeSharingBean> getStockTimeSharingDiagram(String stockId, String selectTime);
}
