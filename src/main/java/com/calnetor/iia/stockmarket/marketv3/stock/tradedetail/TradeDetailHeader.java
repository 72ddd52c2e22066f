/*
 * Header view for the trade-detail screen. It inflates its own layout, shows the stock name the
 * activity sets, and turns each statistics update from the presenter into last price, change
 * percentage and volume, coloring the price and the change by direction. Title colors are set once
 * at inflation; value colors are worked out again on every update.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.tradedetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.view.textview.TwoTextView;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.irr.rrp_api.servicestock.bean.IndexMktStatisticsBean;

public class TradeDetailHeader extends LinearLayout implements IContract.IHeaderView {

    TextView mTvStockName;
    TwoTextView mTtvCurPrice;
    TwoTextView mTtvIncreaseRating;
    TwoTextView mTtvCount;

    public TradeDetailHeader(Context context) {
        this(context, null);
    }

    public TradeDetailHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TradeDetailHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * This constructor does not chain to the three-argument one, so it has to call init itself.
     */
    public TradeDetailHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // attachToRoot is true, so the layout's views become children of this LinearLayout and are
        // looked up through the returned view.
        final View view = LayoutInflater.from(context).inflate(R.layout.stockmarket_view_deal_record_header, this, true);

        mTvStockName = view.findViewById(R.id.tv_stock_name);
        mTtvCurPrice = view.findViewById(R.id.ttv_cur_price);
        mTtvIncreaseRating = view.findViewById(R.id.ttv_up_rating);
        mTtvCount = view.findViewById(R.id.ttv_count);

        final int titleColor = SkinColorUtils.getSkinColor(context, "tc_60w1_676767");
        mTtvCurPrice.setFirstTextColor(titleColor);
        mTtvIncreaseRating.setFirstTextColor(titleColor);
        mTtvCount.setFirstTextColor(titleColor);

        // Only the volume value gets a fixed color; the price and change colors are set on each
        // update in onGetStockInfo.
        mTtvCount.setSecondTextColor(SkinColorUtils.getSkinColor(context, "tc_market_default"));
    }

    @Override
    public void onGetStockInfo(IndexMktStatisticsBean.DataBean data) {
        // Null data or null statistics leave every field unchanged, so the presenter can pass the
        // data on without checking it.
        if (data != null && data.getStatistics() != null) {
            IndexMktStatisticsBean.DataBean.StatisticsBean bean = data.getStatistics();
            mTtvCurPrice.setSecondText(NumberFormatUtils.number2Round(bean.getLastPrice()));
            mTtvCurPrice.setSecondTextColor(getCellColor(getContext(), bean.getLastPrice(), bean.getPrevClosePrice()));
            mTtvIncreaseRating.setSecondText(NumberFormatUtils.anyNumber2StringWithPercent(bean.getChangePct()));
            mTtvIncreaseRating.setSecondTextColor(getUpDownStopColor(getContext(), bean.getChangePct()));
            // An empty volume string keeps the volume already shown instead of blanking it.
            if (!TextUtils.isEmpty(bean.getVolume())) {
                mTtvCount.setSecondText(bean.getVolume());
            }
        }
    }

    public void setStockName(String stockName) {
        mTvStockName.setText(stockName);
    }

    /**
     * Same rule as the list rows. With a previous close of 10, a last price of 10.5 gives
     * tc_market_zhang and 9.8 gives tc_market_die; a price of 10, or a previous close of 0, gives
     * tc_market_default.
     */
    private @ColorInt
    int getCellColor(Context context, double value, double preClosePrice) {
        String colorName = "tc_market_default";
        if (value > preClosePrice && preClosePrice > 0) {
            colorName = "tc_market_zhang";
        } else if (preClosePrice != 0 && preClosePrice != value) {
            colorName = "tc_market_die";
        }
        return SkinColorUtils.getSkinColor(context, colorName);
    }

    /**
     * Colors by the sign of the change percentage: 1.25 gives tc_market_zhang, -0.5 gives
     * tc_market_die and 0 gives tc_market_default.
     */
    private @ColorInt
    int getUpDownStopColor(Context context, double upDownStopPrice) {
        String colorName = "tc_market_default";
        if (upDownStopPrice > 0) {
            colorName = "tc_market_zhang";
        } else if (upDownStopPrice < 0) {
            colorName = "tc_market_die";
        }
        return SkinColorUtils.getSkinColor(context, colorName);
    }
}
