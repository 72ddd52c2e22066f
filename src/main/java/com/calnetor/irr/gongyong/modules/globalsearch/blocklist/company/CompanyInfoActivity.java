/*
 * Shows one company's detail screen: a title bar and a row of tabs whose labels come from a string
 * array, with one fragment per tab swapped in a single container. onCreate reads the title, party
 * id and starting tab index from the intent, then init builds the title bar and tabs and shows the
 * starting fragment. Fragments are created lazily on first selection and kept in fields; after
 * that they are only hidden or shown, so each keeps its state while the activity lives. The
 * fragment manager must be assigned before init runs, because showFragment returns early without
 * it.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.view.DYTitleBar;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.monthoperate.MainOperationNewFragment;
import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.Arrays;
import java.util.List;

/**
 * 公司详情界面
 */
public class CompanyInfoActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    DYTitleBar mTitleBar;
    TabLayout mTabLayout;

    private String mPartyID;
    private String mMediaName;
    /**
     * Stays 0 when the intent lacks the extra; any value other than 0, 1 or 2 makes showFragment
     * return without showing a fragment.
     */
    private int mDefaultTabIndex = 0;
    private FragmentManager mFragmentManager;


    /**
     * Each is null until its tab is first shown; showFragment uses null to decide whether to add
     * the fragment or only show it, and skips hiding the ones still null.
     */
    private ShareHolderFragment mShareHolderFragment;
    private LeaderInfoFragment mLeaderFragment;
    private MainOperationNewFragment mMainOpFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInnerContentView(R.layout.activity_company_info);
        mTitleBar = findViewById(R.id.titleBar);
        mTabLayout = findViewById(R.id.tl_tab_titles);

        if (null != getIntent()) {
            mMediaName = getIntent().getStringExtra("bundleTitleName");
            mPartyID = getIntent().getStringExtra("bundle_party_id");
            // The current default is passed as the fallback, so a missing extra keeps tab 0.
            mDefaultTabIndex = getIntent().getIntExtra("bundle_tab_index", mDefaultTabIndex);
        }
        mFragmentManager = getSupportFragmentManager();
        init();
    }

    private void init() {
        initTitleBar();
        initTab();
        // The fragment is shown directly because the listener received no callbacks while the tabs
        // were added. Selecting a tab below can go through onTabSelected and call showFragment
        // again with the same index; that pass finds the fragment already created, so it only
        // repeats the hide and show and adds no duplicate.
        showFragment(mDefaultTabIndex);

        TabLayout.Tab tab = mTabLayout.getTabAt(mDefaultTabIndex);
        if (tab != null) {
            tab.select();
        }
    }


    private void initTitleBar() {
        // A null or empty name falls back to the no-data string rather than leaving the title
        // blank.
        if (TextUtils.isEmpty(mMediaName)) {
            mTitleBar.setTitleText(getString(R.string.no_data));
        } else {
            mTitleBar.setTitleText(mMediaName);
        }
        mTitleBar.setLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }

    //初始化TabLayout
    private void initTab() {
        String[] strTabs;
        // Tab count and order come from this array, but showFragment only handles positions 0 to
        // 2, so tab i must correspond to the fragment chosen by case i.
        strTabs = getResources().getStringArray(R.array.company_detail_tabs_of_media);
        List<String> tabList = Arrays.asList(strTabs);
        for (String str : tabList) {
            mTabLayout.addTab(mTabLayout.newTab().setText(str));
        }
        // Registered only after every tab is added, so adding them does not trigger showFragment.
        mTabLayout.setOnTabSelectedListener(this);
        initTabView();
    }

    protected void initTabView() {
        // Fixed mode plus the layout params below split the row evenly: each tab view gets width 0
        // and weight 1. With three tabs, for example, each takes a third of the width left after
        // its 28 dp start and end margins.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        //获取真正的tabStrip
        try {
            // The strip is the first child of the TabLayout; if it cannot be read the exception
            // is caught and tabs keep their default layout.
            LinearLayout tabStrip = (LinearLayout) mTabLayout.getChildAt(0);
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                View tabView = tabStrip.getChildAt(i);
                //此处要把tab设置成非左右的padding，否则会占一些位置,如果设置了textView居中这边就不能居中了
                tabView.setPadding(0, 0, 0, 0);
                //布局文件可以忽略width,这边修改
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1f);
                params.setMarginStart(ScreenUtils.dp2px(28));
                params.setMarginEnd(ScreenUtils.dp2px(28));
                tabView.setLayoutParams(params);
                tabView.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one transaction per call. It adds the chosen fragment to fl_content only on first
     * use, hides the other two if they exist, then shows the chosen one. Example: a first call
     * with 1 adds and shows ShareHolderFragment; a later call with 0 adds LeaderInfoFragment,
     * hides ShareHolderFragment and shows the leader fragment.
     */
    private void showFragment(int tabPosition) {
        // Rejects any position outside the three fragment cases before a transaction is begun.
        if (tabPosition != 0 && tabPosition != 1 && tabPosition != 2) {
            return;
        }
        if (mFragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        switch (tabPosition) {
            case 0:    //高管信息
                if (mLeaderFragment == null) {
                    // Created only on first selection. The add call is evaluated as an argument of
                    // the VdsAgent call, so it joins the transaction either way, tagged with the
                    // class's simple name. Cases 1 and 2 follow the same pattern.
                    mLeaderFragment = new LeaderInfoFragment();
                    //如果源Fragment先show过了，不调用hide就不会被隐藏掉。
                    VdsAgent.onFragmentTransactionAdd(transaction, R.id.fl_content, mLeaderFragment,
                            LeaderInfoFragment.class.getSimpleName(),
                            transaction.add(R.id.fl_content, mLeaderFragment,
                                    LeaderInfoFragment.class.getSimpleName()));
                }
                // Other fragments are hidden whether this fragment is new or already exists.
                if (mShareHolderFragment != null) {
                    transaction.hide(mShareHolderFragment);
                }
                if (mMainOpFragment != null) {
                    transaction.hide(mMainOpFragment);
                }
                // show is likewise evaluated as an argument, so the fragment is shown even when it
                // was only just added in this transaction.
                VdsAgent.onFragmentShow(transaction, mLeaderFragment, transaction.show(mLeaderFragment));
                break;
            case 1:    //股东信息
                if (mShareHolderFragment == null) {
                    mShareHolderFragment = new ShareHolderFragment();
                    //如果源Fragment先show过了，不调用hide就不会被隐藏掉。
                    VdsAgent.onFragmentTransactionAdd(transaction, R.id.fl_content, mShareHolderFragment,
                            ShareHolderFragment.class.getSimpleName(),
                            transaction.add(R.id.fl_content, mShareHolderFragment,
                                    ShareHolderFragment.class.getSimpleName()));
                }
                if (mLeaderFragment != null) {
                    transaction.hide(mLeaderFragment);
                }
                if (mMainOpFragment != null) {
                    transaction.hide(mMainOpFragment);
                }
                VdsAgent.onFragmentShow(transaction, mShareHolderFragment, transaction.show(mShareHolderFragment));
                break;
            case 2://主营构成
                if (mMainOpFragment == null) {
                    mMainOpFragment = new MainOperationNewFragment();
                    //如果源Fragment先show过了，不调用hide就不会被隐藏掉。
                    VdsAgent.onFragmentTransactionAdd(transaction, R.id.fl_content, mMainOpFragment,
                            MainOperationNewFragment.class.getSimpleName(),
                            transaction.add(R.id.fl_content, mMainOpFragment,
                                    MainOperationNewFragment.class.getSimpleName()));
                }
                if (mLeaderFragment != null) {
                    transaction.hide(mLeaderFragment);
                }
                if (mShareHolderFragment != null) {
                    transaction.hide(mShareHolderFragment);
                }
                VdsAgent.onFragmentShow(transaction, mMainOpFragment, transaction.show(mMainOpFragment));
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the switch run even after the activity's state has been
        // saved, where commit would throw. The change can then be lost if the activity is
        // restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Returns the party id read from the intent in onCreate; it is null if the extra was absent.
     */
    public String getPartyID() {
        return mPartyID;
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab position maps directly to the case number in showFragment.
        showFragment(tab.getPosition());
    }

    /**
     * Nothing to do here: showFragment already hides the previous fragment when the next one is
     * selected, and reselecting keeps the current one.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
