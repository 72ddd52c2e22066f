package com.calnetor.irr.gongyong.modules.report.rank.bean;

import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;
import com.calnetor.irr.gongyong.modules.report.main.EItemType;

import java.util.List;

/**
 * Column title row of a ranking table; the titles are the column names after the rank column.
 */
public class Title2CellBean extends BaseCellBean {

    private List<String> titles;

    public Title2CellBean(EItemType itemType, List<String> titles) {
        super(itemType);
        this.titles = titles;
    }

    public List<String> getTitles() {
        return titles;
    }
}
