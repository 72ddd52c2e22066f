/*
 * Renders a dividend or share-transfer event: a bonus or transfer share row, a cash dividend row,
 * and record date and payout date rows, with an optional highlight background.
 */
package com.calnetor.iia.announce.event.common.event.holder.event.item;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.common.event.EventItemUtils;
import com.calnetor.iia.announce.event.common.event.EventItemView;
import com.calnetor.iia.announce.event.common.event.holder.event.BaseItem;
import com.calnetor.irr.rrp_api.announce.bean.event.ListBean;

public class EquDivItem extends BaseItem {

    public EquDivItem(Context context) {
        super(context);
    }

    @Override
    protected void addContentView(ListBean item, LinearLayout rootView) {
        // Highlights only when the item asks for a background and the bonus ratio is above 5.0, so
        // 6.0 highlights and 5.0 does not. The null test comes first so a missing ratio is never
        // unboxed. This runs after create(), so it replaces any dark-theme background.
        if (item.isShouldRenderBackground() && (item.getDivRatio() != null && item.getDivRatio() > 5.0)) {
            rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_R4));
        }

        String disStocks;
        // Only one ratio is shown. The bonus ratio is used whenever it is present, the transfer
        // ratio only when the bonus ratio is null, and the no_data string when both are null.
        if (item.getDivRatio() != null) {
            disStocks = EventItemUtils.checkNumber("10送%s股", item.getDivRatio());
        } else if (item.getTransRatio() != null) {
            disStocks = EventItemUtils.checkNumber("10转增%s股", item.getTransRatio());
        } else {
            disStocks = getContext().getString(R.string.no_data);
        }

        // 10送/转增
        EventItemView disStockView = new EventItemView(getContext())
                .setItem("送转股数：", disStocks)
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor));
        rootView.addView(disStockView);

        // Uses the same format-string form of checkNumber as the share row above.
        EventItemView cashDivView = new EventItemView(getContext())
                .setItem("分红派息：", EventItemUtils.checkNumber("10派%s元", item.getCashDiv()))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor));
        rootView.addView(cashDivView);


        // 股权登记日
        EventItemView equityRegDateView = new EventItemView(getContext())
                .setItem("登记日：", EventItemUtils.checkDate(item.getRecordDate()))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor));
        rootView.addView(equityRegDateView);

        // Both date rows call the one-argument checkDate.
        EventItemView divDateView = new EventItemView(getContext())
                .setItem("派息日：", EventItemUtils.checkDate(item.getDivDate()))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor));
        rootView.addView(divDateView);
    }
}
