/*
 * Box view for the analyst news card. It has no header and creates each row by inflating
 * item_analyst_news into a new NewsViewHolder, with no extra setup after creation.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.news;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.IBoxViewInterfaces;

public class NewsView extends BaseClickListView<NewsBean, NewsViewHolder> implements IBoxViewInterfaces.IBoxClickListView<NewsBean> {

    public NewsView(Context context) {
        super(context);
    }

    @Override
    protected View createHeadView() {
        return null;
    }

    @Override
    protected NewsViewHolder createCellViewHold(int position, NewsBean newsBean) {
        // A new holder is inflated with no parent on every call. Neither position nor the bean
        // affects which layout is used.
        return new NewsViewHolder(mContext, View.inflate(mContext, R.layout.item_analyst_news, null));
    }

    @Override
    protected void afterCellViewHoldCreated(NewsViewHolder newsViewHolder) {

    }
}
