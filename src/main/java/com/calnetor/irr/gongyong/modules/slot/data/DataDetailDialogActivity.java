/*
 * Shows one indicator in a dialog-sized window, with title, source, latest value and date, change
 * figures, high and low values and a chart. It also has one button that adds or removes the
 * indicator from either the current monitor group or the passed slot. onCreate binds the views and
 * calls init, which reads the slot and detail beans from the intent, collects unit types and sets
 * the button label. init also subscribes to the group bus so the label is refreshed when the group
 * tree changes. onResume renders from DataMonitoringDetailsCache; on a miss it requests the data,
 * networkFinished hands the parsed list to the cache together with mDataAnalysisHandler, and that
 * handler renders when its message arrives. mDataSlotBean is edited in place and returned to the
 * caller when the dialog is closed.
 */
package com.calnetor.irr.gongyong.modules.slot.data;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.DataDetailNewProto;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.image.ImageUtils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.Config;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.activity.BaseDialogActivity;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartTool;
import com.calnetor.irr.gongyong.comm.view.mpcharts.DataChartUtils;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.DataSlotChart;
import com.calnetor.irr.gongyong.modules.slot.common.DataAdaptHelper;
import com.calnetor.irr.gongyong.modules.slot.model.DataDetailManager;
import com.calnetor.irr.gongyong.modules.slot.model.DataDetailService;
import com.calnetor.irr.gongyong.modules.slot.model.DataGroupManager;
import com.calnetor.irr.gongyong.modules.slot.model.DataMonitoringDetailsCache;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataGroupBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.modules.slot.privilege.PrivilegeDialog;
import com.calnetor.irr.gongyong.modules.slot.search.IndicatorBean;
import com.calnetor.irr.gongyong.modules.slot.view.AddSlotMonitorDialog;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;
import com.calnetor.irr.rrp_api.share.IShareService;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import io.reactivex.observers.DisposableObserver;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implements CallBackListener and is passed to dataDetailRequest; initService supplies the
 * DataDetailService whose parsed list networkFinished reads.
 */
public class DataDetailDialogActivity extends BaseDialogActivity implements CallBackListener {
    /**
     * 页面类型
     */
    @Autowired(name = "bundle_page_type")
    int mPageType = 101;
    /**
     * 添加指标后，该板块是否立即请求保存服务器
     */
    @Autowired(name = "needRequest")
    boolean mSlotEditNeedRequest = false;
    /**
     * get the head layout views
     */
    TextView mTvDataTitle;
    /**
     * primary data views
     */
    TextView mTvHighest, mTvLowest, mTvSource, mTvLatest, mTvDate, mTvHuanbi, mTvTongbi;
    /**
     * 添加或删除操作按钮
     */
    TextView mTvOperate;
    /**
     * 跳转横屏详情
     */
    ImageView mIvJumpLand;
    /**
     * 折线图表
     */
    DataSlotChart mChart;
    /**
     * 当前板块指标桶
     */
    private DataSlotBean mDataSlotBean;
    /**
     * 当前指标概述，决定是否加入板块
     */
    private DataDetailBean mDetailBean;
    /**
     * data request manager
     */
    private DataDetailManager mRequestManager;
    /**
     * Chart data for the current indicator, either taken from the cache or produced after
     * analysis. It stays null until one of those happens, and while it is null, taps on the
     * operate button are ignored.
     */
    private DataChartUtils.DataChartBean mDataChartBean;
    /**
     * 数据单位是否为百分比
     */
    private boolean mIsPercentUnit;
    /**
     * default data period
     */
    private ConstantUtils.EMonthType mSelectPeriod;
    /**
     * Chart type passed to setChartData, reset to the bean's default visual before each render.
     * Only 1, 3 and 4 add a series; any other value draws no line or bar.
     */
    private int mCurChartType = 1;

    /**
     * 记录当前板块已有的单位类型
     */
    private final Set<String> mIndicUnitSet = new HashSet<>();
    /**
     * 无权限提示Dialog
     */
    private PrivilegeDialog mPrivilegeDialog;
    /**
     * Created lazily by initService; networkFinished reads the parsed detail list from this
     * instance.
     */
    private DataDetailService mService;
    /**
     * Callback for saveSlotBeanRequest that only hides the wait dialog shown before the save,
     * whatever the response is.
     */
    private final CallBackListener mSlotEditCallBack = o -> hideWaitDialog();
    /**
     * 添加或删除监控指标时使用
     */
    private AddSlotMonitorDialog mAddSlotMonitorDialog;

