/*
 * Shows a titled screen that hosts StockEventFragment for one industry, with the industry name and
 * type read from the ARouter route extras.
 */
package com.calnetor.iia.announce.event.industry.stocklist;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.category.performancenotice.stock.StockEventFragment;
import com.calnetor.iia.module_common.base.BaseTitleActivity;

@PageTracking(moduleId = 14, pageId = 6, pageName = "业绩预告事件列表页面")
public class IndustryStockListActivity extends BaseTitleActivity {
    @Autowired(name = "type")
    int type = -1;
    @Autowired(name = "name")
    String mIndustryName;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.announce_event_industry_stocklist_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must follow super.onCreate and precede the title logic, which reads
        // mIndustryName.
        ARouter.getInstance().inject(this);

        // With a name, it becomes the title and "业绩预告" moves to the subtitle. With a null or empty
        // name, "业绩预告" is the title.
        if (!TextUtils.isEmpty(mIndustryName)) {
            setTitleStr(mIndustryName);
            mTitleBar.setSubtitleText("业绩预告");
            mTitleBar.setSubtitleTextColor(R.color.color_H7);
        } else {
            setTitleStr("业绩预告");
        }


        // The fragment is added on first creation only (recreation restores it), with "行业" passed as
        // its third argument.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.common_framelayout, StockEventFragment.newInstance(mIndustryName, type, "行业"))
                    .commit();
        }
    }
}
