/*
 * Shows one stock's announcement-event detail page. After ARouter injection, onCreate looks the
 * ticker up in the stock-table service, titles the page with the stock's name and builds a one-tab
 * pager whose tab holds a PreviewFragment for that stock. The same bean is handed to the header
 * view, which onResume starts polling and onPause stops. If the service or ticker is missing, or
 * the lookup returns null, no title or tabs are set and the header is started with a null bean.
 */
package com.calnetor.iia.announce.event.stock;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.stock.preview.PreviewFragment;
import com.calnetor.iia.module_common.base.BaseTabWrapper;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 个股公告事件
 */
@PageTracking(moduleId = 14L, pageId = 4L,
        hasSubPage = true, pageName = "业绩预告-个股公告事件详情页")
public class StockAnnounceEventActivity extends BaseTitleActivity {
    /**
     * Read right after ARouter injection in onCreate; when empty, the stock lookup and all page
     * setup are skipped.
     */
    String ticker;

    private StockBean mStockBean;
    private StockHeadView mStockHeadView;
    IStockTableService mStockTableService;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.announce_event_stock_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the check below, which reads ticker and mStockTableService.
        ARouter.getInstance().inject(this);
        mStockHeadView = findViewById(R.id.shv_announce_event);

        if (mStockTableService != null && !TextUtils.isEmpty(ticker)) {

            mStockBean = mStockTableService.queryStock(ticker, null);

            if (mStockBean != null) {
                String title = mStockBean.getName() + "公告事件详情";
                setTitleStr(title);
                mTitleBar.setSubtitleText("业绩类");
                mTitleBar.setSubtitleTextColor(R.color.color_H7);
                // Created only after a successful lookup, so the fragment factory below always
                // sees a non-null mStockBean; the reference itself is not kept.
                new TabWrapper(this, getSupportFragmentManager(), getRootView());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mStockBean may be null here, in which case start just records it and shows nothing;
        // bindToLifecycle also ends the polling stream with the activity's lifecycle.
        mStockHeadView.start(mStockBean, bindToLifecycle());
    }

    @Override
    protected void onPause() {
        // Polling is cancelled on every pause and restarted in onResume, so it runs only while the
        // page is in the foreground.
        mStockHeadView.stop();
        super.onPause();
    }

    class TabWrapper extends BaseTabWrapper {

        TabWrapper(Context context, FragmentManager fm, View rootView) {
            super(context, fm, rootView);
        }

        @Override
        protected List<String> getTitleList() {
            List<String> tabs = new ArrayList<>();
            tabs.add("预测");
            return tabs;
        }

        @Override
        protected Fragment getFragment(int position) {
            // Position is ignored because getTitleList declares a single tab.
            return PreviewFragment.newInstance(mStockBean);
        }
    }
}
