/*
 * Describes a section header row of the ranking lists. Each constructor sets either a subtitle or
 * an icon, so the other one stays null or 0. The "more" link stays hidden until
 * setMoreEnable(true) is called.
 */
package com.calnetor.irr.gongyong.modules.report.rank.bean;

import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;
import com.calnetor.irr.gongyong.modules.report.main.EHeaderType;
import com.calnetor.irr.gongyong.modules.report.main.EItemType;

/**
 * Section header row: its title, a subtitle or an icon beside the title, and whether "more" shows.
 */
public class HeaderCellBean extends BaseCellBean {

    /**
     * Tells the screen which section this header belongs to, for example when its "more" link is
     * tapped.
     */
    private EHeaderType headerType;
    private String title;
    private String subtitle;
    /**
     * Drawable id shown after the title; 0 means none.
     */
    private int icon;
    /**
     * Defaults to false, so a header shows "more" only after setMoreEnable(true).
     */
    private boolean moreEnable;

    /**
     * Text form: the subtitle is shown and icon stays 0, which means no icon.
     */
    public HeaderCellBean(EItemType itemType, EHeaderType headerType, String title, String subtitle) {
        super(itemType);
        this.headerType = headerType;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Icon form: subtitle stays null, so a binder that checks for an icon first gets this one.
     */
    public HeaderCellBean(EItemType itemType, EHeaderType headerType, String title, int icon) {
        super(itemType);
        this.headerType = headerType;
        this.title = title;
        this.icon = icon;
    }

    public EHeaderType getHeaderType() {
        return headerType;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isMoreEnable() {
        return moreEnable;
    }

    public void setMoreEnable(boolean moreEnable) {
        this.moreEnable = moreEnable;
    }
}
