/*
 * Wraps a network response for the analyst ranking, extending BaseNetBean. The payload sits one
 * level down in a nested AnalystForecastInfoBean that pairs a count with the list of
 * AnalystListBean rows. IRankingModel.getRankingAnalystList emits this type.
 */
package com.calnetor.irr.gongyong.modules.report.rank.bean.net;

import com.calnetor.irr.gongyong.comm.mvp.BaseNetBean;

import java.util.List;

public class RankingAnalystBean extends BaseNetBean {

    private AnalystForecastInfoBean analystForecastInfo;

    public AnalystForecastInfoBean getAnalystForecastInfo() {
        return analystForecastInfo;
    }

    public void setAnalystForecastInfo(AnalystForecastInfoBean analystForecastInfo) {
        this.analystForecastInfo = analystForecastInfo;
    }

    /**
     * Static nested class, so it can be created without an outer response instance.
     */
    public static class AnalystForecastInfoBean{

        private int count;

        private List<AnalystListBean> analystList;

        /**
         * Set separately from analystList, so it need not equal that list's size.
         */
        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Returns the stored reference itself, not a copy. It is null if the list was never set.
         */
        public List<AnalystListBean> getAnalystList() {
            return analystList;
        }

        public void setAnalystList(List<AnalystListBean> analystList) {
            this.analystList = analystList;
        }
    }
}
