/*
 * Carries everything one chart cell needs: line series as Entry lists (operate, Baidu index, stock
 * price and a generic one), bar series as BarEntry lists, the xValues label list, a place array
 * and descriptive fields such as ticker, ticker name, entity ID and release time. indicType and
 * chartType are meant to hold the INDIC_TYPE and CHART_TYPE constants, but the setters store any
 * int without checking. Every accessor stores or returns the reference it is given, so lists and
 * arrays are shared with the caller and stay null until set.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans;

import com.calnetor.irr.gongyong.comm.model.bean.BaseTitleListViewHoldBean;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class ChartBean extends BaseTitleListViewHoldBean {

	private List<Entry> operateValues;

	/**百度指数序列**/
	private List<Entry> baiduValues;

	/**股票价格序列**/
	private List<Entry> stockPriceValues;

	private List<Entry> entryValues;

	private List<BarEntry> barEntryValues;

	/**
	 * The field name itself starts with "get", which is why its accessors read
	 * getGetOperateBarValues and setGetOperateBarValues; renaming the accessors changes the public
	 * methods callers use, while renaming only the field does not.
	 */
	private List<BarEntry> getOperateBarValues;

	/** 是否有百度指数**/
	private boolean hasBaiduIndex;

	private String entityID;

	/**股票**/
	private String ticker;

	/**股票名称**/
	private String tickerName;

	private List<String> xValues;

	/**
	 * Stays 0 until setReleaseTime is called.
	 */
	private long releaseTime;

	private String[] place;

	/** 指标类型**/
	private int indicType;

	/**制图类型 1： 折线图，2： 柱形图*/
	private int chartType;

	/**
	 * No constant here is 0, so a bean whose setChartType was never called holds 0 and matches
	 * neither LINE_CHART nor BAR_CHART.
	 */
	public static class CHART_TYPE {
		public static final int LINE_CHART = 1;
		public static final int BAR_CHART = 2;
	}

	/**
	 * Codes run from 0 to 6; because an unset int field is 0, a bean whose setIndicType was never
	 * called reports BAIDU_INDEX.
	 */
	public static class INDIC_TYPE {
		/** 百度指数**/
		public static final int BAIDU_INDEX = 0;

		/** 股票价格**/
		public static final int STOCK_PRICE = 1;

		/** 分日票房**/
		public static final int BOX_OFFICE_BY_DAY = 2;

		/** 总票房**/
		public static final int BOX_OFFICE_ALL = 3;

		/** 分日播放指数**/
		public static final int PLAY_INDEX_BY_DAY = 4;

		/** 总播放指数**/
		public static final int PLAY_INDEX_ALL = 5;

		public static final int OPERATE_CHART = 6;

	}

	public List<Entry> getOperateValues() {
		return operateValues;
	}

	public List<BarEntry> getGetOperateBarValues() {
		return getOperateBarValues;
	}

	public void setGetOperateBarValues(List<BarEntry> getOperateBarValues) {
		this.getOperateBarValues = getOperateBarValues;
	}

	public void setOperateValues(List<Entry> operateValues) {
		this.operateValues = operateValues;
	}

    public String getEntityID() {
        return entityID;
    }

    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

	public String getTickerName() {
		return tickerName;
	}

	public void setTickerName(String tickerName) {
		this.tickerName = tickerName;
	}

	public long getReleaseTime() {
		return releaseTime;
	}

	public void setReleaseTime(long releaseTime) {
		this.releaseTime = releaseTime;
	}

	public List<String> getXValues() {
		return xValues;
	}

	public void setXValues(List<String> xValues) {
		this.xValues = xValues;
	}

	public List<Entry> getBaiduValues() {
		return baiduValues;
	}

	public void setBaiduValues(List<Entry> baiduValues) {
		this.baiduValues = baiduValues;
	}

	public String[] getPlace() {
		return place;
	}

	public void setPlace(String[] place) {
		this.place = place;
	}

	public int getIndicType() {
		return indicType;
	}

	public void setIndicType(int indicType) {
		this.indicType = indicType;
	}

	public int getChartType() {
		return chartType;
	}

	public void setChartType(int chartType) {
		this.chartType = chartType;
	}

	/**
	 * The flag is set on its own through setBaiduIndex and is not derived from baiduValues, so it
	 * can be true while that list is null or empty.
	 */
	public boolean hasBaiduIndex() {
		return hasBaiduIndex;
	}

	public void setBaiduIndex(boolean hasBaiduIndex) {
		this.hasBaiduIndex = hasBaiduIndex;
	}

	public List<Entry> getStockPriceValues() {
		return stockPriceValues;
	}

	public void setStockPriceValues(List<Entry> stockPriceValues) {
		this.stockPriceValues = stockPriceValues;
	}

	public List<Entry> getEntryValues() {
		return entryValues;
	}

	public void setEntryValues(List<Entry> entryValues) {
		this.entryValues = entryValues;
	}

	public List<BarEntry> getBarEntryValues() {
		return barEntryValues;
	}

	public void setBarEntryValues(List<BarEntry> barEntryValues) {
		this.barEntryValues = barEntryValues;
	}
}
