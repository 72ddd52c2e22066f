/*
 * Turns indicator time series into MPAndroidChart data. analysisDataChartEntry sorts one
 * indicator's points by timestamp and fills a DataChartBean with a single-line series and a bar
 * series, per-year grids for the "月" and "季" frequencies, and per-window maxima and minima in
 * DataMaxMin. analysisSlotBean takes the cached DataChartBeans of several indicators and merges
 * them onto one day-based x axis, which it thins when the span is long. SingleLine and
 * MultipleLine hand out windows of those series and renumber each entry's x to its position in the
 * window. The static calendars are shared by static synchronized helpers, and each helper sets the
 * time before it reads calendar fields; a moving-average helper for KLine close prices stands
 * apart from the rest.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts;

import android.text.format.DateUtils;

import com.calnetor.bdb.rrp.common.pb.bean.DataDetailNewProto.DataDetailNew;
import com.calnetor.bdb.rrp.common.pb.bean.DataDetailNewProto.DataDetailNewList;
import com.calnetor.bdb.rrp.common.pb.bean.KLineListProto.KLineList.KLine;
import com.calnetor.common.whoseyourdaddy.log.DYLog;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.irr.gongyong.comm.model.bean.SimpleStringListViewBean;
import com.calnetor.irr.gongyong.modules.slot.model.DataMonitoringDetailsCache;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.calnetor.irr.gongyong.utils.ConstantUtils.EMonthType;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * des: 数据图表转换
 */
public class DataChartUtils {

    /**
     * Shared by initMultipleLines and the two addData methods. It is created on first use and
     * re-pointed with setTimeInMillis before every read, so callers must hold the class lock,
     * which their static synchronized modifiers provide.
     */
    private static Calendar mCalendar;
    /**
     * Used only by isTongBiData, kept apart from mCalendar.
     */
    private static Calendar mCalendarTongbi;
    /**
     * Used only by checkHuanbi.
     */
    private static Calendar mCalendarHuanBi;

    /**
     * Gates the debug dumps of line data. When it is false, the same resetIndex calls still run,
     * so entry x values end up the same either way.
     */
    private static boolean DEBUG = false;

    //  显示点最大数
    private static int DATA_CHART_X_LIMT = 500;

    /**
     * A value below 0.01 in magnitude keeps full String.valueOf precision so it does not collapse
     * to 0.00; larger values get two decimals. For example, 0.005 stays "0.005" and 12.3456
     * becomes "12.35". String.format uses the default locale for the decimal separator.
     */
    private static String floatFormat(float source) {
        return Math.abs(source / 0.01f) < 1 ? String.valueOf(source) : String.format("%.2f", source);
    }


    /**
     * Maps a Calendar.MONTH value (0 for January through 11) to a zero-based quarter: 0-2 give 0,
     * 3-5 give 1, 6-8 give 2 and 9-11 give 3. Anything outside 0-11 gives -1, and month 7 gives 2.
     */
    private static synchronized int getSeasonByMonth(int month) {
        if (month < 0) {
            return -1;
        } else if (month >= 0 && month < 3) {
            return 0;
        } else if (month >= 3 && month < 6) {
            return 1;
        } else if (month >= 6 && month < 9) {
            return 2;
        } else if (month >= 9 && month < 12) {
            return 3;
        } else {
            return -1;
        }
    }


    /**
     * Checks whether two points are one period apart for the previous-period figure. Each date
     * becomes a month count, year*12+month, so 2020-01 gives 24240 and 2019-12 gives 24239. That
     * difference of one passes for "月"; "季" needs a difference of three. Any other non-empty type
     * returns true. Null points, an empty type or unit, and the "%" unit return false.
     */
    private static synchronized boolean checkHuanbi(DataDetailNew dataNew, DataDetailNew dataOld, String type, String unit) {
        if (dataNew == null || dataOld == null
                || GlobalUtil.checkStringEmpty(type)
                || GlobalUtil.checkStringEmpty(unit) || "%".equals(unit)) {
            return false;
        }
        if (mCalendarHuanBi == null) {
            mCalendarHuanBi = IiaTimeManager.INSTANCE.getSafeCurCalendar(Locale.CHINESE);
        }
        mCalendarHuanBi.setTimeInMillis(dataNew.getTimestamp());
        int monthNew = mCalendarHuanBi.get(Calendar.YEAR) * 12 + mCalendarHuanBi.get(Calendar.MONTH);
        mCalendarHuanBi.setTimeInMillis(dataOld.getTimestamp());
        int monthOld = mCalendarHuanBi.get(Calendar.YEAR) * 12 + mCalendarHuanBi.get(Calendar.MONTH);
        if ("月".equals(type)) {
            return monthNew - 1 == monthOld;
        } else if ("季".equals(type)) {
            return monthNew - 3 == monthOld;
        }
        return true;
    }

    /**
     * Relative change from the old value to the new one, so 110 against 100 gives 0.1. A null
     * point, or an old value of exactly zero, gives NaN instead of dividing by zero.
     */
    private static synchronized double getTongBi(DataDetailNew dataNew, DataDetailNew dataOld) {
        if (dataNew == null || dataOld == null
                || 0 == dataOld.getDataValue()) {
            return Double.NaN;
        }
        return (dataNew.getDataValue() - dataOld.getDataValue()) / dataOld.getDataValue();
    }

    /**
     * True only for "月" or "季" data whose two points fall in the same calendar month of
     * consecutive years, such as March 2020 against March 2019. Null points, a null type, an empty
     * unit and the "%" unit all give false.
     */
    private static synchronized boolean isTongBiData(DataDetailNew dataNew, DataDetailNew dataOld, String type, String unit) {
        if (dataNew == null || dataOld == null || null == type
                || GlobalUtil.checkStringEmpty(unit) || (!"月".equals(type) && !"季".equals(type)) || "%".equals(unit)) {
            return false;
        }
        if (mCalendarTongbi == null) {
            mCalendarTongbi = IiaTimeManager.INSTANCE.getSafeCurCalendar(Locale.CHINESE);
        }
        mCalendarTongbi.setTimeInMillis(dataNew.getTimestamp());
        int yearNew = mCalendarTongbi.get(Calendar.YEAR);
        int monthNew = mCalendarTongbi.get(Calendar.MONTH);
        mCalendarTongbi.setTimeInMillis(dataOld.getTimestamp());
        int yearOld = mCalendarTongbi.get(Calendar.YEAR);
        int monthOld = mCalendarTongbi.get(Calendar.MONTH);
        return yearNew == yearOld + 1 && monthNew == monthOld;
    }

    /**
     * Copies the input into a new list and sorts the copy by ascending timestamp, so the caller's
     * list keeps its order; a null input yields an empty list. Later code relies on this order:
     * index 0 is the oldest point and the last index the newest.
     */
    private static List<DataDetailNew> createAnalysisList(List<DataDetailNew> list) {
        List<DataDetailNew> tmpList = new ArrayList<>();
        if (list != null) {
            tmpList.addAll(list);
        }
        if (!tmpList.isEmpty()) {
            // 按照时间戳排序
            Collections.sort(tmpList, new Comparator<DataDetailNew>() {
                @Override
                public int compare(DataDetailNew lhs, DataDetailNew rhs) {
                    // Compares the long timestamps explicitly. Collections.sort is stable, so
                    // points that share a timestamp keep their input order; this matters in the
                    // multi-year grids, where a later duplicate overwrites an earlier one.
                    return (lhs.getTimestamp() < rhs.getTimestamp() ? -1 :
                            (lhs.getTimestamp() == rhs.getTimestamp() ? 0 : 1));
                }
            });
        }
        return tmpList;
    }

    /**
     * 根据频率获取起始时间区间
     */
    public final static EMonthType getBeginIntervalByFrequency(String frequency) {
        // Groups frequencies into three starting ranges. "日" and "日(工作日)" get ONE_YEAR_TYPE, "周"
        // through "月" get FIVE_YEAR_TYPE, and "季" through "不定期" get TWENTY_YEAR_TYPE. Null or
        // unknown strings fall through to ONE_YEAR_TYPE.
        if ("日".equals(frequency) || "日(工作日)".equals(frequency)) {
            return EMonthType.ONE_YEAR_TYPE;
        } else if ("周".equals(frequency) || "两周".equals(frequency) || "旬".equals(frequency)
                || "半月".equals(frequency) || "月".equals(frequency)) {
            return EMonthType.FIVE_YEAR_TYPE;
        } else if ("季".equals(frequency) || "半年".equals(frequency) || "年".equals(frequency) || "不定期".equals(frequency)) {
            return EMonthType.TWENTY_YEAR_TYPE;
        }
        return EMonthType.ONE_YEAR_TYPE;
    }

    /**
     * Default display window for a frequency. Null and unrecognized strings both give ALL_TYPE, so
     * this never returns null; getSingleDefaultXVals and DataMaxMin.getDefaultMax rely on that.
     */
    public static ConstantUtils.EMonthType analysisDefaultFrequencyMonthType(String frequency) {
        ConstantUtils.EMonthType monthType = ConstantUtils.EMonthType.ALL_TYPE;
        if (frequency != null) {
            if ("日".equals(frequency) || "日(工作日)".equals(frequency)) {
                monthType = ConstantUtils.EMonthType.THREE_MONTH_TYPE;
            } else if ("周".equals(frequency) || "旬".equals(frequency)) {
                monthType = ConstantUtils.EMonthType.HALF_YEAR_TYPE;
            } else if ("半月".equals(frequency) || "月".equals(frequency) || "两周".equals(frequency)) {
                monthType = ConstantUtils.EMonthType.ONE_YEAR_TYPE;
            } else if ("季".equals(frequency)) {
                monthType = ConstantUtils.EMonthType.THREE_YEAR_TYPE;
            } else if ("半年".equals(frequency)) {
                monthType = ConstantUtils.EMonthType.TEN_YEAR_TYPE;
            } else if ("年".equals(frequency) || "不定期".equals(frequency)) {
                monthType = ConstantUtils.EMonthType.TWENTY_YEAR_TYPE;
            }
        }
        return monthType;
    }

