/*
 * Landscape K-line float panel that writes one bar's time, prices, volume, amplitude and change
 * into inflated TextViews. The base constructor triggers init, which binds the views once the
 * layout is in place; setData is then called for each bar to set the text and pick the colors.
 * Prices are colored by their sign relative to the previous close, while the two change fields are
 * colored by their own sign.
 */
package com.calnetor.irr.gongyong.modules.stock.view.charts.floatview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.stock.model.bean.KLineDataBean;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;

/**
 * [K线图的浮层 横屏]
 *
 */

public class KlineFloatLandView extends BaseStockFloatView {

    TextView mTvOpenPrice;
    TextView mTvClosePrice;
    TextView mTvHighestPrice;
    TextView mTvLowestPrice;
    TextView mTvChangePac;
    TextView mTvChengjiao;
    TextView mTvChange;
    TextView mTvZhenfu;
    TextView mTvTime;
    public KlineFloatLandView(Context context) {
        super(context);
    }

    public KlineFloatLandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KlineFloatLandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binding happens after super.init so the layout is already inflated; every view except the
     * time one is used without a null check in setData, so the layout must contain those ids.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        mTvTime = findViewById(R.id.tv_kline_time);
        mTvOpenPrice = findViewById(R.id.tv_open_price);
        mTvHighestPrice = findViewById(R.id.tv_highest_price);

        mTvChangePac = findViewById(R.id.tv_change_pac);
        mTvChengjiao = findViewById(R.id.tv_chengjiao);
        mTvClosePrice = findViewById(R.id.tv_close_price);
        mTvLowestPrice = findViewById(R.id.tv_lowest_price);
        mTvChange = findViewById(R.id.tv_change);
        mTvZhenfu = findViewById(R.id.tv_zhenfu);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_stock_detail_float_land_view;
    }

    /**
     * Expects a non-null bean; each call overwrites all texts and colors, so nothing from the
     * previous bar remains.
     */
    @Override
    public void setData(KLineDataBean pKLineDataBean) {
        // Only the time view is guarded, so a layout without tv_kline_time still works.
        if(mTvTime!=null)
        mTvTime.setText(pKLineDataBean.getBarTime());
        mTvOpenPrice.setText(NumberFormatUtils.number2Round(pKLineDataBean.getOpenPrice()));
        mTvClosePrice.setText(NumberFormatUtils.number2Round(pKLineDataBean.getClosePrice()));
        mTvHighestPrice.setText(NumberFormatUtils.number2Round(pKLineDataBean.getHighPrice()));
        mTvLowestPrice.setText(NumberFormatUtils.number2Round(pKLineDataBean.getLowPrice()));
        mTvChengjiao.setText(pKLineDataBean.getTurnoverVol());
        mTvZhenfu.setText(pKLineDataBean.getZhenfu());
        // A plus is prepended only for a strictly positive change; zero and negative values are
        // shown as formatted.
        mTvChange.setText((pKLineDataBean.getChange() > 0 ? "+" : "") + NumberFormatUtils.number2Round(pKLineDataBean.getChange()));
        // The plus here follows getChange, not getChangePac, so the sign shown depends on the
        // absolute change while the color below follows the percentage.
        mTvChangePac.setText((pKLineDataBean.getChange() > 0 ? "+" : "") + NumberFormatUtils.number2StringWithPercent(pKLineDataBean.getChangePac()));

        // Each price is compared with the previous close; for example an open of 10.50 against a
        // previous close of 10.00 gives 0.50, which selects color_R1.
        double openChange = pKLineDataBean.getOpenPrice() - pKLineDataBean.getPreClosePrice();
        double closeChange = pKLineDataBean.getClosePrice() - pKLineDataBean.getPreClosePrice();
        double highChange = pKLineDataBean.getHighPrice() - pKLineDataBean.getPreClosePrice();
        double lowChange = pKLineDataBean.getLowPrice() - pKLineDataBean.getPreClosePrice();
        // Same three-way rule for every field: above zero gives color_R1, exactly zero gives
        // color_Black, and anything else gives color_G2, which also catches NaN because both
        // comparisons fail for it.
        if(openChange > 0){
            mTvOpenPrice.setTextColor(getResources().getColor(R.color.color_R1));
        }else if (openChange == 0){
            mTvOpenPrice.setTextColor(getResources().getColor(R.color.color_Black));
        }else {
            mTvOpenPrice.setTextColor(getResources().getColor(R.color.color_G2));
        }

        if(closeChange > 0){
            mTvClosePrice.setTextColor(getResources().getColor(R.color.color_R1));
        }else if (closeChange == 0){
            mTvClosePrice.setTextColor(getResources().getColor(R.color.color_Black));
        }else {
            mTvClosePrice.setTextColor(getResources().getColor(R.color.color_G2));
        }

        // A high below the previous close, such as 9.80 against 10.00, gives -0.20 and falls to
        // color_G2.
        if(highChange > 0){
            mTvHighestPrice.setTextColor(getResources().getColor(R.color.color_R1));
        }else if (highChange == 0){
            mTvHighestPrice.setTextColor(getResources().getColor(R.color.color_Black));
        }else {
            mTvHighestPrice.setTextColor(getResources().getColor(R.color.color_G2));
        }

        if(lowChange > 0){
            mTvLowestPrice.setTextColor(getResources().getColor(R.color.color_R1));
        }else if (lowChange == 0){
            mTvLowestPrice.setTextColor(getResources().getColor(R.color.color_Black));
        }else {
            mTvLowestPrice.setTextColor(getResources().getColor(R.color.color_G2));
        }
        // The percentage is colored by its own sign rather than by a price difference.
        if(pKLineDataBean.getChangePac() > 0){
            mTvChangePac.setTextColor(getResources().getColor(R.color.color_R1));
        }else if (pKLineDataBean.getChangePac() == 0){
            mTvChangePac.setTextColor(getResources().getColor(R.color.color_Black));
        }else {
            mTvChangePac.setTextColor(getResources().getColor(R.color.color_G2));
        }
        if(pKLineDataBean.getChange() > 0){
            mTvChange.setTextColor(getResources().getColor(R.color.color_R1));
        }else if (pKLineDataBean.getChange() == 0){
            mTvChange.setTextColor(getResources().getColor(R.color.color_Black));
        }else {
            mTvChange.setTextColor(getResources().getColor(R.color.color_G2));
        }

    }
}
