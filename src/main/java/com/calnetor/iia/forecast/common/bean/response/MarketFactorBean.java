package com.calnetor.iia.forecast.common.bean.response;

import java.util.List;

/**
 * The close's factor performance (close/factorPerformance): the data date and each period's
 * factors with their conclusion.
 */
public class MarketFactorBean {
    private long date;
    private FactorResMapBean factorResMap;

    public long getDate() {
        return date;
    }

    public FactorResMapBean getFactorResMap() {
        return factorResMap;
    }

    /**
     * The factor results of each period.
     */
    public static class FactorResMapBean {
        private FactorResBean day;
        private FactorResBean week;
        private FactorResBean month;
        private FactorResBean quarter;

        public FactorResBean getDay() {
            return day;
        }

        public FactorResBean getWeek() {
            return week;
        }

        public FactorResBean getMonth() {
            return month;
        }

        public FactorResBean getQuarter() {
            return quarter;
        }

        /**
         * One period: its factors and the conclusion drawn from them.
         */
        public static class FactorResBean {
            private String conclusion;
            private List<EventFactorBean> factorList;

            public String getConclusion() {
                return conclusion;
            }

            public List<EventFactorBean> getFactorList() {
                return factorList;
            }

            /**
             * One factor of a period (drawn as a bar by the factor chart).
             */
            public static class EventFactorBean {
                private String factorNameCN;
                private float factorValue;

                public String getFactorNameCN() {
                    return factorNameCN;
                }

                public float getFactorValue() {
                    return factorValue;
                }
            }
        }
    }
}