    /**
     * 获取数据频率
     */
    public static List<SimpleStringListViewBean> getFrequencyList(String indicFrequency) {
        // A null indicFrequency throws NullPointerException here, because switching on a null
        // String does. An unrecognized value returns null, so callers must handle both cases.
        switch (indicFrequency) {
            case "日":
            case "日(工作日)":
                return ConstantUtils.getDayBeanList();
            case "周":
            case "旬":
            case "半月":
            case "两周":
            case "月":
                return ConstantUtils.getMonthBeanList();
            case "季":
            case "半年":
            case "年":
            case "不定期":
                return ConstantUtils.getYearBeanList();
            default:
                break;
        }
        return null;
    }

    /**
     * 获取MonthType
     */
    public static List<ConstantUtils.EMonthType> getMonthTypeList(String indicFrequency) {
        // Uses the same grouping and the same null rules as getFrequencyList, but returns the
        // matching EMonthType options instead of display beans.
        switch (indicFrequency) {
            case "日":
            case "日(工作日)":
                return ConstantUtils.getDayTypeList();
            case "周":
            case "旬":
            case "半月":
            case "两周":
            case "月":
                return ConstantUtils.getMonthTypeList();
            case "季":
            case "半年":
            case "年":
            case "不定期":
                return ConstantUtils.getYearTypeList();
            default:
                break;
        }
        return null;
    }

    /**
     * Builds the chart model of one indicator. The points are sorted first, so the first and last
     * are the oldest and newest, and the metadata is copied. The multi-year grids are sized before
     * the loop, because the addData methods write into fixed slots. Each point is then appended to
     * both single series with x equal to its sorted position and folded into DataMaxMin. A null
     * input returns null; an empty point list gives a bean with null first and last data and empty
     * series.
     */
    public static synchronized DataChartBean analysisDataChartEntry(DataDetailNewList details, EMonthType monthType) {
        DataChartBean dataChartBean = null;
        if (details != null) {
            List<DataDetailNew> list = createAnalysisList(details.getDataDetailList());
            dataChartBean = new DataChartBean();
            dataChartBean.mID = details.getIndicId();
            dataChartBean.mName = details.getName();
            dataChartBean.mDataUnit = details.getDataUnit();
            dataChartBean.mDataSource = details.getDataSource();
            dataChartBean.mCurrency = details.getCurrency();
            dataChartBean.mDataFrequency = details.getFrequency();
            dataChartBean.mDefaultVisual = details.getDefaultVisual();
            dataChartBean.mSupportedVisuals.addAll(details.getSupportedVisualList());
            dataChartBean.mLastData = list.isEmpty() ? null : list.get(list.size() - 1);
            dataChartBean.mFristData = list.isEmpty() ? null : list.get(0);
            dataChartBean.mMonthType = monthType;
            dataChartBean.setUpdate(details.getIsUpdate());
            // A missing privilege field counts as granted; only an explicit false denies it.
            dataChartBean.setHasPrivilege(!details.hasHasPrivilege() || details.getHasPrivilege());
            dataChartBean.mSingleLine.mFraqency = details.getFrequency();
            dataChartBean.mHistogramSingleLine.mFraqency = details.getFrequency();
            dataChartBean.mMultipleLine.mFraqency = details.getFrequency();
            dataChartBean.mHistogramMultipleLine.mFraqency = details.getFrequency();

            // An empty unit is shown as "--", and the "百分号" unit string is normalized to "%".
            if (GlobalUtil.checkStringEmpty(dataChartBean.mDataUnit)) {
                dataChartBean.mDataUnit = "--";
            } else if ("百分号".equals(dataChartBean.mDataUnit)) {
                dataChartBean.mDataUnit = "%";
            }

            //增加环比数据
            if (details.hasQoq()) {
                // A qoq value equal to -Double.MAX_VALUE is treated as absent and stored as NaN,
                // the same as a missing field.
                dataChartBean.mHuanBi = ((-details.getQoq() == Double.MAX_VALUE) ? Double.NaN : details.getQoq());
            } else {
                dataChartBean.mHuanBi = Double.NaN;
            }

            // Only "月" and "季" series get the per-year grids, with 12 slots for "月" and 4 for "季".
            boolean multipleLine = "季".equals(dataChartBean.mDataFrequency)
                    || "月".equals(dataChartBean.mDataFrequency);
            if (multipleLine) {
                // 初始化多年度数据
                if ("季".equals(dataChartBean.mDataFrequency)) {
                    initMultipleLines(dataChartBean, 4);
                } else if ("月".equals(dataChartBean.mDataFrequency)) {
                    initMultipleLines(dataChartBean, 12);
                }

                if (DEBUG) {
                    DYLog.INSTANCE.i("初始化多年数据（折线）: " + dataChartBean.getMultipleLine().printLineData(null, dataChartBean.getMultipleLine().getYLines(), dataChartBean.getMultipleLine().getXVals()));
                    DYLog.INSTANCE.i("初始化多年数据（柱状）: " + dataChartBean.getHistogramMultipleLine().printLineData(null, dataChartBean.getHistogramMultipleLine().getYLines(), dataChartBean.getHistogramMultipleLine().getXVals()));
                }
            }

            // The newest timestamp anchors every DataMaxMin window. With no points it is -1, and
            // the max/min step is skipped.
            long firstTime = dataChartBean.mLastData != null ? dataChartBean.mLastData.getTimestamp() : -1;
            int index = 0;

            for (DataDetailNew data : list) {
                if (firstTime > 0) {
                    dataChartBean.mDataMaxMin.setMaxMin(firstTime, data);
                }

                //增加同比数据
                if (details.hasYoy()) {
                    // This is assigned inside the loop, so with an empty point list mTongBi keeps
                    // its NaN default whatever the yoy field holds. The -Double.MAX_VALUE sentinel
                    // maps to NaN, as it does for qoq.
                    dataChartBean.mTongBi = ((-details.getYoy() == Double.MAX_VALUE) ? Double.NaN : details.getYoy());
                } else {
                    dataChartBean.mTongBi = Double.NaN;
                }

                float valueY = (float) data.getDataValue();
                SingleLine<Entry> lineEntry = dataChartBean.getSingleLine();
                // The x label is the raw millisecond timestamp as a string. getXValsByTimeStamp
                // and analysisSlotBean parse it back with Long.valueOf, so the label must stay
                // numeric.
                lineEntry.getXVals().add("" + data.getTimestamp());
                lineEntry.mXLongVals.add(data.getTimestamp());
                // x is the point's position in the sorted list, and the source point is attached
                // as the entry's data.
                lineEntry.getYVals().add(new Entry(index, valueY, data));

                SingleLine<BarEntry> barEntry = dataChartBean.getHistogramSingleLine();
                barEntry.getXVals().add("" + data.getTimestamp());
                barEntry.mXLongVals.add(data.getTimestamp());
                barEntry.getYVals().add(new BarEntry(index, valueY, data));

                if (multipleLine) {
                    if ("季".equals(dataChartBean.mDataFrequency)) {
                        addDataToSeasonMultipleLines(dataChartBean, data);
                    } else if ("月".equals(dataChartBean.mDataFrequency)) {
                        addDataToMonthMultipleLines(dataChartBean, data);
                    }
                }
                index++;
            }

            // The total extremes are copied only after the loop has seen every point. Their string
            // forms come from floatFormat, because getTotalMax and getTotalMin return these stored
            // strings instead of formatting on read.
            dataChartBean.getSingleLine().mTotalMin = dataChartBean.getDataMaxMin().mTotalMin;
            dataChartBean.getSingleLine().mTotalMax = dataChartBean.getDataMaxMin().mTotalMax;
            dataChartBean.getHistogramSingleLine().mTotalMin = dataChartBean.getDataMaxMin().mTotalMin;
            dataChartBean.getHistogramSingleLine().mTotalMax = dataChartBean.getDataMaxMin().mTotalMax;

            dataChartBean.getDataMaxMin().mTotalMaxStr = floatFormat(dataChartBean.getDataMaxMin().mTotalMax);
            dataChartBean.getDataMaxMin().mTotalMinStr = floatFormat(dataChartBean.getDataMaxMin().mTotalMin);
        }

        return dataChartBean;
    }

    /**
     * 初始化多年度数据
     */
    private static synchronized void initMultipleLines(DataChartBean dataChartBean, int lines) {
        // Needs both the first and the last point, because the year span comes from them; with an
        // empty list the grids stay empty.
        if (dataChartBean == null || dataChartBean.getFristData() == null || dataChartBean.getLastData() == null) {
            return;
        }

        if (mCalendar == null) {
            mCalendar = IiaTimeManager.INSTANCE.getSafeCurCalendar(Locale.CHINESE);
        }

        // 计算总共年份
        mCalendar.setTimeInMillis(dataChartBean.getFristData().getTimestamp());
        // The year span decides how many per-year lines exist; data running from 2018 to 2020
        // gives a yearCount of 3.
        int startYear = mCalendar.get(Calendar.YEAR);
        mCalendar.setTimeInMillis(dataChartBean.getLastData().getTimestamp());
        int endYear = mCalendar.get(Calendar.YEAR);

        MultipleLine<Entry> entryMultipleLine = dataChartBean.getMultipleLine();
        List<String> entryXVals = entryMultipleLine.getXVals();
        List<List<Entry>> entryYValsList = entryMultipleLine.getYLines();
        entryMultipleLine.mLastData = dataChartBean.getLastData();
        entryMultipleLine.mFirstYear = startYear;
        entryMultipleLine.mLastYear = endYear;

        MultipleLine<BarEntry> barMultipleLine = dataChartBean.getHistogramMultipleLine();
        List<String> barXVals = barMultipleLine.getXVals();
        barMultipleLine.mLastData = dataChartBean.getLastData();
        barMultipleLine.mFirstYear = startYear;
        barMultipleLine.mLastYear = endYear;

        int yearCount = endYear - startYear + 1;
        // 初始化列表
        for (int i = 0; i < yearCount; i++) {
            entryYValsList.add(new ArrayList<Entry>());
        }

        // Each slot gets a label from "1" to the slot count, a NaN entry in every year line, and
        // one bar entry holding a NaN per year. Monthly data over 2018-2020 thus gets 12 labels,
        // three lines of 12 entries, and 12 bar entries of three values each. NaN stays wherever
        // no point fills the slot.
        for (int j = 0; j < lines; j++) {
            entryXVals.add("" + (j + 1));
            barXVals.add("" + (j + 1));

            for (List<Entry> entryList : entryYValsList) {
                entryList.add(new Entry(j, Float.NaN));
            }

            float[] values = new float[yearCount];
            for (int k = 0; k < values.length; k++) {
                values[k] = Float.NaN;
            }

            barMultipleLine.mYVals.add(new BarEntry(j, values));
        }
    }

