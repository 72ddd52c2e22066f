/*
 * Renders an equity change (权益变动) event card. The change reason both selects the background,
 * through getBackgroundByDesc with the theme, and fills the first row. The change percentage and
 * the holder name follow.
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
 * 权益变动
 */
public class RightsChangeItem extends BaseItem {
    public RightsChangeItem(Context context) {
        super(context);
    }

    @Override
    protected void addContentView(final ListBean data,final  LinearLayout llContent) {
        // Skipped when the bean does not request a background, so the container keeps its existing
        // one.
        if (data.isShouldRenderBackground()) {
            llContent.setBackground(ContextCompat.getDrawable(getContext(),
                    EventItemUtils.getBackgroundByDesc(data.getChangeReason(), mThemeColor)));
        }

        // Unlike the trading item, the reason value is not recoloured through getColorByDesc. All
        // three rows use plain theme colours, and the percentage row appends % after checkNumber.
        llContent.addView(new EventItemView(getContext())
                .setItem("变动原因：", EventItemUtils.checkString(data.getChangeReason()))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)));

        // 变动比例
        llContent.addView(new EventItemView(getContext())
                .setItem("变动比例：", EventItemUtils.checkNumber(data.getSharePcntChange()) + "%")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)));

        // 股东名称
        llContent.addView(new EventItemView(getContext())
                .setItem("股东名称：", EventItemUtils.checkString(data.getHolderName()))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)));

    }
}
