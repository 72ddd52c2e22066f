/*
 * Draws a line or bar chart for a slot with one or two indicators, plus a footer showing source,
 * frequency, latest date and latest value. setSlotInfo starts the work: it asks DataDetailManager
 * for each indicator's data, with this view acting as both network callback and service provider.
 * networkFinished hands each parsed list to the shared DataMonitoringDetailsCache, together with
 * mDataAnalysisHandler. Once every indicator is cached, the handler runs slot analysis; a message
 * carrying a slotID then makes resolveSlotChartData pick the single-chart or multi-chart path. The
 * isLand XML attribute, read once at construction, chooses between the portrait and landscape
 * header and makes charts use the full ALL_TYPE range.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnetor.bdb.rrp.common.pb.bean.DataDetailNewProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartTool;
import com.calnetor.irr.gongyong.comm.view.mpcharts.DataChartUtils;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.BlockIndicChart;
import com.calnetor.irr.gongyong.modules.slot.model.DataDetailManager;
import com.calnetor.irr.gongyong.modules.slot.model.DataDetailService;
import com.calnetor.irr.gongyong.modules.slot.model.DataMonitoringDetailsCache;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 宏观数据表图
 */
public class BlockIndicChartView extends LinearLayout implements NetCallBack, NetCallBack.InitService, View.OnClickListener {


    public LinearLayout mHeaderContainer;
    public LinearLayout mLastValueContainer;
    public LinearLayout mLabelContainer;
    public TextView mLastValue;
    public TextView mChartLeftLabel;
    public TextView mChartRightLabel;
    public ImageView mChangeLand;
    public BlockIndicChart mChartView;
    public TextView mSourceValue;
    public TextView mFreqValue;
    public TextView mDateValue;
    public LinearLayout mLayoutContainer;
    public RelativeLayout mLandHeaderContainer;
    public LinearLayout mLandLastValueContainer;
    public LinearLayout mLandLabelContainer;
    public TextView mFilterBtnValue;
    public TextView mLandLastValue;
    public FrameLayout mChartContainer;
    public LinearLayout mLandFilterContainer;
    public TextView mLandLeftChartLabel;
    public TextView mLandRightChartLabel;

    /**
     * Set only from the isLand styled attribute in the constructor, so the layout mode is fixed
     * for the life of the view.
     */
    private boolean mIsLand = false;

    private int mCount = 0;
    /**
     * Created lazily by initService; networkFinished reads the parsed detail list back from this
     * same instance for every tag.
     */
    private DataDetailService mService;
    private DataSlotBean mSlotBean;
    /**
     * Created lazily by getRequestManager and reused for every indicator request.
     */
    private DataDetailManager mRequestManager;
    /**
     * Both listeners stay null until the host sets them, and onClick ignores a tap while they are
     * null.
     */
    private OnClickListener mJumpLandClickListener;
    private OnClickListener mOnLandFilterBtnClickListener;

    /**
     * Default time range for the slot, set in setSlotInfo before any request goes out. The handler
     * needs it for slot analysis, and portrait charts use it.
     */
    private ConstantUtils.EMonthType mDefaultMontyType;


