/*
 * Holds the filter state for the peer comparison screen in a single enum instance: report periods,
 * classification levels and table columns, each kept as a code-to-name LinkedHashMap plus an
 * ordered code list. Levels and columns are fixed at construction, while periods arrive per stock
 * through setType. The UI reads options with getFilterList and names with getNameByCode, then
 * writes choices through the save methods, which post a StockCompareFilterChangeEvent on the bus.
 * Request code reads the choices back through the Params methods. Level and column choices are
 * stored with SPUtils and survive restarts; the period choice lives only in memory.
 */
package com.calnetor.iia.stockmarket.stockcompare.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_storage.SPUtils;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.parse.GsonUtils;
import com.calnetor.iia.stockmarket.StockMarket;
import com.calnetor.iia.stockmarket.stockcompare.common.bean.HeaderBean;
import com.calnetor.iia.stockmarket.stockcompare.common.bean.KeyValueBean;
import com.calnetor.iia.stockmarket.stockcompare.common.bean.ReportTypeBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public enum StockComparingManager {
    INSTANCE;

    public static final String SP_STOCK_COMPARING_COLUMN_FILTER = "sp_stock_comparing_column_filter";
    public static final String SP_STOCK_COMPARING_LEVEL_FILTER = "sp_stock_comparing_level_filter";
    public static final String BUS_EVENT_FILTER_CHANGED = "BUS_EVENT_ANALYST_FILTER_CHANGED";

    /**
     * Field initializers run before this body, so init finds the maps and lists already created;
     * the enum constant is built once, on first use.
     */
    StockComparingManager() {
        init();
    }

    /**
     * 时间
     */
    Map<String, String> mTypes = new LinkedHashMap<>();
    /**
     * Keys of mTypes in insertion order, each formed as period type, a pipe and report year;
     * getFilterList and getTypeSelection index into this list.
     */
    List<String> mTypeCodes = Collections.synchronizedList(new ArrayList<>());
    String mSelectedTypeCode = "";
    /**
     * Ticker whose periods are loaded; it is emptied when the last setType had no dates.
     */
    String compareTicker = "";

    /**
     * 级别
     */
    Map<String, String> mLevels = new LinkedHashMap<>();
    List<String> mLevelCodes = Collections.synchronizedList(new ArrayList<>());
    String mSelectedLevelCode = "";

    /**
     * 表头
     */
    Map<String, String> mColumns = new LinkedHashMap<>();
    List<String> mColumnCodes = Collections.synchronizedList(new ArrayList<>());

    /**
     * 选中的表头，为空时使用默认表头：市值，收盘价，PE
     */
    List<String> mSelectedColumnCodes = new ArrayList<>();

    private void init() {
        //刷新级别Code ，全局变量 ，内存数据
        initLevel();
        initColumn();

        /**
         * SPUtils 数据 是持久化数据
         * */

        //刷新级别Code,SP数据
        mSelectedLevelCode = (String) SPUtils.getInstance().get(Utils.getContext(), SP_STOCK_COMPARING_LEVEL_FILTER, "", StockMarket.INSTANCE);

        //刷新表头筛选Code,SP数据
        String tempStr = (String) SPUtils.getInstance().get(Utils.getContext(), SP_STOCK_COMPARING_COLUMN_FILTER, "", StockMarket.INSTANCE);
        // An empty stored string keeps the empty list, which getColumnSelections turns into the
        // default three columns; otherwise the stored JSON array replaces the list.
        if (!TextUtils.isEmpty(tempStr)) {
            mSelectedColumnCodes = JSON.parseArray(tempStr, String.class);
        }
    }

    //初始化级别Code、内存数据
    private void initLevel() {
        mLevels.put("3", "申万三级行业");
        mLevels.put("2", "申万二级行业");
        mLevels.put("1", "申万一级行业");
        // Level codes follow insertion order, so the options list shows 3, 2, 1.
        mLevelCodes.addAll(mLevels.keySet());
    }

    //初始化表头Code、内存数据
    private void initColumn() {
        mColumns.put("marketValue", "总市值");
        mColumns.put("closePrice", "收盘价");
        mColumns.put("PE", "PE(TTM)");
        mColumns.put("PB", "PB(MRQ)");

        mColumns.put("revenue", "营业收入");
        mColumns.put("YYSRTB", "营业收入同比(YOY)");
        mColumns.put("NIncome", "净利润");
        mColumns.put("NIncomeAttrP", "归母净利润");

        mColumns.put("basicEPS", "基本每股收益");
        mColumns.put("XSMLL", "销售毛利率");
        mColumns.put("XSJLRL", "销售净利润率");
        mColumns.put("PS", "PS");

        mColumns.put("ROETB", "ROETB");
        mColumns.put("ROA", "ROA");
        // Column options appear in the order of the puts above.
        mColumnCodes.addAll(mColumns.keySet());
    }

    /**
     * True only when the last setType loaded a non-empty period list for this ticker; tempTicker
     * must not be null.
     */
    public boolean isStockTypeLoaded(String tempTicker) {
        return tempTicker.equals(compareTicker);
    }

    /**
     * 接口返回后设置日期
     * */
    public void setType(String compareTicker, ReportTypeBean reportTypeBean) {

        // A null response keeps the previous periods, selection and ticker unchanged.
        if (reportTypeBean != null){
            mTypes.clear();
            mTypeCodes.clear();
            List<ReportTypeBean.StockComparisonReportDateInfoBean.DateListBean> tempList =
                    reportTypeBean.getStockComparisonReportDateInfo().getDateList();

            for (ReportTypeBean.StockComparisonReportDateInfoBean.DateListBean dateBean: tempList) {
                // A repeated period type and year overwrites the earlier date but keeps its first
                // position in the map.
                mTypes.put(dateBean.getReportPeriodType()+"|"+dateBean.getReportYear(),  dateBean.getReportDate());
            }

            mTypeCodes.addAll(mTypes.keySet());
            // Any earlier period selection is reset to the first entry. An empty date list leaves
            // no selection and the stock not loaded, so the screen shows no data.
            mSelectedTypeCode = mTypeCodes.isEmpty() ? "" : mTypeCodes.get(0);
            this.compareTicker = mTypeCodes.isEmpty() ? "" : compareTicker;
        }
    }

    public List<HeaderBean> getTitles() {
        // Each header pairs a code with its column name; a stored code missing from mColumns
        // yields a null name.
        List<String> codes = getColumnSelections();
        List<HeaderBean> res = new ArrayList<>();
        for (String code : codes) {
            HeaderBean header = new HeaderBean(code, mColumns.get(code));
            res.add(header);
        }
        return res;
    }

    /**
     * type 1 lists periods, 2 lists levels and 3 lists columns; any other value returns an empty
     * list.
     */
    public List<KeyValueBean> getFilterList(int type) {
        List<KeyValueBean> list = new ArrayList<>();
        switch (type) {
            case 1:
                for (String key : mTypeCodes) {
                    list.add(new KeyValueBean(key, mTypes.get(key)));
                }
                break;
            case 2:
                for (String key : mLevelCodes) {
                    list.add(new KeyValueBean(key, mLevels.get(key)));
                }
                break;
            case 3:
                for (String key : mColumnCodes) {
                    list.add(new KeyValueBean(key, mColumns.get(key)));
                }
                break;

        }
        return list;
    }

    public String getNameByCode(String code, int type) {
        switch (type) {
            case 1:
                return mTypes.get(code);
            case 2:
                return mLevels.get(code);
            case 3:
                return mColumns.get(code);
        }
        // Unknown type values fall back to the column names.
        return mColumns.get(code);
    }

    //显示当前选中的类型，级别
    public String getTypeSelection() {
        // After setType the selection is already the first key, so the fallback to index 0 only
        // matters when an empty code was stored through saveTypeSelection.
        if (!TextUtils.isEmpty(mSelectedTypeCode)) {
            return mSelectedTypeCode;
        } else if (mTypeCodes == null || mTypeCodes.isEmpty() || TextUtils.isEmpty(mTypeCodes.get(0))) {
            return "";
        } else {
            return mTypeCodes.get(0);
        }
    }

    public String getLevelSelection() {
        if (!TextUtils.isEmpty(mSelectedLevelCode)) {
            return mSelectedLevelCode;
        } else {
            // With nothing stored, level code 2, the middle entry of mLevels, is the default.
            return "2";
        }
    }

    public List<String> getColumnSelections() {
        if (mSelectedColumnCodes.size() > 0) {
            // Returns the live list, not a copy, so callers must not modify it.
            return mSelectedColumnCodes;
        } else {
            return defaultColumnSelections();
        }
    }

    private List<String> defaultColumnSelections() {
        List<String> res = new ArrayList<>();
        res.add("marketValue");
        res.add("closePrice");
        res.add("PE");
        return res;
    }

    //设置当前选中的类型,级别
    public void saveTypeSelection(String code) {
        // Unlike level and column, the period choice is kept only in memory and is lost when the
        // process ends.
        mSelectedTypeCode = code;
        BusManager.getBus().post(new StockCompareFilterChangeEvent());
    }

    public void saveLevelSelection(String code) {
        mSelectedLevelCode = code;
        SPUtils.getInstance().put(Utils.getContext(), SP_STOCK_COMPARING_LEVEL_FILTER, mSelectedLevelCode, StockMarket.INSTANCE);
        BusManager.getBus().post(new StockCompareFilterChangeEvent());
    }

    public void saveColumnSelection(List<String> codes) {
        // clear runs before addAll, so codes must be a separate list from mSelectedColumnCodes,
        // which getColumnSelections may return; the result is saved as a JSON array string that
        // init reads back.
        mSelectedColumnCodes.clear();
        mSelectedColumnCodes.addAll(codes);
        SPUtils.getInstance().put(Utils.getContext(), SP_STOCK_COMPARING_COLUMN_FILTER, GsonUtils.createGsonString(mSelectedColumnCodes), StockMarket.INSTANCE);
        BusManager.getBus().post(new StockCompareFilterChangeEvent());
    }

    public String levelParams() {
        return getLevelSelection();
    }

    public String yearParams() {
        // Selection keys look like type|year, so index 1 is the year; on an empty selection split
        // returns one element and this index throws ArrayIndexOutOfBoundsException.
        return getTypeSelection().split("\\|")[1];
    }

    /**
     * Index 0 of the same split is the report period type.
     */
    public String typeParams() { return getTypeSelection().split("\\|")[0]; }

    /**
     * A maxCount of zero or less means no limit. Example: selections marketValue, closePrice, PE
     * with maxCount 2 give count 2 and the string marketValue,closePrice.
     */
    public String columnParams(int maxCount) {
        int count = getColumnSelections().size();
        if (maxCount > 0){//大于0时限制最多取的表头个数
            count = getColumnSelections().size()<=maxCount?count:maxCount;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(getColumnSelections().get(i)).append(",");
        }
        // Removes the comma after the last code.
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }
}
