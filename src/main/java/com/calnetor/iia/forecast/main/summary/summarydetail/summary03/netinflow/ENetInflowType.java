package com.calnetor.iia.forecast.main.summary.summarydetail.summary03.netinflow;

/**
 * The two directions of the Stock Connect net inflow: north (into the mainland markets, "NB") and
 * south (into Hong Kong, "SB"); their names key the maps the presenter hands to its view.
 */
public enum ENetInflowType {
    NORTH_NET_INFLOW,
    SOUTH_NET_INFLOW
}
