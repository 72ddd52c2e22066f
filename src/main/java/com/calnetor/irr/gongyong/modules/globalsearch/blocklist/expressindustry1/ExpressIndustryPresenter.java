/*
 * Drives the express-industry box in global search by fetching indicator info, then the
 * indicator's detail series, and pushing the result into the view as a chart, a latest value and
 * source lines. Control runs start, then requestExpressInfo, then networkFinished on
 * "/whitelist/express/data", then requestDataDetail, then networkFinished on a data path. From
 * there DataMonitoringDetailsCache parses the series and mDataAnalysisHandler passes it to
 * setChartData. A popup choice restarts the same chain through callbackMethod. mIndicType and
 * mMarketType hold the current selection for the popup and the land page.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.expressindustry1;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.DataDetailNewProto;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.mpcharts.DataChartUtils;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxTitlePresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.ChartBean;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;
import com.calnetor.irr.gongyong.modules.slot.model.DataMonitoringDetailsCache;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.gongyong.utils.TimeUtil;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class ExpressIndustryPresenter extends BaseBoxTitlePresenter<ExpressIndustryView, ExpressIndustryModel> implements
        ExpressIndustryPopWindow.CallBackListener {
    private ExpressIndustryPopWindow mPopWindow;
    /**
     * Parsed series read from the cache; it is replaced each time the handler fires, and both
     * setChartData and the bottom labels read it.
     */
    private DataChartUtils.DataChartBean mSlotDataBean;
    /**
     * Period used to slice the chart; it is set in requestDataDetail just before the detail
     * request goes out, so it is in place when the parsed data comes back.
     */
    private ConstantUtils.EMonthType mCurSelectMonthType;
    private ChartBean mChartBean;
    /**
     * Current indicator and market content strings, set by start and callbackMethod and read by
     * the popup and the land page.
     */
    private String mIndicType = "";
    private String mMarketType = "";

    public ExpressIndustryPresenter(Context context, Class<? extends IRequestManager> requestManagerClass) {
        super(context, requestManagerClass);
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        if (mModel != null) {
            ComplexSearchBean.KMapBasicInfo.BlockBean item = mModel.getBlockItem();
            if (item != null) {
                ComplexSearchBean.KMapBasicInfo.BlockBean.Properties properties = item.getProperties();
                if (properties != null) {
                    // Defaults are used only when both values are empty; if just one is empty, the
                    // else branch sends the empty value as is.
                    if (GlobalUtil.checkStringEmpty(properties.getIndicType()) && GlobalUtil.checkStringEmpty(properties.getMarket())) {
                        //默认指标
                        mModel.requestExpressInfo(this, ConstantUtils.EExpressIndicType.BusinessIncome.getContent(), ConstantUtils.EExpressMarketType.BusinessLocal.getContent(), null);
                        mIndicType = ConstantUtils.EExpressIndicType.BusinessIncome.getContent();
                        mMarketType = ConstantUtils.EExpressMarketType.BusinessLocal.getContent();
                    } else {
                        //后台返回指标
                        mIndicType = properties.getIndicType();
                        mMarketType = properties.getMarket();
                        mModel.requestExpressInfo(this, mIndicType, mMarketType, null);
                    }
                }
            }
        }
    }

    @Override
    public void onMoreClicked(View view) {

    }

    @Override
    public void onVisible() {

    }

    /**
     * 弹空窗按钮
     */
    void chooseButtonClick() {
        if (mPopWindow == null && mModel.getExpressIndicDataInfo() == null) {
            return;
        }
        if (mPopWindow == null) {
            mPopWindow = new ExpressIndustryPopWindow(mContext, false);
            mPopWindow.setCallBackListener(this);
            // The pop window is built once, so its preselected indicator comes from the first
            // indicator info and its market from the one asked for then (as the landscape
            // presenter's setChooseFirstData); later selections don't re-apply it. Until the
            // indicator info has arrived, tapping the button does nothing.
            mPopWindow.setIndustryType(mModel.getExpressIndicDataInfo().getIndicType(),
                    mMarketType);
        }
        mPopWindow.showPopupWindow(mView.getBoxView());
    }

    /**
     * 进入落地页
     */
    void enterToLandPage() {
        // Navigation happens only once indicator info has loaded; the land page gets that info
        // plus the current indicator and market strings.
        if (mModel.getExpressIndicDataInfo() != null) {
            ARouter.getInstance().build("/search/express/industry/detail/land")
                    .withSerializable("bundle_express_info", mModel.getExpressIndicDataInfo())
                    .withString("bundle_express_indic", mIndicType)
                    .withString("bundle_express_market", mMarketType)
                    .navigation();
        }
    }

    private void requestDataDetail() {
        // A missing frequency is treated as "月". For "月" or "年" the default period is replaced by
        // FIVE_YEAR_TYPE, while other frequencies keep the choice made by
        // analysisDefaultFrequencyMonthType.
        String indicFreq;
        if (mModel.getExpressIndicDataInfo().getIndicFreq() != null) {
            indicFreq = mModel.getExpressIndicDataInfo().getIndicFreq();
        } else {
            indicFreq = "月";
        }
        mCurSelectMonthType = DataChartUtils.analysisDefaultFrequencyMonthType(indicFreq);
        if ("月".equals(indicFreq) || "年".equals(indicFreq)) {
            mCurSelectMonthType = ConstantUtils.EMonthType.FIVE_YEAR_TYPE;
        }
        mModel.requestDataDetail(this, String.valueOf(mModel.getExpressIndicDataInfo().getIndicID()), "",
                indicFreq, false, null, mCurSelectMonthType);
    }

    @Override
    public void networkFinished(String urlPath, BaseBusinessProcess business, int resultCode, String msg) {
        super.networkFinished(urlPath, business, resultCode, msg);
        // Only positive result codes are handled here; anything else stops after the base class
        // handling.
        if (resultCode > 0) {
            if (mModel != null) {
                // When indicator info arrives, show the choice label. If the info parsed, also
                // show the latest-value caption and chain the detail request.
                if ("/whitelist/express/data".equals(urlPath)) {
                    mView.setChooseValue(mModel.getChooseString());
                    if (mModel.getExpressIndicDataInfo() != null) {
                        mView.setLasetNewsKey("最新" + mModel.getExpressIndicDataInfo().getStatType() + ":");
                        //请求更多数据
                        requestDataDetail();
                    }
                } else if ("/whitelist/data".equals(urlPath)) {
                    DataDetailNewProto.DataDetailNewList detailList = mModel.getDataDetailNewList();
                    ConstantUtils.EMonthType monthType = DataChartUtils.analysisDefaultFrequencyMonthType(detailList.getFrequency());
                    DataMonitoringDetailsCache.INSTANCE.analysisDataDetail(detailList, monthType, mDataAnalysisHandler);
                } else if ("/whitelist/data_all".equals(urlPath)) {
                    DataDetailNewProto.DataDetailNewList detailList = mModel.getDataDetailNewList();
                    ConstantUtils.EMonthType monthType = ConstantUtils.EMonthType.ALL_TYPE;
                    DataMonitoringDetailsCache.INSTANCE.analysisDataDetail(detailList, monthType, mDataAnalysisHandler);
                } else {
                    DataDetailNewProto.DataDetailNewList detailList = mModel.getDataDetailNewList();
                    ConstantUtils.EMonthType monthType = DataChartUtils.analysisDefaultFrequencyMonthType(detailList.getFrequency());
                    DataMonitoringDetailsCache.INSTANCE.analysisDataDetail(detailList, monthType, mDataAnalysisHandler);
                }
            }
        }
    }

    @Override
    public void onErrorResponse(String urlPath, String errMsg, String errCode, Throwable error) {
        super.onErrorResponse(urlPath, errMsg, errCode, error);
    }

    /**
     * Receives the message posted by the cache after analysisDataDetail has parsed a list; the
     * bundle's "id" names the cache entry to read. Handler() binds to the looper of the thread
     * that builds the presenter, so the view updates run on that thread.
     */
    private Handler mDataAnalysisHandler = new Handler() {
        @Override
        public synchronized void handleMessage(Message msg) {
            Bundle bd = msg.getData();
            String id = bd.getString("id");
            mSlotDataBean = DataMonitoringDetailsCache.INSTANCE.getDataCache(id); //获取数据缓存

            setChartData();
            // Shows the latest point's value with the series unit appended, and shows that point's
            // timestamp as yyyy-MM-dd for the update time.
            mView.setLasetValue(GlobalUtil.dF(mSlotDataBean.getLastData().getDataValue()) + mSlotDataBean.getDataUnit());
            mView.setDataBottomValue(mSlotDataBean.getDataSource(), mSlotDataBean.getDataFrequency(), TimeUtil.timestampToYearMonthDate(mSlotDataBean.getLastData().getTimestamp(), "yyyy-MM-dd"));
        }
    };

    /**
     * 设置图表数据
     */
    private void setChartData() {
        // The bean is created once and refilled on each call, so each field set below overwrites
        // the previous series.
        if (mChartBean == null) {
            mChartBean = new ChartBean();
        }

        int chartType = 1;
        int indicType = 6;
        mChartBean.setIndicType(indicType);
        mChartBean.setChartType(chartType);

        String maxStr = mSlotDataBean.getDataMaxMin().getMax(mCurSelectMonthType.getMonth());
        String minStr = mSlotDataBean.getDataMaxMin().getMin(mCurSelectMonthType.getMonth());

        // A "--" bound means there is no value for the period and becomes 0; any other string must
        // parse as a float, or Float.valueOf throws NumberFormatException.
        float monthProductsMax = Float.valueOf("--".equals(maxStr) ? "0.00" : mSlotDataBean.getDataMaxMin().getMax(mCurSelectMonthType.getMonth()));
        float monthProductsMin = Float.valueOf("--".equals(minStr) ? "0.00" : mSlotDataBean.getDataMaxMin().getMin(mCurSelectMonthType.getMonth()));

        DataChartUtils.SingleLine<Entry> line = mSlotDataBean.getSingleLine(); //获取原始的数据

        //过滤掉不需要的部分数据
        List<String> times = getPeroid(mCurSelectMonthType.getMonth(), line);
        int allColumn = times.size();
        int allCount = line.getYVals().size();
        // The last allColumn points line up with the labels. With 60 values and 24 labels,
        // startColumnIndex is 36, so points 36 to 59 become x 0 to 23. With more labels than
        // values, or with no labels, the index falls outside [0, allCount) and the chart gets
        // empty entry lists.
        int startColumnIndex = allCount - allColumn;

        //取出数据的部分月份的数据点
        List<Entry> lineEntry = new ArrayList<>();
        List<BarEntry> barEntry = new ArrayList<>();
        if (startColumnIndex >= 0 && startColumnIndex < allCount) {
            List<Entry> subEntries = line.getYVals().subList(startColumnIndex, allCount);
            int i = 0;
            for (Entry valueSum : subEntries) {
                // Writes the label into the cached entry itself before copying it.
                valueSum.setData("值");
                BarEntry operate_bar = new BarEntry(i, valueSum.getY(), valueSum.getData());
                barEntry.add(operate_bar);
                // BarEntry extends Entry, so the same objects fill both the bar list and the line
                // list; the view picks one of them by unit.
                lineEntry.add(operate_bar);
                i++;
            }
        }

        mChartBean.setXValues(times);
        mChartBean.setOperateValues(lineEntry);
        mChartBean.setGetOperateBarValues(barEntry);

        mView.setChartData(mChartBean, mSlotDataBean.getDataUnit(), monthProductsMax, monthProductsMin);
    }

    /**
     * 过滤周期数据
     *
     * @param srcCount 周期的月数
     * @param line     一条完整的线的数据
     */
    private List<String> getPeroid(int srcCount, DataChartUtils.SingleLine line) {
        // The time window comes from SingleLine.getXValsByTime, given the period's month count.
        return line.getXValsByTime(srcCount);
    }

    @Override
    public void callbackMethod(ConstantUtils.EExpressIndicType indicType, ConstantUtils.EExpressMarketType marketType) {
        // On a popup choice, store the choice and re-request indicator info; its response starts
        // the detail chain again.
        mIndicType = indicType.getContent();
        mMarketType = marketType.getContent();
        mModel.requestExpressInfo(this, indicType.getContent(), marketType.getContent(), null);
    }
}
