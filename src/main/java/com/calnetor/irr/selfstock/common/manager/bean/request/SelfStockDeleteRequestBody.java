package com.calnetor.irr.selfstock.common.manager.bean.request;

import java.util.List;

/**
 * Request body that removes stocks from one group; ids are sent as strings.
 */
public class SelfStockDeleteRequestBody {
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
