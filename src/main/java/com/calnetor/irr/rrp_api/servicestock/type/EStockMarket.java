/*
 * The market argument of the IStockTableService lookups and search.
 */
package com.calnetor.irr.rrp_api.servicestock.type;

public enum EStockMarket {
    XSHG,
    XSHE,
    XSHE_XSHG;
}
