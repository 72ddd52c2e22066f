/*
 * Builds the MPMarkerInfo that a shared chart marker shows when the user touches a point: a title
 * plus one colored text item for each series value found at the touched x. The public entry points
 * read labels, lines and bars from a chart and dispatch on EMarkerViewType to private builders.
 * Each builder finds the entries whose x equals the touched entry's x and turns their y values
 * into text through NumberFormatUtils and ChartTool. Titles come from a label indexed by the
 * truncated x, from a timestamp parsed out of that label, or from a timestamp carried in the
 * entry's data. The slot variant instead refills the MPMarkerInfo owned by the given
 * MultipleMarkerView, so its result shares state with that marker.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.marker;

import android.text.TextUtils;

import com.calnetor.bdb.rrp.common.pb.bean.DataDetailNewProto;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartTool;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPMarkerInfo;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.BlockIndicChart;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.CombinationChart;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.DataSlotChart;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.IndicChart;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.SearchChart;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * <P>图表marker信息格式化
 * <P>多个图表使用统一的marker，由图表的特有属性得到要显示的信息，拼接成需要的格式
 */
public class MarkerInfoFormatter {

    /**
     * Reads the chart's labels, lines and bars and hands them to a builder chosen by type.
     * COMBINATION_RETREAT has no case here, so that type falls through to null.
     */
    public static MPMarkerInfo formatMarkerInfo(EMarkerViewType type, BlockIndicChart blockChart, Entry e) {
        List<String> labels = blockChart.getLabels();
        List<MPLine> lines = blockChart.getLines();
        List<MPBar> bars = blockChart.getBars();

        MPMarkerInfo markerInfo = new MPMarkerInfo();
        // The builders below only append to mItemList, so it must be a non-null, empty list before
        // dispatch, whatever the MPMarkerInfo constructor leaves in it.
        if (markerInfo.mItemList == null) {
            markerInfo.mItemList = new ArrayList<MPMarkerInfo.MarkerInnerItemInfo>();
        } else {
            markerInfo.mItemList.clear();
        }

        switch (type) {
            case MEDIA_TYPE:
                return getMediaMarkerInfo(e, labels, lines, bars, markerInfo);

            case CAR_TYPE:
                return getCarMarkerInfo(e, labels, bars, markerInfo);
        }
        // Callers must handle null, which here means the type has no builder for this kind of
        // chart.
        return null;
    }

    /**
     * Same dispatch as the block-chart overload, applied to an IndicChart. The result is a fresh
     * MPMarkerInfo that no marker shares.
     */
    public static MPMarkerInfo formatMarkerInfo(EMarkerViewType type, IndicChart singleChart, Entry e) {
        List<String> labels = singleChart.getLabels();
        List<MPLine> lines = singleChart.getLines();
        List<MPBar> bars = singleChart.getBars();

        MPMarkerInfo markerInfo = new MPMarkerInfo();
        if (markerInfo.mItemList == null) {
            markerInfo.mItemList = new ArrayList<MPMarkerInfo.MarkerInnerItemInfo>();
        } else {
            markerInfo.mItemList.clear();
        }

        switch (type) {
            case MEDIA_TYPE:
                return getMediaMarkerInfo(e, labels, lines, bars, markerInfo);

            case CAR_TYPE:
                return getCarMarkerInfo(e, labels, bars, markerInfo);
        }
        return null;
    }

    /**
     * Same dispatch again for a SearchChart. Only MEDIA_TYPE and CAR_TYPE produce a result.
     */
    public static MPMarkerInfo formatMarkerInfo(EMarkerViewType type, SearchChart searchChart, Entry e) {
        List<String> labels = searchChart.getLabels();
        List<MPLine> lines = searchChart.getLines();
        List<MPBar> bars = searchChart.getBars();

        MPMarkerInfo markerInfo = new MPMarkerInfo();
        if (markerInfo.mItemList == null) {
            markerInfo.mItemList = new ArrayList<MPMarkerInfo.MarkerInnerItemInfo>();
        } else {
            markerInfo.mItemList.clear();
        }

        switch (type) {
            case MEDIA_TYPE:
                return getMediaMarkerInfo(e, labels, lines, bars, markerInfo);

            case CAR_TYPE:
                return getCarMarkerInfo(e, labels, bars, markerInfo);
        }
        return null;
    }

