package com.calnetor.irr.selfstock.common.manager.bean.request;

import java.util.List;

/**
 * Request body that sets the groups that hold one stock; ids are sent as strings.
 */
public class SelfStockEditRequestBody {
    private String secId;
    private List<String> groupIds;

    public String getSecId() {
        return secId;
    }

    public void setSecId(String secId) {
        this.secId = secId;
    }

    public List<String> getGroupIds() {
        return groupIds;
    }

    public void setGroupIds(List<String> groupIds) {
        this.groupIds = groupIds;
    }
}