    private static synchronized void addDataToMonthMultipleLines(DataChartBean dataChartBean, DataDetailNew data) {
        if (dataChartBean == null || data == null || dataChartBean.getFristData() == null) {
            return;
        }
        if (mCalendar == null) {
            mCalendar = IiaTimeManager.INSTANCE.getSafeCurCalendar(Locale.CHINESE);
        }
        mCalendar.setTimeInMillis(dataChartBean.getFristData().getTimestamp());
        int firstYear = mCalendar.get(Calendar.YEAR);
        mCalendar.setTimeInMillis(data.getTimestamp());
        int currentYear = mCalendar.get(Calendar.YEAR);
        int currentMonth = mCalendar.get(Calendar.MONTH);


        float valueY = Double.valueOf(data.getDataValue()).floatValue();
        MultipleLine<Entry> entryMultipleLine = dataChartBean.getMultipleLine();
        List<String> entryXvals = entryMultipleLine.getXVals();
        List<List<Entry>> entryYvalsList = entryMultipleLine.getYLines();

        MultipleLine<BarEntry> barMultipleLine = dataChartBean.getHistogramMultipleLine();
        List<String> barXvals = barMultipleLine.getXVals();

        // Sets the slot label to the value initMultipleLines already gave it.
        entryXvals.set(currentMonth, "" + (currentMonth + 1));
        barXvals.set(currentMonth, "" + (currentMonth + 1));
        int index = currentYear - firstYear;

        // 重复的数据覆盖原来的数据
        Entry entry = entryYvalsList.get(index).get(currentMonth);
        entry.setY(valueY);
        entry.setData(data);

        // One bar entry per slot serves every year, so its data ends up as whichever point was
        // written to that slot last.
        BarEntry barEntry = barMultipleLine.getYVals().get(currentMonth);
        barEntry.getYVals()[index] = valueY;
        barEntry.setData(data);
    }

    private static synchronized void addDataToSeasonMultipleLines(DataChartBean dataChartBean, DataDetailNew data) {
        if (dataChartBean == null || data == null || dataChartBean.getFristData() == null) {
            return;
        }
        if (mCalendar == null) {
            mCalendar = IiaTimeManager.INSTANCE.getSafeCurCalendar(Locale.CHINESE);
        }
        mCalendar.setTimeInMillis(dataChartBean.getFristData().getTimestamp());
        int firstYear = mCalendar.get(Calendar.YEAR);
        mCalendar.setTimeInMillis(data.getTimestamp());
        int currentYear = mCalendar.get(Calendar.YEAR);
        int currentSeason = getSeasonByMonth(mCalendar.get(Calendar.MONTH));
        float valueY = Double.valueOf(data.getDataValue()).floatValue();
        MultipleLine<Entry> entryMultipleLine = dataChartBean.getMultipleLine();
        List<String> entryXvals = entryMultipleLine.getXVals();
        List<List<Entry>> entryYvalsList = entryMultipleLine.getYLines();

        MultipleLine<BarEntry> barMultipleLine = dataChartBean.getHistogramMultipleLine();
        List<String> barXvals = barMultipleLine.getXVals();

        entryXvals.set(currentSeason, "" + (currentSeason + 1));
        barXvals.set(currentSeason, "" + (currentSeason + 1));
        int index = currentYear - firstYear;

        // 重复的数据覆盖原来的数据
        Entry entry = entryYvalsList.get(index).get(currentSeason);
        entry.setY(valueY);
        entry.setData(data);

        BarEntry barEntry = barMultipleLine.getYVals().get(currentSeason);
        barEntry.getYVals()[index] = valueY;
        barEntry.setData(data);
    }

    /**
     * 根据slot获取默认的MonthType
     */
    public static EMonthType getSlotDefaultMonth(DataSlotBean dataSlotBean) {
        // A null bean or one without indicators gives null; a single indicator uses its own
        // default window.
        if (dataSlotBean == null || dataSlotBean.getIndics() == null || dataSlotBean.getIndics().isEmpty()) {
            return null;
        }
        if (dataSlotBean.getIndics().size() == 1) {
            return analysisDefaultFrequencyMonthType(((DataDetailBean) dataSlotBean.getIndics().get(0)).getFrequency());
        }
        // Across several indicators, this picks the frequency with the longest default window and
        // the one with the shortest. For the longest, the first indicator wins a tie (strict >);
        // for the shortest, the last one wins (<=). Elements of getIndics must be DataDetailBean,
        // or the casts throw ClassCastException.
        int maxMonth = Integer.MIN_VALUE;
        int minMonth = Integer.MAX_VALUE;

        String maxFrq = "";
        String minFrq = "";
        for (DataDetailBean bean : (List<DataDetailBean>) dataSlotBean.getIndics()) {
            EMonthType type = analysisDefaultFrequencyMonthType(bean.getFrequency());
            if (type.getMonth() > maxMonth) {
                maxMonth = type.getMonth();
                maxFrq = bean.getFrequency();
            }
            if (type.getMonth() <= minMonth) {
                minMonth = type.getMonth();
                minFrq = bean.getFrequency();
            }
        }
        // When the longest is "半年" or "年" but the shortest is "日", "日(工作日)" or "月", the window
        // drops to the "季" default. A "日" indicator together with a "年" one therefore gives
        // THREE_YEAR_TYPE instead of TWENTY_YEAR_TYPE.
        if ("半年".equals(maxFrq) || "年".equals(maxFrq)) {
            if ("日".equals(minFrq) || "日(工作日)".equals(minFrq) || "月".equals(minFrq)) {
                maxFrq = "季";
            }
        }
        return analysisDefaultFrequencyMonthType(maxFrq);
    }


    /**
     * 根据slot获取默认的HighFrequency
     */
    public static String getSlotHighFrequency(DataSlotBean dataSlotBean) {
        // Returns "" when there are no indicators, and the only frequency when there is one.
        // Otherwise it returns the frequency of the first indicator whose window from
        // analysisDefaultFrequencyMonthType is longest.
        if (dataSlotBean == null || dataSlotBean.getIndics() == null || dataSlotBean.getIndics().isEmpty()) {
            return "";
        }
        if (dataSlotBean.getIndics().size() == 1) {
            return ((DataDetailBean) dataSlotBean.getIndics().get(0)).getFrequency();
        }
        int maxMonth = Integer.MIN_VALUE;
        String maxFrq = "";
        for (DataDetailBean bean : (List<DataDetailBean>) dataSlotBean.getIndics()) {
            EMonthType type = analysisDefaultFrequencyMonthType(bean.getFrequency());
            if (type.getMonth() > maxMonth) {
                maxMonth = type.getMonth();
                maxFrq = bean.getFrequency();
            }
        }
        return maxFrq;
    }

    /**
     * Merged chart data for a slot. It holds one shared x axis of millisecond timestamps, as
     * strings and as longs, plus one line list and one bar list per indicator in indicator order.
     * For each axis point it also holds a bar entry with one value per indicator, NaN where that
     * indicator has no point.
     */
    public static class DataSlotChartBean {
        List<String> mXVals = new ArrayList<>();
        List<Long> mXLongVals = new ArrayList<>();

        private List<List<Entry>> mEntryList = new ArrayList<>();
        private List<List<BarEntry>> mBarEntryList = new ArrayList<>();
        private List<BarEntry> mMultipleEntryList = new ArrayList<>();

        public List<List<Entry>> getEntryList() {
            return mEntryList;
        }

        public List<List<BarEntry>> getBarEntryList() {
            return mBarEntryList;
        }

        public List<String> getXVals() {
            return mXVals;
        }

        public List<Long> getXLongVals() {
            return mXLongVals;
        }
    }

