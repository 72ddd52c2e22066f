/*
 * Renders a block trade as five label and value rows under the ticker: price, volume, share of
 * traded value, and change relative to the previous close and to the close.
 */
package com.calnetor.iia.announce.event.common.event.holder.event.item;

import android.content.Context;
import android.widget.LinearLayout;

import com.calnetor.iia.announce.event.common.event.EventItemUtils;
import com.calnetor.iia.announce.event.common.event.EventItemView;
import com.calnetor.iia.announce.event.common.event.holder.event.BaseItem;
import com.calnetor.irr.rrp_api.announce.bean.event.ListBean;

public class BlockTradingItem extends BaseItem {

    public BlockTradingItem(Context context) {
        super(context);
    }

    /**
     * Each row formats its number with EventItemUtils.checkNumber and appends the unit outside
     * that call, so the unit is added to whatever checkNumber returns.
     */
    @Override
    protected void addContentView(ListBean item, LinearLayout rootView) {
        // 成交价
        EventItemView tradePriceView = new EventItemView(getContext())
                .setItem("成交价：", EventItemUtils.checkNumber(item.getTradePrice()) + "元")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor));
        // Rows stack top to bottom in the order they are added, because the root layout is
        // vertical.
        rootView.addView(tradePriceView);

        // 成交量
        EventItemView tradeVolume = new EventItemView(getContext())
                .setItem("成交量：", EventItemUtils.checkNumber(item.getTradeVol(), 10000d) + "股")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor));
        // Volume is the only row here that passes a second argument, 10000, to checkNumber.
        rootView.addView(tradeVolume);

        // 成交额占比
        EventItemView tradeValFract = new EventItemView(getContext())
                .setItem("成交额占比：", EventItemUtils.checkNumber(item.getTradeValRate()) + "%")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor));
        // The value-share row and the two close-rate rows append a percent sign, while the price
        // row appends the yuan unit.
        rootView.addView(tradeValFract);

        // 相对前收
        EventItemView preClosePriceRate = new EventItemView(getContext())
                .setItem("相对前收：", EventItemUtils.checkNumber(item.getPreCloseRate()) + "%")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor));
        rootView.addView(preClosePriceRate);

        // 相对收盘
        EventItemView closePriceRate = new EventItemView(getContext())
                .setItem("相对收盘：", EventItemUtils.checkNumber(item.getCloseRate()) + "%")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor));
        rootView.addView(closePriceRate);
    }
}
