/*
 * Landscape time-line float panel that shows one point's time, price, change, percentage change
 * and volume. The base constructor inflates the layout and this init binds the five TextViews;
 * setData then writes the values and colors price, change and percentage together from close minus
 * previous close.
 */
package com.calnetor.irr.gongyong.modules.stock.view.charts.floatview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.stock.model.bean.KLineDataBean;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;

/**
 * [分时图的浮层  横屏]
 *
 */

public class TimeLineFloatLandView extends BaseStockFloatView {

    TextView mTvCurTime;
    TextView mTvPrice;
    TextView mTvChangePac;
    TextView mTvChange;
    TextView mTvChengjiao;

    public TimeLineFloatLandView(Context context) {
        super(context);
    }

    public TimeLineFloatLandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeLineFloatLandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs after inflation via super.init; only the time view is null-checked in setData, so the
     * other four ids must exist in the layout.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        mTvCurTime = findViewById(R.id.tv_curr_time);
        mTvPrice = findViewById(R.id.tv_time_line_price);
        mTvChangePac = findViewById(R.id.tv_time_line_changePac);
        mTvChange = findViewById(R.id.tv_time_line_change);
        mTvChengjiao = findViewById(R.id.tv_time_line_chengjiao);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_tiem_lime_float_land_view;
    }

    @Override
    public void setData(KLineDataBean pKLineDataBean) {
        // A missing tv_curr_time view is tolerated, since findViewById returns null for an absent
        // id.
        if(mTvCurTime!=null)
        mTvCurTime.setText(pKLineDataBean.getBarTime());
        // The close price serves as the point's price here.
        mTvPrice.setText(NumberFormatUtils.number2StringWithUnit(pKLineDataBean.getClosePrice()));
        // A plus is added only for a strictly positive change; the percentage text below also
        // takes its plus from getChange.
        mTvChange.setText(pKLineDataBean.getChange() > 0 ? "+" + NumberFormatUtils.number2StringWithUnit(pKLineDataBean.getChange()) : NumberFormatUtils.number2StringWithUnit(pKLineDataBean.getChange()));
        mTvChangePac.setText(pKLineDataBean.getChange() > 0 ? "+" + NumberFormatUtils.number2StringWithPercent(pKLineDataBean.getChangePac()) : NumberFormatUtils.number2StringWithPercent(pKLineDataBean.getChangePac()));
        mTvChengjiao.setText(pKLineDataBean.getTurnoverVol());
        // One difference colors all three fields: a close of 10.20 with a previous close of 10.00
        // gives 0.20, so price, change and percentage all get color_R1; exact equality gives
        // color_Black, anything else color_G2.
        if (pKLineDataBean.getClosePrice() - pKLineDataBean.getPreClosePrice() > 0){
            mTvPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_R1));
            mTvChange.setTextColor(ContextCompat.getColor(getContext(), R.color.color_R1));
            mTvChangePac.setTextColor(ContextCompat.getColor(getContext(), R.color.color_R1));
        } else if (pKLineDataBean.getClosePrice() - pKLineDataBean.getPreClosePrice() == 0){
            mTvPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_Black));
            mTvChange.setTextColor(ContextCompat.getColor(getContext(), R.color.color_Black));
            mTvChangePac.setTextColor(ContextCompat.getColor(getContext(), R.color.color_Black));
        } else {
            mTvPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_G2));
            mTvChange.setTextColor(ContextCompat.getColor(getContext(), R.color.color_G2));
            mTvChangePac.setTextColor(ContextCompat.getColor(getContext(), R.color.color_G2));
        }

    }
}