    /**
     * Unlike the other entry points, this one takes no type and writes into the marker's own
     * MPMarkerInfo. It then lists one item per line or bar that has a point at the touched x, or
     * one item per stack segment in multiple mode.
     */
    public static MPMarkerInfo formatSlotMarkerInfo(DataSlotChart slotChart, MultipleMarkerView marker, Entry e) {
        // The object is reused across touches, so the list is cleared here to drop the previous
        // touch's items. mTitle is not reset, so it keeps its old value when neither title branch
        // below assigns it.
        MPMarkerInfo markerInfo = marker.getMarkerInfo();
        if (markerInfo.mItemList == null) {
            markerInfo.mItemList = new ArrayList<MPMarkerInfo.MarkerInnerItemInfo>();
        } else {
            markerInfo.mItemList.clear();
        }

        List<MPLine> lines = slotChart.getLines();
        List<MPBar> bars = slotChart.getBars();
        List labels = slotChart.getLabels();

        // Chart types 5 and 6 take their title from the label at the truncated x, e.g. x = 2.0
        // reads labels.get(2). The labels come from a raw List and are cast to String, so they
        // must hold Strings.
        int curChartType = slotChart.getCurChartType();
        boolean isForMultiple = slotChart.getIsForMultiple();

        //点击的是柱状图区域且为季度、月度
        if ((curChartType == 5 || curChartType == 6)) {
            // Four labels are read as quarters, so a label "3" becomes "Q3". Any other count is
            // read as months, so a label "7" becomes "7月".
            if (labels.size() == 4) { //季度模式
                markerInfo.mTitle = "Q" + (String)labels.get((int) e.getX());
            } else { //月度模式
                markerInfo.mTitle = (String) labels.get((int) e.getX()) + "月";
            }

        } else { //点击的是折线区域、柱状图其他模式且为datadetail模式
            // Other chart types get a yyyy-MM-dd title from the touched entry's DataDetailNew
            // timestamp. An entry carrying any other data leaves the title as it was.
            if (e.getData() instanceof  DataDetailNewProto.DataDetailNew) { // 点击的是折线区域
                DataDetailNewProto.DataDetailNew de = (DataDetailNewProto.DataDetailNew) e.getData();
                markerInfo.mTitle = GlobalUtil.formatMillionSecond(de.getTimestamp(), "yyyy-MM-dd");
            }
        }


        //根据数据组织形式（类似财务以线为单位、类似预期净利润以柱为单位）动态获得value值
        if (lines != null && !lines.isEmpty()) {
            // The label lets a NaN point abandon the rest of the current line's entries and move
            // on to the next line. A line whose matching point is NaN therefore adds no item.
            Loop1:
            for (MPLine l : lines) {
                int color = l.getColor();
                List<Entry> values = l.getValues();
                String unit = l.getUnit();
                boolean isRightValue = true;
                // When isRightValue is true, the unit is left off. It becomes false only for a
                // real unit (not empty and not "--"), and then only in single mode or when the
                // unit is "%". So in multiple mode a unit "kg" is dropped, while "%" is still
                // appended after the rounded value.
                if(!TextUtils.isEmpty(unit) && !TextUtils.equals("--",unit) && (!isForMultiple || TextUtils.equals(unit,"%"))){
                    isRightValue = false;
                }

                if (values == null || values.isEmpty()) {
                    continue;
                }

                for (Entry v : values) {
                    // Exact float equality is used, so the touched entry must carry the same x as
                    // the series point. Only the first entry at that x counts, because the break
                    // below ends the scan.
                    if (v.getX() == e.getX()) {
                        if (Float.isNaN(v.getY())) {
                            continue Loop1;
                        }

                        MPMarkerInfo.MarkerInnerItemInfo markerInnerItemInfo =
                                new MPMarkerInfo.MarkerInnerItemInfo();

                        markerInnerItemInfo.mItemColor = color;

                        // Starting from an empty string keeps the += below from prepending "null".
                        if (markerInnerItemInfo.mItemValue == null) {
                            markerInnerItemInfo.mItemValue = "";
                        }

                        // 假如是多股票的模式，ItemKey是属于财政年度、属于头部数据，改为ItemValue的一部分
                        if (isForMultiple) {
                            // Multiple mode puts a year before the value. The year is read from
                            // the matched point v's DataDetailNew timestamp whenever the touched
                            // entry e carries a DataDetailNew, so v's data must then be a
                            // DataDetailNew too; otherwise the prefix is "--". Single mode puts
                            // the line name in mItemKey instead.
                            String timeFlag = e.getData() != null && e.getData() instanceof DataDetailNewProto.DataDetailNew?
                                    GlobalUtil.formatMillionSecond(((DataDetailNewProto.DataDetailNew)v.getData()).getTimestamp(), "yyyy") : "--";
                            markerInnerItemInfo.mItemValue += timeFlag + " ";
                        } else { // 单股票的头部数据为Legend
                            markerInnerItemInfo.mItemKey = l.getName();
                        }


                        // Joins the optional year prefix, the number2Round value and, only when
                        // isRightValue is false, the unit.
                        markerInnerItemInfo.mItemValue = markerInnerItemInfo.mItemValue + NumberFormatUtils.number2Round(v.getY()) + (isRightValue? "" : unit);
                        markerInfo.mItemList.add(markerInnerItemInfo);
                        break;
                    }
                }
            }
        }

        // 同上Line设置
        if (bars != null && !bars.isEmpty()) {
            for (MPBar b : bars) {
                int color = b.getColor();
                int[] colors = b.getColors();
                String[] stackLabels = b.getStackLabels();
                List<BarEntry> values = b.getValues();
                String unit = b.getUnit();
                boolean isRightValue = true;
                // Same unit rule as for lines, so "%" is still shown in multiple mode.
                if(!TextUtils.isEmpty(unit) && !TextUtils.equals("--",unit) && (!isForMultiple || TextUtils.equals(unit,"%"))){
                    isRightValue = false;
                }

                if (values == null || values.isEmpty()) {
                    continue;
                }

                for (BarEntry v : values) {
                    if (v.getX() == e.getX()) {

                        // Multiple mode splits a stacked entry into one item per segment and skips
                        // NaN segments. colors and stackLabels are indexed by segment without a
                        // length check, so each must be at least as long as getYVals().
                        if (isForMultiple) {
                            float[] yVals = v.getYVals();
                            for (int i = 0; i < yVals.length; i++){
                                float val = yVals[i];
                                if (Float.isNaN(val)) {
                                    continue;
                                }

                                int stackColor = colors[i];
                                String stackLabel = stackLabels[i];

                                MPMarkerInfo.MarkerInnerItemInfo markerInnerItemInfo =
                                        new MPMarkerInfo.MarkerInnerItemInfo();

                                markerInnerItemInfo.mItemColor = stackColor;
                                markerInnerItemInfo.mItemValue = stackLabel + " " + NumberFormatUtils.number2Round(val) + (isRightValue? "" : unit);

                                markerInfo.mItemList.add(markerInnerItemInfo);
                            }

                        } else {
                            // Single mode makes one item keyed by the bar name. For a stacked
                            // BarEntry, MPAndroidChart's getY() is the sum of the segments, so the
                            // value shown is the stack total.
                            MPMarkerInfo.MarkerInnerItemInfo markerInnerItemInfo =
                                    new MPMarkerInfo.MarkerInnerItemInfo();

                            markerInnerItemInfo.mItemColor = color;

                            if (markerInnerItemInfo.mItemValue == null) {
                                markerInnerItemInfo.mItemValue = "";
                            }

                            // 单股票的头部数据为Legend
                            markerInnerItemInfo.mItemKey = b.getName();

                            markerInnerItemInfo.mItemValue = markerInnerItemInfo.mItemValue + NumberFormatUtils.number2Round(v.getY()) + (isRightValue? "" : unit);
                            markerInfo.mItemList.add(markerInnerItemInfo);

                        }
                        // In both modes this ends the scan of the current bar after its first
                        // entry at the touched x.
                        break;
                    }
                }
            }
        }

        return markerInfo;
    }

