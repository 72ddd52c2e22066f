/*
 * Binds one related-data row: the item content goes through a highlight-styling helper into the
 * first text view, and the ready-made value string goes unchanged into the second.
 */
package com.calnetor.iia.search.main.typecast.blocklist.none.data;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.module_common.utils.EmSpannableString;

/**
 * description: 相关数据列表项的 Holder
 */

class Holder extends BaseHolder<DataItemBean> {

    @BindView(R2.id.tv_value_1)
    TextView mTvValue01;

    @BindView(R2.id.tv_value_2)
    TextView mTvValue02;

    private EmSpannableString mIRASpannableString;

    Holder(Context context, View view) {
        super(context, view);
        ButterKnife.bind(this, view);
        // One styling helper is built per holder, set up with the search-result styles and
        // color_R1. It is reused for every item this holder binds.
        mIRASpannableString = new EmSpannableString(EmSpannableString.IRASpannableConfigs
                .searchResultSpannableStyles(context,
                R.color.color_R1));
    }

    @Override
    protected void setContent(Context context, DataItemBean data) {
        mTvValue01.setText(mIRASpannableString.getSpannableText(data.getContent()));
        mTvValue02.setText(data.getValue());
    }


}
