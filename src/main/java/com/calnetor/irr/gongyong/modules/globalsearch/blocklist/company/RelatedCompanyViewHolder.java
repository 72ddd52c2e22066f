/*
 * Shows one related company: its name with ticker, its market value and its P/E. Tapping the
 * header row opens the stock detail route for that ticker. setupData fills the text views, and
 * onClick reads the bean the base class holds for this row.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder.BaseViewHolder;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class RelatedCompanyViewHolder extends BaseViewHolder<RelativeCompanyBean> {
    TextView mTvStockTicker;
    TextView mTvMarketValue;
    TextView mTvPe;

    public RelatedCompanyViewHolder(View view) {
        super(view);
        mTvStockTicker = view.findViewById(R.id.tv_stock_ticker);
        mTvMarketValue = view.findViewById(R.id.tv_market_value);
        mTvPe = view.findViewById(R.id.tv_pe);

        view.findViewById(R.id.ll_senior_manager_header).setOnClickListener(this::onClick);
    }

    @Override
    protected void setupData(RelativeCompanyBean holderBean) {
        mTvStockTicker.setText(String.format(getString(R.string.relative_stock_and_ticker), holderBean.getName(), holderBean.getTicker()));
        // The raw market value is divided by 1e8 before rounding, so 2.5e9 is shown as 25.
        mTvMarketValue.setText(NumberFormatUtils.number2Round(holderBean.getMarketValue() / 1e8));
        mTvPe.setText(NumberFormatUtils.number2Round(holderBean.getPe()));
    }

    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        VdsAgent.lambdaOnClick(v);
        // Passes the current bean's ticker to the "/stock/detail" route, after the tap has been
        // reported to VdsAgent.
        ARouter.getInstance().build("/stock/detail")
                .withString("ticker", mHolderBean.getTicker())
                .navigation();
    }
}
