/*
 * Shows one stock's good-news heat page: a stock header, a ranking card and a price, sentiment and
 * popularity chart card. onCreate injects the routing arguments and finds the three views. Each
 * onResume fills in a default date, looks up the stock and starts all three views. onPause stops
 * the header, so the header runs only while the screen is visible.
 */
package com.calnetor.iia.paper.morning.goodnewshot;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.announce.event.stock.StockHeadView;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.paper.R;
import com.calnetor.iia.paper.morning.goodnewshot.chart.ChartCard;
import com.calnetor.iia.paper.morning.goodnewshot.rank.RankCard;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

import java.util.Locale;

public class GoodNewsHotActivity extends BaseTitleActivity {

    @Autowired
    String secId;

    @Autowired
    String date;

    @Autowired
    IStockTableService mStockTableService;

    private StockHeadView mStockHead;
    private RankCard mRankCard;
    private ChartCard mChartCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onResume reads secId, date and mStockTableService.
        ARouter.getInstance().inject(this);
        setTitleStr(getString(R.string.paper_goodnewshot_activity_title));
        mStockHead = findViewById(R.id.shv_announce_event);
        mRankCard = findViewById(R.id.rank_card);
        mChartCard = findViewById(R.id.cc_chartcard);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(date)) {
            // No date was passed, so the server's current day is used as yyyyMMdd; ChartCard
            // slices this as an 8-character string.
            date = IiaTimeManager.INSTANCE.format(Locale.CHINA, "yyyyMMdd", IiaTimeManager.INSTANCE.getServerTimeStamp());
        }

        // Without a stock id or the service, nothing starts and the cards stay empty.
        if (!TextUtils.isEmpty(secId) && mStockTableService != null) {
            StockBean stock = mStockTableService.queryStock(secId, null);
            mStockHead.start(stock, bindToLifecycle());
            mRankCard.start(stock.getCode());
            mChartCard.start(stock.getCode(), date);
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.paper_goodnewshot_activity;
    }

    @Override
    protected void onPause() {
        mStockHead.stop();
        super.onPause();
    }
}