    /**
     * CombinationChart adds the retreat type. Here CAR_TYPE goes to getCombinationMarkerInfo,
     * which formats the title as a date instead of using the raw label.
     */
    public static MPMarkerInfo formatMarkerInfo(EMarkerViewType type, CombinationChart combinationChart, Entry e) {
        List<String> labels = combinationChart.getLabels();
        List<MPLine> lines = combinationChart.getLines();
        List<MPBar> bars = combinationChart.getBars();

        MPMarkerInfo markerInfo = new MPMarkerInfo();
        if (markerInfo.mItemList == null) {
            markerInfo.mItemList = new ArrayList<MPMarkerInfo.MarkerInnerItemInfo>();
        } else {
            markerInfo.mItemList.clear();
        }

        switch (type) {
            case MEDIA_TYPE:
                return getMediaMarkerInfo(e, labels, lines, bars, markerInfo);

            case CAR_TYPE:
                return getCombinationMarkerInfo(e, labels, bars, markerInfo);

            case COMBINATION_RETREAT:
                return getRetreatMarkerInfo(e, labels, lines, markerInfo);
        }
        return null;
    }

    /**
     * Selects which builder a chart's marker uses. Each constant carries a Chinese description
     * that getDesc() returns.
     */
    public enum EMarkerViewType {
        MEDIA_TYPE("传媒特型-对比百度指数"),
        CAR_TYPE("汽车特型"),
        COMBINATION_RETREAT("组合功能-最大回撤");

