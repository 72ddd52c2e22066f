/*
 * Shows the coming week's calendar events as a card. When the card becomes visible it first shows
 * a header and a loading row, then fetches the events for the card date, caches the raw response
 * and renders at most ten event rows followed by a more button. The more and fold-up buttons
 * re-parse the cached response, without a new request, into either every row or the first ten
 * again. parseNetData builds each row list, and bindViewData pushes it into the single adapter.
 */
package com.calnetor.iia.paper.morning.main.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.iia.module_common.utils.DateUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.linearlayout.LinearLayoutListView;
import com.calnetor.iia.paper.R;
import com.calnetor.iia.paper.common.Request;
import com.calnetor.iia.paper.common.beans.response.PaperCalendarEventBean;
import com.calnetor.iia.paper.morning.main.BaseMorningCard;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 未来一周日历事件
 */
public class FutureCalendarEventCard extends BaseMorningCard {
    FutureCalendarAdapter mAdapter;
    private Request mRequest;
    /**
     * Raw response of the first successful fetch; while it is null, each visible call fetches
     * again, and once set it is the source for every expand or fold-up re-parse.
     */
    private BaseRoboBean<PaperCalendarEventBean> mOriginalNetData;
    LinearLayoutListView mLlContent;

    public FutureCalendarEventCard(Context context) {
        super(context);
    }

