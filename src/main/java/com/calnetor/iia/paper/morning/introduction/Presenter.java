/*
 * Loads the history of trading dates for one category, groups them into weeks and hands the rows
 * to the paged list view. startRequest ignores paging and runs one chain. That chain binds a
 * loading placeholder on the main thread, fetches through Request.getHistoryDateList(type), turns
 * the response into week rows in parseNetData, and then binds those rows, or an empty placeholder
 * on error. bindViewData always puts two blank rows ahead of whatever it shows. formatDate and
 * formatDate2 turn the yyyyMMdd text of each day into display labels. The static calendar they
 * share is reset by each constructor.
 */
package com.calnetor.iia.paper.morning.introduction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.DateUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.paper.common.Request;
import com.calnetor.iia.paper.common.beans.response.PaperHistoryDateBean;
import com.calnetor.iia.paper.common.beans.response.PaperHistoryDateBean.DateListBean;
import com.calnetor.iia.paper.morning.introduction.WeekDateListBean.ItemDateBean;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Presenter extends BasePagePresenter<WeekDateListBean> {

    /**
     * Static and reassigned by every constructor, so all instances share the calendar of the most
     * recently built presenter. formatDate reads it, so a presenter must have been constructed
     * before it runs.
     */
    private static Calendar sCalendar;
    private Request mRequest;
    /**
     * Category code passed to getHistoryDateList. The default of 1 is always replaced by the
     * constructor argument.
     */
    private int type = 1;

    @SuppressLint("CheckResult")
    Presenter(Context context, IPageContract.IPageView<WeekDateListBean> pageView, LifecycleTransformer lifecycleTransformer, int type) {
        super(context, pageView, lifecycleTransformer);
        mRequest = new Request();
        sCalendar = Calendar.getInstance(Locale.CHINA);
        this.type = type;
    }

    @Override
    public void start() {
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    public void onDestroy() {

    }

    @SuppressLint("CheckResult")
    @Override
    protected void startRequest(int page, int pageSize) {
        // page and pageSize are not used, so every call reloads the whole date history.
        requestDateList();
    }

    @SuppressLint("CheckResult")
    private void requestDateList() {
        // The emitted 1 only triggers the chain. doOnNext binds a loading placeholder on the main
        // thread before flatMap issues the network request.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Integer>() {
            @Override
            public void accept(Integer s) {
                bindViewData(null, true);
            }
        }).flatMap(new Function<Integer, ObservableSource<BaseRoboBean<PaperHistoryDateBean>>>() {
            @Override
            public ObservableSource<BaseRoboBean<PaperHistoryDateBean>> apply(Integer s) {
                return mRequest.getHistoryDateList(type);
            }
        }).compose(getLifecycleTransformer()).map(new Function<BaseRoboBean<PaperHistoryDateBean>, List<WeekDateListBean>>() {
            @Override
            public List<WeekDateListBean> apply(BaseRoboBean<PaperHistoryDateBean> baseRoboBean) {
                return parseNetData(baseRoboBean);
            }
        }).compose(RxJavaUtils.<List<WeekDateListBean>>observableIoToMain()).subscribe(new BaseNetObserver<List<WeekDateListBean>>() {
            @Override
            public void doNext(List<WeekDateListBean> beans) {
                bindViewData(beans, false);
            }

            @Override
            public void doError(Throwable e) {
                // A failed request binds a placeholder with loading off, which looks the same as
                // an empty result.
                bindViewData(null, false);
            }

            @Override
            public void doComplete() {

            }
        });
    }

    /**
     * Builds week rows from the flat date list. It reverses the list, cuts it into groups that end
     * at a week-end date, then reverses both the group order and each group. This restores the
     * response's original order and leaves each group's closing date at index 0. Returns an empty
     * list for any failure.
     */
    private List<WeekDateListBean> parseNetData(BaseRoboBean<PaperHistoryDateBean> baseRoboBean) {
        List<WeekDateListBean> dataBeans = new ArrayList<>();
        // Any code other than 1, a null body or a null or empty date list gives an empty list.
        // bindViewData shows that as a single non-loading placeholder.
        if (baseRoboBean.getCode() != 1) {
            return dataBeans;
        }

        PaperHistoryDateBean paperHistoryDateBean = baseRoboBean.getData();
        if (paperHistoryDateBean == null) {
            return dataBeans;
        }
        List<DateListBean> dateListBeans = paperHistoryDateBean.getDateList();
        if (dateListBeans == null || dateListBeans.isEmpty()) {
            return dataBeans;
        }
        // Reverses the list held by the response bean in place, not a copy.
        Collections.reverse(dateListBeans);

        // 按周分组，以每组最后一个日期为 key
        Map<String, List<DateListBean>> beanMap = new LinkedHashMap<>();
        // Buffer for the group being built. It is created lazily, so a new group starts after each
        // one closes.
        List<DateListBean> tempListBeans = null;

        for (int i = 0; i < dateListBeans.size(); i++) {
            DateListBean dateListBean = dateListBeans.get(i);
            long tradeDate = dateListBean.getTradeDate();
            boolean isWeekEnd = dateListBean.isIsWeekEnd();
            String date = IiaTimeManager.INSTANCE.safeFormat(Locale.CHINA, "yyyyMMdd", tradeDate);
            dateListBean.setDateText(date);
            if (tempListBeans == null) {
                tempListBeans = new ArrayList<>(5);
            }
            tempListBeans.add(dateListBean);
            // A group closes on a date flagged as week end, or on the final date, so trailing
            // unflagged dates still form a group. Example: after reversal [A, B(weekEnd), C, D]
            // gives groups B:[A,B] and D:[C,D].
            if (isWeekEnd || i == dateListBeans.size() - 1) {
                // Keyed by the closing date's yyyyMMdd text. If two groups closed on the same
                // text, put would replace the first list while keeping its position. A copy is
                // stored, then the buffer is reset.
                beanMap.put(date, new ArrayList<>(tempListBeans));
                tempListBeans = null;
            }
        }

        if (beanMap.isEmpty()) {
            return dataBeans;
        }

        List<Map.Entry<String, List<DateListBean>>> entries = new ArrayList<>(beanMap.size());
        entries.addAll(beanMap.entrySet());
        // With the example, the entries become [D-group, B-group]. Reversing each list below gives
        // [D,C] and [B,A], the order the response used.
        Collections.reverse(entries);

        // Counts items across all weeks, so it is 0 only for the very first item of the first
        // week.
        int weekDayIndex = 0;

        for (Map.Entry<String, List<DateListBean>> entry : entries) {
            List<DateListBean> listBeans = entry.getValue();
            if (listBeans == null || listBeans.isEmpty()) {
                continue;
            }
            Collections.reverse(listBeans);
            WeekDateListBean weekDateListBean = new WeekDateListBean();
            dataBeans.add(weekDateListBean);
            List<ItemDateBean> itemDateBeanList = new ArrayList<>(5);
            weekDateListBean.setWeekDateList(itemDateBeanList);

            for (int i = 0; i < listBeans.size(); i++) {
                DateListBean dateListBean = listBeans.get(i);
                String dateTxt = dateListBean.getDateText();
                ItemDateBean itemDateBean = new ItemDateBean();
                itemDateBeanList.add(itemDateBean);
                itemDateBean.setOriginalDate(dateTxt);
                itemDateBean.setDateText(formatDate(dateTxt));
                itemDateBean.setHasStock(dateListBean.isHasStock());
                // Index 0 is the date that closed the group, and it supplies the week's end label.
                // In the example, D is first, latest and the end date, and C is last and the begin
                // date.
                if (i == 0) {
                    itemDateBean.setFirst(true);
                    weekDateListBean.setEndDate(formatDate2(dateTxt));
                    if (weekDayIndex == 0) {
                        itemDateBean.setLatest(true);
                        IiaTimeManager.INSTANCE.getSafeDateFomat(Locale.CHINA, "yyyyMMdd")
                                .setCalendar(IiaTimeManager.INSTANCE.getSafeCurCalendar(Locale.CHINA));
                        // Only the first row gets a this-week check, taken from
                        // DateUtils.isSameWeek on the yyyyMMdd text. Every other row keeps false.
                        weekDateListBean.setThisWeek(DateUtils.isSameWeek(dateTxt));
                    }
                } else if (i == listBeans.size() - 1) {
                    itemDateBean.setLast(true);
                    weekDateListBean.setBeginDate(formatDate2(dateTxt));
                }
                weekDayIndex++;
            }
        }


        return dataBeans;
    }

    /**
     * Every bind rebuilds the list from scratch with two blank rows first, so real weeks start at
     * index 2. With null or empty data, a third row carries only the loading flag.
     */
    private void bindViewData(List<WeekDateListBean> data, boolean isLoading) {
        List<WeekDateListBean> dataBeans = new ArrayList<>();
        dataBeans.add(new WeekDateListBean());
        dataBeans.add(new WeekDateListBean());
        if (data == null || data.isEmpty()) {
            WeekDateListBean dateListBean = new WeekDateListBean();
            dateListBean.setLoading(isLoading);
            dataBeans.add(dateListBean);
        } else {
            dataBeans.addAll(data);
        }
        mPageView.setList(onSuccess(null, dataBeans, dataBeans.size()));
    }

    /**
     * Turns yyyyMMdd into "MM月dd(weekday)". Month and day keep their leading zeros because they
     * are substrings. Only Monday to Friday have labels, so a Saturday or Sunday gives empty
     * parentheses. A wrong length or a non-numeric part returns "". The lenient Calendar rolls an
     * out-of-range month forward instead of failing.
     */
    @SuppressLint("SimpleDateFormat")
    private String formatDate(String oldDate) {
        String d = "";
        try {
            if (!TextUtils.isEmpty(oldDate) && oldDate.length() == 8) {
                String month = oldDate.substring(4, 6);
                String day = oldDate.substring(6, 8);
                sCalendar.set(Integer.parseInt(oldDate.substring(0, 4)), Integer.parseInt(month) - 1, Integer.parseInt(day));
                int w = sCalendar.get(Calendar.DAY_OF_WEEK);
                String week = "";
                switch (w) {
                    case Calendar.MONDAY:
                        week = "周一";
                        break;
                    case Calendar.TUESDAY:
                        week = "周二";
                        break;
                    case Calendar.WEDNESDAY:
                        week = "周三";
                        break;
                    case Calendar.THURSDAY:
                        week = "周四";
                        break;
                    case Calendar.FRIDAY:
                        week = "周五";
                        break;
                }
                d = String.format("%1$s月%2$s(%3$s)", month, day, week);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Turns yyyyMMdd into yyyy.MM.dd by slicing only, without checking digits. Any length other
     * than 8 gives "".
     */
    private String formatDate2(String date) {
        String d = "";
        if (!TextUtils.isEmpty(date) && date.length() == 8) {
            d = String.format("%1$s.%2$s.%3$s", date.substring(0, 4), date.substring(4, 6), date.substring(6, 8));
        }
        return d;
    }
}
