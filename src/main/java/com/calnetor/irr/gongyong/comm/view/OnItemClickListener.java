/*
 * Callback for an item click, giving the clicked view, the item's data and its position.
 */
package com.calnetor.irr.gongyong.comm.view;

import android.view.View;

@Deprecated
public interface OnItemClickListener<DATA> {
    void onItemClicked(View parent, DATA data, int position);
}
