package com.calnetor.irr.selfstock.common.manager.bean;

import java.util.List;

/**
 * Reply of the self-stock tree and of every stock edit: a code (negative is failure) and the
 * server's groups with their stocks under a version number.
 */
public class SelfStockNetBean {

    private int code;
    private String message;
    private DataBean data;

    public SelfStockNetBean() {
    }

    public SelfStockNetBean(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int ver;
        private List<TreeBean> tree;

        public int getVer() {
            return ver;
        }

        public List<TreeBean> getTree() {
            return tree;
        }

        /**
         * One group: its id, name, whether it is the super (all stocks) group and whether it is
         * important, and its stocks in order.
         */
        public static class TreeBean {
            private long gId;
            private String gNm;
            private boolean sp;
            private boolean imp;
            private List<StksBean> stks;

            public long getGId() {
                return gId;
            }

            public String getGNm() {
                return gNm;
            }

            public boolean isSp() {
                return sp;
            }

            public boolean isImp() {
                return imp;
            }

            public List<StksBean> getStks() {
                return stks;
            }

            public static class StksBean {
                private String sId;

                public String getSId() {
                    return sId;
                }
            }
        }
    }
}
