package com.calnetor.irr.selfstock.common.manager.bean.request;

import java.util.List;

/**
 * Request body that adds stocks to one group; ids are sent as strings.
 */
public class SelfStockAddRequestBody {
    private String groupId;
    private List<String> secIds;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<String> getSecIds() {
        return secIds;
    }

    public void setSecIds(List<String> secIds) {
        this.secIds = secIds;
    }
}
