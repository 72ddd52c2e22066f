/*
 * Declares one call: a request listing indicators goes in, and an Observable emits the response
 * holding their data.
 */
package com.calnetor.irr.rrp_api.indic;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.calnetor.irr.rrp_api.indic.bean.DataListRequest;
import com.calnetor.irr.rrp_api.indic.bean.DataListResponse;

import io.reactivex.Observable;

/**
 * 指标数据服务：一组指标的默认数据明细。
 */
public interface ISlotService extends IProvider {

    Observable<DataListResponse> getDefaultDataDetails(DataListRequest request);
}
