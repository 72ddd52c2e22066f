/*
 * Converts a stored real-time stock snapshot into a CompanyMarketInfoBean for a market info card.
 * getBoxBean returns null until setStockInfo supplies a snapshot. Otherwise it builds a new bean
 * on each call, copying each price field only when the snapshot has it, so missing values keep the
 * bean's defaults.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company;

import android.content.Context;

import com.calnetor.irr.gongyong.comm.beans.response.StockSnapshotInfoBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;

public class CompanyMarketInfoModel extends BaseModel implements IBoxModelInterfaces.IBoxBeanModel<CompanyMarketInfoBean> {

    private StockSnapshotInfoBean.TickRTSnapshotList.TickRTSnapshot mStockInfo;

    public CompanyMarketInfoModel(Context context) {
        super(context);
    }

    public StockSnapshotInfoBean.TickRTSnapshotList.TickRTSnapshot getStockInfo() {
        return mStockInfo;
    }

    public void setStockInfo(StockSnapshotInfoBean.TickRTSnapshotList.TickRTSnapshot stockInfo) {
        mStockInfo = stockInfo;
    }

    @Override
    public CompanyMarketInfoBean getBoxBean() {

        if (mStockInfo != null) {
            CompanyMarketInfoBean longTypeCastBean = new CompanyMarketInfoBean();
            longTypeCastBean.setStockName(mStockInfo.getShortNM());
            longTypeCastBean.setStockTicker(mStockInfo.getTicker());
            StockSnapshotInfoBean.TickRTSnapshotList.TickRTSnapshot stockInfo = mStockInfo;
            Double price = stockInfo.getLastPrice();
            Integer suspension = stockInfo.getSuspension();
            Double preClosePrice = stockInfo.getPrevClosePrice();
            // Both price and suspension are needed to pick a price; if either is null, neither is
            // set. A positive last price on a stock with suspension other than 1 is used;
            // otherwise the previous close is used. Example: last price 0, suspension 0 and
            // previous close 10.5 give 10.5, and last price 12 with suspension 1 also falls back
            // to the previous close.
            if (null != price && null != suspension) {
                if (price > 0 && suspension != 1) {
                    longTypeCastBean.setStockPrice(price);
                } else if (null != preClosePrice) {
                    longTypeCastBean.setStockPrice(preClosePrice);
                }
                longTypeCastBean.setSuspension(suspension);
            }
            Double open = stockInfo.getOpenPrice();
            if (open != null) {
                longTypeCastBean.setTodayOpen(open);
            }
            // The previous close is copied here as well, whether or not it served as the price
            // above.
            if (preClosePrice != null) {
                longTypeCastBean.setPreClose(preClosePrice);
            }
            Double high = stockInfo.getHighPrice();
            if (high != null) {
                longTypeCastBean.setHighestPrice(high);
            }
            Double low = stockInfo.getLowPrice();
            if (low != null) {
                longTypeCastBean.setLowestPrice(low);
            }
            Double change = stockInfo.getChange();
            if (change != null) {
                longTypeCastBean.setChange(change);
            }
            Double changePac = stockInfo.getChangePct();
            if (changePac != null) {
                longTypeCastBean.setChangePac(changePac);
            }
            return longTypeCastBean;
        }

        return null;
    }
}
