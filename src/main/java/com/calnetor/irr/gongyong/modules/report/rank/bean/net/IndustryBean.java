/*
 * Maps the industry list reply for the ranking filter. The data sits at induList, then
 * induListValuelist, and each group holds a plain list of industry names. Any level can be null
 * when the reply leaves it out.
 */
package com.calnetor.irr.gongyong.modules.report.rank.bean.net;

import com.calnetor.irr.gongyong.comm.mvp.BaseNetBean;

import java.util.List;

/**
 * Reply of the industry list used by the ranking filter: groups of industry names.
 */
public class IndustryBean extends BaseNetBean {

    private InduListBean induList;

    public InduListBean getInduList() {
        return induList;
    }

    public void setInduList(InduListBean induList) {
        this.induList = induList;
    }

    /**
     * Wraps the groups the way the reply nests them.
     */
    public static class InduListBean {
        private List<InduListValuelistBean> induListValuelist;

        public List<InduListValuelistBean> getInduListValuelist() {
            return induListValuelist;
        }

        public void setInduListValuelist(List<InduListValuelistBean> induListValuelist) {
            this.induListValuelist = induListValuelist;
        }

        /**
         * One group of names. The grouping follows the reply, and the order of names is kept as
         * the reply sends it.
         */
        public static class InduListValuelistBean {
            private List<String> list;

            public List<String> getList() {
                return list;
            }

            public void setList(List<String> list) {
                this.list = list;
            }
        }
    }
}
