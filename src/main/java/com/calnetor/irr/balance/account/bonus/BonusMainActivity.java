/*
 * Hosts the bonus account screen: a collapsing account bar showing the bonus balance, and three
 * tabs listing available, expired and used bonus items. The bonus figure is fetched again on every
 * resume and is written to the bar only when the response is SUCCESS with content. The bar's
 * scroll offset decides whether the tab fragments may pull to refresh. That flag is pushed to
 * whichever BonusTabFragment instances the fragment manager holds at that moment.
 */
package com.calnetor.irr.balance.account.bonus;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_view.widget.DYTabLayout;
import com.calnetor.iia.module_common.base.BaseTabWrapper;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.balance.R;
import com.calnetor.irr.balance.account.AccountBarWrapper;
import com.calnetor.irr.balance.common.Request;
import com.calnetor.irr.rrp_api.balance.beans.BalanceBean;
import com.calnetor.irr.rrp_api.balance.beans.BasePay2Bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 奖励金主界面
 */
public class BonusMainActivity extends BaseTitleActivity {

    /**
     * Last refresh permission pushed to the tabs; it starts as true.
     */
    private boolean mSubFragmentCanRefresh = true;
    private Request mRequest;
    private AccountBarWrapper mBarWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.balance_bonus_main_activity;
    }

    private void init() {
        mRequest = new Request();

        mBarWrapper = new AccountBarWrapper(getRootView());
        mBarWrapper.setBarTitle("奖励金账户");
        // The jump text is set but hidden and has no listener, so it does nothing.
        mBarWrapper.setJumpTextVisible(false);
        mBarWrapper.setJumpText("如何领取奖励金");
        mBarWrapper.setJumpListener(null);
        mBarWrapper.setOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // Refresh is allowed only while the offset is exactly 0, the fully expanded position.
            // Any scroll towards collapse disables it in every added tab.
            if (Math.abs(verticalOffset) == 0) {
                mSubFragmentCanRefresh = true;
                setSubFragmentCanRefresh();
            } else {
                mSubFragmentCanRefresh = false;
                setSubFragmentCanRefresh();
            }
        });

        // The tab wrapper is not kept; it is built against the root view and the activity's
        // fragment manager.
        new TabWrapper(this, getSupportFragmentManager(), getRootView());
    }

    private void setSubFragmentCanRefresh() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Only fragments already added receive the flag. A tab created later keeps its own default
        // until the offset changes again.
        for (Fragment fragment : fragments) {
            if (fragment instanceof BonusTabFragment) {
                ((BonusTabFragment) fragment).setCanRefresh(mSubFragmentCanRefresh);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestBonus();
    }

    private void requestBonus() {
        mRequest.fetchBalanceInfoV2()
                .compose(bindToLifecycle())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<BasePay2Bean<BalanceBean>>() {
                    @Override
                    public void doNext(BasePay2Bean<BalanceBean> t) {
                        // Failures and non-SUCCESS replies leave the bar's previous balance in
                        // place.
                        if ("SUCCESS".equals(t.getMessage())) {
                            BalanceBean content = t.getContent();
                            if (content != null) {
                                mBarWrapper.setBalance(content.getBonus());
                            }
                        }
                    }

                    @Override
                    public void doError(Throwable e) {
                    }

                    @Override
                    public void doComplete() {
                    }
                });
    }

    static class TabWrapper extends BaseTabWrapper {
        TabWrapper(Context context, FragmentManager fm, View rootView) {
            super(context, fm, rootView);
            getDYTabLayout().setEModel(DYTabLayout.EModel.FALSE_ADJUST);
        }

        @Override
        protected List<String> getTitleList() {
            // The title order must match the indices in getFragment: 0 is available, 1 is expired,
            // 2 is used.
            return new ArrayList<>(Arrays.asList("可使用", "已失效", "已使用"));
        }

        @Override
        protected Fragment getFragment(int tabIndex) {
            switch (tabIndex) {
                case 0:
                    return BonusTabFragment.newInstance(EBonusType.AVAILABLE);
                case 1:
                    return BonusTabFragment.newInstance(EBonusType.EXPIRED);
                case 2:
                    return BonusTabFragment.newInstance(EBonusType.USED);
                default:
                    break;
            }
            // Indices beyond the three titles yield null.
            return null;
        }
    }
}
