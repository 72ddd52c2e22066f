/*
 * Groups the view, presenter and activity contracts for the calendar screen. The view shows
 * CalendarCellBean lists and handles clicks. The presenter pages that data, receives network
 * callbacks, supplies blue-point data to WeekDayViewPage, and holds the selected date and filters.
 */
package com.calnetor.irr.gongyong.modules.calendar.newcalendar2;

import android.view.View;

import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;
import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.contract.IStringBeanListContract;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.view.WeekDayViewPage;

public interface IContact {
    interface IView extends IStringBeanListContract.IStringBeanListView<CalendarCellBean>, View.OnClickListener {
        void refreshBluePoint();
    }

    interface IPresenter extends IPageContract.IPagePresenter<CalendarCellBean>, NetCallBack, WeekDayViewPage.IBluePointDataManager {
        BaseCalenderPresenter.SelectBean[] getFilters();

        void setDate(DateBean date);

        void setFilters(int filterType, int selectedFilterType, boolean actionSelected);
    }

    /**
     * Declares the same refreshBluePoint method as IView, for the hosting activity.
     */
    interface IActivity {
        void refreshBluePoint();
    }
}
