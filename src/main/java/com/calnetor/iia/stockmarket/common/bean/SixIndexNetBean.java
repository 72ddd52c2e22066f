/*
 * Read-only holder for the six-index reply: list holds one Index per index, each with its price,
 * change and rise, flat and fall counts. getList returns the parsed list itself, which is null
 * when the reply has none.
 */
package com.calnetor.iia.stockmarket.common.bean;

import java.util.List;

/**
 * Reply of mobile/whitelist/index/six: the six main indices with their rise, flat and fall counts.
 */
public class SixIndexNetBean {

    private List<Index> list;

    public List<Index> getList() {
        return list;
    }

    public static class Index {
        private String name;
        private String ticker;
        private double lastPrice;
        private double change;
        private double changePct;
        /**
         * Plain int counts, so a count the reply leaves out reads as 0.
         */
        private int rise;
        private int flat;
        private int fall;

        public String getName() {
            return name;
        }

        public String getTicker() {
            return ticker;
        }

        public double getLastPrice() {
            return lastPrice;
        }

        public double getChange() {
            return change;
        }

        public double getChangePct() {
            return changePct;
        }

        public int getRise() {
            return rise;
        }

        public int getFlat() {
            return flat;
        }

        public int getFall() {
            return fall;
        }
    }
}
