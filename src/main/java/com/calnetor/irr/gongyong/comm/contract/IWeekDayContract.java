/*
 * Declares the contracts for a paged, wrap-around date picker. A bottom pager is set up and reset
 * from a WeekDayViewPageBean that holds a DateBean. The view and the presenter both listen for
 * page selection and selection changes. A presenter variant also handles drop-state changes at a
 * list position.
 */
package com.calnetor.irr.gongyong.comm.contract;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;
import com.calnetor.irr.gongyong.comm.model.e.EDrop;
import com.calnetor.irr.gongyong.comm.view.InfiniteViewPage;
import com.calnetor.irr.gongyong.comm.view.WeekDayViewPage;

/**
 * 循环日期选择公共 接口
 */
@Deprecated
public interface IWeekDayContract {

    interface IWeekDayBottomViewPage<BEAN extends WeekDayViewPageBean> {
        void setSelectListener(InfiniteViewPage.IOnPageSelectListener iOnPageSelectListener);

        void reset(BEAN bean);

        /**
         * Unlike reset, this also receives the FragmentManager that the pager needs to host its
         * pages.
         */
        void init(FragmentManager supportFragmentManager, BEAN bean);
    }

    /**
     * Mutable holder for the DateBean that the pager contracts are typed on. dataMode stays null
     * until setDataMode is called.
     */
    class WeekDayViewPageBean {
        private DateBean dataMode;

        public WeekDayViewPageBean() {
        }

        public DateBean getDataMode() {
            return dataMode;
        }

        public void setDataMode(DateBean dataMode) {
            this.dataMode = dataMode;
        }

    }

    interface IWeekDayView<BEAN extends WeekDayViewPageBean> extends InfiniteViewPage.IOnPageSelectListener, WeekDayViewPage.IOnSelectChangeListener {


        void resetBean(BEAN bean);

        void setDrop(int position, EDrop changeDrop);

        void setDropText(int position, String changeDrop);
    }

    interface IWeekDayPresenter<BEAN extends WeekDayViewPageBean> extends InfiniteViewPage.IOnPageSelectListener, WeekDayViewPage.IOnSelectChangeListener {
        BEAN initBottomBean();

        BEAN getBean();

        void setBean(BEAN bean);

        void start(BEAN bean);
    }

    /**
     * Adds onDropChanged, which carries the clicked view, its position and the new EDrop state.
     */
    interface IDropWeekDayPresenter<BEAN extends WeekDayViewPageBean> extends IWeekDayPresenter<BEAN> {
        void onDropChanged(View view, int position, EDrop changeDrop);
    }


}
