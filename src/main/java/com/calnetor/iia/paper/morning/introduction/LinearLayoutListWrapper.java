/*
 * Renders a list of date items into a linear layout as timeline cells, capped at the maximum count
 * given by the caller. Each cell holder picks the dot style, date color and divider visibility
 * from the item's flags. For dates flagged with stock, the holder makes the cell tappable so it
 * routes to the paper page. The type passed in only affects which tab that navigation opens.
 */
package com.calnetor.iia.paper.morning.introduction;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.wrapper.BaseListLinearLayoutWrapper;
import com.calnetor.iia.paper.R;

public class LinearLayoutListWrapper extends BaseListLinearLayoutWrapper<WeekDateListBean.ItemDateBean> {

    /**
     * Kind passed from the activity. A value of 2 opens tab index 1 on tap, and any other value
     * opens tab 0.
     */
    private int type = 1;

    LinearLayoutListWrapper(View layoutView, int maxCount, int type) {
        super(layoutView, maxCount);
        this.type = type;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.paper_item_timeline_cell_view;
    }

    @Override
    protected BaseHolder<WeekDateListBean.ItemDateBean> createItemHolder(Context context, View parent) {
        return new ItemViewHolder(context, parent);
    }

    class ItemViewHolder extends BaseHolder<WeekDateListBean.ItemDateBean> {

        private TextView mTvDate;
        private ImageView mIvDot;
        private View mTopDivider;
        private View mBottomDivider;
        private TextView mTvStock;

        ItemViewHolder(Context context, View itemView) {
            super(context, itemView);
            mTvDate = itemView.findViewById(R.id.tv_date);
            mIvDot = itemView.findViewById(R.id.iv_dot);
            mTopDivider = itemView.findViewById(R.id.view_divider_top);
            mBottomDivider = itemView.findViewById(R.id.view_divider_bottom);
            mTvStock = itemView.findViewById(R.id.tv_stock);
        }

        @Override
        protected void setContent(Context context, WeekDateListBean.ItemDateBean bean) {
            if (bean == null) {
                return;
            }

            // The latest date gets the stroked ring dot, and every other date gets the small solid
            // dot.
            if (bean.isLatest()) {
                mIvDot.setImageResource(R.drawable.common_oval_stoke_r2_width_2_size_9_9);
            } else {
                mIvDot.setImageResource(R.drawable.common_oval_solid_h2_size_6_6);
            }

            // Dates flagged with stock hide the stock label, use the enabled date color and
            // navigate with the item's original date. Otherwise the label is shown, the date is
            // greyed and the cell is disabled.
            if (bean.isHasStock()) {
                mTvStock.setVisibility(View.GONE);
                mTvDate.setTextColor(ContextCompat.getColor(context, R.color.color_B13));

                getLayoutView().setEnabled(true);
                // The listener reads bean from this bind, so each tap routes to the date shown at
                // the time of binding.
                getLayoutView().setOnClickListener(v -> {
                    int tabIndex = (type == 2) ? 1 : 0;
                    ARouter.getInstance()
                            .build("/paper/main")
                            .withString("date", bean.getOriginalDate())
                            .withInt("tab", tabIndex)
                            .navigation();
                });
            } else {
                mTvStock.setVisibility(View.VISIBLE);
                mTvDate.setTextColor(ContextCompat.getColor(context, R.color.color_H6));

                // A disabled view does not deliver clicks, so a listener left from an earlier bind
                // of this cell cannot fire.
                getLayoutView().setEnabled(false);
            }

            mTvDate.setText(bean.getDateText());
            // The first item hides the top divider and the last hides the bottom one, so the
            // timeline line stops at the ends. A single item hides both.
            mTopDivider.setVisibility(bean.isFirst() ? View.GONE : View.VISIBLE);
            mBottomDivider.setVisibility(bean.isLast() ? View.GONE : View.VISIBLE);
        }
    }
}
