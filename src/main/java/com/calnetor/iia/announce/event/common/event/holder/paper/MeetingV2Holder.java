/*
 * Binds a CellBean that carries one ListBean into a two-column GridLayout as a single label, like
 * MeetingHolder but with the _v2 stock label layout. The grid is emptied at the start of every
 * bind. The label shows the short name and ticker, as in Foo(000001), and tapping it opens
 * /stock/detail through ARouter with that ticker.
 */
package com.calnetor.iia.announce.event.common.event.holder.paper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.common.event.bean.CellBean;
import com.calnetor.irr.rrp_api.announce.bean.event.ListBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class MeetingV2Holder extends BaseHolder<CellBean> {
    private static final int COLUMN_SIZE = 2;
    private GridLayout mContainer;

    public MeetingV2Holder(Context context, View itemView) {
        super(context, itemView);
        mContainer = itemView.findViewById(R.id.gl_container);
        mContainer.setColumnCount(COLUMN_SIZE);
    }

    @Override
    protected void setContent(Context context, CellBean cellBean) {
        // Clearing first keeps a rebind from adding a second label beside the first.
        mContainer.removeAllViews();

        if (cellBean.getData() != null && (cellBean.getData() instanceof ListBean)) {
            ListBean bean = (ListBean) cellBean.getData();
            if (bean != null) {
                TextView textView = (TextView) View.inflate(context, R.layout.announce_event_view_stock_v2, null);
                textView.setText(bean.getSecShortName() + "(" + bean.getTicker() + ")");
                // The 20dp right padding separates the two grid columns and the 5dp bottom padding
                // separates rows; dp2px converts these to pixels for the current screen density.
                textView.setPadding(0, 0, ScreenUtils.dp2px(20), ScreenUtils.dp2px(5));
                // The lambda captures bean, so a tap opens the ticker that was bound, and VdsAgent
                // is told about the click before navigating.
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
