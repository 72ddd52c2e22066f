/*
 * Carries the two sales series for one chart cell: year-on-year values and yearly sales. Each
 * series is a list of dated points that the sale-chart model builds and the sale-chart view holder
 * draws.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;

import java.util.List;

public class WesternMedicalSaleChartBean implements IBoxModelInterfaces.IBoxClickCellBean {

    private List<WesternMedicalSaleChartValueItem> yoyValueList;
    private List<WesternMedicalSaleChartValueItem> yearSaleList;

    public List<WesternMedicalSaleChartValueItem> getYoyValueList() {
        return yoyValueList;
    }

    public void setYoyValueList(List<WesternMedicalSaleChartValueItem> yoyValueList) {
        this.yoyValueList = yoyValueList;
    }

    public List<WesternMedicalSaleChartValueItem> getYearSaleList() {
        return yearSaleList;
    }

    public void setYearSaleList(List<WesternMedicalSaleChartValueItem> yearSaleList) {
        this.yearSaleList = yearSaleList;
    }

    /**
     * currentDate must hold at least ten characters, because the view holder reads its first ten
     * as a yyyy-MM-dd date. value is stored raw; sales are divided by 10000 only when drawn.
     */
    public static class WesternMedicalSaleChartValueItem{
        private String currentDate;
        private double value;

        public String getCurrentDate() {
            return currentDate;
        }

        public void setCurrentDate(String currentDate) {
            this.currentDate = currentDate;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }

    }

    @Override
    public boolean clickEnable() {
        return false;
    }



}
