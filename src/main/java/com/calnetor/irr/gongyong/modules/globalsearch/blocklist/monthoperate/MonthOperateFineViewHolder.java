package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.monthoperate;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Inflates one table row with three text cells and a bottom divider and fills them from a
 * MonthOperateFineBean. Only the name and the first two value columns are shown. The name is
 * indented by the row's depth, the background marks the header row, and text weight depends on
 * depth.
 */
public class MonthOperateFineViewHolder implements IBaseViewHold<MonthOperateFineBean> {

    private View mRootView;
    private Context mContext;
    TextView mTvContent0;
    TextView mTvContent1;
    TextView mTvContent2;
    View mVBottomLine;

    public MonthOperateFineViewHolder(Context context) {
        // With a null context nothing is inflated and every view field stays unset.
        if (context != null) {
            this.mContext = context;
            mRootView = View.inflate(context, R.layout.item_global_search_title_list_detail_hold, null);
            mTvContent0 = mRootView.findViewById(R.id.tv_content_0);
            mTvContent1 = mRootView.findViewById(R.id.tv_content_1);
            mTvContent2 = mRootView.findViewById(R.id.tv_content_2);
            mVBottomLine = mRootView.findViewById(R.id.v_bottom_line);
        }
    }

    @Override
    public void setContent(int position, MonthOperateFineBean monthOperateFineBean) {
        if (monthOperateFineBean != null) {
            String str = "";
            // One tab is added per depth level, so a depth-2 item shows two tabs before its name.
            for (int index = 0; index < monthOperateFineBean.getDepth(); index++) {
                str += "\t";
            }
            mTvContent0.setText(str + monthOperateFineBean.getTvContent0());
            mTvContent1.setText(monthOperateFineBean.getTvContent1());
            mTvContent2.setText(monthOperateFineBean.getTvContent2());
            // Position 0 is the header row built first by the model and gets the color_H1
            // background; every other row gets color_W1.
            if (position == 0) {
                mRootView.setBackgroundColor(mRootView.getResources().getColor(R.color.color_H1));
                setContentBoldText(true);
            } else {
                mRootView.setBackgroundColor(mRootView.getResources().getColor(R.color.color_W1));
                setContentBoldText(false);
            }
            // This call runs after the position-based one and overrides it, so the final weight
            // depends only on depth: bold for depth 1 or 2, regular otherwise, even on the header
            // row.
            if(monthOperateFineBean.getDepth() == 1 || monthOperateFineBean.getDepth() == 2) {
                setContentBoldText(true);
            } else {
                setContentBoldText(false);
            }
        }
    }

    /**
     * Fake bold is applied through each cell's Paint, so all three cells always share the same
     * weight.
     */
    private void setContentBoldText(boolean enable) {
        mTvContent0.getPaint().setFakeBoldText(enable);
        mTvContent1.getPaint().setFakeBoldText(enable);
        mTvContent2.getPaint().setFakeBoldText(enable);
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void setBottomLineVisible(int visible) {
        mVBottomLine.setVisibility(visible);
        // VdsAgent is told about the same visibility change once it has been applied to the
        // divider.
        VdsAgent.onSetViewVisibility(mVBottomLine, visible);
    }
}
