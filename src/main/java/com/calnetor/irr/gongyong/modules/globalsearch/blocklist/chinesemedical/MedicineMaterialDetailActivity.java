/*
 * Shows the price history of one upstream raw material indicator at a time. The UpperMedicinalBean
 * comes from the intent extra "bundle_medicine_info". The first indicator is selected, and its
 * data is requested through DataDetailManager for a twelve-month range ending today. When the
 * "/whitelist/data" call finishes, DataMonitoringDetailsCache analyses the result and messages
 * mDataAnalysisHandler, which reads the cached chart bean and draws it. Drawing also fills the
 * previous and latest price and date fields. The filter text opens a dialog of indicator names,
 * and picking a different one repeats the request with that indicator.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.DYTitleBar;
import com.calnetor.irr.gongyong.comm.view.ExpandableTextView;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartTool;
import com.calnetor.irr.gongyong.comm.view.mpcharts.DataChartUtils;
import com.calnetor.irr.gongyong.comm.view.mpcharts.container.SearchChartContainer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.SearchChart;
import com.calnetor.irr.gongyong.comm.view.stringcanceldialog.SingleStrWithCancelDialog;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.uppermedicinal.UpperMedicinalBean;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.uppermedicinal.UpperMedicinalItem;
import com.calnetor.irr.gongyong.modules.slot.model.DataDetailManager;
import com.calnetor.irr.gongyong.modules.slot.model.DataDetailService;
import com.calnetor.irr.gongyong.modules.slot.model.DataMonitoringDetailsCache;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.gongyong.utils.TimeUtil;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 上游原材料详情
 */
public class MedicineMaterialDetailActivity extends BaseActivity implements CallBackListener {

    private UpperMedicinalBean mMedicinalBean;
    /**
     * Built in the same order as the indicator list, so a dialog position is also an index into
     * getIndicDataList.
     */
    private List<String> mDialogStringList;
    private UpperMedicinalItem mCurrentIndicItem;
    /**
     * Index of the selected indicator. callbackMethod compares against it to skip re-requesting
     * the current one.
     */
    private int mCurFeqPostion;

    private SingleStrWithCancelDialog mMedicinalDialog;

    DYTitleBar mTitleBar;
    ExpandableTextView mTvPrevPrice;
    ExpandableTextView mTvPrevDate;
    ExpandableTextView mTvLastPrice;
    ExpandableTextView mTvLastDate;
    TextView mTvShaixuan;

    SearchChartContainer mViewChart;
    SearchChart mChart;

    private DataDetailManager mRequestManager;
    private DataDetailService mService;
    /**
     * Set only by the handler, from the cache entry named in the message.
     */
    private DataChartUtils.DataChartBean mDataChartBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInnerContentView(R.layout.activity_upper_medicine_detail);

        mTitleBar = findViewById(R.id.titleBar);
        mTvPrevPrice = findViewById(R.id.tv_prev_price);
        mTvPrevDate = findViewById(R.id.tv_prev_date);
        mTvLastPrice = findViewById(R.id.tv_last_price);
        mTvLastDate = findViewById(R.id.tv_last_date);
        mTvShaixuan = findViewById(R.id.tv_shaixuan);
        mViewChart = findViewById(R.id.view_chart);
        // Tapping the filter text opens the indicator dialog through onClick.
        findViewById(R.id.tv_shaixuan).setOnClickListener(this::onClick);

