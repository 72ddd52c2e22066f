package com.calnetor.iia.search.main.typecast.blocklist.media.works.detail;

import android.content.Context;
import android.view.View;

import com.calnetor.iia.module_common.view.holder.string.HolderStringBean;
import com.calnetor.iia.module_common.view.holder.string.StringHolder;

/**
 * One work of the works list: its name, date and box office or ratings, in the row's tagged
 * text views; a tap goes to the list's click listener.
 */
class Holder extends StringHolder<HolderStringBean> {

    Holder(Context context, View view, IClickListener<HolderStringBean> listener) {
        super(context, view, listener);
    }
}
