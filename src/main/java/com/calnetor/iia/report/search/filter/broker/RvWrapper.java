/*
 * Lists broker rows for the filter page, each inflated from one row layout and bound by a
 * BrokerHolder. A tap on a row is passed on to the attached presenter.
 */
package com.calnetor.iia.report.search.filter.broker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.report.R;
import com.calnetor.iia.report.search.filter.broker.search.BrokerBean;

/** The broker filter's list of every broker (common_recyclerview of rrp_report_broker_fragment). */
public class RvWrapper extends BaseRecyclerWrapper<BrokerBean> {

    public RvWrapper(Context context, View rootView) {
        super(context, rootView, EThemeColor.LIGHT);
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int type) {
        // The view type is ignored; every row uses the same broker layout.
        return LayoutInflater.from(context).inflate(R.layout.rrp_report_item_broker_layout, parent, false);
    }

    @Override
    protected BaseHolder<BrokerBean> createItemHolder(Context context, View convertView, int type, RecyclerView.ViewHolder holder) {
        // The tap is forwarded to the presenter, which toggles the choice; without an attached
        // presenter the tap does nothing.
        return new BrokerHolder(context, convertView, clicked -> {
            if (getPresenter() != null) {
                getPresenter().onCellClicked(clicked.getBean());
            }
        });
    }
}
