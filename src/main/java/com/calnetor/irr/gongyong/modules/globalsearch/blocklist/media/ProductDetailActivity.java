/*
 * Shows a tabbed screen of media products, with one ProductDetailItemFragment per tab set up for
 * movie, series or program cells. onCreate injects the routed KMapBasicInfo and takes the title
 * from the "bundleTitleName" extra, and getKMapBasicInfo hands that info to other code.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.tab.BaseMagicTabActivity;

import java.util.Arrays;
import java.util.List;

public class ProductDetailActivity extends BaseMagicTabActivity {
    // Filled by ProductDetailActivity$$ARouter$$Autowired from the "kMapInfo" extra
    ComplexSearchBean.KMapBasicInfo mKMapBasicInfo;

    public ComplexSearchBean.KMapBasicInfo getKMapBasicInfo() {
        return mKMapBasicInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mKMapBasicInfo stays null until this call, so code reached from super.onCreate cannot
        // rely on it.
        ARouter.getInstance().inject(this);
        Intent intent = getIntent();

        if (intent != null) {
            String title = intent.getStringExtra("bundleTitleName");
            setTitle(title);
        }
    }

    @Override
    protected List<String> getTitleList() {
        return Arrays.asList(getResources().getStringArray(R.array.media_product_details_tabs));
    }

    @Override
    protected Fragment getFragment(int pos) {
        // Position 0 gets MOVIE_CELL, 1 gets TV_CELL and 2 gets VARIETY_CELL, in the order the
        // tabs array lists them; any other position returns a fragment whose type was never set.
        ProductDetailItemFragment fragment = new ProductDetailItemFragment();
        switch (pos) {
            case 0:
                fragment.setType(ECellType.MOVIE_CELL);
                break;
            case 1:
                fragment.setType(ECellType.TV_CELL);
                break;
            case 2:
                fragment.setType(ECellType.VARIETY_CELL);
                break;
        }
        return fragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_base_title_tab_layout;
    }
}