    /**
     * initView must run first, because the visibility and layout changes below use the views it
     * looks up.
     */
    public BlockIndicChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BlockIndicChartView);
        int indexCount = ta.getIndexCount();
        // getIndexCount covers only the attributes actually set, so a missing isLand leaves
        // mIsLand at false.
        for (int i = 0; i < indexCount; i++) {
            int index = ta.getIndex(i);
            if (index == R.styleable.BlockIndicChartView_isLand) {
                mIsLand = ta.getBoolean(index, false);
            }
        }
        // The TypedArray is returned to the system once the single attribute has been read.
        ta.recycle();

        // Exactly one of the two headers is shown. Each change is also reported to VdsAgent.
        int headerVisibility = mIsLand ? View.GONE : View.VISIBLE;
        mHeaderContainer.setVisibility(headerVisibility);
        VdsAgent.onSetViewVisibility(mHeaderContainer, headerVisibility);
        int landHeaderVisibility = mIsLand ? View.VISIBLE : View.GONE;
        mLandHeaderContainer.setVisibility(landHeaderVisibility);
        VdsAgent.onSetViewVisibility(mLandHeaderContainer, landHeaderVisibility);
        if (mIsLand) {
            //land
            mChangeLand.setVisibility(View.GONE);
            // In landscape the outer container fills its parent, and the chart container gets
            // height 0 with weight 1, so it takes whatever height the other children leave.
            mLayoutContainer.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mChartContainer.getLayoutParams();
            params.height = 0;
            params.weight = 1;
            mChartContainer.setLayoutParams(params);
        }

    }

    /**
     * Delegates with no attributes, so a view built in code is always portrait.
     */
    public BlockIndicChartView(Context context) {
        this(context, null, 0);
    }

    public BlockIndicChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view, then caches the child views. Both click targets go to
     * onClick, which tells them apart by id.
     */
    private void initView(final Context context) {
        View.inflate(context, R.layout.layout_block_indic_chart, this);
        mHeaderContainer = findViewById(R.id.headerContainer);
        mLastValueContainer = findViewById(R.id.lastValueContainer);
        mLabelContainer = findViewById(R.id.labelContainer);
        mLastValue = findViewById(R.id.lastValue);
        mChartLeftLabel = findViewById(R.id.leftChartLabel);
        mChartRightLabel = findViewById(R.id.rightChartLabel);
        mChartView = findViewById(R.id.chartView);
        mChangeLand = findViewById(R.id.changeLandBtn);
        mSourceValue = findViewById(R.id.sourceValue);
        mFreqValue = findViewById(R.id.freqValue);
        mDateValue = findViewById(R.id.dateValue);
        mLayoutContainer = findViewById(R.id.layoutContainer);
        mLandHeaderContainer = findViewById(R.id.headerContainer_land);
        mLandLastValueContainer = findViewById(R.id.lastValueContainer_land);
        mLandLabelContainer = findViewById(R.id.labelContainer_land);
        mFilterBtnValue = findViewById(R.id.filterBtnValue);
        mLandLastValue = findViewById(R.id.lastValue_land);
        mChartContainer = findViewById(R.id.chartContainer);
        mLandFilterContainer = findViewById(R.id.filterContainer_land);
        mLandLeftChartLabel = findViewById(R.id.leftChartLabel_land);
        mLandRightChartLabel = findViewById(R.id.rightChartLabel_land);

        //跳转横屏
        mChangeLand.setOnClickListener(this);
        //横屏➕号查询
        mLandFilterContainer.setOnClickListener(this);

    }

    /**
     * A null slot or an empty indicator list stores the bean and returns, so no request is made
     * and the chart keeps what it showed before. A slot with more than two indicators gets no
     * labels, and requestIndicData sends nothing for it.
     */
    public void setSlotInfo(final DataSlotBean slotBean) {
        mSlotBean = slotBean;
        if (mSlotBean == null) {
            return;
        }
        if (mSlotBean.getIndics() == null || mSlotBean.getIndics().isEmpty()) {
            return;
        }

        // Must be set before requestIndicData, because the analysis and the portrait chart read it
        // once the data arrives.
        mDefaultMontyType = DataChartUtils.getSlotDefaultMonth(mSlotBean);

        int size = mSlotBean.getIndics().size();
        // With one indicator the portrait label row is hidden. With two, the indicator names fill
        // whichever label row, portrait or landscape, is visible.
        switch (size) {
            case 1:
                mLabelContainer.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mLabelContainer, View.GONE);
                break;
            case 2:
                DataDetailBean indic1Bean = mSlotBean.getIndics().get(0);
                DataDetailBean indic2Bean = mSlotBean.getIndics().get(1);
                if (mLandLabelContainer.getVisibility() == View.VISIBLE) {
                    mLandLeftChartLabel.setText(indic1Bean.getIndicName());
                    mLandRightChartLabel.setText(indic2Bean.getIndicName());
                }
                if (mLabelContainer.getVisibility() == View.VISIBLE) {
                    mChartLeftLabel.setText(indic1Bean.getIndicName());
                    mChartRightLabel.setText(indic2Bean.getIndicName());
                }
                break;
            default:
                break;
        }
        // Requests run after the labels are set; the chart is drawn later, from the handler.
        requestIndicData();
    }

    /**
     * 点击放大按钮
     */
    public void setOnLandBtnClickListener(OnClickListener listener) {
        mJumpLandClickListener = listener;
    }


    /**
     * 横屏➕号
     */
    public void setOnLandFilterBtnClickListener(OnClickListener listener) {
        mOnLandFilterBtnClickListener = listener;
    }

    /**
     * Empty source or frequency shows the no_data string. When lastData is null, the date and
     * value keep their old text.
     */
    private void setBottomView(DataChartUtils.DataChartBean bean) {
        //1、展示来源，频率，时间，最新一个时间点的数值
        String dataSource = bean.getDataSource();
        mSourceValue.setText(TextUtils.isEmpty(dataSource) ? getContext().getString(R.string.no_data) : dataSource);
        String dataFrequency = bean.getDataFrequency();
        mFreqValue.setText(TextUtils.isEmpty(dataFrequency) ? getContext().getString(R.string.no_data) : dataFrequency);
        DataDetailNewProto.DataDetailNew lastData = bean.getLastData();
        if (lastData != null) {
            // The timestamp is shown in yyyy-MM-dd form, such as 2020-03-31.
            String date = GlobalUtil.formatMillionSecond(lastData.getTimestamp(), "yyyy-MM-dd");
            mDateValue.setText(date);
            if (mLastValueContainer.getVisibility() == View.VISIBLE) {
                // The value is followed directly by the unit string, and only while the portrait
                // value container is visible; setLastValueVisible controls that.
                mLastValue.setText(
                        String.valueOf(lastData.getDataValue() + bean.getDataUnit())
                );
            }
            //横屏
            if (mLandHeaderContainer.getVisibility() == View.VISIBLE
                    && mLandLastValueContainer.getVisibility() == View.VISIBLE
                    && mLandLastValue.getVisibility() == View.VISIBLE) {
                // The landscape value is written only when its header, its container and the text
                // view itself are all visible.
                mLandLastValue.setText(
                        String.valueOf(lastData.getDataValue() + bean.getDataUnit())
                );
            }
        }

    }

    /**
     * 是否展示最新一个点的数值
     */
    public void setLastValueVisible(boolean visible) {
        // Affects only the portrait container; the landscape value follows its own visibility.
        int visibility = visible ? View.VISIBLE : View.GONE;
        mLastValueContainer.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(mLastValueContainer, visibility);
    }

    /**
     * 横屏时设置筛选按钮文字
     */
    public void setLandFilterData(String filterData) {
        // Ignored in portrait mode. An empty string keeps the current button text.
        if (mIsLand && !TextUtils.isEmpty(filterData)) {
            mFilterBtnValue.setText(filterData);
        }
    }

    /**
     * True only when every indicator ID in the slot has an entry in the shared cache. A null slot
     * or an empty list gives false.
     */
    private boolean checkAllDataLoaded(DataSlotBean slotBean) {
        if (slotBean == null || slotBean.getIndics().isEmpty()) {
            return false;
        }
        for (DataDetailBean detailBean : slotBean.getIndics()) {
            DataChartUtils.DataChartBean oneCache = DataMonitoringDetailsCache.INSTANCE.getDataCache(detailBean.getIndicID());
            if (oneCache == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * The no-argument Handler runs on the looper of the thread that builds the view. Two kinds of
     * message are told apart by their bundle keys: a non-empty id means one indicator was cached,
     * and a slotID means slot data is ready to draw. synchronized locks on the handler, so
     * handleMessage calls never overlap.
     */
    private Handler mDataAnalysisHandler = new Handler() {
        @Override
        public synchronized void handleMessage(Message msg) {
            if (mSlotBean == null) {
                return;
            }
            Bundle bundle = msg.getData();
            // A missing id defaults to an empty string, which sends the message to the slotID
            // branch.
            String indicID = bundle.getString("id", "");
            if (!indicID.isEmpty()) {
                //请求的1个指标数据加载完成
                if (checkAllDataLoaded(mSlotBean)) {
                    //所有数据都加载完成，开始解析
                    DataMonitoringDetailsCache.INSTANCE.analaysisSlotChartBean(mSlotBean, this, mDefaultMontyType);
                }

            } else {
                // A missing slotID defaults to -1, so a message with neither key does nothing.
                long slotID = bundle.getLong("slotID", -1);
                if (slotID >= 0) {
                    //插槽数据加载
                    resolveSlotChartData();
                }
            }

        }
    };

    /**
     * Landscape always uses ALL_TYPE; portrait uses the slot default. The single-chart path takes
     * the month count as an int, while the two-indicator path takes the enum.
     */
    private void resolveSlotChartData() {
        if (mSlotBean == null || mSlotBean.getIndics() == null) {
            return;
        }

        int size = mSlotBean.getIndics().size();
        switch (size) {
            case 1:
                ConstantUtils.EMonthType monthType = mIsLand ? ConstantUtils.EMonthType.ALL_TYPE
                        : mDefaultMontyType;
                setSingleChartView(mSlotBean, monthType.getMonth());
                break;
            case 2:
                ConstantUtils.EMonthType monthType1 = mIsLand ? ConstantUtils.EMonthType.ALL_TYPE
                        : mDefaultMontyType;
                setMultiChartView(mSlotBean, monthType1);
                break;
            default:
                break;
        }
    }

    /**
     * Draws from the first indicator's cache entry only; with no cache entry nothing is drawn. The
     * x labels come from the histogram line for the chosen month range, and the y values are
     * matched to those same labels.
     */
    private void setSingleChartView(DataSlotBean slotBean, int month) {
        if (slotBean == null || slotBean.getIndics() == null || slotBean.getIndics().isEmpty()) {
            return;
        }
        DataDetailBean dataDetailBean = slotBean.getIndics().get(0);
        DataChartUtils.DataChartBean dataCache = DataMonitoringDetailsCache.INSTANCE.
                getDataCache(dataDetailBean.getIndicID());
        if (dataCache == null) {
            return;
        }
        List<MPLine> mpLineList = new ArrayList<>();
        List<MPBar> mpBarList = new ArrayList<>();
        //构建数据集合，只有单个
        int chartType = dataDetailBean.getChartType();
        DataChartUtils.SingleLine<BarEntry> histogramSingleLine = dataCache.getHistogramSingleLine();
        List<String> titles = histogramSingleLine.getXValsByTime(month);


        //构建坐标
        DataChartUtils.DataMaxMin dataMaxMin = dataCache.getDataMaxMin();
        String maxStr = dataMaxMin.getMax(month);
        String minStr = dataMaxMin.getMin(month);
        // The placeholder "--" is parsed as 0.00. For example, if both max and min are "--", the
        // axis is computed from 0 and 0. The margin factor 1.2 and false are passed to ChartTool
        // unchanged.
        float[] maxminXAxis = ChartTool.getXAxisMaxmin(
                Float.valueOf(!"--".equals(maxStr) ? maxStr : "0.00"),
                Float.valueOf(!"--".equals(minStr) ? minStr : "0.00"),
                1.2f, false
        );

        // Chart type 1 builds one line series and type 4 one bar series. Any other type adds no
        // series, but the axis, labels and show still run.
        switch (chartType) {
            // 折线
            case 1:
                // MPAndroidChart's BarEntry extends Entry, so the bar entries are passed as a raw
                // List and used as line entries.
                mpLineList.add(new MPLine.Builder()
                        .setName("line_base")
                        .setColor(ChartConstant.COLOR_BASE)
                        .setValues((List<Entry>) (List) histogramSingleLine.getYValsByCount(titles, month))
                        .setUnit(dataCache.getDataUnit())
                        .build()
                );
                break;
            // 柱状
            case 4:
                mpBarList.add(new MPBar.Builder()
                        .setName("bar_base")
                        .setColor(ChartConstant.COLOR_BAR).setValues(histogramSingleLine.getYValsByCount(titles, month))
                        .setUnit(dataCache.getDataUnit())
                        .build()
                );
                break;
            default:
                break;
        }

        //设置坐标最大值，最小值
        mChartView.setLeftAxisValue(0, maxminXAxis[0], maxminXAxis[1], null);
        //设置titles
        mChartView.setLabels(titles);
        // Both lists are always passed, even when one is empty. The footer is filled only after
        // the chart is shown.
        mChartView.setLines(mpLineList);
        mChartView.setBars(mpBarList);
        mChartView.show();

        //2、底部展示来源，频率，时间，最新一个时间点的数值
        setBottomView(dataCache);
    }


    /**
     * Needs the slot chart bean, which the cache keys by the slot ID as a string; with no bean
     * nothing is drawn. Index i picks each indicator's name, color, axis dependency and entry
     * list, so the cache's entry lists must follow the order of the indicators.
     */
    private void setMultiChartView(DataSlotBean slotBean, ConstantUtils.EMonthType monthType) {
        if (slotBean == null) {
            return;
        }
        DataChartUtils.DataSlotChartBean slotChartBean =
                DataMonitoringDetailsCache.INSTANCE.getSlotChartBean(String.valueOf(slotBean.getSlotId()));
        if (slotChartBean == null) {
            return;
        }

        List<MPLine> mpLineList = new ArrayList<>();
        List<MPBar> mpBarList = new ArrayList<>();

        //构建数据集合,两个指标及以上，所以多个
        List<String> mXVals = slotChartBean.getXVals();
        // Colors wrap modulo SLOT_COLOR.length. For example, with two colors, index 2 gets color
        // 0.
        for (int i = 0; i < slotBean.getIndics().size(); i++) {
            DataDetailBean dataDetailBean = slotBean.getIndics().get(i);
            DataChartUtils.DataChartBean dataCache = DataMonitoringDetailsCache.INSTANCE.
                    getDataCache(dataDetailBean.getIndicID());
            int chartType = dataDetailBean.getChartType();
            // An indicator with no cache entry adds no series. If it is the first indicator, the
            // footer is not updated either.
            if (dataCache != null) {
                //构建坐标
                DataChartUtils.DataMaxMin dataMaxMin = dataCache.getDataMaxMin();
                // Each indicator gets its own axis range for the month type, and the range is
                // stored on its series through setMax and setMin.
                float[] xAxisXMaxmin = ChartTool.getXAxisMaxmin(
                        ChartTool.formatValue(dataMaxMin.getMaxByType(monthType)),
                        ChartTool.formatValue(dataMaxMin.getMinByType(monthType)),
                        1.2f, false
                );

                switch (chartType) {
                    // 折线
                    case 1:
                        mpLineList.add(new MPLine.Builder()
                                .setName(ChartConstant.SLOT_TYPE[i])
                                .setColor(ChartConstant.SLOT_COLOR[i % ChartConstant.SLOT_COLOR.length])
                                .setDependency(ChartTool.getDependencyByIndex(i))
                                .setDependencyIndex(i)
                                .setValues((List) slotChartBean.getEntryList().get(i))
                                .setUnit(dataCache.getDataUnit())
                                .setMax(xAxisXMaxmin[0])
                                .setMin(xAxisXMaxmin[1])
                                .build()
                        );
                        break;
                    // 柱状
                    case 4:
                        mpBarList.add(new MPBar.Builder()
                                .setName(ChartConstant.SLOT_TYPE[i])
                                .setColor(ChartConstant.SLOT_COLOR[i % ChartConstant.SLOT_COLOR.length])
                                .setDependency(ChartTool.getDependencyByIndex(i))
                                .setDependencyIndex(i)
                                .setValues((List) slotChartBean.getBarEntryList().get(i))
                                .setUnit(dataCache.getDataUnit())
                                .setMax(xAxisXMaxmin[0])
                                .setMin(xAxisXMaxmin[1])
                                .build()
                        );
                        break;
                    default:
                        break;
                }
            }

            //底部区域显示来源，频率这些，只取第一个指标
            if (i == 0 && dataCache != null) {
                //底部展示来源，频率，时间，最新一个时间点的数值
                setBottomView(dataCache);
            }

        }
        // ChartTool.setMaxmin applies the per-series ranges to the chart before the labels and
        // series are set.
        ChartTool.setMaxmin(mpLineList, mpBarList, mChartView);
        mChartView.setLabels(mXVals);
        mChartView.setLines(mpLineList);
        mChartView.setBars(mpBarList);
        mChartView.show();
    }

    /**
     * Only slots with one or two indicators send requests. The two requests are independent, and
     * each reply comes back through networkFinished.
     */
    private void requestIndicData() {
        if (mSlotBean == null || mSlotBean.getIndics() == null || mSlotBean.getIndics().isEmpty()) {
            return;
        }
        int size = mSlotBean.getIndics().size();
        switch (size) {
            case 1:
                DataDetailBean indicBean = mSlotBean.getIndics().get(0);
                requestIndic(indicBean);
                break;
            case 2:
                //请求1、2
                DataDetailBean indic1Bean = mSlotBean.getIndics().get(0);
                DataDetailBean indic2Bean = mSlotBean.getIndics().get(1);
                requestIndic(indic1Bean);
                requestIndic(indic2Bean);
                break;
            default:
                break;
        }
    }

    private void requestIndic(DataDetailBean indicBean) {
        if (indicBean == null) {
            return;
        }
        //开始请求数据
        DataDetailManager manager = getRequestManager();
        // This view is passed in two argument positions, because it implements both NetCallBack
        // and InitService. mIsLand goes with every request.
        manager.dataDetailRequest(
                this, indicBean.getIndicID(), indicBean.getPeriodDate(),
                indicBean.getFrequency(), mIsLand,
                indicBean.getBeginDate(), this, null, null
        );
    }

    /**
     * Lazily creates one manager and reuses it for every request from this view.
     */
    private DataDetailManager getRequestManager() {
        if (mRequestManager == null) {
            mRequestManager = new DataDetailManager();
        }
        return mRequestManager;
    }

    /**
     * Returns the same service on every call, so networkFinished reads whichever list that
     * instance holds last.
     */
    @Override
    public BaseBusinessProcess initService() {
        if (mService == null) {
            mService = new DataDetailService();
        }
        return mService;
    }

    /**
     * A non-positive state or a null process is ignored. The tag picks the range:
     * "/whitelist/data" derives it from the list's frequency, and "/whitelist/data_all" uses
     * ALL_TYPE. Any other tag is treated as an EMonthType constant name. For example, "ALL_TYPE"
     * maps directly, while an unknown name such as "x" raises IllegalArgumentException and falls
     * back to ONE_YEAR_TYPE.
     */
    @Override
    public void networkFinished(String tag, BaseBusinessProcess process, int state, String errorRetMsg) {
        if (state <= 0 || process == null) {
            return;
        }
        if ("/whitelist/data".equals(tag)) {
            DataDetailNewProto.DataDetailNewList newList = mService.getDetailNewList();
            DataMonitoringDetailsCache.INSTANCE.analysisDataDetail(newList,
                    DataChartUtils.getBeginIntervalByFrequency(newList.getFrequency()),
                    mDataAnalysisHandler);
        } else if ("/whitelist/data_all".equals(tag)) {
            DataDetailNewProto.DataDetailNewList newList = mService.getDetailNewList();
            DataMonitoringDetailsCache.INSTANCE.analysisDataDetail(newList,
                    ConstantUtils.EMonthType.ALL_TYPE,
                    mDataAnalysisHandler);
        } else {
            try {
                ConstantUtils.EMonthType monthType = ConstantUtils.EMonthType.valueOf(tag);
                DataDetailNewProto.DataDetailNewList newList = mService.getDetailNewList();
                DataMonitoringDetailsCache.INSTANCE.analysisDataDetail(newList,
                        monthType,
                        mDataAnalysisHandler);
            } catch (IllegalArgumentException ex) {
                DataDetailNewProto.DataDetailNewList newList = mService.getDetailNewList();
                DataMonitoringDetailsCache.INSTANCE.analysisDataDetail(newList,
                        ConstantUtils.EMonthType.ONE_YEAR_TYPE,
                        mDataAnalysisHandler);
            }
        }
    }

    /**
     * Errors are dropped, so the chart and footer keep whatever they showed before.
     */
    @Override
    public void onErrorResponse(String tag, String errMsg, String errCode, Throwable error) {

    }

    @Override
    public void onClick(View v) {
        // The click is reported to VdsAgent before the host's listener runs.
        VdsAgent.onClick(this, v);
        int id = v.getId();
        switch (id) {
            case R.id.changeLandBtn:
                if (mJumpLandClickListener != null) {
                    mJumpLandClickListener.onClick(v);
                }
                break;
            case R.id.filterContainer_land:
                //横屏➕号筛选，仅在筛选区域可见时响应
                if (mLandFilterContainer.getVisibility() == View.VISIBLE) {
                    if (mOnLandFilterBtnClickListener != null) {
                        mOnLandFilterBtnClickListener.onClick(v);
                    }
                }
                break;
            default:
                break;
        }
    }
}
