/*
 * Shows corporate events for the stocks in the user's current self-stock group, grouped into
 * expandable sections per stock and event category. When the fragment is visible,
 * resetFragmentView joins the group's stock codes and, if they changed, startRequest fetches
 * events for the selected date range. configData then filters the six categories by the checkbox
 * list, converts proto items to beans, groups each category by stock in reorganizeList and adds
 * one section per group to the layout helper. The date range lives in static fields shared by all
 * instances, while the last good result is cached so the filter popup can re-render without a new
 * request. ARouter injection in onCreate must come before any use of mSelfStockService.
 */
package com.calnetor.irr.gongyong.modules.selfstock.view.event;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.EventsForStocksProto;
import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common.tracking.utils.TrackingUtils;
import com.calnetor.common.whoseyourdaddy.log.DYLog;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.ThreadMode;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.datepicker.DatePickerUtils;
import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;
import com.calnetor.iia.module_common.view.statusview.StatusView;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.recyclerview.section.SectionedExpandableLayoutHelper;
import com.calnetor.irr.gongyong.comm.model.bean.CheckBoxBean;
import com.calnetor.irr.gongyong.comm.view.CListView;
import com.calnetor.irr.gongyong.comm.view.CRecyclerView;
import com.calnetor.irr.gongyong.comm.view.holder.StringListHolder;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;
import com.calnetor.irr.gongyong.modules.selfstock.model.StocksManager;
import com.calnetor.irr.gongyong.modules.selfstock.view.BaseSelfStockMainFragment;
import com.calnetor.irr.gongyong.modules.selfstock.view.event.bean.SelfStockEventBean;
import com.calnetor.irr.gongyong.modules.selfstock.view.event.bean.SelfStockEventType;
import com.calnetor.irr.gongyong.modules.selfstock.view.event.filter.CheckBoxPopupWindow;
import com.calnetor.irr.gongyong.modules.zhuhu.research.view.ReportMonthDatePopWindow;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockBean;
import com.calnetor.irr.rrp_api.selfstock.event.SelfStockCurGroupChangedEvent;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Desc: 自选股 -- 事件 Tab
 */
