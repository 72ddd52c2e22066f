/*
 * Paged presenter behind the calendar list fragments. It keeps the current day, the country
 * filters and a cache of which days have events (blue points), and turns them into requests. start
 * and onRefresh request a page for the current day with the selected filters joined by commas, and
 * networkFinished hands the parsed page to the subclass's refreshListView or reports failure.
 * Blue-point data is loaded one month at a time through an Rx request and cached by year and
 * zero-based month, and the view's date strip reads that cache. Changing a filter clears the cache
 * and reloads the list.
 */
package com.calnetor.irr.gongyong.modules.calendar.newcalendar2;

import android.content.Context;
import android.util.SparseArray;

import com.calnetor.bdb.rrp.common.pb.bean.CalendarEventProto;
import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.EmSpannableString;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.datepicker.DatePickerUtils;
import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.presenter.BasePagePresenter;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.observers.DisposableObserver;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

public abstract class BaseCalenderPresenter extends BasePagePresenter<CalendarCellBean> implements IContact.IPresenter {

    /**
     * Keyed by year, then by zero-based month as in Calendar.MONTH, holding the day-of-month
     * numbers that have events. An empty set means a request is in flight, and a set holding only
     * -1 means the month loaded with no events.
     */
    protected SparseArray<SparseArray<TreeSet<Integer>>> mBluePointCache = new SparseArray<>();
    protected CalendarRequestManager mRequestManager = new CalendarRequestManager();
    protected EmSpannableString mIRASpannableString = new EmSpannableString(EmSpannableString.IRASpannableConfigs.searchResultSpannableStyles(mContext, R.color.color_B13));
    protected CalendarService mModel;
    /**
     * Filter toggles in the same order as the fragment's four labels; setFilters changes them in
     * place.
     */
    protected SelectBean[] mFilterSelect;

    protected IContact.IView mView;
    protected Calendar mBluePtCalendar;
    protected DateBean mCurDate;
    protected LifecycleProvider lifecycleProvider;
    private String mType;

    public BaseCalenderPresenter(Context context, IContact.IView view, String type, LifecycleProvider lifecycleProvider) {
        super(context, view, 20);
        mModel = new CalendarService();
        mView = view;
        mView.setOnItemClickListener(this);
        // Starts on the day given by the server timestamp.
        mCurDate = DatePickerUtils.getDataModeByTimestamp(IiaTimeManager.INSTANCE.getServerTimeStamp());
        mType = type;
        this.lifecycleProvider = lifecycleProvider;
        // Runs last because the default filters read their labels from mContext, which the base
        // constructor sets.
        initFilter();
    }

