/*
 * Holds the product list reply for the base bulk-commodity model and gives it back through
 * getBulkCommodityProductInfo; the constructor only passes the context on.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.bulkcommodity;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.KMapBulkCommodityProto;

/**
 * 大宗商品 原料/交付
 * */
public class BulkCommodityProductModel extends BaseBulkCommodityModel {
    private KMapBulkCommodityProto.KMapBulkCommodityProductInfo mBulkCommodityProductInfo;//原料/交付列表

    public BulkCommodityProductModel(Context context) {
        super(context);
    }

    @Override
    protected KMapBulkCommodityProto.KMapBulkCommodityProductInfo getBulkCommodityProductInfo() {
        return mBulkCommodityProductInfo;
    }
}
