/*
 * Builds and fills one cell view for the car block, showing a model's name, sales count and guided
 * price. The constructor inflates the row layout and looks up its three text views and its
 * divider. setContent then writes a bean into those views, and the enclosing list view controls
 * the divider through setBottomLineVisible.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.car;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class MainCarModelHolder implements IBaseViewHold<MainCarModelBean>{

    private View mRootView;
    TextView mTvCarName;
    TextView mTvSalesNum;
    TextView mTvSalesPrice;
    View mViewDivider;
    private Context mContext;

    public MainCarModelHolder(Context context){
        // With a null context nothing is inflated and all view fields stay null.
        if(context == null){
            return;
        }
        mContext = context;
        mRootView = View.inflate(context, R.layout.item_relative_service_company, null);
        mTvCarName = mRootView.findViewById(R.id.tv_stock_ticker);
        mTvSalesNum = mRootView.findViewById(R.id.tv_market_value);
        mTvSalesPrice = mRootView.findViewById(R.id.tv_pe);
        mViewDivider = mRootView.findViewById(R.id.view_divider);
    }

    @Override
    public void setBottomLineVisible(int visible) {
        mViewDivider.setVisibility(visible);
        // Reports the visibility change to the GrowingIO tracking agent after it is applied.
        VdsAgent.onSetViewVisibility(mViewDivider, visible);
    }

    @Override
    public void setContent(int index, MainCarModelBean dataBean) {
        if(dataBean == null){
            // A null bean leaves the previous texts in place.
            return;
        }

        mTvCarName.setText(dataBean.getName());
        // Sales are shown as the raw long, with no grouping.
        mTvSalesNum.setText(String.valueOf(dataBean.getSalesNum()));
        // The guided price is formatted by NumberFormatUtils.number2Round before display.
        mTvSalesPrice.setText(NumberFormatUtils.number2Round(dataBean.getGuidedPrice()));
    }

    @Override
    public View getRootView() {
        return mRootView;
    }
}
