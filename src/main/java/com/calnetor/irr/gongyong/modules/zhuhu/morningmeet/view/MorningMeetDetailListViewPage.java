/*
 * Scrolls through morning-meeting detail lists by date using three pages that always settle back
 * on the middle one. Swiping to page 0 or 2 moves the shared selected date one step back or
 * forward. Once scrolling settles, the pager resets every list fragment and snaps back to page 1
 * without animation, so the middle page always shows the selected date. As a registered
 * ICalendarBeController, it also resets the lists when the date is changed elsewhere.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.morningmeet.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;
import com.calnetor.irr.gongyong.comm.view.ParentViewPage;
import com.calnetor.irr.gongyong.modules.zhuhu.morningmeet.model.MorningMeetDateManager;

public class MorningMeetDetailListViewPage extends ParentViewPage implements MorningMeetDateManager.ICalendarBeController {
    private MorningMeetDetailListPageAdapter mPageAdapter;

    public MorningMeetDetailListViewPage(Context context) {
        super(context);
    }

    public MorningMeetDetailListViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(FragmentManager fragmentManager) {
        // Runs only once. It must run before onCurDateChanged arrives, because mPageAdapter is
        // null until then.
        if (mPageAdapter == null) {
            mPageAdapter = new MorningMeetDetailListPageAdapter(fragmentManager);
            setAdapter(mPageAdapter);
            // Starts in the middle, so there is a page to swipe to on each side.
            setCurrentItem(1, false);
            addOnPageChangeListener(mPageChangeListener);
        }
    }

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Page 1 is ignored, and that includes the programmatic snap back to it.
            if (i != 1) {
                DateBean dataMode = null;
                if (i == 0) {
                    dataMode = MorningMeetDateManager.INSTANCE.getPreDataMode();
                } else if (i == 2) {
                    dataMode = MorningMeetDateManager.INSTANCE.getNextDataMode();
                }
                //更新数据
                MorningMeetDateManager.INSTANCE.unRegisterManagerControl(MorningMeetDetailListViewPage.this);
                MorningMeetDateManager.INSTANCE.setCurDataMode(dataMode);
                MorningMeetDateManager.INSTANCE.registerManagerControl(MorningMeetDetailListViewPage.this);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            // Snapping back fires onPageSelected(1), which does nothing, so only one date step is
            // taken per swipe.
            if (i == SCROLL_STATE_IDLE && getCurrentItem() != 1) {
                //切换后需要刷新数据
                mPageAdapter.resetAllFragmentData();
                //滚动到中间那一页
                setCurrentItem(1, false);
            }
        }
    };

    @Override
    public void onCurDateChanged(DateBean dataMode) {
        mPageAdapter.resetAllFragmentData();
    }

}
