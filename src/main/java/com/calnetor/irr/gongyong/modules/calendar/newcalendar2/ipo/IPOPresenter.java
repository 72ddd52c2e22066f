/*
 * Presents a one-day IPO calendar, turning each server event into a list cell and marking which
 * days of a month have events. initFilter sets the three event-type filters. startRequest asks the
 * request manager for the current day's page. refreshListView converts each event into a row of
 * display strings, using one of two handleContentView overloads to build a detail sentence from
 * the event's numeric arrangement code. loadBluePointData fills a year-to-month-to-days cache, one
 * network request per month, and reports back through a CallBackListener.
 */
package com.calnetor.irr.gongyong.modules.calendar.newcalendar2.ipo;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.CalendarEventProto;
import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.BaseCalenderPresenter;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.CalendarCellBean;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.CalendarFilterManager;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.IContact;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * Fields such as mFilterSelect, mCurDate, mRequestManager, mView, mBluePointCache and
 * mBluePtCalendar are not declared in this class; they come from BaseCalenderPresenter and are
 * read or written here.
 */
class IPOPresenter extends BaseCalenderPresenter {
    /**
     * Adds no IPO-specific state; every argument goes unchanged to the base presenter.
     */
    IPOPresenter(Context context,
                 IContact.IView view, String from, LifecycleProvider lifecycleProvider) {
        super(context, view, from, lifecycleProvider);
    }

    @Override
    protected void initFilter() {
        // A selection stored in the filter manager under key 2 takes priority, so an earlier
        // choice is reused instead of being reset to the defaults.
        if(null != CalendarFilterManager.INSTANCE.getSelectBeans(2)) {
            mFilterSelect = CalendarFilterManager.INSTANCE.getSelectBeans(2);
        }
        // With no stored selection and none left by the base class, three entries are built, all
        // selected, in the order online, offline, IPO.
        if(mFilterSelect == null) {
            mFilterSelect = new SelectBean[3];
            mFilterSelect[0] = new SelectBean(true, "IPOONLINE", mContext.getString(R.string.ipoonline));
            mFilterSelect[1] = new SelectBean(true, "IPOOFFLINE", mContext.getString(R.string.ipooffline));
            mFilterSelect[2] = new SelectBean(true, "IPO", mContext.getString(R.string.ipo));
        }
    }

    @Override
    protected void startRequest(int startPage, int page) {
        // No date has been chosen yet, so no request is sent and the list keeps its current
        // contents.
        if(mCurDate == null) return;
        String date = mCurDate.getDateStr();

        // The same date string is passed as both the start and the end of the range, so the query
        // covers one day. Paging comes from getCurPage and getPageSize, not from the method's
        // parameters, and the filter string reflects the current selection.
        mRequestManager.getCalendarListRequest(this, mModel, date, date, getCurPage(), getPageSize(), "", getFilterStr(), lifecycleProvider);
    }

    @Override
    public void onCellClicked(CalendarCellBean cellBean) {
        // A null cell is ignored. getEventType returns the whole CalendarEvent, from which the
        // type and id below are read.
        if(cellBean == null) return;
        CalendarEventProto.CalendarEvent calendarEvent = cellBean.getEventType();

        CalendarEventProto.EventType type = calendarEvent.getType();

        // ARouter's navigation with an activity and request code 100 starts the detail screen for
        // a result, so it runs only when the context is a FragmentActivity. For any other context
        // the click does nothing.
        if(mContext instanceof FragmentActivity) {
            ARouter.getInstance()
                    .build("/calendar/ipo/detail")
                    .withSerializable("bundle_event_type", type)
                    .withString("bundle_event_id", calendarEvent.getEventId())
                    .withBoolean("bundle_event_remind", cellBean.isOpenRemind())
                    .navigation(((FragmentActivity) mContext), 100);
        }
    }

