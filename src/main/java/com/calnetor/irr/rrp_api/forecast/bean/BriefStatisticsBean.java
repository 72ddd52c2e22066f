package com.calnetor.irr.rrp_api.forecast.bean;

import java.util.List;

/**
 * Reply of market/szStockMktBriefStatistics: how many stocks rose (u) and fell (d), how many hit
 * the limit up (ul) and down (dl), and the rise/fall distribution (dbl: a count per change band,
 * from the largest fall to the largest rise).
 */
public class BriefStatisticsBean {
    private int u;
    private int d;
    private int ul;
    private int dl;
    private List<Integer> dbl;

    public int getU() {
        return u;
    }

    public int getD() {
        return d;
    }

    public int getUl() {
        return ul;
    }

    public int getDl() {
        return dl;
    }

    public List<Integer> getDbl() {
        return dbl;
    }
}
