/*
 * Resolves stock codes or secids into StockBean objects through the injected stock-table service,
 * and checks self-stock membership through the injected self-stock service. For non-empty input,
 * query never returns null: if the service is absent or finds nothing, a bean is built from the
 * inputs.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.common;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.calnetor.irr.rrp_api.servicestock.type.EStockMarket;

/**
 * 个股搜索服务
 */
public class StockService {
    ISelfStockService mSelfStockService;
    IStockTableService mStockTableService;

    /**
     * Injection fills both service fields through ARouter, and every method checks them for null
     * before use.
     */
    public StockService() {
        // 依赖注入，服务拿到手
        ARouter.getInstance().inject(this);
    }

    public StockBean query(String numCode, String tag) {
        if (TextUtils.isEmpty(numCode)) {
            return null;
        }
        StockBean result = null;
        if (mStockTableService != null) {
            // A non-empty tag must be the exact name of an EStockMarket constant, or valueOf
            // throws IllegalArgumentException. An empty tag queries with a null market.
            result = mStockTableService.queryStock(numCode, TextUtils.isEmpty(tag) ? null : EStockMarket.valueOf(tag));
        }

        if (result == null) {
            result = new StockBean();
            result.setCode(numCode);
            result.setMarket(tag);
            // The fallback secid joins code and tag with a dot, e.g. "600000" and "T" give
            // "600000.T". A null tag gives "600000.null".
            result.setSecid(numCode + "." + tag);
        }
        return result;
    }

    public StockBean query(String secid) {
        if (TextUtils.isEmpty(secid)) {
            return null;
        }

        StockBean result = null;
        if (mStockTableService != null) {
            result = mStockTableService.query(secid);
        }

        if (result == null) {
            result = new StockBean();
            result.setSecid(secid);
        }
        return result;
    }

    @SuppressWarnings("unused")
    public void addSelfStock(String code, String marketCode) {
    }

    @SuppressWarnings("unused")
    public void removeSelfStock(String code, String marketCode) {
    }

    /**
     * Only the code is passed on; marketCode is ignored. Returns false when the service is absent.
     */
    public boolean isContainsSelfStock(String code, String marketCode) {
        if (mSelfStockService != null) {
            return mSelfStockService.isContainsSelfStock(code);
        }
        return false;
    }
}
