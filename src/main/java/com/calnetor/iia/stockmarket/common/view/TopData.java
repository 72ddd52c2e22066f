package com.calnetor.iia.stockmarket.common.view;

import android.view.Gravity;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.inter.view.ISortView;

/**
 * One column title of a ScrollTopHeaderView: its text, whether a tap sorts by it, whether it is the
 * column sorted at first (and in which direction), its alignment and its width. Columns are
 * right-aligned and 90dp wide unless set otherwise.
 */
public class TopData {

    private final String title;
    private final boolean showSort;
    private final boolean defaultSort;
    private final ISortView.ESort eSort;
    private int gravity = Gravity.RIGHT;
    private int itemWidth = ScreenUtils.dp2px(90f);

    public TopData(String title) {
        this(title, false);
    }

    public TopData(String title, boolean showSort) {
        this(title, showSort, false);
    }

    public TopData(String title, boolean showSort, boolean defaultSort) {
        this(title, showSort, defaultSort, null);
    }

    public TopData(String title, boolean showSort, boolean defaultSort, ISortView.ESort eSort) {
        this.title = title;
        this.showSort = showSort;
        this.defaultSort = defaultSort;
        this.eSort = eSort;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowSort() {
        return showSort;
    }

    public boolean isDefaultSort() {
        return defaultSort;
    }

    public ISortView.ESort getESort() {
        return eSort;
    }

    public int getGravity() {
        return gravity;
    }

    public TopData setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public TopData setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        return this;
    }
}
