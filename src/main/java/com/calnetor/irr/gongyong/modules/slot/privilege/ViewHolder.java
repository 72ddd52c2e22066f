/*
 * Binds a privilege row. The base holder fills the text views, then the first text view gets the
 * cell's click listener and record tag, and the second is styled from its bean's privilege flag.
 */
package com.calnetor.irr.gongyong.modules.slot.privilege;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.holder.StringListHolder;

/** 列表Item */
class ViewHolder extends StringListHolder<PrivilegeStringBean, PrivilegeCellBean> {

    public ViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void setContent(PrivilegeCellBean item) {
        super.setContent(item);

        if (mTvContent1 != null) {
            mTvContent1.setOnClickListener(item.getCellClickLisenter());
            mTvContent1.setTag(item.data);
        }
    }

    @Override
    protected void setStringBean(TextView textView, PrivilegeStringBean item) {
        super.setStringBean(textView, item);
        // A held privilege shows unselected in H5 with no click handler. A missing one shows
        // selected in B1 and calls the bean's listener, with the record left in the tag.
        if (textView == mTvContent2 && item != null) {
            textView.setSelected(!item.isSelect());
            textView.setOnClickListener(item.isSelect() ? null : item.getClickListener());
            textView.setTag(item.getData());
            textView.setTextColor(ContextCompat.getColor(mContext, item.isSelect() ? R.color.color_H5 : R.color.color_B1));
        }
    }
}
