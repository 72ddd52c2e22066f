/*
 * Renders a periodic financial report event card. addContentView first settles on one text colour
 * and one background from two nullable figures, getExpnIncAPML and getIncomeAttrGrowthRatio. It
 * then optionally applies the background and appends three rows. Only the last row, the
 * year-on-year growth, uses the chosen colour.
 */
package com.calnetor.iia.announce.event.common.event.holder.event.item;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.common.event.EventItemUtils;
import com.calnetor.iia.announce.event.common.event.EventItemView;
import com.calnetor.iia.announce.event.common.event.holder.event.BaseItem;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.irr.rrp_api.announce.bean.event.ListBean;

/**
 * 定期财报披露
 */
public class RegularAccountingItem extends BaseItem {
    public RegularAccountingItem(Context context) {
        super(context);
    }

    @Override
    protected void addContentView(final com.calnetor.irr.rrp_api.announce.bean.event.ListBean data, final LinearLayout llContent) {

        // Both values are assigned on every branch. textColor is worked out even when no
        // background is drawn, because the growth row always needs it.
        int textColor;
        int background;
        // If either figure is null, the code uses color_H8 and a transparent (LIGHT) or 3961b1
        // (other) background. This also keeps the arithmetic below from unboxing a null and
        // throwing.
        if (data.getExpnIncAPML() == null || data.getIncomeAttrGrowthRatio() == null) {
            textColor = R.color.color_H8;
            background = mThemeColor == EThemeColor.LIGHT ? R.drawable.announce_rect_solid_transparent_corner_4 : R.drawable.announce_rect_solid_3961b1_corner_4;
        } else {   // 0.5是指：50%
            // The relative gap (growth − expected) / expected is compared with 0.5. Growth 30
            // against expected 10 gives (30−10)/10 = 2.0, above 0.5, so color_R1 and the r4 or
            // cd3b31 drawable. Growth 12 against 10 gives 0.2, so color_G1 and the g4 or 36884f
            // drawable. Exactly 0.5 also falls into the G1 branch.
            if ((data.getIncomeAttrGrowthRatio() - data.getExpnIncAPML()) / data.getExpnIncAPML() > 0.5) {
                textColor = R.color.color_R1;
                background = mThemeColor == EThemeColor.LIGHT ? R.drawable.announce_rect_solid_r4_corner_4 : R.drawable.announce_rect_solid_cd3b31_corner_4;
            } else {
                textColor = R.color.color_G1;
                background = mThemeColor == EThemeColor.LIGHT ? R.drawable.announce_rect_solid_g4_corner_4 : R.drawable.announce_rect_solid_36884f_corner_4;
            }
        }

        if (data.isShouldRenderBackground()) {
            llContent.setBackground(ContextCompat.getDrawable(getContext(), background));
        }

        // The report date and net profit rows keep the theme colours. Net profit gets 百万元 appended
        // after checkNumber.
        llContent.addView(new EventItemView(getContext())
                .setItem("报告期：", EventItemUtils.checkDate(data.getReportDate()))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)));

        // 归母公司净利润 百万元
        llContent.addView(new EventItemView(getContext())
                .setItem("归母公司净利润：", EventItemUtils.checkNumber(data.getIncomeAttr()) + "百万元")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)));

        // 归母公司净利润同比
        llContent.addView(new EventItemView(getContext())
                .setItem("归母公司净利润同比：", EventItemUtils.checkNumber(data.getIncomeAttrGrowthRatio()) + "%")
                .setValueColor(getValueColor(mThemeColor))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(ContextCompat.getColor(getContext(), textColor)));
    }
}
