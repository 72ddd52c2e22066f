/*
 * Shows the companies held under one search-result block as pages, one per sub-company, with a tab
 * strip above them. onCreate binds the views and then lets ARouter fill mBlockInfo, mTableService
 * and mSelectedIndex from the launch intent. initView turns those into a title, a pager adapter
 * and the starting page. Any missing piece of block data ends setup early, leaving only the back
 * button wired.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.mainbusiness;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.view.DYTitleBar;
import com.calnetor.irr.gongyong.comm.view.UnableTouchViewPage;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class HoldCompanyActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    /**
     * Parsed from the "blockInfo" extra. It is null when the extra is missing or no serialization
     * service exists, and then initView stops early.
     */
    @Autowired(name = "blockInfo")
    ComplexSearchBean.KMapBasicInfo.BlockBean mBlockInfo;

    @Autowired
    IStockTableService mTableService;

    /**
     * Page to open first; it stays 0 when the launcher passes no "position" extra.
     */
    @Autowired(name = "position")
    int mSelectedIndex;

    DYTitleBar mTitleBar;
    TabLayout mTlTablayout;
    UnableTouchViewPage mViewPageData;

    private HoldCompanyPagerAdapter mPagerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setInnerContentView(R.layout.activity_hold_company);

        mTitleBar = findViewById(R.id.titleBar);
        mTlTablayout = findViewById(R.id.tl_tablayout);
        mViewPageData = findViewById(R.id.view_page_data);

        // Must run before initView, which reads all three injected fields.
        ARouter.getInstance().inject(this);

        initView();
    }

    private void initView(){
        // Wired before any early return, so the back button works even when no block data arrived.
        mTitleBar.setLeftButtonClickListener(v -> finish());


        if (mBlockInfo == null){
            return;
        }

        ComplexSearchBean.KMapBasicInfo.BlockBean.Properties propertyInfo = mBlockInfo.getProperties();

        if (propertyInfo == null){
            return;
        }

        String ticker = propertyInfo.getTicker();
        if (ticker != null){

            // The stock name, looked up by ticker, plus a fixed suffix becomes the title. Without
            // a ticker the title stays as the layout set it.
            StockBean stockBean = mTableService.queryStock(ticker, null);

            mTitleBar.setTitleText(stockBean.getName() + getString(R.string.hold_company));
        }

        List<ComplexSearchBean.KMapBasicInfo.BlockBean.Properties.SubCompanyInfo> companyList = propertyInfo.getSubCompany();
        if (companyList == null || companyList.isEmpty()){
            return;
        }

        if (mPagerAdapter == null){
            mPagerAdapter = new HoldCompanyPagerAdapter(getSupportFragmentManager(), companyList);

            mViewPageData.setAdapter(mPagerAdapter);
        }

        // With a single company the tab strip is hidden, since the lone page needs no switching.
        if (companyList.size() == 1){
            mTlTablayout.setVisibility(View.GONE);
        }

        mTlTablayout.setupWithViewPager(mViewPageData);

        // Jumps to the requested company without the slide animation; this needs the adapter set
        // above.
        mViewPageData.setCurrentItem(mSelectedIndex, false);

        // Reach the tab strip, the TabLayout's first child, to give every tab equal width and side margins
        try {
            // If the first child is not the expected strip, the catch below swallows the error
            // and the tabs keep their default layout.
            LinearLayout llTab = (LinearLayout) mTlTablayout.getChildAt(0);
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 splits the strip equally. With three tabs, for example,
                // each gets a third of the width left after the 15 dp margins on both sides of
                // every tab.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.setMarginStart(ScreenUtils.dp2px(15));
                params.setMarginEnd(ScreenUtils.dp2px(15));
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
