/*
 * Holds one search-result row's two text views, found once when the row is created, and fills them
 * from a StockBean each time the row is bound.
 */
package com.calnetor.irr.gongyong.modules.smartreport.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

public class SearchResultViewHolder extends BaseHolder<StockBean> {
    TextView mTvTickerName;
    TextView mTvTickerCode;

    SearchResultViewHolder(Context context, View convertView) {
        super(context, convertView);
        mTvTickerName = convertView.findViewById(R.id.tv_tickerName);
        mTvTickerCode = convertView.findViewById(R.id.tv_tickerCode);
    }

    @Override
    protected void setContent(Context context, StockBean data) {
        // Fills both views from the stock; data must be non-null, since its getters are called
        // directly.
        mTvTickerCode.setText(data.getCode());
        mTvTickerName.setText(data.getName());
    }
}