        EMarkerViewType(String desc) {
            mDescription = desc;
        }

        public String getDesc() {
            return mDescription;
        }

        /**
         * Set once by the constructor and never changed in this file.
         */
        private String mDescription;
    }

    /**
     * Titles the marker through formatTimestamp, then adds items for the lines first and the bars
     * second. Each series contributes its first entry at the touched x, and a series whose point
     * there is NaN is skipped.
     */
    private static MPMarkerInfo getMediaMarkerInfo(Entry e, List<String> labels, List<MPLine> lines, List<MPBar> bars, MPMarkerInfo markerInfo) {
        // 更新Marker title
        formatTimestamp(e, labels,markerInfo);

        // markerInnerItemInfo赋值
        if (lines != null && !lines.isEmpty()) {
            Loop1:
            for (MPLine l : lines) {
                int color = l.getColor();
                // A missing unit defaults to an empty string, so it is not concatenated as "null".
                String unit = "";
                if(!TextUtils.isEmpty(l.getUnit())){
                    unit = l.getUnit();
                }

                List<Entry> values = l.getValues();
                if (values == null || values.isEmpty()) {
                    continue;
                }

                for (Entry v : values) {
                    if (e.getX() == v.getX()) {
                        if (Float.isNaN(v.getY())) {
                            continue Loop1;
                        }

                        MPMarkerInfo.MarkerInnerItemInfo markerInnerItemInfo =
                                new MPMarkerInfo.MarkerInnerItemInfo();

                        markerInnerItemInfo.mItemColor = color;

                        String tempStr = "";
                        // A String in the entry's data becomes a label ending in a full-width
                        // colon. For example, data "A" with y = 5 gives "A：", then
                        // number2StringWithUnit(5), then the unit.
                        if (v.getData() instanceof String) {
                            tempStr = (v.getData().toString()) + "："; // 中文冒号
                        }
                        tempStr += NumberFormatUtils.number2StringWithUnit(v.getY());
                        // For lines, ChartTool.formatString is applied to the whole text,
                        // including the data label.
                        markerInnerItemInfo.mItemValue = ChartTool.formatString(tempStr + unit);

                        markerInfo.mItemList.add(markerInnerItemInfo);
                        break;
                    }
                }
            }
        }

        if (bars != null && !bars.isEmpty()) {
            Loop2:
            for (MPBar b : bars) {
                int color = b.getColor();
                String unit = "";
                if(!TextUtils.isEmpty(b.getUnit())){
                    unit = b.getUnit();
                }
                List<BarEntry> values = b.getValues();
                if (values == null || values.isEmpty()) {
                    continue;
                }

                for (BarEntry v : values) {
                    if (v.getX() == e.getX()) {
                        // The label makes a NaN bar point skip to the next bar, the same way lines
                        // do.
                        if (Float.isNaN(v.getY())) {
                            continue Loop2;
                        }

                        MPMarkerInfo.MarkerInnerItemInfo markerInnerItemInfo =
                                new MPMarkerInfo.MarkerInnerItemInfo();

                        markerInnerItemInfo.mItemColor = color;

                        markerInnerItemInfo.mItemValue = "";

                        if (v.getData() instanceof String) {
                            String tempStr1 = (v.getData().toString()) + "："; // 中文冒号
                            markerInnerItemInfo.mItemValue = markerInnerItemInfo.mItemValue + tempStr1;
                        }

                        String tempStr2 = NumberFormatUtils.number2StringWithUnit(v.getY());
                        // For bars, only the value and unit pass through ChartTool.formatString.
                        // The data label is put in front unchanged.
                        markerInnerItemInfo.mItemValue = markerInnerItemInfo.mItemValue + ChartTool.formatString(tempStr2 + unit);

                        markerInfo.mItemList.add(markerInnerItemInfo);
                        break;
                    }
                }
            }
        }

        return markerInfo;
    }

