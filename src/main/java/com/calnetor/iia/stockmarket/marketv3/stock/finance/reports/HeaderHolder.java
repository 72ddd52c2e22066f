/*
 * Binds a header row by showing the cell's title in one text view. A null cell leaves the view as
 * it was.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.finance.reports;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.stockmarket.R;

public class HeaderHolder extends BaseHolder<CellBean> {
    TextView mTvHeader;
    public HeaderHolder(Context context, View itemView) {
        super(context, itemView);
        mTvHeader = itemView.findViewById(R.id.tv_header);
    }

    @Override
    protected void setContent(Context context, CellBean bean) {
        if (bean == null) {
            return;
        }
        // Presenter's header titles are the section names, such as 财务数据 and 主营构成.
        mTvHeader.setText(bean.getTitle());
    }
}