    /**
     * Bus subscription made in init and disposed in onDestroy.
     */
    private DisposableObserver<Object> mDisposableObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_detail_dialog);
        // Width is the screen width less 20dp on each side and height is 80% of the screen. For
        // example, a 1080px-wide screen at 3x density gives 1080 - 60 * 2 = 960px.
        getWindow().setLayout(ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(20) * 2,
                (int) (ScreenUtils.getScreenHeight(this) * 0.8));
        mTvDataTitle = findViewById(R.id.tv_data_title);
        mTvHighest = findViewById(R.id.tv_highest_value);
        mTvLowest = findViewById(R.id.tv_lowest_value);
        mTvSource = findViewById(R.id.tv_source_value);
        mTvOperate = findViewById(R.id.tv_operate);
        mChart = findViewById(R.id.data_chart);
        mTvHuanbi = findViewById(R.id.tv_huanbi_value);
        mTvTongbi = findViewById(R.id.tv_tongbi_value);
        mTvLatest = findViewById(R.id.tv_latest);
        mTvDate = findViewById(R.id.tv_date);
        mIvJumpLand = findViewById(R.id.iv_jump_land);
        // set listener
        findViewById(R.id.tv_data_share).setOnClickListener(this::onClick);
        findViewById(R.id.iv_close_).setOnClickListener(this::onClick);
        mTvOperate.setOnClickListener(this::onClick);
        mIvJumpLand.setOnClickListener(this::onClick);

        // The lock icon must be loaded before init, which sets its bounds.
        mIconDataLock = ContextCompat.getDrawable(this, R.drawable.ic_data_lock_dark);
        // init expects the intent to carry a "dataBean" extra, since it reads the frequency from
        // that bean directly.
        init();
    }

    /**
     * Lock icon drawn left of the title when the user lacks privilege. init gives it bounds equal
     * to its minimum size, because setCompoundDrawables draws nothing for a drawable whose bounds
     * were never set.
     */
    Drawable mIconDataLock;

    /**
     * 全局事件总线会让界面刷新（指标添加或删除）
     */
    private void init() {
        // Both beans come from serializable extras. Edits made to mDataSlotBean reach the caller
        // only through the result set in finishActivity.
        mDataSlotBean = (DataSlotBean) getIntent().getSerializableExtra("slotBean");
        mDetailBean = (DataDetailBean) getIntent().getSerializableExtra("dataBean");
        // Units are collected before any add, because doOperate uses mIndicUnitSet to cap how many
        // kinds of unit a slot may hold.
        handleSlotUnits();
        refreshBtnView();
        mRequestManager = new DataDetailManager();
        // The default period comes from the indicator's frequency. It decides which month range
        // the chart, the high value and the low value use.
        mSelectPeriod = DataChartUtils.analysisDefaultFrequencyMonthType(mDetailBean.getFrequency());
        mIconDataLock.setBounds(0, 0, mIconDataLock.getMinimumWidth(), mIconDataLock.getMinimumHeight());

        // Events are observed on the main thread and bound to the lifecycle. Only the tree-changed
        // string triggers a label refresh; every other event is ignored, and errors are swallowed.
        mDisposableObserver = DataGroupManager.INSTANCE.getBus().compose(RxJavaUtils.observableIoToMain())
                .compose(bindToLifecycle())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if ("EVENT_DATA_GROUP_MANAGER_SIMPLE_TREE_CHANGED".equals(o)) {
                            // Posting to the button queues the refresh on the main thread after
                            // the current frame's work.
                            mTvOperate.post(() -> refreshBtnView());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Adds the unit of each slot indicator that is found in the cache. Uncached indicators add
     * nothing, so the set can hold fewer units than the slot really has. A missing or empty list
     * leaves the set empty.
     */
    private void handleSlotUnits() {
        if (mDataSlotBean == null || mDataSlotBean.getIndics() == null || mDataSlotBean.getIndics().isEmpty()) {
            return;
        }
        for (DataDetailBean detailBean : mDataSlotBean.getIndics()) {
            String indicId = detailBean.getIndicID();
            DataChartUtils.DataChartBean cacheBean = DataMonitoringDetailsCache.INSTANCE.getDataCache(indicId);
            if (cacheBean != null) {
                mIndicUnitSet.add(cacheBean.getDataUnit());
            }
        }
    }

    /**
     * Linear scan that matches on indicator id. It returns false when either bean is missing or
     * the slot has no indicators.
     */
    private boolean isDataAddedOnSlot() {
        if (mDataSlotBean == null || mDetailBean == null || mDataSlotBean.getIndics() == null ||
                mDataSlotBean.getIndics().isEmpty()) {
            return false;
        }
        for (DataDetailBean detailBean : mDataSlotBean.getIndics()) {
            if (detailBean.getIndicID().equals(mDetailBean.getIndicID())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 刷新按钮文案状态，监控或指标
     */
    private void refreshBtnView() {
        // Without both beans, the button keeps its layout text.
        if (mDataSlotBean == null || mDetailBean == null) {
            return;
        }
        // Page types 101 and 102 check whether the indicator belongs to the monitor group held by
        // DataGroupManager; every other page type checks the passed slot.
        if (mPageType == 101 || mPageType == 102) {
            if (DataGroupManager.INSTANCE.indicContains(mDetailBean.getIndicID())) {
                mTvOperate.setText(R.string.added_already);
            } else {
                mTvOperate.setText(R.string.add_monitor);
            }
        } else {
            // A positive slot id means an existing slot in which the indicator can be toggled.
            // Otherwise the slot is new, and the button offers to add it as a monitor.
            if (mDataSlotBean.getSlotId() > 0) {
                if (isDataAddedOnSlot()) {
                    mTvOperate.setText(getString(R.string.delete));
                } else {
                    mTvOperate.setText(getString(R.string.add_));
                }
            } else {
                mTvOperate.setText(getString(R.string.add_monitor));
            }
        }
        // An id containing "MC", "F" or "C" hides the button. Nothing in this class makes it
        // visible again, so later refreshes leave it gone. The test is a substring match: an id
        // such as "A1C" is hidden too.
        if (!TextUtils.isEmpty(mDetailBean.getIndicID())) {
            String indicID = mDetailBean.getIndicID();
            if (!TextUtils.isEmpty(indicID) && (indicID.contains("MC") || indicID.contains("F") || indicID.contains("C"))) {
                mTvOperate.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Without an indicator id nothing is loaded and the views keep their layout values.
        if (mDetailBean == null || mDetailBean.getIndicID() == null || mDetailBean.getIndicID().isEmpty()) {
            return;
        }
        // A cache hit renders at once, using the bean's default chart type and the default period.
        mDataChartBean = DataMonitoringDetailsCache.INSTANCE.getDataCache(mDetailBean.getIndicID());
        if (mDataChartBean != null) {
            setDataDetailView();
            mCurChartType = mDataChartBean.getDefaultVisual();
            setChartData(mCurChartType, mSelectPeriod.getMonth());
        } else {
            // On a miss, a wait dialog is shown and the chart description is cleared.
            // networkFinished hides the dialog when the response arrives, and the handler hides it
            // again after rendering.
            showWaitDialog("");
            mChart.setDescription(null);
            String indicId = mDetailBean.getIndicID();
            // Ids matching the same "MC", "F" or "C" pattern that hides the button are URL-decoded
            // before they are requested.
            if (!TextUtils.isEmpty(indicId) && (indicId.contains("MC") || indicId.contains("F") || indicId.contains("C"))) {
                indicId = URLDecoder.decode(indicId);
            }
            // Because onResume runs this again, each resume re-requests the data until the cache
            // holds the indicator.
            mRequestManager.dataDetailRequest(this, indicId, mDetailBean.getPeriodDate(),
                    mDetailBean.getFrequency(), false, mDetailBean.getBeginDate(), this, null, null);
        }
    }

    /**
     * Hides the wait dialog first in every case. A negative response code skips parsing, which
     * leaves the views unfilled.
     */
    @Override
    public void networkFinished(String url, BaseBusinessProcess process, int responseCode, String errorMsg) {
        hideWaitDialog();
        if (responseCode >= 0) {
            // "/whitelist/data" is analysed only for the default period derived from the returned
            // frequency, while "/whitelist/data_all" is analysed for every period type. Any other
            // url is ignored.
            if ("/whitelist/data".equals(url)) {
                // 处理默认期限类型的解析数据
                DataDetailNewProto.DataDetailNewList detailNewList = mService.getDetailNewList();
                DataMonitoringDetailsCache.INSTANCE.analysisDataDetail(detailNewList, DataChartUtils.analysisDefaultFrequencyMonthType(detailNewList.getFrequency()),
                        mDataAnalysisHandler);
            } else if ("/whitelist/data_all".equals(url)) {
                DataDetailNewProto.DataDetailNewList detailNewList = mService.getDetailNewList();
                // 处理全部时间，解析所有期限类型数据
                DataMonitoringDetailsCache.INSTANCE.analysisDataDetail(detailNewList, ConstantUtils.EMonthType.ALL_TYPE,
                        mDataAnalysisHandler);
            }
        }

    }

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the activity. The message's "id" entry picks the bean from the cache. Messages
     * that arrive while the activity is finishing are dropped.
     */
    private final Handler mDataAnalysisHandler = new Handler() {
        @Override
        public synchronized void handleMessage(Message msg) {
            if (isFinishing() || mDetailBean == null) {
                return;
            }
            Bundle bundle = msg.getData();
            String indicId = bundle.getString("id");
            mDataChartBean = DataMonitoringDetailsCache.INSTANCE.getDataCache(indicId);
            setDataDetailView();
            // Same rendering sequence as a cache hit in onResume: fill the text views, take the
            // default chart type, then draw the default period.
            mCurChartType = mDataChartBean.getDefaultVisual();
            setChartData(mCurChartType, mSelectPeriod.getMonth());
            hideWaitDialog();
        }
    };


    /**
     * set the primary data view
     */
    private void setDataDetailView() {
        if (mDataChartBean == null || mDetailBean == null) {
            return;
        }
        // A slot without a title takes the indicator's name, and that title then travels back in
        // the result from finishActivity.
        if (TextUtils.isEmpty(mDataSlotBean.getTitle())) {
            mDataSlotBean.setTitle(mDataChartBean.getName());
        }
        mTvSource.setText(mDataChartBean.getDataSource());
        mTvDate.setText(mDetailBean.getPeriodDate());

        // The frequency is appended in full-width brackets; for example, the name "Name" with
        // frequency "M" gives "Name（M）".
        if (TextUtils.isEmpty(mDataChartBean.getDataFrequency())) {
            mTvDataTitle.setText(mDataChartBean.getName());
        } else {
            mTvDataTitle.setText(mDataChartBean.getName() +
                    String.format("（%s）", mDataChartBean.getDataFrequency()));
        }

        // With privilege, the change figures and the high and low values are filled in. Without
        // it, they are masked with "***", the lock icon is shown and the landscape jump is hidden.
        if (mDataChartBean.isHasPrivilege()) {
            mTvDataTitle.setCompoundDrawables(null, null, null, null);
            // Only a unit exactly equal to "%" switches on percent formatting, both here and in
            // updateMaxMinData.
            mIsPercentUnit = TextUtils.equals("%", mDataChartBean.getDataUnit());
            // NaN shows "no data" in H10; zero is black; a positive value is red with an explicit
            // "+", for example 1.5 becomes "+" plus the formatted 1.5; a negative value is G2 and
            // keeps the sign given by the formatter.
            if (Double.isNaN(mDataChartBean.getHuanBi())) {/** 没环比*/
                mTvHuanbi.setTextColor(Utils.getContext().getResources().getColor(R.color.color_H10));
                mTvHuanbi.setText(getString(R.string.no_data));
            } else if (mDataChartBean.getHuanBi() == 0) {
                mTvHuanbi.setTextColor(Utils.getContext().getResources().getColor(R.color.color_Black));
                mTvHuanbi.setText(NumberFormatUtils.number2StringWithPercent(mDataChartBean.getHuanBi(), mIsPercentUnit));
            } else if (mDataChartBean.getHuanBi() > 0) {
                mTvHuanbi.setTextColor(Utils.getContext().getResources().getColor(R.color.color_R1));
                mTvHuanbi.setText("+" + NumberFormatUtils.number2StringWithPercent(mDataChartBean.getHuanBi(), mIsPercentUnit));
            } else {
                mTvHuanbi.setTextColor(Utils.getContext().getResources().getColor(R.color.color_G2));
                mTvHuanbi.setText(NumberFormatUtils.number2StringWithPercent(mDataChartBean.getHuanBi(), mIsPercentUnit));
            }

            // The year-on-year figure follows exactly the same colour and sign rules as the figure
            // above.
            if (Double.isNaN(mDataChartBean.getTongBi())) {/** 没同比*/
                mTvTongbi.setTextColor(Utils.getContext().getResources().getColor(R.color.color_H10));
                mTvTongbi.setText(getString(R.string.no_data));
            } else if (mDataChartBean.getTongBi() == 0) {
                mTvTongbi.setTextColor(Utils.getContext().getResources().getColor(R.color.color_Black));
                mTvTongbi.setText(NumberFormatUtils.number2StringWithPercent(mDataChartBean.getTongBi(), mIsPercentUnit));
            } else if (mDataChartBean.getTongBi() > 0) {
                mTvTongbi.setTextColor(Utils.getContext().getResources().getColor(R.color.color_R1));
                mTvTongbi.setText("+" + NumberFormatUtils.number2StringWithPercent(mDataChartBean.getTongBi(), mIsPercentUnit));
            } else {
                mTvTongbi.setTextColor(Utils.getContext().getResources().getColor(R.color.color_G2));
                mTvTongbi.setText(NumberFormatUtils.number2StringWithPercent(mDataChartBean.getTongBi(), mIsPercentUnit));
            }

            // For ALL_TYPE, the totals over all data are shown; any other period uses the month
            // range through updateMaxMinData.
            if (mSelectPeriod == ConstantUtils.EMonthType.ALL_TYPE) {
                //期限为全部时，最高最低为总的最大值和最小值
                if (mIsPercentUnit) {
                    mTvHighest.setText(mDataChartBean.getDataMaxMin().getTotalMax() + "%");
                    mTvLowest.setText(mDataChartBean.getDataMaxMin().getTotalMin() + "%");
                } else {
                    mTvHighest.setText(mDataChartBean.getDataMaxMin().getTotalMax());
                    mTvLowest.setText(mDataChartBean.getDataMaxMin().getTotalMin());
                }
            } else {
                updateMaxMinData();
            }

        } else {
            mTvHuanbi.setText("***");
            mTvTongbi.setText("***");
            mTvHighest.setText("***");
            mTvLowest.setText("***");
            mTvDataTitle.setCompoundDrawables(mIconDataLock, null, null, null);
            mIvJumpLand.setVisibility(View.GONE);
        }
        //set the last Data
        DataDetailNewProto.DataDetailNew lastData = mDataChartBean.getLastData();
        if (lastData == null) {
            mTvLatest.setText(getString(R.string.no_data));
        } else {
            if (mIsPercentUnit) {
                // The unit is appended only for percent units, so other units show a bare rounded
                // number.
                mTvLatest.setText(NumberFormatUtils.number2Round((float) lastData.getDataValue())
                        + mDataChartBean.getDataUnit());
            } else {
                mTvLatest.setText(NumberFormatUtils.number2Round((float) lastData.getDataValue()));
            }
            // The timestamp is formatted as an eight-digit yyyyMMdd string and parsed to an int.
            // ySMDateF then renders that int according to the frequency.
            int data = Integer.parseInt(GlobalUtil.formatMillionSecond(lastData.getTimestamp(), "yyyyMMdd"));
            mTvDate.setText(GlobalUtil.ySMDateF(data, mDataChartBean.getDataFrequency()));
        }
        // Masking comes last because the branch above always writes the latest value.
        if (!mDataChartBean.isHasPrivilege()) {
            mTvLatest.setText("***");
        }
    }

    /**
     * Dispatches by view id; this handler is wired in onCreate to share, close, operate and
     * landscape jump.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_data_share) {
            String indicId = mDetailBean.getIndicID();
            // The share link is the web base url, followed by the slot-indicator path, followed by
            // the raw indicator id.
            String shareUrl = Config.INSTANCE.getReactWebBaseUrl() + Config.EReactSubUrl.SLOT_INDIC.getUrl() + indicId;
            IShareService service = ARouter.getInstance().navigation(IShareService.class);
            // If no share service is routed, the tap does nothing.
            if (service != null) {
                service.onShareDialog(this, ImageUtils.getBitmap(getBaseContext(),R.drawable.common_ic_share_logo), mDetailBean.getIndicName(), Utils.getContext().getString(R.string.update_date)
                        + "："
                        + mDetailBean.getPeriodDate(), shareUrl, true);
            }
        } else if (id == R.id.iv_close_) {
            // Closing returns the slot bean as the result. When there is no slot bean, the close
            // button does nothing.
            finishActivity();
        } else if (id == R.id.tv_operate) {
            // Taps before chart data has loaded are ignored. Without privilege, a single
            // PrivilegeDialog is created on first use and shown on each tap.
            if (mDataChartBean != null) {
                if (mDataChartBean.isHasPrivilege()) {
                    doOperate();
                } else {
                    if (mPrivilegeDialog == null) {
                        mPrivilegeDialog = new PrivilegeDialog(this);
                    }
                    mPrivilegeDialog.showNoPrivilegeDialog();
                }
            }
        } else if (id == R.id.iv_jump_land) {
            jumpLand();
        }
    }


    /**
     * 跳转横屏详情
     */
    private void jumpLand() {
        // Wraps only the current indicator in a fresh slot titled with its name, so the landscape
        // page shows it alone, whatever mDataSlotBean holds.
        ArrayList<DataDetailBean> indics = new ArrayList<>();
        indics.add(mDetailBean);
        DataSlotBean slotBean = new DataSlotBean();
        slotBean.setTitle(mDetailBean.getIndicName());
        slotBean.setIndics(indics);
        ARouter.getInstance().build("/rrphome/data/slot/detail/land").withSerializable("bundle_slot_bean", slotBean)
                .navigation();
    }

    /**
     * Sends the possibly edited slot bean back with result code 1 so the caller can pick up any
     * adds or removes.
     */
    private void finishActivity() {
        if (mDataSlotBean != null) {
            Intent intent = new Intent();
            intent.putExtra("bundle_slot_bean", mDataSlotBean);
            setResult(1, intent);
            finish();
        }
    }

    /**
     * A non-null response closes the dialog; a null response leaves it open.
     */
    @Override
    public void callbackMethod(Object response) {
        if (response != null) {
            finish();
        }
    }

    /**
     * 添加或删除当前指标
     */
    private void doOperate() {
        // A user who is not logged in is routed to "/dycloud/mobile/input", and nothing is
        // changed.
        if (!User.INSTANCE.isLogin()) {
            ARouter.getInstance().build("/dycloud/mobile/input").navigation();
            return;
        }
        if (mDataSlotBean == null || mDetailBean == null) {
            return;
        }
        // For page types 101 and 102, an indicator already in the group opens the indicator list
        // page. Otherwise it is wrapped in a new slot, added to the current group, and the dialog
        // closes once the add reports back.
        if (mPageType == 101 || mPageType == 102) {
            IndicatorBean indicatorBean = DataAdaptHelper.changeToIndicator(mDetailBean);
            if (DataGroupManager.INSTANCE.indicContains(mDetailBean.getIndicID())) {
                ARouter.getInstance().build("/rrphome/data/monitor/indicator/list")
                        .withObject("bundle_indicator_bean", indicatorBean).navigation();
            } else {
                DataSlotBean slotBean = DataAdaptHelper.changeToSlot(indicatorBean);
                DataGroupBean groupBean = DataGroupManager.INSTANCE.getCurrentGroupBean();
                // With no current group, the supervisor id is left as the new slot bean sets it.
                if (groupBean != null) {
                    slotBean.setSupervisorId(groupBean.getId());
                }
                if (mAddSlotMonitorDialog == null) {
                    mAddSlotMonitorDialog = new AddSlotMonitorDialog(this);
                }
                mAddSlotMonitorDialog.addMonitorNewSlotToCurGroup(slotBean, result -> {
                    finish();
                });
            }
        } else {
            // For an existing slot, membership is toggled in the local list, which mutates
            // mDataSlotBean. It is saved to the server only when mSlotEditNeedRequest is set;
            // otherwise the change reaches the caller only through finishActivity.
            if (mDataSlotBean.getSlotId() > 0) {
                List<DataDetailBean> indics = mDataSlotBean.getIndics();
                if (isDataAddedOnSlot()) {
                    //大于一个指标才能删除
                    if (indics.size() <= 1) {
                        // Removal is refused when the slot would be left with no indicators.
                        ToastUtils.showShortToastSafe(Utils.getContext(), getString(R.string.at_least_has_one_data));
                        return;
                    }
                    // Removes the first entry with a matching id and then breaks at once.
                    // Continuing the for-each loop after a remove would throw
                    // ConcurrentModificationException.
                    for (DataDetailBean detailBean : indics) {
                        if (mDetailBean.getIndicID().equals(detailBean.getIndicID())) {
                            indics.remove(detailBean);
                            break;
                        }
                    }
                    if (mSlotEditNeedRequest) {
                        showWaitDialog("");
                        // The wait dialog shown above is hidden by mSlotEditCallBack when the save
                        // responds.
                        DataGroupManager.INSTANCE.saveSlotBeanRequest(mSlotEditCallBack, mDataSlotBean, true);
                    }
                } else {
                    // A missing unit is counted as the empty string, so it still takes up one unit
                    // kind in the set.
                    String indicUnit = mDetailBean.getIndicUnit();
                    if (TextUtils.isEmpty(indicUnit)) {
                        indicUnit = "";
                    }

                    // A new unit is refused only when the set already holds more than three units.
                    // For example, with 3 units a fourth new unit is accepted, giving 4, and the
                    // next new unit is refused; a unit already in the set is always accepted.
                    if (mIndicUnitSet.size() > 3 && !mIndicUnitSet.contains(indicUnit)) {
                        ToastUtils.showShortToastSafe(this, R.string.over_unit_limit);
                    } else {
                        mIndicUnitSet.add(indicUnit);
                        indics.add(mDetailBean);
                        if (mSlotEditNeedRequest) {
                            showWaitDialog("");
                            DataGroupManager.INSTANCE.saveSlotBeanRequest(mSlotEditCallBack, mDataSlotBean, true);
                        }
                    }
                }
                // The label is refreshed after the local change, without waiting for any save.
                refreshBtnView();
            } else {
                // When the slot id is not positive, the whole passed slot is added to the current
                // group as a new monitor slot, and the dialog closes once the add reports back.
                if (mAddSlotMonitorDialog == null) {
                    mAddSlotMonitorDialog = new AddSlotMonitorDialog(this);
                }
                mAddSlotMonitorDialog.addMonitorNewSlotToCurGroup(mDataSlotBean, result -> {
                    finish();
                });
            }
        }
    }

    /**
     * 设置图表信息
     *
     * @param chartType 图表类型
     * @param month 年限
     */
    private void setChartData(int chartType, int month) {
        // Without chart data, the chart is left untouched.
        if (mDataChartBean == null)
            return;
        List<String> xVals = new ArrayList<>();
        List<MPLine> lines = new ArrayList<>();
        List<MPBar> bars = new ArrayList<>();
        DataChartUtils.DataMaxMin dataMaxMin = mDataChartBean.getDataMaxMin();
        // Axis limits come from the high and low value strings for the requested month range, with
        // "--" treated as 0.00. Float.valueOf throws NumberFormatException for any other
        // non-numeric string.
        String yMax = dataMaxMin.getMax(month);
        String yMin = dataMaxMin.getMin(month);
        float upLimit = Float.valueOf("--".equals(yMax) ? "0.00" : yMax);
        float lowLimit = Float.valueOf("--".equals(yMin) ? "0.00" : yMin);
        String dataUnit = mDataChartBean.getDataUnit();
        // Without privilege, no series is added, but the labels, axis and empty lists are still
        // set before the chart is cleared.
        if (mDataChartBean.isHasPrivilege()) {//有权限，设置数据
            switch (chartType) {
                // Type 1 is a plain line and type 3 is the same line filled. Both take the labels
                // for the month range and the y values matched to those labels.
                case 1: {
                    DataChartUtils.SingleLine<Entry> singleLine = mDataChartBean.getSingleLine();
                    xVals = singleLine.getXValsByTime(month);
                    MPLine line = new MPLine.Builder()
                            .setName(mDataChartBean.getName())
                            .setTag("line_base")
                            .setColor(ChartConstant.COLOR_BASE)
                            .setUnit(dataUnit)
                            .setUnitVisible(true)
                            .setValues(singleLine.getYValsByCount(xVals, month))
                            .build();
                    lines.add(line);
                    mChart.setForMultiple(false);
                    mChart.setCurChartType(chartType);
                    mChart.setVisibility(View.VISIBLE);
                    // The high and low text is rewritten from mSelectPeriod's range, not from the
                    // month argument.
                    updateMaxMinData();
                }
                break;
                case 3: {
                    DataChartUtils.SingleLine<Entry> singleLine = mDataChartBean.getSingleLine();
                    xVals = singleLine.getXValsByTime(month);
                    MPLine line = new MPLine.Builder()
                            .setName(mDataChartBean.getName())
                            .setTag("line_base")
                            .setColor(ChartConstant.COLOR_BASE)
                            .setUnit(dataUnit)
                            .setUnitVisible(true)
                            .setValues(singleLine.getYValsByCount(xVals, month))
                            .setFill(true)
                            .build();
                    lines.add(line);
                    mChart.setForMultiple(false);
                    mChart.setCurChartType(chartType);
                    mChart.setVisibility(View.VISIBLE);
                    updateMaxMinData();
                }
                break;
                // Type 4 is a bar series built from the histogram line, using the same label and
                // value matching as the lines.
                case 4: {
                    DataChartUtils.SingleLine<BarEntry> singleLine = mDataChartBean.getHistogramSingleLine();
                    xVals = singleLine.getXValsByTime(month);
                    MPBar bar = new MPBar.Builder()
                            .setName(mDataChartBean.getName())
                            .setTag("bar_base")
                            .setColor(ChartConstant.COLOR_BAR)
                            .setUnit(dataUnit)
                            .setUnitVisible(true)
                            .setValues(singleLine.getYValsByCount(xVals, month))
                            .build();
                    bars.add(bar);
                    mChart.setForMultiple(false);
                    mChart.setCurChartType(chartType);
                    mChart.setVisibility(View.VISIBLE);
                    updateMaxMinData();
                }
                break;
            }

        }
        // ChartTool turns the raw limits, a 1.2 factor and whether the type is a cubic line into
        // two values. These are passed straight to setLeftAxisValue as its second and third
        // arguments.
        float[] maxmin = ChartTool.getXAxisMaxmin(upLimit, lowLimit,
                1.2F,
                ChartTool.isCubicLine(chartType));
        mChart.setLeftAxisValue(0, maxmin[0], maxmin[1], null);
        mChart.setLabels(xVals);
        mChart.setLines(lines);
        mChart.setBars(bars);
        mChart.setForSlot(false);
        // Clearing shows the no-privilege text. Otherwise show draws the series, and the default
        // no-data text is set for the case where the lists are empty.
        if (!mDataChartBean.isHasPrivilege()) {
            mChart.setNoDataText(getString(R.string.no_privilege_description));
            mChart.clear();
        } else {
            mChart.setNoDataText(getString(R.string.default_no_data));
            mChart.show();
        }
    }


    /**
     * 更新Max、Min
     */
    private void updateMaxMinData() {
        // Reads the range for mSelectPeriod's month and appends "%" for percent units. Callers
        // must already have checked that mDataChartBean is non-null.
        if (mIsPercentUnit) {
            mTvHighest.setText(mDataChartBean.getDataMaxMin().getMax(mSelectPeriod.getMonth()) + "%");
            mTvLowest.setText(mDataChartBean.getDataMaxMin().getMin(mSelectPeriod.getMonth()) + "%");
        } else {
            mTvHighest.setText(mDataChartBean.getDataMaxMin().getMax(mSelectPeriod.getMonth()));
            mTvLowest.setText(mDataChartBean.getDataMaxMin().getMin(mSelectPeriod.getMonth()));
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing before super ends bus delivery before the activity tears down.
        mDisposableObserver.dispose();
        super.onDestroy();
    }

    @Override
    public BaseBusinessProcess initService() {
        // The service is built once and the same instance is returned on every call, which keeps
        // mService as the instance networkFinished reads from.
        if (mService == null) {
            mService = new DataDetailService();
        }
        return mService;
    }
}
