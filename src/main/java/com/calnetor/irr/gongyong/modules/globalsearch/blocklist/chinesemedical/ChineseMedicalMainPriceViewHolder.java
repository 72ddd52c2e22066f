/*
 * Shows one herb's price history as a line chart, with a picker that switches between the herb's
 * price indicators. setContent stores the bean, selects the first indicator and calls
 * requestDataDetail. networkFinished then passes the service's raw list to
 * DataMonitoringDetailsCache, which posts to mDataAnalysisHandler. The handler takes the parsed
 * chart bean from the cache by id and calls setChartData to draw it. Picking another indicator in
 * the dialog goes through callbackMethod and runs the same request path again.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartTool;
import com.calnetor.irr.gongyong.comm.view.mpcharts.DataChartUtils;
import com.calnetor.irr.gongyong.comm.view.mpcharts.container.SearchChartContainer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.SearchChart;
import com.calnetor.irr.gongyong.comm.view.mpcharts.marker.MarkerInfoFormatter;
import com.calnetor.irr.gongyong.comm.view.stringcanceldialog.SingleStrWithCancelDialog;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.uppermedicinal.UpperMedicinalItem;
import com.calnetor.irr.gongyong.modules.slot.model.DataDetailManager;
import com.calnetor.irr.gongyong.modules.slot.model.DataDetailService;
import com.calnetor.irr.gongyong.modules.slot.model.DataMonitoringDetailsCache;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 中药大宗原料价格显示
 */
