/*
 * Supplies the four pages of the stock detail market tab pager and keeps them in step with the
 * selected ticker. The constructor clears market fragments left in the fragment manager. getItem
 * then builds a new page for each position and hands it the request manager, ticker, parent view
 * and orientation stored here. resetView and setTickRTSnapshotList reach the pages the manager
 * currently holds by their type, not their position, so they affect only pages already created.
 */
package com.calnetor.irr.gongyong.modules.stock.view.market;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calnetor.bdb.rrp.common.pb.bean.TickRTSnapshotProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.BaseFragmentPageAdapter;
import com.calnetor.irr.gongyong.comm.view.CListViewScrollView;
import com.calnetor.irr.gongyong.modules.stock.model.StockDetailManager;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.Arrays;
import java.util.List;

/**
 * @ClassName StockDetailsMarketPageAdapter
 * @Description 股票详情行情ViewPager适配器
 */

public class StockDetailsMarketPageAdapter extends BaseFragmentPageAdapter {

    private StockDetailManager mRequestManager;
    private String mTicker;
    private View mParentView;
    private List<String> mTitles;
    private CListViewScrollView mScrollView;
    private boolean mIsLandscape;

    public StockDetailsMarketPageAdapter(FragmentManager fm, StockDetailManager requestManager, String ticker,
                                         View parentView, boolean isLandscape) {
        super(fm);

        mRequestManager = requestManager;
        mTicker = ticker;
        mParentView = parentView;
        mScrollView = null;
        mIsLandscape = isLandscape;

        // getPageTitle indexes this list directly, so the resource array needs at least as many
        // entries as getCount returns (4), or a title lookup throws.
        String[] titles = Utils.getContext().getResources().getStringArray(R.array.stock_detail_market_tab);
        mTitles = Arrays.asList(titles);

        // Runs before the pager asks for any page, so market fragments still held by the manager
        // are removed first.
        removeFragment();
    }

    /**
     * Passes the snapshot list to the first StockDetailMarketOneFragment the manager holds. If
     * that page has not been created yet, the data is dropped, not kept for later.
     */
    public void setTickRTSnapshotList(TickRTSnapshotProto.TickRTSnapshotList tickRTSnapshotList) {
        List<Fragment> fragments = mFragmentManager.getFragments();
        if (!fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof StockDetailMarketOneFragment) {
                    ((StockDetailMarketOneFragment) fragment).setTickRTSnapshotList(tickRTSnapshotList);
                    break;
                }
            }
        }
    }

    /**
     * Removes all matching fragments in one transaction; commit() schedules the removal rather
     * than applying it at once. Any exception while building or committing it, such as committing
     * after state has been saved, is printed and ignored.
     */
    private void removeFragment() {
        List<Fragment> fragments = mFragmentManager.getFragments();
        if (!fragments.isEmpty()) {
            try {
                FragmentTransaction trans = mFragmentManager.beginTransaction();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof StockDetailMarketBaseFragment) {
                        trans.remove(fragment);
                    }
                }
                trans.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getCount() {
        return 4;
    }

    /**
     * Maps positions 0 to 3 onto the four page classes, and any other position returns null. Each
     * new page gets the ticker with both flags false.
     */
    @Override
    public Fragment getItem(int position) {
        StockDetailMarketBaseFragment fragment = null;
        if (position == 0) {
            fragment = new StockDetailMarketOneFragment();
        } else if (position == 1) {
            fragment = new StockDetailMarketTwoFragment();
        } else if (position == 2) {
            fragment = new StockDetailMarketThreeFragment();
        } else if (position == 3) {
            fragment = new StockDetailMarketFourFragment();
        }

        if (fragment != null) {
            fragment.setRequestManager(mRequestManager);
            fragment.setTicker(mTicker, false, false);
            fragment.setParentView(mParentView);
            fragment.setLandscape(mIsLandscape);

            if (null != mScrollView) {
                fragment.setScrollView(mScrollView);
            }

        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    /**
     * An empty ticker is ignored and leaves mTicker unchanged. Otherwise the ticker is stored for
     * pages created later and pushed to every held market fragment with the second flag true; the
     * third flag is true only for the fragment whose class matches position. Position 2 gives
     * StockDetailMarketThreeFragment (ticker, true, true) and the others (ticker, true, false). A
     * position outside 0 to 3 leaves curClass null, so every fragment gets false.
     */
    public void resetView(String ticker, int position) {
        if (GlobalUtil.checkStringEmpty(ticker)) {
            return;
        }

        mTicker = ticker;

        List<Fragment> fragments = mFragmentManager.getFragments();
        if (fragments == null || fragments.isEmpty()) {
            return;
        }

        Class curClass = null;
        if (position == 0) {
            curClass = StockDetailMarketOneFragment.class;
        } else if (position == 1) {
            curClass = StockDetailMarketTwoFragment.class;
        } else if (position == 2) {
            curClass = StockDetailMarketThreeFragment.class;
        } else if (position == 3) {
            curClass = StockDetailMarketFourFragment.class;
        }

        for (Fragment fragment : fragments) {
            if (fragment instanceof StockDetailMarketBaseFragment) {
                if (fragment.getClass() == curClass) {
                    ((StockDetailMarketBaseFragment) fragment).setTicker(mTicker, true, true);
                } else {
                    ((StockDetailMarketBaseFragment) fragment).setTicker(mTicker, true, false);
                }
                ((StockDetailMarketBaseFragment) fragment).setLandscape(mIsLandscape);
            }
        }
    }
}
