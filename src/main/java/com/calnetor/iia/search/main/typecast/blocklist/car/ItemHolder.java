/*
 * Shows one car model row, with its name, sales count and rounded guided price, and opens the
 * model detail screen when the row is tapped. setContent fills the three bound text views from the
 * bean, and the click handler passes along whatever bean the holder has at tap time.
 */
package com.calnetor.iia.search.main.typecast.blocklist.car;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.car.MainCarModelBean;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class ItemHolder extends BaseHolder<MainCarModelBean> {

    @BindView(4326)
    TextView mTvValue01;
    @BindView(4327)
    TextView mTvValue02;
    @BindView(4328)
    TextView mTvValue03;

    public ItemHolder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);

        // Only the first click in each 500 ms window navigates. getBean() is read inside the
        // lambda, so a recycled holder sends its current bean, cast to Parcelable for the
        // "carInfo" extra.
        RxView.clicks(itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> ARouter.getInstance()
                        .build("/searchv2/car/main/model/detail")
                        .withParcelable("carInfo", (Parcelable) getBean())
                        .navigation());
    }

    @Override
    protected void setContent(Context context, MainCarModelBean bean) {
        // A null bean leaves the three text views showing their previous content.
        if (bean != null) {
            mTvValue01.setText(bean.getName());
            mTvValue02.setText(String.valueOf(bean.getSalesNum()));
            mTvValue03.setText(NumberFormatUtils.number2Round(bean.getGuidedPrice()));
        }
    }
}