    @Override
    protected void refreshListView(CalendarEventProto.CalendarEventPage data) {
        // A null page leaves the view's list unchanged.
        if(data == null) return;
        List<CalendarEventProto.CalendarEvent> allDataList = data.getCalendarEventsList();
        List<CalendarCellBean> list = new ArrayList<>();

        // Every event yields a cell in server order. An event that matches none of the three
        // branches still gets a cell, but with an empty info list.
        for(CalendarEventProto.CalendarEvent calendarEvent : allDataList)
        {
            CalendarCellBean cellBean = new CalendarCellBean(calendarEvent);

            // The info list is attached to the cell before it is filled, so the rows added below
            // reach the cell through this shared reference.
            List infoList = new ArrayList<>();
            cellBean.setList(infoList);

            list.add(cellBean);

            CalendarEventProto.EventType type = calendarEvent.getType();

            // EQUIPO is matched by enum identity. The other two are matched by substring of the
            // enum name, and IPOOFFLINE is tested before IPOONLINE.
            if(type == CalendarEventProto.EventType.EQUIPO){
                CalendarEventProto.IPOCalendarEvent ipoEvent = calendarEvent.getIpoEvent();

                // Name and ticker are wrapped in em tags before getSpannableText. The EQUIPO row
                // holds seven entries: name, ticker, the same label twice, price, PE, and a
                // trailing no-data cell.
                String SecShortName = "<em>" + ipoEvent.getSecShortName() + "</em>";
                infoList.add(new StringBean(mIRASpannableString.getSpannableText(SecShortName)));

                String TickerCode = "<em>" + calendarEvent.getTicker() + "</em>";
                infoList.add(new StringBean(mIRASpannableString.getSpannableText(TickerCode)));

                infoList.add(new StringBean(mContext.getString(R.string.equipo)));
                infoList.add(new StringBean(mContext.getString(R.string.equipo)));
                // Price is shown only when it is present and above zero. For example, 12.5 becomes
                // "12.5元" through double-to-string concatenation, while 0 or an absent price shows
                // the no-data text.
                if(ipoEvent.hasIssuePrice() && ipoEvent.getIssuePrice() > 0){
                    infoList.add(new StringBean(ipoEvent.getIssuePrice() + "元"));
                }else{
                    infoList.add(new StringBean(getString(R.string.no_data)));
                }
                // Unlike price, PE is shown whenever the field is set, including zero or negative
                // values.
                if(ipoEvent.hasIssuePE()){
                    infoList.add(new StringBean(ipoEvent.getIssuePE() + "倍"));
                }else{
                    infoList.add(new StringBean(  getString(R.string.no_data)));
                }
                infoList.add(new StringBean(getString(R.string.no_data)));
            }
            else if(type.toString().contains("IPOOFFLINE")){
                // Offline rows have eight entries: name, ticker, label, arrangement text, three
                // blank cells, and the detail sentence. The ticker here comes from the offline
                // sub-event, not from calendarEvent.getTicker.
                CalendarEventProto.IPOPlanOfflineCalendarEvent ipoPlanOffline = calendarEvent.getIpoplanOfflineEvent();

                String SecShortName = "<em>" + ipoPlanOffline.getSecShortName() + "</em>";
                infoList.add(new StringBean(mIRASpannableString.getSpannableText(SecShortName)));

                String TickerCode = "<em>" + ipoPlanOffline.getTicker() + "</em>";
                infoList.add(new StringBean(mIRASpannableString.getSpannableText(TickerCode)));

                infoList.add(new StringBean(mContext.getString(R.string.ipooffline)));
                infoList.add(new StringBean(ipoPlanOffline.getOfflineArrange()));
                infoList.add(new StringBean(""));
                infoList.add(new StringBean(""));
                infoList.add(new StringBean(""));

                // The numeric arrangement code selects which offline detail layout
                // handleContentView builds.
                String offlineContentString = handleContentView(ipoPlanOffline, ipoPlanOffline.getOfflineArrangeCD());
                infoList.add(new StringBean(offlineContentString));
            }else if(type.toString().contains("IPOONLINE")){
                // Online rows use the same eight-entry shape as offline rows. Their detail is
                // built by the online overload of handleContentView.
                CalendarEventProto.IPOPlanOnlineCalendarEvent ipoplanOnlineEvent = calendarEvent.getIpoplanOnlineEvent();

                String SecShortName = "<em>" + ipoplanOnlineEvent.getSecShortName() + "</em>";
                infoList.add(new StringBean(mIRASpannableString.getSpannableText(SecShortName)));

                String TickerCode = "<em>" + ipoplanOnlineEvent.getTicker() + "</em>";
                infoList.add(new StringBean(mIRASpannableString.getSpannableText(TickerCode)));

                infoList.add(new StringBean(mContext.getString(R.string.ipoonline)));
                infoList.add(new StringBean(ipoplanOnlineEvent.getOnlineArrange()));
                infoList.add(new StringBean(""));
                infoList.add(new StringBean(""));
                infoList.add(new StringBean(""));

                String onlineContentString = handleContentView(ipoplanOnlineEvent, ipoplanOnlineEvent.getOnlineArrangeCD());
                infoList.add(new StringBean(onlineContentString));

            }
        }
        // onSuccess from the base class combines the view's current list with the new cells using
        // the server's total. The result replaces the view's list.
        mView.setList(onSuccess(mView.getList(), list, data.getTotal()));
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loadBluePointData(DateBean date, final CallBackListener listener) {
        // A null date returns at once, and the listener is never called.
        if(date == null) {
            return;
        }
        int y = date.getYear();
        // The month is made zero-based to match Calendar.MONTH. For example, a DateBean month of 3
        // becomes 2.
        int m = date.getMonth() - 1;
        // The year level of the cache is created lazily. Each year maps month indexes to sorted
        // sets of day-of-month values.
        SparseArray<TreeSet<Integer>> yearSparseArray = mBluePointCache.get(y);
        if(yearSparseArray == null) {
            yearSparseArray = new SparseArray<>();
            mBluePointCache.put(y, yearSparseArray);
        }
        // A final copy is needed so the anonymous observer can reach the year map.
        final SparseArray<TreeSet<Integer>> finalYearSparseArray = yearSparseArray;

        TreeSet<Integer> monthTreeSet = finalYearSparseArray.get(m);
        // A request is made only when the month has no entry. A cached month, including one still
        // loading, returns without calling the listener.
        if(monthTreeSet == null) {
            // The empty set is stored before the request starts. Repeat calls for the same month
            // therefore see an entry and skip the request. The error paths below remove it so a
            // later call can retry.
            final TreeSet<Integer> finalMonthTreeSet = new TreeSet<>();
            finalYearSparseArray.put(m, finalMonthTreeSet);
            final int finalY = y;
            final int finalM = m;
            mRequestManager.getCalendarDataList(y, m, "" , getFilterStr())
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(new ObservableTransformer<ResultProto.Result, ResultProto.Result>() {
                        @Override
                        public ObservableSource<ResultProto.Result> apply(Observable<ResultProto.Result> upstream) {
                            // The lifecycle binding is added only when a provider exists;
                            // otherwise the stream runs unbound.
                            return lifecycleProvider != null ? upstream.compose(lifecycleProvider.bindToLifecycle()) : upstream;
                        }
                    })
                    .subscribe(new DisposableObserver<ResultProto.Result>() {
                        @Override
                        public void onNext(ResultProto.Result result) {
                            // A non-negative result code counts as success. The shared Calendar is
                            // created once in the Chinese locale and reused for every later
                            // conversion.
                            if(result.getCode() >= 0) {
                                if(mBluePtCalendar== null) {
                                    mBluePtCalendar = IiaTimeManager.INSTANCE.getSafeCurCalendar(Locale.CHINESE);
                                }
                                CalendarEventProto.AvailableDates availableDates = result.getAvailableDates();
                                if (availableDates != null) {
                                    List<Long> days = availableDates.getDatesList();
                                    if (!GlobalUtil.checkListEmpty(days)) {
                                        int currentM;
                                        int day;
                                        // Each timestamp is converted to a month and a day. Only
                                        // days whose month equals the requested one are kept, so a
                                        // date from a neighbouring month is dropped. The year is
                                        // not compared.
                                        for(long time : days) {
                                            mBluePtCalendar.setTimeInMillis(time);
                                            currentM = mBluePtCalendar.get(Calendar.MONTH);
                                            day = mBluePtCalendar.get(Calendar.DAY_OF_MONTH);
                                            if(finalM == currentM) {
                                                finalMonthTreeSet.add(day);
                                            }
                                        }
                                    } else {
                                        // An empty date list stores -1, a value no real day of
                                        // month takes. The set is then non-empty while listing no
                                        // days.
                                        finalMonthTreeSet.add(-1);
                                    }
                                    if (listener != null) {
                                        // The key is the year followed directly by the zero-based
                                        // month with no separator; for March that is the year
                                        // digits plus "2". The listener is not called on a
                                        // negative result code.
                                        listener.callbackMethod(finalY+""+ finalM);
                                    }

                                }

                            } else { //request fail
                                // A negative code removes the placeholder so the month can be
                                // fetched again, but the listener is not notified.
                                finalYearSparseArray.remove(finalM);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a transport or parsing error the placeholder is removed, and the
                            // listener receives null instead of a key.
                            finalYearSparseArray.remove(finalM);
                            if(listener != null) {
                                listener.callbackMethod(null);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    /**
     * 实施结果
     */
    private String handleContentView(CalendarEventProto.IPOPlanOnlineCalendarEvent onlineEvent, int arrangeResault){
        // Every field falls back to the no-data text. Codes 3 to 6 each pick a string array whose
        // entries are format patterns, and the formatted parts are joined with full-width
        // semicolons. Any other code, or a null event, returns the no-data text.
        String defaultResult = getString(R.string.no_data);
        if (onlineEvent == null){
            return defaultResult;
        }
        String finalString = defaultResult;
        String issuePriceString = defaultResult;
        if(onlineEvent.hasIssuePrice()){
            // The rounded issue price goes into the yuan pattern. Codes 3, 4 and 5 reuse it; code
            // 6 does not.
            issuePriceString = String.format(getString(R.string.yuan_), NumberFormatUtils.number2Round(onlineEvent.getIssuePrice()));
        }

        String onlineIssueCode = defaultResult;
        if(onlineEvent.hasOnlineIssueCode()){
            onlineIssueCode = onlineEvent.getOnlineIssueCode();
        }

        // Code 3 fills seven patterns in array order, each followed by a full-width semicolon,
        // including the last.
        if (arrangeResault == 3){
            String[] onlineStrArray3 = getStringArray(R.array.online_arrange_3);
            String issuePEString = defaultResult;
            if(onlineEvent.hasIssuePE()){
                issuePEString = NumberFormatUtils.number2Round(onlineEvent.getIssuePE());
            }

            String ICSRSString = defaultResult;
            if(onlineEvent.hasICSRS()){
                ICSRSString = onlineEvent.getICSRS();
            }

            String InduPEString = defaultResult;
            if(onlineEvent.hasInduPE()){
                InduPEString = NumberFormatUtils.number2Round(onlineEvent.getInduPE());
            }

            String onlineSubMaxString = defaultResult;
            if(onlineEvent.hasOnlineSubMax()){
                onlineSubMaxString = String.format(getString(R.string.unit_of_stock),
                        NumberFormatUtils.number2StringWithUnit(onlineEvent.getOnlineSubMax()));
            }

            String raiseSumString = defaultResult;
            if (onlineEvent.hasOnlineSubMax() && onlineEvent.hasIssuePrice()){
                // The raise sum is the issue price times the online subscription maximum, for
                // example 10.0 × 20000 = 200000.0, before unit formatting. It is shown only when
                // both fields are present.
                double raiseSum = onlineEvent.getIssuePrice() * onlineEvent.getOnlineSubMax();
                raiseSumString = String.format(getString(R.string.yuan_), NumberFormatUtils.number2StringWithUnit(raiseSum));
            }
            finalString = String.format(onlineStrArray3[0], issuePriceString) + "；" +
                    String.format(onlineStrArray3[1], issuePEString) + "；" +
                    String.format(onlineStrArray3[2], ICSRSString) + "；" +
                    String.format(onlineStrArray3[3], InduPEString) + "；" +
                    String.format(onlineStrArray3[4], onlineIssueCode) + "；" +
                    String.format(onlineStrArray3[5], onlineSubMaxString) + "；" +
                    String.format(onlineStrArray3[6], raiseSumString) + "；";
        }else if(arrangeResault == 4){
            // Code 4 requires the online_arrange_4 array to have at least seven entries, because
            // index 6 is read.
            String[] onlineStrArray4 = getStringArray(R.array.online_arrange_4);

            String onlineApplyNumVld = defaultResult;
            if (onlineEvent.hasOnlineApplyNumVld()){
                onlineApplyNumVld = String.format(getString(R.string.unit_of_yonghu), onlineEvent.getOnlineApplyNumVld());
            }

            String onlineApplySharesVld = defaultResult;
            if (onlineEvent.hasOnlineApplySharesVld()){
                onlineApplySharesVld = String.format(getString(R.string.unit_of_stock),
                        NumberFormatUtils.number2StringWithUnit(onlineEvent.getOnlineApplySharesVld()));
            }

            // The lottery ratio is passed to number2StringWithPercent as is, with no yuan or share
            // unit.
            String onlineIssueLottoRatioIntl = defaultResult;
            if (onlineEvent.hasOnlineIssueLottoRatioIntl()){
                onlineIssueLottoRatioIntl = NumberFormatUtils.number2StringWithPercent(onlineEvent.getOnlineIssueLottoRatioIntl());
            }

            String onlineIssueShares = defaultResult;
            if (onlineEvent.hasOnlineIssueShares()){
                onlineIssueShares = String.format(getString(R.string.unit_of_stock),
                        NumberFormatUtils.number2StringWithUnit(onlineEvent.getOnlineIssueShares()));
            }

            String onlineIssueSharesBack = defaultResult;
            if (onlineEvent.hasOnlineIssueSharesBack()){
                onlineIssueSharesBack = String.format(getString(R.string.unit_of_stock),
                        NumberFormatUtils.number2StringWithUnit(onlineEvent.getOnlineIssueSharesBack()));
            }


            // Array entry 6 is emitted before entry 5, so the issue-shares line comes before the
            // shares-back line in the output.
            finalString = String.format(onlineStrArray4[0], issuePriceString) + "；" +
                    String.format(onlineStrArray4[1], onlineApplyNumVld) + "；" +
                    String.format(onlineStrArray4[2], onlineApplySharesVld) + "；" +
                    String.format(onlineStrArray4[3], onlineIssueCode) + "；" +
                    String.format(onlineStrArray4[4], onlineIssueLottoRatioIntl) + "；" +
                    String.format(onlineStrArray4[6], onlineIssueShares) + "；" +
                    String.format(onlineStrArray4[5], onlineIssueSharesBack) + "；";
        }

        else if (arrangeResault == 5) {
            String[] strArr = getStringArray(R.array.online_arrange_5);
            // Code 5 starts with the issue price pattern, then an optional lottery-count part,
            // then the list of winning numbers.
            String headStr = String.format(strArr[0], issuePriceString);
            // The lottery-count part appears only when both the lottery count and the subscription
            // unit are set; otherwise it is an empty string. Its terminator is an ASCII semicolon,
            // not the full-width one used elsewhere.
            String addStrOne = onlineEvent.hasOnlineIssueLottoNum() && onlineEvent.hasOnlineSubUnit() ? String.format(getString(R.string.onlineIssueLottoNum), onlineEvent.getOnlineIssueLottoNum(),
                    onlineEvent.getOnlineSubUnit()) + ";" : "";
            StringBuilder stringBuilder = new StringBuilder();
            List<CalendarEventProto.OnlineIPOLotto> addOnlineList = onlineEvent.getIpoLottoListList();
            if (addOnlineList != null && !addOnlineList.isEmpty()) {
                // Lottery entries are joined with ASCII semicolons and have no trailing separator.
                // For example, two entries give "first;second".
                for (int i = 0; i < addOnlineList.size(); i++) {
                    CalendarEventProto.OnlineIPOLotto items = addOnlineList.get(i);
                    stringBuilder.append(String.format(getString(R.string.ipoLottoList), items.getDigitLastNums(), items.getLottoNO()));
                    if (i != addOnlineList.size() - 1) {
                        stringBuilder.append(";");
                    }
                }
            }
            // defaultResult is overwritten with the joined list only when it is non-empty. An
            // empty lottery list therefore leaves the no-data text in the second pattern.
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                defaultResult = stringBuilder.toString();
            }
            String addStrTwo = String.format(strArr[1], defaultResult);
            finalString = headStr + "；" +
                    addStrOne +
                    addStrTwo + "；";
        } else if (arrangeResault == 6) {
            // Code 6 prints raw share counts through String.valueOf, without the
            // number2StringWithUnit scaling used by the other codes.
            String[] strArr = getStringArray(R.array.online_arrange_6);
            String onlineSubsShares = defaultResult;
            if (onlineEvent.hasOnlineSubsShares()) {
                onlineSubsShares = String.format(getString(R.string.unit_of_stock), String.valueOf(onlineEvent.getOnlineSubsShares()));
            }
            String onlineSubsSharesQuit = defaultResult;
            if (onlineEvent.hasOnlineSubsSharesQuit()) {
                onlineSubsSharesQuit = String.format(getString(R.string.unit_of_stock), String.valueOf(onlineEvent.getOnlineSubsSharesQuit()));
            }
            String onlineUwShares = defaultResult;
            if (onlineEvent.hasOnlineUwShares()) {
                onlineUwShares = String.format(getString(R.string.unit_of_stock), String.valueOf(onlineEvent.getOnlineUwShares()));
            }

            finalString = String.format(strArr[0], onlineSubsShares) + "；" +
                    String.format(strArr[1], onlineSubsSharesQuit) + "；" +
                    String.format(strArr[2], onlineUwShares) + "；";
        }

        return finalString;
    }

    private String handleContentView(CalendarEventProto.IPOPlanOfflineCalendarEvent offlineEvent, int arrangeResault){
        // Codes 2 and 3 share one layout. Unhandled codes, or a null event, return the no-data
        // text.
        String defaultResult = getString(R.string.no_data);
        if (offlineEvent == null){
            return defaultResult;
        }
        String finalString = defaultResult;
        String issuePriceString = defaultResult;
        if(offlineEvent.hasIssuePrice()){
            issuePriceString = String.format(getString(R.string.yuan_), NumberFormatUtils.number2Round(offlineEvent.getIssuePrice()));
        }
        if(arrangeResault == 1){
            String[] offlineStrArray1 = getStringArray(R.array.offline_arrange_1);
            // Empty contact strings, which is also what an unset proto string field returns, are
            // replaced by the no-data text.
            String emailString = TextUtils.isEmpty(offlineEvent.getEmail()) ? defaultResult : offlineEvent.getEmail();
            String postAddrString = TextUtils.isEmpty(offlineEvent.getPostAddr()) ? defaultResult : offlineEvent.getPostAddr();
            String telString = TextUtils.isEmpty(offlineEvent.getTel()) ? defaultResult : offlineEvent.getTel();

            finalString = String.format(offlineStrArray1[0], emailString) + "；" +
                    String.format(offlineStrArray1[1], postAddrString) + "；" +
                    String.format(offlineStrArray1[2], telString) + "；";
        }else if(arrangeResault == 2 || arrangeResault == 3){
            String[] offlineStrArray2And3 = getStringArray(R.array.offline_arrange_2_or_3);
            String arrangeString1 = defaultResult;
            // Industry name and industry PE are combined only when both are present. Otherwise a
            // separate industry-average pattern is filled with the no-data text.
            if (offlineEvent.hasICSRS() && offlineEvent.hasInduPE()){
                arrangeString1 = String.format(offlineStrArray2And3[0],
                        offlineEvent.getICSRS(), NumberFormatUtils.number2Round(offlineEvent.getInduPE()));
            }else
                arrangeString1 = String.format(getString(R.string.belong_industry_average_PE), defaultResult);

            String offlineSubMinString = defaultResult;
            if(offlineEvent.hasOfflineSubMin()){
                offlineSubMinString = String.format(getString(R.string.unit_of_stock),
                        NumberFormatUtils.number2StringWithUnit(offlineEvent.getOfflineSubMin()));
            }
            String offlineSubUnitString = defaultResult;
            if(offlineEvent.hasOfflineSubUnit()){
                offlineSubUnitString = String.format(getString(R.string.unit_of_stock),
                        NumberFormatUtils.number2StringWithUnit(offlineEvent.getOfflineSubUnit()));
            }
            StringBuilder stringBuilder = new StringBuilder();
            List<CalendarEventProto.InduIPOCompany> companyList = offlineEvent.getInduIPOCompanyListList();
            // Comparable companies are joined with the Chinese enumeration comma, each showing its
            // short name and rounded PE. An empty list leaves the no-data text.
            for (int i = 0; i < companyList.size(); i ++){
                CalendarEventProto.InduIPOCompany company = companyList.get(i);
                stringBuilder.append(String.format(getString(R.string.indu_ipo_company),
                        company.getSecShortName(), NumberFormatUtils.number2Round(company.getPE())));
                if(i != companyList.size() - 1){
                    stringBuilder.append("、");
                }
            }
            String companyString = defaultResult;
            if(!TextUtils.isEmpty(stringBuilder.toString())){
                companyString = stringBuilder.toString();
            }

            finalString = arrangeString1 + "；" +
                    String.format(offlineStrArray2And3[1], offlineSubMinString) + "；" +
                    String.format(offlineStrArray2And3[2], offlineSubUnitString) + "；" +
                    String.format(offlineStrArray2And3[3], companyString) + "；";

            // Each of the four financial lines that follow (net income, adjusted net income, EPS
            // and adjusted EPS) is appended whether or not its field is set, and each ends with a
            // full-width semicolon.
            if(!offlineEvent.hasNIncomeAttrP()){
                finalString += String.format(offlineStrArray2And3[4], defaultResult);
            }else{
                String nIncomeAttrP = String.format(getString(R.string.yuan_),
                        NumberFormatUtils.number2StringWithUnit(offlineEvent.getNIncomeAttrP()));
                finalString += String.format(offlineStrArray2And3[4], nIncomeAttrP);
            }
            finalString += "；";

            if(!offlineEvent.hasNiAttrPCut()){
                finalString += String.format(offlineStrArray2And3[5], defaultResult);
            }else{
                String niAttrPCut = String.format(getString(R.string.yuan_),
                        NumberFormatUtils.number2StringWithUnit(offlineEvent.getNiAttrPCut()));
                finalString += String.format(offlineStrArray2And3[5], niAttrPCut);
            }
            finalString += "；";

            if(!offlineEvent.hasEPS()){
                finalString += String.format(offlineStrArray2And3[6], defaultResult);
            }else{
                String EPS = String.format(getString(R.string.yuan_), NumberFormatUtils.number2Round(offlineEvent.getEPS()));
                finalString += String.format(offlineStrArray2And3[6], EPS);
            }
            finalString += "；";

            if(!offlineEvent.hasEPSCut()){
                finalString += String.format(offlineStrArray2And3[7], defaultResult);
            }else{
                String EPSCut = String.format(getString(R.string.yuan_), NumberFormatUtils.number2Round(offlineEvent.getEPSCut()));
                finalString += String.format(offlineStrArray2And3[7], EPSCut);
            }
            finalString += "；";
        }else if(arrangeResault == 4){
            String[] offlineStrArray4 = getStringArray(R.array.offline_arrange_4);
            String arrangeString1 = String.format(offlineStrArray4[0], issuePriceString);
            String arrangeString2 = defaultResult;
            // The pre-issue and issue PE pair is formatted only when both values exist; otherwise
            // the no-data text fills the line's pattern.
            if(offlineEvent.hasBeforeIssuePE() && offlineEvent.hasIssuePE()){
                arrangeString2 = String.format(getString(R.string.issue_pe_),
                        NumberFormatUtils.number2Round(offlineEvent.getBeforeIssuePE()),
                        NumberFormatUtils.number2Round(offlineEvent.getIssuePE()));
            }
            arrangeString2 = String.format(offlineStrArray4[1], arrangeString2);
            String arrangeString3 = defaultResult;
            if (offlineEvent.hasOfflineApplyNumVld()){
                // The same household unit pattern is used for both the valid applicant count and
                // the valid quote shares.
                arrangeString3 = String.format(getString(R.string.unit_of_home), offlineEvent.getOfflineApplyNumVld());
            }
            arrangeString3 = String.format(offlineStrArray4[2], arrangeString3);

            String arrangeString4 = defaultResult;
            if (offlineEvent.hasOfflineQuoteSharesVld()){
                arrangeString4 = String.format(getString(R.string.unit_of_home), offlineEvent.getOfflineQuoteSharesVld());
            }
            arrangeString4 = String.format(offlineStrArray4[3], arrangeString4);

            String arrangeString5 = defaultResult;
            if (offlineEvent.hasOfflineApplyNum()){
                arrangeString5 = String.format(getString(R.string.unit_of_stock),
                        NumberFormatUtils.number2StringWithUnit(offlineEvent.getOfflineApplyNum()));
            }
            arrangeString5 = String.format(offlineStrArray4[4], arrangeString5);

            String arrangeString6 = defaultResult;
            if (offlineEvent.hasOfflineApplyTimes()){
                arrangeString6 = String.format(getString(R.string.times), offlineEvent.getOfflineApplyTimes());
            }
            arrangeString6 = String.format(offlineStrArray4[5], arrangeString6);

            finalString = arrangeString1 + "；" +
                    arrangeString2 + "；" +
                    arrangeString3 + "；" +
                    arrangeString4 + "；" +
                    arrangeString5 + "；" +
                    arrangeString6 + "；";

        }else if(arrangeResault == 5){
            String[] offlineStrArray5 = getStringArray(R.array.offline_arrange_5);
            String arrangeString1 = offlineEvent.hasIssuePrice() ? String.format(getString(R.string.yuan_),
                    NumberFormatUtils.number2Round(offlineEvent.getIssuePrice())): defaultResult;
            arrangeString1 = String.format(offlineStrArray5[0], arrangeString1);
            String addTime = "";
            // The end date is reformatted from a dashed year-month-day layout to a Chinese
            // year-month-day layout. Without it nothing is appended, so the result ends after the
            // price part.
            if (offlineEvent.hasOfflineIssueDateEnd()){
                addTime = GlobalUtil.formatDateToOtherFormatType(offlineEvent.getOfflineIssueDateEnd(), "yyyy-MM-dd",
                        "yyyy年MM月dd日", Locale.CHINESE);
                addTime = String.format(offlineStrArray5[1], addTime) + ";";
            }

            finalString = arrangeString1 + "；" +
                    addTime;

        }else if(arrangeResault == 6){
            String[] offlineStrArray6 = getStringArray(R.array.offline_arrange_6);
            // Fallback text is each pattern's prefix up to and including the full-width colon. For
            // example, "X：%s" yields "X：". If there is no colon, indexOf returns -1 and the prefix
            // is empty.
            String arrangeString1 = offlineStrArray6[0].substring(0, offlineStrArray6[0].indexOf('：') + 1);
            String arrangeString2 = offlineStrArray6[1].substring(0, offlineStrArray6[1].indexOf('：') + 1);
            // The full two-value pattern is used only when both shares values are set; otherwise
            // the prefix is followed by the no-data text.
            if (offlineEvent.hasOfflineApplySharesVld() && offlineEvent.hasOfflineQuoteSharesVld()){

                arrangeString1 = String.format(offlineStrArray6[0], offlineEvent.getOfflineApplySharesVld(),
                        offlineEvent.getOfflineQuoteSharesVld());
            }else{
                arrangeString1 = arrangeString1 + defaultResult;
            }

            arrangeString1 += "；";

            // The applicant-count line follows the same rule: both counts are required, otherwise
            // the prefix gets the no-data text.
            if (offlineEvent.hasOfflineApplyNumVld() && offlineEvent.hasOfflineQuoteNumVld()){
                arrangeString2 = String.format(offlineStrArray6[1], offlineEvent.getOfflineApplyNumVld(),
                        offlineEvent.getOfflineQuoteNumVld());
            }else{
                arrangeString2 = arrangeString2 + defaultResult;
            }

            arrangeString2 += "；";

            finalString = arrangeString1 + arrangeString2;
        }else if(arrangeResault == 7){
            String[] offlineStrArray7 = getStringArray(R.array.offline_arrange_7);
            String arrangeString1 = String.format(offlineStrArray7[0], issuePriceString);
            String arrangeString2 = defaultResult;
            if (offlineEvent.hasOfflineSubsShares()){
                arrangeString2 = String.format(getString(R.string.unit_of_stock),
                        NumberFormatUtils.number2StringWithUnit(offlineEvent.getOfflineSubsShares()));
            }
            arrangeString2 = String.format(offlineStrArray7[1], arrangeString2);

            String arrangeString3 = defaultResult;
            if (offlineEvent.hasOfflineSubsSharesQuit()){
                arrangeString3 = String.format(getString(R.string.unit_of_stock),
                        NumberFormatUtils.number2StringWithUnit(offlineEvent.getOfflineSubsSharesQuit()));
            }
            arrangeString3 = String.format(offlineStrArray7[2], arrangeString3);

            String arrangeString4;
            // The underwriter share count is read even when the field is unset, in which case it
            // is the proto default of zero.
            int uwShares = offlineEvent.getOfflineUwShares();

            if (offlineEvent.hasTSharesAfIPO()) {
                double uwSharesF = 0.0d;
                long sharesAfIPO = offlineEvent.getTSharesAfIPO();
                // A zero post-IPO share total leaves the ratio at 0.0 instead of dividing by zero.
                if (sharesAfIPO != 0) {
                    // Multiplying by 1.0 forces floating-point division. For example, 3000 /
                    // 120000 gives 0.025, where integer division would give 0.
                    uwSharesF = uwShares * 1.0 / sharesAfIPO;
                }
                String arrangeString44 = String.format(getString(R.string.issue_level_value_),
                        NumberFormatUtils.number2StringWithUnit(offlineEvent.getOfflineUwShares()),
                        NumberFormatUtils.number2StringWithPercent(uwSharesF));
                arrangeString4 = String.format(offlineStrArray7[3], arrangeString44);
            } else {
                String arrangeString44 = String.format(getString(R.string.unit_of_stock),
                        NumberFormatUtils.number2StringWithUnit(uwShares));
                arrangeString4 = String.format(offlineStrArray7[3], arrangeString44);

            }

            finalString = arrangeString1 + "；" +
                    arrangeString2 + "；" +
                    arrangeString3 + "；" +
                    arrangeString4 + "；";
        }
        return finalString;
    }

    /**
     * Arrays are resolved through the context returned by Utils.getContext, not through mContext.
     */
    private String[] getStringArray(int strId){
        return Utils.getContext().getResources().getStringArray(strId);
    }
}
