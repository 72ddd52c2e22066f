/*
 * Builds the block's list: a header from the same title layout the full-list activity uses, and
 * one UpperMedicinalViewHolder per row that inflates its own layout.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.uppermedicinal;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;

public class UpperMedicinalView extends BaseClickListView<UpperMedicinalBean, UpperMedicinalViewHolder> {
   public UpperMedicinalView(Context context){
       super(context);
   }

    @Override
    protected UpperMedicinalViewHolder createCellViewHold(int position, UpperMedicinalBean bean) {
        // Uses the context-only constructor, so each holder inflates item_upper_medicine itself.
        return new UpperMedicinalViewHolder(mContext);
    }

    @Override
    protected void afterCellViewHoldCreated(UpperMedicinalViewHolder viewHolder) {

    }

    @Override
    protected View createHeadView() {
        return View.inflate(mContext, R.layout.item_upper_medicine_title,null);
    }
}
