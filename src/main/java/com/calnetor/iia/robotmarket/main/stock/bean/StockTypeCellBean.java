package com.calnetor.iia.robotmarket.main.stock.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One securities range of the stock filter: its title and its filter id (1 all A shares,
 * 2 Shanghai, 3 Shenzhen, 4 watch list, as RobotMarketSetImpl.setStockFilter takes it).
 */
public class StockTypeCellBean extends DialogCellBean {

    private int stockType;

    public StockTypeCellBean(String title, int stockType) {
        this.title = title;
        this.stockType = stockType;
    }

    public int getStockType() {
        return stockType;
    }

    /**
     * The four ranges in the filter's order, none checked.
     */
    public static List<StockTypeCellBean> getDefaultList() {
        List<StockTypeCellBean> list = new ArrayList<>();
        list.add(new StockTypeCellBean("全部A股", 1));
        list.add(new StockTypeCellBean("沪市A股", 2));
        list.add(new StockTypeCellBean("深市A股", 3));
        list.add(new StockTypeCellBean("自选股", 4));
        return list;
    }
}
