package com.calnetor.irr.gongyong.modules.zhuhu.morningmeet.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calnetor.iia.module_common.view.datepicker.DatePickerUtils;
import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.BaseFragmentPageAdapter;
import com.calnetor.irr.gongyong.modules.zhuhu.morningmeet.EnumMorningMeetFragmentType;
import com.calnetor.irr.gongyong.modules.zhuhu.morningmeet.model.MorningMeetDateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The three weeks of the morning meet's day strip (the week before, the shown week, the week
 * after; pages 0, 1, 2 as LEFT, CENTER, RIGHT). A tap on a day makes it the day whose meeting
 * notes show (MorningMeetDateManager); the selected day is marked.
 */
public class MorningMeetDayPageAdapter extends BaseFragmentPageAdapter {

    private static final String BUNDLE_TYPE = "bundle_morning_meet";
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * A day of the week shown in the middle page; the pages around it show the weeks around it.
     */
    private DateBean mShownWeekDay;

    public MorningMeetDayPageAdapter(FragmentManager fm) {
        super(fm);
        mShownWeekDay = MorningMeetDateManager.INSTANCE.getCurDataMode();
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = new DayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_TYPE, i);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    /**
     * The page of the given side, once the pager has made it; else null.
     */
    public DayFragment getFragmentByType(EnumMorningMeetFragmentType type) {
        for (Fragment fragment : mFragmentManager.getFragments()) {
            if (fragment instanceof DayFragment && ((DayFragment) fragment).getType() == type) {
                return (DayFragment) fragment;
            }
        }
        return null;
    }

    /**
     * A side page was swiped to; the pager moves back to the middle once it settles and then
     * calls {@link #setCurSelectWeek} with that week.
     */
    public void onPageSelected(List<DateBean> dateBeans) {
    }

    /**
     * Shows the week of the given day in the middle page (and its neighbours on the sides).
     *
     * @param isSelectedDay whether the day is the newly selected one (else a week swiped to)
     */
    public void setCurSelectWeek(DateBean dateBean, boolean isSelectedDay) {
        if (dateBean == null) {
            return;
        }
        mShownWeekDay = dateBean;
        for (Fragment fragment : mFragmentManager.getFragments()) {
            if (fragment instanceof DayFragment) {
                ((DayFragment) fragment).refresh();
            }
        }
    }

    private List<DateBean> getWeek(EnumMorningMeetFragmentType type) {
        DateBean day = mShownWeekDay != null ? mShownWeekDay : MorningMeetDateManager.INSTANCE.getTodayMode();
        int offset = type == EnumMorningMeetFragmentType.LEFT ? -1 : type == EnumMorningMeetFragmentType.RIGHT ? 1 : 0;
        return DatePickerUtils.getWeekModeListByOffset(day, offset);
    }

    /**
     * One week of the strip: seven days, the selected one in the theme colour.
     */
    public static class DayFragment extends Fragment {
        private static final int[] BTN_IDS = {R.id.ll_btn_0, R.id.ll_btn_1, R.id.ll_btn_2, R.id.ll_btn_3, R.id.ll_btn_4, R.id.ll_btn_5, R.id.ll_btn_6};
        private static final int[] DATE_IDS = {R.id.tv_date_0, R.id.tv_date_1, R.id.tv_date_2, R.id.tv_date_3, R.id.tv_date_4, R.id.tv_date_5, R.id.tv_date_6};
        private static final int[] MONTH_IDS = {R.id.tv_month_0, R.id.tv_month_1, R.id.tv_month_2, R.id.tv_month_3, R.id.tv_month_4, R.id.tv_month_5, R.id.tv_month_6};
        private static final int[] POINT_IDS = {R.id.v_point_0, R.id.v_point_1, R.id.v_point_2, R.id.v_point_3, R.id.v_point_4, R.id.v_point_5, R.id.v_point_6};

        private MorningMeetDayPageAdapter mAdapter;
        private List<DateBean> mModelList = new ArrayList<>();

        EnumMorningMeetFragmentType getType() {
            int type = getArguments() != null ? getArguments().getInt(BUNDLE_TYPE, 1) : 1;
            return type == 0 ? EnumMorningMeetFragmentType.LEFT : type == 2 ? EnumMorningMeetFragmentType.RIGHT : EnumMorningMeetFragmentType.CENTER;
        }

        public List<DateBean> getModelList() {
            return mModelList;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (container instanceof MorningMeetSelectDayViewPage
                    && ((MorningMeetSelectDayViewPage) container).getAdapter() instanceof MorningMeetDayPageAdapter) {
                mAdapter = (MorningMeetDayPageAdapter) ((MorningMeetSelectDayViewPage) container).getAdapter();
            }
            View view = inflater.inflate(R.layout.fragment_calendar_day, container, false);
            for (int i = 0; i < BTN_IDS.length; i++) {
                final int index = i;
                view.findViewById(BTN_IDS[i]).setOnClickListener(v -> {
                    if (index < mModelList.size()) {
                        MorningMeetDateManager.INSTANCE.setCurDataMode(mModelList.get(index));
                    }
                });
                view.findViewById(POINT_IDS[i]).setVisibility(View.INVISIBLE);
            }
            return view;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            refresh();
        }

        void refresh() {
            View view = getView();
            if (mAdapter == null || view == null) {
                return;
            }
            mModelList = mAdapter.getWeek(getType());
            DateBean selected = MorningMeetDateManager.INSTANCE.getCurDataMode();
            for (int i = 0; i < DATE_IDS.length && i < mModelList.size(); i++) {
                DateBean day = mModelList.get(i);
                boolean isSelected = selected != null && selected.isTheSameDay(day);
                int color = ContextCompat.getColor(view.getContext(), isSelected ? R.color.color_B1 : R.color.color_H9);
                TextView date = view.findViewById(DATE_IDS[i]);
                date.setText(day.getDayStr());
                date.setTextColor(color);
                TextView weekDay = view.findViewById(MONTH_IDS[i]);
                weekDay.setText(WEEK_DAYS[i]);
                weekDay.setTextColor(color);
            }
        }
    }
}