public class ChineseMedicalMainPriceViewHolder implements IBaseViewHold<ChineseMedicalMainPriceBean>,
        NetCallBack, NetCallBack.InitService, CallBackListener {
    /**
     * The four views below are set only when the constructor receives a non-null context.
     */
    TextView mTvName;
    TextView mTvShaixuan;
    SearchChartContainer mViewChart;
    View mViewDivider;

    private View mRootView;
    private Context mContext;
    private ChineseMedicalMainPriceBean mMaiPriceBean;


    private DataChartUtils.DataChartBean mDataChartBean;
    SearchChart mChart;

    private DataDetailService mService;
    private DataDetailManager mRequestManager;
    /**
     * This is the indicator whose data is requested and whose unit labels the line. It is always
     * an element of mMaiPriceBean's indicator list.
     */
    private UpperMedicinalItem mCurrentIndicItem;

    /**
     * Holds the indicator names in the same order as the bean's indicator list, so a position
     * picked in the dialog is also an index into that list.
     */
    private List<String> mDialogStringList;



    /**
     * 供选择的指标弹框
     */
    private SingleStrWithCancelDialog mMedicinalDialog;
    /**
     * The index of mCurrentIndicItem in the indicator list, used to skip a request when the same
     * entry is picked again.
     */
    private int mCurFeqPostion;


    public ChineseMedicalMainPriceViewHolder(Context context) {
        // With a null context every view stays null, and setContent then returns at once because
        // mViewChart is null.
        if (context == null) {
            return;
        }
        mContext = context;
        mRootView= View.inflate(context, R.layout.item_chinese_medical_main_price,null);
        mTvName=mRootView.findViewById(R.id.tv_name);
        mTvShaixuan=mRootView.findViewById(R.id.tv_shaixuan);
        mViewChart=mRootView.findViewById(R.id.view_chart);
        mViewDivider=mRootView.findViewById(R.id.view_divider);


        // Both clicks are routed to onClick, which tells them apart by view id.
        mRootView.findViewById(R.id.ll_choose_btn).setOnClickListener(this::onClick);
        mRootView.findViewById(R.id.iv_jump_land).setOnClickListener(this::onClick);
    }


    @Override
    public void setContent(int i, ChineseMedicalMainPriceBean bean) {
        // Rebinding with a new bean resets the selection to the first indicator, requests that
        // indicator's data again and has the picker built again with the new bean's indicators.
        if (bean == null || mViewChart == null) {
            return;
        }
        mMaiPriceBean = bean;
        // The chart is fetched again on every bind. setChartData draws into this reference.
        mChart = mViewChart.getChart();
        mTvName.setText(bean.getHerbName());

        // When the bean has no indicators, the previous selection, picker and chart are all kept
        // as they were.
        if (!GlobalUtil.checkListEmpty(bean.getIndicDataList())) {
            mCurrentIndicItem=bean.getIndicDataList().get(0);
            mTvShaixuan.setText(mCurrentIndicItem.getIndicName());
            mCurFeqPostion = 0;
            // Clearing the dialog makes the next click build a new one, filled from the list built
            // below.
            mMedicinalDialog = null;

            this.mDialogStringList = new ArrayList<>();
            for (UpperMedicinalItem item : bean.getIndicDataList()) {
                this.mDialogStringList.add(item.getIndicName());
            }

            requestDataDetail();
        }
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void setBottomLineVisible(int visible) {
        mViewDivider.setVisibility(visible);
    }


    /**
     * The handler is created without a Looper, so it uses the Looper of the thread that builds the
     * holder. setChartData therefore runs on that thread.
     */
    private Handler mDataAnalysisHandler = new Handler() {
        @Override
        public synchronized void handleMessage(Message msg) {
            Bundle bd = msg.getData();
            // The "id" in the message is the key under which the cache stored the parsed result.
            String id = bd.getString("id");
            mDataChartBean = DataMonitoringDetailsCache.INSTANCE.getDataCache(id);
            setChartData();
        }
    };

    public void onClick(View view) {
        int id = view.getId();
        //筛选
        if (id == R.id.ll_choose_btn) {
            //展示指标
            if (mMedicinalDialog == null) {
                mMedicinalDialog = new SingleStrWithCancelDialog(mContext);
                // The dialog is built once for each bean, from mDialogStringList. It reports the
                // picked position to callbackMethod through setBackListener(this).
                mMedicinalDialog.setList(mDialogStringList);
                mMedicinalDialog.setBackListener(this);
            }
            mMedicinalDialog.show();
        } else if (id == R.id.iv_jump_land) {
            //跳转到价格详情页
            ARouter.getInstance()
                    .build("/search/chinese/medical/price/land")
                    .withParcelable("bundle_medical_price_info", this.mMaiPriceBean)
                    .navigation();
        }
    }


    @Override
    public void callbackMethod(Object object) {
        // The dialog delivers the picked position as an Integer. Picking the current position
        // again does nothing.
        int position = (int) object;

        if (position != mCurFeqPostion) {
            mCurFeqPostion = position;
            mCurrentIndicItem = this.mMaiPriceBean.getIndicDataList().get(mCurFeqPostion);
            mTvShaixuan.setText(mCurrentIndicItem.getIndicName());
            requestDataDetail();
        }

    }

    private DataDetailManager getRequestManager() {
        if (mRequestManager == null) {
            mRequestManager = new DataDetailManager();
        }
        return mRequestManager;
    }

    private void requestDataDetail() {
        // The request covers the period from today back to the date 12 months earlier, as computed
        // by GlobalUtil.
        String nowDate = GlobalUtil.nowDate();
        String beforeDate = GlobalUtil.getLastMonthDate(nowDate, 12);
        // This holder is passed as both the network callback and the service provider. The context
        // is passed as the lifecycle provider only when it implements LifecycleProvider, and null
        // otherwise.
        getRequestManager().dataDetailRequest(this,
                mCurrentIndicItem.getIndicID(),
                nowDate,
                null, false,beforeDate, this,
                mContext instanceof LifecycleProvider ?
                        (LifecycleProvider) mContext : null, null);

    }


    private void setChartData() {
        //默认图表为全部样式
        int curtimeType = ConstantUtils.EMonthType.ALL_TYPE.getMonth();

        if (mDataChartBean != null) {
            List<MPLine> mpLines = new ArrayList<>();
            DataChartUtils.DataMaxMin dataMaxMin = mDataChartBean.getDataMaxMin();
            // "--" marks a missing bound, which is read as 0. For example, max "--" and min "3.5"
            // give maxLeft 0 and minLeft 3.5.
            float maxLeft =
                    Float.valueOf("--".equals(dataMaxMin.getMax(curtimeType)) ? "0.00" : dataMaxMin.getMax(curtimeType));
            float minLeft = Float.valueOf("--".equals(dataMaxMin.getMin(curtimeType)) ? "0.00" : dataMaxMin.getMin(curtimeType));
            DataChartUtils.SingleLine<Entry> singleLine = mDataChartBean.getSingleLine();
            List<String> curpeoridList = getPeroid(curtimeType, singleLine);
            int showcount = curpeoridList.size();
            int totalcount = singleLine.getYVals().size();
            // Only the last showcount values are kept, so the values line up with the labels. For
            // example, 30 values and 12 labels give ysize 18, and subList(18, 30) keeps the last
            // 12. More labels than values, or no values at all, leaves the line empty.
            int ysize = totalcount - showcount;
            List<Entry> yentryList = new ArrayList<>();
            if (ysize >= 0 && ysize < totalcount) {
                yentryList = singleLine.getYVals().subList(ysize, totalcount);
                for (Entry entry : yentryList) {
                    // setData changes the entries held by the cached chart bean, labelling each
                    // one for the marker popup.
                    entry.setData("价格");
                }
            }
            mpLines.add(new MPLine.Builder()
                    .setName("line_base")
                    .setColor(ChartConstant.COLOR_BASE)
                    .setValues(yentryList)
                    .setMode(LineDataSet.Mode.LINEAR)
                    .setUnit(mCurrentIndicItem.getUnit() != null ? mCurrentIndicItem.getUnit() : "")
                    .setTag("data")
                    .setDependency(YAxis.AxisDependency.LEFT)
                    .build());

            // The left axis range is taken from ChartTool, using the data max/min and the factor
            // 1.2.
            float[] maxminLeft = ChartTool.getXAxisMaxmin(maxLeft, minLeft,
                    1.2f, true);
            mChart.setLeftAxisValue(0, maxminLeft[0], maxminLeft[1], null);
            mChart.setLabels(curpeoridList);
            mChart.setLines(mpLines);
            mChart.setVisibility(View.VISIBLE);
            mChart.setMarkerType(MarkerInfoFormatter.EMarkerViewType.MEDIA_TYPE);
            mChart.show();
            // Loading is hidden only here, after a successful parse. A request that fails leaves
            // the container as it was.
            mViewChart.hideLoading();
        }
    }

    private List<String> getPeroid(int curType, DataChartUtils.SingleLine<Entry> singleLine) {
        return singleLine.getXValsByTime(curType);
    }


    @Override
    public void networkFinished(String url, BaseBusinessProcess baseBusinessProcess, int code, String content) {
        if (code >= 0) {
            // Only the data-detail response is handled. The raw list is read from mService and
            // parsed on the one-year basis, and the result reaches setChartData through
            // mDataAnalysisHandler.
            if ("/whitelist/data".equals(url)) {
                DataMonitoringDetailsCache.INSTANCE.analysisDataDetail(mService.getDetailNewList(), ConstantUtils.EMonthType.ONE_YEAR_TYPE, mDataAnalysisHandler);
            }
        }

    }


    @Override
    public void onErrorResponse(String url, String errMsg, String errCode, Throwable throwable) {

    }

    @Override
    public BaseBusinessProcess initService() {
        // One service is kept per holder, because networkFinished reads the response from this
        // same instance.
        if (null == mService) {
            mService = new DataDetailService();
        }
        return mService;
    }
    public int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel for positive values. For example, 10dp at density
        // 2.0 gives 20.5, which truncates to 20.
        return (int) (dpValue * scale + 0.5f);
    }


}
