/*
 * Builds the two tabs through TabWrapper. Before they exist, onCreate looks up the set service
 * through ARouter, asks it to sync from the network and, when asked, switches the filter to the
 * watch list. The fragments are created only after these calls have run.
 */
package com.calnetor.iia.robotmarket.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.base.BaseTabWrapper;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.robotmarket.R;
import com.calnetor.iia.robotmarket.main.area.AreaMainFragment;
import com.calnetor.iia.robotmarket.main.stock.StockFragment;
import com.calnetor.irr.rrp_api.robotmarket.IRobotMarketSetService;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能盯盘 (route /robotmarket/main): the stock changes (tab 0) and the area changes (tab 1).
 * Extras: "tab" the tab to open, "selfStock" true to watch the watch list only (stock filter 4).
 */
public class RobotMarketMainActivity extends BaseTitleActivity {

    private TabWrapper mTabWrapper;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.robotmarket_activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleStr(getString(R.string.robotmarket_title));
        // A missing "tab" extra gives 0, the stock tab; a missing "selfStock" extra gives false.
        int tab = getIntent().getIntExtra("tab", 0);
        boolean selfStock = getIntent().getBooleanExtra("selfStock", false);

        // The message filter the stock page reads comes from the set service: load it first.
        IRobotMarketSetService setService = ARouter.getInstance().navigation(IRobotMarketSetService.class);
        // ARouter's navigation returns null when no provider of the interface is registered. In
        // that case the sync is skipped and selfStock has no effect.
        if (setService != null) {
            setService.syncFromNet();
            if (selfStock) {
                setService.setStockFilter(4);
            }
        }

        mTabWrapper = new TabWrapper(this, getSupportFragmentManager(), getRootView());
        // The pager starts on tab 0, so only 1 is ever moved to. A value of 0, a negative value or
        // a value of 2 or more keeps the stock tab; for example, tab=5 opens tab 0.
        if (tab > 0 && tab < mTabWrapper.getTitleList().size()) {
            mTabWrapper.getViewPager().setCurrentItem(tab);
        }
    }

    class TabWrapper extends BaseTabWrapper {
        TabWrapper(Context context, FragmentManager fragmentManager, View root) {
            super(context, fragmentManager, root);
        }

        @Override
        protected List<String> getTitleList() {
            List<String> list = new ArrayList<>();
            list.add(getString(R.string.robotmarket_tab_stock));
            list.add(getString(R.string.robotmarket_tab_area));
            return list;
        }

        @Override
        protected Fragment getFragment(int position) {
            // Every position other than 1 gets a StockFragment; with two titles, the positions are
            // 0 and 1.
            if (position == 1) {
                return AreaMainFragment.newInstance();
            }
            return StockFragment.newInstance();
        }
    }
}
