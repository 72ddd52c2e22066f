package com.calnetor.iia.search.main.typecast.blocklist.westmedical.kindsales.detail;

import android.content.Context;
import android.view.View;

import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.iia.module_common.view.holder.string.HolderStringBean;
import com.calnetor.iia.module_common.view.holder.string.StringHolder;

/**
 * A year's row of the sales detail screen: the year, the sales (万元) and the share (%).
 */
class WestHolder extends StringHolder<HolderStringBean> {

    WestHolder(Context context, View view, BaseClickHolder.IClickListener<HolderStringBean> listener) {
        super(context, view, listener);
    }
}