    public FutureCalendarEventCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.paper_item_future_calendar_event;
    }

    @Override
    protected void onViewCreated(View view) {
        mLlContent = (LinearLayoutListView) findViewById(R.id.ll_content);
    }

    @Override
    public void visible() {
        super.visible();
        // Each time the card is shown it asks for data, but request does nothing once a response
        // has been cached.
        request(getCardDate());
    }

    private void request(String date) {
        // A failed fetch leaves this null, so the next visible call retries.
        if (mOriginalNetData == null) {
            Observable.just(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(integer -> {
                        List<FutureCalendarCellViewBean> list = new ArrayList<>();
                        final FutureCalendarCellViewBean headerBean = new FutureCalendarCellViewBean(ECalendarCellType.HEADER);
                        list.add(headerBean);
                        final FutureCalendarCellViewBean loadingBean = new FutureCalendarCellViewBean(ECalendarCellType.LOADING);
                        list.add(loadingBean);
                        bindViewData(list);
                    })
                    .flatMap(integer -> getRequest().getPaperCalendarEventList(date))
                    .compose(bindToLifecycle())
                    .map(calendarEventNetData -> {
                        // Cached only here, on a successful emission, and parsed in collapsed mode
                        // so at most ten events are shown first.
                        mOriginalNetData = calendarEventNetData;
                        return parseNetData(calendarEventNetData, false);
                    })
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(new BaseNetObserver<List<FutureCalendarCellViewBean>>() {
                        @Override
                        public void doNext(List<FutureCalendarCellViewBean> futureCalendarCellViewBeans) {
                            bindViewData(futureCalendarCellViewBeans);
                        }

                        @Override
                        public void doError(Throwable e) {
                            // On failure parseNetData(null) yields a header without dates and an
                            // empty row, replacing the loading placeholder.
                            bindViewData(parseNetData(null, false));
                        }

                        @Override
                        public void doComplete() {

                        }
                    });
        }
    }

    /**
     * 解析网络原数据
     *
     * @param bean          网络原数据
     * @param isLoadAllData false - 加载10条数据, true - 加载所有数据
     * @return 解析后的数据
     */
    @SuppressWarnings("MagicNumber")
    private List<FutureCalendarCellViewBean> parseNetData(BaseRoboBean<PaperCalendarEventBean> bean, boolean isLoadAllData) {
        List<FutureCalendarCellViewBean> headerLists = new ArrayList<>();
        // Only a code of 1 counts as success; any other code or a null response falls through to
        // the header plus empty-row list.
        if (bean != null && bean.getCode() == 1) {//处理成功
            PaperCalendarEventBean calendarBean = bean.getData();
            if (calendarBean != null) {//处理有数据
                String beginDate = calendarBean.getBeginDate();
                String endDate = calendarBean.getEndDate();
                handleTableHeader(headerLists, beginDate, endDate);

                //处理内容及更多
                final List<PaperCalendarEventBean.EventItemBean> eventList = calendarBean.getEventList();
                if (eventList != null && !eventList.isEmpty()) {
                    List<PaperCalendarEventBean.EventItemBean> beanLists = new ArrayList<>(10);
                    boolean hasMore = false;
                    boolean foldUp = false;
                    // With 15 events and isLoadAllData false, hasMore is set and rows 0 to 9 are
                    // kept; with the same 15 and isLoadAllData true, all 15 are kept and foldUp is
                    // set. With 10 or fewer events neither flag is set, so no button row is added.
                    if (!isLoadAllData && eventList.size() > 10) {
                        hasMore = true;
                        beanLists.addAll(eventList.subList(0, 10));
                    } else {
                        beanLists.addAll(eventList);
                        foldUp = eventList.size() > 10;
                    }
                    for (PaperCalendarEventBean.EventItemBean eventBean : beanLists) {
                        final String eventDate = eventBean.getEventDate();
                        final String secShortName = eventBean.getSecShortName();
                        final String eventDesc = eventBean.getEventDesc();
                        //处理内容区域
                        final FutureCalendarCellViewBean details = new FutureCalendarCellViewBean(ECalendarCellType.CONTENT);
                        final FutureCalendarCellViewBean.ContentBean contentBean = new FutureCalendarCellViewBean.ContentBean();
                        // Hyphens are stripped before the date is split into month and day, and
                        // the text is the month, the character 月, then the day.
                        if (eventDate != null){
                            final String dateReal = eventDate.replaceAll("-", "");
                            contentBean.setDateText(DateUtils.getMonthFromDate(dateReal) + "月" + DateUtils.getDayFromDate(dateReal));
                        }else {
                            // A missing event date shows as two dashes rather than leaving the
                            // date cell blank.
                            contentBean.setDateText("--");
                        }
                        contentBean.setStockName(secShortName);
                        contentBean.setEventName(eventDesc);
                        contentBean.setTicker(eventBean.getTicker());
                        details.setContentBean(contentBean);
                        headerLists.add(details);
                    }
                    //加载更多按钮
                    if (hasMore) {
                        final FutureCalendarCellViewBean more = new FutureCalendarCellViewBean(ECalendarCellType.MORE);
                        headerLists.add(more);
                    }
                    //收起按钮
                    if (foldUp) {
                        final FutureCalendarCellViewBean foldUper = new FutureCalendarCellViewBean(ECalendarCellType.FOLD_UP);
                        headerLists.add(foldUper);
                    }
                } else {//内容为空
                    final FutureCalendarCellViewBean empty = new FutureCalendarCellViewBean(ECalendarCellType.EMPTY);
                    headerLists.add(empty);
                }
            } else {//处理没有数据
                // A missing data object gives a header without dates plus an empty row, the same
                // as a failed response.
                final FutureCalendarCellViewBean header = new FutureCalendarCellViewBean(ECalendarCellType.HEADER);
                headerLists.add(header);
                final FutureCalendarCellViewBean empty = new FutureCalendarCellViewBean(ECalendarCellType.EMPTY);
                headerLists.add(empty);
            }
        } else {//处理没有数据
            final FutureCalendarCellViewBean header = new FutureCalendarCellViewBean(ECalendarCellType.HEADER);
            headerLists.add(header);
            final FutureCalendarCellViewBean empty = new FutureCalendarCellViewBean(ECalendarCellType.EMPTY);
            headerLists.add(empty);
        }
        return headerLists;
    }

    /**
     * Appends exactly one header row; dates are shown only when both the begin and end dates are
     * present.
     */
    private void handleTableHeader(List<FutureCalendarCellViewBean> headerLists, String beginDate, String endDate) {
        if (beginDate != null && endDate != null) {
            beginDate = beginDate.replaceAll("-", "");
            endDate = endDate.replaceAll("-", "");
            String startDateM = DateUtils.getMonthFromDate(beginDate);
            String startDateD = DateUtils.getDayFromDate(beginDate);
            String endDateM = DateUtils.getMonthFromDate(endDate);
            String endDateD = DateUtils.getDayFromDate(endDate);
            final FutureCalendarCellViewBean header = new FutureCalendarCellViewBean(ECalendarCellType.HEADER);
            final FutureCalendarCellViewBean.ContentBean headerDate = new FutureCalendarCellViewBean.ContentBean();
            // Header text is begin month/day, a dash, end month/day, then the localized week-event
            // suffix, with each part taken from DateUtils after hyphens are removed.
            headerDate.setDateText(startDateM + "/" + startDateD + "-" + endDateM + "/" + endDateD + getContext().getString(R.string.paper_future_week_event));
            header.setContentBean(headerDate);
            headerLists.add(header);
        } else {
            // Without a ContentBean the adapter leaves the header's date text unset.
            final FutureCalendarCellViewBean header = new FutureCalendarCellViewBean(ECalendarCellType.HEADER);
            headerLists.add(header);
        }
    }

    /**
     * Replaces the adapter's rows and re-attaches the adapter to mLlContent on every call; the
     * adapter and its button listener are created only on the first call.
     */
    private void bindViewData(List<FutureCalendarCellViewBean> list) {
        if (mAdapter == null) {
            mAdapter = new FutureCalendarAdapter(getContext());
            mAdapter.setMoreClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                if (view instanceof TextView){
                    final TextView tvMore = (TextView) view;
                    //文字为"展开更多"则全部加载,之后显示收起;否则加载10条数据,之后显示更多
                    final String more = getContext().getString(R.string.paper_expand_more);

                    // The button's label decides the direction: the expand label loads every row,
                    // and any other label, such as fold-up, goes back to the first ten.
                    final boolean loadAllData = more.equals(tvMore.getText().toString());

                    // Re-parses the cached response instead of fetching again; if nothing was
                    // cached, parseNetData(null) produces the header and empty rows.
                    Single.just(mOriginalNetData)
                            .map(listBean -> parseNetData(listBean, loadAllData))
                            .compose(RxJavaUtils.singleIoToMain())
                            .subscribe(new SingleObserver<List<FutureCalendarCellViewBean>>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(List<FutureCalendarCellViewBean> listBean) {
                                    mAdapter.setList(listBean);
                                    mLlContent.setAdapter(mAdapter);
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                    // Shows the loading label on the tapped button while the re-parse runs;
                    // onSuccess then replaces the whole list.
                    tvMore.setText(R.string.loading);
                }
            });
        }
        mAdapter.setList(list);
        mLlContent.setAdapter(mAdapter);
    }

    /**
     * Creates one Request lazily and reuses it for later fetches.
     */
    private Request getRequest() {
        if (mRequest == null) {
            mRequest = new Request();
        }
        return mRequest;
    }

    @Override
    public void destroy() {

    }

}
