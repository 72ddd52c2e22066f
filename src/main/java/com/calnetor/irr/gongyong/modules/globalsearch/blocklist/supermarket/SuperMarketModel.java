/*
 * Holds the supermarket block's state and sends its two network requests. It keeps the current
 * filter choices (indicator type, brand, portion and stat type) as strings that start empty, the
 * option map built from the filter response, and a flag for returning from the landscape page. It
 * forwards both the filter-options request and the indicator request to a
 * GlobalSearchRequestManager, passing itself and the lifecycle provider with each call. The
 * presenter reads and writes all of this state. When a search input exists, the block title uses
 * it instead of the default.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.supermarket;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.KMapSupermarketInfoProto;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;

import java.util.List;
import java.util.Map;

/**
 * 超市板块的model层
 */

public class SuperMarketModel extends BaseModel implements IBoxModelInterfaces.IBoxTitleModel,
        IContract.ISuperMarketModel {
    /**
     * Filter-options response that the presenter reads once "/whitelist/supermarket/filters"
     * completes. Its indicator-type list, brand list, portion list and stat-type list feed the
     * popup and the default selections.
     */
    private KMapSupermarketInfoProto.KMapSupermarketFilterInfo mFilterInfos;
    /**
     * Indicator list that the presenter reads once "/whitelist/supermarket/indics" completes. It
     * is used to pick the chart series.
     */
    private KMapSupermarketInfoProto.KMapSupermarketIndicInfo mIndicInfos;
    /**
     * The selections start as "" rather than null. The presenter's refreshFilterInfo can store
     * null here from a FilterBean, so callers null-check these values before building a request.
     */
    private String checkedIndic = "";
    private String checkedBrand = "";
    private String checkedStatType = ""; //统计方式
    private String checkedPortion = ""; //细分维度
    private GlobalSearchRequestManager mRequestManager;
    /**
     * Keys are "dataType", "brand", "portion" and "statType", each mapped to option names in
     * server order. The map stays null until the first filter response is handled.
     */
    private Map<String, List<String>> mFilterMap;
    /**
     * The presenter's onVisible reads this flag and clears it, so a return from landscape triggers
     * only one reload.
     */
    private boolean mComebackLand = false; //是否从横屏页面回来,横屏页面点击后需要刷新数据

    public SuperMarketModel(Context context) {
        super(context);
        mRequestManager = new GlobalSearchRequestManager();
    }

    // 有搜索关键词时使用关键词作为标题
    @Override
    public String getCellTitle() {
        // A null block item or a null input falls back to the base class title.
        if (null != getBlockItem() && getBlockItem().getInput() != null) {
            return getBlockItem().getInput();
        }
        return super.getCellTitle();
    }

    /**
     * Always false, which matches the presenter's empty onMoreClicked.
     */
    @Override
    public boolean getMoreEnable() {
        return false;
    }

    @Override
    public void requestFilterInfos(NetCallBack netCallBack, String policyId,
                                   String indictypeId, String brand, String portion, String statType) {
        // Only the filter request carries statType. The indicator request below does not carry it,
        // so the stat type is applied later, on the client side.
        mRequestManager.getSuperMarketFilterInfos(netCallBack, this, policyId, indictypeId, brand, portion, statType, getLifecycleProvider());

    }

    @Override
    public void requestIndicInfo(NetCallBack netCallBack, String policyId, String indictypeId
            , String brand, String portion) {
        mRequestManager.getSuperMarketIndicInfos(netCallBack, this, policyId, indictypeId, brand, portion, getLifecycleProvider());

    }

    @Override
    public void setFilterMap(Map<String, List<String>> mFilterMap) {
        this.mFilterMap = mFilterMap;
    }

    @Override
    public Map<String, List<String>> getFilterMap() {
        return mFilterMap;
    }

    /**
     * Package-private accessors: only classes in this package, such as the presenter, read and
     * write the selections.
     */
    KMapSupermarketInfoProto.KMapSupermarketFilterInfo getFilterInfos() {
        return mFilterInfos;
    }

    KMapSupermarketInfoProto.KMapSupermarketIndicInfo getIndicInfos() {
        return mIndicInfos;
    }

    String getCheckedIndic() {
        return checkedIndic;
    }

    void setCheckedIndic(String checkedIndic) {
        this.checkedIndic = checkedIndic;
    }

    String getCheckedBrand() {
        return checkedBrand;
    }

    void setCheckedBrand(String checkedBrand) {
        this.checkedBrand = checkedBrand;
    }

    String getCheckedStatType() {
        return checkedStatType;
    }

    void setCheckedStatType(String checkedStatType) {
        this.checkedStatType = checkedStatType;
    }

    String getCheckedPortion() {
        return checkedPortion;
    }

    void setCheckedPortion(String checkedPortion) {
        this.checkedPortion = checkedPortion;
    }

    public void setComebackLand(boolean comebackLand) {
        this.mComebackLand = comebackLand;
    }

    public boolean isComebackLand() {
        return mComebackLand;
    }

    /**
     * Carries one choice made in the popup into the presenter's refreshFilterInfo. Any field may
     * be null. The presenter sends "" for a null field but stores the raw value in the model.
     */
    static class FilterBean {
        private String indicType; //指标类型
        private String brand; //品牌
        private String portion; //细分维度
        private String statType; //统计方式

        public String getIndicType() {
            return indicType;
        }

        public void setIndicType(String indicType) {
            this.indicType = indicType;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        String getPortion() {
            return portion;
        }

        void setPortion(String portion) {
            this.portion = portion;
        }

        public String getStatType() {
            return statType;
        }

        public void setStatType(String statType) {
            this.statType = statType;
        }
    }
}
