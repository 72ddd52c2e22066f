package com.calnetor.irr.gongyong.comm.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.view.datepicker.DatePickerUtils;
import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.CalendarActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The calendar's week strip (an infinite pager of weeks): a day of the next week picked in the
 * month picker moves the strip on a week, and the strip's current week is that week.
 */
@RunWith(RobolectricTestRunner.class)
public class WeekDayViewPageTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/calendar");

    @Test
    @SuppressWarnings("unchecked")
    public void aDayOfTheNextWeekMakesItTheCurrentWeek() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        ActivityController<CalendarActivity> screen = Robolectric.buildActivity(CalendarActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        WeekDayViewPage strip = screen.get().findViewById(R.id.vp_weekDay);

        // getCurData is untyped here, hence the cast and the unchecked suppression; the week's day
        // 0 plus 7 days lands in the following week, e.g. a week starting on the 3rd gives the
        // 10th.
        DateBean nextWeek = DatePickerUtils.getDataModeByOffset(((List<DateBean>) strip.getCurData()).get(0), 7);
        screen.get().onMonthDatePickerDismiss(nextWeek);
        shadowOf(Looper.getMainLooper()).idle();

        // OR-ing over every day means the picked day's position within the week does not matter.
        boolean shown = false;
        for (DateBean day : (List<DateBean>) strip.getCurData()) {
            shown |= day.isTheSameDay(nextWeek);
        }
        assertTrue("the strip's current week is " + strip.getCurData(), shown);
        // Ending the lifecycle keeps the screen from lingering into later tests.
        screen.pause().stop().destroy();
    }
}
