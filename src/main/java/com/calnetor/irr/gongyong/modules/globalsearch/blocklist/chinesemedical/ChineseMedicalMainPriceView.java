/*
 * Supplies the view for the raw-material price box in the list of search results, with one
 * ChineseMedicalMainPriceViewHolder for each bean and no header row. Each holder loads and draws
 * its own chart, so this class only creates the holders.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;

/**
 * 中药大宗原材料价格box对外暴露的view
 */
public class ChineseMedicalMainPriceView extends BaseClickListView<ChineseMedicalMainPriceBean, ChineseMedicalMainPriceViewHolder> {


    public ChineseMedicalMainPriceView(Context context) {
        super(context);
    }

    @Override
    protected View createHeadView() {
        // Returning null means the box is drawn without a header row.
        return null;
    }

    @Override
    protected ChineseMedicalMainPriceViewHolder createCellViewHold(int i, ChineseMedicalMainPriceBean bean) {
        // The index and bean are not used here, because the holder reads its bean later in
        // setContent.
        return new ChineseMedicalMainPriceViewHolder(mContext);
    }

    @Override
    protected void afterCellViewHoldCreated(ChineseMedicalMainPriceViewHolder bean) {

    }
}
