/*
 * Turns each page of calendar events from the server into rows of display strings and passes the
 * merged list to the view; it also routes a tapped row to the detail page. Each economy event
 * gives seven strings in this order: time, region code, indicator source, name with unit, actual,
 * previous and forecast. Events of any other type get an empty string list. Numbers use one shared
 * formatter with exactly two decimals.
 */
package com.calnetor.irr.gongyong.modules.calendar.newcalendar2.data;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.CalendarEventProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.BaseCalenderPresenter;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.CalendarCellBean;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.IContact;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

class DataPresenter extends BaseCalenderPresenter {

    /**
     * Set up in the constructor with two fraction digits, HALF_UP rounding and no grouping. For
     * example, 1234.5 becomes "1234.50" and 0.125 becomes "0.13"; the decimal separator follows
     * the default locale.
     */
    private NumberFormat mNumberFormat = NumberFormat.getInstance();

    DataPresenter(Context context, IContact.IView view, String type, LifecycleProvider lifecycleProvider) {
        super(context, view, type, lifecycleProvider);
        mNumberFormat.setMaximumFractionDigits(2);
        mNumberFormat.setMinimumFractionDigits(2);
        mNumberFormat.setRoundingMode(RoundingMode.HALF_UP);
        mNumberFormat.setGroupingUsed(false);
    }

    @Override
    public void onCellClicked(CalendarCellBean bean) {
        // 只做路由
        if (bean != null) {
            CalendarEventProto.CalendarEvent eventType = bean.getEventType();
            // Navigation needs an activity to start the route for a result, so nothing happens
            // when the context is not a FragmentActivity. The begin and end extras both carry the
            // publish date.
            if (mContext instanceof FragmentActivity) {
                ARouter.getInstance().build("/calendar/economic/detail")
                        .withString("bundle_event_id", eventType.getEventId())
                        .withString("bundle_event_begindate", eventType.getPublishDate())
                        .withString("bundle_event_enddate", eventType.getPublishDate())
                        .withBoolean("bundle_event_remind", bean.isOpenRemind())
                        .navigation(((FragmentActivity) mContext), 100);
            }
        }
    }

    @Override
    protected void refreshListView(CalendarEventProto.CalendarEventPage pageData) {
        if (pageData != null) {
            List<CalendarEventProto.CalendarEvent> events = pageData.getCalendarEventsList();

            List<CalendarCellBean> list = new ArrayList<>();
            for (CalendarEventProto.CalendarEvent e : events) {
                CalendarCellBean calendarCellBean = new CalendarCellBean(e);
                List<StringBean> beans = new ArrayList<>();
                // The list is attached before it is filled, so the cell sees every string added
                // below.
                calendarCellBean.setList(beans);
                list.add(calendarCellBean);

                if (e.getType() == CalendarEventProto.EventType.ECONOMY) {
                    CalendarEventProto.ECOCalendarEvent ecoEvent = e.getEcoEvent();
                    if (ecoEvent == null || TextUtils.isEmpty(ecoEvent.getPublishTime())) {
                        beans.add(new StringBean(mContext.getString(R.string.no_data)));
                    } else {
                        String string = ecoEvent.getPublishTime();
                        // Only a 19-character publish time is used, and it is cut to the five
                        // characters at indices 11 to 15. A string of any other length shows the
                        // no-data text.
                        if (string.length() == 19) {
                            string = string.substring(11, 16);
                            beans.add(new StringBean(string));
                        } else {
                            beans.add(new StringBean(mContext.getString(R.string.no_data)));
                        }
                    }
                    if (ecoEvent == null || ecoEvent.getRegionCD() == null) {
                        beans.add(new StringBean(mContext.getString(R.string.no_data)));
                    } else {
                        beans.add(new StringBean(ecoEvent.getRegionCD()));
                    }

                    CalendarEventProto.ECOCalendarEvent.ECOCalendarEventIndicator indicator = getEcoImportantIndicator(ecoEvent);
                    beans.add(new StringBean(indicator != null ? indicator.getSrcName() : mContext.getString(R.string.no_data)));
                    String unit = "";
                    if (indicator != null)
                        unit = indicator.getUnit();
                    // An empty unit or "%" leaves the name alone, and any other unit is added in
                    // full-width brackets. For example, with unit "K" and name "X", the text is
                    // "X（K）".
                    if (TextUtils.isEmpty(unit) || "%".equals(unit)) {
                        beans.add(new StringBean(e.getName()));
                    } else if (!"%".equals(unit)) {
                        beans.add(new StringBean(e.getName() + "（" + unit + "）"));
                    } else {
                        beans.add(new StringBean(e.getName()));
                    }
                    // A missing value shows a placeholder: "wait publish" for the actual value,
                    // and the no-data text for the previous and forecast values. With unit "%",
                    // the formatted value gets "%" after it, so 3.456 shows as "3.46%".
                    beans.add(indicator != null && indicator.hasActValue() ? new StringBean(mNumberFormat.format(indicator.getActValue()) + ("%".equals(unit) ? "%" : "")) : new StringBean(mContext.getString(R.string.wait_publish)));
                    beans.add(indicator != null && indicator.hasPreValue() ? new StringBean(mNumberFormat.format(indicator.getPreValue()) + ("%".equals(unit) ? "%" : "")) : new StringBean(mContext.getString(R.string.no_data)));
                    beans.add(indicator != null && indicator.hasForecastValue() ? new StringBean(mNumberFormat.format(indicator.getForecastValue()) + ("%".equals(unit) ? "%" : "")) : new StringBean(mContext.getString(R.string.no_data)));
                }
            }
            // The current view list, the new rows and the page total go to the base presenter, and
            // whatever list it returns replaces the view's list.
            List<CalendarCellBean> calendarCellBeans = onSuccess(mView.getList(), list, pageData.getTotal());
            mView.setList(calendarCellBeans);
        }
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 优先取 position 为 1 的指标，否则取第一个
     */
    private CalendarEventProto.ECOCalendarEvent.ECOCalendarEventIndicator getEcoImportantIndicator(CalendarEventProto.ECOCalendarEvent ecoEvent) {
        if (ecoEvent == null || ecoEvent.getIndicatorsList() == null) {
            return null;
        }
        List<CalendarEventProto.ECOCalendarEvent.ECOCalendarEventIndicator> indicators = ecoEvent.getIndicatorsList();
        // With no indicators this returns null, and with exactly one it returns that one without
        // checking its position.
        if (indicators.isEmpty()) {
            return null;
        } else if (indicators.size() == 1) {
            return indicators.get(0);
        }
        CalendarEventProto.ECOCalendarEvent.ECOCalendarEventIndicator indicator = null;
        // Only the first indicator with position 1 is taken. For example, with positions [3, 1, 1]
        // the second indicator is returned, and with [3, 2] the first one is returned.
        for (CalendarEventProto.ECOCalendarEvent.ECOCalendarEventIndicator indi : indicators) {
            if (indi.getPosition() == 1) {
                indicator = indi;
                break;
            }
        }
        if (indicator == null) {
            indicator = indicators.get(0);
        }
        return indicator;
    }
}
