package com.calnetor.iia.search.main.typecast.blocklist.monthoperate.simple;

import java.util.List;

/**
 * One row of the monthly operating data table: the menu name, its depth in the menu tree (and
 * whether that is the deepest level), and its values, one per period column. The detail table's
 * first row carries the column titles instead (columnList).
 */
public class MonthOperateItemBean {
    private String menu;
    private int depth;
    private boolean maxDepth;
    private List<Double> dataList;
    private List<String> columnList;

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public boolean isMaxDepth() {
        return maxDepth;
    }

    public void setMaxDepth(boolean maxDepth) {
        this.maxDepth = maxDepth;
    }

    public List<Double> getDataList() {
        return dataList;
    }

    public void setDataList(List<Double> dataList) {
        this.dataList = dataList;
    }

    public List<String> getColumnList() {
        return columnList;
    }

    public void setColumnList(List<String> columnList) {
        this.columnList = columnList;
    }
}
