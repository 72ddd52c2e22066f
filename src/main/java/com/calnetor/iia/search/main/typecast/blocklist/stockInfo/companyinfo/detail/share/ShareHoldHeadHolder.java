package com.calnetor.iia.search.main.typecast.blocklist.stockInfo.companyinfo.detail.share;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.search.R;

/**
 * A section head of the shareholders page (global_search_shareholder_header): the section's name
 * over its column heads.
 */
class ShareHoldHeadHolder extends BaseHolder<ShareCellBean> {

    private final TextView mTvHead;

    ShareHoldHeadHolder(Context context, View view) {
        super(context, view);
        mTvHead = view.findViewById(R.id.tv_title);
    }

    @Override
    protected void setContent(Context context, ShareCellBean bean) {
        if (bean != null) {
            mTvHead.setText(bean.getHeadStr());
        }
    }
}
