/*
 * List view for stock search results. The base list asks it for each row's layout and holder, and
 * each row is bound through SearchResultViewHolder.
 */
package com.calnetor.irr.gongyong.modules.smartreport.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.BaseCListView;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

public class SearchResultListView extends BaseCListView<StockBean> {
    public SearchResultListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BaseHolder<StockBean> createItemHolder(Context context, View convertView) {
        // The holder keeps the row's two text views, found once per row view.
        return new SearchResultViewHolder(context, convertView);
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving attachment to the list.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_stock, parent, false);
    }
}
