/*
 * Inflates a row layout and shows the first four slots of a MultiStringCellBean in views tv_item_0
 * to tv_item_3; slots 4 to 7 are ignored. With a null context nothing is inflated and every view
 * field stays null, so getRootView returns null and setContent and setBottomLineVisible do
 * nothing. Each view is checked separately, so a layout that lacks some of these ids still fills
 * the rest.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.MultiStringCellBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class FourStringCellViewHolder implements IBaseViewHold<MultiStringCellBean> {

    private View mRootView;
    TextView mTvItem0, mTvItem1, mTvItem2, mTvItem3;
    View mBottomLine;

    public FourStringCellViewHolder(Context context, int layoutId) {
        if (context != null) {
            mRootView = View.inflate(context, layoutId, null);
            mTvItem0 = mRootView.findViewById(R.id.tv_item_0);
            mTvItem1 = mRootView.findViewById(R.id.tv_item_1);
            mTvItem2 =  mRootView.findViewById(R.id.tv_item_2);
            mTvItem3 = mRootView.findViewById(R.id.tv_item_3);
            mBottomLine =  mRootView.findViewById(R.id.bottom_line);
        }
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void setContent(int position, MultiStringCellBean multiStringCellBean) {
        if (mTvItem0 != null) {
            mTvItem0.setText(multiStringCellBean.getItemStr0());
        }
        if (mTvItem1 != null) {
            mTvItem1.setText(multiStringCellBean.getItemStr1());
        }
        if (mTvItem2 != null) {
            mTvItem2.setText(multiStringCellBean.getItemStr2());
        }
        if (mTvItem3 != null) {
            mTvItem3.setText(multiStringCellBean.getItemStr3());
        }
    }

    @Override
    public void setBottomLineVisible(int visible) {
        if (mBottomLine != null) {
            mBottomLine.setVisibility(visible);
            VdsAgent.onSetViewVisibility(mBottomLine, visible);
        }
    }


}