    /**
     * 加载Slot的缓存数据
     */
    public synchronized static DataSlotChartBean analysisSlotBean(DataSlotBean dataSlotBean, EMonthType monthType) {
        // Merges the cached charts of a slot's indicators onto one x axis. Indicators with no
        // cached DataChartBean or no points keep empty lists at their own index. A null bean or
        // monthType returns null, as does a slot with no indicators; getIndics must not be null.
        if (dataSlotBean == null || monthType == null) {
            return null;
        }
        long start = System.currentTimeMillis();
        int indicCount = dataSlotBean.getIndics().size();

        DataChartBean[] dataChartBeanList = new DataChartBean[indicCount];

        for (int i = 0; i < indicCount; i++) {
            // Charts are looked up in DataMonitoringDetailsCache by indicator ID; a missing entry
            // is null and is skipped below.
            dataChartBeanList[i] = DataMonitoringDetailsCache.INSTANCE.getDataCache(((DataDetailBean) dataSlotBean.getIndics().get(i)).getIndicID());
        }

        if (indicCount > 0) {
            DataSlotChartBean dataSlotChartBean = new DataSlotChartBean();
            List<String> xList = dataSlotChartBean.mXVals;
            List<Long> xLongList = dataSlotChartBean.mXLongVals;

            Map<String, Long> tempMap = new HashMap<>();
            List<List<Entry>> ySrcList = new ArrayList<>();
            List<List<BarEntry>> yBarSrcList = new ArrayList<>();
            List<List<Long>> xSrcLongList = new ArrayList<>();

            long xLongMin = Long.MAX_VALUE;
            long xLongMax = 0L;
            // The earliest window start over all indicators, so the common axis covers every
            // indicator's window.
            long lastFirstTimeStr = Long.MAX_VALUE;

            for (int i = 0; i < indicCount; i++) {
                if (dataChartBeanList[i] != null) {
                    if (dataChartBeanList[i].getLastData() == null) {
                        continue;
                    }
                    long firstTimeStr;
                    // ALL_TYPE starts at each indicator's first point. Other types start at the
                    // timestamp GlobalUtil.getTimestampByMonthOffset derives from the indicator's
                    // newest point and monthType.getMonth().
                    if (monthType == ConstantUtils.EMonthType.ALL_TYPE) {
                        firstTimeStr = dataChartBeanList[i].getFristData().getTimestamp();
                    } else {
                        firstTimeStr = GlobalUtil.getTimestampByMonthOffset(dataChartBeanList[i].getLastData().getTimestamp(), monthType.getMonth());
                    }
                    if (firstTimeStr < lastFirstTimeStr) {
                        lastFirstTimeStr = firstTimeStr;
                    }
                }
            }

            for (int i = 0; i < indicCount; i++) {
                // Every indicator gets its lists, empty for a null bean, so each stays at its
                // own position i.
                dataSlotChartBean.mEntryList.add(new ArrayList<Entry>());
                dataSlotChartBean.mBarEntryList.add(new ArrayList<BarEntry>());

                ySrcList.add(new ArrayList<Entry>());
                yBarSrcList.add(new ArrayList<BarEntry>());
                xSrcLongList.add(new ArrayList<Long>());

                if (dataChartBeanList[i] != null) {
                    // The indicator's timestamps at or after the common start, oldest first. The y
                    // lists below take the same number of newest entries, so x and y stay paired
                    // by position.
                    List<String> xlist = dataChartBeanList[i].getSingleLine().getXValsByTimeStamp(lastFirstTimeStr);

                    if (i < ySrcList.size()) {
                        ySrcList.get(i).addAll(dataChartBeanList[i].getSingleLine().getYValsByCount(xlist, monthType.getMonth()));
                    }

                    if (i < yBarSrcList.size()) {
                        yBarSrcList.get(i).addAll(dataChartBeanList[i].getHistogramSingleLine().getYValsByCount(xlist, monthType.getMonth()));
                    }

                    List<String> realXValue = xlist;
                    int size = realXValue.size();
                    List<Long> xLineList = new ArrayList<>();
                    for (int j = 0; j < size; j++) {
                        // Labels are parsed back to milliseconds. tempMap records every exact
                        // timestamp that carries data in any indicator, so those days survive when
                        // the axis is thinned.
                        xLineList.add(Long.valueOf(realXValue.get(j)));
                        tempMap.put(realXValue.get(j), Long.valueOf(xLineList.get(j)));
                    }
                    if (xSrcLongList.size() > i) {
                        xSrcLongList.get(i).addAll(xLineList);
                    }
                }
            }

            // Each source list is ascending, so its first and last elements give the overall range
            // in milliseconds. Only after that are its values replaced by whole-day numbers
            // (milliseconds divided by DateUtils.DAY_IN_MILLIS), which the matching loop below
            // compares against.
            for (List<Long> longList : xSrcLongList) {
                if (!longList.isEmpty()) {
                    Long tempMin = longList.get(0);
                    Long tempMax = longList.get(longList.size() - 1);
                    if (tempMin < xLongMin) {
                        xLongMin = tempMin;
                    }
                    if (tempMax > xLongMax) {
                        xLongMax = tempMax;
                    }
                }
                int size = longList.size();
                for (int i = 0; i < size; i++) {
                    longList.set(i, longList.get(i) / (DateUtils.DAY_IN_MILLIS));
                }
            }

            // This stays false when no indicator contributed a point, because xLongMin is then
            // still Long.MAX_VALUE and xLongMax is 0; the bean is then returned with empty lists.
            if (xLongMin > 0 && xLongMax > 0) {
                if (xLongMin != xLongMax) {
                    //按天显示所有日期的时间坐标
                    xList.add(String.valueOf(xLongMin));
                    xLongList.add(xLongMin);
                    long step = 1;
                    // The step is the span in days divided by DATA_CHART_X_LIMT, using integer
                    // division. A span of 1500 days gives a step of 3, so roughly every third day
                    // is kept. Spans under 500 days give 0, which is raised to 1, so every day is
                    // kept.
                    if (xLongMax > xLongMin) {
                        //意味着之后的数据量可能过大
                        step = (xLongMax / DateUtils.DAY_IN_MILLIS - xLongMin / DateUtils.DAY_IN_MILLIS) / DATA_CHART_X_LIMT;
                    }
                    if (step <= 0) {
                        step = 1;
                    }

                    // Walks one day at a time from the earliest timestamp to the newest. A day is
                    // kept when it is an exact data timestamp in tempMap or falls on the step.
                    // tempMap matches only timestamps that are a whole number of days after
                    // xLongMin, because the walk keeps xLongMin's time of day.
                    int n = 0;
                    while (xLongMin < xLongMax) {
                        xLongMin += DateUtils.DAY_IN_MILLIS;
                        if (xLongMin < xLongMax && (tempMap.containsKey(String.valueOf(xLongMin)) || n % step == 0)) {
                            xList.add(String.valueOf(xLongMin));
                            xLongList.add(xLongMin);
                        }
                        n += 1;
                    }
                    xList.add(String.valueOf(xLongMax));
                    xLongList.add(xLongMax);
                    // Compares the last two axis points by date and drops the earlier one if they
                    // share it, so the newest day appears once. There are always at least two
                    // points here, since both ends were added.
                    if (GlobalUtil.isSameDate(Long.valueOf(xList.get(xList.size() - 1)), Long.valueOf(xList.get(xList.size() - 2)))) {
                        xList.remove(xList.size() - 2);
                        xLongList.remove(xLongList.size() - 2);
                    }
                } else {
                    dataSlotChartBean.mXVals.add(String.valueOf(xLongMin));
                }

                // tempMap is no longer needed once the axis is built.
                tempMap.clear();
                int index = 0;

                // Builds the output one axis point at a time. Each timestamp becomes a day number,
                // and a combined bar entry of NaNs is added for it. Each indicator whose remaining
                // day range covers that day is then searched for a point on it.
                for (Long time : xLongList) {
                    Long day = (time) / (DateUtils.DAY_IN_MILLIS);

                    float[] values = new float[indicCount];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = Float.NaN;
                    }
                    BarEntry tmp = new BarEntry(index, values);
                    dataSlotChartBean.mMultipleEntryList.add(tmp);
                    for (int i = 0; i < indicCount; i++) {
                        if (xSrcLongList.size() > i) {
                            List<Long> xLineList = xSrcLongList.get(i);
                            List<Entry> yValsList = ySrcList.get(i);
                            List<BarEntry> barList = yBarSrcList.get(i);
                            if (xLineList.isEmpty() || yValsList.isEmpty()) {
                                continue;
                            }
                            // Skips indicators whose remaining day range does not include this
                            // day; the range shrinks from the front as matched points are removed.
                            if (xLineList.get(0) > day || day > (xLineList.get(xLineList.size() - 1))) {
                                continue;
                            }
                            int size = xLineList.size();
                            // On the first match, the point is removed from the source lists so
                            // later axis points do not match it again. The entries are shared with
                            // the cached DataChartBean, so they are copied before setX; the cached
                            // series keep their own x values.
                            for (int j = 0; j < size; j++) {
                                if (xLineList.get(j).longValue() == day.longValue()) {
                                    Entry entry = yValsList.get(j);
                                    BarEntry barEntry = barList.get(j);
                                    xLineList.remove(j);
                                    yValsList.remove(entry);
                                    barList.remove(barEntry);
                                    Entry newEntry = entry.copy();
                                    newEntry.setX(index);
                                    dataSlotChartBean.mEntryList.get(i).add(newEntry);
                                    BarEntry barEntryNew = barEntry.copy();
                                    barEntryNew.setX(index);
                                    barEntryNew.setY(barEntry.getY());
                                    dataSlotChartBean.mBarEntryList.get(i).add(barEntryNew);
                                    // Stores the indicator's value at position i of the combined
                                    // bar entry for this axis index.
                                    dataSlotChartBean.mMultipleEntryList.get(index).getYVals()[i] = newEntry.getY();
                                    break;
                                }
                            }
                        }
                    }
                    index++;
                }
            }
            // Logs how many milliseconds the merge took.
            DYLog.INSTANCE.i("解析SLOT(" + dataSlotBean.getTitle() + ")图表数据耗时：" + (System.currentTimeMillis() - start) + "毫秒");
            return dataSlotChartBean;
        }
        return null;
    }


    /**
     * 根据开始年份和结束年份去分割数据
     */
    public static ArrayList<String> dividerYear(int startYear, int endYear) {
        // Splits a year range into five-year labels from the newest year backward, with the oldest
        // group taking the remainder. 2008 to 2020 gives "2016-2020", "2011-2015" and "2008-2010";
        // a range of five years or fewer gives a single label.
        ArrayList<String> yearList = new ArrayList<>();

        while ((endYear - startYear) > 4) {
            int devierYear = endYear - 5;
            yearList.add((devierYear + 1) + "-" + endYear);
            endYear = devierYear;
        }
        yearList.add(startYear + "-" + endYear);
        return yearList;
    }


    /**
     * Per-year view of a "月" or "季" series. mYLines holds one line per year, with one entry per
     * slot. For the bar variant, the inherited mYVals holds one BarEntry per slot whose y array
     * has one value per year, oldest first. mXVals holds the slot labels.
     */
    public static class MultipleLine<T extends Entry> extends SingleLine<T> {
        private int mFirstYear = 0;
        private int mLastYear = 0;
        private DataDetailNew mLastData;

        public int getFirstYear() {
            return mFirstYear;
        }

        public int getLastYear() {
            return mLastYear;
        }

        /**
         * 多条Line数据，第一个值为最早的年份，最后一个值为最近的年份
         * NOTE:如果是月度的数据，则值为1-12，
         * 如果是季度的数据则值对应为1-4
         */
        private List<List<T>> mYLines = new ArrayList<>();

        /**
         * Renumbers every year line to 0..n-1 before returning, so each entry's x equals its slot
         * index.
         */
        public List<List<T>> getYLines() {
            for (List<T> lineList : mYLines) {
                resetIndex(lineList);
            }
            return mYLines;
        }

        /**
         * The x axis of a multi-year chart is always the full set of slot labels, whatever month
         * count is asked for.
         */
        @Override
        public List<String> getXValsByTime(int month) {
            return mXVals;
        }


        public synchronized List<List<T>> getYLinesByYear(List<String> newXList, int fromYear, int toYear) {
            if (mXVals.isEmpty() || mYLines.isEmpty() || newXList == null || mLastData == null) {
                return getYLines();
            }
            int lastYear = toYear > mLastYear ? mLastYear : toYear;
            int startYear = fromYear > mLastYear ? mLastYear : fromYear;
            int fromIndex = (mYLines.size() - (mLastYear - lastYear));
            int toIndex = startYear - mFirstYear;

            if (fromIndex > mYLines.size()) {
                fromIndex = mYLines.size();
            }

            if (toIndex > mYLines.size()) {
                toIndex = mYLines.size();
            }

            if (fromIndex < 0) {
                fromIndex = 0;
            }

            if (toIndex < 0) {
                toIndex = 0;
            }

            List<List<T>> dataList = mYLines.subList(toIndex, fromIndex);

            if (DEBUG) {
                DYLog.INSTANCE.i("获取多年数据(全部): " + printLineData(null, mYLines, mXVals));
                for (List<T> t : dataList) {
                    resetIndex(t);
                }
                DYLog.INSTANCE.i("获取多年数据(" + dataList.size() + "年): " + printLineData(null, dataList, newXList));
            } else {
                for (List<T> t : dataList) {
                    resetIndex(t);
                }
            }

            return dataList;
        }

        /**
         * Bar counterpart of getYLinesByYear. For each slot it builds a new BarEntry holding only
         * the year values from toIndex (inclusive) to fromIndex (exclusive), counted from
         * mFirstYear; asking for 2019-2020 out of 2015-2020 copies values 4 and 5. The full range
         * reuses the stored entries instead of copying them. An empty newXList or no bar data
         * returns an empty list.
         */
        public synchronized List<BarEntry> getHistogramYLinesByYear(List<String> newXList, int fromYear, int toYear) {
            List<BarEntry> dataList = new ArrayList<>();
            if (newXList.isEmpty() || mYVals.isEmpty()) {
                return dataList;
            }
            int lastYear = toYear > mLastYear ? mLastYear : toYear;
            int startYear = fromYear > mLastYear ? mLastYear : fromYear;
            int maxYear = mLastYear - mFirstYear + 1;
            int fromIndex = (maxYear - (mLastYear - lastYear));
            int toIndex = startYear - mFirstYear;

            if (fromIndex > maxYear) {
                fromIndex = maxYear;
            }

            if (toIndex > maxYear) {
                toIndex = maxYear;
            }

            if (fromIndex < 0) {
                fromIndex = 0;
            }

            if (toIndex < 0) {
                toIndex = 0;
            }


            if (toIndex == 0 && fromIndex == maxYear) {
                dataList.addAll((List) mYVals);
            } else {
                int size = mYVals.size();
                for (int j = 0; j < size; j++) {
                    float[] values = new float[fromIndex - toIndex];

                    float[] oldEntryValues = ((BarEntry) mYVals.get(j)).getYVals();
                    int k = 0;
                    for (int i = toIndex; i < fromIndex; i++) {
                        values[k++] = oldEntryValues[i];
                    }
                    dataList.add(new BarEntry(j, values));
                }
            }

            if (DEBUG) {
                DYLog.INSTANCE.i("获取多年数据(全部): " + printLineData(mYVals, null, mXVals));
                DYLog.INSTANCE.i("获取多年数据(" + (fromIndex - toIndex) + "年): " + printLineData((List) dataList, null, newXList));
            }
            return dataList;
        }

        /**
         * Chooses the default year window by frequency: "月" shows the last two years, "季" the last
         * five, and anything else only the last year. With mLastYear 2020 and "季", years 2016-2020
         * are requested.
         */
        public List<BarEntry> getHistogramMultipleDefaultYVals(List<String> newXList) {
            int count = 1;
            if (!GlobalUtil.checkStringEmpty(mFraqency)) {
                if ("月".equals(mFraqency)) {
                    count = 2;
                } else if ("季".equals(mFraqency)) {
                    count = 5;
                }
            }
            int fromIndex = mLastYear - count + 1;
            return getHistogramYLinesByYear(newXList, fromIndex, mLastYear);
        }


        /**
         * Line version of the same default window, handing the range to getYLinesByYear.
         */
        public List<List<T>> getMultipleDefaultYVals(List<String> newXList) {
            int count = 1;
            if (!GlobalUtil.checkStringEmpty(mFraqency)) {
                if ("月".equals(mFraqency)) {
                    count = 2;
                } else if ("季".equals(mFraqency)) {
                    count = 5;
                }
            }
            int fromIndex = mLastYear - count + 1;
            return getYLinesByYear(newXList, fromIndex, mLastYear);
        }

        /**
         * Returns {max, min} over all the given entries. Both start as NaN, and the first entry
         * seeds them. Comparisons with NaN are false, so a NaN y never replaces a seeded value,
         * and a leading NaN is replaced by the next entry. The result stays NaN only when every
         * entry is NaN or there are none.
         */
        public float[] getMultipleMaxMinByRand(List<List<T>> yDefaultList) {
            float[] maxMin = new float[2];
            float max = Float.NaN;
            float min = Float.NaN;
            for (List<T> lines : yDefaultList) {
                for (Entry entry : lines) {
                    if (Double.isNaN(max) && Double.isNaN(min)) {
                        max = entry.getY();
                        min = entry.getY();
                    } else {
                        if (max < entry.getY()) {
                            max = entry.getY();
                        }

                        if (min > entry.getY()) {
                            min = entry.getY();
                        }
                    }
                }
            }
            maxMin[0] = max;
            maxMin[1] = min;
            return maxMin;
        }

        /**
         * Applies the same seeding rule to every year value of every bar entry; each element is
         * cast, so it must be a BarEntry.
         */
        public float[] getHistogramMultipleMaxMinByRand(List<T> yDefaultList) {
            float[] maxMin = new float[2];
            float max = Float.NaN;
            float min = Float.NaN;
            for (T barEntry : yDefaultList) {
                float[] yVals = ((BarEntry) barEntry).getYVals();
                for (int i = 0; i < yVals.length; i++) {
                    if (Double.isNaN(max) && Double.isNaN(min)) {
                        max = yVals[i];
                        min = yVals[i];
                    } else {
                        if (max < yVals[i]) {
                            max = yVals[i];
                        }
                        if (min > yVals[i]) {
                            min = yVals[i];
                        }
                    }
                }
            }
            maxMin[0] = max;
            maxMin[1] = min;
            return maxMin;
        }
    }

    /**
     * 单条Line数据
     */
    public static class SingleLine<T extends Entry> {
        /**
         * 指标的频率
         */
        String mFraqency;

        /**
         * 全部数据的最大最小值
         */
        float mTotalMax;
        /**
         * Together with mTotalMax, this is copied from DataMaxMin after all points are read, and
         * getLimitYVals uses both to keep the extreme points when it thins a series.
         */
        float mTotalMin;
        /**
         * 存储的时间字符形式数据
         */
        List<String> mXVals = new ArrayList<>();

        /**
         * 存储的时间戳数据
         */
        List<Long> mXLongVals = new ArrayList<>();

        /**
         * y轴的数据值
         */
        List<T> mYVals = new ArrayList<>();

        /**
         * Renumbers x to 0..n-1 on every call, which undoes any window renumbering done earlier on
         * the same shared entries.
         */
        public List<T> getYVals() {
            resetIndex(mYVals);
            return mYVals;
        }

        public List<String> getXVals() {
            return mXVals;
        }

        /**
         * Always the full label list. Thinning applies to y values only, and thinned entries keep
         * their full-list x, so they still line up with these labels.
         */
        public List<String> getLimitXVals() {
            return mXVals;
        }

        /**
         * Thins long series to about DATA_CHART_X_LIMT points. limit is ceil(size / 500), so 1200
         * points give a limit of 3 and every third entry is kept. Any entry equal to the total max
         * or min is also kept, so the extremes still show. Series of up to 500 points are returned
         * as the list itself.
         */
        public List<T> getLimitYVals() {
            List<T> tmp = new ArrayList<>();
            List<T> src = getYVals();
            int limit = (int) Math.ceil(((double) src.size()) / DATA_CHART_X_LIMT);
            if (limit > 1) {
                int index = 0;
                for (T entry : src) {
                    if (index % limit == 0 || floatEqual(mTotalMax, entry.getY()) || floatEqual(mTotalMin, entry.getY())) {
                        tmp.add(entry);
                    }
                    index++;
                }
                return tmp;
            } else {
                return src;
            }
        }

        /**
         * 根据时间戳获取数据的时间坐标
         */
        public List<String> getXValsByTimeStamp(long timestamp) {
            // Returns the labels at or after timestamp, oldest first. It walks back from the
            // newest label and stops at the first older one, which relies on mXVals being
            // ascending. A timestamp of zero or less returns mXVals itself rather than a copy.
            if (timestamp > 0) {
                List<String> tmp = new ArrayList<>();
                if (!mXVals.isEmpty()) {
                    for (int i = mXVals.size() - 1; i >= 0; i--) {
                        if (Long.valueOf(mXVals.get(i)) >= timestamp) {
                            tmp.add(mXVals.get(i));
                        } else {
                            break;
                        }
                    }
                    Collections.reverse(tmp);
                }
                return tmp;
            } else {
                return mXVals;
            }
        }

        /**
         * Works like getXValsByTimeStamp, but the cutoff comes from
         * GlobalUtil.getTimestampByMonthOffset applied to the newest label and count. A count of
         * zero or less returns every label.
         */
        public List<String> getXValsByTime(int count) {
            if (count > 0) {
                List<String> tmp = new ArrayList<>();
                if (!mXVals.isEmpty()) {
                    long timestamp = GlobalUtil.getTimestampByMonthOffset(Long.valueOf(mXVals.get(mXVals.size() - 1)), count);
                    for (int i = mXVals.size() - 1; i >= 0; i--) {
                        if (Long.valueOf(mXVals.get(i)) >= timestamp) {
                            tmp.add(mXVals.get(i));
                        } else {
                            break;
                        }
                    }
                    Collections.reverse(tmp);
                }
                return tmp;
            } else {
                return getLimitXVals();
            }
        }

        /**
         * 根据限定的x轴，去设置最近的时间的数据
         * <p/>
         * 根据时间算出X轴与Y轴数据的起始值和结束值
         *
         * @param xDefaults 限定的x轴
         * @return y轴的数据值
         */
        public List<T> getYValsByCount(List<String> xDefaults, int count) {
            // Takes the newest xDefaults.size() entries so they pair with labels chosen from the
            // end; 500 entries and 120 labels give entries 380-499, renumbered 0-119. The result
            // is a subList view, and the renumbering changes x on the shared entries themselves. A
            // null or empty label list, or one longer than the series, falls back to
            // getLimitYVals.
            if (xDefaults != null) {
                int xDefaultSize = xDefaults.size();
                int ySize = mYVals.size();
                int toIndex = ySize - xDefaultSize;
                if (toIndex < 0 || toIndex >= ySize) {
                    return getLimitYVals();
                }
                List<T> tmp = mYVals.subList(toIndex, ySize);

                if (DEBUG) {
                    DYLog.INSTANCE.i("获取单条数据(全部): " + printLineData(mYVals, null, mXVals));
                    resetIndex(tmp);
                    DYLog.INSTANCE.i("获取单条数据(" + count + "个月): " + printLineData(tmp, null, xDefaults));
                } else {
                    resetIndex(tmp);
                }
                return tmp;
            }
            return getLimitYVals();
        }

        /**
         * Uses the default window of mFraqency. A null mFraqency is allowed, because
         * analysisDefaultFrequencyMonthType maps it to ALL_TYPE.
         */
        public List<String> getSingleDefaultXVals() {
            int count = analysisDefaultFrequencyMonthType(mFraqency).getMonth();
            return getXValsByTime(count);
        }

        /**
         * Expects the labels from getSingleDefaultXVals, or any labels taken from the end of the
         * series, so the newest entries pair with them.
         */
        public List<T> getSingleDefaultYVals(List<String> newXList) {
            int count = analysisDefaultFrequencyMonthType(mFraqency).getMonth();
            return getYValsByCount(newXList, count);
        }


        /**
         * 当列表lst值有被裁剪的时候,对每条数据调用一下这个方法,记录下它被裁剪后新列表中的索引
         */
        void resetIndex(List<T> lst) {
            // Sets x to 0, 1, 2 and so on in list order; a null list is ignored.
            if (lst == null) {
                return;
            }
            int i = 0;
            for (Entry entry : lst) {
                entry.setX(i++);
            }
        }

        /**
         * Debug text for one series or for several lines, with each block numbered; a null xVals
         * yields an empty string. Each entry's x must index into xVals, so callers renumber before
         * printing.
         */
        String printLineData(List<T> yListSingle, List<List<T>> yListMultiple, List<String> xVals) {
            String content = "";
            if (xVals == null) {
                return content;
            }
            if (yListMultiple != null && !yListMultiple.isEmpty()) {
                int index = 0;
                for (List<T> list : yListMultiple) {
                    content += getPrintStr(list, index++, xVals);
                }
            } else if (yListSingle != null) {
                content += getPrintStr(yListSingle, 0, xVals);
            }
            return content;
        }

        String getPrintStr(List<T> list, int i, List<String> xVals) {
            String content = "\n" + i + "--------------------------------------------\n";
            int j = 0;
            for (T entry : list) {
                String x = xVals.get((int) entry.getX());
                // Labels longer than five characters are millisecond timestamps and print as
                // yyyy-MM-dd. Short labels are slot numbers such as "3" and print as they are.
                if (x.length() > 5) {
                    x = GlobalUtil.safeFormatMillsonSecond(Long.valueOf(xVals.get((int) entry.getX())), "yyyy-MM-dd");
                }
                if (entry instanceof BarEntry && ((BarEntry) entry).getYVals() != null) {
                    BarEntry bar = (BarEntry) entry;
                    content += "[ " + x + " : ";
                    for (int k = 0; k < bar.getYVals().length; k++) {
                        content += (GlobalUtil.dF(bar.getYVals()[k]) + " ");
                    }
                    content += "]";
                } else {
                    content += "[ " + x + " :" + GlobalUtil.dF(entry.getY()) + " ]";
                }
                // Adds a line break after every sixth entry to keep the log readable.
                j++;
                if (j % 6 == 0 && j != 0) {
                    content += "\n";
                }
            }
            return content;
        }

        /**
         * Uses a tolerance of 1e-7 when matching a y value against the stored extremes.
         */
        private boolean floatEqual(float k, float y) {
            return Math.abs(k - y) < 0.0000001;
        }
    }

    /**
     * 图表所需要的数据
     */
    public static class DataChartBean {
        /**
         * The window chosen when the bean was built; isTotal compares it against ALL_TYPE.
         */
        EMonthType mMonthType;

        /**
         * The oldest and newest points after sorting; both are null when the indicator has no
         * points.
         */
        private DataDetailNew mFristData;
        private DataDetailNew mLastData;

        public EMonthType getMonthType() {
            return mMonthType;
        }

        private int mCreateYear;
        private int mCreatemonth;
        private int mCreatedate;

        private boolean isUpdate;
        private boolean hasPrivilege;

        private String mID = "";
        private String mName = "";
        //数据单位
        private String mDataUnit = "";
        //币种
        private String mCurrency = "";
        //数据来源
        private String mDataSource = "";
        //数据频率
        private String mDataFrequency = "";
        //同比数据
        private double mTongBi = Double.NaN;
        //环比数据
        private double mHuanBi = Double.NaN;

        // 最大最小值
        private DataMaxMin mDataMaxMin = new DataMaxMin(Float.NaN);
        /**
         * analysisDataChartEntry fills all four series together. The line and bar variants share
         * point order, and the multi-year ones stay empty unless the frequency is "月" or "季".
         */
        private SingleLine<Entry> mSingleLine = new SingleLine<>();
        private SingleLine<BarEntry> mHistogramSingleLine = new SingleLine<>();
        private MultipleLine<Entry> mMultipleLine = new MultipleLine<>();
        private MultipleLine<BarEntry> mHistogramMultipleLine = new MultipleLine<>();

        /**
         * Visual codes as received from the details list; getSupportedVisuals may replace the
         * list.
         */
        private int mDefaultVisual = 1;
        private List<Integer> mSupportedVisuals = new ArrayList<>();

        public DataMaxMin getDataMaxMin() {
            return mDataMaxMin;
        }

        public boolean isTotal() {
            return (this.mMonthType != null && this.mMonthType == EMonthType.ALL_TYPE);
        }

        public String getCurrency() {
            return mCurrency;
        }

        public DataDetailNew getFristData() {
            return mFristData;
        }

        public DataDetailNew getLastData() {
            return mLastData;
        }

        public List<Integer> getSupportedVisuals() {
            // For frequencies other than "月" and "季" with more than four visuals, the list is cut
            // to 1-4 and the replacement is stored, so later calls return it directly. A null
            // frequency keeps the list as received.
            if (this.mDataFrequency != null && this.mSupportedVisuals.size() > 4 && !"月".equals(this.mDataFrequency) && !"季".equals(this.mDataFrequency)) {
                List<Integer> tmpList = new ArrayList<>();
                tmpList.add(1);
                tmpList.add(2);
                tmpList.add(3);
                tmpList.add(4);
                this.mSupportedVisuals = tmpList;
                return tmpList;
            } else {
                return this.mSupportedVisuals;
            }
        }

        public int getDefaultVisual() {
            return mDefaultVisual;
        }

        public MultipleLine<Entry> getMultipleLine() {
            return mMultipleLine;
        }

        public SingleLine<BarEntry> getHistogramSingleLine() {
            return mHistogramSingleLine;
        }

        public MultipleLine<BarEntry> getHistogramMultipleLine() {
            return mHistogramMultipleLine;
        }

        public String getID() {
            return mID;
        }

        public String getName() {
            return mName;
        }

        public String getDataUnit() {
            return mDataUnit;
        }

        public String getDataSource() {
            return mDataSource;
        }

        public String getDataFrequency() {
            return mDataFrequency;
        }

        public double getTongBi() {
            return mTongBi;
        }

        public double getHuanBi() {
            return mHuanBi;
        }


        public SingleLine<Entry> getSingleLine() {
            return mSingleLine;
        }

        public int getCreateYear() {
            return mCreateYear;
        }

        public void setCreateYear(int createYear) {
            this.mCreateYear = createYear;
        }

        public int getCreatemonth() {
            return mCreatemonth;
        }

        public void setCreatemonth(int createmonth) {
            this.mCreatemonth = createmonth;
        }

        public int getCreatedate() {
            return mCreatedate;
        }

        public void setCreatedate(int createdate) {
            this.mCreatedate = createdate;
        }

        public boolean isUpdate() {
            return isUpdate;
        }

        public void setUpdate(boolean update) {
            isUpdate = update;
        }

        public boolean isHasPrivilege() {
            return hasPrivilege;
        }

        public void setHasPrivilege(boolean hasPrivilege) {
            this.hasPrivilege = hasPrivilege;
        }
    }

    /**
     * 最大最小值统计类
     */
    public static class DataMaxMin {

        /**
         * Null until the first setMaxMin call, which also fixes every window cutoff below from
         * that call's firstTime.
         */
        private String lastTimeStr = null;

        /**
         * Cutoff timestamps, one per window, derived by GlobalUtil.getTimestampByMonthOffset from
         * the newest point and 1, 3, 6, 12, 36, 60, 120 or 240 months.
         */
        private long oneMouthTime;
        private long threeMouthTime;
        private long halfYearTime;
        private long oneYearTime;
        private long threeYearTime;
        private long fiveYearTime;
        private long tenYearTime;
        private long twentyYearTime;

        /**
         * Extremes per window; each stays NaN until a point falls inside its window, and NaN is
         * shown as "--".
         */
        private float mTotalMax;
        private float mTotalMin;

        /**
         * Preformatted by analysisDataChartEntry with floatFormat; getTotalMax and getTotalMin
         * return these instead of formatting on read.
         */
        private String mTotalMinStr;
        private String mTotalMaxStr;

        private float mOneMouthMax;
        private float mOneMouthMin;

        private float mThreeMouthMax;
        private float mThreeMouthMin;

        private float mHalfYearMax;
        private float mHalfYearMin;

        private float mOneYearMax;
        private float mOneYearMin;

        private float mThreeYearMax;
        private float mThreeYearMin;

        private float mFiveYearMax;
        private float mFiveYearMin;

        private float mTenYearMax;
        private float mTenYearMin;

        private float mTwentyYearMax;
        private float mTwentyYearMin;

        /**
         * Only code inside DataChartUtils can construct this; DataChartBean starts it with NaN.
         */
        private DataMaxMin(float value) {
            setAllValue(value);
        }

        /**
         * Resets every extreme to value but leaves the cutoffs and lastTimeStr unchanged.
         */
        public void setAllValue(float value) {
            this.mTotalMax = value;
            this.mTotalMin = value;
            this.mOneMouthMax = value;
            this.mOneMouthMin = value;
            this.mThreeMouthMax = value;
            this.mThreeMouthMin = value;
            this.mHalfYearMax = value;
            this.mHalfYearMin = value;
            this.mOneYearMax = value;
            this.mOneYearMin = value;
            this.mThreeYearMax = value;
            this.mThreeYearMin = value;
            this.mFiveYearMax = value;
            this.mFiveYearMin = value;
            this.mTenYearMax = value;
            this.mTenYearMin = value;
            this.mTwentyYearMax = value;
            this.mTwentyYearMin = value;
        }

        /**
         * Chooses the window from the frequency's default month count; an empty frequency uses the
         * total maximum.
         */
        public String getDefaultMax(String frequency) {
            if (!GlobalUtil.checkStringEmpty(frequency)) {
                int mouth = DataChartUtils.analysisDefaultFrequencyMonthType(frequency).getMonth();
                return getMax(mouth);
            }

            return getTotalMax();
        }

        public String getDefaultMin(String frequency) {
            if (!GlobalUtil.checkStringEmpty(frequency)) {
                int mouth = DataChartUtils.analysisDefaultFrequencyMonthType(frequency).getMonth();
                return getMin(mouth);
            }

            return getTotalMin();
        }

        /**
         * Rounds the month count up to the next stored window: 2 uses three months, 24 uses three
         * years and 200 uses twenty years. Zero, negative values and anything over 240 use the
         * total.
         */
        public String getMax(int mouth) {
            if (mouth <= 0) {
                return getTotalMax();
            }

            if (mouth <= 1) {
                return getOneMouthMax();
            }

            if (mouth <= 3) {
                return getThreeMouthMax();
            }

            if (mouth <= 6) {
                return getHalfYearMax();
            }

            if (mouth <= 12) {
                return getOneYearMax();
            }

            if (mouth <= 36) {
                return getThreeYearMax();
            }

            if (mouth <= 60) {
                return getFiveYearMax();
            }

            if (mouth <= 120) {
                return getTenYearMax();
            }

            if (mouth <= 240) {
                return getTwentyYearMax();
            }

            return getTotalMax();
        }

        /**
         * Uses the same thresholds as getMax, applied to the minima.
         */
        public String getMin(int mouth) {
            if (mouth <= 0) {
                return getTotalMin();
            }

            if (mouth <= 1) {
                return getOneMouthMin();
            }

            if (mouth <= 3) {
                return getThreeMouthMin();
            }

            if (mouth <= 6) {
                return getHalfYearMin();
            }

            if (mouth <= 12) {
                return getOneYearMin();
            }

            if (mouth <= 36) {
                return getThreeYearMin();
            }

            if (mouth <= 60) {
                return getFiveYearMin();
            }

            if (mouth <= 120) {
                return getTenYearMin();
            }

            if (mouth <= 240) {
                return getTwentyYearMin();
            }

            return getTotalMin();
        }

        /**
         * Returns the string stored by analysisDataChartEntry, so it is null until that method has
         * run, even if the float is already set.
         */
        public String getTotalMax() {
            if (!Float.isNaN(mTotalMax)) {
                return mTotalMaxStr;
            } else {
                return "--";
            }
        }

        public String getTotalMin() {
            if (!Float.isNaN(mTotalMin)) {
                return mTotalMinStr;
            } else {
                return "--";
            }
        }

        /**
         * The window getters format on read with floatAccuracy and show "--" for a window no point
         * fell into.
         */
        public String getOneMouthMax() {
            if (!Float.isNaN(mOneMouthMax)) {
                return floatAccuracy(this.mOneMouthMax);
            } else {
                return "--";
            }
        }

        public String getOneMouthMin() {
            if (!Float.isNaN(mOneMouthMin)) {
                return floatAccuracy(this.mOneMouthMin);
            } else {
                return "--";
            }
        }

        public String getThreeMouthMax() {
            if (!Float.isNaN(mThreeMouthMax)) {
                return floatAccuracy(this.mThreeMouthMax);
            } else {
                return "--";
            }
        }

        public String getThreeMouthMin() {
            if (!Float.isNaN(mThreeMouthMin)) {
                return floatAccuracy(this.mThreeMouthMin);
            } else {
                return "--";
            }
        }

        public String getHalfYearMax() {
            if (!Float.isNaN(mHalfYearMax)) {
                return floatAccuracy(this.mHalfYearMax);
            } else {
                return "--";
            }
        }

        public String getHalfYearMin() {
            if (!Float.isNaN(mHalfYearMin)) {
                return floatAccuracy(this.mHalfYearMin);
            } else {
                return "--";
            }
        }

        public String getOneYearMax() {
            if (!Float.isNaN(mOneYearMax)) {
                return floatAccuracy(this.mOneYearMax);
            } else {
                return "--";
            }
        }

        public String getOneYearMin() {
            if (!Float.isNaN(mOneYearMin)) {
                return floatAccuracy(this.mOneYearMin);
            } else {
                return "--";
            }
        }

        public String getThreeYearMax() {
            if (!Float.isNaN(mThreeYearMax)) {
                return floatAccuracy(this.mThreeYearMax);
            } else {
                return "--";
            }
        }

        public String getThreeYearMin() {
            if (!Float.isNaN(mThreeYearMin)) {
                return floatAccuracy(this.mThreeYearMin);
            } else {
                return "--";
            }
        }

        public String getFiveYearMax() {
            if (!Float.isNaN(mFiveYearMax)) {
                return floatAccuracy(this.mFiveYearMax);
            } else {
                return "--";
            }
        }

        public String getFiveYearMin() {
            if (!Float.isNaN(mFiveYearMin)) {
                return floatAccuracy(this.mFiveYearMin);
            } else {
                return "--";
            }
        }

        public String getTenYearMax() {
            if (!Float.isNaN(mTenYearMax)) {
                return floatAccuracy(this.mTenYearMax);
            } else {
                return "--";
            }
        }

        public String getTenYearMin() {
            if (!Float.isNaN(mTenYearMin)) {
                return floatAccuracy(this.mTenYearMin);
            } else {
                return "--";
            }
        }

        public String getTwentyYearMax() {
            if (!Float.isNaN(mTwentyYearMax)) {
                return floatAccuracy(this.mTwentyYearMax);
            } else {
                return "--";
            }
        }

        public String getTwentyYearMin() {
            if (!Float.isNaN(mTwentyYearMin)) {
                return floatAccuracy(this.mTwentyYearMin);
            } else {
                return "--";
            }
        }

        /**
         * A null type throws NullPointerException, because switching on a null enum does; each
         * listed type maps to its own window.
         */
        public String getMaxByType(EMonthType type) {
            switch (type) {
                case ALL_TYPE:
                    return getTotalMax();
                case ONE_MONTH_TYPE:
                    return getOneMouthMax();
                case THREE_MONTH_TYPE:
                    return getThreeMouthMax();
                case HALF_YEAR_TYPE:
                    return getHalfYearMax();
                case ONE_YEAR_TYPE:
                    return getOneYearMax();
                case THREE_YEAR_TYPE:
                    return getThreeYearMax();
                case FIVE_YEAR_TYPE:
                    return getFiveYearMax();
                case TEN_YEAR_TYPE:
                    return getTenYearMax();
                case TWENTY_YEAR_TYPE:
                    return getTwentyYearMax();
                default:
                    break;
            }
            return getTotalMax();
        }

        /**
         * Mirror of getMaxByType, for the minima.
         */
        public String getMinByType(EMonthType type) {
            switch (type) {
                case ALL_TYPE:
                    return getTotalMin();
                case ONE_MONTH_TYPE:
                    return getOneMouthMin();
                case THREE_MONTH_TYPE:
                    return getThreeMouthMin();
                case HALF_YEAR_TYPE:
                    return getHalfYearMin();
                case ONE_YEAR_TYPE:
                    return getOneYearMin();
                case THREE_YEAR_TYPE:
                    return getThreeYearMin();
                case FIVE_YEAR_TYPE:
                    return getFiveYearMin();
                case TEN_YEAR_TYPE:
                    return getTenYearMin();
                case TWENTY_YEAR_TYPE:
                    return getTwentyYearMin();
                default:
                    break;
            }
            return getTotalMin();
        }

        /**
         * Follows the same rule as floatFormat: full precision below 0.01 in magnitude, two
         * decimals otherwise.
         */
        public String floatAccuracy(float f) {
            return Math.abs(f / 0.01f) < 1 ? String.valueOf(f) : String.format("%.2f", f);
        }

        /**
         * Folds one point into the total extremes and into every window whose cutoff the point's
         * timestamp reaches. It is called for each point of the sorted list with the newest
         * timestamp as firstTime. Only the first call's firstTime counts, because the cutoffs are
         * computed once, while lastTimeStr is still null.
         */
        public void setMaxMin(long firstTime, DataDetailNew entry) {
            if (entry == null) {
                return;
            }

            long currentTime = entry.getTimestamp();

            if (lastTimeStr == null) {
                lastTimeStr = GlobalUtil.safeFormatMillsonSecond(firstTime, "yyyyMMdd");
                oneMouthTime = GlobalUtil.getTimestampByMonthOffset(firstTime, 1);
                threeMouthTime = GlobalUtil.getTimestampByMonthOffset(firstTime, 3);
                halfYearTime = GlobalUtil.getTimestampByMonthOffset(firstTime, 6);
                oneYearTime = GlobalUtil.getTimestampByMonthOffset(firstTime, 12);
                threeYearTime = GlobalUtil.getTimestampByMonthOffset(firstTime, 36);
                fiveYearTime = GlobalUtil.getTimestampByMonthOffset(firstTime, 60);
                tenYearTime = GlobalUtil.getTimestampByMonthOffset(firstTime, 120);
                twentyYearTime = GlobalUtil.getTimestampByMonthOffset(firstTime, 240);
            }

            float value = (float) entry.getDataValue();

            // NaN means no value yet, so the first point sets both extremes.
            if (Float.isNaN(mTotalMax) || mTotalMax < value) {
                mTotalMax = value;
            }

            if (Float.isNaN(mTotalMin) || mTotalMin > value) {
                mTotalMin = value;
            }

            // 每个时间区间独立判断，较早的数据仍计入更长的区间
            if (currentTime >= oneMouthTime) {
                if (Float.isNaN(mOneMouthMax) || mOneMouthMax < value) {
                    mOneMouthMax = value;
                }

                if (Float.isNaN(mOneMouthMin) || mOneMouthMin > value) {
                    mOneMouthMin = value;
                }
            }

            if (currentTime >= threeMouthTime) {
                if (Float.isNaN(mThreeMouthMax) || mThreeMouthMax < value) {
                    mThreeMouthMax = value;
                }

                if (Float.isNaN(mThreeMouthMin) || mThreeMouthMin > value) {
                    mThreeMouthMin = value;
                }
            }

            if (currentTime >= halfYearTime) {
                if (Float.isNaN(mHalfYearMax) || mHalfYearMax < value) {
                    mHalfYearMax = value;
                }

                if (Float.isNaN(mHalfYearMin) || mHalfYearMin > value) {
                    mHalfYearMin = value;
                }
            }

            if (currentTime >= oneYearTime) {
                if (Float.isNaN(mOneYearMax) || mOneYearMax < value) {
                    mOneYearMax = value;
                }

                if (Float.isNaN(mOneYearMin) || mOneYearMin > value) {
                    mOneYearMin = value;
                }
            }

            if (currentTime >= threeYearTime) {
                if (Float.isNaN(mThreeYearMax) || mThreeYearMax < value) {
                    mThreeYearMax = value;
                }

                if (Float.isNaN(mThreeYearMin) || mThreeYearMin > value) {
                    mThreeYearMin = value;
                }
            }

            if (currentTime >= fiveYearTime) {
                if (Float.isNaN(mFiveYearMax) || mFiveYearMax < value) {
                    mFiveYearMax = value;
                }

                if (Float.isNaN(mFiveYearMin) || mFiveYearMin > value) {
                    mFiveYearMin = value;
                }
            }

            if (currentTime >= tenYearTime) {
                if (Float.isNaN(mTenYearMax) || mTenYearMax < value) {
                    mTenYearMax = value;
                }

                if (Float.isNaN(mTenYearMin) || mTenYearMin > value) {
                    mTenYearMin = value;
                }
            }

            if (currentTime >= twentyYearTime) {
                if (Float.isNaN(mTwentyYearMax) || mTwentyYearMax < value) {
                    mTwentyYearMax = value;
                }

                if (Float.isNaN(mTwentyYearMin) || mTwentyYearMin > value) {
                    mTwentyYearMin = value;
                }
            }
        }

        /**
         * Debug dump of the raw float extremes, NaN included.
         */
        void printMinMaxValue() {
            String content = "\n--------------------最大最小值--------------------\n";
            content += "最高:" + mTotalMax + "\n";
            content += "最低:" + mTotalMin + "\n";
            content += "最高 近一个月:" + mOneMouthMax + "\n";
            content += "最低 近一个月:" + mOneMouthMin + "\n";
            content += "最高 近三个月:" + mThreeMouthMax + "\n";
            content += "最低 近三个月:" + mThreeMouthMin + "\n";
            content += "最高 近半年:" + mHalfYearMax + "\n";
            content += "最低 近半年:" + mHalfYearMin + "\n";
            content += "最高 近一年:" + mOneYearMax + "\n";
            content += "最低 近一年:" + mOneYearMin + "\n";
            content += "最高 近三年:" + mThreeYearMax + "\n";
            content += "最低 近三年:" + mThreeYearMin + "\n";
            content += "最高 近五年:" + mFiveYearMax + "\n";
            content += "最低 近五年:" + mFiveYearMin + "\n";
            content += "最高 近十年:" + mTenYearMax + "\n";
            content += "最低 近十年:" + mTenYearMin + "\n";
            content += "最高 近二十年:" + mTwentyYearMax + "\n";
            content += "最低 近二十年:" + mTwentyYearMin + "\n";
            DYLog.INSTANCE.i(content);
        }
    }

    /**
     * 计算MA线
     */
    public synchronized static List<Float> calculateMALine(List<KLine> ktlines, int day) {
        // Simple moving average of close prices over day points, computed for the newest points,
        // at most 60 of them. Fewer than day lines gives an empty list.
        if (ktlines != null && ktlines.size() > 0 && ktlines.size() >= day) {
            // Index of the first average to compute. With 100 lines and day 5 it is 40, giving 60
            // values for indices 40-99; with 30 lines it is 4, the first index with a full window.
            final int firstCaluIndex = caluateFirstDay(ktlines, day);
            final float firstMa = caluateFirstMA(ktlines, day, firstCaluIndex);
            List<Float> data = new ArrayList<>();
            for (int i = 0; i < ktlines.size() - firstCaluIndex; i++) {
                if (i == 0) {
                    data.add(firstMa);
                } else {
                    //BT[i] = BT[i-1] - (A[i-n] - A[i])/n
                    final float lastMa = data.get(i - 1);
                    final KLine firstVO = ktlines.get(firstCaluIndex + i - day);
                    final KLine currentVO = ktlines.get(firstCaluIndex + i);
                    final float ma = (float) (lastMa - (firstVO.getClosePrice() - currentVO.getClosePrice()) / day);
                    data.add(ma);
                }
            }
            // The result is padded at the front with NEGATIVE_INFINITY up to min(size, 60) values,
            // so it lines up with the newest lines. 30 lines with day 5 give 26 averages plus 4
            // fillers; 62 lines give 58 averages plus 2.
            int showCount = 60;
            if (ktlines.size() >= showCount) {
                showCount = 60;
            } else {
                showCount = ktlines.size();
            }
            if (data.size() < showCount) {
                while (data.size() < showCount) {
                    data.add(0, Float.NEGATIVE_INFINITY);
                }
            }
            return data;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 计算MA第一个可计算的位置
     */
    synchronized private static int caluateFirstDay(List<KLine> ktlines, int day) {
        // With more than day+59 lines, starting at size-60 yields exactly 60 averages; otherwise
        // the start is day-1, where the first full window ends.
        if (ktlines.size() > (day + 60 - 1)) {
            return ktlines.size() - 60;
        } else {
            return (day - 1);
        }
    }

    /**
     * Averages the day closes ending at firstCaluIndex; for day 5 and index 40 that is indices
     * 36-40.
     */
    synchronized private static float caluateFirstMA(List<KLine> ktlines, int day, int firstCaluIndex) {
        float total = 0;
        for (int i = 0; i < day; i++) {
            total += ktlines.get(firstCaluIndex - i).getClosePrice();
        }
        return total / day;
    }
}
