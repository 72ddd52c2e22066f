/*
 * Presenter that pairs the product view with the product model; getProductType returns 1, the type
 * the list activity titles as delivered products.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.bulkcommodity;

import android.content.Context;

import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;

/**
 * 大宗商品 -> 交付
 * */
public class BulkCommodityProductPresenter extends BaseBulkCommodityPresenter<BulkCommodityProductView, BulkCommodityProductModel> {
    public BulkCommodityProductPresenter(Context context, Class<? extends IRequestManager> requestClazz) {
        super(context, requestClazz);
    }

    @Override
    protected int getProductType() {
        return 1;
    }
}
