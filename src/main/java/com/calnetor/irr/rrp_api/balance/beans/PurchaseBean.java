/*
 * Reply of fetchPurchaseStatus: a single flag, false unless filled.
 */
package com.calnetor.irr.rrp_api.balance.beans;

public class PurchaseBean {
    private boolean isPurchase;

    public boolean isPurchase() {
        return isPurchase;
    }

}
