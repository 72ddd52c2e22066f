/*
 * Gson-mapped sector message whose derived fields, lastAbs and stockBeanAbsList, stay null until
 * initAbs runs. initAbs builds a set of the user's secids from StockBean or SelfStockBean items
 * and flags each StockBeanAbs whose ticker is in that set.
 */
package com.calnetor.irr.rrp_api.robotmarket.bean;

import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.google.gson.annotations.SerializedName;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 一条板块异动消息（长连接推送的 JSON）：a 为板块名，cp 为涨跌幅，f 为方向（非负为涨），abs 为各条摘要，
 * s 为涉及的个股；initAbs 取最后一条摘要，并标出其中的自选股。
 */
public class SocketAreaMsg {
    private List<String> abs;
    @SerializedName("s")
    private List<StockBeanAbs> stocks;
    private long ts;
    private String a;
    private String lastAbs;
    private double cp;
    private int f;
    private List<StockBeanAbs> stockBeanAbsList;

    public long getTs() {
        return ts;
    }

    public String getA() {
        return a;
    }

    public String getLastAbs() {
        return lastAbs;
    }

    public double getCp() {
        return cp;
    }

    public int getF() {
        return f;
    }

    /**
     * Takes the latest abstract and marks the stocks that are among the user's own; selfStocks
     * holds StockBean or SelfStockBean items.
     */
    public void initAbs(List<?> selfStocks) {
        // A null or empty abs gives a null lastAbs; otherwise it takes the last entry, so an abs
        // of three entries yields the one at index 2.
        lastAbs = abs == null || abs.isEmpty() ? null : abs.get(abs.size() - 1);
        Set<String> own = new HashSet<>();
        if (selfStocks != null) {
            for (Object item : selfStocks) {
                // Items of any other type, and SelfStockBeans that hold no StockBean, fall through
                // to null and are skipped.
                StockBean stock = item instanceof SelfStockBean ? ((SelfStockBean) item).getStockBean() : item instanceof StockBean ? (StockBean) item : null;
                // Null secids are not added, so a stock with a null ticker never matches.
                if (stock != null && stock.getSecid() != null) {
                    own.add(stock.getSecid());
                }
            }
        }
        // The same list object is exposed, not a copy, so the flags set below show through
        // getStockBeanAbsList.
        stockBeanAbsList = stocks;
        if (stocks != null) {
            for (StockBeanAbs stock : stocks) {
                // Tickers are matched to secids by exact string equality; each call rewrites every
                // flag, so rerun initAbs when the user's stocks change.
                stock.setSelfStock(own.contains(stock.getTicker()));
            }
        }
    }

    public List<StockBeanAbs> getStockBeanAbsList() {
        return stockBeanAbsList;
    }
}
