package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;

/**
 * One related listed company (the company box, the related companies screen, the morning meeting's
 * stock list): its short name, ticker, market value (yuan) and PE. A row opens the stock's detail,
 * so it is always clickable.
 */
public class RelativeCompanyBean implements IBoxModelInterfaces.IBoxClickCellBean {
    private String name;
    private String ticker;
    private double marketValue;
    private double pe;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public double getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(double marketValue) {
        this.marketValue = marketValue;
    }

    public double getPe() {
        return pe;
    }

    public void setPe(double pe) {
        this.pe = pe;
    }

    @Override
    public boolean clickEnable() {
        return true;
    }
}
