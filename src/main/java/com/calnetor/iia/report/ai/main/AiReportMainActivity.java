/*
 * Hosts the AI report landing screen: a collapsing app bar above a clue card and a stock card.
 * While the header collapses, an offset listener fades in a white overlay. Past a threshold it
 * switches the title, back icon, status bar style and divider between their expanded and collapsed
 * looks. After the views are bound, both cards are told they are visible, which starts their
 * loading.
 */
package com.calnetor.iia.report.ai.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnetor.common_utils.view.statusbar.StatusBarUtils;
import com.calnetor.iia.module_common.base.BaseActivity;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils;
import com.calnetor.iia.report.R;
import com.calnetor.iia.report.ai.main.cluecard.AiReportClueCard;
import com.calnetor.iia.report.ai.main.stockcard.AiReportStockCard;
import com.google.android.material.appbar.AppBarLayout;

@Route(path = "/outreport/ai/main")
public class AiReportMainActivity extends BaseActivity {

    AppBarLayout mAppBarLayout;
    View mConvertView;
    TextView mTvTitle;
    ImageView mIvBack;
    View mDividerView;
    AiReportClueCard mClueCard;
    AiReportStockCard mStockCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Makes the status bar translucent so the header can draw beneath it.
        StatusBarUtils.translucentStatusBar(this, true);

        mAppBarLayout = findViewById(R.id.app_bar);
        mConvertView = findViewById(R.id.view_convert);
        mTvTitle = findViewById(R.id.tv_title);
        mIvBack = findViewById(R.id.iv_back);

        mDividerView = findViewById(R.id.view_divider);
        mClueCard = findViewById(R.id.arcc_card);
        mStockCard = findViewById(R.id.arsc_card);

        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // The fraction of the header scrolled away is 0 when fully expanded and 1 when fully
            // collapsed. For example, an offset of -170 with a scroll range of 200 gives 0.85 and
            // an alpha of 216.
            float percent = Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange();
            int alpha = (int) (255 * percent);
            mConvertView.setBackgroundColor(Color.argb(alpha, 255, 255, 255));

            // Strictly above 85% collapsed, the bar looks collapsed: title and divider shown, a
            // black back arrow, and the light status bar style. At exactly 0.85 it still keeps the
            // expanded look.
            if (percent > 0.85f) {
                mTvTitle.setVisibility(View.VISIBLE);
                mIvBack.setImageResource(R.drawable.ic_arrow_left_black);
                StatusBarStyleUtils.setStatusBarStyleToLight(this);
                mDividerView.setVisibility(View.VISIBLE);
            } else {
                mTvTitle.setVisibility(View.GONE);
                mIvBack.setImageResource(R.drawable.common_ic_left_arrow);
                StatusBarStyleUtils.setStatusBarStyleToDark(this);
                mDividerView.setVisibility(View.GONE);
            }
        });
        // The back arrow closes the screen.
        RxJavaUtils.viewClick(mIvBack,v->finish());

        // Calling visible starts each card's data load; the clue card fetches only if it has no
        // data yet.
        mClueCard.visible();
        mStockCard.visible();

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.rrp_report_aireport_main_activity;
    }
}
