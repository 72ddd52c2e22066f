/*
 * Binds the material block's view and model to the shared bulk-commodity presenter and fixes its
 * product type.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.bulkcommodity;

import android.content.Context;

import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;

public class BulkCommodityMaterialPresenter extends BaseBulkCommodityPresenter<BulkCommodityMaterialView,
        BulkCommodityMaterialModel>{
    public BulkCommodityMaterialPresenter(Context context, Class<? extends IRequestManager> requestManagerCls) {
        super(context, requestManagerCls);
    }

    @Override
    protected int getProductType() {
        // Type 0 is sent with both the product request and the more route.
        return 0;
    }

}
