/*
 * Binds one list item view: the constructor looks up tv_title once, and setContent writes a
 * TitleCellBean's title into it.
 */
package com.calnetor.iia.news.custom.holders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.news.R;
import com.calnetor.iia.news.custom.IMultiBean;
import com.calnetor.iia.news.custom.beans.TitleCellBean;

/**
 * Shows a title cell's text in its tv_title.
 */
public class SimpleTextViewHolder extends BaseHolder<IMultiBean> {
    private TextView mTvTitle;

    public SimpleTextViewHolder(Context context, View view) {
        super(context, view);
        mTvTitle = view.findViewById(R.id.tv_title);
    }

    @Override
    protected void setContent(Context context, IMultiBean bean) {
        // Any other bean type, or a layout without tv_title, leaves the current text unchanged.
        if (bean instanceof TitleCellBean && mTvTitle != null) {
            mTvTitle.setText(((TitleCellBean) bean).getTitle());
        }
    }
}
