/*
 * Section title row that shows the title from a Title3CellBean, or a fixed default caption for any
 * other bean.
 */
package com.calnetor.irr.gongyong.modules.report.rank.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;
import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.Title3CellBean;

public class NewFortuneTitle3ViewHolder extends BaseHolder<BaseCellBean> {
    TextView mTxtTitle1;

    public NewFortuneTitle3ViewHolder(Context context, View view) {
        super(context, view);
        mTxtTitle1 = view.findViewById(R.id.txt_title_1);
    }

    @Override
    protected void setContent(Context context, BaseCellBean baseCellBean) {
        // A null bean fails instanceof and also falls back to the default caption.
        if (baseCellBean instanceof Title3CellBean) {
            Title3CellBean bean = (Title3CellBean) baseCellBean;
            mTxtTitle1.setText(bean.getTitle());
        } else {
            mTxtTitle1.setText("新财富本土最佳研究团队");
        }
    }
}
