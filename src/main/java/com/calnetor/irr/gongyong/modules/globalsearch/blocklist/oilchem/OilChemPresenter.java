/*
 * Draws a two-indicator comparison chart for one search block and keeps its picker and footer in
 * step with the model's left and right positions. start asks the model for the block entity's
 * indicator categories, and the category reply in networkFinished selects items 0 and 1 through
 * setUIData. setUIData pushes labels to the view, then requestDataDetail builds mDataSlotBean from
 * the first indicator of each chosen item and requests detail data for each one. Each detail reply
 * is analysed by DataMonitoringDetailsCache, which reports back through mDataAnalysisHandler. Once
 * every slot indicator is cached, the slot chart is built and the view redraws a single or dual
 * chart.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.oilchem;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.DataDetailNewProto;
import com.calnetor.bdb.rrp.common.pb.bean.KMapOilChemInfosProto;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.irr.gongyong.comm.model.bean.CheckBoxBean;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.mpcharts.DataChartUtils;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxTitlePresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;
import com.calnetor.irr.gongyong.modules.slot.model.DataDetailManager;
import com.calnetor.irr.gongyong.modules.slot.model.DataDetailService;
import com.calnetor.irr.gongyong.modules.slot.model.DataMonitoringDetailsCache;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.utils.ConstantUtils;

import java.util.ArrayList;
import java.util.List;

public class OilChemPresenter extends BaseBoxTitlePresenter<OilChemView, OilChemModel> implements OilChemChoosePopWindow.OilChooseLister {

    /**
     * Created on the first showChoosePopWindow call and reused after that, with this presenter
     * registered once as its confirm listener.
     */
    private OilChemChoosePopWindow mPopWindow;

    /**
     * Both items are re-read from the model on every requestDataDetail, and each is null when its
     * position has no filter item.
     */
    private KMapOilChemInfosProto.KMapOilChemFilterItem mLeftChem;
    private KMapOilChemInfosProto.KMapOilChemFilterItem mRightChem;
    private DataDetailService mService;

    /**
     * Taken from the left item's first indicator frequency only, and used for both requests, for
     * analysis and for drawing. It keeps its previous value when the left item has no indicators.
     */
    private ConstantUtils.EMonthType mCurSelectMonthType;

    private DataDetailManager mRequestManager = new DataDetailManager();
    /**
     * Replaced with a new bean on every selection, so the handler only counts the indicators of
     * the current choice.
     */
    private DataSlotBean mDataSlotBean; // 要绘制图表的 fragment data

    /**
     * Receives two kinds of message from the cache: a per-indicator message carrying "id", and a
     * slot-update message carrying "slotID".
     */
    private Handler mDataAnalysisHandler = new Handler() {
        @Override
        public synchronized void handleMessage(Message msg) {
            // Messages that arrive before the first selection are ignored.
            if (mDataSlotBean == null) {
                return;
            }

            // One indicator has finished analysis, and the slot chart is built only when all of
            // them are cached. For example, with two indicators the first message fails the check
            // and the second triggers it. This handler is passed along so the slot update comes
            // back here.
            if (!msg.getData().getString("id", "").isEmpty()) {
                if (checkAllDataLoaded(mDataSlotBean)) {
                    DataMonitoringDetailsCache.INSTANCE.analaysisSlotChartBean(mDataSlotBean, this, mCurSelectMonthType);
                }
            } else {
                // 处理slot更新
                long slotId = msg.getData().getLong("slotID", -1);
                // A slotID of -1 is the default for a message that carries no slot id, and such a
                // message is ignored.
                if (slotId >= 0) {
                    refreshSlotDataView();
                }
            }
        }
    };

    public OilChemPresenter(Context context, Class<? extends IRequestManager> TClass) {
        super(context, TClass);
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);

        // Any missing piece ends start without the category request, so the block keeps its empty
        // chart.
        if (mModel == null) {
            return;
        }
        ComplexSearchBean.KMapBasicInfo.BlockBean blockItem = mModel.getBlockItem();
        if (blockItem == null) {
            return;
        }
        ComplexSearchBean.KMapBasicInfo.BlockBean.Properties entity = blockItem.getProperties();
        if (entity == null) {
            return;
        }

        // The reply reaches networkFinished, where the indicCategory tag selects items 0 and 1.
        mModel.requesOilInfo(this, entity.getEntityId());
    }


    void showChoosePopWindow() {
        if (mPopWindow == null) {
            mPopWindow = new OilChemChoosePopWindow(mContext,false);
            mPopWindow.setOkLister(this);
        }

        // Titles are added in filter-item order, so the indices the popup reports back match the
        // model's positions.
        List<CheckBoxBean> list = new ArrayList<>();
        // When the model has no filter items, the popup is not shown.
        if (mModel.getFilterItemInfos() != null) {
            for (KMapOilChemInfosProto.KMapOilChemFilterItem filterItem : mModel.getFilterItemInfos()) {
                CheckBoxBean bean = new CheckBoxBean();
                bean.setTitle(filterItem.getIndicSimpleName());
                list.add(bean);
            }

            mPopWindow.setList(list, mModel.getLeftPosition(), mModel.getRightPosition());
            mPopWindow.showPopupWindow(mView.getBoxView());
        }
    }

    @Override
    public void onChooseSureClick(int left, int right) {
        // A confirmed choice takes effect immediately and starts a fresh detail request.
        setUIData(left, right);
    }

    /**
     * Opens the landscape route with both positions and the serialized infos. It does nothing
     * while the infos or the filter items are missing.
     */
    void enterToLandPage() {
        if (mModel.getOilChemInfos() == null) {
            return;
        }

        if (mModel.getFilterItemInfos() != null) {
            ARouter.getInstance()
                    .build("/search/oil_chem/detail/land")
                    .withInt("bundle_oil_index_left_info", mModel.getLeftPosition())
                    .withInt("bundle_oil_index_right_info", mModel.getRightPosition())
                    .withByteArray("bundle_info_type", mModel.getOilChemInfos().toByteArray())
                    .withString("bundle_oil_input_info", mModel.getBlockItem().getInput())
                    .navigation();

        }
    }

    @Override
    public void onMoreClicked(View view) {

    }

    /**
     * The slot lists the left indicator before the right one, and the view uses that index to pick
     * each series' color and axis.
     */
    private void requestDataDetail() {
        mLeftChem = mModel.getFilterItemByIndex(mModel.getLeftPosition());
        mRightChem = mModel.getFilterItemByIndex(mModel.getRightPosition());

        ArrayList<DataDetailBean> dataBeans = new ArrayList<>();
        if (mLeftChem != null && mLeftChem.getIndicInfoCount() > 0) {
            // The month type depends only on the left frequency, so a right item with a different
            // frequency is requested with the left's range.
            mCurSelectMonthType = DataChartUtils.analysisDefaultFrequencyMonthType(mLeftChem.getIndicInfo(0).getFrequency());
            DataDetailBean bean = new DataDetailBean();
            bean.setFrequency(mLeftChem.getIndicInfo(0).getFrequency());
            bean.setIndicID(mLeftChem.getIndicInfo(0).getIndicId());
            bean.setPeriodDate(mLeftChem.getIndicInfo(0).getPeriodDate());
            bean.setIndicName(mLeftChem.getIndicInfo(0).getName());
            // Privilege counts as granted when the field is absent, or when it is present and
            // true. For example, absent gives true, and present but false gives false.
            bean.setHasPrivilege(!mLeftChem.getIndicInfo(0).hasHasPrivilege() || mLeftChem.getIndicInfo(0).getHasPrivilege());
            // Chart type 4 is the bar branch in OilChemView's switch statements.
            bean.setChartType(4);
            bean.setDataSource(mLeftChem.getIndicInfo(0).getDataSource());


            dataBeans.add(bean);
        }

        if (mRightChem != null && mRightChem.getIndicInfoCount() > 0) {
            DataDetailBean bean = new DataDetailBean();
            bean.setFrequency(mRightChem.getIndicInfo(0).getFrequency());
            bean.setIndicID(mRightChem.getIndicInfo(0).getIndicId());
            bean.setPeriodDate(mRightChem.getIndicInfo(0).getPeriodDate());
            bean.setIndicName(mRightChem.getIndicInfo(0).getName());
            bean.setHasPrivilege(!mRightChem.getIndicInfo(0).hasHasPrivilege() || mRightChem.getIndicInfo(0).getHasPrivilege());
            bean.setChartType(4);
            bean.setDataSource(mRightChem.getIndicInfo(0).getDataSource());

            dataBeans.add(bean);
        }

        // The new slot is in place before any request goes out, so replies are checked against
        // this selection.
        mDataSlotBean = new DataSlotBean();
        mDataSlotBean.setIndics(dataBeans);

        if (mLeftChem != null && mLeftChem.getIndicInfoCount() > 0) {
            // A request is sent only for an item that has at least one indicator. If neither item
            // has one, the slot stays empty and checkAllDataLoaded never passes.
            mRequestManager.dataDetailRequest(
                    this,
                    mLeftChem.getIndicInfo(0).getIndicId(),
                    mLeftChem.getIndicInfo(0).getPeriodDate(),
                    mLeftChem.getIndicInfo(0).getFrequency(),
                    false,
                    null,
                    this,
                    getLifecycleProvider(),
                    mCurSelectMonthType);
        }

        if (mRightChem != null && mRightChem.getIndicInfoCount() > 0) {
            mRequestManager.dataDetailRequest(
                    this,
                    mRightChem.getIndicInfo(0).getIndicId(),
                    mRightChem.getIndicInfo(0).getPeriodDate(),
                    mRightChem.getIndicInfo(0).getFrequency(),
                    false,
                    null,
                    this,
                    getLifecycleProvider(),
                    mCurSelectMonthType);

        }

    }

    /**
     * Positions are stored first because the model's label getters read them, and the request
     * follows the view update.
     */
    private void setUIData(int left, int right) {
        mModel.setLeftPosition(left);
        mModel.setRightPosition(right);

        mView.setChooseValue(mModel.getChooseStr());
        mView.setLeftAndRightAxis(mModel.getLeftAxisStr(), mModel.getRightAxisStr());
        mView.setDataBottomValue(mModel.getDataSource(), mModel.getFrequencyStr(), mModel.getPeriodDateStr());

        requestDataDetail();
    }

    @Override
    public void networkFinished(String tag, BaseBusinessProcess service, int code, String msg) {
        super.networkFinished(tag, service, code, msg);

        // A negative code stops processing after the base class has handled it.
        if (code < 0) {
            return;
        }

        // The category reply sets the default comparison of the first item against the second.
        if ("/whitelist/kmap/oilChem/indicCategory".equals(tag)) {
            setUIData(0, 1);
        } else if ("/whitelist/data".equals(tag)) {
            // A plain data reply is analysed over the begin interval for its own frequency.
            DataDetailNewProto.DataDetailNewList dataDetail = mService.getDetailNewList();

            DataMonitoringDetailsCache.INSTANCE.analysisDataDetail(
                    dataDetail,
                    DataChartUtils.getBeginIntervalByFrequency(dataDetail.getFrequency()),
                    mDataAnalysisHandler);
        } else if ("/whitelist/data_all".equals(tag)) {
            DataDetailNewProto.DataDetailNewList dataDetail = mService.getDetailNewList();

            // A full-data reply is analysed over the whole range.
            DataMonitoringDetailsCache.INSTANCE.analysisDataDetail(
                    dataDetail,
                    ConstantUtils.EMonthType.ALL_TYPE,
                    mDataAnalysisHandler);

        } else if (mService != null) {
            DataDetailNewProto.DataDetailNewList dataDetail = mService.getDetailNewList();
            if (dataDetail != null) {
                DataMonitoringDetailsCache.INSTANCE.analysisDataDetail(
                        dataDetail,
                        mCurSelectMonthType,
                        mDataAnalysisHandler);
            }

        }
    }

    @Override
    public void onErrorResponse(String tag, String errMsg, String errCode, Throwable throwable) {
        super.onErrorResponse(tag, errMsg, errCode, throwable);
    }

    @Override
    public void onVisible() {

    }

    @Override
    public BaseBusinessProcess initService() {
        // The single DataDetailService is created lazily, and the data branches of networkFinished
        // read replies from it.
        if (mService == null) {
            mService = new DataDetailService();
        }
        return mService;
    }

    // ---------------------------- 数据逻辑处理 --------------------------------

    private boolean checkAllDataLoaded(DataSlotBean slot) {

        // An empty slot counts as not loaded, so a selection without indicators never draws.
        if (slot == null || slot.getIndics().isEmpty()) {
            return false;
        }

        // A single indicator with no cache entry is enough to return false.
        for (DataDetailBean bean : slot.getIndics()) {
            if (DataMonitoringDetailsCache.INSTANCE.getDataCache(bean.getIndicID()) == null) {
                return false;
            }
        }

        return true;
    }


    // ----------------------------图表相关操作 ---------------------------
    private void refreshSlotDataView() {
        // 从cache 中拿到数据绘制图表
        if (mDataSlotBean == null || mDataSlotBean.getIndics() == null) {
            return;
        }

        // One indicator gives the single chart and two give the dual chart, while any other count
        // draws nothing. For example, when only the left item has indicators the size is 1.
        int size = mDataSlotBean.getIndics().size();
        switch (size) {
            case 1:
                mView.setSingleChartData(mDataSlotBean,mCurSelectMonthType.getMonth());
                break;
            case 2:
                mView.setMultiChartData(mDataSlotBean,mCurSelectMonthType);
                break;
            default:
                break;
        }
    }

}
