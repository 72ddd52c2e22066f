/*
 * Displays one CommodityBean row: name, previous and last price, and change rate. Tapping the name
 * starts a search for that name. Tapping the rest of the row opens the commodity detail route with
 * the whole bean.
 */
package com.calnetor.iia.search.main.typecast.blocklist.commodity.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.search.R2;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class ItemHolder extends BaseHolder<CommodityBean> {

    @BindView(R2.id.tv_name)
    TextView mTvName;
    @BindView(R2.id.tv_prev_price)
    TextView mTvPrevPrice;
    @BindView(R2.id.tv_last_price)
    TextView mTvLastPrice;
    @BindView(R2.id.tv_change_rate)
    TextView mTvChangeRate;

    public ItemHolder(Context context, View itemView) {
        super(context, itemView);
        // Fields must be bound before the click streams below are attached to mTvName.
        ButterKnife.bind(this, itemView);

        // throttleFirst lets the first click through and drops the others for 500 ms. getBean is
        // read at click time, so a recycled holder navigates with the bean it currently shows.
        RxView.clicks(mTvName)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> ARouter.getInstance().build("/searchv2/main")
                        .withString("keyword", getBean().getName())
                        .navigation());

        // A click on the name is taken by its own listener, so only taps outside the name reach
        // this detail route.
        RxView.clicks(itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> ARouter.getInstance().build("/searchv2/commodity/detail")
                        .withObject("dataInfo", getBean())
                        .navigation());
    }

    @Override
    protected void setContent(Context context, CommodityBean commodityBean) {
        // A null bean leaves the views showing the previous row's values.
        if (commodityBean == null) {
            return;
        }
        mTvName.setText(commodityBean.getName());
        mTvPrevPrice.setText(NumberFormatUtils.number2Round(commodityBean.getPreviousPrice()));
        mTvLastPrice.setText(NumberFormatUtils.number2Round(commodityBean.getLastPrice()));

        double priceChangeRate = commodityBean.getPriceChangeRate();
        // Only positive rates get an added plus sign; a rate of 0 gets none, and negative rates
        // already format with their minus. "%%" writes a literal percent sign after the number.
        if (priceChangeRate > 0) {
            mTvChangeRate.setText(String.format("+%s%%", NumberFormatUtils.number2Round(priceChangeRate)));
        } else {
            mTvChangeRate.setText(String.format("%s%%", NumberFormatUtils.number2Round(priceChangeRate))); // 已包含符号
        }
    }
}
