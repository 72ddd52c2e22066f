/*
 * Same flow as TriggerHolder but with the _v2 stock label layout: a list of ListBean in the
 * CellBean becomes a grid of tappable labels, two per row. The grid is cleared first. Then, for
 * each entry, a label showing e.g. Foo(000001) is inflated, padded and appended. Its click handler
 * reports to VdsAgent and opens /stock/detail with the ticker via ARouter.
 */
package com.calnetor.iia.announce.event.common.event.holder.paper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.common.event.bean.CellBean;
import com.calnetor.irr.rrp_api.announce.bean.event.ListBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class TriggerV2Holder extends BaseHolder<CellBean> {
    private static final int COLUMN_SIZE = 2;
    private GridLayout mContainer;

    public TriggerV2Holder(Context context, View itemView) {
        super(context, itemView);
        mContainer = itemView.findViewById(R.id.gl_container);
        mContainer.setColumnCount(COLUMN_SIZE);
    }

    @Override
    protected void setContent(Context context, CellBean cellBean) {
        // Prevents labels from a previous bind from staying in the grid.
        mContainer.removeAllViews();

        List<ListBean> dataList = (List<ListBean>) cellBean.getData();
        // An empty list skips the loop and leaves the grid empty.
        if (!CollectionUtils.isEmpty(dataList)) {
            for (int i = 0; i < dataList.size(); i++) {
                ListBean bean = dataList.get(i);
                TextView textView = (TextView) View.inflate(context, R.layout.announce_event_view_stock_v2, null);
                textView.setText(bean.getSecShortName() + "(" + bean.getTicker() + ")");
                // The 20dp right and 5dp bottom padding, converted to pixels by dp2px, act as the
                // column and row gaps.
                textView.setPadding(0, 0, ScreenUtils.dp2px(20), ScreenUtils.dp2px(5));
                // bean is a fresh local on each loop iteration, so each label's lambda keeps its
                // own ticker.
                textView.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    ARouter.getInstance().build("/stock/detail")
                            .withSerializable("ticker", bean.getTicker())
                            .navigation();
                });
                mContainer.addView(textView);
            }
        }
    }
}
