package com.calnetor.iia.search.main.typecast.common.model;

import java.util.List;

/**
 * A table section of a search box: its header (the column titles) and its rows (cells).
 */
public class HeaderCellBean<CELLBEAN> {
    private HeaderBean headerBean;
    private List<CELLBEAN> cellList;

    public HeaderBean getHeaderBean() {
        return headerBean;
    }

    public void setHeaderBean(HeaderBean headerBean) {
        this.headerBean = headerBean;
    }

    public List<CELLBEAN> getCellList() {
        return cellList;
    }

    public void setCellList(List<CELLBEAN> cellList) {
        this.cellList = cellList;
    }

    /**
     * The column titles of a section, null for a header without titles.
     */
    public static class HeaderBean {
        private List<String> columnList;

        public List<String> getColumnList() {
            return columnList;
        }

        public void setColumnList(List<String> columnList) {
            this.columnList = columnList;
        }
    }
}
