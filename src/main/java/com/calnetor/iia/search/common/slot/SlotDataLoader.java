/*
 * Fetches indicator data through the slot service that ARouter looks up, and maps the reply into
 * one DataSlotChartBean. Each data item with a non-empty detail list becomes a DataChartBean
 * stamped with the caller's monthType. Null items, empty items and missing levels of the reply are
 * skipped. If nothing is left, the stream fails instead of giving an empty chart, so subscribers
 * must handle onError.
 */
package com.calnetor.iia.search.common.slot;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia_indic.bean.DataChartBean;
import com.calnetor.iia_indic.bean.DataSlotChartBean;
import com.calnetor.irr.rrp_api.indic.ISlotService;
import com.calnetor.irr.rrp_api.indic.bean.DataListRequest;
import com.calnetor.irr.rrp_api.indic.bean.DataListResponse;
import com.calnetor.irr.rrp_api.indic.bean.EMonthType;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the data of the requested indicators (the slot service's data/default) as one chart bean
 * of their lines, each shown over monthType. An indicator without data is left out; none at all
 * gives an error.
 */
public class SlotDataLoader {

    public Observable<DataSlotChartBean> getSlotDataLoader(DataListRequest request, EMonthType monthType) {
        // The service is looked up on every call. When no implementation is registered, the
        // returned stream fails at once and no request is sent.
        ISlotService slotService = ARouter.getInstance().navigation(ISlotService.class);
        if (slotService == null) {
            return Observable.error(new IllegalStateException("no slot service"));
        }
        return slotService.getDefaultDataDetails(request).map(response -> {
            List<DataChartBean> chartBeans = new ArrayList<>();
            // If either level is null, there are no items, which ends in the error below.
            if (response.getIndicatorListDataInfo() != null && response.getIndicatorListDataInfo().getDataInfoItems() != null) {
                for (DataListResponse.IndicatorListDataInfoBean.DataInfoItemsBean item
                        : response.getIndicatorListDataInfo().getDataInfoItems()) {
                    if (item != null && item.getDataDetail() != null && !item.getDataDetail().isEmpty()) {
                        DataChartBean chartBean = new DataChartBean(item);
                        chartBean.setMonthType(monthType);
                        chartBeans.add(chartBean);
                    }
                }
            }
            // Example: three items, two with empty detail lists, give a chart of one line. If all
            // three are empty, the map throws, and RxJava delivers this as onError.
            if (chartBeans.isEmpty()) {
                throw new IllegalStateException("no indicator data");
            }
            return new DataSlotChartBean(chartBeans);
        });
    }
}
