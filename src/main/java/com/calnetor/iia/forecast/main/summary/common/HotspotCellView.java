/*
 * Fills one hot spot block of three name-and-change slots held in two parallel arrays. setCell1 to
 * setCell3 each pass their fixed slot index to setCell, which writes the industry name in the
 * colour the caller chooses. It then formats the change as a percentage and colours it by its
 * sign, with "--" for any missing part.
 */
package com.calnetor.iia.forecast.main.summary.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.common.bean.response.HotThemeIndustryBean;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;

/**
 * A block of the hot spot card: its title and three industries, each its name (in the colour
 * given) and its change (a fraction, red up, green down).
 */
public class HotspotCellView extends LinearLayout {

    private final TextView mTvTitle;
    /**
     * Slot i of both arrays belongs to the same industry, with indexes 0 to 2 matching the
     * layout's rows 1 to 3.
     */
    private final TextView[] mTvNames = new TextView[3];
    private final TextView[] mTvValues = new TextView[3];

    public HotspotCellView(Context context) {
        this(context, null);
    }

    public HotspotCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.forecast_view_summary_hotspot_cell, this);
        mTvTitle = findViewById(R.id.tv_title);
        mTvNames[0] = findViewById(R.id.tv_name_1);
        mTvNames[1] = findViewById(R.id.tv_name_2);
        mTvNames[2] = findViewById(R.id.tv_name_3);
        mTvValues[0] = findViewById(R.id.tv_value_1);
        mTvValues[1] = findViewById(R.id.tv_value_2);
        mTvValues[2] = findViewById(R.id.tv_value_3);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setCell1(HotThemeIndustryBean.IndustryBean bean, int nameColorRes) {
        setCell(0, bean, nameColorRes);
    }

    public void setCell2(HotThemeIndustryBean.IndustryBean bean, int nameColorRes) {
        setCell(1, bean, nameColorRes);
    }

    public void setCell3(HotThemeIndustryBean.IndustryBean bean, int nameColorRes) {
        setCell(2, bean, nameColorRes);
    }

    private void setCell(int index, HotThemeIndustryBean.IndustryBean bean, int nameColorRes) {
        // A null bean leaves the slot's earlier text and colours as they were, so a reused view
        // can show stale values.
        if (bean == null) {
            return;
        }
        mTvNames[index].setText(bean.getItemName() != null ? bean.getItemName() : "--");
        mTvNames[index].setTextColor(ContextCompat.getColor(getContext(), nameColorRes));
        Double chg = bean.getChgPct();
        // A missing change shows "--" in the neutral colour, not red or green.
        if (chg == null) {
            mTvValues[index].setText("--");
            mTvValues[index].setTextColor(ContextCompat.getColor(getContext(), R.color.color_H5));
        } else {
            String text = NumberFormatUtils.anyNumber2StringWithPercent(chg);
            // Only a positive change gets a leading "+". Zero gets no sign and the neutral colour,
            // so 0.012 shows in red with "+", and -0.012 shows in green.
            mTvValues[index].setText(chg > 0 ? "+" + text : text);
            int color = chg > 0 ? R.color.color_R3 : chg < 0 ? R.color.color_G3 : R.color.color_H5;
            mTvValues[index].setTextColor(ContextCompat.getColor(getContext(), color));
        }
    }
}
