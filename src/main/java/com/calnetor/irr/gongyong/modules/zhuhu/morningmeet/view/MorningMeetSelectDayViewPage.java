/*
 * Shows a strip of dates in three pages that always settle back on the middle one. On a swipe it
 * remembers the first date of the neighbouring page's list and hands that list to the adapter.
 * Once scrolling is idle, it snaps back to page 1 and selects the week of the remembered date. As
 * an ICalendarBeController, it also re-centres and selects the week of any date chosen elsewhere.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.morningmeet.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;
import com.calnetor.irr.gongyong.modules.zhuhu.morningmeet.EnumMorningMeetFragmentType;
import com.calnetor.irr.gongyong.modules.zhuhu.morningmeet.model.MorningMeetDateManager;

import java.util.List;

/**
 * 日历顶部天数可以滑动的view
 */

public class MorningMeetSelectDayViewPage extends ViewPager implements MorningMeetDateManager.ICalendarBeController {
    private MorningMeetDayPageAdapter mPageAdapter;

    public MorningMeetSelectDayViewPage(Context context) {
        super(context);
    }

    public MorningMeetSelectDayViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs only once. It must precede onCurDateChanged, because mPageAdapter is null until then.
     */
    public void init(FragmentManager fragmentManager) {
        if (mPageAdapter == null) {
            mPageAdapter = new MorningMeetDayPageAdapter(fragmentManager);
            setAdapter(mPageAdapter);
            setCurrentItem(1, false);
            addOnPageChangeListener(mPageChangeListener);
        }
    }

    protected OnPageChangeListener mPageChangeListener = new OnPageChangeListener() {
        // Kept across swipes. If the neighbouring list is null or empty, it keeps its previous
        // value.
        private DateBean mCurSelectModel = null;

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            if (i != 1) {
                List<DateBean> dateBeans = null;
                if (i == 0) {
                    // Page 0 reads from the LEFT fragment's list and page 2 from the RIGHT one;
                    // the first entry becomes the selection.
                    dateBeans = mPageAdapter.getFragmentByType(EnumMorningMeetFragmentType.LEFT).getModelList();
                    if (dateBeans != null && !dateBeans.isEmpty()) {
                        mCurSelectModel = dateBeans.get(0);
                    }
                } else if (i == 2) {
                    dateBeans = mPageAdapter.getFragmentByType(EnumMorningMeetFragmentType.RIGHT).getModelList();
                    if (dateBeans != null && !dateBeans.isEmpty()) {
                        mCurSelectModel = dateBeans.get(0);
                    }
                }
                mPageAdapter.onPageSelected(dateBeans);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            // The snap back fires onPageSelected(1), which is ignored, and the week is then
            // selected with the flag false, unlike the true used for outside date changes.
            if (i == SCROLL_STATE_IDLE) {
                //切换后需要刷新数据
                if (getCurrentItem() != 1) {
                    //滚动到中间那一页
                    setCurrentItem(1, false);
                    //更新数据
                    mPageAdapter.setCurSelectWeek(mCurSelectModel, false);
                }
            }
        }
    };

    @Override
    public void onCurDateChanged(DateBean dateBean) {
        // Null dates are ignored. Otherwise the pager jumps to the middle before the week is
        // selected.
        if (dateBean != null) {
            //切换到当前页码
            if (getCurrentItem() != 1) {
                //滚动到中间那一页
                setCurrentItem(1, false);
            }
            //设置当前星期
            mPageAdapter.setCurSelectWeek(dateBean, true);
        }
    }

}
