/*
 * Header row for the analyst ranking table. It writes fixed captions for the rank, analyst and
 * institution columns on every bind, whatever bean is passed.
 */
package com.calnetor.irr.gongyong.modules.report.rank.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;
import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;

public class NewFortuneTitle1ViewHolder extends BaseHolder<BaseCellBean> {
    TextView mTxtTitle1;

    TextView mTxtTitle2;

    TextView mTxtTitle3;

    public NewFortuneTitle1ViewHolder(Context context, View view) {
        super(context, view);
        mTxtTitle1 = view.findViewById(R.id.txt_title_1);
        mTxtTitle2 = view.findViewById(R.id.txt_title_2);
        mTxtTitle3 = view.findViewById(R.id.txt_title_3);
    }

    @Override
    protected void setContent(Context context, BaseCellBean baseCellBean) {
        // The bean is never read, so every bound item yields the same three captions.
        mTxtTitle1.setText("排名");
        mTxtTitle2.setText("分析师");
        mTxtTitle3.setText("所属机构");
    }
}
