/*
 * Supplies the medicine box view in search results, with the same title row layout as
 * ChineseMedicineActivity and one ChineseMedicineViewHolder for each row.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;

/**
 *
 * 中药
 *
 */
public class ChineseMedicineView extends BaseClickListView<ChineseMedicineBean, ChineseMedicineViewHolder> {

    /**
     * Holds only the most recently created holder, and each new row replaces it.
     */
    private ChineseMedicineViewHolder mViewHolder;

    public ChineseMedicineView(Context context) {
        super(context);
    }

    @Override
    protected View createHeadView() {
        return View.inflate(mContext, R.layout.item_chinese_medicine_title, null);
    }

    @Override
    protected ChineseMedicineViewHolder createCellViewHold(int i, ChineseMedicineBean bean) {
        // A new holder is made for every row, and the index and bean are not used.
        mViewHolder = new ChineseMedicineViewHolder(mContext);
        return mViewHolder;
    }

    @Override
    protected void afterCellViewHoldCreated(ChineseMedicineViewHolder chineseMedicineViewHolder) {

    }
}
