/*
 * Renders a non-public offering (非公开发行) event card. The event procedure text selects the
 * background via getBackgroundByDesc and is also shown as the progress row. Issue price, issue
 * volume and net proceeds follow.
 */
package com.calnetor.iia.announce.event.common.event.holder.event.item;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.calnetor.iia.announce.event.common.event.EventItemUtils;
import com.calnetor.iia.announce.event.common.event.EventItemView;
import com.calnetor.iia.announce.event.common.event.holder.event.BaseItem;
import com.calnetor.irr.rrp_api.announce.bean.event.ListBean;

/**
 * 非公开发行
 *
 */
public class VequSpoItem extends BaseItem {
    public VequSpoItem(Context context) {
        super(context);
    }

    /**
     * Volume and proceeds both pass 10000.0 to checkNumber before 股 and 元 are appended, while the
     * price uses the one-argument form. The progress value keeps the theme value colour rather
     * than a getColorByDesc colour.
     */
    @Override
    protected void addContentView(final com.calnetor.irr.rrp_api.announce.bean.event.ListBean data, final LinearLayout llContent) {
        // Only applied when the bean asks for a background; the drawable follows the procedure
        // text and mThemeColor.
        if (data.isShouldRenderBackground()) {
            llContent.setBackground(ContextCompat.getDrawable(getContext(),
                    EventItemUtils.getBackgroundByDesc(data.getEventProcedure(), mThemeColor)));
        }

        llContent.addView(new EventItemView(getContext())
                .setItem("进度：", EventItemUtils.checkString(data.getEventProcedure()))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)));

        // 发行价格
        llContent.addView(new EventItemView(getContext())
                .setItem("增发价格：", EventItemUtils.checkNumber(data.getIssuePrice()) + "元")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)));

        // 发行数量
        llContent.addView(new EventItemView(getContext())
                .setItem("发行数量：", EventItemUtils.checkNumber(data.getIssueVol(), 10000.0) + "股")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)));


        // 发行金额/募集资金净额 元
        llContent.addView(new EventItemView(getContext())
                .setItem("募集资金：", EventItemUtils.checkNumber(data.getSNIProceeds(), 10000.0) + "元")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)));

    }
}
