package com.calnetor.irr.gongyong.modules.report.rank.bean;

import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;
import com.calnetor.irr.gongyong.modules.report.main.EItemType;

/**
 * Section title row of the new-fortune lists (the prize name).
 */
public class Title3CellBean extends BaseCellBean {

    private String title;

    public Title3CellBean(EItemType itemType, String title) {
        super(itemType);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
