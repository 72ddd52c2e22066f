/*
 * Shows a two-part label over a trading chart, with a left caption and a right formatted figure
 * taken from a layout inflated into this RelativeLayout. refresh picks the caption and the figure
 * from one K-line item according to the trading type. The setters and TextView getters let callers
 * write to or style the two labels directly.
 */
package com.calnetor.iia.module_chart.trading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnetor.iia.module_chart.ChartHelper;
import com.calnetor.iia.module_chart.R;
import com.calnetor.irr.rrp_api.servicestock.bean.KLineBean;
import com.calnetor.irr.rrp_api.servicestock.type.ETradingType;

public class TradingChartMaskView extends RelativeLayout {
    private TextView mTvLeft;
    private TextView mTvRight;

    public TradingChartMaskView(Context context) {
        this(context, null);
    }

    public TradingChartMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TradingChartMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this with attach set to true adds the layout's views as children, so the lookups
        // below find them; every other method depends on these two fields.
        View view = LayoutInflater.from(context).inflate(R.layout.modulechart_view_trading_mask, this, true);
        mTvLeft = view.findViewById(R.id.tv_left);
        mTvRight = view.findViewById(R.id.tv_right);
    }

    public void setLeftText(String text) {
        mTvLeft.setText(text);
    }

    public void setRightText(String text) {
        mTvRight.setText(text);
    }

    public TextView getTvLeft() {
        return mTvLeft;
    }

    public TextView getTvRight() {
        return mTvRight;
    }

    /**
     * Does nothing when data is null, and leaves both labels unchanged for any trading type other
     * than VOLUME and VALUE.
     */
    public void refresh(KLineBean.DataBean data, ETradingType eTradingType) {
        if (data != null) {
            switch (eTradingType) {
                case VOLUME:
                    setLeftText("成交量");
                    // Volume is multiplied by 10,000 before formatting, so a volume of 3.5 passes
                    // 35,000 to the formatter.
                    setRightText(ChartHelper.anyNumber2StringWithUnit(data.getVolume() * 10000));
                    break;
                case VALUE:
                    setLeftText("成交额");
                    // Value is multiplied by 10000 * 10000, which is 100,000,000 and still fits in
                    // an int, so a value of 2 passes 200,000,000.
                    setRightText(ChartHelper.anyNumber2StringWithUnit(data.getValue() * 10000 * 10000));
                    break;
            }
        }

    }
}