@PageTracking(moduleId = 1, pageId = 8, pageName = "自选股-事件Tab页面")
public class SelfStockEventPageFragment extends BaseSelfStockMainFragment<CellBean, StringListHolder>
        implements ReportMonthDatePopWindow.IMonthDateChangeListener, CListView.OnRefreshListener {

    /**
     * Static, so a picked range outlives any one fragment instance and is reused by init instead
     * of being reset to the default window; after init, onDateRangeChanged is the only writer.
     */
    private static DateBean sBeginDataMode, sEndDataMode;

    TextView mTvTab0;
    ImageView mIvTab0;
    LinearLayout mLlTab0;
    TextView mTvTab1;
    ImageView mIvTab1;
    LinearLayout mLlTab1;
    View mViewLocation;
    CRecyclerView mRvEvent;
    LinearLayout mLlTab;
    StatusView mStatusView;

    private CheckBoxPopupWindow mFilterPopupWindow;
    private ReportMonthDatePopWindow mDateSelectPopupWindow;
    private StocksManager mRequestManager;
    /**
     * Comma-joined stock codes of the last requested group, sent as the ticker parameter and
     * compared in resetFragmentView to skip refetching when the group's codes have not changed.
     */
    private String mtickers;
    /**
     * Event-type checkboxes shared with the filter popup; built lazily in showFilterView and read
     * by setFilter, which treats null as everything selected.
     */
    private List<CheckBoxBean> mFilterDataList;
    /**
     * Last successful response, kept so a filter change can rebuild sections via configData
     * without another request; failures leave it untouched.
     */
    private EventsForStocksProto.EventsForStocksInfo mEventInfos;
    private SectionedExpandableLayoutHelper<SelfStockEventBean> mSectionedExpandableLayoutHelper;

    /**
     * Highlight color for an open tab; mColorH8 restores the filter tab's text when its popup
     * closes.
     */
    int mColorB1;
    int mColorH8;

    /**
     * Filled by ARouter injection in onCreate; resetFragmentView reads the current group and its
     * stocks from it without a null check.
     */
    @Autowired
    ISelfStockService mSelfStockService;

    public static SelfStockEventPageFragment newInstance() {
        // The arguments bundle carries no values.
        Bundle args = new Bundle();
        SelfStockEventPageFragment fragment = new SelfStockEventPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Injection runs right after super so mSelfStockService is set before any view setup or
     * resetFragmentView call; registering with the bus enables group-change events, paired with
     * unregistering in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注入
        ARouter.getInstance().inject(this);
        BusManager.getBus().register(this);
    }

    /**
     * Reloads only while visible; a hidden fragment ignores the event, and the changed group is
     * picked up on the next resetFragmentView call because its joined tickers then differ from
     * mtickers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onCurStockGroupChanged(SelfStockCurGroupChangedEvent event) {
        if (getUserVisibleHint()) {
            resetFragmentView(getUserVisibleHint());
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so the bus stops delivering group-change events to a
        // destroyed fragment.
        BusManager.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_self_stock_event;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up in the root returned by super; init runs last because it uses
        // mRvEvent, mStatusView and mTvTab0.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        mTvTab0 = rootView.findViewById(R.id.tv_tab_0);
        mIvTab0 = rootView.findViewById(R.id.iv_tab_0);
        mLlTab0 = rootView.findViewById(R.id.ll_tab_0);
        mTvTab1 = rootView.findViewById(R.id.tv_tab_1);
        mIvTab1 = rootView.findViewById(R.id.iv_tab_1);
        mLlTab1 = rootView.findViewById(R.id.ll_tab_1);
        mViewLocation = rootView.findViewById(R.id.view_location);
        mRvEvent = rootView.findViewById(R.id.rv_event);
        mLlTab = rootView.findViewById(R.id.ll_tab);
        mStatusView = rootView.findViewById(R.id.common_status_view);
        // Both tab containers share onClick, which dispatches on the view id.
        mLlTab0.setOnClickListener(this::onClick);
        mLlTab1.setOnClickListener(this::onClick);
        // Colors are resolved once from the view's context and reused for the tab highlight
        // states.
        mColorB1 = ContextCompat.getColor(rootView.getContext(), R.color.color_B13);
        mColorH8 = ContextCompat.getColor(rootView.getContext(), R.color.color_H8);
        init();
        return rootView;
    }

    private void init() {
        // Defaults are applied only when neither static date is set, so a range chosen earlier
        // survives view recreation and new instances.
        if (null == sBeginDataMode && null == sEndDataMode) {
            sEndDataMode = getInitEndDate();
            sBeginDataMode = getInitBeginDate();
        }
        // Manager and layout helper are created once per instance; later calls to init reuse them.
        if (mRequestManager == null) {
            mRequestManager = new StocksManager();
        }
        if (null == mSectionedExpandableLayoutHelper) {
            SelfStockEventDetailListAdapter adapter = new SelfStockEventDetailListAdapter(getActivity());
            // The helper drives sections on the RecyclerView inside mRvEvent using the event
            // detail adapter.
            mSectionedExpandableLayoutHelper = new SectionedExpandableLayoutHelper<>(getActivity(), mRvEvent.getRecyclerView(), adapter);
        }
        mRvEvent.setOnRefreshListener(this);
        // Retrying from the status view reloads with the loading view shown.
        mStatusView.setRefreshStatusListener(v -> startRequest(true));
        // The label reflects the current static range before any request has run.
        refreshTabView();
    }

    @Override
    protected void resetFragmentView(boolean isVisible) {
        // Does nothing when hidden. The codes of the current group's stocks are joined with
        // commas, skipping entries without a stock bean, so stocks with codes X and Y give "X,Y";
        // a request starts only if this string differs from mtickers.
        if (isVisible) {
            String tickers = "";
            List<SelfStockBean> list = mSelfStockService.getSelfStockList(mSelfStockService.getCurGroup().getGroupId());
            if (!GlobalUtil.checkListEmpty(list)) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    SelfStockBean bean = list.get(i);
                    if (bean.getStockBean() == null) continue;
                    sb.append(bean.getStockBean().getCode());
                    if (i != list.size() - 1) {
                        sb.append(",");
                    }
                    tickers = sb.toString();
                }
                // Same tickers as the previous request means the data on screen still matches the
                // group, so returning to the tab does not refetch.
                if (!tickers.equals(mtickers)) {
                    mtickers = tickers;
                    startRequest(true);
                }
            } else {
                // Clearing mtickers makes the next non-empty group always differ and trigger a
                // request; meanwhile the tab bar and list are hidden and the no-data state is
                // shown.
                mtickers = "";
                mLlTab.setVisibility(View.GONE);
                mStatusView.onNoDataFail();
                mRvEvent.setVisibility(View.GONE);
            }
        }
    }

    private void refreshTabView() {
        // The label comes from getMyReportTimeRange: the start and end as month-day joined by "～",
        // or "全部" when there is no start.
        String rightStr = getMyReportTimeRange(sBeginDataMode, sEndDataMode);
        mTvTab0.setText(rightStr);
    }

    @Override
    public void onDateRangeChanged(DateBean start, DateBean end) {
        sBeginDataMode = start;
        sEndDataMode = end;
        refreshTabView();
        startRequest(true);
    }

    @Override
    public DateBean getInitBeginDate() {
        // The default begin is the server-time date moved by an offset of -7, and getInitEndDate
        // returns the server-time date itself, so server time rather than device time decides the
        // default window.
        return DatePickerUtils.getDataModeByOffset(DatePickerUtils.getDataModeByTimestamp(IiaTimeManager.INSTANCE.getServerTimeStamp()), -7);
    }

    @Override
    public DateBean getInitEndDate() {
        return DatePickerUtils.getDataModeByTimestamp(IiaTimeManager.INSTANCE.getServerTimeStamp());
    }

    private void startRequest(boolean isShowLoading) {
        // Each date becomes the year string followed by month and day passed through
        // GlobalUtil.dateAddZero. If only one end is known it is used for both, giving a
        // single-day query; if both are null, null is sent for each.
        String tempBeginTime = null;
        String tempEndTime = null;
        if (null != sBeginDataMode) {
            tempBeginTime = sBeginDataMode.getYearStr() + GlobalUtil.dateAddZero(sBeginDataMode.getMonth()) + GlobalUtil.dateAddZero(sBeginDataMode.getDay());
        }
        if (null != sEndDataMode) {
            tempEndTime = sEndDataMode.getYearStr() + GlobalUtil.dateAddZero(sEndDataMode.getMonth()) + GlobalUtil.dateAddZero(sEndDataMode.getDay());
        }
        if (TextUtils.isEmpty(tempBeginTime) && !TextUtils.isEmpty(tempEndTime)) {
            tempBeginTime = tempEndTime;
        } else if (!TextUtils.isEmpty(tempBeginTime) && TextUtils.isEmpty(tempEndTime)) {
            tempEndTime = tempBeginTime;
        }
        final String beginTime = tempBeginTime;
        final String endTime = tempEndTime;
        // Full reloads hide the list and tab bar behind the loading view; pull-to-refresh passes
        // false so the list stays visible while it loads.
        if (isShowLoading) {
            mStatusView.showLoading();
            mRvEvent.setVisibility(View.GONE);
            mLlTab.setVisibility(View.GONE);
        }
        // Work runs on an IO thread and results arrive on the main thread, and the subscription is
        // bound to the fragment's lifecycle through bindToLifecycle.
        mRequestManager.getEventByStocks(mtickers, beginTime, endTime)
                .compose(RxJavaUtils.observableIoToMain())
                .compose(this.<ResultProto.Result>bindToLifecycle())
                .subscribe(new DisposableObserver<ResultProto.Result>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(ResultProto.Result result) {
                        // Loading is hidden before branching so it clears on both success and
                        // failure.
                        mStatusView.hideLoading();
                        // A null result or a negative code is routed to onError, so both show the
                        // network-failure state while the last good mEventInfos is kept.
                        if (null != result && result.getCode() >= 0) {
                            mEventInfos = result.getEventsForStocksInfo();
                            configData(mEventInfos);
                        } else {
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mStatusView.hideLoading();
                        networkFailed();
                    }
                });
    }

    private void refreshNetStateView() {
        // Emptiness is judged after filtering, from the helper's section count, so a response
        // whose categories are all unchecked still shows the no-data state; the tab bar stays
        // visible either way so the date and filter tabs remain reachable.
        boolean isDataEmpty = mSectionedExpandableLayoutHelper.getCount() == 0;
        mRvEvent.setVisibility(isDataEmpty ? View.GONE : View.VISIBLE);
        if (isDataEmpty) {
            mStatusView.onNoDataFail();
        } else {
            mStatusView.onNormal();
        }
        mLlTab.setVisibility(View.VISIBLE);
    }

    private void networkFailed() {
        // The failure view gets an empty Throwable. The list is hidden while mLlTab keeps its
        // current visibility, so after a full reload the tab bar stays hidden.
        mStatusView.onNetFail(new Throwable(""));
        mRvEvent.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads without the loading view.
        startRequest(false);
    }

    public void onClick(View view) {
        // Tab 0 opens the date popup and tab 1 opens the filter popup; each also sends a
        // click-tracking record with this page's module and page ids and click id 2 or 3.
        int id = view.getId();
        if (id == R.id.ll_tab_0) {
            showCalendarView();
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(TrackingUtils.moduleId(this)).setPageId(TrackingUtils.pageId(this))
                    .setName("日期选择").setClickId(2).build());

        } else if (id == R.id.ll_tab_1) {
            showFilterView();
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(TrackingUtils.moduleId(this)).setPageId(TrackingUtils.pageId(this))
                    .setName("事件类型筛选").setClickId(3).build());

        }
    }

    private void showCalendarView() {
        // The tab is highlighted before showing; the dismiss listener set below restores the grey
        // text and down arrow.
        mTvTab0.setTextColor(mColorB1);
        mIvTab0.setImageResource(R.drawable.ic_arrow_up_blue);
        // The popup is created once and reused, so its listeners are attached only on creation.
        if (null == mDateSelectPopupWindow) {
            mDateSelectPopupWindow = new ReportMonthDatePopWindow(getActivity());
            mDateSelectPopupWindow.setDateChangedListener(this);
            mDateSelectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mTvTab0.setTextColor(mTvTab0.getResources().getColor(R.color.color_H9));
                    mIvTab0.setImageResource(R.drawable.ic_arrow_down_gray);
                }
            });
        }
        // The guard avoids showing the popup again while it is visible; the current static range
        // is passed so the picker opens on it.
        if (!mDateSelectPopupWindow.isShowing()) {
            mDateSelectPopupWindow.show(mViewLocation, sBeginDataMode, sEndDataMode);
        }
    }

    private void showFilterView() {
        if (null == mFilterPopupWindow) {
            mFilterPopupWindow = new CheckBoxPopupWindow(mContext);
            // On OK, the popup's fetchData receives mFilterDataList. Sections are then rebuilt
            // from the cached result without a request, or a full request runs if nothing has
            // loaded yet.
            mFilterPopupWindow.setOnOkClickListener(v -> {
                mFilterPopupWindow.fetchData(mFilterDataList);
                if (mEventInfos != null) {
                    configData(mEventInfos);
                } else {
                    startRequest(true);
                }
            });
            mFilterPopupWindow.setOnDismissListener(() -> {
                mTvTab1.setTextColor(mColorH8);
                mIvTab1.setImageResource(R.drawable.ic_arrow_down_gray);
            });
        }
        // The default list is built from the filter_of_selfStock string array with every item
        // checked, which makes setFilter accept all categories; it is rebuilt whenever the list is
        // null or empty.
        if (GlobalUtil.checkListEmpty(mFilterDataList)) {
            mFilterDataList = new ArrayList<>();
            String[] filterData = getResources().getStringArray(R.array.filter_of_selfStock);
            if (filterData.length > 0) {
                CheckBoxBean bean;
                for (String item : filterData) {
                    bean = new CheckBoxBean();
                    bean.setTitle(item);
                    bean.setChecked(true);
                    mFilterDataList.add(bean);
                }
            }
        }
        mFilterPopupWindow.setList(mFilterDataList);
        mFilterPopupWindow.showAsDropDown(mViewLocation);
        // The tab is highlighted only when the popup actually opened.
        if (mFilterPopupWindow.isShowing()) {
            mTvTab1.setTextColor(mColorB1);
            mIvTab1.setImageResource(R.drawable.ic_arrow_up_blue);
        }
    }

    private void configData(EventsForStocksProto.EventsForStocksInfo resultList) {
        // Proceeds only if at least one of the six categories has items in the response; otherwise
        // the no-data state is shown with the tab bar visible.
        if (resultList != null && (resultList.getPerformanceNoticeInfoCount() > 0 || resultList.getVequSpoInfoCount() > 0 || resultList.getEquDivInfoCount() > 0
                || resultList.getShareFloatingInfoCount() > 0 || resultList.getBlockTradingInfoCount() > 0 || resultList.getExecutiveChgInfoCount() > 0)) {
            if (mRvEvent != null) {
                // Ends the pull-to-refresh indicator.
                mRvEvent.onRefreshComplete();
            }
            mLlTab.setVisibility(View.VISIBLE);
            // Clears previous sections so repeated calls, including those from the filter OK
            // button, do not stack sections.
            mSectionedExpandableLayoutHelper.reset();

            // 业绩预告
            List<SelfStockEventBean.PerformanceNoticeBean> performanceNoticeList = new ArrayList<>();
            // 股票增发
            List<SelfStockEventBean.VequSpoBean> vequSpoList = new ArrayList<>();
            // 分红送转
            List<SelfStockEventBean.EquDivBean> equDivList = new ArrayList<>();
            // 股份解禁
            List<SelfStockEventBean.ShareFloatingBean> shareFloatingList = new ArrayList<>();
            // 大宗交易
            List<SelfStockEventBean.BlockTradingBean> blockTradingList = new ArrayList<>();
            // 高管变化
            List<SelfStockEventBean.ExecutiveChgBean> executiveChgList = new ArrayList<>();

            // 业绩预告
            if (resultList.getPerformanceNoticeInfoCount() > 0 && setFilter(mFilterDataList, "业绩预告")) {
                // Each category runs the same steps: convert proto items to beans, sort, then
                // group them by stock into sections, so sections appear in the order of these
                // blocks. The second argument to reorganizeList selects the section name and must
                // match setSectionName. The name passed to setFilter must equal a checkbox title,
                // which is why the share-floating block checks "限售股解禁".
                setPerformanceNoticeListData(resultList.getPerformanceNoticeInfoList(), performanceNoticeList);
                sortByUpdateTime(performanceNoticeList);
                reorganizeList(performanceNoticeList, 0);
            }
            // 股票增发
            if (resultList.getVequSpoInfoCount() > 0 && setFilter(mFilterDataList, "股票增发")) {
                setVequSpoListData(resultList.getVequSpoInfoList(), vequSpoList);
                sortByUpdateTime(vequSpoList);
                reorganizeList(vequSpoList, 1);
            }

            // 分红送转
            if (resultList.getEquDivInfoCount() > 0 && setFilter(mFilterDataList, "分红送转")) {
                setEquDivListData(resultList.getEquDivInfoList(), equDivList);
                sortByUpdateTime(equDivList);
                reorganizeList(equDivList, 2);
            }
            // 股份解禁
            if (resultList.getShareFloatingInfoCount() > 0 && setFilter(mFilterDataList, "限售股解禁")) {
                setShareFloatingListData(resultList.getShareFloatingInfoList(), shareFloatingList);
                sortByUpdateTime(shareFloatingList);
                reorganizeList(shareFloatingList, 3);
            }
            // 大宗交易
            if (resultList.getBlockTradingInfoCount() > 0 && setFilter(mFilterDataList, "大宗交易")) {
                setBlockTradingListData(resultList.getBlockTradingInfoList(), blockTradingList);
                sortByUpdateTime(blockTradingList);
                reorganizeList(blockTradingList, 4);
            }
            // 高管变化
            if (resultList.getExecutiveChgInfoCount() > 0 && setFilter(mFilterDataList, "高管变化")) {
                setExecutiveChgListData(resultList.getExecutiveChgInfoList(), executiveChgList);
                sortByUpdateTime(executiveChgList);
                reorganizeList(executiveChgList, 5);
            }
            // The helper is notified once after all sections are added, then refreshNetStateView
            // chooses between the list and the empty state from the section count.
            mSectionedExpandableLayoutHelper.notifyDataSetChanged();
            refreshNetStateView();
        } else {
            mLlTab.setVisibility(View.VISIBLE);
            mRvEvent.setVisibility(View.GONE);
            mStatusView.onNoDataFail();
        }
    }

    private boolean setFilter(List<CheckBoxBean> list, String name) {
        // A null list means the filter popup has never been opened, so every category passes.
        if (list == null) {
            return true;
        }
        // Returns true when the "全部" entry or the entry titled name is checked. For example, with
        // 全部 unchecked and only 大宗交易 checked, name "大宗交易" gives true and "业绩预告" gives false.
        for (int i = 0; i < list.size(); i++) {
            String title = list.get(i).getTitle();
            boolean ischeck = list.get(i).isChecked();
            if ("全部".equals(title) || title.equals(name)) {
                if (ischeck) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 业绩预告
     */
    private void setPerformanceNoticeListData(List<EventsForStocksProto.PerformanceNoticeItem> notices, List<SelfStockEventBean.PerformanceNoticeBean> infoList) {
        // Sequence records each item's position in the response, and sortByUpdateTime compares it
        // first.
        for (int i = 0; i < notices.size(); i++) {
            EventsForStocksProto.PerformanceNoticeItem noticeBean = notices.get(i);
            SelfStockEventBean.PerformanceNoticeBean n = new SelfStockEventBean.PerformanceNoticeBean();
            n.setSequence(i);
            n.setEndDate(noticeBean.getEndDate());
            n.setExpnIncome(noticeBean.getExpnIncome());
            n.setForecastCont(noticeBean.getForecastCont());
            n.setIncome(noticeBean.getInCome());
            n.setIncomeChgr(noticeBean.getIncomeChgr());
            n.setLastIncome(noticeBean.getLastIncome());
            n.setPublishDate(noticeBean.getPublishDate());
            n.setReportType(noticeBean.getReportType());
            n.setStockId(noticeBean.getStockId());
            n.setStockName(noticeBean.getStockName());
            n.setUpdateTime(noticeBean.getUpdateTime());
            n.setReportTypeString(noticeBean.getReportTypeString());
            if (noticeBean.hasAnnouncementId()) {
                // The id becomes its decimal string when positive, and "" when present but not
                // positive; when the proto lacks the id, it is not set at all.
                n.setAnnouncementId(noticeBean.getAnnouncementId() > 0 ? String.valueOf(noticeBean.getAnnouncementId()) : "");
            }
            infoList.add(n);
        }
    }

    /**
     * 股票增发
     */
    private void setVequSpoListData(List<EventsForStocksProto.VequSpoItem> resultList, List<SelfStockEventBean.VequSpoBean> infoList) {
        for (int i = 0; i < resultList.size(); i++) {
            EventsForStocksProto.VequSpoItem bean = resultList.get(i);
            SelfStockEventBean.VequSpoBean n = new SelfStockEventBean.VequSpoBean();
            n.setSequence(i);
            // Every issuance bean starts with merge type 1; reorganizeList later rewrites it per
            // group.
            n.setMergeType(1);
            n.setAdvanceDate(bean.getAdvanceDate());
            n.setChangePercent(bean.getChangePercent());
            n.setSASACApprovalDate(bean.getSASACApprovalDate());
            n.setCSRCApprovalDate(bean.getCSRCApprovalDate());
            n.setEventProcedure(bean.getEventProcedure());
            n.setIssueObject(bean.getIssueObject());
            n.setIssuePrice(bean.getIssuePrice());
            n.setIssueVol(bean.getIssueVol());
            n.setSMDeciPublDate(bean.getSMDeciPublDate());
            n.setSNIProceeds(bean.getSNIProceeds());
            n.setStockId(bean.getStockId());
            n.setStockName(bean.getStockName());
            n.setUpdateTime(bean.getUpdateTime());
            if (bean.hasAnnouncementId()) {
                n.setAnnouncementId(bean.getAnnouncementId() > 0 ? String.valueOf(bean.getAnnouncementId()) : "");
            }
            infoList.add(n);
        }
    }

    /**
     * 分红送转
     */
    private void setEquDivListData(List<EventsForStocksProto.EquDivItem> resultList, List<SelfStockEventBean.EquDivBean> infoList) {
        for (int i = 0; i < resultList.size(); i++) {
            EventsForStocksProto.EquDivItem bean = resultList.get(i);
            SelfStockEventBean.EquDivBean n = new SelfStockEventBean.EquDivBean();
            n.setSequence(i);
            n.setEndDate(bean.getEndDate());
            n.setBonusPnt(bean.getBonusPnt());
            n.setCashDate(bean.getCashDate());
            n.setCashDiv(bean.getCashDiv());
            n.setDivDate(bean.getDivDate());
            n.setDivProfit(bean.getDivProfit());
            n.setDivRatio(bean.getDivRatio());
            n.setImPublishDate(bean.getImPublishDate());
            n.setProfitPnt(bean.getProfitPnt());
            n.setPublishDate(bean.getPublishDate());
            n.setRecordDate(bean.getRecordDate());
            n.setShcPublishDate(bean.getShcPublishDate());
            n.setTransRatio(bean.getTransRatio());
            n.setUndivProfit(bean.getUndivProfit());
            n.setStockId(bean.getStockId());
            n.setStockName(bean.getStockName());
            n.setUpdateTime(bean.getUpdateTime());
            if (bean.hasAnnouncementId()) {
                n.setAnnouncementId(bean.getAnnouncementId() > 0 ? String.valueOf(bean.getAnnouncementId()) : "");
            }
            infoList.add(n);
        }
    }

    /**
     * 股份解禁
     */
    private void setShareFloatingListData(List<EventsForStocksProto.ShareFloatingItem> resultList, List<SelfStockEventBean.ShareFloatingBean> infoList) {
        for (int i = 0; i < resultList.size(); i++) {
            EventsForStocksProto.ShareFloatingItem bean = resultList.get(i);
            SelfStockEventBean.ShareFloatingBean n = new SelfStockEventBean.ShareFloatingBean();
            n.setSequence(i);
            n.setAccuMarketableAShares(bean.getAccuMarketableAShares());
            n.setFloatingDate(bean.getFloatingDate());
            n.setMarketableValues(bean.getMarketableValues());
            n.setNewMarketableAShares(bean.getNnewMarketableAShares());
            n.setNonMarketableAShares(bean.getNonMarketableAShares());
            n.setOldMarkerbleAShares(bean.getOldMarkerbleAShares());
            n.setPropotionNewAccu(bean.getPropotionNewAccu());
            n.setPropotionNewOld(bean.getPropotionNewOld());
            n.setPropotionNewTotal(bean.getPropotionNewTotal());
            n.setShareSource(bean.getShareSource());
            n.setStockId(bean.getStockId());
            n.setStockName(bean.getStockName());
            // Update time is taken from the floating date, so the section header time for this
            // category is a floating date; this category has no announcement id.
            n.setUpdateTime(bean.getFloatingDate());
            n.setAnnouncementId("");
            infoList.add(n);
        }
    }

    /**
     * 大宗交易
     */
    private void setBlockTradingListData(List<EventsForStocksProto.BlockTradingItem> resultList, List<SelfStockEventBean.BlockTradingBean> infoList) {
        for (int i = 0; i < resultList.size(); i++) {
            EventsForStocksProto.BlockTradingItem bean = resultList.get(i);
            SelfStockEventBean.BlockTradingBean n = new SelfStockEventBean.BlockTradingBean();
            n.setSequence(i);
            n.setBuyerBD(bean.getBuyerBD());
            n.setCloseRate(bean.getCloseRate());
            n.setPreCloseRate(bean.getPreCloseRate());
            n.setSellerBD(bean.getSellerBD());
            n.setTradeDate(bean.getTradeDate());
            n.setTradePrice(bean.getTradePrice());
            n.setTradeVal(bean.getTradeVal());
            n.setTradeValRate(bean.getTradeValRate());
            n.setTradeVol(bean.getTradeVol());
            n.setStockId(bean.getStockId());
            n.setStockName(bean.getStockName());
            // The trade date serves as the update time, and block trades carry no announcement id.
            n.setUpdateTime(bean.getTradeDate());
            n.setAnnouncementId("");
            infoList.add(n);
        }
    }


    /**
     * 高管变化
     */
    private void setExecutiveChgListData(List<EventsForStocksProto.ExecutiveChgItem> resultList, List<SelfStockEventBean.ExecutiveChgBean> infoList) {
        for (int i = 0; i < resultList.size(); i++) {
            EventsForStocksProto.ExecutiveChgItem bean = resultList.get(i);
            SelfStockEventBean.ExecutiveChgBean n = new SelfStockEventBean.ExecutiveChgBean();
            n.setSequence(i);
            n.setBackgroudDesc(bean.getBackgroudDesc());
            n.setBeginDate(bean.getBeginDate());
            n.setBirthday(bean.getBirthday());
            n.setDepartureDate(bean.getDepartureDate());
            n.setEducation(bean.getEducation());
            n.setGender(bean.getGender());
            n.setManageName(bean.getManageName());
            n.setNationality(bean.getNationality());
            n.setNewLeader(bean.getNnewLeader());
            n.setPosition(bean.getPosition());
            n.setPublishDate(bean.getPublishDate());
            n.setStatus(bean.getStatus());
            n.setStockId(bean.getStockId());
            n.setStockName(bean.getStockName());
            n.setUpdateTime(bean.getUpdateTime());
            // Executive changes carry no announcement id; their update time comes from the proto.
            n.setAnnouncementId("");
            infoList.add(n);
        }
    }

    //自定义排序
    private void sortByUpdateTime(List<? extends SelfStockEventBean.BaseBean> resultList) {
        // Orders by sequence ascending, and the update-time comparison, with arguments swapped so
        // its result is reversed, only decides ties. Because each builder gives distinct
        // sequences, the result follows the response order.
        Collections.sort(resultList, (t, t1) -> {
            int compare = 0;
            if (t.getSequence() > t1.getSequence()) {
                compare = +1;
            } else if (t.getSequence() == t1.getSequence()) {
                compare = GlobalUtil.compareTwoDate(t1.getUpdateTime(), t.getUpdateTime());
            } else if (t.getSequence() < t1.getSequence()) {
                compare = -1;
            }
            return compare;
        });
    }


    /**
     * 整理列表
     */
    private void reorganizeList(List<? extends SelfStockEventBean.BaseBean> resultList, int i) {
        // Consumes resultList. Each pass takes the first remaining item as the head, moves every
        // item of the same group into content and removes it from the list, until the list is
        // empty. The head always matches itself, so each pass removes at least one item and the
        // loop ends. For example, stocks [A, B, A] give a section for A with two items, then one
        // for B.
        DYLog.INSTANCE.i("----------- start ----------");
        while (resultList.size() > 0) {
            // 内容列表
            ArrayList<SelfStockEventBean> content = new ArrayList<>();
            // 更新时间
            String updateTime = resultList.get(0).getUpdateTime();
            // 标题
            SelfStockEventBean.BaseBean baseBean = resultList.get(0);
            // 公告id
            String announcementId = "";
            // index is decremented after each removal so the element shifted into the current
            // position is still checked.
            for (int index = 0; index < resultList.size(); index++) {
                SelfStockEventBean.BaseBean subItem = resultList.get(index);
                // 股票增发日期对比
                if (subItem instanceof SelfStockEventBean.VequSpoBean) {
                    // Issuance items are grouped by getCompareString instead of stock id; the head
                    // itself gets merge type 1 and the other members get 2.
                    SelfStockEventBean.VequSpoBean vequSpoBean = (SelfStockEventBean.VequSpoBean) subItem;
                    SelfStockEventBean.VequSpoBean firstIssuanceBean = (SelfStockEventBean.VequSpoBean) baseBean;
                    if (vequSpoBean.getCompareString().equals(firstIssuanceBean.getCompareString())) {
                        if (vequSpoBean.equals(firstIssuanceBean)) {
                            subItem.setMergeType(1);
                        } else {
                            subItem.setMergeType(2);
                        }
                        setListContent(content, subItem);
                        DYLog.INSTANCE.i(subItem.getStockName() + "\t位置 : " + subItem.getSequence() + "\t类型 : " + baseBean.getMergeType());
                        if (!TextUtils.isEmpty(subItem.getAnnouncementId())) {
                            // When several items carry an id, the last non-empty one wins for the
                            // section header.
                            announcementId = subItem.getAnnouncementId();
                        }
                        resultList.remove(index);
                        index -= 1;
                    }
                } else {
                    if (subItem.getStockId().equals(baseBean.getStockId())) {
                        setListContent(content, subItem);
                        DYLog.INSTANCE.i(subItem.getStockName() + "\t位置 : " + subItem.getSequence() + "\t类型 : " + baseBean.getMergeType());
                        if (!TextUtils.isEmpty(subItem.getAnnouncementId())) {
                            announcementId = subItem.getAnnouncementId();
                        }
                        resultList.remove(index);
                        index -= 1;
                    }
                }
            }
            // content.length 等于 0 不添加进去列表
            if (content.size() > 0) {
                // An issuance group with several items gets an extra merged entry, a copy of the
                // first item with merge type 3 built with the true flag, and the first item's type
                // is set to 0. Every other group instead marks its final item as last.
                if (content.size() > 1 && content.get(0).getVequSpoBean() != null) {
                    // 追加一条合并后的股票增发条目
                    SelfStockEventBean.BaseBean mergedBean = SelfStockEventBean.VequSpoBean.copy(content.get(0).getVequSpoBean());
                    mergedBean.setMergeType(3);
                    SelfStockEventBean selfStockEventBean = new SelfStockEventBean(SelfStockEventType.EVENT_ITEM_2, true);
                    selfStockEventBean.setVequSpoBean((SelfStockEventBean.VequSpoBean) mergedBean);
                    content.add(selfStockEventBean);
                    content.get(0).getVequSpoBean().setMergeType(0);
                } else {
                    content.get(content.size() - 1).setLastItem(true);
                }
                // The header uses the head's update time and stock id; the section name comes from
                // the category index.
                setListHeader(content, setSectionName(i), announcementId, updateTime, baseBean.getStockId(), baseBean);
                DYLog.INSTANCE.i("标题 - 股票名称:" + baseBean.getStockName() + "\t位置 : " + baseBean.getSequence() + "\t类型 : " + baseBean.getMergeType() + "\n ");
            }
        }
        DYLog.INSTANCE.i("----------- end ----------");
    }

    /**
     * 列表标题
     */
    private void setListHeader(ArrayList<SelfStockEventBean> list, String title, String announcementId, String updateTime, String stockId, SelfStockEventBean.BaseBean baseBean) {
        // The title is the stock name and section name joined by "|", so stock name "StockA" in
        // category 0 gives "StockA|业绩预告"; the header view type is the EVENT_TITLE ordinal.
        mSectionedExpandableLayoutHelper.addSection(baseBean.getStockName() + "|" + title, SelfStockEventType.EVENT_TITLE.ordinal(), announcementId, updateTime, stockId, list);
    }

    /**
     * 编辑列表数据
     */
    private <T extends SelfStockEventBean.BaseBean> void setListContent(ArrayList<SelfStockEventBean> list, T bean) {
        // 业绩预告
        if (bean instanceof SelfStockEventBean.PerformanceNoticeBean) {
            // The bean subtype picks the row type. Performance notices use EVENT_ITEM_1, issuances
            // EVENT_ITEM_2 and executive changes EVENT_ITEM_3, while dividends, share floating and
            // block trades share EVENT_ITEM. Any other subtype adds nothing.
            SelfStockEventBean selfStockEventBean = new SelfStockEventBean(SelfStockEventType.EVENT_ITEM_1);
            selfStockEventBean.setPerformanceNoticeBean((SelfStockEventBean.PerformanceNoticeBean) bean);
            list.add(selfStockEventBean);
            // 股票增发
        } else if (bean instanceof SelfStockEventBean.VequSpoBean) {
            SelfStockEventBean selfStockEventBean = new SelfStockEventBean(SelfStockEventType.EVENT_ITEM_2);
            selfStockEventBean.setVequSpoBean((SelfStockEventBean.VequSpoBean) bean);
            list.add(selfStockEventBean);
            // 分红送转
        } else if (bean instanceof SelfStockEventBean.EquDivBean) {
            SelfStockEventBean selfStockEventBean = new SelfStockEventBean(SelfStockEventType.EVENT_ITEM);
            selfStockEventBean.setEquDivBean((SelfStockEventBean.EquDivBean) bean);
            list.add(selfStockEventBean);
            // 股份解禁
        } else if (bean instanceof SelfStockEventBean.ShareFloatingBean) {
            SelfStockEventBean selfStockEventBean = new SelfStockEventBean(SelfStockEventType.EVENT_ITEM);
            selfStockEventBean.setShareFloatingBean((SelfStockEventBean.ShareFloatingBean) bean);
            list.add(selfStockEventBean);
            // 大宗交易
        } else if (bean instanceof SelfStockEventBean.BlockTradingBean) {
            SelfStockEventBean selfStockEventBean = new SelfStockEventBean(SelfStockEventType.EVENT_ITEM);
            selfStockEventBean.setBlockTradingBean((SelfStockEventBean.BlockTradingBean) bean);
            list.add(selfStockEventBean);
            // 高管变化
        } else if (bean instanceof SelfStockEventBean.ExecutiveChgBean) {
            SelfStockEventBean selfStockEventBean = new SelfStockEventBean(SelfStockEventType.EVENT_ITEM_3);
            selfStockEventBean.setExecutiveChgBean((SelfStockEventBean.ExecutiveChgBean) bean);
            list.add(selfStockEventBean);
        }
    }

    /**
     * 设置 Section 名字
     *
     * @param position
     */
    private String setSectionName(int position) {
        final String sectionTitle;
        // getString needs the fragment to be attached, so a detached fragment gets "" for every
        // position. Indices 0 to 5 match the calls in configData, and any other index falls back
        // to the share_others resource.
        if (isAdded()) {
            switch (position) {
                case 0:
                    sectionTitle = "业绩预告";
                    break;
                case 1:
                    sectionTitle = "股票增发";
                    break;
                case 2:
                    sectionTitle = "分红送转";
                    break;
                case 3:
                    sectionTitle = "限售股解禁";
                    break;
                case 4:
                    sectionTitle = "大宗交易";
                    break;
                case 5:
                    sectionTitle = "高管变化";
                    break;
                default:
                    sectionTitle = getString(R.string.share_others);
                    break;
            }
        } else {
            sectionTitle = "";
        }
        return sectionTitle;
    }

    /**
     * 组装时间
     */
    private String getMyReportTimeRange(DateBean startTime, DateBean endTime) {
        // A null start yields "全部", and a null end yields only the start's month-day; otherwise
        // the two are joined by "～".
        if (null == startTime) {
            return "全部";
        }
        String str = GlobalUtil.dateAddZero(startTime.getMonth()) + "-" + GlobalUtil.dateAddZero(startTime.getDay());
        if (null != endTime) {
            str += "～" + GlobalUtil.dateAddZero(endTime.getMonth()) + "-" + GlobalUtil.dateAddZero(endTime.getDay());
        }
        return str;
    }
}
