package com.calnetor.iia.search.main.common.chart.westmedical.sales;

import java.util.List;

/**
 * A western medicine sales chart: one point per period (its day, the sales as bars in saleUnit,
 * the growth rate as a line in slaePctUnit).
 */
public class WesternMedicalSaleChartBean {

    private String saleUnit;
    private String slaePctUnit;
    private List<DataInfo> infos;

    public String getSaleUnit() {
        return saleUnit;
    }

    public void setSaleUnit(String saleUnit) {
        this.saleUnit = saleUnit;
    }

    public String getSlaePctUnit() {
        return slaePctUnit;
    }

    public void setSlaePctUnit(String slaePctUnit) {
        this.slaePctUnit = slaePctUnit;
    }

    public List<DataInfo> getInfos() {
        return infos;
    }

    public void setInfos(List<DataInfo> infos) {
        this.infos = infos;
    }

    /**
     * One period: its time in milliseconds, its sales and its growth rate.
     */
    public static class DataInfo {
        private long ts;
        private float sale;
        private double salePct;

        public long getTs() {
            return ts;
        }

        public void setTs(long ts) {
            this.ts = ts;
        }

        public float getSale() {
            return sale;
        }

        public void setSale(float sale) {
            this.sale = sale;
        }

        public double getSalePct() {
            return salePct;
        }

        public void setSalePct(double salePct) {
            this.salePct = salePct;
        }
    }
}
