/*
 * Shows the detail page of one economic calendar event, and lets the user switch a reminder for it
 * on or off. The event id, reminder flag and date range come from the launching Intent and start a
 * detail request; networkFinished then reads the event from the CalendarService, fills the header
 * and indicator list, and uses the event name as the keyword for a related-news search. News
 * results pass through setNewsView, which switches between the list and an empty state and adds a
 * footer that opens a related-news screen. The title bar's right button drives the reminder flow,
 * and finish reports any reminder change back to the caller.
 */
package com.calnetor.irr.gongyong.modules.calendar.newcalendar2.data;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.CalendarEventProto;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.main.common.bean.NewsSearchResultBean;
import com.calnetor.iia.search.v2.common.router.ISearchService;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.view.CListView;
import com.calnetor.irr.gongyong.comm.view.DYTitleBar;
import com.calnetor.irr.gongyong.comm.view.ExpandableTextView;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.CalendarRemindRequestHelper;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.CalendarRequestManager;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.CalendarService;
import com.calnetor.irr.gongyong.modules.calendar.view.CalendarTimerRemindDialog;
import com.calnetor.irr.gongyong.modules.news.news.model.InformationBean;
import com.calnetor.irr.gongyong.modules.remind.common.RemindRequestManager;
import com.calnetor.irr.gongyong.modules.remind.common.RemindSwitchHelper;
import com.calnetor.irr.gongyong.modules.remind.model.RemindInfoService;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class EconomicDataDetailActivity extends BaseActivity implements CListView.IsCListViewAllItemsLoadedCallBack, View.OnClickListener {
    //header
    DYTitleBar mTitleBar;
    /**
     * Header rows for issuer, previous, forecast, published value and description, filled with
     * key/value pairs once the detail response arrives.
     */
    ExpandableTextView tvEventPublish;
    TextView tvEventDate;
    ExpandableTextView tvValueBefore;
    ExpandableTextView tvValueForecast;
    ExpandableTextView tvValuePublish;
    ExpandableTextView tvEventDesc;

    //data
    CListView clvData;
    TextView mTvNoData;
    LinearLayout mLvNoDataContainer;
    TextView mTvDataLoad;

    //news
    CListView clvNews;
    /**
     * Footer holding the show-more button, inflated only after the first non-empty news result and
     * later just hidden or shown again.
     */
    private ViewGroup mShowMore;
    TextView mTvNoData1;
    LinearLayout mLvNoDataContainer1;
    TextView mTvDataLoad1;
    /**
     * Kept at zero, so isAllItemsLoaded returns true as soon as the news list exists.
     */
    private final int mCurMaxCount = 0;

    private EconomicDataDetailListAdapter mDetailAdapter;
    private EconomicDataNewsListAdapter mNewsAdapter;
    /**
     * Created on the first call to setNewsView and reused; an empty or failed result does not
     * clear it, so earlier news stays on screen.
     */
    private List<InformationBean> mNewsDataList;
    private CalendarService mService;
    private CalendarRequestManager mRequestManager;
    private ISearchService mSearchService;

    private NumberFormat mNumberFormat;
    /**
     * Event name from the detail response, used both as the news search keyword and as the keyword
     * passed to the related-news screen.
     */
    private String mKeyword = "";
    /**
     * Starts from the launching Intent's reminder flag, follows every successful add or delete
     * response, and is returned to the caller in finish.
     */
    private boolean mIsActive = false;
    private CalendarTimerRemindDialog mTimerRemindDialog;
    private RemindRequestManager mRemindRequestManager;
    private RemindSwitchHelper mRemindSwitchHelper;
    /**
     * Set once any reminder response succeeds; finish only sets a result when it is true.
     */
    private boolean mHasChangedRemindState = false;
    private String mEventId = "";

    /**
     * The constructor reference creates a new RemindInfoService each time it is invoked, and is
     * passed with every add or delete reminder request.
     */
    private final NetCallBack.InitService mRemindInfoService = RemindInfoService::new;

    /**
     * Handles reminder add/delete responses only; the detail response goes to the activity's own
     * networkFinished.
     */
    private final NetCallBack mRemindNetCallback = new NetCallBack() {
        @Override
        public void networkFinished(String url, BaseBusinessProcess data, int requestCode, String errorMsg) {
            // A non-positive request code counts as a failure and is ignored here without a toast.
            if (requestCode <= 0) {
                return;
            }
            if (data instanceof RemindInfoService) {

                mHasChangedRemindState = true;

                // The URL decides whether this was an add or a delete; the selected state set here
                // is what doSetRemind reads to choose deletion next time.
                switch (url) {
                    case "/reminders/calendar/events/add":
                        mTitleBar.getRightButton().setSelected(true);
                        mTitleBar.setRightButtonResource(R.drawable.ic_remind_open_1);
                        ToastUtils.showShortToastSafe(EconomicDataDetailActivity.this, R.string.remind_setting_succeed);
                        mIsActive = true;
                        break;
                    case "/reminders/calendar/events/delete":
                        mTitleBar.getRightButton().setSelected(false);
                        mTitleBar.setRightButtonResource(R.drawable.ic_remind_close_2);
                        ToastUtils.showShortToastSafe(EconomicDataDetailActivity.this, R.string.cancel_remind_succeed);
                        mIsActive = false;
                        break;
                }
            }

        }

        @Override
        public void onErrorResponse(String s, String s1, String s2, Throwable throwable) {
            ToastUtils.showShortToastSafe(EconomicDataDetailActivity.this, R.string.request_fail);
        }
    };

    /**
     * initView must run before init, because initParams and initList use the title bar and list
     * views found there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInnerContentView(R.layout.activity_economic_data_detail);
        initView();
        init();
    }

    private void initView() {
        mTitleBar = findViewById(R.id.titleBar);
        tvEventPublish = findViewById(R.id.tv_event_publish);
        tvEventDate = findViewById(R.id.tv_event_date);
        tvValueBefore = findViewById(R.id.tv_value_before);
        tvValueForecast = findViewById(R.id.tv_value_forecast);
        tvValuePublish = findViewById(R.id.tv_value_publish);
        tvEventDesc = findViewById(R.id.tv_event_desc);

        clvData = findViewById(R.id.clv_data);

        clvNews = findViewById(R.id.clv_news);

        mTvNoData = findViewById(R.id.tv_noData);
        mLvNoDataContainer = findViewById(R.id.lv_noDataContainer);
        mTvDataLoad = findViewById(R.id.tv_data_load);
        mTvNoData1 = findViewById(R.id.tv_noData_1);
        mLvNoDataContainer1 = findViewById(R.id.lv_noDataContainer1);
        mTvDataLoad1 = findViewById(R.id.tv_data_load_1);
    }

    /**
     * initManager must come before initParams, which calls startDetailRequest and needs
     * mRequestManager to exist.
     */
    private void init() {
        initManager();
        initFormat();
        initParams();
        initList();
    }

    /**
     * Both lists have refresh, load-more and scrolling turned off and show every item inside the
     * page; the news list also asks this activity whether all items are loaded.
     */
    private void initList() {
        if (mDetailAdapter == null) {
            mDetailAdapter = new EconomicDataDetailListAdapter(this);
        }
        clvData.setAdapter(mDetailAdapter);
        clvData.setRefreshEnable(false);
        clvData.setMoreEnable(false);
        clvData.setIsForbidScroll(true);

        if (mNewsAdapter == null) {
            mNewsAdapter = new EconomicDataNewsListAdapter(this,0);
        }
        clvNews.setAdapter(mNewsAdapter);
        clvNews.setRefreshEnable(false);
        clvNews.setMoreEnable(false);
        clvNews.setCListViewAllItemsLoadedCallBack(this);
        clvNews.setIsForbidScroll(true);

    }

    /**
     * Each date extra must be at least ten characters long; its first ten have the hyphens
     * removed, so a value shaped like yyyy-MM-dd HH:mm becomes yyyyMMdd before the detail request.
     */
    private void initParams() {
        if (getIntent() != null) {
            mEventId = getIntent().getStringExtra("bundle_event_id");
            mIsActive = getIntent().getBooleanExtra("bundle_event_remind", false);
            String beginDate = getIntent().getStringExtra("bundle_event_begindate");
            String endDate = getIntent().getStringExtra("bundle_event_enddate");
            startDetailRequest(mEventId, beginDate.substring(0, 10).replaceAll("-", ""), endDate.substring(0, 10).replaceAll("-", ""));
        }

        mTitleBar.setLeftButtonClickListener(this);
        mTitleBar.setRightButtonClickListener(this);

        // The icon and selected state must mirror mIsActive, because doSetRemind reads the
        // selected state to decide between delete and add.
        if (mIsActive) {
            mTitleBar.setRightButtonResource(R.drawable.ic_remind_open_1);
            mTitleBar.getRightButton().setSelected(true);
        } else {
            mTitleBar.setRightButtonResource(R.drawable.ic_remind_close_2);
            mTitleBar.getRightButton().setSelected(false);
        }
    }

    /**
     * Always prints exactly two decimals with half-up rounding and no grouping, so 1234.5 becomes
     * "1234.50" and 0.125 becomes "0.13"; the decimal separator follows the default locale.
     */
    private void initFormat() {
        mNumberFormat = NumberFormat.getInstance();
        mNumberFormat.setMaximumFractionDigits(2);
        mNumberFormat.setMinimumFractionDigits(2);
        mNumberFormat.setRoundingMode(RoundingMode.HALF_UP);
        mNumberFormat.setGroupingUsed(false);
    }

    private void initManager() {
        getRequestManager();
    }

    /**
     * The wait dialog shown here is hidden in networkFinished or onFailed.
     */
    private void startDetailRequest(String eventId, String beginDate, String endDate) {
        showWaitDialog("");
        mRequestManager.getCalendarDetailRequest(this, this, eventId, beginDate, endDate, this);
    }


    /**
     * Looks the search service up through ARouter once and caches it; if the lookup gives null,
     * startNewsRequest sends no request.
     */
    private ISearchService getSearchService() {
        if (mSearchService == null) {
            mSearchService = (ISearchService) ARouter.getInstance().navigation(ISearchService.class);
        }
        return mSearchService;
    }


    /**
     * Searches news for the keyword and shows the results; an error goes to setNewsView(null),
     * which keeps earlier news or shows the empty state.
     */
    private void startNewsRequest(final String keyword) {
        showWaitDialog("");
        ISearchService service = getSearchService();
        if (service != null) {
            service.getNewsResult(keyword, 3, 1, "NEWS", false)
                    .map(infoNewsSearchResult -> {

                        List<NewsSearchResultBean.SearchResultDetail.InfoNewsSearchResult> dataList = infoNewsSearchResult.getInfoNewsSearchResult();
                        List<InformationBean> newsList = new ArrayList<>();

                        if (dataList != null && dataList.size() > 0) {
                            for (NewsSearchResultBean.SearchResultDetail.InfoNewsSearchResult infoResultBean : dataList) {
                                InformationBean infomationBean = new InformationBean();
                                infomationBean.setInfoType(0);
                                Long longTime = infoResultBean.getPublishtime();
                                if (longTime != null) {
                                    infomationBean.setPublishTime(longTime);
                                }
                                infomationBean.setTitle(infoResultBean.getTitle());
                                infomationBean.setSource(infoResultBean.getSource());
                                // The id is turned into a string by concatenation.
                                infomationBean.setInfoId(infoResultBean.getNId() + "");
                                infomationBean.setInfoUrl(infoResultBean.getUrl());

                                Boolean isAllowRead = infoResultBean.getCopyrightLock();
                                if (isAllowRead == null) {
                                    isAllowRead = false;
                                }
                                infomationBean.setCopyrightLock(isAllowRead);
                                newsList.add(infomationBean);
                            }
                        }

                        return newsList;
                    })
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(bindToLifecycle())
                    .subscribe(new NextErrorObserver<List<InformationBean>>() {
                        @Override
                        public void onNext(List<InformationBean> newsList) {
                            setNewsView(newsList);
                        }

                        @Override
                        public void onError(Throwable e) {
                            setNewsView(null);
                        }
                    });
        }

    }

    /**
     * Creates the request manager once and keeps it for later detail requests.
     */
    private void getRequestManager() {
        if (mRequestManager == null) {
            mRequestManager = new CalendarRequestManager();
        }
    }


    /**
     * A non-positive request code or a missing CalendarService counts as failure and goes to
     * onFailed; only the events URL is handled after that.
     */
    @Override
    public void networkFinished(String url, BaseBusinessProcess data, int requestCode, String errorMsg) {
        hideWaitDialog();
        if (requestCode <= 0 || mService == null) {
            onFailed(url);
            return;
        }

        if ("/whitelist/calendar/events/".equals(url)) {
            mTvDataLoad.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTvDataLoad, View.GONE);
            CalendarEventProto.CalendarEvent event = mService.getCalendarEvent();
            // A missing or non-economy event stops here, so neither the header nor the news list
            // is filled.
            if (event == null || event.getType() != CalendarEventProto.EventType.ECONOMY) {
                return;
            }

            CalendarEventProto.ECOCalendarEvent.ECOCalendarEventIndicator indicator;
            String unit;
            mKeyword = event.getName();
            mTitleBar.setTitleText(event.getName());
            tvEventDate.setText(event.getPublishDate());
            // An empty description is replaced with placeholder text.
            tvEventDesc.setKeyAndValue("描述", "".equals(event.getEcoEvent().getDesc()) ? "暂无事件描述" : event.getEcoEvent().getDesc());
            // If no indicator is chosen, the header rows keep whatever the layout shows by
            // default.
            indicator = getEcoImportantIndicator(event.getEcoEvent());
            if (indicator != null) {
                unit = indicator.getUnit();
                tvEventPublish.setKeyAndValue("发布机构", indicator.getSrcName());
                if (indicator.hasPreValue()) {
                    tvValueBefore.setKeyAndValue("前值", mNumberFormat.format(indicator.getPreValue()) + unit);
                } else {
                    tvValueBefore.setKeyAndValue("前值", getResources().getString(R.string.no_data));
                }
                if (indicator.hasForecastValue()) {
                    tvValueForecast.setKeyAndValue("预测", mNumberFormat.format(indicator.getForecastValue()) + unit);
                } else {
                    tvValueForecast.setKeyAndValue("预测", getResources().getString(R.string.no_data));
                }
                // There are three cases for the published value: absent shows the wait-publish
                // text, present but NaN shows no data, otherwise it is formatted with its unit,
                // for example 3.456 with unit "%" gives "3.46%".
                if (!indicator.hasActValue()) {
                    tvValuePublish.setKeyAndValue("公布", Utils.getContext().getString(R.string.wait_publish));
                } else {
                    if (Double.isNaN(indicator.getActValue())) {
                        tvValuePublish.setKeyAndValue("公布", getResources().getString(R.string.no_data));
                    } else {
                        tvValuePublish.setKeyAndValue("公布", mNumberFormat.format(indicator.getActValue()) + unit);
                    }
                }
            }

            // The full indicator list goes into the detail list; an empty list shows the no-data
            // container in its place.
            mDetailAdapter.setList(event.getEcoEvent().getIndicatorsList());
            mLvNoDataContainer.setVisibility(event.getEcoEvent().getIndicatorsList().isEmpty() ? View.VISIBLE : View.GONE);
            VdsAgent.onSetViewVisibility(mLvNoDataContainer, mLvNoDataContainer.getVisibility());
            clvData.setVisibility(event.getEcoEvent().getIndicatorsList().isEmpty() ? View.GONE : View.VISIBLE);
            VdsAgent.onSetViewVisibility(clvData, clvData.getVisibility());
            if (mLvNoDataContainer.getVisibility() == View.VISIBLE) {
                mTvNoData.setText("暂无相关数据");
            }

            // News is requested only after a successful economy detail, because the keyword is the
            // event name; this shows the wait dialog again.
            startNewsRequest(mKeyword);
        }
    }

    /**
     * The incoming list replaces the kept one only when it is non-empty, so a null or empty result
     * first shows the empty state and later leaves earlier news in place.
     */
    private void setNewsView(List<InformationBean> newsList) {
        hideWaitDialog();

        if (mNewsDataList == null) {
            mNewsDataList = new ArrayList<>();
        }

        if (newsList != null && !newsList.isEmpty()) {
            mNewsDataList.clear();
            mNewsDataList.addAll(newsList);
        }

        mTvDataLoad1.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mTvDataLoad1, View.GONE);
        mNewsAdapter.setList(mNewsDataList);
        mLvNoDataContainer1.setVisibility((mNewsDataList == null || mNewsDataList.isEmpty()) ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(mLvNoDataContainer1, mLvNoDataContainer1.getVisibility());
        clvNews.setVisibility((mNewsDataList == null || mNewsDataList.isEmpty()) ? View.GONE : View.VISIBLE);
        VdsAgent.onSetViewVisibility(clvNews, clvNews.getVisibility());

        // The footer is added to the list only once; after that it is only hidden when the list is
        // empty and shown again when news returns.
        if (mLvNoDataContainer1.getVisibility() == View.VISIBLE) {
            mTvNoData1.setText("暂无相关信息");
            if (mShowMore != null) {
                mShowMore.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mShowMore, View.GONE);
            }

        } else {
            if (mShowMore == null) {
                mShowMore = (ViewGroup) View.inflate(this, R.layout.view_stock_detail_news_list_bottom_btn, null);
                clvNews.addFooterView(mShowMore, null, false);
                // The listener sits on the footer's first child, whose id matches neither title
                // button, so onClick sends it to the related-news route.
                mShowMore.getChildAt(0).setOnClickListener(this);
            } else {
                mShowMore.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mShowMore, View.VISIBLE);
            }
        }
    }

    /**
     * Picks the headline indicator: the only one if there is one, otherwise the first with
     * position 1, otherwise the first in the list; for positions [2, 1, 3] it returns the second,
     * for [2, 3] the first. It returns null for a null event, a null list or an empty list.
     */
    private CalendarEventProto.ECOCalendarEvent.ECOCalendarEventIndicator getEcoImportantIndicator(CalendarEventProto.ECOCalendarEvent ecoEvent) {
        CalendarEventProto.ECOCalendarEvent.ECOCalendarEventIndicator indicator = null;

        if (ecoEvent == null || ecoEvent.getIndicatorsList() == null) {
            return indicator;
        }

        List<CalendarEventProto.ECOCalendarEvent.ECOCalendarEventIndicator> indicatorsList = ecoEvent.getIndicatorsList();
        if (indicatorsList.isEmpty()) {
            return indicator;
        }

        if (indicatorsList.size() == 1) {
            indicator = indicatorsList.get(0);
        } else {
            for (CalendarEventProto.ECOCalendarEvent.ECOCalendarEventIndicator it : indicatorsList) {
                if ((1 == it.getPosition())) {
                    indicator = it;
                    break;
                }
            }

            if (null == indicator) {
                indicator = indicatorsList.get(0);
            }
        }

        return indicator;
    }


    /**
     * The first argument is treated as the request URL, so onFailed can show the matching empty
     * state before the base class handles the error.
     */
    @Override
    public void onErrorResponse(String s, String s1, String s2, Throwable throwable) {
        onFailed(s);
        super.onErrorResponse(s, s1, s2, throwable);
    }

    /**
     * Hides the loading text and shows the empty container for the section the URL belongs to;
     * other URLs only dismiss the wait dialog.
     */
    private void onFailed(String url) {
        hideWaitDialog();
        if ("/whitelist/calendar/events/".equals(url)) {
            mTvDataLoad.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTvDataLoad, View.GONE);
            mLvNoDataContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mLvNoDataContainer, View.VISIBLE);
        } else if ("/whitelist/v2/search".equals(url)) {
            mTvDataLoad1.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTvDataLoad1, View.GONE);
            mLvNoDataContainer1.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mLvNoDataContainer1, View.VISIBLE);
        }
    }

    /**
     * Creates the CalendarService once and hands back the same instance, which networkFinished and
     * the reminder code read the event from.
     */
    @Override
    public BaseBusinessProcess initService() {
        if (mService == null) {
            mService = new CalendarService();
        }
        return mService;
    }

    /**
     * Compares against mCurMaxCount, which is zero, so the result is true whenever the news list
     * has been created.
     */
    @Override
    public boolean isAllItemsLoaded() {
        return mNewsDataList != null && mNewsDataList.size() >= mCurMaxCount;
    }

    /**
     * The left button closes the page, the right button starts the reminder flow, and any other
     * view (the footer button) opens the related-news route with the current keyword.
     */
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int id = view.getId();
        if (id == R.id.leftButton) {
            finish();
        } else if (id == R.id.rightButton) {
            doSetRemind();
        } else {
            ARouter.getInstance()
                    .build("/rrphome/data/slot/relative/news")
                    .withString("bundle_news_keyword", mKeyword)
                    .navigation();
        }
    }

    /**
     * A user who is not logged in is sent to the login route and nothing else happens. If the
     * settings check says setup is needed, the settings dialog is shown instead; otherwise the
     * event must already be loaded, and the button state chooses delete or the add dialog. Errors
     * from the check are ignored.
     */
    private void doSetRemind() {
        if (!User.INSTANCE.isLogin()) {
            ARouter.getInstance().build("/dycloud/mobile/input").navigation();
            return;
        }

        if (null == mRemindSwitchHelper) {
            mRemindSwitchHelper = new RemindSwitchHelper(this);
        }

        mRemindSwitchHelper.checkSettingRemind(6)
                .compose(bindToLifecycle())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new NextErrorObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean needSetting) {
                        if (needSetting) {
                            mRemindSwitchHelper.showSettingDialog();
                        } else {
                            CalendarEventProto.CalendarEvent calendarEvent = mService.getCalendarEvent();
                            if (calendarEvent == null) {
                                return;
                            }

                            // The manager is created here, before showRemindDialog, whose confirm
                            // listener uses it.
                            if (mRemindRequestManager == null) {
                                mRemindRequestManager = new RemindRequestManager();
                            }

                            // The selected state rather than mIsActive decides, but the reminder
                            // callback always updates both together.
                            if (mTitleBar.getRightButton().isSelected()) {
                                CalendarRemindRequestHelper.sendDeleteCalendarRemindRequest(calendarEvent.getEventId(),
                                        mRemindRequestManager,mRemindNetCallback,mRemindInfoService,EconomicDataDetailActivity.this);
                            } else {
                                showRemindDialog();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * The dialog and its confirm listener are built once, so the listener keeps the event read on
     * the first call; the reminder time chosen in the dialog goes with the add request.
     */
    private void showRemindDialog() {
        CalendarEventProto.CalendarEvent calendarEvent = mService.getCalendarEvent();
        if (mTimerRemindDialog == null) {
            mTimerRemindDialog = new CalendarTimerRemindDialog(this);
            mTimerRemindDialog.setOnOkClickListener(new CalendarTimerRemindDialog.OnDialogConfirmListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (null != calendarEvent) {
                        CalendarRemindRequestHelper.sendAddRemindRequest(calendarEvent, calendarEvent.getEventId(),
                                mTimerRemindDialog.getReminderTime(),mRemindRequestManager,mRemindNetCallback,mRemindInfoService,EconomicDataDetailActivity.this);
                    }
                }
            });
        }
        // Stops a second show while the dialog is already open.
        if (!mTimerRemindDialog.isShowing()) {
            mTimerRemindDialog.showDialog();
        }
    }

    /**
     * A result is set only when a reminder request succeeded, carrying the final flag, the
     * "ecoType" event type and the event id; otherwise no result is set.
     */
    @Override
    public void finish() {
        if (mHasChangedRemindState) {
            Intent intent = new Intent();
            intent.putExtra("isActive", mIsActive);
            intent.putExtra("bundle_event_type", "ecoType");
            intent.putExtra("bundle_event_id", mEventId);
            setResult(RESULT_OK, intent);
        }

        super.finish();
    }
}
