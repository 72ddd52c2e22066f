/*
 * Supplies the two row kinds BaseHeaderHolder needs for the car model table: a header with a fixed
 * layout, and an ItemHolder for each MainCarModelBean. Each call to either factory method inflates
 * a new view from mContext.
 */
package com.calnetor.iia.search.main.typecast.blocklist.car;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.main.typecast.common.holder.base.BaseHeaderHolder;
import com.calnetor.iia.search.main.typecast.common.model.HeaderCellBean;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.car.MainCarModelBean;

/**
 * The car model box's table: the fixed column titles (model, sales, guided price), then one
 * {@link ItemHolder} row per model.
 */
class Holder extends BaseHeaderHolder<MainCarModelBean> {

    Holder(Context context, View layoutView) {
        super(context, layoutView);
    }

    @Override
    protected BaseHolder<HeaderCellBean.HeaderBean> createHeaderHolder() {
        return new BaseHolder<HeaderCellBean.HeaderBean>(mContext,
                LayoutInflater.from(mContext).inflate(R.layout.global_search_item_main_car_model_header, null)) {
            @Override
            protected void setContent(Context context, HeaderCellBean.HeaderBean bean) {
                // the titles are the layout's own
            }
        };
    }

    @Override
    protected BaseHolder<MainCarModelBean> createItemHolder() {
        // The item row uses the same null-parent inflation, and each call returns a new holder
        // with a new row view.
        return new ItemHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.global_search_item_main_car_model, null));
    }
}
