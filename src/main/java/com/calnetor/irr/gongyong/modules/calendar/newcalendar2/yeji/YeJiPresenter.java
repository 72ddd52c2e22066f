/*
 * Presenter for the earnings calendar. It builds the category filters, or takes saved ones, and
 * converts the selected filters into a type list plus a followed-only flag for both day-list and
 * month-dot requests. Day events become CalendarCellBean rows whose text lines depend on the event
 * type. Per year and month it caches the set of days that have data, so a month is requested only
 * once unless the request fails.
 */
package com.calnetor.irr.gongyong.modules.calendar.newcalendar2.yeji;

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
import io.reactivex.observers.DisposableObserver;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

class YeJiPresenter extends BaseCalenderPresenter {
    final String EVENT_TYPE="QUARTERLYREPORT,PERFORMANCEFLASH,PERFORMANCEFORECAST";
    YeJiPresenter(Context context, IContact.IView view, String calType, LifecycleProvider provider) {
        super(context, view, calType, provider);
    }

    @Override
    protected void initFilter() {
        // A saved selection for key 3 from CalendarFilterManager wins. Defaults are built only
        // when none exists.
        if(CalendarFilterManager.INSTANCE.getSelectBeans(3)!=null){
            mFilterSelect=CalendarFilterManager.INSTANCE.getSelectBeans(3);
        }

        if(mFilterSelect==null){
            if(User.INSTANCE.isLogin()){
                // Logged-in users get a fourth ONLYSTOCK entry. Every default starts selected.
                mFilterSelect=new SelectBean[4];
                mFilterSelect[0]= new SelectBean(true, "QUARTERLYREPORT",mContext.getString(R.string.quarterly_report));
                mFilterSelect[1]= new SelectBean(true, "PERFORMANCEFORECAST",mContext.getString(R.string.performance_forecast));
                mFilterSelect[2]= new SelectBean(true, "PERFORMANCEFLASH",mContext.getString(R.string.performance_flash));
                mFilterSelect[3]= new SelectBean(true, "ONLYSTOCK",mContext.getString(R.string.only_stock));
            }else{
                mFilterSelect=new SelectBean[3];
                mFilterSelect[0]= new SelectBean(true, "QUARTERLYREPORT",mContext.getString(R.string.quarterly_report));
                mFilterSelect[1]= new SelectBean(true, "PERFORMANCEFORECAST",mContext.getString(R.string.performance_forecast));
                mFilterSelect[2]= new SelectBean(true, "PERFORMANCEFLASH",mContext.getString(R.string.performance_flash));
            }
        }
    }

    @Override
    protected void startRequest(int requestKey, int pageSize) {
        if(mCurDate!=null){
            boolean onlyStock=false;
            String type=getFilterStr();
            // ONLYSTOCK becomes a separate boolean and is removed from the type list, after which
            // the last character is dropped. Example: "A,B,ONLYSTOCK" becomes "A,B," and then
            // "A,B". This expects ONLYSTOCK to be the last entry, after a separator.
            if(type.contains("ONLYSTOCK")){
                onlyStock=true;
                type=type.replace("ONLYSTOCK","");
                if(type.length()>0){
                    type=type.substring(0,type.length()-1);
                }
            }
            // The same date is used as start and end, so each request covers a single day.
            String dateStr=mCurDate.getDateStr();
            mRequestManager.getCalendarListRequest(this, mModel, dateStr, dateStr, getCurPage(), getPageSize(), getType(), type, onlyStock,"day",lifecycleProvider);
        }
    }

