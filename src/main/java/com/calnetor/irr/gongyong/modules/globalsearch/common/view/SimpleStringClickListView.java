/*
 * Fills BaseClickListView with plain highlighted-string cells: there is no header view, and a new
 * SimpleStringHighLightViewHold is created for each cell.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.view;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.StringClickBean;
import com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder.SimpleStringHighLightViewHold;

public class SimpleStringClickListView extends BaseClickListView<StringClickBean, SimpleStringHighLightViewHold>{
    public SimpleStringClickListView(Context context) {
        super(context);
    }

    @Override
    protected View createHeadView() {
        // No header view is supplied for this list.
        return null;
    }

    @Override
    protected SimpleStringHighLightViewHold createCellViewHold(int position, StringClickBean stringClickBean) {
        // Position and bean are ignored; each call builds a new holder from the base class's
        // mContext.
        return new SimpleStringHighLightViewHold(mContext);
    }

    @Override
    protected void afterCellViewHoldCreated(SimpleStringHighLightViewHold viewHold) {

    }
}
