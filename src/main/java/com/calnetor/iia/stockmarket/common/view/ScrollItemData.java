package com.calnetor.iia.stockmarket.common.view;

import android.view.Gravity;

import com.calnetor.common_utils.sys.ScreenUtils;

/**
 * One value cell of a ScrollTopHeaderView row: its text, its colour (0 = the header's colour), its
 * alignment and its width, with the same defaults as the column titles (TopData).
 */
public class ScrollItemData {

    private final String itemText;
    private final int itemColor;
    private int gravity = Gravity.RIGHT;
    private int itemWidth = ScreenUtils.dp2px(90f);

    public ScrollItemData(String itemText, int itemColor) {
        this.itemText = itemText;
        this.itemColor = itemColor;
    }

    public String getItemText() {
        return itemText;
    }

    public int getItemColor() {
        return itemColor;
    }

    public int getGravity() {
        return gravity;
    }

    public ScrollItemData setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public ScrollItemData setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        return this;
    }
}
