/*
 * Fills a fixed row of report item views, each inflated from rrp_report_ai_stock_item and bound by
 * a Holder. The Holder's setContent override shows the stock name, ticker and report title. It
 * formats the target change as a percent whose colour follows its sign, and it shows up to four
 * labels. Tapping an item opens the report detail route with that item's report id.
 */
package com.calnetor.iia.report.ai.main.stockcard;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.wrapper.BaseListLinearLayoutWrapper;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.report.R;
import com.calnetor.iia.report.common.bean.ReportNetBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class ListWrapper extends BaseListLinearLayoutWrapper<ReportNetBean.DataBean> {

    /**
     * Passes 3 to the base wrapper, the same count AiReportHomeCard requests from the server.
     */
    public ListWrapper(View itemView) {
        super(itemView, 3);
    }

    @Override
    protected BaseHolder<ReportNetBean.DataBean> createItemHolder(Context context, View itemView) {
        return new Holder(context, itemView);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.rrp_report_ai_stock_item;
    }

    class Holder extends BaseHolder<ReportNetBean.DataBean> {

        private TextView mTvName;
        private TextView mTvCode;
        private TextView mTvTarget;
        private TextView mTvRatio;
        /**
         * Colours that the layout gave mTvRatio. They are captured in the constructor before any
         * setTextColor call, so a positive value can restore them after the view was recoloured
         * for a zero or negative value.
         */
        private ColorStateList mRatioDefaultColors;
        private TextView mTvContent;
        private View mLableContainer;
        private TextView mLable0;
        private TextView mLable1;
        private TextView mLable2;
        private TextView mLable3;

        Holder(Context context, View itemView) {
            super(context, itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvCode = itemView.findViewById(R.id.tv_code);
            mTvTarget = itemView.findViewById(R.id.tv_target);
            mTvRatio = itemView.findViewById(R.id.tv_ratio);
            mRatioDefaultColors = mTvRatio.getTextColors();
            mTvContent = itemView.findViewById(R.id.tv_content);

            mLableContainer = itemView.findViewById(R.id.ll_lables_container);
            mLable0 = itemView.findViewById(R.id.tv_lable_0);
            mLable1 = itemView.findViewById(R.id.tv_lable_1);
            mLable2 = itemView.findViewById(R.id.tv_lable_2);
            mLable3 = itemView.findViewById(R.id.tv_lable_3);

            // The id is read through getBean() when the item is tapped, not when the holder is
            // built, so the route receives the item currently bound to this holder.
            RxJavaUtils.viewClick(itemView, view -> {
                VdsAgent.lambdaOnClick(view);
                ARouter.getInstance().build("/outreport/detail")
                        .withLong("id", getBean().getReportId())
                        .navigation();
            });
        }

        @Override
        protected void setContent(Context context, ReportNetBean.DataBean data) {
            if (data == null) {
                return;
            }

            mTvName.setText(data.getStockNM());
            mTvCode.setText(data.getTicker());
            mTvContent.setText(data.getReportTitle());

            Double value = data.getTargetChgPct();
            // A null, infinite or NaN change hides mTvTarget and blanks the ratio text, leaving
            // the ratio colour as it was last set.
            if (value == null || value.isInfinite() || value.isNaN()) {
                mTvTarget.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTvTarget, View.GONE);
                mTvRatio.setText("");
            } else {
                mTvTarget.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTvTarget, View.VISIBLE);
                mTvRatio.setText(NumberFormatUtils.anyNumber2StringWithPercent(value));
                // Zero and negative values get their own colours; a positive value gets the
                // colour the view had from its layout.
                if (value > 0) {
                    mTvRatio.setTextColor(mRatioDefaultColors);
                }

                // The comparison unboxes the Double, so -0.0 also counts as zero and gets
                // color_H9. For any finite value exactly one of the three tests matches: for
                // example, 0.05 restores the layout colours and -0.05 gets color_G1.
                if (value == 0) {
                    mTvRatio.setTextColor(ContextCompat.getColor(mContext, R.color.color_H9));
                }

                if (value < 0) {
                    mTvRatio.setTextColor(ContextCompat.getColor(mContext, R.color.color_G1));
                }
            }

            refreshLabelUi(data.getLabelList());
        }

        private void refreshLabelUi(List<ReportNetBean.DataBean.LabelListBean> list) {
            // A null or empty list hides the container; labels without an entry are hidden.
            int count = list == null ? 0 : list.size();

            // Example: a list of two labels shows the container with mLable0 and mLable1 and hides
            // mLable2 and mLable3. Entries past the fourth are ignored. When count is 0, mLable0
            // keeps its old visibility and text but is hidden along with its container.
            if (count >= 1) {
                mLableContainer.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mLableContainer, View.VISIBLE);
                mLable0.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mLable0, View.VISIBLE);
                mLable0.setText(list.get(0).getLabelNM());
            } else {
                mLableContainer.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mLableContainer, View.GONE);
            }

            if (count >= 2) {
                mLable1.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mLable1, View.VISIBLE);
                mLable1.setText(list.get(1).getLabelNM());
            } else {
                mLable1.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mLable1, View.GONE);
            }

            if (count >= 3) {
                mLable2.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mLable2, View.VISIBLE);
                mLable2.setText(list.get(2).getLabelNM());
            } else {
                mLable2.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mLable2, View.GONE);
            }

            if (count >= 4) {
                mLable3.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mLable3, View.VISIBLE);
                mLable3.setText(list.get(3).getLabelNM());
            } else {
                mLable3.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mLable3, View.GONE);
            }
        }
    }
}
