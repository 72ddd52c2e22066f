/*
 * Loads and shapes data for this calendar page. initFilter picks the stored filter selection or a
 * default "ONLYSTOCK" one; startRequest asks for one day's events using that flag; refreshListView
 * turns each LIFTED event into a CalendarCellBean of five strings and merges them into the view's
 * list. loadBluePointData fetches, per month, the days that have events, caching them by year and
 * month and reporting through a callback.
 */
package com.calnetor.irr.gongyong.modules.calendar.newcalendar2.jiejing;

import android.content.Context;
import android.util.SparseArray;

import com.calnetor.bdb.rrp.common.pb.bean.CalendarEventProto;
import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;
import com.calnetor.common_cloud.user.User;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.BaseCalenderPresenter;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.CalendarCellBean;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.CalendarFilterManager;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.CalendarRequestManager;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.IContact;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

class JieJingPresenter extends BaseCalenderPresenter {

    JieJingPresenter(Context context, IContact.IView view, String eventTypeId, LifecycleProvider provider) {
        super(context, view, eventTypeId, provider);

    }

    @Override
    protected void initFilter() {
        // A stored selection for filter group 4, the group the fragment's country toggles write
        // to, takes priority.
        if (CalendarFilterManager.INSTANCE.getSelectBeans(4) != null) {
            mFilterSelect = CalendarFilterManager.INSTANCE.getSelectBeans(4);
        }
        // With nothing stored, a logged-in user starts with one selected "ONLYSTOCK" entry; a
        // logged-out user keeps whatever mFilterSelect already held.
        if (mFilterSelect == null && User.INSTANCE.isLogin()) {
            mFilterSelect = new SelectBean[1];
            mFilterSelect[0] = new SelectBean(true, "ONLYSTOCK", mContext.getString(R.string.only_stock));
        }
    }

    @Override
    public void onCellClicked(CalendarCellBean cellBean) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    protected void startRequest(int curPage, int pageSize) {
        // Nothing is sent until a date is set; start and end are the same date string, so one
        // request covers one day, and only-stock is true when the filter string contains
        // "ONLYSTOCK".
        if (mCurDate != null) {
            boolean onlyStock = getFilterStr().contains("ONLYSTOCK");
            String startDate = mCurDate.getDateStr();
            String endDate = mCurDate.getDateStr();
            mRequestManager.getCalendarListRequest(this, mModel, startDate, endDate, getCurPage(), getPageSize()
                    , getType(), "", onlyStock, "", lifecycleProvider);
        }
    }

    @Override
    protected void refreshListView(CalendarEventProto.CalendarEventPage calendarEventPage) {
        // A null page leaves the list as it is.
        if (null == calendarEventPage) {
            return;
        }

        List<CalendarEventProto.CalendarEvent> calendarEvents = calendarEventPage.getCalendarEventsList();
        List<CalendarCellBean> dataList = new ArrayList<>();

        for (CalendarEventProto.CalendarEvent calendarEvent : calendarEvents) {
            // Only LIFTED events become rows; all others are dropped.
            if (calendarEvent.getType() == CalendarEventProto.EventType.LIFTED) {
                CalendarEventProto.RestrictedSharesLiftedEvent restrictedSharesLiftedEvent = calendarEvent.getRestrictedSharesLiftedEvent();
                CalendarCellBean bean = new CalendarCellBean(calendarEvent);
                // title
                String stockName = "<em>" + restrictedSharesLiftedEvent.getSecShortName() + "</em>";
                bean.add(new StringBean(mIRASpannableString.getSpannableText(stockName)));

                // 股票代码
                String stockCode = "<em>" + calendarEvent.getTicker() + "</em>";
                bean.add(new StringBean(mIRASpannableString.getSpannableText(stockCode)));
                // 内容
                bean.add(new StringBean(""));
                bean.add(new StringBean(mContext.getString(R.string.xianshou_jiejing_1)));
                String time = mContext.getString(R.string.jiejing_time) + "：" +
                        restrictedSharesLiftedEvent.getFloatDate();
                // The float count is divided by 10000 so it reads in units of ten thousand shares,
                // e.g. 1,250,000 becomes 125.0 before GlobalUtil.dF and the 万股 suffix.
                time += "；" + mContext.getString(R.string.jiejing_number) + "："
                        + GlobalUtil.dF(restrictedSharesLiftedEvent.getFloatNum() / 10000d)
                        + "万股";
                bean.add(new StringBean(time));
                dataList.add(bean);
            }
        }
        // onSuccess gets the current list, the new rows and the page total, and its result
        // replaces the view's list.
        mView.setList(onSuccess(mView.getList(), dataList, calendarEventPage.getTotal()));
    }

