/*
 * Binds one UpperMedicinalBean to a row showing its first bound name, its latest price with unit
 * and its change rate, and controls the row's divider. One constructor inflates the row layout;
 * the other wraps a root view supplied by a list adapter. Both look up the same four views.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.uppermedicinal;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class UpperMedicinalViewHolder implements IBaseViewHold<UpperMedicinalBean> {
    TextView mTvName;
    TextView mNewPrice;
    TextView mTvChangeRate;
    View mViewDivider;

    private Context mContext;
    private View mRootView;

    public UpperMedicinalViewHolder(Context context) {
        mContext = context;
        // With a null context no root view is made and every view field stays null.
        if(mContext != null){
            mRootView = View.inflate(mContext, R.layout.item_upper_medicine, null);
            initview();
        }
    }

    private void initview() {
        mTvName = mRootView.findViewById(R.id.tv_name);
        mNewPrice = mRootView.findViewById(R.id.new_price);
        mTvChangeRate = mRootView.findViewById(R.id.tv_change_rate);
        mViewDivider = mRootView.findViewById(R.id.view_divider);
    }

    public UpperMedicinalViewHolder(Context mContext, View rootView) {
        this.mContext = mContext;
        if(mContext != null){
            mRootView = rootView;
            initview();
        }
    }

    @Override
    public void setContent(int position, UpperMedicinalBean bean) {
        if(bean != null){
                mTvName.setText(bean.getFirstBindName());
                // Price and unit are joined without a separator; for example, "12.5" and "kg" give
                // "12.5kg".
                mNewPrice.setText(bean.getLastPrice()+bean.getUnit());
                mTvChangeRate.setText(bean.getPriceChangeRate());

        }
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void setBottomLineVisible(int visibility) {
        mViewDivider.setVisibility(visibility);
        // Passes the same view and visibility to the GrowingIO SDK's VdsAgent after the change.
        VdsAgent.onSetViewVisibility(mViewDivider, visibility);
    }

}
