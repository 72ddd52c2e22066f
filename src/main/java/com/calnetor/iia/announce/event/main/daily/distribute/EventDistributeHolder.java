/*
 * Card showing how announcements across the whole A-share market are spread over event types. A
 * radio group picks the period by child index (0, 1, 2), and a two-page pager shows the data as a
 * pie chart or a rectangle tree map. On a radio change, the holder puts every page into loading,
 * passes the index to the presenter and sends a click-tracking record. The presenter answers
 * through setData and hideChartEmptyText, which only forward to the pager. Page swipes are tracked
 * as well. setContent ignores the bound bean.
 */
package com.calnetor.iia.announce.event.main.daily.distribute;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.main.daily.distribute.model.EventDistributeInfo;
import com.calnetor.irr.rrp_api.announce.bean.event.EventDistributeBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.trello.rxlifecycle3.LifecycleTransformer;

public class EventDistributeHolder extends BaseHolder<EventDistributeBean> implements IContract.IView {

    RadioGroup mRadioGroup;
    EventDistributePagerView mViewPager;

    private IContract.IPresenter mPresenter;

    public EventDistributeHolder(Context context, View itemView, LifecycleTransformer lifecycle) {
        super(context, itemView);
        mRadioGroup = itemView.findViewById(R.id.rg_group);
        mViewPager = itemView.findViewById(R.id.vp_content);

        // The listener is installed before the presenter exists, so it returns early while
        // mPresenter is still null.
        initEvent();

        //  初始化Presenter
        mPresenter = new Presenter(this, lifecycle);
        mPresenter.start();
    }

    private void initEvent() {
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The change is reported to VdsAgent before any other handling.
            VdsAgent.lambdaOnCheckedChangeRadioGroup(group, checkedId);
            if (mPresenter == null) {
                return;
            }

            int childNumber = group.getChildCount();
            // The checked child is found by scanning in layout order. The presenter receives the
            // child's position, not its view id.
            for (int i = 0; i < childNumber; i++) {
                View childView = group.getChildAt(i);
                if (childView.getId() == checkedId) {
                    // Loading is shown before the request is issued, and it stays until setData is
                    // called for each page.
                    mViewPager.showLoading();
                    mPresenter.switchRadioCheck(i);

                    // 埋点
                    String clickName = "";
                    // Indexes 0, 1 and 2 get a period label; any other index sends an empty info
                    // string.
                    if (i == 0) {
                        clickName = "近1日";
                    } else if (i == 1) {
                        clickName = "近7日";
                    } else if (i == 2) {
                        clickName = "近30日";
                    }
                    Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                            .setModuleId(13)
                            .setPageId(2)
                            .setClickId(0)
                            .setName("全A股市场Tab按钮")
                            .setInfo(clickName)
                            .build());
                }
            }
        });

        // 埋点 图形切换
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 埋点
                Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                        .setModuleId(13)
                        .setPageId(2)
                        .setName("全A股市场展示图形切换")
                        .setClickId(5)
                        .setInfo(position == 0 ? "饼图" : "矩形树图")
                        .build());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void setContent(Context context, EventDistributeBean bean) {
    }

    @Override
    public void setData(int index, EventDistributeInfo info) {
        mViewPager.setData(index, info);
    }

    @Override
    public void hideChartEmptyText(int currentIndex) {
        mViewPager.hideChartEmptyText(currentIndex);
    }
}
