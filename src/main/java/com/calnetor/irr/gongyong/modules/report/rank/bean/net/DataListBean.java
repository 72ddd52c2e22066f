package com.calnetor.irr.gongyong.modules.report.rank.bean.net;

import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;

import java.util.List;

/**
 * One winner of a new-fortune prize group: its rank, the organisation and its authors (names and
 * ids at the same index).
 */
public class DataListBean extends BaseCellBean {

    private String rank;
    private String orgName;
    private List<String> authorName;
    private List<String> authorId;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public List<String> getAuthorName() {
        return authorName;
    }

    public void setAuthorName(List<String> authorName) {
        this.authorName = authorName;
    }

    public List<String> getAuthorId() {
        return authorId;
    }

    public void setAuthorId(List<String> authorId) {
        this.authorId = authorId;
    }
}