    @Override
    public void start() {
        mView.showLoading();
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    public void setDate(DateBean dateModel) {
        // Choosing the same day again does not reload.
        if (!mCurDate.isTheSameDay(dateModel)) {
            mCurDate = dateModel;
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Resets to the first page before requesting.
        setCurPage(1);
        start();
    }

    public String getType() {
        return mType;
    }

    @Override
    protected void startRequest(int curPage, int pageSize) {
        // Start and end date are both the current day, so each request covers a single day.
        if (mCurDate == null) return;
        String dateStr = mCurDate.getDateStr();
        mRequestManager.getCalendarListRequest(this, mModel, dateStr, dateStr, getCurPage(), getPageSize(), getFilterStr(), mType, lifecycleProvider);
    }

    @Override
    public void networkFinished(String tag, BaseBusinessProcess baseBusinessProcess, int code, String msg) {
        // A non-negative code counts as success, and the page is read back from mModel, which was
        // passed to the request. A negative code goes to onFail. Loading is hidden in both cases.
        if (code >= 0) {
            refreshListView(mModel.getCalendarEventPage());
        } else {
            onFail(null);
        }
        mView.hideLoading();
    }

    @Override
    public void onErrorResponse(String tag, String url, String body, Throwable error) {
        // Transport errors only notify the view; the loading indicator is not hidden here.
        mView.onNetFail(error);
    }


    @Override
    public boolean checkBluePointLoaded(DateBean curSelectDatBean) {
        if (curSelectDatBean == null) return false;
        int year = curSelectDatBean.getYear();
        int month = curSelectDatBean.getMonth() - 1;
        SparseArray<TreeSet<Integer>> oneYearArray = mBluePointCache.get(year);
        if (oneYearArray == null) return false;
        if(oneYearArray.size() == 0) return false;
        TreeSet<Integer> oneMonthSet = oneYearArray.get(month);
        if (oneMonthSet == null) {
            return false;
        } else if (oneMonthSet.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void loadBluePointData(DateBean curSelectDatBean, final CallBackListener loadSuccessListener) {
        if (curSelectDatBean == null) return;
        final int year = curSelectDatBean.getYear();
        final int month = curSelectDatBean.getMonth() - 1;
        SparseArray<TreeSet<Integer>> oneYearSparseArray = mBluePointCache.get(year);
        if (oneYearSparseArray == null) {
            oneYearSparseArray = new SparseArray<>();
            mBluePointCache.put(year, oneYearSparseArray);
        }
        final SparseArray<TreeSet<Integer>> finalYearSparseArray = oneYearSparseArray;
        TreeSet<Integer> oneMonthSet = finalYearSparseArray.get(month);
        if (oneMonthSet == null) {
            final TreeSet<Integer> finalMonthTreeSet = new TreeSet<>();
            finalYearSparseArray.put(month, finalMonthTreeSet);
            mRequestManager.getCalendarDataList(year, month, getFilterStr(), mType)
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(new ObservableTransformer<ResultProto.Result, ResultProto.Result>() {
                        @Override
                        public ObservableSource<ResultProto.Result> apply(Observable<ResultProto.Result> upstream) {
                            return lifecycleProvider != null ? upstream.compose(lifecycleProvider.<ResultProto.Result>bindToLifecycle()) : upstream;
                        }
                    })
                    .subscribe(new DisposableObserver<ResultProto.Result>() {
                        @Override
                        public void onNext(ResultProto.Result result) {
                            if (result.getCode() >= 0) {
                                // One calendar is created lazily and reused for every timestamp,
                                // so it is only touched on the main thread.
                                if (mBluePtCalendar == null) mBluePtCalendar = IiaTimeManager.INSTANCE.getSafeCurCalendar(Locale.CHINESE);
                                CalendarEventProto.AvailableDates availableDates = result.getAvailableDates();
                                if (availableDates != null) {
                                    List<Long> dates = availableDates.getDatesList();
                                    if (!GlobalUtil.checkListEmpty(dates)) {
                                        for (Long time : dates) {
                                            mBluePtCalendar.setTimeInMillis(time);
                                            int datyMonth = mBluePtCalendar.get(Calendar.MONTH);
                                            int datyDay = mBluePtCalendar.get(Calendar.DAY_OF_MONTH);
                                            // Timestamps outside the requested month are dropped;
                                            // for month 2, which is March, a date in April is
                                            // ignored.
                                            if (month == datyMonth) {
                                                finalMonthTreeSet.add(datyDay);
                                            }
                                        }
                                    } else {
                                        // marks the month as loaded without any blue point
                                        finalMonthTreeSet.add(-1);
                                    }
                                    // The callback receives the year and zero-based month
                                    // concatenated with no separator, so month 11 yields the year
                                    // followed by "11".
                                    if (loadSuccessListener != null) {
                                        loadSuccessListener.callbackMethod(year + "" + month);
                                    }
                                }
                            } else {
                                // On a negative code the month entry is removed so a later call
                                // can retry, and the callback is not invoked.
                                finalYearSparseArray.remove(month);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors also remove the entry so the month can be retried, and the
                            // callback receives null.
                            finalYearSparseArray.remove(month);
                            if (loadSuccessListener != null) {
                                loadSuccessListener.callbackMethod(null);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    @Override
    public boolean checkDateModelHasBluePoint(DateBean dateBean) {
        if(mBluePointCache==null||dateBean==null){return false;}
        SparseArray<TreeSet<Integer>> yearSparseArray = mBluePointCache.get(dateBean.getYear());
        if(yearSparseArray==null||yearSparseArray.size()<=0){return false;}
        TreeSet<Integer> monthTreeSet = yearSparseArray.get(dateBean.getMonth() - 1);
        if(monthTreeSet==null||monthTreeSet.isEmpty()){return false;}
        return monthTreeSet.contains(dateBean.getDay());
    }

    @Override
    public SelectBean[] getFilters() {
        return mFilterSelect;
    }

    @Override
    public void setFilters(int index, int type, boolean select) {
        // Indexes outside the array are ignored. The manager receives the beans and the type
        // before the bean changes. The whole blue-point cache is then dropped because it was built
        // with the old filter string, the list reloads from page 1, and the view redraws its dots.
        if (mFilterSelect != null && mFilterSelect.length > index) {
            CalendarFilterManager.INSTANCE.setSelectBeans(mFilterSelect, type);
            mFilterSelect[index].select = select;
            mBluePointCache.clear();
            onRefresh();
            mView.refreshBluePoint();
        }
    }

    /**
     * Uses the filters shared through CalendarFilterManager for type 1 when there are any;
     * otherwise it builds four defaults, all selected.
     */
    protected void initFilter() {
        if (CalendarFilterManager.INSTANCE.getSelectBeans(1) != null) {
            mFilterSelect = CalendarFilterManager.INSTANCE.getSelectBeans(1);
        }
        if (mFilterSelect == null) {
            mFilterSelect = new SelectBean[4];
            mFilterSelect[0] = new SelectBean(true, "USA", mContext.getString(R.string.usa));
            mFilterSelect[1] = new SelectBean(true, "JPN", mContext.getString(R.string.jpn));
            mFilterSelect[2] = new SelectBean(true, "CHN", mContext.getString(R.string.chn));
            mFilterSelect[3] = new SelectBean(true, "EUM", mContext.getString(R.string.eur));
        }
    }

    /**
     * Joins the filterName of each selected bean with commas in array order, then drops the
     * trailing comma. For example, USA and CHN selected give "USA,CHN", and with none selected the
     * result is empty.
     */
    protected String getFilterStr() {
        String filterStr = "";
        if (mFilterSelect != null) {
            for (SelectBean bean : mFilterSelect) {
                if (bean.select) {
                    filterStr += (bean.getFilterName() + ",");
                }
            }
            if(filterStr.length()>0){
                filterStr = filterStr.substring(0, filterStr.length() - 1);
            }
        }
        return filterStr;
    }

    /**
     * Subclasses render a successful page here; networkFinished calls it before hiding loading.
     */
    protected abstract void refreshListView(CalendarEventProto.CalendarEventPage calendarEventPage);

    /**
     * Non-static inner class, so each bean holds a reference to its presenter. filterName goes
     * into the request filter string, name is shown on the label, and select is changed directly
     * by setFilters.
     */
    public class SelectBean {
        boolean select;
        String filterName;
        String name;

        public SelectBean(boolean select, String filterName, String name) {
            this.select = select;
            this.filterName = filterName;
            this.name = name;
        }

        public String getFilterName() {
            return filterName;
        }

        public boolean isSelect() {
            return select;
        }

        public String getName() {
            return name;
        }
    }

}
