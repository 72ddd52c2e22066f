/*
 * Shows all eight slots of a MultiStringCellBean in views tv_item_0 to tv_item_7 inside a
 * horizontal scroll view found by id hsv_scrollView. It can either inflate its own layout or wrap
 * a view that already exists; both paths end in initView, which looks up every child. If the
 * context is null, the layout id is not positive, or the given view is null, initView is skipped
 * and all fields stay null, leaving setContent with nothing to fill. The row has no bottom line,
 * so setBottomLineVisible does nothing.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.common_view.widget.scrollview.ListenerHorizontalScrollView;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.MultiStringCellBean;

public class MultiStringScrollViewHolder implements IBaseViewHold<MultiStringCellBean> {

    private View mRootView;
    TextView mTvItem0, mTvItem1, mTvItem2, mTvItem3, mTvItem4, mTvItem5, mTvItem6, mTvItem7;
    ListenerHorizontalScrollView mHorizontalScrollView;

    /**
     * Exposes the scroll view so callers can work with its scrolling; it is null when initView was
     * skipped or the layout has no hsv_scrollView.
     */
    public ListenerHorizontalScrollView getHorizontalScrollView() {
        return mHorizontalScrollView;
    }

    public MultiStringScrollViewHolder(Context context, int layoutId) {
        if (context != null && layoutId > 0){
            mRootView = View.inflate(context, layoutId, null);
            initView();
        }
    }

    public MultiStringScrollViewHolder(Context context, View view) {
        if (context != null && view != null){
            mRootView = view;
            initView();
        }
    }

    /**
     * Must run only after mRootView is set, since every lookup goes through it; both constructors
     * assign mRootView first.
     */
    private void initView() {

        mHorizontalScrollView = mRootView.findViewById(R.id.hsv_scrollView);
        mTvItem0 = mRootView.findViewById(R.id.tv_item_0);
        mTvItem1 = mRootView.findViewById(R.id.tv_item_1);
        mTvItem2 =  mRootView.findViewById(R.id.tv_item_2);
        mTvItem3 =  mRootView.findViewById(R.id.tv_item_3);
        mTvItem4 =  mRootView.findViewById(R.id.tv_item_4);
        mTvItem5 =  mRootView.findViewById(R.id.tv_item_5);
        mTvItem6 =  mRootView.findViewById(R.id.tv_item_6);
        mTvItem7 = mRootView.findViewById(R.id.tv_item_7);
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
        if (mTvItem4 != null) {
            mTvItem4.setText(multiStringCellBean.getItemStr4());
        }
        if (mTvItem5 != null) {
            mTvItem5.setText(multiStringCellBean.getItemStr5());
        }
        if (mTvItem6 != null) {
            mTvItem6.setText(multiStringCellBean.getItemStr6());
        }
        if (mTvItem7 != null) {
            mTvItem7.setText(multiStringCellBean.getItemStr7());
        }
    }

    @Override
    public void setBottomLineVisible(int visible) {

    }

}
