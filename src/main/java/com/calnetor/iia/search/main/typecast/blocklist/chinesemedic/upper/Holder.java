package com.calnetor.iia.search.main.typecast.blocklist.chinesemedic.upper;

import android.content.Context;
import android.view.View;

import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.iia.module_common.view.holder.string.StringHolder;

/**
 * A row of upstream medicinal materials: name, latest price with its unit, change.
 */
class Holder extends StringHolder<CellBean> {

    Holder(Context context, View view, BaseClickHolder.IClickListener<CellBean> listener) {
        super(context, view, listener);
    }
}
