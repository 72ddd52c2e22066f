/*
 * Builds a standalone related-company row outside any adapter. The constructor inflates the same
 * item layout and finds its views, and setContent writes the name with ticker, the market value
 * and the P/E. getRootView hands the row to its container, and setBottomLineVisible toggles the
 * divider.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class RelativeCompanyHolder implements IBaseViewHold<RelativeCompanyBean> {
    TextView mTvStockTicker;
    TextView mTvMarketValue;
    TextView mTvPe;
    View mDividerLine;

    private View mRootView;
    private Context mContext;

    public RelativeCompanyHolder(Context context) {
        // With a null context nothing is inflated, so every view field stays null and getRootView
        // returns null.
        if (context != null) {
            this.mContext = context;
            mRootView = View.inflate(context, R.layout.item_relative_service_company, null);
            mTvStockTicker = mRootView.findViewById(R.id.tv_stock_ticker);
            mTvMarketValue = mRootView.findViewById(R.id.tv_market_value);
            mTvPe = mRootView.findViewById(R.id.tv_pe);
            mDividerLine = mRootView.findViewById(R.id.view_divider);
        }
    }

    @Override
    public void setContent(int position, RelativeCompanyBean holderBean) {
        if (holderBean != null) {
            mTvStockTicker.setText(String.format(getString(R.string.relative_stock_and_ticker), holderBean.getName(), holderBean.getTicker()));
            // Market value is scaled down by 1e8 before number2Round formats it, e.g. 3.6e10
            // becomes 360.
            mTvMarketValue.setText(NumberFormatUtils.number2Round(holderBean.getMarketValue() / 1e8));
            mTvPe.setText(NumberFormatUtils.number2Round(holderBean.getPe()));
        }
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void setBottomLineVisible(int visible) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE, and VdsAgent is told
        // of the change afterwards.
        mDividerLine.setVisibility(visible);
        VdsAgent.onSetViewVisibility(mDividerLine, visible);
    }

    private String getString(int stringId) {
        return mContext.getString(stringId);
    }
}
