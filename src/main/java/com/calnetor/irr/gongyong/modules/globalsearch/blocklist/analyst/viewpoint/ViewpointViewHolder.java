/*
 * Binds a ViewpointBean into a string-list row holder so the row can be used wherever an
 * IBaseViewHold is expected, with the holder's layout view serving as its root view.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.viewpoint;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.comm.view.holder.StringListHolder;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class ViewpointViewHolder extends StringListHolder<StringBean, ViewpointBean> implements IBaseViewHold<ViewpointBean> {

    public ViewpointViewHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    public void setContent(int pos, ViewpointBean bean) {
        // A null bean changes nothing in the row, and pos is not used.
        if(bean != null) {
            setContent(bean);
        }
    }

    @Override
    public View getRootView() {
        return getLayoutView();
    }


    @Override
    public void setBottomLineVisible(int visible){
        mBottomLine.setVisibility(visible);
        // The visibility change is applied first and then reported to VdsAgent with the same
        // value.
        VdsAgent.onSetViewVisibility(mBottomLine, visible);
    }
}
