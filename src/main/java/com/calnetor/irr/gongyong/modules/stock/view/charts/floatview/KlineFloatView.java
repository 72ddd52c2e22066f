/*
 * Portrait K-line float panel showing one bar's open, close, high, low, volume, amplitude, change
 * and percentage change, with no time field. Construction inflates the layout through the base
 * init, this init then looks up the eight TextViews, and setData rewrites them for each bar. Price
 * colors come from the difference to the previous close; the change and percentage fields use
 * their own signs.
 */
package com.calnetor.irr.gongyong.modules.stock.view.charts.floatview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.stock.model.bean.KLineDataBean;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;

/**
 * [K线图的浮层]
 *
 */

public class KlineFloatView extends BaseStockFloatView {

    TextView mTvOpenPrice;
    TextView mTvClosePrice;
    TextView mTvHighestPrice;
    TextView mTvLowestPrice;
    TextView mTvChangePac;
    TextView mTvChengjiao;
    TextView mTvChange;
    TextView mTvZhenfu;
    public KlineFloatView(Context context) {
        super(context);
    }

    public KlineFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KlineFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must follow super.init, since the views exist only after inflation; none of these are
     * null-checked later, so all eight ids must be present in the layout.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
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
        return R.layout.layout_stock_detail_float_view;
    }

    /**
     * Sets every text and color on each call, so the panel shows only the latest bar; a null bean
     * fails on the first line.
     */
    @Override
    public void setData(KLineDataBean pKLineDataBean) {
        mTvOpenPrice.setText(NumberFormatUtils.number2Round(pKLineDataBean.getOpenPrice()));
        mTvClosePrice.setText(NumberFormatUtils.number2Round(pKLineDataBean.getClosePrice()));
        mTvHighestPrice.setText(NumberFormatUtils.number2Round(pKLineDataBean.getHighPrice()));
        mTvLowestPrice.setText(NumberFormatUtils.number2Round(pKLineDataBean.getLowPrice()));
        mTvChengjiao.setText(pKLineDataBean.getTurnoverVol());
        mTvZhenfu.setText(pKLineDataBean.getZhenfu());
        // A getChange value above zero gets a leading plus; a zero change is shown without any
        // sign.
        mTvChange.setText((pKLineDataBean.getChange() > 0 ? "+" : "") + NumberFormatUtils.number2Round(pKLineDataBean.getChange()));
        // The sign prefix is driven by getChange while the color further down comes from
        // getChangePac, so the two can differ when those values disagree in sign.
        mTvChangePac.setText((pKLineDataBean.getChange() > 0 ? "+" : "") + NumberFormatUtils.number2StringWithPercent(pKLineDataBean.getChangePac()));

        // Differences to the previous close drive the colors: a close of 12.30 with a previous
        // close of 12.30 gives exactly 0 and shows color_Black.
        double openChange = pKLineDataBean.getOpenPrice() - pKLineDataBean.getPreClosePrice();
        double closeChange = pKLineDataBean.getClosePrice() - pKLineDataBean.getPreClosePrice();
        double highChange = pKLineDataBean.getHighPrice() - pKLineDataBean.getPreClosePrice();
        double lowChange = pKLineDataBean.getLowPrice() - pKLineDataBean.getPreClosePrice();
        // Three-way choice reused for each field: positive maps to color_R1, exact zero to
        // color_Black, and everything else, including NaN, to color_G2.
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

        if(highChange > 0){
            mTvHighestPrice.setTextColor(getResources().getColor(R.color.color_R1));
        }else if (highChange == 0){
            mTvHighestPrice.setTextColor(getResources().getColor(R.color.color_Black));
        }else {
            mTvHighestPrice.setTextColor(getResources().getColor(R.color.color_G2));
        }

        // A low of 11.90 against a previous close of 12.00 gives -0.10 and so color_G2.
        if(lowChange > 0){
            mTvLowestPrice.setTextColor(getResources().getColor(R.color.color_R1));
        }else if (lowChange == 0){
            mTvLowestPrice.setTextColor(getResources().getColor(R.color.color_Black));
        }else {
            mTvLowestPrice.setTextColor(getResources().getColor(R.color.color_G2));
        }
        if(pKLineDataBean.getChangePac() > 0){
            mTvChangePac.setTextColor(getResources().getColor(R.color.color_R1));
        }else if (pKLineDataBean.getChangePac() == 0){
            mTvChangePac.setTextColor(getResources().getColor(R.color.color_Black));
        }else {
            mTvChangePac.setTextColor(getResources().getColor(R.color.color_G2));
        }
        // The change color follows the same rule, applied directly to the getChange value instead
        // of a difference.
        if(pKLineDataBean.getChange() > 0){
            mTvChange.setTextColor(getResources().getColor(R.color.color_R1));
        }else if (pKLineDataBean.getChange() == 0){
            mTvChange.setTextColor(getResources().getColor(R.color.color_Black));
        }else {
            mTvChange.setTextColor(getResources().getColor(R.color.color_G2));
        }

    }
}
