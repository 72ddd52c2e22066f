/*
 * Supplies the list view for the simple aviation block: a header row from its own layout plus one
 * four-string cell holder per row, all inflated with the view's context.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.simple;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.MultiStringCellBean;
import com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder.FourStringCellViewHolder;

public class AviationSimpleView extends BaseClickListView<MultiStringCellBean, FourStringCellViewHolder> {
    public AviationSimpleView(Context context) {
        super(context);
    }

    @Override
    protected View createHeadView() {
        // Inflating with a null parent means the header root's layout attributes are not applied
        // here.
        return View.inflate(mContext, R.layout.item_aviation_simple_search_header,null);
    }

    @Override
    protected FourStringCellViewHolder createCellViewHold(int position, MultiStringCellBean multiStringCellBean) {
        // Position and bean are ignored; every row gets a new holder built from the same layout.
        return new FourStringCellViewHolder(mContext,R.layout.item_aviation_simple_search);
    }

    @Override
    protected void afterCellViewHoldCreated(FourStringCellViewHolder viewHolder) {

    }
}
