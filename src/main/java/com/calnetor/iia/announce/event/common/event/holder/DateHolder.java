/*
 * Binds a date title row by casting the cell's data to String, replacing each hyphen with a slash
 * and showing the result in tv_title.
 */
package com.calnetor.iia.announce.event.common.event.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.common.event.bean.CellBean;

/**
 * 添加日期title
 */

public class DateHolder extends BaseHolder<CellBean> {

    TextView mTvTitle;

    public DateHolder(Context context, View itemView) {
        super(context, itemView);
        mTvTitle = itemView.findViewById(R.id.tv_title);
    }

    @Override
    protected void setContent(Context context, CellBean cellBean) {
        // 得到yyyy/MM/dd格式的数据
        String title = ((String) cellBean.getData()).replaceAll("-", "/");
        // The data must be a non-null String: any other type throws ClassCastException and null
        // throws NullPointerException. replaceAll takes a regex, but a lone hyphen matches
        // literally.
        mTvTitle.setText(title);
    }
}