    /**
     * Titles the marker with the raw label at the truncated x. Then, for each bar, every stack
     * segment of its first entry at the touched x becomes an item of the form stackLabel, "：",
     * value and unit.
     */
    private static MPMarkerInfo getCarMarkerInfo(Entry e, List<String> labels, List<MPBar> bars, MPMarkerInfo markerInfo) {
        if (labels!= null && !labels.isEmpty()) {
            // The index has no bounds check, so the touched x must fall inside labels.
            markerInfo.mTitle = labels.get((int) e.getX());
        }

        // markerInnerItemInfo赋值
        if (bars != null && !bars.isEmpty()) {
            for (MPBar b : bars) {
                List<BarEntry> values = b.getValues();
                int[] colors = b.getColors();
                String[] stackLabels = b.getStackLabels();
                String unit = b.getUnit();

                if (values == null || values.isEmpty()) {
                    continue;
                }

                for (BarEntry v : values) {
                    if (v.getX() == e.getX()) {
                        float[] yVals = v.getYVals();

                        if (yVals.length > 0) {
                            for (int i = 0; i < yVals.length; ++i) {
                                MPMarkerInfo.MarkerInnerItemInfo markerInnerItemInfo =
                                        new MPMarkerInfo.MarkerInnerItemInfo();

                                // A color is set only when colors has an entry for segment i, and
                                // text only when stackLabels does. A segment with no label still
                                // adds an item, keeping whatever value MarkerInnerItemInfo starts
                                // with.
                                if (colors.length > i) {
                                    markerInnerItemInfo.mItemColor = colors[i];
                                }

                                if (stackLabels.length > i) {
                                    markerInnerItemInfo.mItemValue = stackLabels[i] + "：";
                                    // The unit is appended only when non-empty, so a null unit
                                    // adds nothing.
                                    markerInnerItemInfo.mItemValue += NumberFormatUtils.number2StringWithUnit(yVals[i]) + (TextUtils.isEmpty(unit) ? "" : unit);
                                }

                                markerInfo.mItemList.add(markerInnerItemInfo);
                            }
                        }

                        // Each bar contributes the segments of at most one entry.
                        break;
                    }
                }
            }
        }

        return markerInfo;
    }

