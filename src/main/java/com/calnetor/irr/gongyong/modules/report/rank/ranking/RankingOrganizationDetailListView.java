/*
 * Renders one organization ranking row for a horizontally scrollable list. The base list asks this
 * class for a row view and a holder. The holder binds an OrgListBean, shows the organization name,
 * and hands the parent holder five statistics as strings. Tapping the name opens the institution
 * detail route, keyed only by the organization name.
 */
package com.calnetor.irr.gongyong.modules.report.rank.ranking;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.OrgListBean;
import com.calnetor.irr.gongyong.modules.report.rank.ranking.common.HorizontalScrollableListView;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class RankingOrganizationDetailListView extends HorizontalScrollableListView<OrgListBean> {

    public RankingOrganizationDetailListView(Context context) {
        super(context);
    }

    public RankingOrganizationDetailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankingOrganizationDetailListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected BaseHolder<OrgListBean> createItemHolder(Context context, View item) {
        return new RankingOrganizationDetailViewHolder(context, item);
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent) {
        // Inflated without attaching, so the parent's layout params apply and the list adds the
        // row itself.
        return LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_ranking_organization_detail, parent, false);
    }

    class RankingOrganizationDetailViewHolder extends RankingDetailViewHolder<OrgListBean> implements View.OnClickListener {
        TextView mTxtTitle;
        /**
         * Keeps the bound item for getItemList and onClick, which take no item argument.
         */
        private OrgListBean mBean;

        RankingOrganizationDetailViewHolder(Context context, View itemView) {
            super(context, itemView);
            mTxtTitle = itemView.findViewById(R.id.txt_title);
            // Click handling is registered only when the layout provides a title view.
            if (mTxtTitle != null) {
                RxJavaUtils.viewClick(mTxtTitle, this);
            }

        }

        @Override
        protected void setContent(Context context, OrgListBean item) {
            // Set first so getItemList and onClick read this row's item rather than a previously
            // bound one.
            mBean = item;
            mTxtTitle.setText(mBean.getOrgName());
            mTxtTitle.setTextColor(ContextCompat.getColor(context, R.color.color_B1));
            // The parent runs after the title and mBean are in place.
            super.setContent(context, item);
        }

        @Override
        protected List<String> getItemList() {
            // Same five-value order as the analyst rows: graded tickers, change rate as a percent
            // string, rating accuracy, reports, tickers.
            List<String> list = new ArrayList<>();
            list.add(String.valueOf(mBean.getGradeTickerCount()));
            list.add(NumberFormatUtils.anyNumber2StringWithPercent(mBean.getChangeRate()));
            list.add(String.valueOf(mBean.getRatingAccuracyCount()));
            list.add(String.valueOf(mBean.getReportCount()));
            list.add(String.valueOf(mBean.getTickerCount()));
            return list;
        }

        @Override
        public void onClick(View v) {
            // Reports the click to the GrowingIO analytics agent first.
            VdsAgent.onClick(this, v);
            // Only the organization name is passed as insName; no id is sent.
            ARouter.getInstance().build("/research/institution/detail")
                    .withString("insName", mBean.getOrgName())
                    .navigation();
        }
    }
}
