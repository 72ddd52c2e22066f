/*
 * List view of CommonFourTextBean rows: BaseCListView asks it for each row's view, inflated from
 * item_common_four_text, and for a CommonFourTextViewHolder that binds that view.
 */
package com.calnetor.irr.gongyong.modules.report.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.BaseCListView;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;

public class CommonFourTextListView extends BaseCListView<CommonFourTextBean> {

    public CommonFourTextListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BaseHolder<CommonFourTextBean> createItemHolder(Context context, View convertView) {
        return new CommonFourTextViewHolder(context, convertView);
    }

    @Override
    protected View createItemView(Context context, ViewGroup root) {
        // Passing root with attachToRoot false gives the row the parent's layout params without
        // adding it, and leaves attachment to the list.
        return LayoutInflater.from(context).inflate(R.layout.item_common_four_text, root, false);
    }
}
