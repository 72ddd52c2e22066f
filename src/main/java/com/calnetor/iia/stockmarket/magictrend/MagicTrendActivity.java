/*
 * Shows a tabbed trend screen whose pages are MagicTrendFragment instances, one per name from
 * TabParams. Tapping the title bar's right text opens a goods detail route. onCreate must inject
 * routed fields before init, because init reads mTab to pick the starting page and the click
 * handler reads mBalanceService. The tap fetches goods info for the AMAZING_TREND type on the IO
 * side and delivers it on the main thread, bound to the activity lifecycle. It then navigates
 * using the result's id.
 */
package com.calnetor.iia.stockmarket.magictrend;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.iia.module_common.base.BaseTabWrapper;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.irr.rrp_api.balance.EMallToolKit;
import com.calnetor.irr.rrp_api.balance.IBalanceService;
import com.calnetor.irr.rrp_api.balance.beans.GoodsBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class MagicTrendActivity extends BaseTitleActivity {

    private TabWrapper mWrapper;
    @Autowired
    IBalanceService mBalanceService;

    @Autowired(name = "tab")
    int mTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before init(), or the pager would open at page 0 and the service
        // would be null, so taps would do nothing.
        ARouter.getInstance().inject(this);
        init();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.stockmarket_activity_magic_trend;
    }

    private void init() {
        if (mWrapper == null) {
            mWrapper = new TabWrapper(this, getSupportFragmentManager(), getRootView());
        }
        // mTab is used as a zero-based page index, so an intent with tab=1 selects the second
        // page.
        mWrapper.getViewPager().setCurrentItem(mTab);

        RxJavaUtils.viewClick(mTitleBar.getRightTextView(), v -> {
            VdsAgent.lambdaOnClick(v);
            // Without an injected service, the tap is silently ignored.
            if (mBalanceService != null) {
                mBalanceService.fetchGoodsInfoByType(EMallToolKit.AMAZING_TREND)
                        .compose(bindToLifecycle())
                        .compose(RxJavaUtils.observableIoToMain())
                        .subscribe(new BaseNetObserver<GoodsBean>() {
                            @Override
                            public void doNext(GoodsBean result) {
                                // The numeric id is passed as a string, so id 42 becomes "42", and
                                // the detail screen receives disableSub set to true.
                                ARouter.getInstance().build("/mall/goods/detail/tools")
                                        .withString("goodsId", String.valueOf(result.getId()))
                                        .withString("type", "AMAZING_TREND")
                                        .withBoolean("disableSub", true)
                                        .navigation();
                            }

                            @Override
                            public void doComplete() {

                            }

                            @Override
                            public void doError(Throwable e) {

                            }
                        });
            }
        });
    }

    /**
     * Supplies BaseTabWrapper with the tab titles and builds each page's fragment from its
     * position.
     */
    static class TabWrapper extends BaseTabWrapper {

        TabWrapper(Context context, FragmentManager fragmentManager, View rootView) {
            super(context, fragmentManager, rootView);
        }

        @Override
        protected List<String> getTitleList() {
            return TabParams.Companion.getNameList();
        }

        @Override
        protected Fragment getFragment(int position) {
            return MagicTrendFragment.newInstance(position);
        }
    }
}
