/*
 * Shows one latest-idea cell through the inherited string-list binding and exposes its root view
 * and bottom divider to the list.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.latestideas;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.comm.view.holder.StringListHolder;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class LatestIdeasViewHolder extends StringListHolder<StringBean, LatestIdeasBean> implements IBaseViewHold<LatestIdeasBean> {

    public LatestIdeasViewHolder(Context context, View rootView) {
        super(context, rootView);
    }

    @Override
    public void setContent(int pos, LatestIdeasBean model) {
        // A null model leaves whatever the holder was showing in place.
        if (model != null) {
            setContent(model);
        }
    }

    @Override
    public View getRootView() {
        return super.getLayoutView();
    }

    @Override
    public void setBottomLineVisible(int visible) {
        mBottomLine.setVisibility(visible);
        // Also reports the visibility change to the GrowingIO VdsAgent.
        VdsAgent.onSetViewVisibility(mBottomLine, visible);
    }
}
