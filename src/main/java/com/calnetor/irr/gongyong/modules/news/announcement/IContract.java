/*
 * Contract between the announcement screen's view and presenter parts. The top fragment view opens
 * the date, important and filter popups. Its presenter receives each popup's result through the
 * listener interfaces it extends. The bottom list fragment and its presenter page through CellBean
 * items keyed by FragmentBean.
 */
package com.calnetor.irr.gongyong.modules.news.announcement;

import android.view.View;

import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;
import com.calnetor.irr.gongyong.comm.contract.IInfiniteListFragmentContract;
import com.calnetor.irr.gongyong.comm.contract.IStringBeanListContract;
import com.calnetor.irr.gongyong.comm.contract.IWeekDayContract;
import com.calnetor.irr.gongyong.comm.view.monthdatepicker.MonthDatePickerPopWindow;

interface IContract {

    interface IFragmentView extends IWeekDayContract.IWeekDayView<FragmentBean> {

        /**
         * 展示日历日期选择头部导航
         * @param anchor
         * @param lastSelectedDate
         */
        void showDateModelPopupWindow(View anchor, DateBean lastSelectedDate);

        /**
         * importantParams follows ImportantPopupWindow's values: "" for all announcements and "1"
         * for important ones.
         */
        void showImportantPopupWindow(View anchor, String importantParams);

        void showFilterPopupWindow(View anchor, String cateGoryParam, String groupIdParam, String industryParam);

    }

    interface IFragmentPresenter extends IWeekDayContract.IDropWeekDayPresenter<FragmentBean>
            , MonthDatePickerPopWindow.IMonthDatePickerDismiss
            , ImportantPopupWindow.IImportChooseLister
            , FilterChoosePopWindow.IAnnouceChooseLister {

    }

    interface IBottomFragment extends IStringBeanListContract.IStringBeanListView<CellBean>,
            IInfiniteListFragmentContract.IInfiniteListFragment<FragmentBean, CellBean>
    {
    }

    interface IBottomPresenter extends IInfiniteListFragmentContract.IInfiniteListFragmentPresenter<FragmentBean, CellBean> {
        void clearCache();
    }
}
