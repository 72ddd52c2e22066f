/*
 * Supplies the header view and the per-cell holders that the base click list view uses to render
 * car model rows.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.car;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;

public class MainCarModelView extends BaseClickListView<MainCarModelBean, MainCarModelHolder> {

    public MainCarModelView(Context context) {
        super(context);
    }

    @Override
    protected View createHeadView() {
        return View.inflate(mContext, R.layout.item_main_car_model_header, null);
    }

    @Override
    protected MainCarModelHolder createCellViewHold(int i, MainCarModelBean dataBean) {
        // A new holder is made for each cell; the index and bean go unused here because content is
        // applied later through setContent.
        return new MainCarModelHolder(mContext);
    }

    @Override
    protected void afterCellViewHoldCreated(MainCarModelHolder mainCarModelHolder) {

    }
}
