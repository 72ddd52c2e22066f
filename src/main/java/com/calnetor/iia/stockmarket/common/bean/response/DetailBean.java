package com.calnetor.iia.stockmarket.common.bean.response;

import java.util.List;

/**
 * Reply of mobile/whitelist/fdmtNew: a stock's financial statement, one column per report period
 * (titleBar) and one row per item (childMenus, grouped under a parentMenu). A code above 0 is
 * success.
 */
public class DetailBean {
    private int code;
    private FdmtReportBean fdmtReport;

    public int getCode() {
        return code;
    }

    public FdmtReportBean getFdmtReport() {
        return fdmtReport;
    }

    public static class FdmtReportBean {
        private List<TitleBarBean> titleBar;
        private List<DataBean> data;

        public List<TitleBarBean> getTitleBar() {
            return titleBar;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class TitleBarBean {
            private String interval;

            public String getInterval() {
                return interval;
            }
        }

        public static class DataBean {
            private String parentMenu;
            private List<ChildMenusBean> childMenus;

            public String getParentMenu() {
                return parentMenu;
            }

            public List<ChildMenusBean> getChildMenus() {
                return childMenus;
            }

            /** One row: its name (menu), the key that tells its unit (apiKey), a value per period and whether it is a key row (important). */
            public static class ChildMenusBean {
                private String menu;
                private String apiKey;
                private List<Double> data;
                private boolean important;

                public String getMenu() {
                    return menu;
                }

                public String getApiKey() {
                    return apiKey;
                }

                public List<Double> getData() {
                    return data;
                }

                /** A key row, shown in bold. */
                public boolean isImportant() {
                    return important;
                }
            }
        }
    }
}
