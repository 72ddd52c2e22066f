/*
 * Shows a morning card with two tappable areas, one of which carries a badge driven by the
 * forecast service. onViewCreated injects mService, binds the badge and wires both clicks. visible
 * then asks the service for a remind bean, checks whether it should be shown, and shows or hides
 * the badge. Tapping the badged area caches the last fetched bean through the service, hides the
 * badge and opens the clue screen.
 */
package com.calnetor.iia.paper.morning.main.marketreview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_view.widget.badge.Badge;
import com.calnetor.common_view.widget.badge.BadgeView;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.paper.R;
import com.calnetor.iia.paper.morning.main.BaseMorningCard;
import com.calnetor.irr.rrp_api.forecast.IForecastService;
import com.calnetor.irr.rrp_api.forecast.bean.LimitUpRemindBean;

public class MarketReviewCard extends BaseMorningCard {
    /**
     * Filled by ARouter inject in onViewCreated; when it stays null, visible hides the badge and
     * the click handler does nothing.
     */
    @Autowired
    IForecastService mService;

    /**
     * Last bean from getLimitUpRemindByType in visible; null until that request emits, and passed
     * as is to cacheLimitUpRemind on tap.
     */
    private LimitUpRemindBean.RemindBean mRemindBean;

    private Badge mBadge;

    public MarketReviewCard(Context context) {
        super(context);
    }

    public MarketReviewCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.paper_item_market_review_card;
    }

    @Override
    protected void onViewCreated(View view) {
        // Runs before the click handlers and visible can read mService; visible also uses mBadge
        // without a null check, so the badge must be bound here first.
        ARouter.getInstance().inject(this);
        mBadge = new BadgeView(getContext()).bindTarget(view.findViewById(R.id.tv_limit_up))
                .setBadgeText("")
                .setBadgePadding(3f, true)
                .setShowShadow(false);
        RxJavaUtils.viewClick(view.findViewById(R.id.cl_little_a), view1 -> ARouter.getInstance().build("/robotforecast/main").withInt("tab", 2).navigation());
        RxJavaUtils.viewClick(view.findViewById(R.id.cl_limit_up), view12 -> {
            // Without a service nothing is cached and the badge and navigation are left alone.
            if (mService == null) return;
            mService.cacheLimitUpRemind(mRemindBean);
            mBadge.hide(false);
            ARouter.getInstance().build("/robotforecast/clue/main").navigation();
        });
    }

    @Override
    public void destroy() {

    }

    @Override
    public void visible() {
        super.visible();
        if(mService == null ){
            mBadge.hide(false);
            return;
        }
        mService
            .getLimitUpRemindByType(1)
            .flatMap(remindBean-> {
                mRemindBean = remindBean;
                return mService.checkShowLimitUpRemind(remindBean);
            })
            .compose(RxJavaUtils.observableIoToMain())
            .compose(bindToLifecycle())
            .subscribe(new BaseNetObserver<Boolean>() {
                @Override
                public void doNext(Boolean show) {
                    if (show) {
                        mBadge.setBadgeText("");
                    } else {
                        mBadge.hide(false);
                    }
                }

                @Override
                public void doError(Throwable e) {
                    // Any failure in the lookup or the check hides the badge rather than leaving a
                    // stale one.
                    mBadge .hide(false);
                }

                @Override
                public void doComplete() {
                }
            });
    }
}
