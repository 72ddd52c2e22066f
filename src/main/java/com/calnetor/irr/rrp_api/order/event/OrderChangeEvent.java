/*
 * reorder is boxed with no setter, so it stays null unless filled reflectively.
 */
package com.calnetor.irr.rrp_api.order.event;

public class OrderChangeEvent {
    private Boolean reorder;

    public Boolean getReorder() {
        return reorder;
    }

}
