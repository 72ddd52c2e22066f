/*
 * Reply of fetchGoodsRoboInfo for a trade number: id, symbol and vendor link; id is a boxed Long
 * and may be null.
 */
package com.calnetor.irr.rrp_api.balance.beans;

public class GoodsRoboInfo {
    private Long id;
    private String symbol;
    private String vendorUrl;

    public Long getId() {
        return id;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getVendorUrl() {
        return vendorUrl;
    }

}
