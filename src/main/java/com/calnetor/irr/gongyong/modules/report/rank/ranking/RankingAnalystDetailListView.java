/*
 * Renders one analyst ranking row for a horizontally scrollable list. The base list asks this
 * class for a row view and a holder. The holder binds an AnalystListBean: it fills the name, the
 * VIP badge and the organization, then lists five statistics as strings for the parent holder.
 * Tapping the name opens that analyst's detail page through ARouter.
 */
package com.calnetor.irr.gongyong.modules.report.rank.ranking;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.AnalystListBean;
import com.calnetor.irr.gongyong.modules.report.rank.ranking.common.HorizontalScrollableListView;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class RankingAnalystDetailListView extends HorizontalScrollableListView<AnalystListBean> {
    public RankingAnalystDetailListView(Context context) {
        super(context);
    }

    public RankingAnalystDetailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankingAnalystDetailListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected BaseHolder<AnalystListBean> createItemHolder(Context context, View item) {
        return new RankingAnalystDetailViewHolder(context, item);
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent) {
        // Passing false for attachToRoot lets the parent's layout params apply without attaching
        // the row, so the list can add it itself.
        return LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_ranking_analyst_detail, parent, false);
    }

    class RankingAnalystDetailViewHolder extends RankingDetailViewHolder<AnalystListBean> implements View.OnClickListener {
        ImageView mImgVip;
        /**
         * Holds the bound item, because getItemList and onClick read it instead of taking the item
         * as an argument.
         */
        private AnalystListBean mBean;
        TextView mTxtTitle, mTxtSubtitle;

        RankingAnalystDetailViewHolder(Context context, View itemView) {
            super(context, itemView);
            mImgVip = itemView.findViewById(R.id.img_vip);
            mTxtTitle = itemView.findViewById(R.id.txt_title);
            mTxtSubtitle = itemView.findViewById(R.id.txt_subtitle);
            // Click handling is registered only when the layout provides a title view.
            if (mTxtTitle != null) {
                RxJavaUtils.viewClick(mTxtTitle, this);
            }

        }

        @Override
        protected void setContent(Context context, AnalystListBean item) {
            // Assigned before anything else so later reads of mBean, including getItemList, see
            // this row's item and not the previously bound one.
            mBean = item;
            mTxtTitle.setText(mBean.getAuthorName());
            mTxtTitle.setTextColor(ContextCompat.getColor(context, R.color.color_B1));
            // Only an isNewFortune value of exactly 1 shows the badge. Any other value uses GONE,
            // so the badge takes no layout space.
            mImgVip.setVisibility(mBean.getIsNewFortune() == 1 ? View.VISIBLE : View.GONE);
            mTxtSubtitle.setText(mBean.getOrgName());
            // The parent is called last, after this holder's own fields and mBean are set.
            super.setContent(context, item);
        }

        @Override
        protected List<String> getItemList() {
            // Position in this list is the order of the row's statistics: graded tickers, change
            // rate, rating accuracy, reports, tickers. For example, a change rate goes through
            // anyNumber2StringWithPercent to get its percent text, while the counts use
            // String.valueOf.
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
            // Reports the click to the GrowingIO analytics agent before handling it.
            VdsAgent.onClick(this, v);
            // The author id travels as a string, so the detail route receives both extras as
            // strings.
            ARouter.getInstance().build("/contact/analyst/detail")
                    .withString("authorName", mBean.getAuthorName())
                    .withString("authorId", String.valueOf(mBean.getAuthorId()))
                    .navigation();
        }
    }
}
