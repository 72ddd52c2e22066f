/*
 * Keeps the shared date state for the morning-meeting screens in one enum singleton: today's date,
 * the selected date, and the dates one step before and after it. It also holds a small cache of
 * fetched lists, keyed by string. setCurDataMode first recomputes the neighbouring dates and then
 * notifies every registered ICalendarBeController, so listeners that read getPreDataMode or
 * getNextDataMode already see the new values. Controllers are stored by their class's simple name,
 * so only one instance per class is kept.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.morningmeet.model;

import android.text.TextUtils;

import com.calnetor.bdb.rrp.common.pb.bean.MoblieMorningListProto;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.view.datepicker.DatePickerUtils;
import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public enum MorningMeetDateManager {
    INSTANCE;

    /**
     * Never trimmed entry by entry; setDetailListCache empties it as a whole once it holds more
     * than 20 entries.
     */
    private HashMap<String, MoblieMorningListProto.MoblieMorningList> mCalendarEventsCache = new HashMap<>();
    /**
     * Keyed by getClass().getSimpleName(), so registering a second instance of the same class
     * replaces the first. Unregistering any instance of that class removes whichever one is
     * stored.
     */
    private HashMap<String, ICalendarBeController> mBeControllers = new HashMap<>();
    private String mTodayNewsCount = "0";
    private DateBean mTodayMode = null;
    private DateBean mCurDataMode = null;
    private DateBean mPreDataMode = null;
    private DateBean mNextDataMode = null;

    public DateBean getTodayMode() {
        return mTodayMode;
    }

    public DateBean getCurDataMode() {
        return mCurDataMode;
    }

    public void setCurDataMode(DateBean dateBean) {
        // If dateBean is null, refreshModeDatas skips its work and the previous and next dates
        // keep their old values, while listeners still receive null.
        this.mCurDataMode = dateBean;
        // This must run before the notification so that callbacks reading the neighbouring dates
        // get ones computed from the new date.
        refreshModeDatas();
        onCurDateModeChanged();
    }

    public DateBean getPreDataMode() {
        return mPreDataMode;
    }

    public DateBean getNextDataMode() {
        return mNextDataMode;
    }

    public boolean isFutureDay(String day) {
        boolean isFutureDay = false;
        // Expects the string to start with yyyyMMdd. Shorter input counts as not future, and
        // non-digits in those first eight characters throw NumberFormatException.
        if (day.length() < 8) {
            return false;
        }
        int year = Integer.valueOf(day.substring(0, 4));
        int month = Integer.valueOf(day.substring(4, 6));
        int currentDay = Integer.valueOf(day.substring(6, 8));

        Calendar cal = IiaTimeManager.INSTANCE.getSafeCurCalendar(Locale.CHINESE);
        int year2 = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to match the 1–12 month parsed from the
        // string.
        int month2 = cal.get(Calendar.MONTH) + 1;
        int day2 = cal.get(Calendar.DAY_OF_MONTH);

        // The comparison runs year, then month, then day, and falls to the next field only on a
        // tie. A date equal to today returns false.
        if (year > year2) {
            isFutureDay = true;
        } else if (year == year2) {
            if (month > month2) {
                isFutureDay = true;
            } else if (month == month2) {
                if (currentDay > day2) {
                    isFutureDay = true;
                }
            }
        }
        return isFutureDay;
    }

    /**
     * Enum constructors run once, on first access to INSTANCE, so the selected date starts as
     * today per the server timestamp.
     */
    MorningMeetDateManager() {
        init();
    }

    private void init() {
        mTodayMode = DatePickerUtils.getDataModeByTimestamp(IiaTimeManager.INSTANCE.getServerTimeStamp());
        mCurDataMode = mTodayMode;
        refreshModeDatas();
    }

    public void registerManagerControl(ICalendarBeController controller) {
        if (controller != null) {
            mBeControllers.put(controller.getClass().getSimpleName(), controller);
        }
    }

    public void unRegisterManagerControl(ICalendarBeController controller) {
        if (controller != null && mBeControllers.containsKey(controller.getClass().getSimpleName())) {
            mBeControllers.remove(controller.getClass().getSimpleName());
        }
    }

    public void unRegisterAllControl() {
        mBeControllers.clear();
    }

    public void refreshTodayDateModel() {
        // Updates only today; the selected, previous and next dates are left alone.
        mTodayMode = DatePickerUtils.getDataModeByTimestamp(IiaTimeManager.INSTANCE.getServerTimeStamp());
    }

    //根据mCurDataMode更新前后页的数据模型
    private void refreshModeDatas() {
        if (mCurDataMode != null) {
            //前一页
            mPreDataMode = DatePickerUtils.getDataModeByOffset(mCurDataMode, -1);
            //后一页
            mNextDataMode = DatePickerUtils.getDataModeByOffset(mCurDataMode, 1);
        }
    }

    /**
     * 当前选中的日历日期改变的回调
     */
    private void onCurDateModeChanged() {
        // Listeners must not register or unregister from inside their callback, because changing
        // the HashMap during this iteration throws ConcurrentModificationException.
        for (Map.Entry<String, ICalendarBeController> entry : mBeControllers.entrySet()) {
            entry.getValue().onCurDateChanged(mCurDataMode);
        }
    }

    public boolean checkDetailListCache(String key) {
        // Null or empty keys are never cached, so they always report a miss.
        return !TextUtils.isEmpty(key) && mCalendarEventsCache.containsKey(key);
    }

    public MoblieMorningListProto.MoblieMorningList getDetailListCache(String key) {
        return checkDetailListCache(key) ? mCalendarEventsCache.get(key) : null;
    }

    public void setDetailListCache(String key, MoblieMorningListProto.MoblieMorningList moblieMorningList) {
        // The check runs before the put, so the cache can reach 21 entries and then drops to one
        // after the next insert.
        if (mCalendarEventsCache.size() > 20) {
            clearDetailCache();
        }
        if (!TextUtils.isEmpty(key) && moblieMorningList != null) {
            mCalendarEventsCache.put(key, moblieMorningList);
        }
    }

    public void clearDetailCache() {
        mCalendarEventsCache.clear();
    }

    /**
     * 日历控件接口
     */
    public interface ICalendarBeController {
        /**
         * 当前日历日期改变的回调
         */
        void onCurDateChanged(DateBean dataMode);
    }
}
