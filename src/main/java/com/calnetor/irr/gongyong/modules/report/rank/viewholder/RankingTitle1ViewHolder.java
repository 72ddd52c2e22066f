/*
 * Fills a fixed five-column header for the analyst ranking table with constant labels and ignores
 * the bound bean, so any cell bean gives the same header.
 */
package com.calnetor.irr.gongyong.modules.report.rank.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;
import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;

public class RankingTitle1ViewHolder extends BaseHolder<BaseCellBean> {
    TextView mTvTitle1;
    TextView mTvTitle2;
    TextView mTvTitle3;
    TextView mTvTitle4;
    TextView mTvTitle5;

    public RankingTitle1ViewHolder(Context context, View itemView) {
        super(context, itemView);
        mTvTitle1 = itemView.findViewById(R.id.tv_title_1);
        mTvTitle2 = itemView.findViewById(R.id.tv_title_2);
        mTvTitle3 = itemView.findViewById(R.id.tv_title_3);
        mTvTitle4 = itemView.findViewById(R.id.tv_title_4);
        mTvTitle5 = itemView.findViewById(R.id.tv_title_5);
    }

    @Override
    protected void setContent(Context context, BaseCellBean bean) {
        // The labels read rank, analyst, rated stocks, average rise and the count of rises beyond
        // expectation, in that column order.
        mTvTitle1.setText("排名");
        mTvTitle2.setText("分析师");
        mTvTitle3.setText("评价股票");
        mTvTitle4.setText("平均涨幅");
        mTvTitle5.setText("超预期涨幅数");
    }
}
