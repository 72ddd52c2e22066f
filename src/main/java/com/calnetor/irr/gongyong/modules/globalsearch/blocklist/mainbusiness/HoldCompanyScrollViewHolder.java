/*
 * Binds one HoldCompanyBean to a list row made of a name line plus eight text columns. It exposes
 * the row's horizontal scroll view, so HoldCompanyFragment can keep all rows scrolled together.
 * Views are looked up once in the constructor and reused on every setContent call.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.mainbusiness;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.common_view.widget.scrollview.ListenerHorizontalScrollView;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

public class HoldCompanyScrollViewHolder implements IBaseViewHold<HoldCompanyBean> {
    private View mRootView;
    private Context mContext;
    ListenerHorizontalScrollView mHsvScrollView;
    TextView mTvName;
    TextView mTvContent1;
    TextView mTvContent2;
    TextView mTvContent3;
    TextView mTvContent4;
    TextView mTvContent5;
    TextView mTvContent6;
    TextView mTvContent7;
    TextView mTvContent8;

    public HoldCompanyScrollViewHolder(Context context, View root) {
        // With a null context or root nothing is looked up, so every view field stays null.
        if (context == null || root == null) {
            return;
        }
        mContext = context;
        mRootView = root;

        mTvName = mRootView.findViewById(R.id.tv_name);
        mTvContent1 = mRootView.findViewById(R.id.tv_content1);
        mTvContent2 = mRootView.findViewById(R.id.tv_content2);
        mTvContent3 = mRootView.findViewById(R.id.tv_content3);
        mTvContent4 = mRootView.findViewById(R.id.tv_content4);
        mTvContent5 = mRootView.findViewById(R.id.tv_content5);
        mTvContent6 = mRootView.findViewById(R.id.tv_content6);
        mTvContent7 = mRootView.findViewById(R.id.tv_content7);
        mTvContent8 = mRootView.findViewById(R.id.tv_content8);
        mHsvScrollView = mRootView.findViewById(R.id.hsv_scrollView);
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void setBottomLineVisible(int visible) {

    }

    @Override
    public void setContent(int position, HoldCompanyBean bean){
        if (bean != null) {
            // Name and code are joined as name(code); a short name A and code 600000 give
            // A(600000).
            mTvName.setText(bean.getSecuShortName()+"(" + bean.getSecuCode() +")");
            mTvContent1.setText(bean.getInsCompanyName());
            mTvContent2.setText(bean.getProductType());

            // Exactly 0 is shown as the no-data text. Any other value is divided by 10,000 before
            // formatting, so 25,000 is formatted from 2.5.
            if (bean.getShareHold() == 0) {
                mTvContent3.setText(mContext.getString(R.string.no_data));
            }else{
                mTvContent3.setText(GlobalUtil.dF(bean.getShareHold()/10000));
            }

            if (bean.getMarketValueHold() == 0) {
                mTvContent4.setText(mContext.getString(R.string.no_data));
            }else{
                // Scaled down by 100,000,000, so 350,000,000 is formatted from 3.5.
                mTvContent4.setText(GlobalUtil.dF(bean.getMarketValueHold()/100000000));
            }

            if (bean.getProportionTradableShares() == 0) {
                mTvContent5.setText(mContext.getString(R.string.no_data));
            }else{
                // Formatted without scaling, with a percent sign added.
                mTvContent5.setText(GlobalUtil.dF(bean.getProportionTradableShares())+"%");
            }

            // Keeps the first ten characters of the end date.
            mTvContent6.setText(bean.getEndDate().substring(0,10));

            // Values other than 0 or 1 leave this column's text unchanged.
            if (bean.getRecordType() == 0) {
                mTvContent7.setText(mContext.getString(R.string.gongsi_event));
            }else if(bean.getRecordType() == 1){
                mTvContent7.setText(mContext.getString(R.string.main_hold));
            }

            // Unlike the columns above, a zero change is still formatted rather than shown as no
            // data.
            mTvContent8.setText(GlobalUtil.dF(bean.getShareChange()/10000));
        }
    }

    public ListenerHorizontalScrollView getHorizontalScrollView() {
        return mHsvScrollView;
    }

}
