/*
 * Shows a three-row table, one row each for shangZheng, shencheng and chuangye, where each row
 * pairs a shouPanNum text with a rate text. Every constructor runs init, which inflates the layout
 * into this view and caches the six TextViews that the setters write to. The three public setters
 * each apply the same rule to their own row: they skip the update when the number is empty, color
 * both texts by the sign of rate, and print rate as a percentage.
 */
package com.calnetor.iia.forecast.main.summary.turnover;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetor.common_utils.resource.ColorUtil;
import com.calnetor.iia.forecast.R;

public class TurnoverTableView extends LinearLayout {

    /**
     * The six fields are found once in init. Each Shoupan/Rate pair is written together by one
     * setter and always gets the same color.
     */
    TextView shangZhengShoupanTv;
    TextView shangZhengRateTv;
    TextView shenchengShoupanTv;
    TextView shenchengRateTv;
    TextView chuangyeShoupanTv;
    TextView chuangyeRateTv;

    public TurnoverTableView(Context context) {
        super(context);
        init(null);
    }

    public TurnoverTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TurnoverTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Passing this as the root attaches the inflated layout to this LinearLayout, so
        // findViewById on the returned view searches inside it. attrs is accepted but not read.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.forecast_view_turnover_table, this);
        shangZhengShoupanTv = view.findViewById(R.id.shangzheng_shoupan);
        shangZhengRateTv = view.findViewById(R.id.shangzheng_rate);
        shenchengShoupanTv = view.findViewById(R.id.shencheng_shoupan);
        shenchengRateTv = view.findViewById(R.id.shencheng_rate);
        chuangyeShoupanTv = view.findViewById(R.id.chuangye_shoupan);
        chuangyeRateTv = view.findViewById(R.id.chuangye_rate);
    }

    /**
     * Updates the shangZheng row. A null or empty shouPanNum skips everything, so both texts and
     * their colors stay as they were even when rate has changed.
     */
    public void setShangzhengContent(String shouPanNum, float rate) {
        if (!TextUtils.isEmpty(shouPanNum)) {
            shangZhengShoupanTv.setText(shouPanNum);
            // Both texts take color_R3 when rate is positive and color_G3 when it is negative.
            // Otherwise they take color_H5, which covers zero and also NaN, since NaN fails both
            // comparisons.
            if (rate > 0) {
                shangZhengRateTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_R3));
                shangZhengShoupanTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_R3));
            } else if (rate < 0) {
                shangZhengRateTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_G3));
                shangZhengShoupanTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_G3));
            } else {
                shangZhengRateTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_H5));
                shangZhengShoupanTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_H5));
            }
            // rate is treated as a fraction, so 0.0123 becomes 1.23 and shows "1.23%". The color
            // is chosen before rounding, so -0.00001 is colored color_G3 but shows "-0.00%".
            // String.format uses the default locale, so the decimal separator follows it.
            shangZhengRateTv.setText(String.format("%.2f", rate * 100) + "%");
        }
    }

    /**
     * Same rules as setShangzhengContent, applied to the shencheng row.
     */
    public void setShenchengContent(String shouPanNum, float rate) {
        if (!TextUtils.isEmpty(shouPanNum)) {
            shenchengShoupanTv.setText(shouPanNum);
            if (rate > 0) {
                shenchengRateTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_R3));
                shenchengShoupanTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_R3));
            } else if (rate < 0) {
                shenchengRateTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_G3));
                shenchengShoupanTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_G3));
            } else {
                shenchengRateTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_H5));
                shenchengShoupanTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_H5));
            }
            shenchengRateTv.setText(String.format("%.2f", rate * 100) + "%");
        }
    }

    /**
     * Same rules again, applied to the chuangye row.
     */
    public void setChuangyeContent(String shouPanNum, float rate) {
        if (!TextUtils.isEmpty(shouPanNum)) {
            chuangyeShoupanTv.setText(shouPanNum);
            if (rate > 0) {
                chuangyeRateTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_R3));
                chuangyeShoupanTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_R3));
            } else if (rate < 0) {
                chuangyeRateTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_G3));
                chuangyeShoupanTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_G3));
            } else {
                chuangyeRateTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_H5));
                chuangyeShoupanTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_H5));
            }
            chuangyeRateTv.setText(String.format("%.2f", rate * 100) + "%");
        }
    }
}
