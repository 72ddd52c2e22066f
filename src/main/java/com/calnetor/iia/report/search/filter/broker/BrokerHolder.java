package com.calnetor.iia.report.search.filter.broker;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.iia.report.R;
import com.calnetor.iia.report.search.filter.broker.search.BrokerBean;

/** A broker row of the broker filter: its name, checked when chosen; a tap goes to the listener. */
public class BrokerHolder extends BaseClickHolder<BrokerBean> {

    public BrokerHolder(Context context, View itemView, IClickListener<BrokerBean> listener) {
        super(context, itemView, listener);
    }

    @Override
    protected void setContent(Context context, BrokerBean bean) {
        CheckedTextView tvBroker = getLayoutView().findViewById(R.id.tv_broker);
        if (tvBroker != null && bean != null) {
            tvBroker.setText(bean.getName());
            tvBroker.setChecked(bean.isSelected());
        }
    }
}
