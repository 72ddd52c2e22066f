/*
 * Builds a reorder request: the group id as text, an int version and a list of moves, each pairing
 * a stock id with a position. Every field is settable and starts as null or 0, so a body sent
 * without setVersion carries version 0.
 */
package com.calnetor.irr.selfstock.common.manager.bean.request;

import java.util.List;

/**
 * Request body that moves stocks of one group to new positions, against the version the app
 * holds.
 */
public class SelfStockSortRequestBody {
    private String groupId;
    /**
     * An int, the same type as the ver in SelfStockNetBean.DataBean.
     */
    private int version;
    /**
     * Null until setOperations is called.
     */
    private List<OperationsBean> operations;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<OperationsBean> getOperations() {
        return operations;
    }

    public void setOperations(List<OperationsBean> operations) {
        this.operations = operations;
    }

    /**
     * Describes one move; the operations list may hold several, each naming a stock by its string
     * id.
     */
    public static class OperationsBean {
        private String secId;
        /**
         * Reads 0 until setPosition is called.
         */
        private int position;

        public String getSecId() {
            return secId;
        }

        public void setSecId(String secId) {
            this.secId = secId;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
