/*
 * Adapts the inherited StringTagsListHolder rendering to the IBaseViewHold interface used by the
 * other holders. setContent with a position hands a non-null StringTagClickBeans to the inherited
 * single-argument setContent, which accepts it because that class is a CellBean of StringTagsBean;
 * a null bean is ignored. The root view is the inherited layout view.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.holder.StringTagsListHolder;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringTagsBean;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.newbean.StringTagClickBeans;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class ThreeStringCellViewHolder extends StringTagsListHolder<StringTagsBean, CellBean<StringTagsBean>> implements IBaseViewHold<StringTagClickBeans>{

    View mBottomLine;

    public ThreeStringCellViewHolder(Context context, View view) {
        super(context, view);
        mBottomLine = getLayoutView().findViewById(R.id.view_line_bottom);
    }

    @Override
    public void setContent(int position, StringTagClickBeans threeStringBeans) {
        if (threeStringBeans != null) {
            setContent(threeStringBeans);
        }
    }

    @Override
    public View getRootView() {
        return getLayoutView();
    }

    @Override
    public void setBottomLineVisible(int visible) {
        // mBottomLine is looked up once in the constructor from view_line_bottom; each visibility
        // change is also reported to VdsAgent.
        mBottomLine.setVisibility(visible);
        VdsAgent.onSetViewVisibility(mBottomLine, visible);
    }

}
