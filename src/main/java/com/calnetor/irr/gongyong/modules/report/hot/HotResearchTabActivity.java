/*
 * Tabbed screen whose title and per-tab fragments depend on a page-type string, with tab titles
 * taken from a string array resource. The type and starting tab come from intent extras.
 * initTitleBar picks the title from the type and selects the tab. Each tab position is passed,
 * together with the type, to HotResearchListFragment.newInstance.
 */
package com.calnetor.irr.gongyong.modules.report.hot;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.tab.BaseMagicTabActivity;
import com.calnetor.irr.gongyong.utils.ConstantUtils;

import java.util.List;

public class HotResearchTabActivity extends BaseMagicTabActivity {

    /**
     * Page type; it is matched against two literals in initTitleBar and passed on to every tab
     * fragment.
     */
    String mPageType = "\u516c\u53f8\u7814\u7a76";

    int tab = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
    }

    private void initTitleBar() {
        // Any other type leaves the title unchanged, but the tab is still selected below.
        switch (mPageType){
            case "\u516c\u53f8\u7814\u7a76": {
                mTitleBar.setTitleText(R.string.hotStockResearch);
                break;
            }
            case "\u884c\u4e1a\u7814\u7a76": {
                mTitleBar.setTitleText(R.string.hotIndustryResearch);
                break;
            }
            default:break;
        }
        // Selects the tab index read from the extras, which is 1 when none was given.
        setTabIndex(tab, false);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_hot_stock_research_tab;
    }

    @Override
    protected List<String> getTitleList() {
        return ConstantUtils.getResArrayList(R.array.periodTabTitles);
    }

    @Override
    protected Fragment getFragment(int pos) {
        // Each position gets its own fragment, and all of them carry the same page type.
        return HotResearchListFragment.newInstance(pos, mPageType);
    }

}
