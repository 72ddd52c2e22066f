/*
 * Opens the area ranking screen as a titled activity that uses the rank-area layout. After the
 * base onCreate, initView sets the title text and the back-arrow icon. It then hides the shared
 * tab layout and reports that visibility change to VdsAgent.
 */
package com.calnetor.iia.stockmarket.marketv2.arearank;

import android.os.Bundle;
import android.view.View;

import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.stockmarket.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import skin.support.annotation.Skinable;

@PageTracking(moduleId = 2, pageId = 3, pageName = "行情Tab-沪深-股票排行列表页")
@Skinable
public class AreaRankActivity extends BaseTitleActivity {

    @Override
    protected int getContentLayoutRes() {
        return R.layout.stockmarket_activity_market_rank_area;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        mTitleBar.setTitleText(getString(R.string.area_ranking));
        mTitleBar.setLeftButtonResource(R.drawable.common_ic_left_arrow);

        View viewById = findViewById(R.id.modulecommon_tablayout);
        viewById.setVisibility(View.GONE);
        // The GONE change is passed to the GrowingIO agent right after it is applied, so the agent
        // sees the same visibility as the view.
        VdsAgent.onSetViewVisibility(viewById, View.GONE);
    }
}
