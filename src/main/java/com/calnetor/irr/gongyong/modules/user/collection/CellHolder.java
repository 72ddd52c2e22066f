/*
 * Binds a collection cell: after the base holder fills in the content, the selection icon is
 * visible only while the bean is in edit mode and is GONE otherwise.
 */
package com.calnetor.irr.gongyong.modules.user.collection;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.comm.view.holder.StringListHolder;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class CellHolder extends StringListHolder<StringBean, CollectionCellBean>{
    public CellHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    public void setContent(CollectionCellBean bean) {
        super.setContent(bean);
        if(bean != null){
            if(mIconSelect != null){
                int visibility = bean.isOnEdit() ? View.VISIBLE : View.GONE;
                mIconSelect.setVisibility(visibility);
                // Reports the visibility change to the GrowingIO tracking agent.
                VdsAgent.onSetViewVisibility((View) mIconSelect, visibility);
            }
        }
    }
}
