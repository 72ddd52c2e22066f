/*
 * Shows one real estate project as a stack of key/value lines by reading a Parcelable bean from
 * the launching intent and appending an ExpandableTextView to ll_content for each field. onCreate
 * returns early when there is no bean; otherwise it calls addLine once per field, and the order of
 * those calls is the on-screen order. addLine puts the no-data string in place of any null or
 * empty value. It returns the line it added, so the first line can be restyled after it is added.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.estateproject;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseTitleActivity;
import com.calnetor.irr.gongyong.comm.view.ExpandableTextView;

/**
 * Route /search/estate/project/detail: one real estate project, from the bean its row carries as
 * the Parcelable "bundle_estate_project_info" (RealEstateProjectInfoPresenter,
 * EstateProjectListActivity). Each field is a key/value line; a field the server sent none of
 * shows the "no data" text.
 */
public class EstateProjectDetailActivity extends BaseTitleActivity {

    private RealEstateProjectBean mProjectBean;

    private LinearLayout mLlContent;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.gongyong_estate_project_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.estate_project_detail));
        mLlContent = findViewById(R.id.ll_content);
        if (getIntent() != null) {
            mProjectBean = getIntent().getParcelableExtra("bundle_estate_project_info");
        }
        // Without the extra the screen keeps only its title.
        if (mProjectBean == null) {
            return;
        }
        // The first line has the city area as its key and the project name as its value, and is
        // then restyled through the returned view with a bold key and the custom "  |  " string.
        ExpandableTextView title = addLine(mProjectBean.getCityArea(), mProjectBean.getName());
        title.setKeyBold(true);
        title.setCustomChar("  |  ");
        addLine("物业类型", mProjectBean.getType());
        addLine("开盘时间", mProjectBean.getNewOpenDate());
        // A price of -1 passes null, so addLine shows the no-data text; any other price has its
        // string form joined directly to the unit string.
        addLine("楼盘均价", mProjectBean.getAvgPrice() != -1 ? mProjectBean.getAvgPrice() + mProjectBean.getAvgPriceUnit() : null);
        addLine("区域均价", mProjectBean.getAvgPriceArea() != -1 ? mProjectBean.getAvgPriceArea() + mProjectBean.getAvgPriceUnit() : null);
        // String concatenation never yields empty text, so these two lines never fall back to the
        // no-data text, even with no area sent; a null unit just adds nothing.
        addLine("占地面积", mProjectBean.getFloorArea() + nonNull(mProjectBean.getAreaUnit()));
        addLine("建筑面积", mProjectBean.getBuildingArea() + nonNull(mProjectBean.getAreaUnit()));
        // String.valueOf likewise never returns empty text, so the ratio and greening lines always
        // show a value.
        addLine("容积率", String.valueOf(mProjectBean.getPlotRatio()));
        addLine("绿化率", String.valueOf(mProjectBean.getGreeningRate()));
        addLine("产权年限", mProjectBean.getOwnershipPeriod());
        addLine("开发商", mProjectBean.getDeveloper());
        addLine("物业管理", mProjectBean.getPptyMgmtType());
        addLine("楼盘地址", mProjectBean.getLandLocation());
        addLine("周边配套", mProjectBean.getPeripheralMatching());
    }

    /**
     * Creates the line, swaps a null or empty value for the no-data string, appends it below the
     * lines added before it and returns it for further styling.
     */
    private ExpandableTextView addLine(String key, String value) {
        ExpandableTextView line = new ExpandableTextView(this);
        line.setKey(key);
        line.setValue(TextUtils.isEmpty(value) ? getString(R.string.no_data) : value);
        mLlContent.addView(line);
        return line;
    }

    /**
     * Keeps a null unit from printing as the word "null" after the area number.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
