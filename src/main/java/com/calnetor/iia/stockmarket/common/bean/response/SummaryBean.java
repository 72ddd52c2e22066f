package com.calnetor.iia.stockmarket.common.bean.response;

import java.util.List;

/**
 * Reply of mobile/whitelist/fdmtSearch: a stock's financial summary for the latest report
 * (periodDate yyyy-MM-dd), in groups (datas) of named values with their year-on-year change. A code
 * above 0 is success. (Not the forecast summary of rrp_api, which is another reply.)
 */
public class SummaryBean {
    private int code;
    private FdmtSearchBean fdmtSearch;

    public int getCode() {
        return code;
    }

    public FdmtSearchBean getFdmtSearch() {
        return fdmtSearch;
    }

    public static class FdmtSearchBean {
        private String periodDate;
        private List<DatasBean> datas;

        public String getPeriodDate() {
            return periodDate;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public static class DatasBean {
            private List<InerDatasBean> inerDatas;

            public List<InerDatasBean> getInerDatas() {
                return inerDatas;
            }

            public static class InerDatasBean {
                private String name;
                private Double value;
                private Double yoy;

                public String getName() {
                    return name;
                }

                public Double getValue() {
                    return value;
                }

                public Double getYoy() {
                    return yoy;
                }
            }
        }
    }
}