    /**
     * Builds the same per-segment items as getCarMarkerInfo. Only the title differs: the label at
     * the truncated x is passed to GlobalUtil.formatMillionSecond with pattern yyyy-MM-dd.
     */
    private static MPMarkerInfo getCombinationMarkerInfo(Entry e, List<String> labels, List<MPBar> bars, MPMarkerInfo markerInfo) {
        if (labels!= null && !labels.isEmpty()) {
            // No bounds check here either; the touched x must index an existing label.
            markerInfo.mTitle = GlobalUtil.formatMillionSecond(labels.get((int) e.getX()), "yyyy-MM-dd");
        }

        if (bars != null && !bars.isEmpty()) {
            for (MPBar b : bars) {
                List<BarEntry> values = b.getValues();
                int[] colors = b.getColors();
                String[] stackLabels = b.getStackLabels();
                String unit = b.getUnit();

                if (values == null || values.isEmpty()) {
                    continue;
                }

                for (BarEntry v : values) {
                    if (v.getX() == e.getX()) {
                        float[] yVals = v.getYVals();

                        if (yVals.length > 0) {
                            for (int i = 0; i < yVals.length; ++i) {
                                MPMarkerInfo.MarkerInnerItemInfo markerInnerItemInfo =
                                        new MPMarkerInfo.MarkerInnerItemInfo();

                                if (colors.length > i) {
                                    markerInnerItemInfo.mItemColor = colors[i];
                                }

                                if (stackLabels.length > i) {
                                    markerInnerItemInfo.mItemValue = stackLabels[i] + "：";
                                    markerInnerItemInfo.mItemValue += NumberFormatUtils.number2StringWithUnit(yVals[i]) + (TextUtils.isEmpty(unit) ? "" : unit);
                                }

                                markerInfo.mItemList.add(markerInnerItemInfo);
                            }
                        }

                        break;
                    }
                }
            }
        }

        return markerInfo;
    }

