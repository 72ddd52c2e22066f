/*
 * A goods item as fetchGoodsList and the fetchGoodsInfo methods emit it: its id and a nested
 * OtherData with the vendor link and symbol. otherData is null when the reply leaves it out.
 */
package com.calnetor.irr.rrp_api.balance.beans;

public class GoodsBean {
    private OtherData otherData;
    private long id;

    public OtherData getOtherData() {
        return otherData;
    }

    public long getId() {
        return id;
    }
    public static class OtherData {
        private String vendorUrl;

        public String getVendorUrl() {
            return vendorUrl;
        }

        private String symbol;

        public String getSymbol() {
            return symbol;
        }
    }
}
