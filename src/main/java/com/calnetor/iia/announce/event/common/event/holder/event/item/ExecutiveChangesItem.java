/*
 * Renders an executive change as type, name, start date and leave date rows. When the item asks
 * for it, the card gets a background chosen by the person's position and status.
 */
package com.calnetor.iia.announce.event.common.event.holder.event.item;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.calnetor.iia.announce.event.common.event.EventItemUtils;
import com.calnetor.iia.announce.event.common.event.EventItemView;
import com.calnetor.iia.announce.event.common.event.holder.event.BaseItem;
import com.calnetor.irr.rrp_api.announce.bean.event.ListBean;

public class ExecutiveChangesItem extends BaseItem {

    public ExecutiveChangesItem(Context context) {
        super(context);
    }

    /**
     * Rows are added in a fixed order. Both date rows pass true as a second argument to checkDate,
     * which the other date rows in these items do not.
     */
    @Override
    protected void addContentView(ListBean item, LinearLayout rootView) {
        // The lookup key joins position and status into one value. Because this runs after
        // create(), it replaces the dark-theme background.
        if (item.isShouldRenderBackground()) {
            rootView.setBackground(ContextCompat.getDrawable(getContext(), EventItemUtils.getBackgroundByDesc(item.getPosition() + item.getStatus(), mThemeColor)));
        }

        // 类型
        EventItemView typeView = new EventItemView(getContext())
                .setItem("类型：", EventItemUtils.checkString(item.getStatus()))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor));
        // The status is used twice: in the background key and as the type row's value.
        rootView.addView(typeView);

        // 姓名
        EventItemView nameView = new EventItemView(getContext())
                .setItem("姓名：", EventItemUtils.checkString(item.getManageName()))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor));
        rootView.addView(nameView);

        // 任职时间
        EventItemView beginDateView = new EventItemView(getContext())
                .setItem("任职时间：", EventItemUtils.checkDate(item.getBeginDate(), true))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor));
        rootView.addView(beginDateView);

        // 离职时间
        EventItemView departureDateView = new EventItemView(getContext())
                .setItem("离职时间：", EventItemUtils.checkDate(item.getDepartureDate(), true))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor));
        rootView.addView(departureDateView);
    }
}
