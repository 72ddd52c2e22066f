/*
 * Binds a NewsBean to an item_analyst_news row through StringListHolder, and gives the box view
 * the row root and its bottom divider.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.news;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.comm.view.holder.StringListHolder;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;

public class NewsViewHolder extends StringListHolder<StringBean, NewsBean> implements IBaseViewHold<NewsBean> {


    public NewsViewHolder(Context context, View root) {
        super(context, root);
    }

    @Override
    public void setContent(int position, NewsBean data) {
        // Null rows are skipped, so the row keeps its previous content. Position is not used when
        // binding.
        if (data != null) {
            setContent(data);
        }
    }

    @Override
    public View getRootView() {
        return getLayoutView();
    }

    @Override
    public void setBottomLineVisible(int visible) {
        // visible is an Android View visibility constant such as View.VISIBLE or View.GONE,
        // applied to the row's bottom divider.
        mBottomLine.setVisibility(visible);
    }
}
