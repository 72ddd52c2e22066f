/*
 * Renders a CellBean's list of ListBean entries as stacked rows using the _v2 sub-item layout,
 * otherwise matching SuspensionHolder. On each bind the LinearLayout is emptied and one ItemView
 * is created per entry. Each row gets the name in the Foo(000001) style plus the event
 * description, and is wired so a tap opens /stock/detail with that entry's ticker. Null data or an
 * empty list adds no rows.
 */
package com.calnetor.iia.announce.event.common.event.holder.paper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.common.event.bean.CellBean;
import com.calnetor.irr.rrp_api.announce.bean.event.ListBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class SuspensionV2Holder extends BaseHolder<CellBean> {
    private LinearLayout mContent;

    public SuspensionV2Holder(Context context, View itemView) {
        super(context, itemView);
        mContent = itemView.findViewById(R.id.ll_content);
    }

    @Override
    protected void setContent(Context context, CellBean cellBean) {
        // New ItemViews are created on every bind, so the previous ones must be removed or the
        // rows would repeat.
        mContent.removeAllViews();

        if (cellBean.getData() != null) {
            List<ListBean> suspensionList = (List<ListBean>) cellBean.getData();
            // CollectionUtils.isEmpty guards the loop, so an empty list yields no rows.
            if (!CollectionUtils.isEmpty(suspensionList)) {
                for (ListBean bean : suspensionList) {
                    ItemView itemView = new ItemView(context);
                    itemView.setContent(bean.getSecShortName() + "(" + bean.getTicker() + ")", bean.getEventDesc())
                            .setClickListener(bean.getTicker());
                    mContent.addView(itemView);
                }
            }
        }
    }

    /**
     * Each row holds references to its own three children, filled from its own inflated layout.
     */
    static class ItemView extends RelativeLayout {
        private RelativeLayout mContainer;
        private TextView mTvName;
        private TextView mTvDesc;

        public ItemView(Context context) {
            super(context);
            init(context);
        }

        private void init(Context context) {
            // Inflates the _v2 row layout into this RelativeLayout before initView looks up the
            // children.
            inflate(context, R.layout.announce_event_item_event_trigger_sub_item_v2, this);
            initView();
        }

        private void initView() {
            mContainer = findViewById(R.id.rl_container);
            mTvName = findViewById(R.id.tv_name);
            mTvDesc = findViewById(R.id.tv_desc);
        }

        /**
         * Each text falls back to R.string.no_data when null or empty, so a row with no
         * description still shows a placeholder, e.g. Foo(000001) above the no_data text.
         */
        private ItemView setContent(String name, String desc) {
            if (!TextUtils.isEmpty(name)) {
                mTvName.setText(name);
            } else {
                mTvName.setText(R.string.no_data);
            }

            if (!TextUtils.isEmpty(desc)) {
                mTvDesc.setText(desc);
            } else {
                mTvDesc.setText(R.string.no_data);
            }
            return this;
        }

        private ItemView setClickListener(final String ticker) {
            // The click goes on rl_container; VdsAgent receives it before ARouter navigates with
            // the captured ticker.
            mContainer.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                ARouter.getInstance().build("/stock/detail")
                        .withSerializable("ticker", ticker)
                        .navigation();
            });
            return this;
        }
    }
}
