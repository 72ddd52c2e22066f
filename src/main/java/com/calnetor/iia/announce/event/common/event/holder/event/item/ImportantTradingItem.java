/*
 * Renders the body of a shareholder trading event card. The addContentView override tints the
 * container when the bean asks for it, then appends five label/value rows built with
 * EventItemView: direction, average price, share change, change ratio and holder name. Formatting,
 * colour and background choice come from EventItemUtils and the theme helpers inherited from
 * BaseItem, keyed on mThemeColor.
 */
package com.calnetor.iia.announce.event.common.event.holder.event.item;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.calnetor.iia.announce.event.common.event.EventItemUtils;
import com.calnetor.iia.announce.event.common.event.EventItemView;
import com.calnetor.iia.announce.event.common.event.holder.event.BaseItem;
import com.calnetor.irr.rrp_api.announce.bean.event.ListBean;

public class ImportantTradingItem extends BaseItem {
    public ImportantTradingItem(Context context) {
        super(context);
    }

    /**
     * Rows appear in the order they are added, because a LinearLayout lays out its children in
     * insertion order. Moving the addView calls reorders the card.
     */
    @Override
    protected void addContentView(final ListBean data, final LinearLayout llContent) {
        // When the bean does not request a background, llContent keeps the one it already has.
        // Otherwise the drawable is picked from the change-type text and the theme.
        if (data.isShouldRenderBackground()) {
            llContent.setBackground(ContextCompat.getDrawable(getContext(),
                    EventItemUtils.getBackgroundByDesc(data.getChangeType(), mThemeColor)));
        }

        // The direction row's value colour is set twice: first the theme value colour, then a
        // colour from getColorByDesc on the same change-type text that drives the background.
        // Later rows append unit suffixes after formatting, whatever checkString or checkNumber
        // returns. The ratio row passes 0.1 to checkNumber.
        llContent.addView(new EventItemView(getContext())
                .setItem("买卖方向：", EventItemUtils.checkString(data.getChangeType()))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor))
                .setValueColor(ContextCompat.getColor(getContext(),
                        EventItemUtils.getColorByDesc(data.getChangeType()))));

        // 交易均价
        llContent.addView(new EventItemView(getContext())
                .setItem("交易均价：", EventItemUtils.checkNumber(data.getAvgPrice()) + "元")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)));

        // 变动总股数 万股
        llContent.addView(new EventItemView(getContext())
                .setItem("变动总股数：", EventItemUtils.checkString(data.getShareChanges()) + "万股")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)));

        // 变更比例
        llContent.addView(new EventItemView(getContext())
                .setItem("变动比例：", EventItemUtils.checkNumber(data.getPropChanges(), 0.1) + "%")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)));


        // 股东名称
        llContent.addView(new EventItemView(getContext())
                .setItem("股东名称：", EventItemUtils.checkString(data.getHolderName()))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)));

    }
}
