/*
 * Renders a share unlock (解禁) event card. When requested, it sets a fixed background chosen by
 * theme. It then adds five rows: unlock type, unlock date, share count, market value and share of
 * total capital.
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
 * 解禁
 */
public class ShareFloatingItem extends BaseItem {
    public ShareFloatingItem(Context context) {
        super(context);
    }

    /**
     * Share count and market value both call checkNumber with 10000.0, then append 股 and 元. The
     * capital ratio uses checkNumber with no second argument and appends %. The unlock date goes
     * through checkString rather than checkDate, unlike the date rows in the other items.
     */
    @Override
    protected void addContentView(final com.calnetor.irr.rrp_api.announce.bean.event.ListBean data, final LinearLayout llContent) {
        if (data.isShouldRenderBackground()) {
            // Only LIGHT maps to the g4 drawable; any other theme value maps to 36884f.
            llContent.setBackground(ContextCompat.getDrawable(getContext(), mThemeColor == EThemeColor.LIGHT ?
                    R.drawable.announce_rect_solid_g4_corner_4
                    : R.drawable.announce_rect_solid_36884f_corner_4));
        }

        // 解禁类型
        llContent.addView(new EventItemView(getContext())
                .setItem("解禁类型：", EventItemUtils.checkString(data.getShareProperty()))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)));

        // 解禁日期
        llContent.addView(new EventItemView(getContext())
                .setItem("解禁日期：", EventItemUtils.checkString(data.getFloatDate()))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)));

        // 解禁股数 股
        llContent.addView(new EventItemView(getContext())
                .setItem("解禁股数：", EventItemUtils.checkNumber(data.getFloatNum(), 10000.0) + "股")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)));

        // 解禁市值
        llContent.addView(new EventItemView(getContext())
                .setItem("解禁市值：", EventItemUtils.checkNumber(data.getFloatValue(), 10000.0) + "元")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)));

        // 占总股本
        llContent.addView(new EventItemView(getContext())
                .setItem("占总股本：", EventItemUtils.checkNumber(data.getCapitalRatio()) + "%")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)));
    }
}