        mRequestManager = new DataDetailManager();
        if (null != getIntent()) {
            mMedicinalBean = getIntent().getParcelableExtra("bundle_medicine_info");
            // With an empty indicator list, nothing is selected, the dialog list stays null and
            // initView makes no request.
            if (!GlobalUtil.checkListEmpty(mMedicinalBean.getIndicDataList())) {
                mCurrentIndicItem = mMedicinalBean.getIndicDataList().get(0);
                mCurFeqPostion = 0;
                mDialogStringList = new ArrayList<>();
                for (UpperMedicinalItem item : mMedicinalBean.getIndicDataList()) {
                    mDialogStringList.add(item.getIndicName());
                }
            }
        }
        initView();
    }

    private void initView() {
        if (null != mMedicinalBean) {
            mTitleBar.setTitleText(mMedicinalBean.getName() + getString(R.string.details_text));
        }
        mChart = mViewChart.getChart();
        mTitleBar.setLeftButtonClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            finish();
        });
        // Data is requested only once an indicator has been selected.
        if (null != mCurrentIndicItem) {
            mTvShaixuan.setText(mCurrentIndicItem.getIndicName());
            requestDataDetail();
        }
    }

    @Override
    public void networkFinished(String moduleCode, BaseBusinessProcess service, int code, String msg) {
        // The wait dialog is hidden on every result, including errors. A negative code stops
        // before any chart work.
        hideWaitDialog();
        if (code < 0) {
            return;
        }
        if ("/whitelist/data".equals(moduleCode)) {
            // Analysis runs on the service's detail list and finishes by messaging
            // mDataAnalysisHandler, which picks the result up from the cache.
            DataMonitoringDetailsCache.INSTANCE.analysisDataDetail(mService.getDetailNewList(), ConstantUtils.EMonthType.ONE_YEAR_TYPE, mDataAnalysisHandler);
        }
    }

    @Override
    public BaseBusinessProcess initService() {
        // Created once and reused, so networkFinished reads the same service instance that carried
        // the request.
        if (mService == null) {
            mService = new DataDetailService();
        }
        return mService;
    }

    private Handler mDataAnalysisHandler = new Handler() {
        @Override
        public synchronized void handleMessage(Message msg) {
            // Skips drawing once the activity is finishing, so views are not updated after it is
            // closed.
            if (isFinishing()) {
                return;
            }
            mDataChartBean = DataMonitoringDetailsCache.INSTANCE.getDataCache(msg.getData().getString("id"));
            setChartData();
        }
    };

    private void requestDataDetail() {
        String selectedDate = GlobalUtil.nowDate();
        // The start date comes from today's date with an offset of 12 passed to getLastMonthDate,
        // giving the twelve-month range.
        String beforeDate = GlobalUtil.getLastMonthDate(selectedDate, 12);
        mRequestManager.dataDetailRequest(this, mCurrentIndicItem.getIndicID(), selectedDate, null, false, beforeDate, this, this, null);
    }

    private void setChartData() {
        // The chart always uses ALL_TYPE for its max, min and periods, whatever type the analysis
        // used.
        int curType = ConstantUtils.EMonthType.ALL_TYPE.getMonth();
        if (null == mDataChartBean) {
            return;
        }
        if (null == mChart) {
            return;
        }

        List<MPLine> lineList = new ArrayList<>();
        DataChartUtils.DataMaxMin dataMaxMin = mDataChartBean.getDataMaxMin();
        // A "--" max or min is read as 0.00 so Float.valueOf gets a number.
        float max = Float.valueOf("--".equals(dataMaxMin.getMax(curType)) ? "0.00" : dataMaxMin.getMax(curType));
        float min = Float.valueOf("--".equals(dataMaxMin.getMin(curType)) ? "0.00" : dataMaxMin.getMin(curType));
        DataChartUtils.SingleLine<Entry> singleLine = mDataChartBean.getSingleLine();
        List<String> peroids = getPeroid(curType, singleLine);

        int Ysize = peroids.size();
        int YBvalsSize = singleLine.getYVals().size();
        // Keeps only the last Ysize values so the points line up with the labels. For example, 12
        // periods and 20 values give startIndex 8 and the sublist 8 to 20. More periods than
        // values, or no periods at all, fail the range check and leave the list empty.
        int startIndex = YBvalsSize - Ysize;
        List<Entry> yValsList = new ArrayList<>();
        if (startIndex >= 0 && startIndex < YBvalsSize) {
            yValsList = singleLine.getYVals().subList(startIndex, YBvalsSize);
            for (Entry entry : yValsList) {
                // Each kept entry gets the label text "价格:" as its data.
                entry.setData("价格:");
            }
        }

        MPLine low = new MPLine.Builder()
                .setName("line_base")
                .setColor(ChartConstant.COLOR_BASE)
                .setValues(yValsList)
                .setMode(LineDataSet.Mode.LINEAR)
                .setUnit(null != mCurrentIndicItem.getUnit() ? mCurrentIndicItem.getUnit() : "")
                .setTag("data")
                .setDependency(YAxis.AxisDependency.LEFT)
                .build();

        lineList.add(low);

        // ChartTool derives the left-axis bounds from max and min with factor 1.2f, and value[0]
        // and value[1] are passed on as those bounds.
        float[] value = ChartTool.getXAxisMaxmin(max, min, 1.2f, true);
        mChart.setLeftAxisValue(0, value[0], value[1], null);
        mChart.setLabels(peroids);
        mChart.setLines(lineList);
        mChart.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility((View) mChart, View.VISIBLE);
        mChart.show();
        mViewChart.hideLoading();

        // The previous price needs at least two points, and the latest price needs one. Both use
        // the indicator's unit, or nothing when the unit is null.
        if (yValsList.size() > 1) {
            mTvPrevPrice.setValue(
                    GlobalUtil.dF(yValsList.get(yValsList.size() - 2)
                            .getY()) + (null != mCurrentIndicItem.getUnit() ? mCurrentIndicItem.getUnit() : ""));
        }
        if (peroids.size() > 1) {
            // Period labels are treated as millisecond strings and shown as yyyy-MM-dd dates.
            mTvPrevDate.setValue(TimeUtil.milliToYearMonthDate(peroids.get(peroids.size() - 2), "yyyy-MM-dd"));
        }
        if (yValsList.size() > 0) {
            mTvLastPrice.setValue(
                    GlobalUtil.dF(yValsList.get(yValsList.size() - 1)
                            .getY()) + (null != mCurrentIndicItem.getUnit() ? mCurrentIndicItem.getUnit() : ""));
        }
        if (peroids.size() > 0) {
            mTvLastDate.setValue(TimeUtil.milliToYearMonthDate(peroids.get(peroids.size() - 1), "yyyy-MM-dd"));
        }
    }

    //获取周期
    private List<String> getPeroid(int curType, DataChartUtils.SingleLine singleLine) {
        return singleLine.getXValsByTime(curType);
    }

    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        VdsAgent.lambdaOnClick(v);
        // The dialog is built once, with the list from onCreate, and then reused. Its selections
        // come back through callbackMethod.
        if (null == mMedicinalDialog) {
            mMedicinalDialog = new SingleStrWithCancelDialog(this);
            mMedicinalDialog.setList(mDialogStringList);
            mMedicinalDialog.setBackListener(this);
        }
        mMedicinalDialog.show();
    }

    @Override
    public void callbackMethod(Object object) {
        // The dialog reports the chosen position as an Integer. Choosing the current indicator
        // again does nothing.
        int curPos = (int) object;
        if (curPos != mCurFeqPostion) {
            mCurFeqPostion = curPos;
            mCurrentIndicItem = mMedicinalBean.getIndicDataList().get(mCurFeqPostion);
            mTvShaixuan.setText(mCurrentIndicItem.getIndicName());
            requestDataDetail();
        }
    }


    @Override
    public int dip2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
