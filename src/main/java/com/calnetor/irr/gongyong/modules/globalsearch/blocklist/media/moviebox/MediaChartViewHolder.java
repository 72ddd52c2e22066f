/*
 * Binds one ChartBean to a chart cell that draws box office, play index or stock price data,
 * optionally paired with the series from getBaiduValues. setContent picks the indicator type:
 * stock price data is drawn at once from the bean, and the other types first send a request
 * through GlobalSearchRequestManager. The holder passes itself as both the network callback and
 * the service initializer, so the GlobalSearchService made in initService is the one
 * networkFinished later reads. The response is turned into mLineValues and mBarValues, and
 * setChartData builds the lines and bars from these shared fields and sets the axis maxima. The
 * current bean is kept in mChartBean, and callbacks and radio-button changes work on whichever
 * bean was bound last.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.moviebox;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.bdb.rrp.common.pb.bean.KMapMediaProductionsInfoProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.container.SearchChartContainer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.SearchChart;
import com.calnetor.irr.gongyong.comm.view.mpcharts.marker.MarkerInfoFormatter;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.ChartBean;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchService;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The holder is both the NetCallBack that receives results and the InitService that supplies the
 * GlobalSearchService holding them.
 */
public class MediaChartViewHolder implements IBaseViewHold<ChartBean>, NetCallBack, NetCallBack.InitService {
    protected Context mContext;
    SearchChartContainer mChartContainer;
    SearchChart mChart;
    TextView mTitle;
    TextView mQuota0;
    TextView mQuota1;
    RadioGroup mRadioGroup;
    View mBottomLine;


    private LifecycleProvider mLifecycleProvider;
    /**
     * Bar and line entries are rebuilt from each response and read by setChartData, so their
     * contents depend on the last response or binding.
     */
    private List<BarEntry> mBarValues;
    private List<Entry> mLineValues;
    private ViewGroup mRootView;
    private GlobalSearchRequestManager mRequestManager;
    private GlobalSearchService mService;
    private ChartBean mChartBean;


    public MediaChartViewHolder(Context context) {
        this.mContext = context;
        // Views are only inflated when a context is given, so with a null context every view field
        // stays null.
        if (mContext != null) {
            mRootView = (ViewGroup) View.inflate(context, R.layout.item_global_search_media_chart, null);
            mChartContainer = mRootView.findViewById(R.id.products_chart);
            mTitle = mRootView.findViewById(R.id.tv_title);
            mQuota0 = mRootView.findViewById(R.id.tv_quota_0);
            mQuota1 = mRootView.findViewById(R.id.tv_quota_1);
            mRadioGroup = mRootView.findViewById(R.id.radio_group);
            mBottomLine = mRootView.findViewById(R.id.v_bottom_line);
        }
        // When the context is not a LifecycleProvider, this stays null and null is passed with
        // every request.
        if (mContext instanceof LifecycleProvider) {
            mLifecycleProvider = (LifecycleProvider) mContext;
        }

    }

    @Override
    public void setContent(final int position, final ChartBean model) {
        // The chart is taken from the container on every bind, so it is set before any request
        // result reaches setChartData.
        mChart = mChartContainer.getChart();

        // The second quota label appears only when the bean carries its own index series, which
        // setChartData then draws as an extra line.
        if (model.hasBaiduIndex()) {
            mQuota0.setVisibility(View.VISIBLE);
            mQuota1.setVisibility(View.VISIBLE);
            mQuota1.setText(R.string.tc_baidu_index);
        } else {
            mQuota0.setVisibility(View.VISIBLE);
            mQuota1.setVisibility(View.GONE);
        }

        mChartBean = model;

        mTitle.setText(model.getTitle());

        // The radio group stays hidden unless a play-index type rebuilds it in setRadioGroup.
        mRadioGroup.setVisibility(View.GONE);
        if (model.getIndicType() == ChartBean.INDIC_TYPE.BOX_OFFICE_ALL) {
            mQuota0.setText(R.string.tc_box_office_all);
            requestBoxOffice(model);
        } else if (model.getIndicType() == ChartBean.INDIC_TYPE.BOX_OFFICE_BY_DAY) {
            mQuota0.setText(R.string.tc_box_office_by_day);
            requestBoxOffice(model);
        } else if (model.getIndicType() == ChartBean.INDIC_TYPE.PLAY_INDEX_ALL) {
            mQuota0.setText(R.string.tc_play_index_all);
            setRadioGroup(model);
        } else if (model.getIndicType() == ChartBean.INDIC_TYPE.PLAY_INDEX_BY_DAY) {
            mQuota0.setText(R.string.tc_play_index_by_day);
            setRadioGroup(model);
        } else if (model.getIndicType() == ChartBean.INDIC_TYPE.STOCK_PRICE) {
            // Stock price needs no request: its line values come from the bean, and the chart is
            // drawn right away.
            mQuota0.setText(model.getTickerName() + mContext.getString(R.string.tc_stock_price));
            mLineValues = model.getStockPriceValues();
            setChartData(model);
        }
    }

