/*
 * Overlay header for a technical-indicator chart: one left label names the indicator, and three
 * right labels show its current values. Every constructor inflates the layout into this view, so
 * the four text views exist before any setter runs. refresh picks the label text, value text and
 * colours from the indicator type, and formats each value from the given K-line data point.
 */
package com.calnetor.iia.module_chart.technicalindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.iia.module_chart.ChartHelper;
import com.calnetor.iia.module_chart.R;
import com.calnetor.irr.rrp_api.servicestock.bean.KLineBean;
import com.calnetor.irr.rrp_api.servicestock.type.ETechType;

public class TechIndicChartMaskView extends RelativeLayout {

    private TextView mTvLeft;
    private TextView mTvRight1;
    private TextView mTvRight2;
    private TextView mTvRight3;

    public TechIndicChartMaskView(Context context) {
        // Both shorter constructors delegate down to the three-argument one, which does the
        // inflation.
        this(context, null);
    }

    public TechIndicChartMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TechIndicChartMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this with attachToRoot true adds the inflated views as children here, so
        // findViewById on the returned view finds them.
        View view = LayoutInflater.from(context).inflate(R.layout.modulechart_view_tech_indic_mask, this, true);
        mTvLeft = view.findViewById(R.id.tv_left);
        mTvRight1 = view.findViewById(R.id.tv_right_1);
        mTvRight2 = view.findViewById(R.id.tv_right_2);
        mTvRight3 = view.findViewById(R.id.tv_right_3);
    }

    public void setLeftText(String text) {
        mTvLeft.setText(text);
    }

    public void setRightText(String text1, String text2, String text3) {
        mTvRight1.setText(text1);
        mTvRight2.setText(text2);
        mTvRight3.setText(text3);
    }

    public void setRightTextColor(int color1, int color2, int color3) {
        mTvRight1.setTextColor(color1);
        mTvRight2.setTextColor(color2);
        mTvRight3.setTextColor(color3);
    }

    /**
     * A null bean returns early, and a type other than MACD, KDJ or BOLL matches no branch. In
     * both cases the labels keep their previous text and colours.
     */
    public void refresh(KLineBean.DataBean bean, ETechType type) {
        if (bean == null) {
            return;
        }
        if (type.equals(ETechType.MACD)) {
            // The parenthesised parameters are fixed text and are not read from the bean.
            setLeftText("MACD(12,26,9)");
            // Each value shows "--" when its field is null; otherwise it is converted to float and
            // formatted by ChartHelper's unit formatting. The three values fill the right labels
            // in the same order as the colours set below.
            setRightText(String.format("MACD %s", bean.getMacd() != null ? ChartHelper.anyNumber2StringWithUnit(bean.getMacd().floatValue()) : "--"),
                    String.format("DIFF %s", bean.getDiff() != null ? ChartHelper.anyNumber2StringWithUnit(bean.getDiff().floatValue()) : "--"),
                    String.format("DEA %s", bean.getDea() != null ? ChartHelper.anyNumber2StringWithUnit(bean.getDea().floatValue()) : "--")
            );
            setRightTextColor(
                    ContextCompat.getColor(getContext(), R.color.color_W1_30Alpha),
                    ContextCompat.getColor(getContext(), R.color.color_B14_30alpha),
                    ContextCompat.getColor(getContext(), R.color.color_Y5_30alpha));
        } else if (type.equals(ETechType.KDJ)) {
            setLeftText("KDJ(9,3,3)");
            // KDJ and BOLL follow the MACD pattern, and only the getters, the prefixes and the
            // colour order change, e.g. K takes the colour that MACD gives its third value.
            setRightText(String.format("K %s", bean.getKdjK() != null ? ChartHelper.anyNumber2StringWithUnit(bean.getKdjK().floatValue()) : "--"),
                    String.format("D %s", bean.getKdjD() != null ? ChartHelper.anyNumber2StringWithUnit(bean.getKdjD().floatValue()) : "--"),
                    String.format("J %s", bean.getKdjJ() != null ? ChartHelper.anyNumber2StringWithUnit(bean.getKdjJ().floatValue()) : "--")
            );
            setRightTextColor(
                    ContextCompat.getColor(getContext(), R.color.color_Y5_30alpha),
                    ContextCompat.getColor(getContext(), R.color.color_W1_30Alpha),
                    ContextCompat.getColor(getContext(), R.color.color_P2_30alpha)
            );
        } else if (type.equals(ETechType.BOLL)) {
            setLeftText("BOLL(20,2)");
            setRightText(String.format("MID %s", bean.getBollM() != null ? ChartHelper.anyNumber2StringWithUnit(bean.getBollM().floatValue()) : "--"),
                    String.format("UP %s", bean.getBollU() != null ? ChartHelper.anyNumber2StringWithUnit(bean.getBollU().floatValue()) : "--"),
                    String.format("LOW %s", bean.getBollL() != null ? ChartHelper.anyNumber2StringWithUnit(bean.getBollL().floatValue()) : "--")
            );
            setRightTextColor(
                    ContextCompat.getColor(getContext(), R.color.color_W1_30Alpha),
                    ContextCompat.getColor(getContext(), R.color.color_Y5_30alpha),
                    ContextCompat.getColor(getContext(), R.color.color_P2_30alpha)
            );
        }
    }

}