    @Override
    public void loadBluePointData(DateBean dateBean, CallBackListener callBackListener) {
        if (dateBean == null) {
            return;
        }
        int year = dateBean.getYear();
        // One is subtracted to match the zero-based Calendar.MONTH values compared below; a
        // DateBean month of 3 gives 2, which is Calendar.MARCH.
        final int month = dateBean.getMonth() - 1;

        // 用sparseArray来做缓存
        SparseArray<TreeSet<Integer>> yearSparseArray = mBluePointCache.get(year);
        // mBluePointCache maps year to a SparseArray of month to a TreeSet of day numbers; an
        // unseen year gets an empty month map.
        if (yearSparseArray == null) {
            yearSparseArray = new SparseArray<>();
            mBluePointCache.put(year, yearSparseArray);
        }
        final SparseArray<TreeSet<Integer>> finalYearSparseArray = yearSparseArray;
        TreeSet<Integer> finalMonthTreeSet = finalYearSparseArray.get(month);
        // An empty set is stored before the request starts, so another call for this month, while
        // pending or after success, sends no second request and does not call back.
        if (finalMonthTreeSet == null) {
            final TreeSet<Integer> finalMonthTreeSet1 = new TreeSet<>();
            finalYearSparseArray.put(month, finalMonthTreeSet1);
            final int finalYear = year;
            mRequestManager
                    .getCalendarDataList(finalYear, month, getType(), "", getFilterStr().contains("ONLYSTOCK")
                            , "")
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(new ObservableTransformer<ResultProto.Result, ResultProto.Result>() {
                        @Override
                        public ObservableSource<ResultProto.Result> apply(Observable<ResultProto.Result> upstream) {
                            if (lifecycleProvider != null) {
                                return upstream.compose(lifecycleProvider.bindToLifecycle());
                            }
                            return upstream;
                        }
                    })
                    .subscribe(new DisposableObserver<ResultProto.Result>() {
                        @Override
                        public void onNext(@NonNull ResultProto.Result result) {
                            // A non-negative code is success; a negative one removes the month
                            // entry so a later call asks again, without calling back.
                            if (result.getCode() >= 0) {
                                if (mBluePtCalendar == null) {
                                    // One Calendar is created on first use and reused for every
                                    // returned timestamp.
                                    mBluePtCalendar = IiaTimeManager.INSTANCE.getSafeCurCalendar(Locale.CHINESE);
                                }
                                CalendarEventProto.AvailableDates availableDates = result.getAvailableDates();
                                if (availableDates == null) {
                                    return;
                                }
                                List<Long> dateList = availableDates.getDatesList();
                                if (!GlobalUtil.checkListEmpty(dateList)) {
                                    for (long returnDate : dateList) {
                                        mBluePtCalendar.setTimeInMillis(returnDate);
                                        int resultMonth = mBluePtCalendar.get(Calendar.MONTH);
                                        int resultDay = mBluePtCalendar.get(Calendar.DATE);
                                        // Dates outside the requested month are ignored, e.g. a
                                        // returned March day is not added to February's set.
                                        if (month == resultMonth) {
                                            finalMonthTreeSet1.add(resultDay);
                                        }
                                    }
                                } else {
                                    // An empty date list stores -1, so the month's set is no
                                    // longer empty though it holds no real day.
                                    finalMonthTreeSet1.add(-1);
                                }
                                if (callBackListener != null) {
                                    // The key joins year and zero-based month with no separator,
                                    // so 2024 and month 2 give "20242".
                                    callBackListener.callbackMethod(year + "" + month);
                                }
                            } else {
                                finalYearSparseArray.remove(month);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // On error the month entry is dropped so it can be fetched again, and
                            // the callback receives null.
                            finalYearSparseArray.remove(month);
                            if (callBackListener != null) {
                                callBackListener.callbackMethod(null);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }
}