    private void setRadioGroup(ChartBean model) {
        mRadioGroup.setVisibility(View.VISIBLE);
        String[] placeArray = model.getPlace();
        // The previous listener and buttons are removed first, so binding the same holder twice
        // keeps a single set of buttons.
        mRadioGroup.setOnCheckedChangeListener(null);
        mRadioGroup.removeAllViews();
        // Each place code becomes one button labelled through getName, and getPlace maps the label
        // back when a request is sent. An unknown code gives an empty label and an empty place.
        for (int i = 0; i < placeArray.length; i++) {
            RadioButton radioBtn = new RadioButton(mContext);
            radioBtn.setButtonDrawable(R.drawable.selector_btn_check_radio);
            radioBtn.setPadding(dip2px(5), 0, 0, 0);
            radioBtn.setText(getName(placeArray[i]));
            radioBtn.setTextColor(ContextCompat.getColorStateList(mContext, R.color.selector_color_check_b13_h8));
            radioBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // A width of 0 with weight 1 gives every button an equal share of the group's width.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            params.gravity = Gravity.CENTER_VERTICAL;
            mRadioGroup.addView(radioBtn, params);
        }

        // The first button is checked while no listener is attached, so the first request is the
        // explicit one below and is not sent twice. An empty place array sends no request.
        if (mRadioGroup.getChildCount() > 0) {
            RadioButton radioButton = (RadioButton) mRadioGroup.getChildAt(0);
            radioButton.setChecked(true);
            requestPlayIndex(model, getPlace(radioButton.getText().toString()));
        }

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton radioButton = radioGroup.findViewById(i);
                // The listener reads mChartBean rather than the captured model, so after a rebind
                // it requests data for the bean currently shown.
                requestPlayIndex(mChartBean, getPlace(radioButton.getText().toString()));
            }
        });
    }

    private void requestBoxOffice(ChartBean model) {
        mChartContainer.showLoading();
        // The date range runs from the release time, formatted as yyyyMMdd, to today. The loading
        // view stays shown until setChartData hides it.
        getRequestManager().getBoxOffice(this, this, model.getEntityID(),
                GlobalUtil.formatMillionSecond(model.getReleaseTime(), "yyyyMMdd"),
                GlobalUtil.nowDate(), mLifecycleProvider);
    }

    private void requestPlayIndex(ChartBean model, String place) {
        mChartContainer.showLoading();
        getRequestManager().getPlayIndex(this, this, model.getEntityID(),
                GlobalUtil.formatMillionSecond(model.getReleaseTime(), "yyyyMMdd"),
                GlobalUtil.nowDate(), place, model.getIndicType() == ChartBean.INDIC_TYPE.PLAY_INDEX_ALL ? "total" : "daily", mLifecycleProvider);
    }

    public int dip2px(float dpValue) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 5 dp at density
        // 2.0 gives 10.5, which becomes 10.
        return (int) (dpValue * scale + 0.5f);
    }

    private String getPlace(String placeName) {
        switch (placeName) {
            case "优酷":
                return "youku";
            case "爱奇艺":
                return "iqiyi";
            case "腾讯":
                return "tencent";
            case "乐视":
                return "leTV";
            case "芒果TV":
                return "mangoTV";
            default:
                return "";
        }
    }

    private String getName(String place) {
        switch (place) {
            case "youku":
                return "优酷";
            case "iqiyi":
                return "爱奇艺";
            case "tencent":
                return "腾讯";
            case "leTV":
                return "乐视";
            case "mangoTV":
                return "芒果TV";
            default:
                return "";
        }
    }

    /**
     * Only values above 0 can raise the result, so a null list, an empty list or all-negative
     * values give 0.
     */
    private float getMax(List<? extends Entry> list) {
        float max = 0;
        if (list == null) {
            return 0;
        }

        for (int i = 0; i < list.size(); i++) {
            Entry entry = list.get(i);
            if (max < entry.getY()) {
                max = entry.getY();
            }
        }
        return formatMax(max);
    }

    /**
     * 取最大值，并向上取整
     */
    private float formatMax(float max) {
        // Divides by 10 until the value is 10 or less, rounds that up, and then scales it back.
        // For example, 347 becomes 34.7 and then 3.47 with count 2, ceil gives 4, and the result
        // is 400. An input of 100 stays 100, and 7.2 becomes 8.
        int count = 0;
        while (max / 10.0f > 1) {
            max = max / 10.0f;
            count++;
        }

        double temp = Math.pow(10, count);
        max = (float) ((Math.ceil(max)) * temp);

        return max;
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void setBottomLineVisible(int visible) {
        if (mBottomLine != null) {
            mBottomLine.setVisibility(visible);
        }
    }

    @Override
    public void networkFinished(String apikey, BaseBusinessProcess businessProcess, int status, String msg) {
        // mService is only created in initService, and a status of 0 or less is ignored, so in
        // those cases the chart and loading view are left as they are.
        if (status <= 0 || mService == null) {
            return;
        }

        if ("/kmap/media/movie/boxOffice".equals(apikey)) {
            if (mChartBean.getIndicType() == ChartBean.INDIC_TYPE.BOX_OFFICE_ALL) {
                if (mService.getBoxOffices().getTotalBoxOfficeInfoCount() > 0) {
                    // The indicator type of the bound bean chooses between the total and the daily
                    // list of the same response. An empty list leaves empty entries, so only the
                    // bean's own index series can be drawn.
                    setBoxOfficeData(mService.getBoxOffices().getTotalBoxOfficeInfoList(), "总票房");
                } else {
                    mLineValues = new ArrayList<>();
                    mBarValues = new ArrayList<>();
                }
            } else if (mChartBean.getIndicType() == ChartBean.INDIC_TYPE.BOX_OFFICE_BY_DAY) {
                if (mService.getBoxOffices().getDailyBoxOfficeInfoCount() > 0) {
                    setBoxOfficeData(mService.getBoxOffices().getDailyBoxOfficeInfoList(), "日票房");
                } else {
                    mLineValues = new ArrayList<>();
                    mBarValues = new ArrayList<>();
                }
            }

            // Runs after every box office response, including one for a type that matched neither
            // branch, which then draws whatever entries are still held.
            setChartData(mChartBean);
        } else if ("/kmap/media/playIndex".equals(apikey)) {
            if (mChartBean.getIndicType() == ChartBean.INDIC_TYPE.PLAY_INDEX_ALL) {
                if (mService.getPlayIndexs().getTotalPlayIndexInfoCount() > 0) {
                    setPlayIndexData(mService.getPlayIndexs().getTotalPlayIndexInfoList(), "总播放量");
                } else {
                    mLineValues = new ArrayList<>();
                    mBarValues = new ArrayList<>();
                }
            } else if (mChartBean.getIndicType() == ChartBean.INDIC_TYPE.PLAY_INDEX_BY_DAY) {
                if (mService.getPlayIndexs().getDailyPlayIndexInfoCount() > 0) {
                    setPlayIndexData(mService.getPlayIndexs().getDailyPlayIndexInfoList(), "日播放量");
                } else {
                    mLineValues = new ArrayList<>();
                    mBarValues = new ArrayList<>();
                }
            }

            // setChartData also hides the loading view started by requestPlayIndex.
            setChartData(mChartBean);
        }
    }

    private void setChartData(ChartBean model) {
        List<MPLine> lines = new ArrayList<>();
        List<MPBar> bars = new ArrayList<>();

        // The bean's own series is built for the right axis by default, and is moved to the left
        // axis below when it is the only data drawn.
        MPLine lineBase = new MPLine.Builder()
                .setName("line_base")
                .setColor(ChartConstant.COLOR_Y3)
                .setValues(model.getBaiduValues())
                .setMode(getMode(model))
                .setTag("baidu")
                .setUnit("")
                .setDependency(YAxis.AxisDependency.RIGHT)
                .build();


        MPLine lineBlue = new MPLine.Builder()
                .setName("line_blue")
                .setColor(ChartConstant.COLOR_BASE)
                .setValues(mLineValues)
                .setMode(getMode(model))
                .setTag(getTag(model))
                .setUnit(getUnit(model))
                .setDependency(YAxis.AxisDependency.LEFT)
                .build();

        MPBar barBlue = new MPBar.Builder()
                .setName("bar_base")
                .setColor(ChartConstant.COLOR_BASE)
                .setValues(mBarValues)
                .setTag(getTag(model))
                .setUnit(getUnit(model))
                .setDependency(YAxis.AxisDependency.LEFT)
                .build();


        if (model.hasBaiduIndex()) {
            //有百度指数
            if (model.getChartType() == ChartBean.CHART_TYPE.BAR_CHART) {
                //百度指数《---》柱状图
                if (mBarValues == null || mBarValues.size() == 0) {
                    lines.add(lineBase);
                    // With no bars to show, the own series takes the left axis so its maximum
                    // scales the chart. setBars(null) clears bars left from an earlier binding.
                    lineBase.setDependency(YAxis.AxisDependency.LEFT);
                    mChart.setLeftAxisValue(0, getMax(model.getBaiduValues()), 0, null);
                    mChart.setLines(lines);
                    mChart.setBars(null);
                } else {
                    lines.add(lineBase);
                    bars.add(barBlue);
                    // With both series shown, each axis is scaled by the rounded maximum of its
                    // own data from getMax.
                    mChart.setLeftAxisValue(0, getMax(mBarValues), 0, null);
                    mChart.setRightAxisValue(0, getMax(model.getBaiduValues()), 0, null);
                    mChart.setLines(lines);
                    mChart.setBars(bars);
                }
            } else {
                //百度指数 《---》 折现图
                if (mLineValues == null || mLineValues.size() == 0) {
                    //为空用百度指数
                    lines.add(lineBase);
                    // As in the bar case, the own series is moved to the left axis when there are
                    // no line values of this type.
                    lineBase.setDependency(YAxis.AxisDependency.LEFT);
                    mChart.setLeftAxisValue(0, getMax(model.getBaiduValues()), 0, null);
                    mChart.setLines(lines);
                } else {
                    lines.add(lineBase);
                    lines.add(lineBlue);
                    mChart.setLeftAxisValue(0, getMax(mLineValues), 0, null);
                    mChart.setRightAxisValue(0, getMax(model.getBaiduValues()), 0, null);
                    mChart.setLines(lines);
                }
            }
        } else {
            //百度指数为空
            if (model.getChartType() == ChartBean.CHART_TYPE.BAR_CHART) {
                // Without the own series, only this type's bars or line are drawn, with the left
                // axis scaled to their maximum.
                bars.add(barBlue);
                mChart.setLeftAxisValue(0, getMax(mBarValues), 0, null);
                mChart.setBars(bars);
            } else {
                lines.add(lineBlue);
                mChart.setLeftAxisValue(0, getMax(mLineValues), 0, null);
                mChart.setLines(lines);
            }
        }

        // When the bean has no own series, these labels are the dates that setBoxOfficeData or
        // setPlayIndexData just wrote into it.
        mChart.setLabels(model.getXValues());
        mChart.setMarkerType(MarkerInfoFormatter.EMarkerViewType.MEDIA_TYPE);
        mChart.show();

        // Hiding the loading view here ends the state started by showLoading in the request
        // methods.
        mChartContainer.hideLoading();

    }

    private LineDataSet.Mode getMode(ChartBean model) {
        // Both paths return LINEAR, so every line built by setChartData is drawn linearly.
        if (mLineValues == null) {
            return LineDataSet.Mode.LINEAR;
        }
        return LineDataSet.Mode.LINEAR;
    }

    private String getTag(ChartBean model) {
        // Maps the raw indicator code to the marker tag, and any code not listed gives an empty
        // tag.
        switch (model.getIndicType()) {
            case 1:
                return "stock";
            case 2:
            case 3:
                return "movie";
            case 4:
            case 5:
                return "series";
            case 0:
                return "baidu";
        }
        return "";
    }

    private String getUnit(ChartBean model) {
        // Any code not listed here, including 0, gives an empty unit.
        switch (model.getIndicType()) {
            case 1:
                return "元";
            case 2:
            case 3:
                return "万元";
            case 4:
            case 5:
                return "次";
        }
        return "";
    }

    /**
     * 填充折线图和柱状图数据
     */
    private void setBoxOfficeData(List<KMapMediaProductionsInfoProto.KMapMediaMoiveBoxOfficeInfo.BoxOfficeItem> list,
                                  String name) {
        // Both lists are replaced before filling, so no entries from an earlier response remain.
        mLineValues = new ArrayList<>();
        mBarValues = new ArrayList<>();
        if (mChartBean.hasBaiduIndex()) {
            if (list == null || list.size() == 0) {
                return;
            }
            // Each x label that the bean already has is matched against every item's date. For
            // example, with labels [20200101, 20200102], an item dated 20200102 becomes an entry
            // at x = 1. Labels with no item get no entry, and repeated dates add several entries
            // at the same x.
            for (int i = 0; i < mChartBean.getXValues().size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    if (mChartBean.getXValues().get(i).equals(String.valueOf(list.get(j).getCurrDate()))) {
                        mLineValues.add(new Entry(i, (float) list.get(j).getValue(), name));
                        mBarValues.add(new BarEntry(i, (float) list.get(j).getValue(), name));
                    }
                }
            }
        } else {
            // Without the own series, the response order sets the x positions, and its dates
            // replace the bean's labels.
            List<String> xValues = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                xValues.add(list.get(i).getCurrDate() + "");
                mLineValues.add(new Entry(i, (float) list.get(i).getValue(), name));
                mBarValues.add(new BarEntry(i, (float) list.get(i).getValue(), name));
            }
            mChartBean.setXValues(xValues);
        }
    }

    private void setPlayIndexData(List<KMapMediaProductionsInfoProto.KMapMediaSeriesPlayIndexInfo.PlayIndexItem> list,
                                  String name) {
        mLineValues = new ArrayList<>();
        mBarValues = new ArrayList<>();
        if (mChartBean.hasBaiduIndex()) {
            if (list == null || list.size() == 0) {
                return;
            }
            // Aligns the play index items by date to the existing labels in the same way as
            // setBoxOfficeData, except that getTimeDate supplies the date.
            for (int i = 0; i < mChartBean.getXValues().size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    if (mChartBean.getXValues().get(i).equals(String.valueOf(list.get(j).getTimeDate()))) {
                        mLineValues.add(new Entry(i, list.get(j).getValue(), name));
                        mBarValues.add(new BarEntry(i, list.get(j).getValue(), name));
                    }
                }
            }
        } else {

            // The response dates become the new x labels, and each item's position in the list is
            // its x value.
            List<String> xValues = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                xValues.add(list.get(i).getTimeDate() + "");
                mLineValues.add(new Entry(i, list.get(i).getValue(), name));
                mBarValues.add(new BarEntry(i, list.get(i).getValue(), name));
            }

            mChartBean.setXValues(xValues);
        }
    }

    @Override
    public void onErrorResponse(String apikey, String errMsg, String errCode, Throwable throwable) {
        // On a failed request the container is cleared rather than drawn.
        mChartContainer.clear();
    }

    @Override
    public BaseBusinessProcess initService() {
        // One GlobalSearchService is created lazily and reused for every request from this holder,
        // so networkFinished reads the service that received the data.
        if (mService == null) {
            mService = new GlobalSearchService();
        }
        return mService;
    }

    private GlobalSearchRequestManager getRequestManager() {
        // The request manager is also created lazily, once per holder.
        if (mRequestManager == null) {
            mRequestManager = new GlobalSearchRequestManager();
        }
        return mRequestManager;
    }

}
