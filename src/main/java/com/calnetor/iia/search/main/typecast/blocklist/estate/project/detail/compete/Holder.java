/*
 * Binds one competing-project row to three text views: city area, name and average price. Each
 * field falls back to the R.string.no_data text when its value is missing or empty. Every field is
 * always written, so a reused row never keeps text from an earlier item.
 */
package com.calnetor.iia.search.main.typecast.blocklist.estate.project.detail.compete;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;

public class Holder extends BaseHolder<EstateCompetingBean> {
    @BindView(R2.id.tv_city_area)
    TextView mTvCityArea;
    @BindView(R2.id.tv_name)
    TextView mTvName;
    @BindView(R2.id.tv_avg_price)
    TextView mTvAvgPrice;

    public Holder(@NonNull Context context, final View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setContent(@NonNull Context context, @NonNull EstateCompetingBean item) {
        if (!TextUtils.isEmpty(item.getCityArea())) {
            mTvCityArea.setText(item.getCityArea());
        } else {
            mTvCityArea.setText(mContext.getString(R.string.no_data));
        }

        if (!TextUtils.isEmpty(item.getName())) {
            mTvName.setText(item.getName());
        } else {
            mTvName.setText(mContext.getString(R.string.no_data));
        }

        // The price is shown only when it is positive and a unit is present. A zero or negative
        // price, or an empty unit, falls back to no_data. The rounded number and the unit are
        // joined with no space between them.
        if (item.getAvgPrice() > 0 && !TextUtils.isEmpty(item.getPriceUnit())) {
            mTvAvgPrice.setText(String.valueOf(NumberFormatUtils.number2Round(item.getAvgPrice(), true) + item.getPriceUnit()));
        } else {
            mTvAvgPrice.setText(mContext.getString(R.string.no_data));
        }
    }
}
