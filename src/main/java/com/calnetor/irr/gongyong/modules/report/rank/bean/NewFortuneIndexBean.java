package com.calnetor.irr.gongyong.modules.report.rank.bean;

import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.DataListBean;

import java.util.List;

/**
 * One rank row of the new-fortune table: the rank and, per prize group, the entry at that rank
 * (an entry may be null).
 */
public class NewFortuneIndexBean extends BaseCellBean {

    private String rank;
    private List<DataListBean> details;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public List<DataListBean> getDetails() {
        return details;
    }

    public void setDetails(List<DataListBean> details) {
        this.details = details;
    }
}
