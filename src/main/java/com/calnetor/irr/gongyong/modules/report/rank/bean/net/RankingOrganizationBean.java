/*
 * Wraps a network response for the organization ranking, extending BaseNetBean. The rows sit in a
 * nested OrgForecastInfoBean that pairs a count with a list of OrgListBean.
 * IRankingModel.getRankingOrganizationList emits this type.
 */
package com.calnetor.irr.gongyong.modules.report.rank.bean.net;

import com.calnetor.irr.gongyong.comm.mvp.BaseNetBean;

import java.util.List;

public class RankingOrganizationBean extends BaseNetBean{

    private OrgForecastInfoBean orgForecastInfo;

    public OrgForecastInfoBean getOrgForecastInfo() {
        return orgForecastInfo;
    }

    public void setOrgForecastInfo(OrgForecastInfoBean orgForecastInfo) {
        this.orgForecastInfo = orgForecastInfo;
    }

    public static class OrgForecastInfoBean{
        private int count;
        private List<OrgListBean> orgList;

        /**
         * Independent of orgList; nothing ties it to the list's size.
         */
        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Hands back the stored list reference, which is null when it was never set.
         */
        public List<OrgListBean> getOrgList() {
            return orgList;
        }

        public void setOrgList(List<OrgListBean> orgList) {
            this.orgList = orgList;
        }

    }
}
