/*
 * Shows one slot, a group of data indicators, in landscape, either as one indicator's chart with
 * summary figures or as a combined multi-indicator chart. onCreate picks the slot bean from the
 * launching intent. onResume decides between the single and multi layouts and calls
 * startLoadDataDetails to request any indicator series the shared DataMonitoringDetailsCache lacks
 * for the selected period. Responses arrive in networkFinished and are handed to the cache for
 * analysis, which reports back through mDataAnalysisHandler; once every needed series is cached,
 * the combined slot chart is analysed and refreshSlotDataView draws the screen. Chart-type,
 * period, year-range and axis controls change the chart, and closing returns the chosen period and
 * year-range indices to the caller.
 */
package com.calnetor.irr.gongyong.modules.slot.detail;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.bdb.rrp.common.pb.bean.DataDetailNewProto;
import com.calnetor.common.whoseyourdaddy.log.DYLog;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.model.bean.SimpleStringListViewBean;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.view.AutoFontSizeTextView;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartTool;
import com.calnetor.irr.gongyong.comm.view.mpcharts.DataChartUtils;
import com.calnetor.irr.gongyong.comm.view.mpcharts.container.SlotChartContainer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.DataSlotChart;
import com.calnetor.irr.gongyong.modules.slot.model.DataDetailManager;
import com.calnetor.irr.gongyong.modules.slot.model.DataDetailService;
import com.calnetor.irr.gongyong.modules.slot.model.DataGroupManager;
import com.calnetor.irr.gongyong.modules.slot.model.DataMonitoringDetailsCache;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.IndicItemBean;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;
import com.calnetor.irr.my.utils.SPUtils;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that is also the listener for the chart-type popup, the period popup, the chart-show
 * popup and the slot chart's axis-label clicks. The callbacks are told apart by their signatures:
 * onItemClick(int, String) comes from the chart-type popup and onItemClick(int) from the period
 * popup.
 */
public class SlotDetailsLandActivity extends BaseActivity implements ChartTypePopupWindow.OnItemClickListener, ChartTypePopupWindow.OnDismissListener, ChartShowPopWindow.DataChartShowCall, PeriodPopupWindow.OnItemClickListener, View.OnClickListener {

    /**
     * Created lazily in startOrientationListener. Once enabled, it cancels or schedules mRunnable
     * according to the device angle.
     */
    private OrientationEventListener mOrientationEventListener;

    /**
     * Year-range bar controls. The left button raises mQujianIndex and the right button lowers it,
     * as wired in onViewClicked.
     */
    Button mBtnTimeLeft;
    TextView mTvTimeQujian;
    Button mBtnTimeRight;

    TextView mTvChartType;

    /**
     * Holds the year-range buttons. It is visible only for the multi-year chart types 5 and 6 and
     * hidden in the multi-indicator layout.
     */
    RelativeLayout mRlChangeYearLayout;
    RelativeLayout mRlDataInfoLayout;

    TextView mTvSourceValue;
    TextView mTvFreqValue;
    TextView mTvUpdateTime;

    /**
     * Overlay shown while a popup is open and hidden again in onDismiss.
     */
    View mTransBg;

    /**
     * Data
     */
    private DataDetailManager mRequestManager;

    /**
     * Both lists are built from an indicator frequency in formatPeriodData. They are read by the
     * same position: the period popup shows mCurrFrequencyList, and onItemClick(int) picks
     * mCurrMonthList at the clicked position.
     */
    private List<SimpleStringListViewBean> mCurrFrequencyList;
    private List<ConstantUtils.EMonthType> mCurrMonthList;

    private DataSlotBean mDataSlotBean;

    /**
     * Set by refreshPageView. It is TYPE_SINGLE when only the first indicator is charted and
     * TYPE_MULTI when any later indicator has isShowCurve set. refreshSlotDataView and
     * showChartPopupWindow branch on it.
     */
    private SlotDetailsActivity.ETypeOfSlotSize mCurrSlotSize;

    /**
     * True when the first indicator's unit is exactly "%". In that case every shown value, high,
     * low and latest gets a "%" suffix.
     */
    private boolean mIsPercentUnit;

    /**
     * The period whose data is requested and drawn. It stays null when a period index came in with
     * the intent, until formatPeriodData resolves it from mCurrMonthList.
     */
    private ConstantUtils.EMonthType mCurSelectMonthType;

    LinearLayout mLeftFilter;
    TextView mTvPeriodType;
    LinearLayout mRightFilter;

    /**
     * Position in the period lists; -1 means not yet known. It is set from the intent, from a
     * popup click, or by formatCurPeriodIndex, and is returned to the caller in finishActivity.
     */
    private int mCurPeriodIndex = -1;

    /**
     * Year-range entries of the form "first-last" produced by DataChartUtils.dividerYear.
     * mCurFirstYear and mCurLastYear hold the two parsed halves of the selected entry and bound
     * the series drawn for chart types 5 and 6.
     */
    private ArrayList<String> mQujianList;
    private int mCurFirstYear;
    private int mCurLastYear;
    /**
     * Selected entry of mQujianList. It is -1 until the first single-chart draw, which replaces
     * any negative value with 0.
     */
    private int mQujianIndex = -1;
    private ChartTypePopupWindow mChartTypePopupWindow;
    private PeriodPopupWindow mPeriodPopupWindow;

    /**
     * Colours resolved once in inflateView. mB1Color marks the open filter, mH9Color is normal
     * filter text, mH10Color greys out disabled filters and "no data", and mR1Color and mG2Color
     * colour positive and negative changes.
     */
    int mBlackColor;
    int mB1Color;
    int mG2Color;
    int mR1Color;
    int mH9Color;
    int mH10Color;

    /**
     * View
     */
    TextView mTvSlotName;
    AutoFontSizeTextView mTvTongbiValue;
    AutoFontSizeTextView mTvHuanbiValue;
    AutoFontSizeTextView mTvHighValue;
    AutoFontSizeTextView mTvLowerValue;
    AutoFontSizeTextView mTvLastValue;

    LinearLayout mLlSingleDataContainer;
    RecyclerView mMultiDataRecyclerView;
    private SlotBaseInfoAdapter mMultiSlotInfoAdapter;

    SlotChartContainer mSlotChart;

    /**
     * Change markers (rise, drop, neutral) and the lock icon used on the multi-indicator cards.
     * Their bounds are set in initView.
     */
    Drawable mRiseIcon;
    Drawable mDropIcon;
    Drawable mNosIcon;
    Drawable mNoneIcon;
    Drawable mIconDataLock;

    Drawable shape_rectangle_b1;
    Drawable shape_rectangle_y3;
    Drawable shape_rectangle_g1;
    /**
     * Filter arrows: mDropDraw is shown while a popup is closed and mDropHoverDraw while it is
     * open.
     */
    Drawable mDropDraw;
    Drawable mDropHoverDraw;

