package com.calnetor.iia.module_common.view.datepicker;

import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Day arithmetic of the date pickers: the day of a time stamp, the day some days away, the week
 * (Sunday to Saturday) some weeks away, the grid of a month some months away (whole weeks, so it
 * starts and ends with days of the months beside it) and the text of a range.
 */
public final class DatePickerUtils {

    private DatePickerUtils() {
    }

    public static DateBean getDataModeByTimestamp(long timeStamp) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(timeStamp);
        return toBean(calendar);
    }

    public static DateBean getDataModeByOffset(DateBean dateBean, int dayOffset) {
        Calendar calendar = toCalendar(dateBean);
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return toBean(calendar);
    }

    public static List<DateBean> getWeekModeListByOffset(DateBean dateBean, int weekOffset) {
        Calendar calendar = toCalendar(dateBean);
        calendar.add(Calendar.WEEK_OF_YEAR, weekOffset);
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        List<DateBean> week = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            week.add(toBean(calendar));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return week;
    }

    /**
     * The month the offset names, as the month pickers show it: its first day as the header, then
     * six weeks from the Sunday on or before that day (43 days in all); days of the months around
     * it are marked hidden.
     */
    public static List<DateBean> getMonthUiDateModelList(int monthOffset) {
        Calendar calendar = IiaTimeManager.getSafeCurCalendar(Locale.CHINA);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, monthOffset);
        int month = calendar.get(Calendar.MONTH);
        List<DateBean> grid = new ArrayList<>(43);
        grid.add(toBean(calendar));
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 42; i++) {
            DateBean day = toBean(calendar);
            day.setHide(calendar.get(Calendar.MONTH) != month);
            grid.add(day);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return grid;
    }

    public static String getTimeRange(DateBean begin, DateBean end) {
        if (begin == null || end == null) {
            return begin != null ? begin.getDateStr() : end != null ? end.getDateStr() : "";
        }
        if (begin.isTheSameDay(end)) {
            return begin.getDateStr();
        }
        return begin.getDateStr() + " 至 " + end.getDateStr();
    }

    private static Calendar toCalendar(DateBean dateBean) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.clear();
        calendar.set(dateBean.getYear(), dateBean.getMonth() - 1, dateBean.getDay());
        return calendar;
    }

    private static DateBean toBean(Calendar calendar) {
        return new DateBean(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }
}
