package com.calnetor.iia.stockmarket.common.bean.response;

import java.util.List;

/**
 * Reply of whitelist/market/index/snapshot: the latest price and change (a fraction) of each asked
 * index.
 */
public class IndexSnapshotBean {
    private List<SnapshotListBean> snapshotList;

    public List<SnapshotListBean> getSnapshotList() {
        return snapshotList;
    }

    public static class SnapshotListBean {
        private String secId;
        private double lastPrice;
        private double changePct;

        public String getSecId() {
            return secId;
        }

        public double getLastPrice() {
            return lastPrice;
        }

        public double getChangePct() {
            return changePct;
        }
    }
}
