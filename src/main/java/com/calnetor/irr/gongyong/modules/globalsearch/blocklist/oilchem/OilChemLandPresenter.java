/*
 * Shows a landscape comparison chart for up to two chosen items. On start it reads a serialized
 * protobuf item list and two positions from the intent, fills the view's labels through
 * OilChemModel, works out the period list for the left item's frequency, and requests detail data
 * for each chosen item's first indicator. Results go to DataMonitoringDetailsCache, which reports
 * back through mDataAnalysisHandler; the chart is redrawn only after every indicator in
 * mDataSlotBean is cached. The chart type, period index and selected month type are shared state
 * that later clicks change before the presenter re-requests data or redraws.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.oilchem;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.calnetor.bdb.rrp.common.pb.bean.DataDetailNewProto;
import com.calnetor.bdb.rrp.common.pb.bean.KMapOilChemInfosProto;
import com.calnetor.irr.gongyong.comm.model.bean.CheckBoxBean;
import com.calnetor.irr.gongyong.comm.model.bean.SimpleStringListViewBean;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.view.mpcharts.DataChartUtils;
import com.calnetor.irr.gongyong.modules.slot.model.DataDetailManager;
import com.calnetor.irr.gongyong.modules.slot.model.DataDetailService;
import com.calnetor.irr.gongyong.modules.slot.model.DataMonitoringDetailsCache;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

class OilChemLandPresenter implements IContract.IOilPresenter, NetCallBack.InitService {
    private DataDetailService mService;
    private OilChemModel mModel;
    private Context mContext ;
    private DataDetailManager mRequestManager;
    private IContract.IOilLandView mIOilView;


    private KMapOilChemInfosProto.KMapOilChemFilterItem mLeftChem; //左侧药品实体
    private KMapOilChemInfosProto.KMapOilChemFilterItem mRightChem; //右侧药品实体
    /**
     * Starting chart type, applied to each new DataDetailBean; the handler also falls back to 4
     * when the slot has no indicators.
     */
    private int mChartType = 4; //当前一料多价图表的类型
    private List<ConstantUtils.EMonthType> mCurrMonthList ; //当前的周期列表
    private List<SimpleStringListViewBean> mCurrFrequencyList ;//当前频率列表
    private String mCurfrequencyStr; //当前药品日期对应的频率
    private ConstantUtils.EMonthType mCurSelectMonthType;  //当前选择的周期枚举
    private KMapOilChemInfosProto.KMapOilChemInfos mOilChemInfos; //牌品详情的实例
    private OilChemChoosePopWindow mPopWindow;
    /**
     * -1 means the user has not picked a period yet, so formatPeriodData takes the default month
     * type from the frequency; once set, the index persists across item changes.
     */
    private int mCurPeriodIndex = -1;

    private DataSlotBean mDataSlotBean;


    OilChemLandPresenter(IContract.IOilLandView iOilView) {
        mIOilView = iOilView;
        mRequestManager = new DataDetailManager();
    }

    /**
     * The context must be stored before handIntent runs, because handIntent builds the model with
     * it.
     */
    @Override
    public void onStart(Context context, Intent intent) {
        mContext = context;
        if (intent != null) {
            handIntent(intent);
        }
    }

    /**
     * Request errors are dropped with no view change, so a failed side simply never completes the
     * "all loaded" check.
     */
    @Override
    public void onErrorResponse(String requestTag, String errMsg, String errCode, Throwable error) {

    }

    /**
     * Created lazily and kept; networkFinished reads the parsed list from this same instance.
     */
    @Override
    public BaseBusinessProcess initService() {
        if (mService == null) {
            mService = new DataDetailService();
        }
        return mService;
    }

    @Override
    public void handIntent(Intent intent) {
        if (intent != null) {
            // A new model is built on every intent, so positions from an earlier intent are
            // discarded.
            mModel = new OilChemModel(mContext);
            byte[] bundle = intent.getByteArrayExtra("bundle_info_type");
            String inputString = intent.getStringExtra("bundle_oil_input_info");
            // Null when the extra is absent or fails to parse; the model then has no items, and
            // every label falls back to null or the no-data string.
            mOilChemInfos = getItemByBytes(bundle);
            mModel.setOilChemInfos(mOilChemInfos);
            mIOilView.setLandName(inputString);
            // A missing index defaults to -1, which the model resolves to no item, so that side is
            // skipped.
            int indexLeft = intent.getIntExtra("bundle_oil_index_left_info", -1);
            int indexRight = intent.getIntExtra("bundle_oil_index_right_info", -1);
            setUIData(indexLeft, indexRight);
        }

    }

    /**
     * The positions must be set first, because every model getter reads them. formatPeriodData
     * must run before setPeriodName, since it assigns mCurSelectMonthType, which the request also
     * uses.
     */
    private void setUIData(int indexLeft, int indexRight) {
        mModel.setLeftPosition(indexLeft);
        mModel.setRightPosition(indexRight);
        mIOilView.setChooseValue(mModel.getChooseStr());
        mIOilView.setLeftAndRightAxis(mModel.getLeftAxisStr(), mModel.getRightAxisStr());
        mIOilView.setDataBottomValue(mModel.getDataSource(), mModel.getFrequencyStr(), mModel.getPeriodDateStr());
        // The frequency comes from the left item only, so the period choices follow the left item
        // even when the right item has a different frequency.
        mCurfrequencyStr = mModel.getFrequencyStr();
        formatPeriodData(mCurfrequencyStr);
        mIOilView.setPeriodName(mCurSelectMonthType.getDesc());
        requestDataDetail();
    }

    /**
     * 获取当前频率对应的显示周期列表、名称列表
     */

    private void formatPeriodData(String fre) {
        // The default is derived from the field mCurfrequencyStr, not from the parameter;
        // setUIData passes the same value, so the two agree.
        if (mCurPeriodIndex < 0) {
            mCurSelectMonthType = DataChartUtils.analysisDefaultFrequencyMonthType(mCurfrequencyStr);
        }
        mCurrFrequencyList = DataChartUtils.getFrequencyList(fre);
        mCurrMonthList = DataChartUtils.getMonthTypeList(fre);
        // A user-picked index is applied only when the month list is non-empty; otherwise the
        // default chosen above stays.
        if (!GlobalUtil.checkListEmpty(mCurrMonthList) && mCurPeriodIndex >= 0) {
            mCurSelectMonthType = mCurrMonthList.get(mCurPeriodIndex);
        }
    }


    /**
     * 网络请求药品推荐指标详情
     */
    private void requestDataDetail() {

        // Positions that are negative or past the list end give null here, and that side adds no
        // bean and sends no request.
        mLeftChem = mModel.getFilterItemByIndex(mModel.getLeftPosition());
        mRightChem = mModel.getFilterItemByIndex(mModel.getRightPosition());
        ArrayList<DataDetailBean> lists = new ArrayList<>();
        if (mLeftChem != null && mLeftChem.getIndicInfoCount() > 0) {
            DataDetailBean detailBean = new DataDetailBean();
            detailBean.setFrequency(mLeftChem.getIndicInfo(0).getFrequency());
            detailBean.setIndicID(mLeftChem.getIndicInfo(0).getIndicId());
            detailBean.setPeriodDate(mLeftChem.getIndicInfo(0).getPeriodDate());
            detailBean.setIndicName(mLeftChem.getIndicInfo(0).getName());
            // Privilege is treated as granted when the field is unset, and otherwise follows its
            // value.
            detailBean.setHasPrivilege(!mLeftChem.getIndicInfo(0).hasHasPrivilege() || mLeftChem.getIndicInfo(0).getHasPrivilege());
            detailBean.setChartType(mChartType);
            detailBean.setDataSource(mLeftChem.getIndicInfo(0).getDataSource());
            lists.add(detailBean);
        }

        if (mRightChem != null && mRightChem.getIndicInfoCount() > 0) {
            DataDetailBean detailBean = new DataDetailBean();
            detailBean.setFrequency(mRightChem.getIndicInfo(0).getFrequency());
            detailBean.setIndicID(mRightChem.getIndicInfo(0).getIndicId());
            detailBean.setPeriodDate(mRightChem.getIndicInfo(0).getPeriodDate());
            detailBean.setIndicName(mRightChem.getIndicInfo(0).getName());
            detailBean.setHasPrivilege(!mRightChem.getIndicInfo(0).hasHasPrivilege() || mRightChem.getIndicInfo(0).getHasPrivilege());
            detailBean.setChartType(mChartType);
            detailBean.setDataSource(mRightChem.getIndicInfo(0).getDataSource());
            lists.add(detailBean);
        }


        // Each request replaces the slot bean, so handler messages are checked against the current
        // selection's indicator list.
        mDataSlotBean = new DataSlotBean();
            mDataSlotBean.setIndics(lists);

        // The two sides are requested independently, with this presenter as the callback for both;
        // the handler waits until both are cached before building the chart.
        if (mLeftChem != null && mLeftChem.getIndicInfoCount() > 0) {//两边都加载
            mRequestManager.dataDetailRequest(this, mLeftChem.getIndicInfo(0).getIndicId(),
                    mLeftChem.getIndicInfo(0).getPeriodDate(), mLeftChem.getIndicInfo(0).getFrequency(), false, null,
                    this, null, mCurSelectMonthType);
        }

        if (mRightChem != null && mRightChem.getIndicInfoCount() > 0) {
            mRequestManager.dataDetailRequest(this, mRightChem.getIndicInfo(0).getIndicId(),
                    mRightChem.getIndicInfo(0).getPeriodDate(), mRightChem.getIndicInfo(0).getFrequency(), false, null,
                    this, null, mCurSelectMonthType);
        }
    }


    /**
     * Returns null for null input or bytes that fail to parse; the exception is only printed.
     */
    private KMapOilChemInfosProto.KMapOilChemInfos getItemByBytes(byte[] bytes) {
        KMapOilChemInfosProto.KMapOilChemInfos infos = null;
        try {
            if (bytes != null) {
                infos = KMapOilChemInfosProto.KMapOilChemInfos.parseFrom(bytes);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return infos;
    }

    @Override
    public void showPeriodPopwindow() {
        // The index is resolved lazily on the first popup, by matching the current month type's
        // description.
        if (mCurPeriodIndex == -1) {
            formatCurPeriodIndex();
        }
        mIOilView.setPeriodListInfo(mCurrFrequencyList, mCurPeriodIndex);
    }

    /**
     * Linear search by display text. If nothing matches, mCurPeriodIndex stays -1 and the view
     * receives -1 as the selection.
     */
    private void formatCurPeriodIndex() {
        if (mCurrFrequencyList != null && mCurSelectMonthType != null) {
            int i = 0 ;
            for (SimpleStringListViewBean bean : mCurrFrequencyList) {
                if (bean.getContent().equals(mCurSelectMonthType.getDesc())) {
                    mCurPeriodIndex = i ;
                    break;
                }
                i++;
            }
        }
    }

    /**
     * The popup index is used directly as a position in mCurrMonthList, so this depends on both
     * lists being built from the same frequency in the same order.
     */
    @Override
    public void periodPopwindowClick(int index) {
        mCurPeriodIndex = index;
        mCurSelectMonthType = mCurrMonthList.get(index);
        mIOilView.setPeriodName(mCurSelectMonthType.getDesc());
        requestDataDetail();
    }

    /**
     * Changes only how the existing data is drawn: it updates the stored type and each bean, then
     * redraws without a new request.
     */
    @Override
    public void setChartTypeClick(int chartType) {
        mChartType = chartType;
        if (mDataSlotBean != null && mDataSlotBean.getIndics() != null && ! mDataSlotBean.getIndics().isEmpty()) {
                for (DataDetailBean dataDetailBean : mDataSlotBean.getIndics()) {
                    dataDetailBean.setChartType(chartType);
                }
        }
        refreshSlotDataView(chartType);
    }

    @Override
    public void chooseButtonClick() {
    }

    @Override
    public void showChooseChemWindow() {
        // Titles follow the filter-item order, so a checkbox index equals the item index that
        // onChooseSureClick later passes back as a position. Nothing is shown when there are no
        // items.
        List<CheckBoxBean> list = new ArrayList<>();
        if (mModel.getFilterItemInfos() != null) {
            for (KMapOilChemInfosProto.KMapOilChemFilterItem item : mModel.getFilterItemInfos()) {
                CheckBoxBean checkBoxBean = new CheckBoxBean();
                checkBoxBean.setTitle(item.getIndicSimpleName());
                list.add(checkBoxBean);
            }
            mIOilView.setChoosePopList(list, mModel.getLeftPosition(), mModel.getRightPosition());
        }

    }

    /**
     * Runs the full setUIData path: the labels are reset, the periods recomputed and both sides
     * requested again.
     */
    @Override
    public void onChooseSureClick(final int leftPosition, final int rightPosition) {
        setUIData(leftPosition, rightPosition);
    }

    @Override
    public void networkFinished(String requestTag, BaseBusinessProcess service, int status, String msg) {
        // A negative status is ignored. The tag chooses the period handed to the cache: a
        // frequency-based start interval, all periods, or the currently selected month type.
        if (status >= 0) {
            if ("/whitelist/data".equals(requestTag)) {//当前周期
                DataDetailNewProto.DataDetailNewList base = mService.getDetailNewList();
                DataMonitoringDetailsCache.INSTANCE.analysisDataDetail(base, DataChartUtils.getBeginIntervalByFrequency(base.getFrequency()), mDataAnalysisHandler);
            } else if ("/whitelist/data_all".equals(requestTag)) {// 所有周期
                DataDetailNewProto.DataDetailNewList base = mService.getDetailNewList();
                DataMonitoringDetailsCache.INSTANCE.analysisDataDetail(base, ConstantUtils.EMonthType.ALL_TYPE, mDataAnalysisHandler);
            } else {
                if (mService != null) {
                    DataDetailNewProto.DataDetailNewList base = mService.getDetailNewList();
                    if (base != null) {
                        DataMonitoringDetailsCache.INSTANCE.analysisDataDetail(base, mCurSelectMonthType, mDataAnalysisHandler);
                    }
                }
            }
        }
    }


    /**
     * 按指标数量刷新单指标或双指标图表
     *
     * @param slotType 图表类型
     */
    private void refreshSlotDataView(int slotType) {

        // The number of indicators picks the layout. For example, left and right both valid gives
        // 2 and a multi chart with the month type; only one valid gives 1 and a single chart with
        // its month count; 0 draws nothing.
        if (mDataSlotBean != null && mDataSlotBean.getIndics() != null) {
            switch (mDataSlotBean.getIndics().size()) {
                case 0:
                    break;
                case 1:
                    mDataSlotBean.getIndics().get(0).setChartType(slotType);
                    mIOilView.setSingleChartData(mDataSlotBean, mCurSelectMonthType.getMonth());
                    break;
                case 2:
                    mDataSlotBean.getIndics().get(0).setChartType(slotType);
                    mDataSlotBean.getIndics().get(1).setChartType(slotType);
                    mIOilView.setMultiChartData(mDataSlotBean, mCurSelectMonthType);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 检查所有数据是否都加载完成
     *
     * @param dataSlotBean
     * @return true: 全部加载完成  false: 没有全部加载
     */
    private boolean checkAllDataLoaded(DataSlotBean dataSlotBean) {
        // True only for a non-empty slot in which every indicator ID has cached data. For example,
        // if two indicators were requested and only one has arrived, the result is false and the
        // handler keeps waiting.
        if (dataSlotBean != null && !dataSlotBean.getIndics().isEmpty()) {
            for (DataDetailBean dataDetailBean : dataSlotBean.getIndics()) {
                if (DataMonitoringDetailsCache.INSTANCE.getDataCache(dataDetailBean.getIndicID()) == null) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }


    /**
     * 完成指标信息后的数据解析并且刷新界面
     */
    private Handler mDataAnalysisHandler = new Handler() {
        // Created with the no-argument Handler constructor, so it runs on the looper of the thread
        // that built the presenter. Two kinds of message arrive here: one with an indicator "id",
        // and one with a "slotID".
        @Override
        public synchronized void handleMessage(Message msg) {
            String indicIDUpdate = msg.getData().getString("id", "");
            if (mDataSlotBean == null) {
                return;
            }
            // An id message means one indicator finished parsing. Once all are cached, the slot is
            // handed to the cache with this handler, so the slot result comes back as the second
            // kind of message.
            if (!indicIDUpdate.isEmpty()) {//展示指标信息
                if (!checkAllDataLoaded(mDataSlotBean)) {
                    return;
                }
                DataMonitoringDetailsCache.INSTANCE.analaysisSlotChartBean(mDataSlotBean, this, mCurSelectMonthType);
            } else {
                // A missing slotID reads as -1, and such messages are ignored.
                long slotID = msg.getData().getLong("slotID", -1L);
                if (slotID < 0) {
                    return;
                }
                if (mDataSlotBean.getIndics() != null && !mDataSlotBean.getIndics().isEmpty()) {
                    // The chart type is read back from the first indicator, which keeps any type
                    // chosen earlier through setChartTypeClick.
                    refreshSlotDataView(mDataSlotBean.getIndics().get(0).getChartType());
                } else {
                    refreshSlotDataView(4);
                }
            }
        }
    };



}
