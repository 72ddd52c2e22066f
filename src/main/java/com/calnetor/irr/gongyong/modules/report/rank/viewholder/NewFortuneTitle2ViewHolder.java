/*
 * Header row for the organization ranking table. It writes fixed rank and institution-name
 * captions on every bind and never reads the bound bean.
 */
package com.calnetor.irr.gongyong.modules.report.rank.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;
import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;

public class NewFortuneTitle2ViewHolder extends BaseHolder<BaseCellBean> {
    TextView mTxtTitle1;

    TextView mTxtTitle2;

    public NewFortuneTitle2ViewHolder(Context context, View view) {
        super(context, view);
        mTxtTitle1 = view.findViewById(R.id.txt_title_1);
        mTxtTitle2 = view.findViewById(R.id.txt_title_2);
    }

    @Override
    protected void setContent(Context context, BaseCellBean baseCellBean) {
        mTxtTitle1.setText("排名");
        mTxtTitle2.setText("机构名称");
    }
}
