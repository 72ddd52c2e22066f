package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.common_view.widget.scrollview.ListenerHorizontalScrollView;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;

/**
 * Binds one row of the full bid list. It fills the date and five column views (price, province,
 * company, spec, dosage form) and exposes the row's horizontal scroller, so the activity can keep
 * all rows at one offset. The ticker is not displayed.
 */
public class ChineseMedicalBidScrollViewHoler implements IBaseViewHold<ChineseMedicalBidBean> {
    private View mRootView;

    TextView mTvDate;
    TextView mTvContent1;
    TextView mTvContent2;
    TextView mTvContent3;
    TextView mTvContent4;
    TextView mTvContent5;
    ListenerHorizontalScrollView mHsvScrollView;
    public ChineseMedicalBidScrollViewHoler(Context context,View rootView){

        // With a null context or root view, every field stays null.
        if (context==null || rootView==null){
            return;
        }
        mRootView=rootView;
        mTvDate=rootView.findViewById(R.id.tv_date);
        mTvContent1=rootView.findViewById(R.id.tv_content1);
        mTvContent2=rootView.findViewById(R.id.tv_content2);
        mTvContent3=rootView.findViewById(R.id.tv_content3);
        mTvContent4=rootView.findViewById(R.id.tv_content4);
        mTvContent5=rootView.findViewById(R.id.tv_content5);
        mHsvScrollView=rootView.findViewById(R.id.hsv_scrollView);

    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void setBottomLineVisible(int visible) {

    }

    @Override
    public void setContent(int position, ChineseMedicalBidBean itemBean) {
        // The bean's getters never return null, so a missing value is shown as an empty string.
        mTvDate.setText(itemBean.getPublishDate());
        mTvContent1.setText(itemBean.getBidPrice());
        mTvContent2.setText(itemBean.getProvince());
        mTvContent3.setText(itemBean.getBidComp());
        mTvContent4.setText(itemBean.getDrugSpec());
        mTvContent5.setText(itemBean.getDrugType());
    }

    /**
     * Used by the activity to register its scroll listener and to apply the shared offset. It
     * returns null when the layout has no view with that id.
     */
    public ListenerHorizontalScrollView getHorizontalScrollView() {
        return mHsvScrollView;
    }
}
