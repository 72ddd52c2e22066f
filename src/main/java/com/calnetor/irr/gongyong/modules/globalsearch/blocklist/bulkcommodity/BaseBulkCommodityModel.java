/*
 * Turns the bulk-commodity product proto supplied by a subclass into a fresh list of
 * BulkCommodityProductBean cells. It copies nine fields per item, in the proto's item order, and
 * enables the more button unless a subclass overrides it.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.bulkcommodity;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.KMapBulkCommodityProto.KMapBulkCommodityProductInfo;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBulkCommodityModel extends BaseModel
        implements IBoxModelInterfaces.IBoxListModel<BulkCommodityProductBean> {


    public BaseBulkCommodityModel(Context context) {
        super(context);
    }

    @Override
    public List<BulkCommodityProductBean> getInfoList() {
        // A new list is built on each call, so callers may change it without touching the model.
        // With no info or no items, it comes back empty rather than null.
        List<BulkCommodityProductBean> temp = new ArrayList<>();
        KMapBulkCommodityProductInfo mKMapBulkCommodityProductInfo = getBulkCommodityProductInfo();
        if (null != mKMapBulkCommodityProductInfo) {
            List<KMapBulkCommodityProductInfo.KMapBulkCommodityProductItem> cmdtyItems = mKMapBulkCommodityProductInfo.getProductItemsList();
            if (!GlobalUtil.checkListEmpty(cmdtyItems)) {
                for (KMapBulkCommodityProductInfo.KMapBulkCommodityProductItem cmdty : cmdtyItems) {
                    BulkCommodityProductBean bean = new BulkCommodityProductBean();
                    bean.setName(cmdty.getName());
                    bean.setEntityID(cmdty.getEntityID());
                    bean.setType(cmdty.getType());
                    bean.setSearchType(cmdty.getSearchType());
                    bean.setPreviousDay(cmdty.getPreviousDay());
                    bean.setPreviousPrice(cmdty.getPreviousPrice());
                    bean.setLastDay(cmdty.getLastDay());
                    bean.setLastPrice(cmdty.getLastPrice());
                    bean.setPriceChangeRate(cmdty.getPriceChangeRate());
                    temp.add(bean);
                }
            }
        }
        return temp;
    }

    @Override
    public boolean getMoreEnable() {
        return true;
    }

    /**
     * Subclasses return the proto to map; returning null yields an empty cell list.
     */
    protected abstract KMapBulkCommodityProductInfo getBulkCommodityProductInfo();
}
