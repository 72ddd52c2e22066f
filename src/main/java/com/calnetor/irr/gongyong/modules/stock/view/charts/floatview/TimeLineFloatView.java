/*
 * Portrait time-line float panel that writes one point's time, price, change, percentage and
 * volume into five TextViews. Construction inflates the layout through the base init before the
 * views are looked up here. setData rewrites the texts and colors for each point, deriving one
 * color for price, change and percentage from the close against the previous close.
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
 * [分时图的浮层]
 *
 */


public class TimeLineFloatView extends BaseStockFloatView {

    TextView mTvCurTime;
    TextView mTvPrice;
    TextView mTvChangePac;
    TextView mTvChange;
    TextView mTvChengjiao;

    public TimeLineFloatView(Context context) {
        super(context);
    }

    public TimeLineFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeLineFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Lookups need the inflated layout, so super.init comes first; apart from the time view these
     * fields are dereferenced without a guard.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        mTvCurTime = (TextView) findViewById(R.id.tv_curr_time);
        mTvPrice = (TextView) findViewById(R.id.tv_time_line_price);
        mTvChangePac = (TextView) findViewById(R.id.tv_time_line_changePac);
        mTvChange = (TextView) findViewById(R.id.tv_time_line_change);
        mTvChengjiao = (TextView) findViewById(R.id.tv_time_line_chengjiao);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_tiem_lime_float_view;
    }

    @Override
    public void setData(KLineDataBean pKLineDataBean) {
        // Only the time view may be absent from the layout.
        if(mTvCurTime!=null)
        mTvCurTime.setText(pKLineDataBean.getBarTime());
        // The price text is the close value, formatted with number2StringWithUnit like the change
        // below.
        mTvPrice.setText(NumberFormatUtils.number2StringWithUnit(pKLineDataBean.getClosePrice()));
        mTvChange.setText(pKLineDataBean.getChange() > 0 ? "+" + NumberFormatUtils.number2StringWithUnit(pKLineDataBean.getChange()) : NumberFormatUtils.number2StringWithUnit(pKLineDataBean.getChange()));
        // The percentage prefix follows the sign of getChange, not of getChangePac.
        mTvChangePac.setText(pKLineDataBean.getChange() > 0 ? "+" + NumberFormatUtils.number2StringWithPercent(pKLineDataBean.getChangePac()) : NumberFormatUtils.number2StringWithPercent(pKLineDataBean.getChangePac()));
        // Volume is passed to setText as returned, with no formatting.
        mTvChengjiao.setText(pKLineDataBean.getTurnoverVol());
        // Close minus previous close picks the shared color: 9.95 against 10.00 gives -0.05, so
        // all three turn color_G2; a positive difference gives color_R1 and exact zero gives
        // color_Black.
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
