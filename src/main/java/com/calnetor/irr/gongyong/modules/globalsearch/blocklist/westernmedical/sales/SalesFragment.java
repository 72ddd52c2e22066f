/*
 * Supplies the shared list screen for the sales presenters: a three-title layout, a row view with
 * three text cells and an arrow, and load-more switched on once the activity is created. It is
 * abstract, so a concrete subclass supplies whatever else its ISalesView needs.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.sales;

import android.os.Bundle;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.fragment.BaseStringBeanListFragment;
import com.calnetor.irr.gongyong.comm.view.holder.StringListHolder;

abstract class SalesFragment extends BaseStringBeanListFragment<SalesCellBean, StringListHolder> implements IContract.ISalesView {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setMoreEnable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_three_title_list;
    }

    @Override
    protected View createHolderView() {
        return View.inflate(mContext, R.layout.item_three_str_arrow, null);
    }
}
