package com.calnetor.irr.selfstock.common.manager.bean.request;

import java.util.List;

/**
 * Request body that adds stocks to several groups; ids are sent as strings.
 */
public class SelfStockMultipleEditRequestBody {
    private List<String> groupIds;
    private List<String> secIds;

    public List<String> getGroupIds() {
        return groupIds;
    }

    public void setGroupIds(List<String> groupIds) {
        this.groupIds = groupIds;
    }

    public List<String> getSecIds() {
        return secIds;
    }

    public void setSecIds(List<String> secIds) {
        this.secIds = secIds;
    }
}
