/*
 * Renders a rights issue (配股) event card body. When the bean asks for a background, a fixed
 * drawable is chosen from the theme alone. Four rows then show allotment price, allotment ratio,
 * expected share count and listing date.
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

public class RationedSharesItem extends BaseItem {
    public RationedSharesItem(Context context) {
        super(context);
    }

    /**
     * All four values pass through EventItemUtils before display. The ratio row is the only one
     * with no unit suffix, and the listing date uses checkDate. Every row uses the plain theme key
     * and value colours, with no per-value colouring.
     */
    @Override
    protected void addContentView(final com.calnetor.irr.rrp_api.announce.bean.event.ListBean data, final LinearLayout llContent) {
        if (data.isShouldRenderBackground()) {
            // Unlike the items that derive the tint from a text field, this background depends
            // only on whether mThemeColor is LIGHT. Any other theme value gets the 36884f
            // drawable.
            llContent.setBackground(ContextCompat.getDrawable(getContext(), mThemeColor == EThemeColor.LIGHT ?
                    R.drawable.announce_rect_solid_g4_corner_4
                    : R.drawable.announce_rect_solid_36884f_corner_4));
        }
        // 配股价格
        llContent.addView(new EventItemView(getContext())
                .setItem("配股价格：", EventItemUtils.checkNumber(data.getAllotmentPrice()) + "元")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)));

        // 配股比例
        llContent.addView(new EventItemView(getContext())
                .setItem("配股比例：", EventItemUtils.checkNumber(data.getAllotmentRatio()))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)));

        // 预计配股数 股
        llContent.addView(new EventItemView(getContext())
                .setItem("预计配股数：", EventItemUtils.checkNumber(data.getPrePlaShareNum()) + "股")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)));

        // 上市日
        llContent.addView(new EventItemView(getContext())
                .setItem("配股上市日：", EventItemUtils.checkDate(data.getListDate()))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)));

    }
}
