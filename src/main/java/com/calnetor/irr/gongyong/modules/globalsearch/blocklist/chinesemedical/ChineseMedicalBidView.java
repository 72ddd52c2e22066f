package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;

/**
 * 中药 投标信息 (包括头部)
 */
public class ChineseMedicalBidView  extends BaseClickListView<ChineseMedicalBidBean, ChineseMedicalBidViewHolder> {

    @Override
    protected ChineseMedicalBidViewHolder createCellViewHold(int position,  ChineseMedicalBidBean bean) {
        return new ChineseMedicalBidViewHolder(mContext);
    }

    @Override
    protected void afterCellViewHoldCreated( ChineseMedicalBidViewHolder viewHolder) {

    }

    /**
     * Box view showing a fixed title header above the bid cells.
     */
    public ChineseMedicalBidView(Context context) {
        super(context);
    }

    @Override
    protected View createHeadView() {
        return View.inflate(mContext, R.layout.item_medicinal_info_title, null);
    }
}
