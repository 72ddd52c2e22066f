/*
 * Holds one row of the finance report list. The item type selects how the row is drawn, and the
 * title and content are its display text. Rows made with the five-argument constructor also carry
 * a data type and the stock. The main composition row gets its two year lists through the setters
 * after it is built.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.finance.reports;

import com.calnetor.iia.stockmarket.common.bean.response.FinanceMainOperBean.MainOperIncomeListBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

import java.util.List;

/**
 * description 数据包装类
 */
class CellBean {
    /**
     * Takes one of the ITEM_ values set in Presenter, from 0 for a header to 4 for the composition
     * pager.
     */
    private int mItemType;
    private String mTitle;
    private String mContent;

    private StockBean mStockBean;
    /**
     * Presenter sets 0, 1 or 2 for the IS, BS and CF summaries. It stays 0 for rows built with the
     * three-argument constructor.
     */
    private int mDataType;
    /**
     * Holds only the years that have segments, with each segment list cut to at most seven
     * entries.
     */
    private List<MainOperIncomeListBean.MainOperListBean> mDataList;
    /**
     * Holds the list as received, including the skipped years. It shares year objects with
     * mDataList, so their trimmed segment lists appear here too.
     */
    private List<MainOperIncomeListBean.MainOperListBean> mOriginalList;

    CellBean(int itemType, String title, String content) {
        mItemType = itemType;
        mTitle = title;
        mContent = content;
    }

    CellBean(int itemType, String title, String content, int dataType, StockBean stockBean) {
        mItemType = itemType;
        mTitle = title;
        mContent = content;

        mDataType = dataType;
        mStockBean = stockBean;
    }

    public int getItemType() {
        return mItemType;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getContent() {
        return mContent;
    }

    public int getDataType() {
        return mDataType;
    }

    public StockBean getStockBean() {
        return mStockBean;
    }

    public List<MainOperIncomeListBean.MainOperListBean> getDataList() {
        return mDataList;
    }

    public void setDataList(List<MainOperIncomeListBean.MainOperListBean> dataList) {
        mDataList = dataList;
    }

    public List<MainOperIncomeListBean.MainOperListBean> getOriginalList() {
        return mOriginalList;
    }

    public void setOriginalList(List<MainOperIncomeListBean.MainOperListBean> originalList) {
        mOriginalList = originalList;
    }
}
