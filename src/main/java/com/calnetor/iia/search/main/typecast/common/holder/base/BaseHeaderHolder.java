/*
 * Renders a HeaderCellBean by appending views to the ll_container LinearLayoutListView. One header
 * view is built from the header bean, then one view is built for each cell. Subclasses supply both
 * kinds of holders. The divider line is hidden on the last cell only.
 */
package com.calnetor.iia.search.main.typecast.common.holder.base;

import android.content.Context;
import android.view.View;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.typecast.common.model.HeaderCellBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public abstract class BaseHeaderHolder<CELLBEAN> extends BaseHolder<HeaderCellBean<CELLBEAN>> {


    private LinearLayoutListView mLayoutContainer;


    public BaseHeaderHolder(Context context, View layoutView) {
        super(context, layoutView);
        // A null layout view leaves the container null, so setContent then does nothing.
        if(null != layoutView) {
            mLayoutContainer = layoutView.findViewById(R.id.ll_container);
        }
    }

    protected abstract BaseHolder<HeaderCellBean.HeaderBean> createHeaderHolder();
    protected abstract BaseHolder<CELLBEAN> createItemHolder();


    @Override
    protected void setContent(Context context, HeaderCellBean<CELLBEAN> headerCellBean) {
        // Views are added on each call and none are removed here, so every call appends a header
        // and rows to whatever the container already holds.
        if (headerCellBean != null && mLayoutContainer != null) {

            List<CELLBEAN> list = headerCellBean.getCellList();
            // With a null or empty cell list, nothing is added, not even the header.
            if (list != null && !list.isEmpty()) {

                HeaderCellBean.HeaderBean headerBean = headerCellBean.getHeaderBean();
                // A new holder is created for each call and for each cell, so holders are never
                // reused across rows.
                BaseHolder<HeaderCellBean.HeaderBean> headerHolder = createHeaderHolder();
                headerHolder.setBean(headerBean);
                mLayoutContainer.addView(headerHolder.getLayoutView());

                for (int i = 0; i < list.size(); i++) {
                    CELLBEAN cellBean = list.get(i);
                    BaseHolder<CELLBEAN> holder = createItemHolder();
                    holder.setBean(cellBean);
                    mLayoutContainer.addView(holder.getLayoutView());

                    View lineView = holder.getLayoutView().findViewById(R.id.v_line);
                    if(null != lineView) {
                        // Example: with 3 cells, cells 0 and 1 show their v_line and cell 2 has it
                        // set to GONE. Cell layouts without a v_line view are skipped.
                        int visibility = (i == list.size() - 1) ? View.GONE : View.VISIBLE;
                        lineView.setVisibility(visibility);
                        VdsAgent.onSetViewVisibility(lineView, visibility);
                    }
                }
            }
        }
    }

}
