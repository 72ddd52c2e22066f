package com.calnetor.iia.search.main.typecast.blocklist.stockInfo.companyinfo.detail.share;

import android.content.Context;
import android.view.View;

import com.calnetor.iia.module_common.view.holder.string.StringHolder;

/**
 * A shareholder row of the shareholders page (global_search_shareholder_item): name and shares.
 */
class ShareStringHolder extends StringHolder<ShareCellBean> {

    ShareStringHolder(Context context, View view, IClickListener<ShareCellBean> listener) {
        super(context, view, listener);
    }
}
