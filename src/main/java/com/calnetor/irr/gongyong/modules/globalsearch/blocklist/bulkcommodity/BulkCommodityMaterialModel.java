/*
 * Gives the base bulk-commodity model its proto from a single field, returned as is.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.bulkcommodity;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.KMapBulkCommodityProto.KMapBulkCommodityProductInfo;

public class BulkCommodityMaterialModel  extends BaseBulkCommodityModel{
    public BulkCommodityMaterialModel(Context context) {
        super(context);
    }

    /**
     * While this stays null, getInfoList returns an empty list.
     */
    private KMapBulkCommodityProductInfo mBulkCommodityProductInfo;

    @Override
    public KMapBulkCommodityProductInfo getBulkCommodityProductInfo() {
        return mBulkCommodityProductInfo;
    }
}