    private DataSlotChart mChart;
    private MultiAxisSwitchDialog mSwitchSettingDialog;
    /**
     * Per-indicator chart type, axis and colour for the multi-axis dialog. It is rebuilt by
     * initMultiAxisData and read by setChartAxisName.
     */
    private List<MultiAxisSwitchDialog.MultiAxisInfoBean> mMultiAxisInfoBeanList;
    /**
     * Main-looper handler used only to delay or cancel mRunnable, which closes the screen through
     * finishActivity so the period and year-range indices are still returned.
     */
    private final Handler mHandler = new Handler();
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            finishActivity();
        }
    };

    /**
     * here we will analysis the data from request cache
     */
    private final Handler mDataAnalysisHandler = new Handler() {
        @Override
        public synchronized void handleMessage(Message msg) {

            // Results can arrive after the activity has started finishing; they are dropped so no
            // view is touched.
            if (isFinishing()) {
                return;
            }

            if (mDataSlotBean == null) {
                return;
            }

            // Without a selected period, neither the slot analysis nor the redraw, which reads the
            // period, can run.
            if (mCurSelectMonthType == null) {
                return;
            }

            String indicID = msg.getData().getString("id", "");
            long slotId = msg.getData().getLong("slotID", -1L);

            if (!indicID.isEmpty()) {
                // The combined chart is built only after the last needed series arrives. Each
                // earlier indicator message fails this check and is ignored. The handler itself is
                // passed along so the slot analysis can post its own completion here.
                if (checkAllDataLoaded(mDataSlotBean)) {
                    //slot chart need analysis all the data.
                    DataMonitoringDetailsCache.INSTANCE.analaysisSlotChartBean(mDataSlotBean, this, mCurSelectMonthType);
                }
            } else if (slotId >= 0) {
                hideWaitDialog();
                refreshSlotDataView();
            }
        }
    };


    /**
     * Returns true for a null or empty slot and otherwise true as soon as one indicator has
     * privilege, so it is false only when every indicator lacks privilege. setMultiChartDataNew
     * uses it to choose between the no-privilege placeholder and a normal chart.
     */
    private boolean checkAllDataHasPrivilege(DataSlotBean slotBean) {

        if (slotBean == null || slotBean.getIndics().isEmpty()) {
            return true;
        } else {

            boolean hasPrivilege = false;

            for (DataDetailBean detailBean : slotBean.getIndics()) {
                if (detailBean.hasPrivilege()) {
                    hasPrivilege = true;
                    break;
                }
            }

            return hasPrivilege;
        }
    }

    /**
     * Reports whether every charted indicator has its series cached. The first indicator is always
     * checked and later ones only when shown, and indicators without privilege never block.
     * Example: for a first indicator that is cached and a shown second one with privilege but no
     * cache, the loop breaks at index 1 and returns false. An empty slot returns false, so no slot
     * analysis starts.
     */
    private boolean checkAllDataLoaded(DataSlotBean slotBean) {

        if (slotBean == null || slotBean.getIndics().isEmpty()) {
            return false;
        } else {

            List<DataDetailBean> indics = slotBean.getIndics();
            boolean isAllDataLoaded = true;
            for (int i = 0; i < indics.size(); i++) {
                DataDetailBean bean = indics.get(i);
                if (i != 0 && !bean.isShowCurve()) {
                    continue;
                }
                if (DataMonitoringDetailsCache.INSTANCE.getDataCache(bean.getIndicID()) == null && bean.hasPrivilege()) {
                    isAllDataLoaded = false;
                    break;
                }
            }

            return isAllDataLoaded;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slot_details_land);

        inflateView();

        // The inner chart is cached once because every draw path configures it directly.
        mChart = mSlotChart.getChart();

        if (getIntent() != null) {
            // A positive slot id is looked up in DataGroupManager. Otherwise the whole bean is
            // expected as a serializable extra. The two indices carry the caller's period and
            // year-range choices and are sent back unchanged or updated in finishActivity.
            long slotId = getIntent().getLongExtra("bundle_slot_id", -1L);
            mQujianIndex = getIntent().getIntExtra("bundle_qujian_index", -1);
            mCurPeriodIndex = getIntent().getIntExtra("bundle_period_index", -1);
            if (slotId > 0) {
                mDataSlotBean = DataGroupManager.INSTANCE.getSlotByID(slotId);
            } else {
                mDataSlotBean = (DataSlotBean) getIntent().getSerializableExtra("bundle_slot_bean");
            }
        }

        // init must run after the slot bean is read, because initGlobal derives the default period
        // from it.
        init();
    }


    private void inflateView() {
        mTvSlotName = findViewById(R.id.tv_slotName);
        mTvLastValue = findViewById(R.id.tv_value_latest_land);
        mTvHuanbiValue = findViewById(R.id.tv_huanbi_land);
        mTvTongbiValue = findViewById(R.id.tv_tongbi_land);
        mTvHighValue = findViewById(R.id.tv_hightest_land);
        mTvLowerValue = findViewById(R.id.tv_lowest_land);
        mLlSingleDataContainer = findViewById(R.id.ll_single_data_container);
        mMultiDataRecyclerView = findViewById(R.id.recyclerView);
        mSlotChart = findViewById(R.id.slotChart);
        mBtnTimeLeft = findViewById(R.id.btn_time_left);
        mTvTimeQujian = findViewById(R.id.tv_time_qujian);
        mBtnTimeRight = findViewById(R.id.btn_time_right);
        mRlChangeYearLayout = findViewById(R.id.rl_ChangeYearLayout);
        mTvSourceValue = findViewById(R.id.tv_sourceValue);
        mTvFreqValue = findViewById(R.id.tv_freqValue);
        mTvUpdateTime = findViewById(R.id.tv_lastDate);
        mRlDataInfoLayout = findViewById(R.id.rl_dataInfoLayout);
        mTransBg = findViewById(R.id.view_trans_bg);
        mTvChartType = findViewById(R.id.tv_chart_type);
        mLeftFilter = findViewById(R.id.ll_leftFilter);
        mTvPeriodType = findViewById(R.id.tv_period_type);
        mRightFilter = findViewById(R.id.ll_rightFilter);

        // Close, year-range and both filter controls share onViewClicked, which dispatches on the
        // view id.
        findViewById(R.id.iv_close).setOnClickListener(this::onViewClicked);
        mBtnTimeLeft.setOnClickListener(this::onViewClicked);
        mBtnTimeRight.setOnClickListener(this::onViewClicked);
        mLeftFilter.setOnClickListener(this::onViewClicked);
        mRightFilter.setOnClickListener(this::onViewClicked);

        mRiseIcon = ContextCompat.getDrawable(this, R.drawable.ic_show_up_red);
        mDropIcon = ContextCompat.getDrawable(this, R.drawable.ic_show_down_green);
        mNosIcon = ContextCompat.getDrawable(this, R.drawable.ic_nos);
        mNoneIcon = ContextCompat.getDrawable(this, R.drawable.rectangle_solid_transparent_size);
        mIconDataLock = ContextCompat.getDrawable(this, R.drawable.ic_data_lock_dark);
        shape_rectangle_b1 = ContextCompat.getDrawable(this, R.drawable.rectangle_solid_b14_size_8);
        shape_rectangle_y3 = ContextCompat.getDrawable(this, R.drawable.rectangle_solid_y3_size);
        shape_rectangle_g1 = ContextCompat.getDrawable(this, R.drawable.rectangle_solid_g1_size);
        mDropDraw = ContextCompat.getDrawable(this, R.drawable.ic_arrow_down_gray);
        mDropHoverDraw = ContextCompat.getDrawable(this, R.drawable.ic_arrow_up_blue);

        mH10Color = ContextCompat.getColor(this, R.color.color_H10);
        mH9Color = ContextCompat.getColor(this, R.color.color_H9);

        mR1Color = ContextCompat.getColor(this, R.color.color_R1);
        mG2Color = ContextCompat.getColor(this, R.color.color_G2);
        mBlackColor = ContextCompat.getColor(this, R.color.color_Black);
        mB1Color = ContextCompat.getColor(this, R.color.color_B13);
    }

    private void init() {
        initGlobal();
        initView();
    }

    /**
     * The request manager is created before onResume, the first place that issues requests.
     */
    private void initGlobal() {
        mRequestManager = new DataDetailManager();

        // A default period is taken from the slot only when no period index was passed in.
        // Otherwise formatPeriodData later maps the index to a month type.
        if (mCurPeriodIndex < 0) {
            mCurSelectMonthType = DataChartUtils.getSlotDefaultMonth(mDataSlotBean);
        }
    }

    private void initView() {
        mTvLastValue.setAutoFitTextSize(true);
        mTvTongbiValue.setAutoFitTextSize(true);
        mTvHuanbiValue.setAutoFitTextSize(true);
        mTvHighValue.setAutoFitTextSize(true);
        mTvLowerValue.setAutoFitTextSize(true);

        // setCompoundDrawables draws a drawable with the bounds it already has, so each icon later
        // placed beside text gets its intrinsic size here.
        mIconDataLock.setBounds(0, 0, mIconDataLock.getMinimumWidth(), mIconDataLock.getMinimumHeight());
        shape_rectangle_b1.setBounds(0, 0, shape_rectangle_b1.getMinimumWidth(), shape_rectangle_b1.getMinimumHeight());
        shape_rectangle_y3.setBounds(0, 0, shape_rectangle_y3.getMinimumWidth(), shape_rectangle_y3.getMinimumHeight());
        shape_rectangle_g1.setBounds(0, 0, shape_rectangle_g1.getMinimumWidth(), shape_rectangle_g1.getMinimumHeight());
        mRiseIcon.setBounds(0, 0, mRiseIcon.getMinimumWidth(), mRiseIcon.getMinimumHeight());
        mDropIcon.setBounds(0, 0, mDropIcon.getMinimumWidth(), mDropIcon.getMinimumHeight());
        mNosIcon.setBounds(0, 0, mNosIcon.getMinimumWidth(), mNosIcon.getMinimumHeight());
        mNoneIcon.setBounds(0, 0, mNoneIcon.getMinimumWidth(), mNoneIcon.getMinimumHeight());
        mDropDraw.setBounds(0, 0, mDropDraw.getMinimumWidth(), mDropHoverDraw.getMinimumHeight());
        mDropHoverDraw.setBounds(0, 0, mDropHoverDraw.getMinimumWidth(), mDropHoverDraw.getMinimumHeight());

        // Clicks on the chart's left or right axis labels arrive in onClick and open the axis
        // settings dialog.
        mSlotChart.setOnLeftClickListener(this);
        mSlotChart.setOnRightClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // refreshPageView must run first to set mCurrSlotSize, which refreshSlotDataView switches
        // on. The view is redrawn at once only when startLoadDataDetails reports that nothing is
        // pending; otherwise mDataAnalysisHandler triggers the redraw.
        if (mDataSlotBean != null) {
            refreshPageView();

            if (startLoadDataDetails()) {
                refreshSlotDataView();
            }
        }
    }

    private void startOrientationListener() {
        if (mOrientationEventListener == null) {
            mOrientationEventListener = new OrientationEventListener(this) {
                @Override
                public void onOrientationChanged(int rotation) {
                    // Flat or unknown readings are skipped so they neither cancel nor schedule a
                    // close.
                    if (rotation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                        return;
                    }

                    // Readings between 10 and 350 degrees are away from upright. Only the
                    // landscape bands cancel a pending close; other angles in this range leave it
                    // as it is.
                    if ((rotation >= 10 && rotation <= 350)) {
                        if (rotation > 80 && rotation < 100) {
                            //从屏幕竖直向下 顺时针；170-190，从屏幕水平向下 逆时针；80-100
                            mHandler.removeCallbacks(mRunnable);
                        } else if (rotation > 260 && rotation < 280) {
                            //260-280 从屏幕水平向上 顺时针
                            mHandler.removeCallbacks(mRunnable);
                        }
                    } else {
                        // Near upright (below 10 or above 350), the screen closes after 500 ms
                        // unless the user has locked rotation in preferences. removeCallbacks in
                        // the landscape branches drops every pending copy, so turning back within
                        // the delay keeps the screen open.
                        Boolean isLocked = (Boolean) SPUtils.get(getApplicationContext(), "screen_islocked_by_user", false);
                        if (isLocked) {
                            return;
                        }
                        mHandler.postDelayed(mRunnable, 500);
                    }
                }
            };
        }

        mOrientationEventListener.enable();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Counts charted indicators: the first always counts and later ones count when shown. Example:
     * three indicators where only the second is shown gives 2, so TYPE_MULTI. An empty indicator
     * list leaves mCurrSlotSize unchanged.
     */
    private void refreshPageView() {
        mTvSlotName.setText(mDataSlotBean.getTitle());

        if (!GlobalUtil.checkListEmpty(mDataSlotBean.getIndics())) {

            ArrayList<DataDetailBean> indics = mDataSlotBean.getIndics();

            int numOfChartShow = 1;

            for (int i = 0; i < indics.size(); i++) {
                if (i == 0) {
                    continue;
                }

                if (indics.get(i).isShowCurve()) {
                    numOfChartShow++;
                }
            }

            if (numOfChartShow == 1) {
                mCurrSlotSize = SlotDetailsActivity.ETypeOfSlotSize.TYPE_SINGLE;
            } else {
                mCurrSlotSize = SlotDetailsActivity.ETypeOfSlotSize.TYPE_MULTI;
            }
        }
    }

    /**
     * Updates the filter bar for a chart type code: 1 line, 3 area, 4 bar, 5 multi-year line, 6
     * multi-year bar, the same codes setSingleChartData draws. The multi-year types fix the period
     * label to ALL_TYPE, grey it out, make the period filter unclickable and show the year-range
     * bar. Other types show the selected period and re-enable the filter. Any other code changes
     * nothing.
     */
    private void refreshTabView(int chartType) {
        switch (chartType) {
            case 1:
                mTvChartType.setText(getString(R.string.line_chart_type));
                mTvPeriodType.setText(mCurSelectMonthType.getDesc());
                mTvPeriodType.setTextColor(mH9Color);
                mRightFilter.setClickable(true);
                mRlChangeYearLayout.setVisibility(View.GONE);
                break;
            case 4:
                mTvChartType.setText(getString(R.string.histogram_type));
                mTvPeriodType.setText(mCurSelectMonthType.getDesc());
                mTvPeriodType.setTextColor(mH9Color);
                mRightFilter.setClickable(true);
                mRlChangeYearLayout.setVisibility(View.GONE);
                break;
            case 5:
                mTvChartType.setText(getString(R.string.multi_years_line));
                mTvPeriodType.setText(ConstantUtils.EMonthType.ALL_TYPE.getDesc());
                mTvPeriodType.setTextColor(mH10Color);
                mRightFilter.setClickable(false);
                mRlChangeYearLayout.setVisibility(View.VISIBLE);
                break;
            case 6:
                mTvChartType.setText(getString(R.string.multi_years_bar));
                mTvPeriodType.setText(ConstantUtils.EMonthType.ALL_TYPE.getDesc());
                mTvPeriodType.setTextColor(mH10Color);
                mRightFilter.setClickable(false);
                mRlChangeYearLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                mTvChartType.setText(getString(R.string.area_chart_type));
                mTvPeriodType.setText(mCurSelectMonthType.getDesc());
                mTvPeriodType.setTextColor(mH9Color);
                mRightFilter.setClickable(true);
                mRlChangeYearLayout.setVisibility(View.GONE);
            default:
                break;
        }
    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess process, int code, String errorMessage) {
        // A negative code means the request failed; nothing is cached, so the wait dialog stays
        // until another result comes in.
        if (code >= 0) {
            if ("/whitelist/data".equals(url)) {
                DataDetailService service = (DataDetailService) process;
                DataDetailNewProto.DataDetailNewList data = service.getDetailNewList();
                // A plain data response is analysed for the indicator's default starting interval,
                // taken from the response's frequency, while "data_all" is analysed as the full
                // history.
                ConstantUtils.EMonthType initType = DataChartUtils.getBeginIntervalByFrequency(data.getFrequency());
                DataMonitoringDetailsCache.INSTANCE.analysisDataDetail(data, initType, mDataAnalysisHandler);
            } else if ("/whitelist/data_all".equals(url)) {
                DataDetailService service = (DataDetailService) process;
                DataDetailNewProto.DataDetailNewList data = service.getDetailNewList();
                DataMonitoringDetailsCache.INSTANCE.analysisDataDetail(data, ConstantUtils.EMonthType.ALL_TYPE, mDataAnalysisHandler);
            } else {
                // Any other url is read as the name of an EMonthType constant. Enum valueOf throws
                // IllegalArgumentException for a string that names no constant, so only period
                // names may reach this branch.
                ConstantUtils.EMonthType monthType = ConstantUtils.EMonthType.valueOf(url);
                if (process instanceof DataDetailService) {
                    DataDetailService service = (DataDetailService) process;
                    DataDetailNewProto.DataDetailNewList data = service.getDetailNewList();
                    DataMonitoringDetailsCache.INSTANCE.analysisDataDetail(data, monthType, mDataAnalysisHandler);
                }
            }
        }
    }

    /**
     * Requests whatever series the selected period needs and returns true when the caller can draw
     * now. It returns false when requests or a slot analysis were started, in which case
     * mDataAnalysisHandler redraws later. With no slot or no period it starts nothing and returns
     * true.
     */
    private boolean startLoadDataDetails() {
        int startServiceCount = 0;

        if (mDataSlotBean == null || mCurSelectMonthType == null) {
            return startServiceCount == 0;
        }

        List<DataDetailBean> indics = mDataSlotBean.getIndics();
        for (DataDetailBean bean : indics) {
            // Same filter as checkAllDataLoaded: the first indicator always, and later ones only
            // when shown.
            if (!bean.isShowCurve() && bean != indics.get(0)) {
                continue;
            }

            ConstantUtils.EMonthType intervalType = DataChartUtils.getBeginIntervalByFrequency(bean.getFrequency());

            DataChartUtils.DataChartBean dataCache = DataMonitoringDetailsCache.INSTANCE.getDataCache(bean.getIndicID());

            // Locked indicators are never requested; they are drawn as "***" or with the
            // no-privilege text instead.
            if (!bean.hasPrivilege()) {
                continue;
            }

            // The selected period reaches further back than the indicator's default interval.
            // Example: with a default of 12 months and a selection of 36, a cache holding 12
            // months is requested again, while a cache of 36 or more, or of ALL_TYPE, is reused.
            if (intervalType.getMonth() < mCurSelectMonthType.getMonth()) {
                // cached data already covers the selected period
                if (dataCache != null && (dataCache.getMonthType().getMonth() >= mCurSelectMonthType.getMonth()
                        || dataCache.getMonthType() == ConstantUtils.EMonthType.ALL_TYPE)) {
                    continue;
                }

                startServiceCount++;
                mRequestManager.dataDetailRequest(this, bean.getIndicID(), bean.getPeriodDate(), bean.getFrequency(),
                        false, bean.getBeginDate(), new NetCallBack.InitService() {
                            @Override
                            public BaseBusinessProcess initService() {
                                return new DataDetailService();
                            }
                        }, this, mCurSelectMonthType);
            } else {
                // When the selection is not longer than the default interval, any cache covers it.
                // Only a missing cache, or an ALL_TYPE selection whose cache is not already
                // ALL_TYPE, triggers a full-history request.
                if (dataCache == null) {
                    mRequestManager.dataDetailRequest(this, bean.getIndicID(), bean.getPeriodDate(), bean.getFrequency(),
                            mCurSelectMonthType == ConstantUtils.EMonthType.ALL_TYPE, bean.getBeginDate(), new NetCallBack.InitService() {
                                @Override
                                public BaseBusinessProcess initService() {
                                    return new DataDetailService();
                                }
                            }, this, null);
                    startServiceCount++;
                } else if (mCurSelectMonthType == ConstantUtils.EMonthType.ALL_TYPE) {
                    if (dataCache.getMonthType() != mCurSelectMonthType) {
                        mRequestManager.dataDetailRequest(this, bean.getIndicID(), bean.getPeriodDate(), bean.getFrequency(),
                                true, bean.getBeginDate(), new NetCallBack.InitService() {
                                    @Override
                                    public BaseBusinessProcess initService() {
                                        return new DataDetailService();
                                    }
                                }, this, null);
                        startServiceCount++;
                    }
                }
            }
        }

        // One wait dialog covers all requests. The handler hides it when the slot chart is ready.
        if (startServiceCount > 0) {
            showWaitDialog("");
        } else {

            // When everything is cached but the slot has more than one indicator and no combined
            // chart is cached for it, the combined chart is built first and drawing waits for the
            // handler's slotID message. This check uses the list size, not the shown count.
            if (indics.size() > 1 && DataMonitoringDetailsCache.INSTANCE.getSlotChartBean(String.valueOf(mDataSlotBean.getSlotId())) == null) {
                showWaitDialog("");
                DataMonitoringDetailsCache.INSTANCE.analaysisSlotChartBean(mDataSlotBean, mDataAnalysisHandler, mCurSelectMonthType);
                return false;
            }
        }

        return startServiceCount == 0;
    }

    /**
     * Draws the screen from cached data for the layout chosen by refreshPageView. Order matters in
     * the single branch: formatPeriodData may set mCurSelectMonthType, which refreshTabView reads,
     * and getQujianList sets the year bounds that chart types 5 and 6 use. The single branch draws
     * only when the first indicator is cached.
     */
    private void refreshSlotDataView() {
        mSlotChart.hideLoading();

        switch (mCurrSlotSize) {
            case TYPE_SINGLE:
                mLlSingleDataContainer.setVisibility(View.VISIBLE);
                mMultiDataRecyclerView.setVisibility(View.GONE);
                mRlDataInfoLayout.setVisibility(View.VISIBLE);
                mSlotChart.setIsSingleChart(true);

                DataDetailBean bean = mDataSlotBean.getIndics().get(0);
                DataChartUtils.DataChartBean dataCache = DataMonitoringDetailsCache.INSTANCE.getDataCache(bean.getIndicID());
                if (dataCache != null) {
                    formatPeriodData(bean.getFrequency());
                    showSingleDataView(bean, dataCache);
                    int chartType = dataCache.getDefaultVisual();
                    // The first draw falls back to the first year range when none came in with the
                    // intent.
                    mQujianIndex = mQujianIndex >= 0 ? mQujianIndex : 0;
                    refreshTabView(chartType);
                    getQujianList();
                    setSingleChartData(chartType, mCurSelectMonthType.getMonth());
                }
                break;
            case TYPE_MULTI:
                mLlSingleDataContainer.setVisibility(View.GONE);
                mMultiDataRecyclerView.setVisibility(View.VISIBLE);
                mRlDataInfoLayout.setVisibility(View.GONE);
                mRlChangeYearLayout.setVisibility(View.GONE);

                mSlotChart.setIsSingleChart(false);
                // The multi layout builds its period list from the most frequent indicator in the
                // slot, so the list offers that indicator's periods.
                formatPeriodData(DataChartUtils.getSlotHighFrequency(mDataSlotBean));
                showMultiDataView();
                setMultiChartDataNew();
                mTvChartType.setText(getString(R.string.chart_show));
                mTvPeriodType.setText(mCurSelectMonthType.getDesc());
                // initMultiAxisData must run before setChartAxisName, which labels the axes from
                // the list it rebuilds.
                initMultiAxisData();
                setChartAxisName();
                break;
            default:
                break;
        }
    }

    private void formatPeriodData(String frequency) {
        mCurrFrequencyList = DataChartUtils.getFrequencyList(frequency);
        mCurrMonthList = DataChartUtils.getMonthTypeList(frequency);

        // An empty period list for this frequency leaves nothing to choose, so the filter shows
        // the full-history label and stops taking clicks.
        if ((GlobalUtil.checkListEmpty(mCurrFrequencyList) || GlobalUtil.checkListEmpty(mCurrMonthList))) {
            //if data list is null, unable to click right layout.
            mRightFilter.setClickable(false);
            mTvPeriodType.setText(ConstantUtils.EMonthType.ALL_TYPE.getDesc());
            mTvPeriodType.setTextColor(mH10Color);
        }

        // Maps a known period index to its month type. The index must be within mCurrMonthList,
        // which may differ between frequencies.
        if (mCurPeriodIndex >= 0) {
            mCurSelectMonthType = mCurrMonthList.get(mCurPeriodIndex);
        }
    }

    private void showSingleDataView(DataDetailBean detail, DataChartUtils.DataChartBean dataCache) {
        if (detail != null) {
            // Exact match on "%" only; any other unit string leaves values unsuffixed.
            mIsPercentUnit = TextUtils.equals("%", detail.getIndicUnit());

            // Without privilege every figure is masked. Source and frequency below are still
            // shown.
            if (!detail.hasPrivilege()) {
                mTvHuanbiValue.setText("***");
                mTvTongbiValue.setText("***");
                mTvLowerValue.setText("***");
                mTvHighValue.setText("***");
                mTvLastValue.setText("***");
                mTvUpdateTime.setText("***");
            } else {

                // Month-on-month change: NaN shows grey "no data", zero shows black, a positive
                // value is red with an explicit "+", and a negative value is green and keeps its
                // own sign.
                if (dataCache != null && !Double.isNaN(dataCache.getHuanBi())) {
                    if (dataCache.getHuanBi() == 0) {
                        mTvHuanbiValue.setTextColor(mBlackColor);
                        mTvHuanbiValue.setText(NumberFormatUtils.number2StringWithPercent(dataCache.getHuanBi(), mIsPercentUnit));
                    } else if (dataCache.getHuanBi() > 0) {
                        mTvHuanbiValue.setTextColor(mR1Color);
                        mTvHuanbiValue.setText("+" + NumberFormatUtils.number2StringWithPercent(dataCache.getHuanBi(), mIsPercentUnit));
                    } else {
                        mTvHuanbiValue.setTextColor(mG2Color);
                        mTvHuanbiValue.setText(NumberFormatUtils.number2StringWithPercent(dataCache.getHuanBi(), mIsPercentUnit));
                    }
                } else {
                    mTvHuanbiValue.setTextColor(mH10Color);
                    mTvHuanbiValue.setText(getString(R.string.no_data));
                }

                if (dataCache != null && !Double.isNaN(dataCache.getTongBi())) {
                    if (dataCache.getTongBi() == 0) {
                        mTvTongbiValue.setTextColor(mBlackColor);
                        mTvTongbiValue.setText(NumberFormatUtils.number2StringWithPercent(dataCache.getTongBi(), mIsPercentUnit));
                    } else if (dataCache.getTongBi() > 0) {
                        mTvTongbiValue.setTextColor(mR1Color);
                        mTvTongbiValue.setText("+" + NumberFormatUtils.number2StringWithPercent(dataCache.getTongBi(), mIsPercentUnit));
                    } else {
                        mTvTongbiValue.setTextColor(mG2Color);
                        mTvTongbiValue.setText(NumberFormatUtils.number2StringWithPercent(dataCache.getTongBi(), mIsPercentUnit));
                    }
                } else {
                    mTvTongbiValue.setTextColor(mH10Color);
                    mTvTongbiValue.setText(getString(R.string.no_data));
                }

                // For the full history the precomputed overall extremes are shown. For any other
                // period the extremes for that month span are read by updateMaxMinData.
                if (mCurSelectMonthType == ConstantUtils.EMonthType.ALL_TYPE) {
                    if (dataCache != null && dataCache.getDataMaxMin() != null) {
                        if (mIsPercentUnit) {
                            mTvHighValue.setText(dataCache.getDataMaxMin().getTotalMax() + "%");
                            mTvLowerValue.setText(dataCache.getDataMaxMin().getTotalMin() + "%");
                        } else {
                            mTvHighValue.setText(dataCache.getDataMaxMin().getTotalMax());
                            mTvLowerValue.setText(dataCache.getDataMaxMin().getTotalMin());
                        }
                    }
                } else {
                    updateMaxMinData();
                }

                DataDetailNewProto.DataDetailNew lastData = null;
                if (dataCache != null) {
                    lastData = dataCache.getLastData();
                }

                if (lastData == null) {
                    mTvLastValue.setText(getString(R.string.no_data));
                } else {
                    // The latest value is narrowed to float before rounding for display.
                    mTvLastValue.setText(NumberFormatUtils.number2Round((float) lastData.getDataValue()) + (!mIsPercentUnit ? "" : "%"));
                }

                // The update time always comes from the slot's first indicator, the one this
                // single view shows.
                mTvUpdateTime.setText(mDataSlotBean.getIndics().get(0).getPeriodDate());
            }

            mTvSourceValue.setText(TextUtils.isEmpty(detail.getDataSource()) ? getString(R.string.no_data) : detail.getDataSource());
            mTvFreqValue.setText(detail.getFrequency());
        }
    }

    /**
     * Reads the first indicator's high and low for the selected month span and writes them to the
     * summary views. It does nothing when that indicator is not cached.
     */
    private void updateMaxMinData() {
        DataChartUtils.DataChartBean dataCache = DataMonitoringDetailsCache.INSTANCE.getDataCache(mDataSlotBean.getIndics().get(0).getIndicID());
        if (dataCache != null) {
            if (mIsPercentUnit) {
                mTvHighValue.setText(dataCache.getDataMaxMin().getMax(mCurSelectMonthType.getMonth()) + "%");
                mTvLowerValue.setText(dataCache.getDataMaxMin().getMin(mCurSelectMonthType.getMonth()) + "%");
            } else {
                mTvHighValue.setText(dataCache.getDataMaxMin().getMax(mCurSelectMonthType.getMonth()));
                mTvLowerValue.setText(dataCache.getDataMaxMin().getMin(mCurSelectMonthType.getMonth()));
            }
        }
    }

    /**
     * Builds the year-range list from the first indicator's multi-year series and refreshes the
     * range bar. Without such a series both buttons are disabled and "no data" is shown. Without
     * any cache nothing changes.
     */
    private void getQujianList() {
        DataChartUtils.DataChartBean dataCache = DataMonitoringDetailsCache.INSTANCE.getDataCache(mDataSlotBean.getIndics().get(0).getIndicID());
        if (dataCache != null) {
            if (dataCache.getMultipleLine() != null) {
                mQujianList = DataChartUtils.dividerYear(dataCache.getMultipleLine().getFirstYear(), dataCache.getMultipleLine().getLastYear());
                updatePeriodControlBar();
            } else {
                mBtnTimeLeft.setEnabled(false);
                mBtnTimeRight.setEnabled(false);
                mTvTimeQujian.setText(getString(R.string.no_data));
            }
        }
    }

    /**
     * Shows the selected range and enables the buttons. The left button is disabled at the last
     * index and the right at index 0, and both are disabled when there is a single entry. An index
     * outside the list changes nothing, including the year bounds.
     */
    private void updatePeriodControlBar() {
        if (mQujianIndex >= 0 && mQujianIndex < mQujianList.size()) {
            String slot = mQujianList.get(mQujianIndex);
            String[] s = slot.split("-");
            try {
                mCurFirstYear = Integer.parseInt(s[0]);
                mCurLastYear = Integer.parseInt(s[1]);
                // An entry whose two halves are equal is shown as one year instead of a range.
                if (mCurFirstYear == mCurLastYear) {
                    mTvTimeQujian.setText("" + mCurFirstYear);
                } else {
                    mTvTimeQujian.setText(slot);
                }
            } catch (Exception e) {
                DYLog.INSTANCE.d(e.getMessage());
            }

            if (mQujianList.size() != 1) {
                if (mQujianIndex == mQujianList.size() - 1) {
                    mBtnTimeLeft.setEnabled(false);
                    mBtnTimeRight.setEnabled(true);
                } else if (mQujianIndex == 0) {
                    mBtnTimeLeft.setEnabled(true);
                    mBtnTimeRight.setEnabled(false);
                } else {
                    mBtnTimeLeft.setEnabled(true);
                    mBtnTimeRight.setEnabled(true);
                }
            } else {
                mBtnTimeLeft.setEnabled(false);
                mBtnTimeRight.setEnabled(false);
            }
        }
    }

    /**
     * Fills the chart with the first indicator's series for a chart type code and a period in
     * months. Type 3 is type 1's line with fill. Types 5 and 6 ignore the period and draw one
     * series per year between mCurFirstYear and mCurLastYear. The computed extremes size the left
     * axis.
     */
    private void setSingleChartData(int chartType, int period) {
        if (mDataSlotBean == null || mDataSlotBean.getIndics() == null || mDataSlotBean.getIndics().isEmpty()) {
            return;
        }

        DataDetailBean bean = mDataSlotBean.getIndics().get(0);
        DataChartUtils.DataChartBean dataCache = DataMonitoringDetailsCache.INSTANCE.getDataCache(bean.getIndicID());

        if (dataCache != null) {

            List<MPLine> lines = new ArrayList<>();
            List<MPBar> bars = new ArrayList<>();

            List<String> xVals = new ArrayList<>();

            DataChartUtils.DataMaxMin dataMaxMin = dataCache.getDataMaxMin();
            // A high or low reported as "--" parses as 0, so the axis range is still defined when
            // data is missing.
            float maxValue = Float.valueOf("--".equals(dataMaxMin.getMax(period)) ? "0.00" : dataMaxMin.getMax(period));
            float minValue = Float.valueOf(!"--".equals(dataMaxMin.getMin(period)) ? dataMaxMin.getMin(period) : "0.00");

            if (dataCache.isHasPrivilege()) {
                switch (chartType) {
                    case 1:
                        DataChartUtils.SingleLine<Entry> singleLine = dataCache.getSingleLine();

                        xVals = singleLine.getXValsByTime(period);

                        MPLine.Builder builder = new MPLine.Builder()
                                .setName(bean.getIndicName())
                                .setTag("line_base")
                                .setColor(ChartConstant.COLOR_BASE)
                                .setUnit(dataCache.getDataUnit())
                                .setUnitVisible(true)
                                .setValues(singleLine.getYValsByCount(xVals, period));

                        lines.add(builder.build());

                        mChart.setForMultiple(false);
                        mChart.setCurChartType(1);

                        updateMaxMinData();

                        mChart.setVisibility(View.VISIBLE);
                        break;
                    case 4:

                        DataChartUtils.SingleLine<BarEntry> histogramSingleLine = dataCache.getHistogramSingleLine();

                        xVals = histogramSingleLine.getXValsByTime(period);

                        MPBar.Builder barBuilder = new MPBar.Builder()
                                .setName(bean.getIndicName())
                                .setTag("bar_base")
                                .setColor(ChartConstant.COLOR_BAR)
                                .setUnit(dataCache.getDataUnit())
                                .setUnitVisible(true)
                                .setValues(histogramSingleLine.getYValsByCount(xVals, period));

                        bars.add(barBuilder.build());

                        mChart.setForMultiple(false);
                        mChart.setCurChartType(4);

                        updateMaxMinData();

                        mChart.setVisibility(View.VISIBLE);
                        break;
                    case 5:

                        DataChartUtils.MultipleLine<Entry> line = dataCache.getMultipleLine();
                        xVals = line.getXVals();
                        // One line per year in the selected range. Colours come from a four-entry
                        // cycle, so the fifth year reuses the first year's colour.
                        List<List<Entry>> yLines = line.getYLinesByYear(xVals, mCurFirstYear, mCurLastYear);

                        if (yLines != null && !yLines.isEmpty()) {
                            for (int i = 0; i < yLines.size(); i++) {
                                List<Entry> yVal = yLines.get(i);
                                MPLine.Builder multiBuilder = new MPLine.Builder()
                                        .setTag("line" + i)
                                        .setMode(LineDataSet.Mode.LINEAR)
                                        .setColor(ChartConstant.COLORS_SERIES_5[i % 4])
                                        .setUnit(dataCache.getDataUnit()).setUnitVisible(true)
                                        .setValues(yVal);
                                lines.add(multiBuilder.build());
                            }

                            // For the multi-year types the high and low shown are recomputed from
                            // the years actually drawn, replacing the period values shown earlier.
                            maxValue = line.getMultipleMaxMinByRand(yLines)[0];
                            minValue = line.getMultipleMaxMinByRand(yLines)[1];
                            if (mIsPercentUnit) {
                                mTvHighValue.setText(maxValue + "%");
                                mTvLowerValue.setText(minValue + "%");
                            } else {
                                mTvHighValue.setText(String.valueOf(maxValue));
                                mTvLowerValue.setText(String.valueOf(minValue));
                            }
                        }

                        mChart.setForMultiple(true);
                        mChart.setCurChartType(5);
                        mChart.setLastYear(mCurLastYear);

                        mChart.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        DataChartUtils.MultipleLine<BarEntry> multipleLine = dataCache.getHistogramMultipleLine();

                        xVals = multipleLine.getXVals();

                        // Each bar entry stacks one value per year. The stack labels list every
                        // year from first to last inclusive, and the palette size is taken from
                        // the first entry's stack length.
                        List<BarEntry> categorysY = multipleLine.getHistogramYLinesByYear(xVals, mCurFirstYear, mCurLastYear);

                        List<String> mYears = new ArrayList<>();
                        for (int i = mCurFirstYear; i <= mCurLastYear; i++) {
                            mYears.add(String.valueOf(i));
                        }

                        String[] stacks = new String[mYears.size()];
                        mYears.toArray(stacks);

                        if (categorysY != null && !categorysY.isEmpty()) {
                            bars.add(new MPBar.Builder()
                                    .setTag("bar1")
                                    .setColors(ChartTool.getColorsBySize(categorysY.get(0).getYVals().length))
                                    .setStackLabels(stacks)
                                    .setUnit(dataCache.getDataUnit())
                                    .setUnitVisible(true)
                                    .setValues(categorysY)
                                    .build());
                            maxValue = multipleLine.getHistogramMultipleMaxMinByRand(categorysY)[0];
                            minValue = multipleLine.getHistogramMultipleMaxMinByRand(categorysY)[1];
                            if (mIsPercentUnit) {
                                mTvHighValue.setText(maxValue + "%");
                                mTvLowerValue.setText(minValue + "%");
                            } else {
                                mTvHighValue.setText(String.valueOf(maxValue));
                                mTvLowerValue.setText(String.valueOf(minValue));
                            }
                        }

                        mChart.setForMultiple(true);
                        mChart.setCurChartType(6);
                        mChart.setLastYear(mCurLastYear);

                        mChart.setVisibility(View.VISIBLE);
                        break;

                    case 3:

                        DataChartUtils.SingleLine<Entry> areaLine = dataCache.getSingleLine();

                        xVals = areaLine.getXValsByTime(period);

                        MPLine.Builder areaBuilder = new MPLine.Builder()
                                .setName(bean.getIndicName())
                                .setTag("line_base")
                                .setColor(ChartConstant.COLOR_BASE)
                                .setUnit(dataCache.getDataUnit())
                                .setUnitVisible(true)
                                .setValues(areaLine.getYValsByCount(xVals, period))
                                .setFill(true);

                        lines.add(areaBuilder.build());

                        mChart.setForMultiple(false);
                        mChart.setCurChartType(3);

                        updateMaxMinData();

                        mChart.setVisibility(View.VISIBLE);
                        break;
                }
            }

            // The axis range is derived from the extremes with a factor of 1.2;
            // ChartTool.isCubicLine decides, from the chart type, how the bounds are computed.
            float[] minMax = ChartTool.getXAxisMaxmin(maxValue, minValue, 1.2f, ChartTool.isCubicLine(chartType));

            mChart.setLeftAxisValue(0, minMax[0], minMax[1], null);

            mChart.setLabels(xVals);
            mChart.setLines(lines);
            mChart.setBars(bars);
            mChart.setForSlot(false);
        }

        // Privilege is checked on the slot's indicator bean, separately from the cache flag used
        // above. A locked indicator clears the chart and shows the no-privilege text.
        if (!bean.hasPrivilege()) {
            mChart.setNoDataText(getString(R.string.no_privilege_description));
            mChart.clear();
        } else {
            mChart.setNoDataText(getString(R.string.default_no_data));
            mChart.show();
        }
    }

    /**
     * set multi chart data from cache
     */
    private void setMultiChartDataNew() {

        // Builds the multi-indicator chart from the combined slot chart cached under the slot id.
        // Nothing is drawn until that analysis has finished.
        if (mDataSlotBean == null) {
            return;
        }

        DataChartUtils.DataSlotChartBean slotChartBean =
                DataMonitoringDetailsCache.INSTANCE.getSlotChartBean(String.valueOf(mDataSlotBean.getSlotId()));

        if (slotChartBean == null) {
            return;
        }

        List<String> xVals = slotChartBean.getXVals();
        List<MPLine> lines = new ArrayList<>();
        List<MPBar> bars = new ArrayList<>();

        ArrayList<DataDetailBean> indics = mDataSlotBean.getIndics();

        // Counts every charted indicator reached, including uncached or locked ones, and stops
        // before the tenth.
        int currIndex = 0;

        for (int i = 0; i < indics.size(); i++) {
            DataDetailBean dto = indics.get(i);

            // Colours, tags and entry lists are indexed by i, the position in the full indicator
            // list and not among shown ones, so the combined chart's entry lists are expected to
            // follow the indicator order.
            if (i == 0 || dto.isShowCurve()) {
                if (currIndex > 8) {
                    break;
                }

                DataChartUtils.DataChartBean dataCache = DataMonitoringDetailsCache.INSTANCE.getDataCache(dto.getIndicID());
                int chartType = dto.getChartType();

                if (dataCache == null) {
                    currIndex++;
                    continue;
                }

                DataChartUtils.DataMaxMin dataMaxMin = dataCache.getDataMaxMin();
                // Each indicator gets its own value range from its extremes for the selected
                // period, so series on a shared axis are first scaled separately and then
                // reconciled by ChartTool.setMaxmin below.
                float[] minMax = ChartTool.getXAxisMaxmin(
                        ChartTool.formatValue(dataMaxMin.getMaxByType(mCurSelectMonthType)),
                        ChartTool.formatValue(dataMaxMin.getMinByType(mCurSelectMonthType)),
                        1.2f, false);

                // Locked indicators take no series, but still count towards the limit.
                if (!dataCache.isHasPrivilege()) {
                    currIndex++;
                    continue;
                }

                switch (chartType) {
                    case 1:
                        MPLine.Builder builder = new MPLine.Builder()
                                .setColor(ChartConstant.SLOT_COLOR[i % ChartConstant.SLOT_COLOR.length])
                                .setDependency(ChartTool.getDependencyByIndex(dto.getAxisIndex()))
                                .setDependencyIndex(i)
                                .setName(dto.getIndicName())
                                .setTag(ChartConstant.SLOT_TYPE[i])
                                .setColor(ChartConstant.SLOT_COLOR[i % ChartConstant.SLOT_COLOR.length])
                                .setUnit(dataCache.getDataUnit())
                                .setAxisVisible(ChartTool.isShowAxis(dto.getAxisIndex()))
                                .setUnitVisible(ChartTool.isShowAxis(dto.getAxisIndex()))
                                .setMax(minMax[0])
                                .setMin(minMax[1]);

                        // A line whose entries are missing from the combined chart is still added,
                        // without values, so it keeps its colour and axis slot.
                        if (slotChartBean.getEntryList() != null && slotChartBean.getEntryList().size() > i) {
                            builder.setValues(slotChartBean.getEntryList().get(i));
                        }

                        lines.add(builder.build());

                        mChart.setForMultiple(false);
                        break;
                    case 4:
                        // A bar series is added only when the combined chart has bar entries at
                        // this position.
                        if (slotChartBean.getBarEntryList().size() > i) {
                            MPBar.Builder barBuilder = new MPBar.Builder()
                                    .setColor(ChartConstant.SLOT_COLOR[i % ChartConstant.SLOT_COLOR.length])
                                    .setDependency(ChartTool.getDependencyByIndex(dto.getAxisIndex()))
                                    .setDependencyIndex(i)
                                    .setUnit(dataCache.getDataUnit())
                                    .setAxisVisible(ChartTool.isShowAxis(dto.getAxisIndex()))
                                    .setUnitVisible(ChartTool.isShowAxis(dto.getAxisIndex()))
                                    .setName(dto.getIndicName())
                                    .setTag(ChartConstant.SLOT_TYPE[i])
                                    .setColor(ChartConstant.SLOT_COLOR[i % ChartConstant.SLOT_COLOR.length])
                                    .setValues(slotChartBean.getBarEntryList().get(i))
                                    .setMax(minMax[0])
                                    .setMin(minMax[1]);

                            bars.add(barBuilder.build());

                            mChart.setForMultiple(false);
                        }

                        break;
                    case 3:
                        try {
                            // the unforeseen index will crash
                            MPLine.Builder areaBuilder = new MPLine.Builder()
                                    .setColor(ChartConstant.SLOT_COLOR[i % ChartConstant.SLOT_COLOR.length])
                                    .setDependency(ChartTool.getDependencyByIndex(dto.getAxisIndex()))
                                    .setDependencyIndex(i)
                                    .setUnit(dataCache.getDataUnit())
                                    .setAxisVisible(ChartTool.isShowAxis(dto.getAxisIndex()))
                                    .setUnitVisible(ChartTool.isShowAxis(dto.getAxisIndex()))
                                    .setName(dto.getIndicName())
                                    .setTag(ChartConstant.SLOT_TYPE[i])
                                    .setColor(ChartConstant.SLOT_COLOR[i % ChartConstant.SLOT_COLOR.length])
                                    .setValues(slotChartBean.getEntryList().get(i))
                                    .setMax(minMax[0])
                                    .setMin(minMax[1])
                                    .setFill(true);

                            lines.add(areaBuilder.build());

                            mChart.setForMultiple(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }

                currIndex++;
            }
        }

        // Axis bounds are settled across all series before the data is handed over.
        ChartTool.setMaxmin(lines, bars, mChart);

        mChart.setLabels(xVals);
        mChart.setLines(lines);
        mChart.setBars(bars);

        // The placeholder is used only when no indicator has privilege. A mix of locked and
        // unlocked indicators still draws the unlocked ones.
        if (!checkAllDataHasPrivilege(mDataSlotBean)) {
            mChart.setNoDataText(getString(R.string.no_privilege_description));
            mChart.clear();
        } else {
            mChart.setNoDataText(getString(R.string.default_no_data));
            mChart.show();
        }
    }

    /**
     * Builds one horizontal card per charted indicator: locked ones show a lock icon and "***".
     * Cached ones get a square in their chart colour, the latest value with its unit unless the
     * unit is empty or "--", and an arrow for the month-on-month change. Uncached but unlocked
     * ones show only their name.
     */
    private void showMultiDataView() {
        if (mDataSlotBean != null) {
            List<DataDetailBean> list = mDataSlotBean.getIndics();
            if (GlobalUtil.checkListEmpty(list)) {
                return;
            }

            List<IndicItemBean> multiSlotDataList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                DataDetailBean dto = list.get(i);

                if (i == 0 || dto.isShowCurve()) {
                    String indicId = dto.getIndicID();
                    String indicName = dto.getIndicName();
                    DataChartUtils.DataChartBean dataCache = DataMonitoringDetailsCache.INSTANCE.getDataCache(indicId);

                    IndicItemBean indicItemBean = new IndicItemBean();
                    indicItemBean.setIndicName(indicName);
                    if (!dto.hasPrivilege()) {
                        indicItemBean.setValue("***");
                        indicItemBean.setChangeDraw(null);
                        indicItemBean.setTitleDraw(mIconDataLock);
                    } else {
                        if (dataCache != null) {
                            // The colour square uses the same SLOT_COLOR index as the chart
                            // series, so card and line match.
                            ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
                            DataDetailNewProto.DataDetailNew detailNewBean = dataCache.getLastData();
                            String dataUnit = dataCache.getDataUnit();
                            int color = ChartConstant.SLOT_COLOR[i % ChartConstant.SLOT_COLOR.length];
                            shapeDrawable.getPaint().setColor(color);
                            shapeDrawable.setBounds(0, 0, ScreenUtils.dp2px(8), ScreenUtils.dp2px(8));

                            indicItemBean.setTitleDraw(shapeDrawable);
                            if (detailNewBean == null) {
                                indicItemBean.setValue("--");
                            } else {
                                double value = detailNewBean.getDataValue();
                                boolean unit = !TextUtils.isEmpty(dataUnit) && !TextUtils.equals(dataUnit, "--");
                                indicItemBean.setValue(NumberFormatUtils.number2Round(value) + (unit ? dataUnit : ""));
                            }

                            double percent = dataCache.getHuanBi();
                            // NaN and zero both get the neutral marker; only a non-zero change
                            // gets an arrow.
                            if (Double.isNaN(percent)) {
                                indicItemBean.setChangeDraw(mNosIcon);
                            } else if (percent == 0) {
                                indicItemBean.setChangeDraw(mNosIcon);
                            } else if (percent > 0) {
                                indicItemBean.setChangeDraw(mRiseIcon);
                            } else {
                                indicItemBean.setChangeDraw(mDropIcon);
                            }
                        }
                    }

                    multiSlotDataList.add(indicItemBean);
                }
            }

            // Adapter and horizontal layout are attached once; later calls only swap the list.
            if (mMultiSlotInfoAdapter == null) {
                mMultiSlotInfoAdapter = new SlotBaseInfoAdapter(this);
                mMultiDataRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                mMultiDataRecyclerView.setAdapter(mMultiSlotInfoAdapter);
            }

            // An empty result keeps whatever cards were shown before.
            if (!multiSlotDataList.isEmpty()) {
                mMultiSlotInfoAdapter.setDataList(multiSlotDataList);
            }
        }
    }

    /**
     * The current position is resolved lazily so the popup can highlight the active period. The
     * popup is created once, sized from the left filter's measured width, and refreshed with the
     * current list on every open.
     */
    private void showPeriodPopupWindow() {
        if (mCurPeriodIndex == -1) {
            formatCurPeriodIndex();
        }

        if (mPeriodPopupWindow == null) {
            mPeriodPopupWindow = new PeriodPopupWindow(SlotDetailsLandActivity.this, mLeftFilter.getMeasuredWidth(), false);
            mPeriodPopupWindow.setOnItemClickListener(this);
            mPeriodPopupWindow.setOnDismissListener(this);
        }
        mPeriodPopupWindow.notifyDataChanged(mCurrFrequencyList, mCurPeriodIndex);
        mPeriodPopupWindow.showAtLocation(getRootView(), Gravity.BOTTOM | Gravity.RIGHT, 0, ScreenUtils.dp2px(40));

        // Highlight colour and up arrow mark the open filter until onDismiss restores them.
        mTvPeriodType.setTextColor(mB1Color);
        mTvPeriodType.setCompoundDrawables(null, null, mDropHoverDraw, null);

        mTransBg.setVisibility(View.VISIBLE);
    }

    /**
     * Finds the position whose text equals the selected period's description, taking the first
     * match. With no match the index stays -1, and showPeriodPopupWindow still passes that on.
     */
    private void formatCurPeriodIndex() {
        if (mDataSlotBean != null && mCurrFrequencyList != null && mCurSelectMonthType != null) {
            int index = 0;
            for (SimpleStringListViewBean bean : mCurrFrequencyList) {
                if (bean.getContent().equals(mCurSelectMonthType.getDesc())) {
                    mCurPeriodIndex = index;
                    break;
                }
                index++;
            }
        }
    }

    /**
     * In the single layout the chart-type popup opens for the first indicator. In the multi layout
     * the filter opens the axis dialog instead, the same one the axis labels open.
     */
    private void showChartPopupWindow() {
        switch (mCurrSlotSize) {
            case TYPE_SINGLE:
                if (mChartTypePopupWindow == null) {
                    mChartTypePopupWindow = new ChartTypePopupWindow(SlotDetailsLandActivity.this, mLeftFilter.getMeasuredWidth());
                    mChartTypePopupWindow.setOnItemClickListener(this);
                    mChartTypePopupWindow.setOnDismissListener(this);
                }

                mTvChartType.setTextColor(mB1Color);
                mTvChartType.setCompoundDrawables(null, null, mDropHoverDraw, null);

                mTransBg.setVisibility(View.VISIBLE);
                mChartTypePopupWindow.showPopupWindow(mLeftFilter, mDataSlotBean.getIndics().get(0).getIndicID(), true);
                break;
            case TYPE_MULTI:
                showSettingDialogView();
                break;
        }
    }


    /**
     * Returns the current year-range and period indices so the caller can keep them.
     */
    private void finishActivity() {
        Intent intent = new Intent();
        intent.putExtra("bundle_qujian_index", mQujianIndex);
        intent.putExtra("bundle_period_index", mCurPeriodIndex);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Steps to the next index in mQujianList and redraws with the current chart type. It requires
     * the first indicator to be cached and changes nothing when that cache has no multi-year
     * series.
     */
    private void moveToPrevious() {
        String indicID = mDataSlotBean.getIndics().get(0).getIndicID();
        DataChartUtils.DataChartBean dataCache = DataMonitoringDetailsCache.INSTANCE.getDataCache(indicID);
        if (dataCache.getMultipleLine() != null) {
            mQujianIndex++;
            updatePeriodControlBar();
            setSingleChartData(mChart.getCurChartType(), mCurSelectMonthType.getMonth());
        }
    }

    /**
     * Mirror of moveToPrevious, stepping to the previous index in mQujianList.
     */
    private void moveToNext() {
        String indicID = mDataSlotBean.getIndics().get(0).getIndicID();
        DataChartUtils.DataChartBean dataCache = DataMonitoringDetailsCache.INSTANCE.getDataCache(indicID);
        if (dataCache.getMultipleLine() != null) {
            mQujianIndex--;
            updatePeriodControlBar();
            setSingleChartData(mChart.getCurChartType(), mCurSelectMonthType.getMonth());
        }
    }


    /**
     * The chart-type popup reports the chosen chart type code as the position. The tab is
     * relabelled and the single chart redrawn for the current period.
     */
    @Override
    public void onItemClick(int position, String type) {
        refreshTabView(position);
        setSingleChartData(position, mCurSelectMonthType.getMonth());
    }

    /**
     * Type 100 is the chart-type popup and 102 the period popup. Their labels revert to normal
     * colour and the down arrow only if the popup really is hidden. The overlay is hidden for any
     * type.
     */
    @Override
    public void onDismiss(int type) {
        switch (type) {
            case 100:
                if (mChartTypePopupWindow != null && !mChartTypePopupWindow.isShowing()) {
                    mTvChartType.setTextColor(mH9Color);
                    mTvChartType.setCompoundDrawables(null, null, mDropDraw, null);
                }
                break;
            case 102:
                if (mPeriodPopupWindow != null && !mPeriodPopupWindow.isShowing()) {
                    mTvPeriodType.setTextColor(mH9Color);
                    mTvPeriodType.setCompoundDrawables(null, null, mDropDraw, null);
                }
                break;
        }

        mTransBg.setVisibility(View.GONE);
    }

    /**
     * Applies each chosen chart type to every indicator with a matching id, saves the slot even
     * when the list is empty, and redraws the multi chart from the same cached data without
     * reloading.
     */
    @Override
    public void chartClickCall(List<ChartShowPopWindow.ChartShowPopBean> list) {
        if (list != null && list.size() > 0) {
            for (ChartShowPopWindow.ChartShowPopBean bean : list) {
                String indicId = bean.getDataId();
                int chartType = bean.getChartType();
                for (DataDetailBean dto : mDataSlotBean.getIndics()) {
                    if (TextUtils.equals(dto.getIndicID(), indicId)) {
                        dto.setChartType(chartType);
                    }
                }
            }
        }

        DataGroupManager.INSTANCE.saveSlotBeanRequest(null, mDataSlotBean, false);

        setMultiChartDataNew();
    }

    /**
     * Applies the chosen period. The cached combined chart is removed because it was built for the
     * old period, which forces startLoadDataDetails to rebuild it or fetch longer series before
     * drawing.
     */
    @Override
    public void onItemClick(int position) {
        ConstantUtils.EMonthType monthType = mCurrMonthList.get(position);
        mCurSelectMonthType = monthType;
        mCurPeriodIndex = position;
        mTvPeriodType.setText(monthType.getDesc());
        DataMonitoringDetailsCache.INSTANCE.removeSlotChartBean(String.valueOf(mDataSlotBean.getSlotId()));

        if (startLoadDataDetails()) {
            refreshSlotDataView();
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            finishActivity();
        } else if (id == R.id.btn_time_left) {
            moveToPrevious();
        } else if (id == R.id.btn_time_right) {
            moveToNext();
        } else if (id == R.id.ll_leftFilter) {
            showChartPopupWindow();
        } else if (id == R.id.ll_rightFilter) {
            showPeriodPopupWindow();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.left_layout || id == R.id.right_layout) {
            showSettingDialogView();
        }
    }

    /**
     * The item list is rebuilt from the indicators on every open, so edits cancelled earlier do
     * not carry over. One listener serves both buttons: OK applies the edits and reset reloads the
     * dialog from mMultiAxisInfoBeanList, which holds the state last applied.
     */
    private void showSettingDialogView() {
        initMultiAxisData();
        if (mSwitchSettingDialog == null) {
            View.OnClickListener listener = viewClick -> {
                int id = viewClick.getId();
                if (id == R.id.tv_ok) {
                    doChangeChartView();
                } else if (id == R.id.tv_reset) {
                    if (mMultiAxisInfoBeanList != null && !mMultiAxisInfoBeanList.isEmpty()) {
                        mSwitchSettingDialog.setItemList(mMultiAxisInfoBeanList);
                    }
                }
            };
            mSwitchSettingDialog = new MultiAxisSwitchDialog(this);
            mSwitchSettingDialog.setOnResetClickListener(listener);
            mSwitchSettingDialog.setOnOkClickListener(listener);
        }
        mSwitchSettingDialog.setItemList(mMultiAxisInfoBeanList);
        mSwitchSettingDialog.show();
    }

    /**
     * Copies the dialog's items into the field, writes chart type and axis to the first indicator
     * with each id, saves the slot, and redraws the chart and its axis labels. An empty dialog
     * list changes nothing.
     */
    private void doChangeChartView() {
        if (mSwitchSettingDialog != null) {
            List<MultiAxisSwitchDialog.MultiAxisInfoBean> infoBeanList = mSwitchSettingDialog.getItemList();

            if (infoBeanList != null && !infoBeanList.isEmpty()) {
                mMultiAxisInfoBeanList.clear();
                mMultiAxisInfoBeanList.addAll(infoBeanList);

                for (MultiAxisSwitchDialog.MultiAxisInfoBean bean : mMultiAxisInfoBeanList) {
                    String indicId = bean.getIndicId();
                    int chartType = bean.getChartType();
                    int axisIndex = bean.getAxisIndex();

                    for (DataDetailBean dto : mDataSlotBean.getIndics()) {
                        if (TextUtils.equals(dto.getIndicID(), indicId)) {
                            dto.setChartType(chartType);
                            dto.setAxisIndex(axisIndex);
                            break;
                        }
                    }
                }

                DataGroupManager.INSTANCE.saveSlotBeanRequest(null, mDataSlotBean, false);
                setMultiChartDataNew();
                setChartAxisName();
            }
        }
    }

    /**
     * initial data for multiAxisInfoDialog view
     */
    public void initMultiAxisData() {

        // Rebuilds the dialog entries and makes sure that both the left axis (index 0) and the
        // right axis (index 1) have an indicator. The changed axis index is written both to the
        // indicator at that list position and to the dialog entry at that position.
        List<DataDetailBean> indics = mDataSlotBean.getIndics();

        if (mMultiAxisInfoBeanList == null) {
            mMultiAxisInfoBeanList = new ArrayList<>();
        } else {
            mMultiAxisInfoBeanList.clear();
        }

        int currIndex = 0;

        for (int i = 0; i < indics.size(); i++) {
            DataDetailBean dto = indics.get(i);
            // only the first eight indicators are considered
            if (currIndex > 7) {
                break;
            }
            // The counter rises for every indicator, shown or not, so hidden ones among the first
            // eight still use up places.
            currIndex++;

            if (i == 0 || dto.isShowCurve()) {
                MultiAxisSwitchDialog.MultiAxisInfoBean bean = new MultiAxisSwitchDialog.MultiAxisInfoBean();
                bean.setIndicId(dto.getIndicID());
                bean.setTitle(dto.getIndicName());
                bean.setChartType(dto.getChartType());
                bean.setColor(ChartConstant.SLOT_COLOR[i % ChartConstant.SLOT_COLOR.length]);
                bean.setAxisIndex(dto.getAxisIndex());
                mMultiAxisInfoBeanList.add(bean);
            }
        }

        boolean leftExist = false;
        int leftIndex = -1;
        boolean rightExist = false;
        int rightIndex = -1;

        // The loop does not stop at a match, so leftIndex and rightIndex hold the last entry found
        // on each axis.
        for (int i = 0; i < mMultiAxisInfoBeanList.size(); i++) {
            MultiAxisSwitchDialog.MultiAxisInfoBean bean = mMultiAxisInfoBeanList.get(i);
            if (bean.getAxisIndex() == 0) {
                leftExist = true;
                leftIndex = i;
            } else if (bean.getAxisIndex() == 1) {
                rightExist = true;
                rightIndex = i;
            }
        }

        if (!leftExist || !rightExist) {
            // With no entry on either axis, the first two entries become left and right.
            if (!leftExist && !rightExist) {
                indics.get(0).setAxisIndex(0);
                indics.get(1).setAxisIndex(1);
                mMultiAxisInfoBeanList.get(0).setAxisIndex(0);
                mMultiAxisInfoBeanList.get(1).setAxisIndex(1);
            }

            // Only the left axis is used. Example: axes [0, 2] give leftIndex 0, so the second
            // entry moves right, giving [0, 1]. With axes [2, 0], leftIndex is 1, so the first
            // entry moves right instead.
            if (!rightExist && leftExist) {
                if (leftIndex == 0) {
                    indics.get(1).setAxisIndex(1);
                    if (mMultiAxisInfoBeanList.size() > 1) {
                        mMultiAxisInfoBeanList.get(1).setAxisIndex(1);
                    }
                } else {
                    indics.get(0).setAxisIndex(1);
                    mMultiAxisInfoBeanList.get(0).setAxisIndex(1);
                }
            }

            // Only the right axis is used. Example: axes [1, 1] give rightIndex 1, so the first
            // entry moves left, giving [0, 1].
            if (!leftExist && rightExist) {
                if (rightIndex == 0) {
                    indics.get(1).setAxisIndex(0);
                    mMultiAxisInfoBeanList.get(1).setAxisIndex(0);
                } else {
                    indics.get(0).setAxisIndex(0);
                    mMultiAxisInfoBeanList.get(0).setAxisIndex(0);
                }
            }

        }
    }

    /**
     * Labels each axis with the title and colour of an entry on that axis. Later entries overwrite
     * earlier ones, so the label shows the last entry on each axis, and entries on any other axis
     * set no label.
     */
    private void setChartAxisName() {

        for (MultiAxisSwitchDialog.MultiAxisInfoBean bean : mMultiAxisInfoBeanList) {

            switch (bean.getAxisIndex()) {
                case 0:
                    String leftText = GlobalUtil.formatString(bean.getTitle());
                    mSlotChart.setLeftText(leftText, bean.getColor());
                    break;
                case 1:
                    String rightText = GlobalUtil.formatString(bean.getTitle());
                    mSlotChart.setRightText(rightText, bean.getColor());
                    break;
            }
        }
    }
}
