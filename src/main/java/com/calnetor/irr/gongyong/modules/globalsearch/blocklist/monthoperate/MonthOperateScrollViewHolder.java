/*
 * Fills one list row from a MonthOperateFineBean: the name with tab indentation and five value
 * cells. The constructor looks up all the views once. If the context or root is null it returns
 * before setting any field, and setContent then does nothing because mRootView stays null.
 * getHorizontalScrollView exposes the row's scroller so the activity can move it.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.monthoperate;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.common_view.widget.scrollview.ListenerHorizontalScrollView;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;

/**
 * A row of MonthOperateFineActivity's list: the indicator's name fixed on the left (indented one
 * tab per depth level, as MonthOperateFineViewHolder does), its values in a horizontal scroll view
 * that the activity keeps in step with the header's.
 */
public class MonthOperateScrollViewHolder implements IBaseViewHold<MonthOperateFineBean> {
    private View mRootView;
    ListenerHorizontalScrollView mHsvScrollView;
    TextView mTvName;
    TextView mTvContent1;
    TextView mTvContent2;
    TextView mTvContent3;
    TextView mTvContent4;
    TextView mTvContent5;

    public MonthOperateScrollViewHolder(Context context, View root) {
        if (context == null || root == null) {
            return;
        }
        mRootView = root;
        mTvName = mRootView.findViewById(R.id.tv_name);
        mTvContent1 = mRootView.findViewById(R.id.tv_content1);
        mTvContent2 = mRootView.findViewById(R.id.tv_content2);
        mTvContent3 = mRootView.findViewById(R.id.tv_content3);
        mTvContent4 = mRootView.findViewById(R.id.tv_content4);
        mTvContent5 = mRootView.findViewById(R.id.tv_content5);
        mHsvScrollView = mRootView.findViewById(R.id.hsv_scrollView);
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    /**
     * Empty, so a call to show or hide the bottom line has no effect on these rows.
     */
    @Override
    public void setBottomLineVisible(int visible) {

    }

    @Override
    public void setContent(int position, MonthOperateFineBean bean) {
        if (bean != null && mRootView != null) {
            // One tab per depth level: depth 2 and the name "Sales" give "\t\tSales", and a depth
            // of 0 or less adds nothing.
            StringBuilder indent = new StringBuilder();
            for (int index = 0; index < bean.getDepth(); index++) {
                indent.append("\t");
            }
            mTvName.setText(indent + bean.getTvContent0());
            mTvContent1.setText(bean.getTvContent1());
            mTvContent2.setText(bean.getTvContent2());
            mTvContent3.setText(bean.getTvContent3());
            mTvContent4.setText(bean.getTvContent4());
            mTvContent5.setText(bean.getTvContent5());
        }
    }

    /**
     * Null when the constructor got a null context or root.
     */
    public ListenerHorizontalScrollView getHorizontalScrollView() {
        return mHsvScrollView;
    }
}
