/*
 * Hosts two finance sub-pages, indicator analysis and financial reports, in a ViewPager with
 * swiping turned off, driven by a segment tab bar. The stock bean is read from arguments in
 * onCreate. The pager adapter is built lazily on the first visible event, using the child fragment
 * manager. Visibility changes of this fragment are forwarded as user-visible hints to the pager's
 * current child, and tab selection moves the pager and records a click.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.finance;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common.tracking.utils.TrackingUtils;
import com.calnetor.common_view.widget.viewpage.TouchEnableViewPage;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.marketv3.stock.finance.analysis.FinanceAnalysisFragment;
import com.calnetor.iia.stockmarket.marketv3.stock.finance.reports.FinanceReportsFragment;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.flyco.tablayout.listener.OnTabSelectListener;

import skin.support.flycotablayout.widget.SkinSegmentTabLayout;

@PageTracking(moduleId = 8, pageId = 18, pageName = "个股-财务Tab页面", hasSubPage = true)
public class FinanceMainFragment extends BaseFragment {

    TouchEnableViewPage mViewPager;
    SkinSegmentTabLayout mRadioGroup;

    private FinancePagerAdapter mPagerAdapter;
    private StockBean mStockBean;

    public static FinanceMainFragment newInstance(StockBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("stockBean", bean);

        FinanceMainFragment fragment = new FinanceMainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mStockBean = arguments.getParcelable("stockBean");
        }
    }

    @Override
    protected void onViewCreated(View view) {
        mViewPager = view.findViewById(R.id.vp_content);
        mRadioGroup = view.findViewById(R.id.rg_group);
        // With touch disabled, pages change only through the tab bar.
        mViewPager.setTouchEnabled(false);
        initEvent();
    }

    private void initEvent() {
        if (mRadioGroup != null) {
            String[] tabs = {"指标分析", "财务报表"};
            mRadioGroup.setTabData(tabs);
            mRadioGroup.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // The tab position is used directly as the page index: 0 is analysis and 1 is
                    // reports, matching the tab array and getItem.
                    mViewPager.setCurrentItem(position);
                    Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                            .setModuleId(TrackingUtils.moduleId(FinanceMainFragment.this))
                            .setPageId(TrackingUtils.pageId(FinanceMainFragment.this))
                            .setName("个股财务-切换Tab").setClickId(1)
                            .setInfo(position == 0 ? "指标分析" : "财务报表").build());
                }

                @Override
                public void onTabReselect(int position) {
                }
            });

            // Tab 0 is selected before any adapter exists, which agrees with the pager's default
            // first page once the adapter is set.
            mRadioGroup.setCurrentTab(0);
        }
    }

    @Override
    protected void onVisible(boolean visible) {
        if (visible) {
            // The adapter is created only on the first visible event, and the null check stops it
            // being set twice. Child pages live in this fragment's child manager.
            if (isFirstVisible()) {
                if (mPagerAdapter == null) {
                    mPagerAdapter = new FinancePagerAdapter(getChildFragmentManager(), mStockBean);
                    mViewPager.setAdapter(mPagerAdapter);
                }
            }
        }
        // The current page is known only after setPrimaryItem has run, so right after the adapter
        // is set it may still be null, and nothing is forwarded.
        if (mPagerAdapter != null && mPagerAdapter.getCurFragment() != null && visible) {
            mPagerAdapter.getCurFragment().setUserVisibleHint(true);
        }
        // The child's hint is set before the superclass handles the visibility change.
        super.onVisible(visible);
    }

    @Override
    protected void onInvisible() {
        if (mPagerAdapter != null && mPagerAdapter.getCurFragment() != null) {
            // The current child is hidden along with this fragment, so it does not keep acting as
            // visible.
            mPagerAdapter.getCurFragment().setUserVisibleHint(false);
        }
        super.onInvisible();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.stockmarket_fragment_stockdetail_finance_main;
    }

    /**
     * Static, so it holds no reference to the outer fragment; the stock bean is passed in instead.
     */
    static class FinancePagerAdapter extends FragmentPagerAdapter {
        private BaseFragment mCurFragment;
        private StockBean mStockBean;

        FinancePagerAdapter(FragmentManager fm, StockBean stockBean) {
            // FragmentPagerAdapter keeps page fragments in the given manager and calls getItem
            // only for a page whose fragment is not already there.
            super(fm);
            mStockBean = stockBean;
        }

        @Override
        public BaseFragment getItem(int position) {
            switch (position) {
                case 0:
                    return FinanceAnalysisFragment.newInstance(mStockBean);
                case 1:
                    return FinanceReportsFragment.newInstance(mStockBean);
                default:
                    // Never reached while getCount returns 2.
                    return null;
            }
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Records the page the pager now treats as primary, for the hint forwarding above. The
            // cast holds because every page comes from getItem, which returns BaseFragment.
            mCurFragment = (BaseFragment) object;
        }


        public BaseFragment getCurFragment() {
            return mCurFragment;
        }

        @Override
        public int getCount() {
            // Must match the two tab titles and the two getItem cases.
            return 2;
        }
    }

}
