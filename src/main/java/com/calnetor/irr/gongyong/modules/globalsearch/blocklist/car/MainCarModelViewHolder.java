/*
 * Binds one row of the full car model list for MainCarTypeListAdapter and opens the chart screen
 * when the row is tapped. bindData keeps the bean so that the click handler passes the row
 * currently shown to the chart route.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.car;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class MainCarModelViewHolder {
    TextView mTvCarModelName;
    TextView mTvSalesNum;
    TextView mTvSalesPrice;

    private MainCarModelBean mCarModelBean;

    public MainCarModelViewHolder(Context context, View view){
        mTvCarModelName = view.findViewById(R.id.tv_stock_ticker);
        mTvSalesNum = view.findViewById(R.id.tv_market_value);
        mTvSalesPrice = view.findViewById(R.id.tv_pe);
        // The listener sits on the row's header layout, so a tap anywhere in it routes with the
        // most recently bound bean.
        view.findViewById(R.id.ll_senior_manager_header).setOnClickListener(this::onClick);
    }

    public void bindData(MainCarModelBean carModelBean){
        // Stored so onClick sends the current row's bean after view recycling rebinds this holder.
        mCarModelBean = carModelBean;
        mTvCarModelName.setText(carModelBean.getName());
        mTvSalesNum.setText(String.valueOf(mCarModelBean.getSalesNum()));
        mTvSalesPrice.setText(NumberFormatUtils.number2Round(mCarModelBean.getGuidedPrice()));
    }

    public void onClick(View view) {
        // Both agent calls report the click to the GrowingIO tracking agent before navigating.
        VdsAgent.onClick(this, view);
        VdsAgent.lambdaOnClick(view);
        ARouter.getInstance().build("/search/car/chart")
                .withParcelable("bundle_car_type_info", mCarModelBean).navigation();
    }
}
