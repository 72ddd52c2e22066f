/*
 * Lists broker search results, each row a BrokerHolder inflated from one layout. A tap on a row is
 * handed straight to the listener given at construction. The chosen-broker list is kept by
 * reference so the caller can read it back through getSelectBrokers.
 */
package com.calnetor.iia.report.search.filter.broker.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.report.R;
import com.calnetor.iia.report.search.filter.broker.BrokerHolder;

import java.util.List;

/**
 * The brokers whose name holds the typed text (the broker filter's search); a tap goes to the
 * listener, brokers already chosen are checked.
 */
public class SearchRvWrapper extends BaseRecyclerWrapper<BrokerBean> {

    private final BaseClickHolder.IClickListener<Object> mListener;

    /**
     * This is the same list object the caller passed in, and nothing here copies it, so a change
     * made through either reference is seen by both.
     */
    private final List<String> mSelectBrokers;

    public SearchRvWrapper(Context context, View rootView, BaseClickHolder.IClickListener<Object> listener, List<String> selectBrokers) {
        super(context, rootView, EThemeColor.LIGHT);
        mListener = listener;
        mSelectBrokers = selectBrokers;
    }

    public List<String> getSelectBrokers() {
        return mSelectBrokers;
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int type) {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        return LayoutInflater.from(context).inflate(R.layout.rrp_report_item_broker_layout, parent, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected BaseHolder<BrokerBean> createItemHolder(Context context, View convertView, int type, RecyclerView.ViewHolder holder) {
        // The raw BaseHolder cast is why the unchecked warning is suppressed. Every row gets the
        // same holder whatever its type.
        return new BrokerHolder(context, convertView, clicked -> mListener.onHolderClicked((BaseHolder) clicked));
    }
}
