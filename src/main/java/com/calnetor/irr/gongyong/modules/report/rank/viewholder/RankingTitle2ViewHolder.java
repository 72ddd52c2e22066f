/*
 * Fills a three-column ranking header whose first label is always the constant rank text and whose
 * other two come from a Title2CellBean's titles list.
 */
package com.calnetor.irr.gongyong.modules.report.rank.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;
import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.Title2CellBean;

public class RankingTitle2ViewHolder extends BaseHolder<BaseCellBean> {
    TextView mTvTitle1;
    TextView mTvTitle2;
    TextView mTvTitle3;

    public RankingTitle2ViewHolder(Context context, View itemView) {
        super(context, itemView);
        mTvTitle1 = itemView.findViewById(R.id.tv_title_1);
        mTvTitle2 = itemView.findViewById(R.id.tv_title_2);
        mTvTitle3 = itemView.findViewById(R.id.tv_title_3);
    }

    @Override
    protected void setContent(Context context, BaseCellBean bean) {
        // Any other bean type leaves all three texts as they were.
        if (bean instanceof Title2CellBean) {
            Title2CellBean title2CellBean = (Title2CellBean) bean;
            mTvTitle1.setText("排名");
            // The titles list must hold at least two entries, and each must be a CharSequence such
            // as a String; otherwise the get or the cast throws.
            mTvTitle2.setText((CharSequence) title2CellBean.getTitles().get(0));
            mTvTitle3.setText((CharSequence) title2CellBean.getTitles().get(1));
        }
    }
}
