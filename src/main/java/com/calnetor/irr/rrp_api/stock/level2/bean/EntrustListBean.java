/*
 * Declares an empty type that getEntrustList emits as its reply.
 */
package com.calnetor.irr.rrp_api.stock.level2.bean;

public class EntrustListBean {
}
