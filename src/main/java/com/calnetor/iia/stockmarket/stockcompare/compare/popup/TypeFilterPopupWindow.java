/*
 * Fills the filter popup with the period options that StockComparingManager keeps under list 1. It
 * ticks the option whose key equals the saved type selection, and it declares single selection.
 * The popup uses the shared filter layout and reports type 1 to its base class.
 */
package com.calnetor.iia.stockmarket.stockcompare.compare.popup;

import android.content.Context;

import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.stockcompare.common.StockComparingManager;
import com.calnetor.iia.stockmarket.stockcompare.common.bean.KeyValueBean;

import java.util.List;

/**
 * Single-choice popup of the report period (时间) filter; a tap saves the choice and closes it.
 */
public class TypeFilterPopupWindow extends BaseFilterPopupWindow {

    public TypeFilterPopupWindow(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.stockmarket_popup_comparing_filter;
    }

    @Override
    protected int getPopupType() {
        // The same number as the list fetched in setList.
        return 1;
    }

    @Override
    protected void setList() {
        // If no key matches the saved selection, no row starts ticked.
        List<KeyValueBean> data = StockComparingManager.INSTANCE.getFilterList(1);
        String selection = StockComparingManager.INSTANCE.getTypeSelection();
        for (KeyValueBean bean : data) {
            bean.setSelected(bean.getKey().equals(selection));
        }
        getFilterList().setList(data);
    }

    @Override
    protected boolean setMultipleSelection() {
        return false;
    }
}
