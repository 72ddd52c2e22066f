/*
 * Screen that lists one stock's tick-by-tick trades under a header of live statistics. ARouter
 * injects the secId extra, StockService resolves it to a StockBean, and the bean is used to wire
 * up the header, the RvWrapper list and a Presenter, which loads page 1 at once. Statistics
 * polling runs from onResume to onStop.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.tradedetail;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.marketv3.stock.common.StockService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

import skin.support.annotation.Skinable;

@PageTracking(moduleId = 8, pageId = 9, pageName = "逐笔明细")
@Skinable
public class TradeDetailActivity extends BaseTitleActivity {

    TradeDetailHeader mTradeDetailHeader;
    LinearLayout mLLRoot;
    /**
     * Filled from the "secId" extra by ARouter during the inject call in onCreate.
     */
    @Autowired(name = "secId")
    String mStockSecId;
    private StockBean mStockBean;
    private Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateSkinStatusBar();
        getWindow().getDecorView().setBackgroundColor(SkinColorUtils.getSkinColor(this, "background"));
        mTradeDetailHeader = findViewById(R.id.view_deal_record_header);
        mLLRoot = findViewById(R.id.ll_root);
        // Has to run before initView, because initView reads mStockSecId.
        ARouter.getInstance().inject(this);
        initView();
    }

    private void initView() {
        mTitleBar.setLeftButtonResource(R.drawable.common_theme_ic_nav_back);
        mStockBean = new StockService().query(mStockSecId);
        // If no stock matches the secId, no presenter is built. Nothing loads, and the null checks
        // in onResume and onStop skip the timers.
        if (mStockBean != null) {
            mTradeDetailHeader.setStockName(mStockBean.getName());
            RvWrapper wrapper = new RvWrapper(getBaseContext(), mLLRoot, EThemeColor.DARK);
            wrapper.setRecyclerPool(0, 15);
            // The presenter is keyed by the StockBean's secid rather than by the raw extra.
            mPresenter = new Presenter(TradeDetailActivity.this, wrapper, bindToLifecycle(),
                    mTradeDetailHeader, mStockBean.getSecid());
            wrapper.setPresenter(mPresenter);
            mPresenter.start();
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.stockmarket_activity_stockdetail_trade_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.startStockInfoTimer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPresenter != null) {
            // Cancels both polls. onResume restarts only the statistics polling, so trade polling
            // stays stopped until page 1 is loaded again.
            mPresenter.cancelTimer();
        }
    }
}
