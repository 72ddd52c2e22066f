/*
 * Base class for home feed cards. It holds the bound feed item and, for eligible items, sets a tap
 * that opens the feed detail route and records click tracking. Subclasses override setBean to
 * render their content. visible() replays setBean with the stored item, so a subclass re-renders
 * every time the card becomes visible. An exposure start time is recorded on the first fling stop
 * and cleared when the card becomes invisible.
 */
package com.calnetor.irr.home.homev2.main.card;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.base.card.BaseStatusCardView;
import com.calnetor.iia.news.common.bean.FeedListBean;
import com.calnetor.irr.home.homev2.main.cardV3.card.ReportListCardV3;
import com.calnetor.irr.home.utils.HomeTrackUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

public abstract class BaseHomeCard extends BaseStatusCardView {
    /**
     * Stored by setBean and replayed by visible(); it stays null until the first bind.
     */
    protected FeedListBean.DataBean.ListBean mCardBean;

    /**
     * -1 means no timing is active. Any other value is the time in millis of the first fling stop
     * since the card last became invisible.
     */
    private long exposureTimestamp = -1;

    public BaseHomeCard(Context context) {
        super(context);
    }

    public BaseHomeCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseHomeCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FeedListBean.DataBean.ListBean getBean() {
        return mCardBean;
    }

    /**
     * 设置卡片bean
     * @param bean
     */
    public void setBean(FeedListBean.DataBean.ListBean bean) {
        mCardBean = bean;
        // Only items with an id of 0 or more and a type below 5000 get the detail tap; an item of
        // type 5001, for example, gets none here. When the check fails no listener is set, so a
        // listener from an earlier bind stays in place.
        if (bean != null && bean.getId() >= 0 && bean.getType() < 5000) {
            // 无id信息或非法id量化会分配负数id
            setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                // The listener receives this card itself, so this test skips navigation for the
                // whole card when it is a report list card.
                if (view instanceof ReportListCardV3) {
                    // 研报卡片列表单独控制跳转
                    return;
                }
                ARouter.getInstance().build("/feed/detail").withLong("id", bean.getId())
                        .navigation();
                HomeTrackUtils.clickFeedCard(bean);
                HomeTrackUtils.clickFeedTrack(bean, true);
            });
        }
    }

    /**
     * 马上要可见的提前回调
     *
     * @param fromFling
     */
    public void onScrollStateStoped(boolean fromFling) {
        if (fromFling) {
            //滑动停止时计时
            if (exposureTimestamp < 0) {
                // The time is only taken when none is active, so later fling stops keep the first
                // timestamp until inVisible() resets it.
                exposureTimestamp = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void visible() {
        super.visible();
        if (mCardBean != null) {
            // Dispatches to the subclass override of setBean, so its rendering and any async
            // parsing run again.
            setBean(mCardBean);
        }
    }

    @Override
    public void inVisible() {
        super.inVisible();
        if (exposureTimestamp > 0) {
            exposureTimestamp = -1;
        }
    }

    /**
     * 页面销毁
     */
    @Override
    public void destroy(){
    }

    public FeedListBean.DataBean.ListBean getCardBean() {
        return mCardBean;
    }
}
