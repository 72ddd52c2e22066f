package com.calnetor.iia.search.main.typecast.blocklist.aviation.simple;

import android.content.Context;
import android.view.View;

import com.calnetor.iia.module_common.view.holder.string.StringHolder;

/**
 * A row of the on-time rate box: its four texts go to the row's tagged text views.
 */
class Holder extends StringHolder<CellBean> {

    Holder(Context context, View view) {
        super(context, view, null);
    }
}
