/*
 * A reply holding a success flag, a message and a list of entries. Each entry has ten fields under
 * short keys: nine strings and one int. Every field is read through its getter only, and unset
 * strings read null.
 */
package com.calnetor.irr.rrp_api.servicestock.bean;

import java.util.List;

public class StockNetBean {
    private boolean success;
    private String message;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }
    public static class DataBean {
        private String t;
        private String s;
        private String sn;
        private String c;
        private String a;
        private String ls;
        /**
         * ii is the only int field. An omitted value reads 0, which cannot be told apart from a
         * real 0.
         */
        private int ii;
        private String in;
        private String tc;
        private String e;

        public String getT() {
            return t;
        }

        public String getS() {
            return s;
        }

        public String getSn() {
            return sn;
        }

        public String getC() {
            return c;
        }

        public String getA() {
            return a;
        }

        public String getLs() {
            return ls;
        }

        public int getIi() {
            return ii;
        }

        public String getIn() {
            return in;
        }

        public String getTc() {
            return tc;
        }

        public String getE() {
            return e;
        }
    }
}
