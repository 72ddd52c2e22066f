/*
 * Fills a viewpoint row from a CellBean. The constructor finds the four TextViews once, each bind
 * reuses them, and the click listener is handed to BaseClickHolder.
 */
package com.calnetor.iia.search.main.typecast.blocklist.bigv.viewpoint;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.iia.search.R;

/**
 * A selected viewpoint row (global_search_item_analyst_viewpoint): title, viewpoints (hidden when
 * there are none), time and source.
 */
public class BigvViewPointHolder extends BaseClickHolder<CellBean> {

    private final TextView mTvTitle;
    private final TextView mTvContent;
    private final TextView mTvTime;
    private final TextView mTvSource;

    public BigvViewPointHolder(Context context, View view, IClickListener<CellBean> listener) {
        super(context, view, listener);
        // findViewById returns null for an id the layout lacks, and setText in setContent would
        // then fail.
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvContent = view.findViewById(R.id.tv_content);
        mTvTime = view.findViewById(R.id.tv_time);
        mTvSource = view.findViewById(R.id.tv_source);
    }

    @Override
    protected void setContent(Context context, CellBean bean) {
        // A null bean leaves the row's earlier texts in place.
        if (bean == null) {
            return;
        }
        mTvTitle.setText(bean.getTitle());
        mTvContent.setText(bean.getStatements());
        // Empty or null statements hide the content view, so a row without viewpoints takes no
        // space. Setting VISIBLE explicitly undoes an earlier GONE on this holder.
        mTvContent.setVisibility(TextUtils.isEmpty(bean.getStatements()) ? View.GONE : View.VISIBLE);
        mTvTime.setText(bean.getTime());
        mTvSource.setText(bean.getSource());
    }
}
