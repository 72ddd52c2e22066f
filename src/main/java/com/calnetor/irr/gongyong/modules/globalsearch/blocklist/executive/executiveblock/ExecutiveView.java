/*
 * Renders the executive block as a clickable list with a header row, making one
 * ThreeStringCellViewHolder per bean from the item_four_str_arrow layout; all other list behaviour
 * comes from BaseClickListView.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.executiveblock;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.newbean.StringTagClickBeans;
import com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder.ThreeStringCellViewHolder;

public class ExecutiveView extends BaseClickListView<StringTagClickBeans, ThreeStringCellViewHolder> implements ExecutivePresenter.IView {

    public ExecutiveView(Context context) {
        super(context);
    }

    @Override
    protected ThreeStringCellViewHolder createCellViewHold(int index, StringTagClickBeans bean) {
        // Inflates a new view for each cell with no parent. The index and bean do not affect which
        // layout is chosen.
        View view = View.inflate(mContext, R.layout.item_four_str_arrow, null);
        return new ThreeStringCellViewHolder(mContext, view);
    }

    @Override
    protected View createHeadView() {
        // Inflates the header from its own layout.
        return View.inflate(mContext, R.layout.item_four_string_header, null);
    }

    /**
     * Holders need no extra setup after they are created.
     */
    @Override
    protected void afterCellViewHoldCreated(ThreeStringCellViewHolder viewHold) {

    }

}
