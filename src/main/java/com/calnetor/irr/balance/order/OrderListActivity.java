/*
 * Shows a user's orders in a tabbed pager with one list fragment per order state, opening on the
 * tab and store flag passed in the intent. init reads both extras, builds the TabWrapper once and
 * selects the tab. In the one package named below, it also shows a floating button that opens an
 * order note page. TabWrapper supplies the tab titles from a string array and creates the fragment
 * for each position.
 */
package com.calnetor.irr.balance.order;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_view.widget.DYTabLayout;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.BaseTabWrapper;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.irr.balance.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.Arrays;
import java.util.List;

public class OrderListActivity extends BaseTitleActivity {

    /**
     * Intent extra keys: TAB holds the starting page index (default 0), and ISIRR holds the flag
     * passed to every fragment (default true).
     */
    public static final String TAB = "tab";
    public static final String ISIRR = "isIrr";


    private TabWrapper mWrapper;
    int mTab = 0;
    boolean mIsIrr = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.balance_order_list_activity;
    }

    private void init() {
        mTab = getIntent().getIntExtra(TAB, 0);
        mIsIrr = getIntent().getBooleanExtra(ISIRR, true);
        // The wrapper is only created when missing, so its pager and fragments are not rebuilt.
        if (mWrapper == null) {
            mWrapper = new TabWrapper(this, getSupportFragmentManager(), getRootView(), mIsIrr);
        }
        // Selects the page from the TAB extra; 0 is the first tab, whose fragment lists all
        // orders.
        mWrapper.getViewPager().setCurrentItem(mTab);
        // The floating button is shown only in the com.calnetor.irr package and is hidden
        // otherwise.
        if ("com.calnetor.irr".equals(getPackageName())) {
            View fabMessage = findViewById(R.id.v_floating);
            if (fabMessage != null) {
                fabMessage.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(fabMessage, View.VISIBLE);
                fabMessage.setOnClickListener(view -> {
                    VdsAgent.lambdaOnClick(view);
                    String robotWebBaseUrl = CommonConfig.INSTANCE.getMRobotWebBaseUrl();
                    // Opens the note page by URI through ARouter, built from the configured robot
                    // web base URL plus a fixed path with needShare=1.
                    ARouter.getInstance().build(Uri.parse(robotWebBaseUrl + "/order/note?needShare=1")).navigation();
                });
            }
        }
    }

    /**
     * Binds the pager to the tab layout through BaseTabWrapper and carries the isIrr flag into
     * each fragment it creates.
     */
    static class TabWrapper extends BaseTabWrapper {

        boolean isIrr;

        TabWrapper(Context context, FragmentManager fm, View view, boolean isIrr) {
            super(context, fm, view);
            this.isIrr = isIrr;
            final DYTabLayout tabLayout = getDYTabLayout();
            if (tabLayout != null) {
                tabLayout.setOnTabSelectedListener(new DYTabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(int pos) {
                    }

                    @Override
                    public void onTabUnselected(int pos) {
                    }
                });
            }
        }

        @Override
        protected List<String> getTitleList() {
            // Titles come from the balance_order_list_tab array in resource order and match
            // getFragment below by index.
            return Arrays.asList(mContext.getResources().getStringArray(R.array.balance_order_list_tab));
        }

        @Override
        protected Fragment getFragment(int i) {
            // Positions 0, 1 and 2 map to ALL, PENDING and PAYED orders; any other index yields
            // null.
            switch (i) {
                case 0:
                    return OrderListFragment.newInstance(OrderStateEnum.ALL, isIrr);
                case 1:
                    return OrderListFragment.newInstance(OrderStateEnum.PENDING, isIrr);
                case 2:
                    return OrderListFragment.newInstance(OrderStateEnum.PAYED, isIrr);
            }
            return null;
        }
    }
}