    @Override
    protected void refreshListView(CalendarEventProto.CalendarEventPage page) {
        if(page!=null){
            List<CalendarEventProto.CalendarEvent> eventList=page.getCalendarEventsList();
            List<CalendarCellBean> list=new ArrayList<>();
            for (CalendarEventProto.CalendarEvent event:eventList) {
                // A row is built only when getForecastEvent returns non-null, so other events are
                // left out of the list.
                CalendarEventProto.PForecastEvent pForecastEvent=event.getForecastEvent();
                if(pForecastEvent!=null){
                    CalendarCellBean bean=new CalendarCellBean(event);
                    // The name and ticker are wrapped in <em> before being passed to
                    // getSpannableText.
                    String secName="<em>"+pForecastEvent.getSecShortName()+"</em>";
                    bean.add(new StringBean(mIRASpannableString.getSpannableText(secName)));
                    String ticker="<em>"+event.getTicker()+"</em>";
                    bean.add(new StringBean(mIRASpannableString.getSpannableText(ticker)));
                    // The empty third entry keeps the title and detail lines at fixed positions in
                    // the bean.
                    bean.add(new StringBean(""));
                    String reportTitle="";
                    String reportType=pForecastEvent.getReportType();
                    // Report type codes select the period title. Any other code leaves reportTitle
                    // empty, so only the suffix text remains.
                    if("Q1".equals(reportType)){//一季报
                        reportTitle=mContext.getString(R.string.report_of_Q1_1);
                    }else if("S1".equals(reportType)){//中期报告
                        reportTitle=mContext.getString(R.string.report_of_half_year_1);
                    }else if("CQ3".equals(reportType)){//三季报
                        reportTitle=mContext.getString(R.string.report_of_Q3_1);
                    }else if("A".equals(reportType)){//年报
                        reportTitle=mContext.getString(R.string.report_of_year_1);
                    }
                    if(event.getType()== CalendarEventProto.EventType.QUARTERLYREPORT){//季报
                        // Quarterly reports get a title line and a second line with the first and
                        // latest disclosure dates, separated by a newline.
                        String reportContent=mContext.getString(R.string.yu_yue_pi_lu) +
                                reportTitle +
                                mContext.getString(R.string.bao);
                        bean.add(new StringBean(reportContent));

                        String reportDate=mContext.getString(R.string.chu_ci_pi_lu) +
                                pForecastEvent.getPreDate()+"\n"+
                                mContext.getString(R.string.zui_jin_pi_lu)+event.getPublishDate();
                        bean.add(new StringBean(reportDate));
                    }else if(event.getType()== CalendarEventProto.EventType.PERFORMANCEFLASH){//快报
                        String quarterlyReport=reportTitle+mContext.getString(R.string.du)+mContext.getString(R.string.ye_ji_kuai_bao);
                        bean.add(new StringBean(quarterlyReport));
                        // Grouping is off, so 12345.6 prints as "12345.6" instead of "12,345.6".
                        // The default format keeps at most three fraction digits, so 1.23456
                        // prints as "1.235".
                        NumberFormat numberFormat= NumberFormat.getInstance();
                        numberFormat.setGroupingUsed(false);
                        String nincomeAttrPYOY=numberFormat.format(pForecastEvent.getNincomeAttrPYOY());
                        String reportDetail=mContext.getString(R.string.earnings_per_share_with_dot)+pForecastEvent.getBasicEPS()+"；"+
                                mContext.getString(R.string.mu_gong_si_li_run)+nincomeAttrPYOY+"；\n"+
                                mContext.getString(R.string.zi_chan_shou_yi_lv)+pForecastEvent.getRoe();
                        bean.add(new StringBean(reportDetail));
                    }else if(event.getType()== CalendarEventProto.EventType.PERFORMANCEFORECAST){
                        String quarterlyReport=reportTitle+mContext.getString(R.string.du)+mContext.getString(R.string.ye_ji_yu_bao);
                        bean.add(new StringBean(quarterlyReport));
                        bean.add(new StringBean(pForecastEvent.getForecastContent()));
                    }
                    list.add(bean);
                }
            }
            // The new rows, the view's current list and the page total go through onSuccess, and
            // the view receives the result.
            mView.setList(onSuccess(mView.getList(), list, page.getTotal()));
        }

    }

