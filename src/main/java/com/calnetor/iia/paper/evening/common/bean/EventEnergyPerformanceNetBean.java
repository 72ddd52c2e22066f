/*
 * Plain data holder that groups security entries into four separate lists, two for capacity and
 * two for shrinking, each split into up and down. It has no logic, so any ordering, filtering or
 * size limit on the lists comes from whoever fills them.
 */
package com.calnetor.iia.paper.evening.common.bean;

import java.util.List;

public class EventEnergyPerformanceNetBean {

    /**
     * Each list stays null until assigned. Every getter returns the stored list itself, not a
     * copy, so a caller that changes a returned list also changes this bean.
     */
    private List<Bean> CapacityUp;
    private List<Bean> CapacityDown;
    private List<Bean> ShrinkingDown;
    private List<Bean> ShrinkingUp;

    public List<Bean> getCapacityUp() {
        return CapacityUp;
    }

    public void setCapacityUp(List<Bean> capacityUp) {
        CapacityUp = capacityUp;
    }

    public List<Bean> getCapacityDown() {
        return CapacityDown;
    }

    public void setCapacityDown(List<Bean> capacityDown) {
        CapacityDown = capacityDown;
    }

    public List<Bean> getShrinkingDown() {
        return ShrinkingDown;
    }

    public List<Bean> getShrinkingUp() {
        return ShrinkingUp;
    }

    /**
     * One security entry, shared by all four lists. Its numeric fields are boxed Double and stay
     * null when never set, so unboxing an unset value throws NullPointerException.
     */
    public static class Bean {
        private String type;
        private String ticker;
        private String secShortName;
        private Double corr;
        private Double chgPct;
        private Double chgPct10;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTicker() {
            return ticker;
        }

        public void setTicker(String ticker) {
            this.ticker = ticker;
        }

        public String getSecShortName() {
            return secShortName;
        }

        public void setSecShortName(String secShortName) {
            this.secShortName = secShortName;
        }

        public Double getCorr() {
            return corr;
        }

        public void setCorr(Double corr) {
            this.corr = corr;
        }

        public Double getChgPct() {
            return chgPct;
        }

        public void setChgPct(Double chgPct) {
            this.chgPct = chgPct;
        }

        public Double getChgPct10() {
            return chgPct10;
        }

        public void setChgPct10(Double chgPct10) {
            this.chgPct10 = chgPct10;
        }
    }
}
