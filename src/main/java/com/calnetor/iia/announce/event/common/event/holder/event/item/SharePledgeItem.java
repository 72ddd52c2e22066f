/*
 * Renders a share pledge (质押) event card. When requested, it sets a fixed background chosen by
 * theme. Rows then show the pledging party, pledged shares, pledge period and release date.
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
 * 质押
 */
public class SharePledgeItem extends  BaseItem {
    public SharePledgeItem(Context context) {
        super(context);
    }

    /**
     * The period row joins two separate checkDate results with ~, so the separator is present even
     * when one end is empty. The release date row calls checkDate with an extra true argument, the
     * only two-argument checkDate call in these items, so changing it affects this row alone. The
     * pledged count passes 10000.0 to checkNumber before 股 is appended.
     */
    @Override
    protected void addContentView(final com.calnetor.irr.rrp_api.announce.bean.event.ListBean data,final  LinearLayout llContent) {
        if (data.isShouldRenderBackground()) {
            // The drawable depends only on whether mThemeColor is LIGHT, not on any bean field.
            llContent.setBackground(ContextCompat.getDrawable(getContext(), mThemeColor == EThemeColor.LIGHT ?
                    R.drawable.announce_rect_solid_g4_corner_4
                    : R.drawable.announce_rect_solid_36884f_corner_4));
        }

        // 质押方
        llContent.addView(new EventItemView(getContext())
                .setItem("质押方：", EventItemUtils.checkString(data.getOrgName()))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)));

        // 质押股数
        llContent.addView(new EventItemView(getContext())
                .setItem("质押股数：", EventItemUtils.checkNumber(data.getInvolvesum(), 10000.0) + "股")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)));

        // 质押起止日
        llContent.addView(new EventItemView(getContext())
                .setItem("质押起止日：", EventItemUtils.checkDate(data.getBeginDate())
                        + "~" + EventItemUtils.checkDate(data.getEndDate()))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)));

        // 解押日期
        llContent.addView(new EventItemView(getContext())
                .setItem("解押日期：", EventItemUtils.checkDate(data.getThawDate(), true))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)));
    }
}