    //遍历所有数据点，看它是哪一天
    private static MPMarkerInfo getRetreatMarkerInfo(Entry e, List<String> labels, List<MPLine> lines, MPMarkerInfo markerInfo) {
        // The title is set before the lines are checked, so a null list still returns a marker
        // with a date title and no items.
        formatTimestamp(e, labels, markerInfo);

        if (lines == null) {
            return markerInfo;
        }

        if (lines != null && lines.size() >= 4) {
            MPLine preIndic = lines.get(0);
            MPLine aftIndic =  lines.get(1);
            MPLine preRetreat = lines.get(2);
            MPLine aftRetreat = lines.get(3);

            List<Entry> preIndicValues = preIndic.getValues();
            List<Entry> aftIndicValues = aftIndic.getValues();
            List<Entry> preRetreatValues =  preRetreat.getValues();
            List<Entry> aftRetreatValues = aftRetreat.getValues();

            Entry preIndicEntry = null;
            Entry aftRetreatEntry = null;

            // Collects the x values of all four series, sorted and without duplicates. The
            // comparator orders by the sign of o1 - o2, so equal x values from different series
            // collapse into one key.
            Set<Float> treeSet = new TreeSet<>(new Comparator<Float>() {
                @Override
                public int compare(Float o1, Float o2) {
                    float r = o1 - o2;
                    return r > 0 ? 1 : r == 0 ? 0 : -1;
                }
            });

            for (Entry entry : preIndicValues) {
                treeSet.add(entry.getX());
            }

            for (Entry entry : aftIndicValues) {
                treeSet.add(entry.getX());
            }

            for (Entry entry : preRetreatValues) {
                treeSet.add(entry.getX());
            }

            for (Entry entry : aftRetreatValues) {
                treeSet.add(entry.getX());
            }

            // The loop stops at the key equal to the touched x. The entries below are looked up
            // only when at least one of the four series has a point there; otherwise both stay
            // null and both items show "-".
            for (Float f : treeSet) {
                if (f == e.getX()) {
                    for (Entry entry : preIndicValues) {
                        if (entry.getX() == f) {
                            preIndicEntry = entry;
                            break;
                        }
                    }

                    // If preIndic has no point at this x, the value falls back to aftIndic and
                    // then to preRetreat. Within each series the first match wins.
                    if (preIndicEntry == null){
                        for (Entry entry : aftIndicValues){
                            if (entry.getX() == f){
                                preIndicEntry = entry;
                                break;
                            }
                        }
                    }

                    if (preIndicEntry == null) {
                        for (Entry entry : preRetreatValues) {
                            if (entry.getX() == f) {
                                preIndicEntry = entry;
                                break;
                            }
                        }
                    }


                    // 取最后一个匹配的点
                    for (Entry entry : aftRetreatValues) {
                        if (entry.getX() == f) {
                            aftRetreatEntry = entry;
                        }
                    }
                    break;
                }
            }

            MPMarkerInfo.MarkerInnerItemInfo markerInnerItemInfo = new MPMarkerInfo.MarkerInnerItemInfo();
            markerInnerItemInfo.mItemColor = lines.get(0).getColor();
            markerInnerItemInfo.mItemValue = preIndic.getTag() + "：";
            if (preIndicEntry != null) {
                if (Float.isNaN(preIndicEntry.getY())) {
                    markerInnerItemInfo.mItemValue += "-";
                } else {
                    // The y is widened to double for number2StringWithPercent, and
                    // ChartTool.formatString then formats that text.
                    String formatValue = NumberFormatUtils.number2StringWithPercent((double) preIndicEntry.getY());
                    markerInnerItemInfo.mItemValue += ChartTool.formatString(formatValue);
                }
            } else {
                markerInnerItemInfo.mItemValue += "-";
            }
            markerInfo.mItemList.add(markerInnerItemInfo);

            //后期累计回撤
            markerInnerItemInfo = new MPMarkerInfo.MarkerInnerItemInfo();
            markerInnerItemInfo.mItemColor = lines.get(3).getColor();
            markerInnerItemInfo.mItemValue = aftRetreat.getTag() + "：";
            if (aftRetreatEntry != null) {
                if (Float.isNaN(aftRetreatEntry.getY())) {
                    markerInnerItemInfo.mItemValue += "-";
                } else {
                    String formatValue = NumberFormatUtils.number2StringWithPercent((double) aftRetreatEntry.getY());
                    markerInnerItemInfo.mItemValue += ChartTool.formatString(formatValue);
                }
            } else {
                markerInnerItemInfo.mItemValue += "-";
            }
            markerInfo.mItemList.add(markerInnerItemInfo);
        } else if (lines.size() == 1) { // 此为单个指数回撤幅度
            MPLine aftRetreat = lines.get(0);
            if (aftRetreat != null) {
                List<Entry> values = aftRetreat.getValues();
                if (values != null && !values.isEmpty()) {
                    for (Entry v : values) {
                        if (v.getX() ==  e.getX()) {
                            MPMarkerInfo.MarkerInnerItemInfo markerInnerItemInfo = new MPMarkerInfo.MarkerInnerItemInfo();
                            markerInnerItemInfo.mItemColor = aftRetreat.getColor();
                            String formatValue = NumberFormatUtils.number2StringWithPercent((double) v.getY());
                            markerInnerItemInfo.mItemValue = ChartTool.formatString(formatValue);
                            markerInfo.mItemList.add(markerInnerItemInfo);
                        }
                    }
                }
            }
        }

        return markerInfo;
    }

    // marker的title处日期属性赋值
    private  static void formatTimestamp(Entry e, List<String> labels, MPMarkerInfo markerInfo) {
        // An empty or null labels list leaves the title untouched. Otherwise the truncated x picks
        // a label, which is parsed as a long and formatted as yyyy-MM-dd. For example, x = 4.0
        // with four labels is past the end and gives "--".
        if (labels != null && !labels.isEmpty()) {
            int index = 0;
            try {
                index = (int) e.getX();
                if (index < labels.size()) {
                    markerInfo.mTitle = GlobalUtil.formatMillionSecond(Long.parseLong(labels.get(index)), "yyyy-MM-dd");
                } else {
                    markerInfo.mTitle = "--";
                }
            } catch (NumberFormatException ex) {
                // A label that does not parse as a long is only logged, so mTitle keeps its
                // previous value.
                ex.printStackTrace();
            }
        }
    }
}
