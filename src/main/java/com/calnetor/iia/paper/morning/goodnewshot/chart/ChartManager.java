/*
 * Turns a ChartBean into three chart lines, plus x-axis labels and tap markers. The closing price
 * is plotted on one axis, and the sentiment and popularity scores on the right axis. createLine
 * and createExtra both rebuild the same list of daily timestamps from the begin and end dates. A
 * point's x index is therefore its day's position in that range, and it lines up with its label
 * slot. Server points are matched to days by dividing their timestamps by one day in milliseconds.
 * Only price points carry the full tooltip data; the other two lines carry only a dot drawable.
 */
package com.calnetor.iia.paper.morning.goodnewshot.chart;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.ChartTool;
import com.calnetor.common_chart.common.components.data.DefaultExtra;
import com.calnetor.common_chart.common.components.data.DefaultLine;
import com.calnetor.common_chart.common.components.highlight.DefaultChartHighlighter;
import com.calnetor.common_chart.common.components.manager.BaseLineChartManager;
import com.calnetor.common_chart.data.IExtra;
import com.calnetor.common_chart.data.ILine;
import com.calnetor.common_chart.data.MPExtra;
import com.calnetor.common_chart.data.MPLine;
import com.calnetor.common_chart.data.MPMarkerInfo;
import com.calnetor.common_chart.data.MPMaxMinPairs;
import com.calnetor.common_chart.highlight.IBarLineChartHighlightListener;
import com.calnetor.common_chart.marker.BaseMarkerView;
import com.calnetor.common_chart.marker.IBarLineMarkerView;
import com.calnetor.common_chart.renderer.BaseXAxisRenderer;
import com.calnetor.common_chart.renderer.BaseYAxisRenderer;
import com.calnetor.common_utils.time.DateTime;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.paper.R;
import com.calnetor.iia.paper.common.beans.response.PaperGoodNewsChartBean;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.renderer.YAxisRenderer;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ChartManager extends BaseLineChartManager<ChartBean> {

    /**
     * One day in milliseconds, 86,400,000. Two timestamps map to the same key only if they fall in
     * the same 86,400,000 ms window counted from the epoch, which is not necessarily the same
     * local calendar day.
     */
    private static final long STEP = 24 * 3600 * 1000;

    ChartManager(Context context, ChartBean bean) {
        super(context, bean);
    }


    @Override
    protected void initParams(Context context) {
        super.initParams(context);
    }

    @NonNull
    @Override
    protected ILine createLine(ChartBean bean) {
        List<Entry> price = new ArrayList<>();
        List<Entry> sentiment = new ArrayList<>();
        List<Entry> popularity = new ArrayList<>();

        // If the bean, its data or either date is missing, three empty lines are returned.
        if (bean != null
                && bean.getChartBean() != null
                && !TextUtils.isEmpty(bean.getBeginDate())
                && !TextUtils.isEmpty(bean.getEndDate())
        ) {
            PaperGoodNewsChartBean chartBean = bean.getChartBean();
            List<Long> timestamps = getTimestamps(bean.getBeginDate(), bean.getEndDate());
            Map<Long, PaperGoodNewsChartBean.DataBean> dateMapTickerInfoList = getMap(chartBean.getTickerInfoList());
            Map<Long, PaperGoodNewsChartBean.DataBean> dateMapSentiScoreList = getMap(chartBean.getSentimentScore());
            Map<Long, PaperGoodNewsChartBean.DataBean> dateMapPopuScoreList = getMap(chartBean.getPopularityScore());

            // Counts every day in the range, including days with no data, so a gap in the data
            // leaves a gap on the x axis instead of pulling later points closer.
            int index = 0;
            for (Long timestamp : timestamps) {
                long day = timestamp / STEP;
                PaperGoodNewsChartBean.DataBean priceData = dateMapTickerInfoList.get(day);
                PaperGoodNewsChartBean.DataBean sentiData = dateMapSentiScoreList.get(day);
                PaperGoodNewsChartBean.DataBean popularData = dateMapPopuScoreList.get(day);

                if (priceData != null) {
                    Float priceScore = priceData.getClosePrice();
                    // NaN placeholders make the tooltip show "--" when a score is missing for that
                    // day.
                    Float sentiScore = Float.NaN;
                    Float popularScore = Float.NaN;

                    if (sentiData != null) {
                        sentiScore = sentiData.getScore();
                    }
                    if (popularData != null) {
                        popularScore = popularData.getScore();
                    }

                    // The marker bean holds all three values, so the tooltip for a price point can
                    // list price, popularity and sentiment together.
                    MarkerBean markerBean = new MarkerBean(timestamp, priceScore, sentiScore, popularScore);
                    if (priceScore != null && !Float.isNaN(priceScore)) {
                        price.add(new Entry(index, priceScore,
                                setMarkerInfo(markerBean, ContextCompat.getDrawable(getContext(), R.drawable.paper_shape_oval_r3))));
                    }
                }

                if (sentiData != null && sentiData.getScore() != null && !Float.isNaN(sentiData.getScore())) {
                    sentiment.add(new Entry(index, sentiData.getScore(),
                            setMarkerInfo(null, ContextCompat.getDrawable(getContext(), R.drawable.paper_shape_oval_b13))));
                }
                if (popularData != null && popularData.getScore() != null && !Float.isNaN(popularData.getScore())) {
                    popularity.add(new Entry(index, popularData.getScore(),
                            setMarkerInfo(null, ContextCompat.getDrawable(getContext(), R.drawable.paper_shape_oval_y4))));
                }

                index++;
            }

        }
        // Line order 0, 1, 2 is what afterMaxMinInit refers to when it picks series by index.
        return getLines(price, sentiment, popularity);
    }

    @NonNull
    @Override
    public IExtra createExtra(ChartBean bean) {
        List<MPExtra> extraList = new ArrayList<>();
        if (bean != null && !TextUtils.isEmpty(bean.getBeginDate()) && !TextUtils.isEmpty(bean.getEndDate())) {
            List<Long> times = getTimestamps(bean.getBeginDate(), bean.getEndDate());
            int[] showPositions = ChartTool.getShowingLabelsPosition(times.size(), 3, 0);

            for (int i = 0; i < times.size(); i++) {
                extraList.add(new MPExtra(i, ""));
            }

            for (int pos : showPositions) {
                MPExtra extra = extraList.get(pos);
                if (extra != null && pos < times.size()) {
                    extra.setDesc(IiaTimeManager.INSTANCE.format(Locale.CHINA, "yy-MM", times.get(pos)));
                }
            }
        }

        return new DefaultExtra(extraList);
    }

    @Override
    public void setAxisRenderer(BaseXAxisRenderer xAxisRenderer, YAxisRenderer[] leftYAxisRenderer, YAxisRenderer[] rightYAxisRenderer) {
        super.setAxisRenderer(xAxisRenderer, leftYAxisRenderer, rightYAxisRenderer);
        xAxisRenderer.setAvoidClipping(true);
        // 左轴重新设计
        for (YAxisRenderer rendererLeft : leftYAxisRenderer) {
            // Left-axis labels take the price line's colour (R3) and show their first label; the
            // cast expects every renderer passed in to be a BaseYAxisRenderer.
            BaseYAxisRenderer baseRendererLeft = (BaseYAxisRenderer) rendererLeft;
            baseRendererLeft.setShowFirstLabel(true);
            baseRendererLeft.setCommonLabelColor(ContextCompat.getColor(getContext(), R.color.color_R3));
        }

        // 右轴重新设计
        for (YAxisRenderer rendererRight : rightYAxisRenderer) {
            // Right-axis labels take the popularity line's colour (Y4).
            BaseYAxisRenderer baseRendererRight = (BaseYAxisRenderer) rendererRight;
            baseRendererRight.setShowFirstLabel(true);
            baseRendererRight.setCommonLabelColor(ContextCompat.getColor(getContext(), R.color.color_Y4));
        }
    }

    @Override
    protected void afterMaxMinInit() {
        // The left axis runs from 0 up to the rounded-up maximum of series 0, the price, so prices
        // are drawn from a zero baseline. The right axis takes one range from series 1 and 2
        // together, so sentiment and popularity share a scale and can be compared directly.
        setLeftMinMax(new MPMaxMinPairs(getMaxMin(0).getCeilMax(), 0f));
        setRightMinMax(new MPMaxMinPairs(getMaxMin(1, 2).getCeilMax(), getMaxMin(1, 2).getFloorMin()));
    }

    @Override
    public IBarLineChartHighlightListener createHighlightListener() {
        return new DefaultChartHighlighter();
    }

    @Override
    public IBarLineMarkerView<BaseMarkerView> createMarketView() {
        // ChartMarker reads the MPMarkerInfo stored in each entry.
        return new ChartMarker();
    }

    /**
     * Keys each data point by its day number, timestamp / STEP. A null list gives an empty map. If
     * two points fall on the same day, the later one in the list replaces the earlier one.
     */
    private Map<Long, PaperGoodNewsChartBean.DataBean> getMap(List<PaperGoodNewsChartBean.DataBean> list) {
        Map<Long, PaperGoodNewsChartBean.DataBean> maps = new LinkedHashMap<>();
        if (list != null) {
            for (PaperGoodNewsChartBean.DataBean dataBean : list) {
                maps.put(dataBean.getTs() / STEP, dataBean);
            }
        }
        return maps;
    }

    /**
     * Only the price line allows highlighting, so taps resolve to price entries, whose marker info
     * carries the full tooltip. The sentiment and popularity lines are bound to the right axis.
     */
    private DefaultLine getLines(List<Entry> price, List<Entry> sentiment, List<Entry> popularity) {
        List<MPLine> lines = new ArrayList<>();
        lines.add(new MPLine.Builder()
                .setLineWidth(1.5f)
                .setHighlightEnable(true)
                .setColor(ContextCompat.getColor(getContext(), R.color.color_R3))
                .setValues(price)
                .build());

        lines.add(new MPLine.Builder()
                .setLineWidth(1.5f)
                .setHighlightEnable(false)
                .setColor(ContextCompat.getColor(getContext(), R.color.color_B13))
                .setValues(sentiment)
                .setDependency(YAxis.AxisDependency.RIGHT)
                .build());

        lines.add(new MPLine.Builder()
                .setLineWidth(1.5f)
                .setHighlightEnable(false)
                .setColor(ContextCompat.getColor(getContext(), R.color.color_Y4))
                .setValues(popularity)
                .setDependency(YAxis.AxisDependency.RIGHT)
                .build());
        DefaultLine line = new DefaultLine();
        line.setLines(lines);

        return line;
    }

    /**
     * Lists the begin time and every 24 hours after it while the value is still before the end
     * timestamp, so the end day itself is excluded. For begin and end dates one year apart, this
     * gives 365 entries, or 366 across a leap day. The last entry is the day before the end date.
     */
    private List<Long> getTimestamps(String beginTime, String endTime) {
        List<Long> timestamps = new ArrayList<>();
        // A date that fails to parse is logged and left at 0.
        long startTime = 0;
        try {
            startTime = DateTime.parseDateTime(beginTime, "yyyyMMdd").getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long endTimeTs = 0;
        try {
            endTimeTs = DateTime.parseDateTime(endTime, "yyyyMMdd").getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        while (startTime < endTimeTs) {
            timestamps.add(startTime);
            startTime += STEP;
        }

        return timestamps;
    }

    /**
     * A price entry gets a title with the day as yyyy-MM-dd and three rows, in the order price,
     * popularity, sentiment, each in its line's colour. A null bean leaves only the dot drawable.
     */
    private MPMarkerInfo setMarkerInfo(MarkerBean bean, Drawable drawable) {
        MPMarkerInfo markerInfo = new MPMarkerInfo();
        if (bean != null) {
            ArrayList<MPMarkerInfo.MarkerInnerItemInfo> infoList = new ArrayList<>();
            infoList.add(new MPMarkerInfo.MarkerInnerItemInfo(ContextCompat.getColor(getContext(), R.color.color_R3), "股价", getValue(bean.getPrice())));
            infoList.add(new MPMarkerInfo.MarkerInnerItemInfo(ContextCompat.getColor(getContext(), R.color.color_Y4), "热度", getValue(bean.getPopularity())));
            infoList.add(new MPMarkerInfo.MarkerInnerItemInfo(ContextCompat.getColor(getContext(), R.color.color_B13), "利好", getValue(bean.getSentiment())));
            markerInfo.setTitle(IiaTimeManager.INSTANCE.format(Locale.CHINA, "yyyy-MM-dd", bean.getTimestamp()));
            markerInfo.setItemList(infoList);
        }
        markerInfo.setDrawable(drawable);
        return markerInfo;
    }

    /**
     * Null and NaN both become "--"; other values are formatted with a unit by NumberFormatUtils.
     */
    private String getValue(Float value) {
        if (value != null && !Float.isNaN(value)) {
            return NumberFormatUtils.anyNumber2StringWithUnit(value);
        } else {
            return "--";
        }
    }

    /**
     * Values for one day's tooltip; the scores are NaN when that day had no data.
     */
    static class MarkerBean {

        private long mTimestamp;
        private Float mPrice;
        private Float mSentiment;
        private Float mPopularity;

        MarkerBean(long timestamp, Float price, Float sentiment, Float popularity) {
            mTimestamp = timestamp;
            mPrice = price;
            mSentiment = sentiment;
            mPopularity = popularity;
        }

        long getTimestamp() {
            return mTimestamp;
        }

        Float getPrice() {
            return mPrice;
        }

        Float getSentiment() {
            return mSentiment;
        }

        Float getPopularity() {
            return mPopularity;
        }
    }
}
