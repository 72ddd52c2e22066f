/*
 * Row holder for the product list. It keeps the string holder's content setup, then colours the
 * first text field and makes tapping it open the search screen for the row's drug name. Tap events
 * are also reported to the VdsAgent SDK.
 */
package com.calnetor.iia.search.main.typecast.blocklist.westmedical.product;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.iia.module_common.view.holder.string.StringHolder;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.main.SearchMainActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;

class Holder extends StringHolder<CellBean> implements View.OnClickListener {

    Holder(Context context, View root, BaseClickHolder.IClickListener<CellBean> clickListener) {
        super(context, root, clickListener);
    }

    @Override
    protected void setContent(Context context, CellBean item) {
        super.setContent(context, item);
        first.setTextColor(ContextCompat.getColor(mContext, R.color.color_B1));
        // The listener reads the drug name from getBean() at tap time, so a recycled holder
        // searches for its current row.
        first.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            SearchMainActivity.navigation(getBean().getItem().getDrugName(),null);
        });
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }
}
