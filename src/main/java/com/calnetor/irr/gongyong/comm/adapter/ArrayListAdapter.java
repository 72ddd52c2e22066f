package com.calnetor.irr.gongyong.comm.adapter;

import android.content.Context;

/**
 * The gongyong modules' name for the list adapter with a view holder per row. It is the same
 * adapter as module_common's (same members, same getConvertView / holderChildView / getView
 * contract), so it takes everything from there.
 *
 * @param <T> the row's bean
 * @param <M> the row's view holder
 */
public abstract class ArrayListAdapter<T, M> extends com.calnetor.iia.module_common.view.draglistview.ArrayListAdapter<T, M> {

    public ArrayListAdapter(Context context) {
        super(context);
    }
}