    @Override
    public void loadBluePointData(DateBean dateBean, CallBackListener listener) {
        if (dateBean == null) {
            return;
        }
        int year = dateBean.getYear();
        // The DateBean month is reduced by one to match Calendar.MONTH, for example 3 becomes 2.
        // This 0-based value is the cache key, the request argument and part of the callback key.
        final int month = dateBean.getMonth() - 1;
        // The cache is keyed by year, then by month. Any month entry, even an empty one, means the
        // month has been requested or is still loading.
        SparseArray<TreeSet<Integer>> yearArray = mBluePointCache.get(year);
        if (yearArray == null) {
            yearArray = new SparseArray<>();
            mBluePointCache.put(year, yearArray);
        }
        final SparseArray<TreeSet<Integer>> finalYearArray=yearArray;
        TreeSet<Integer> monthArray = finalYearArray.get(month);
        if (monthArray == null) {//有缓存，则不重新请求
            monthArray = new TreeSet<>();
            // The empty set is stored before the request, so a second call while it is in flight
            // does not request again. Failures remove it so the month can be retried.
            finalYearArray.put(month, monthArray);
            final TreeSet<Integer> finalMonthArray = monthArray;
            boolean onlyStock=false;
            String type=getFilterStr();
            if(type.contains("ONLYSTOCK")){
                onlyStock=true;
                type=type.replace("ONLYSTOCK","");
                if(type.length()>0){
                    type=type.substring(0,type.length()-1);
                }
            }
            final int finalYear = year;
            // The year and 0-based month are sent, with the same type list and followed-only flag
            // as the day list.
            mRequestManager.getCalendarDataList(year, month,getType(),type,onlyStock,"day")
                    .compose(RxJavaUtils.<ResultProto.Result>observableIoToMain())
                    .compose(new ObservableTransformer<ResultProto.Result, ResultProto.Result>() {
                        @Override
                        public ObservableSource<ResultProto.Result> apply(Observable<ResultProto.Result> source) {
                            // The request is bound to the lifecycle only when a provider is
                            // present.
                            return (lifecycleProvider != null ?source.compose(lifecycleProvider.bindToLifecycle()):source);
                        }
                    })
                    .subscribe(new DisposableObserver<ResultProto.Result>() {
                        @Override
                        public void onNext(ResultProto.Result value) {
                            // A negative code drops the month from the cache without calling the
                            // listener.
                            if (value.getCode() >= 0) {
                                if (mBluePtCalendar == null) {
                                    // A single Calendar is created lazily and reused for every
                                    // timestamp.
                                    mBluePtCalendar = IiaTimeManager.INSTANCE
                                            .getSafeCurCalendar(Locale.CHINESE);
                                }
                                CalendarEventProto.AvailableDates dates = value.getAvailableDates();
                                if (dates != null) {
                                    List<Long> list = dates.getDatesList();
                                    if (!GlobalUtil.checkListEmpty(list)) {
                                        for (long time : list) {
                                            mBluePtCalendar.setTimeInMillis(time);
                                            int m = mBluePtCalendar.get(Calendar.MONTH);
                                            int d = mBluePtCalendar.get(Calendar.DATE);
                                            // Only days inside the requested month are kept.
                                            // Example: month 2 (March) and a timestamp on March 5
                                            // adds 5, while a timestamp in April is ignored.
                                            if (month == m) {
                                                finalMonthArray.add(d);
                                            }
                                        }
                                    } else {
                                        // -1 is stored for a month that returned no dates, so the
                                        // set is not empty.
                                        finalMonthArray.add(-1);
                                    }
                                    if (listener != null) {
                                        // The key is the year followed directly by the 0-based
                                        // month, with no separator.
                                        listener.callbackMethod(finalYear + "" + month);
                                    }
                                }
                            } else {
                                finalYearArray.remove(month);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The month is removed so the next call requests it again, and the
                            // listener gets null instead of a key.
                            finalYearArray.remove(month);
                            if (listener != null) {
                                listener.callbackMethod(null);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }


    @Override
    public void onCellClicked(CalendarCellBean cell) {//无需处理该方法
    }




    @Override
    public void onDestroy() {

    }
}
