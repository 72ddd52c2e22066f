/*
 * Hosts a single ranking list fragment under a title bar. ARouter fills type, sortKey and sortType
 * from the launch extras after super.onCreate, and the title follows the market tab. The fragment
 * is attached only on first creation, and the title bar's search button is throttled, tracked and
 * routed to the search page.
 */
package com.calnetor.iia.stockmarket.marketv2.hsrank;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.marketv2.common.MarketTabEnum;
import com.calnetor.iia.stockmarket.marketv3.stock.common.DyFragmentManager;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import skin.support.annotation.Skinable;

@PageTracking(moduleId = 2, pageId = 4, pageName = "行情Tab-沪深-板块排行列表页")
@Skinable
public class HSRankingActivity extends BaseTitleActivity {

    @Autowired(name = "type")
    MarketTabEnum mMarketTab;

    @Autowired(name = "sortKey")
    String mSortKey;

    @Autowired(name = "sortType")
    String mSortType;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.stockmarket_activity_market_rank_hsrank;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        updateSkinStatusBar();
        super.onCreate(savedInstanceState);
        // Injection must run before the fields are read below.
        ARouter.getInstance().inject(this);
        // KC and HK get their own titles and every other tab gets the 沪深 title; a missing tab sets
        // no title here and falls back to HS, which is what the fragment then receives.
        if (mMarketTab != null) {
            switch (mMarketTab) {
                case KC:
                    mTitleBar.setTitleText("科创板排行");
                    break;
                case HK:
                    mTitleBar.setTitleText("北上排行");
                    break;
                default:
                    mTitleBar.setTitleText("沪深排行");
                    break;
            }
        } else {
            //默认值
            mMarketTab = MarketTabEnum.HS;
        }

        // A recreated screen gets its list back from the saved state.
        if (savedInstanceState == null) {
            DyFragmentManager manager = new DyFragmentManager(getSupportFragmentManager());
            // Sort key and type may be null here; HSScrollFragment applies its own defaults.
            manager.initFragment(R.id.fl_fragment, HSScrollFragment.newInstance(mSortKey, mSortType, mMarketTab));
            manager.checkFragment(0);
        }

        // throttleFirst drops taps within 500 ms of an accepted one, so one burst of taps tracks
        // and opens search once; doOnNext tracks before navigation runs.
        RxView.clicks(mTitleBar.getRightButton()).throttleFirst(500, TimeUnit.MILLISECONDS)
                .doOnNext(o ->
                    Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                            .setModuleId(2).setPageId(4).setName("搜索").setClickId(3).build()))
                .subscribe(o -> ARouter.getInstance()
                        .build("/selfstock/search")
                        .withString("themeColor", EThemeColor.DARK.name())
                        .withBoolean("hasAiScan", true)
                        .navigation());

        // Called once here so the icons are set on first creation, not only when the skin changes.
        applySkin();
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // The check lets this run at any time mTitleBar is not yet set.
        if (mTitleBar != null) {
            mTitleBar.setLeftButtonResource(R.drawable.common_theme_ic_nav_back);
            mTitleBar.setRightButtonResource(R.drawable.common_theme_ic_title_search_0);
        }
    }
}
