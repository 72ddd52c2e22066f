/*
 * Hosts two data tabs in a ViewPager that can be switched by a RadioGroup or by swiping, and keeps
 * the selected tab index in the activity-scoped SearchMainViewModel so it is restored each time
 * the fragment shows again. Views are looked up in onViewCreated, but the page adapter and both
 * listeners are attached lazily, the first time the fragment becomes visible. A radio check moves
 * the pager and stores the index. A swipe checks the matching radio, which runs the check listener
 * in turn. Visibility changes are passed down to the current child page as its user-visible hint.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.main_v2.tab.data;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.module_common.guide.SimpleGuideManager;
import com.calnetor.iia.module_common.guide.handler.BubbleGuideHandler;
import com.calnetor.iia.search.v2.main.SearchMainViewModel;
import com.calnetor.irr.gongyong.Gongyong;
import com.calnetor.irr.gongyong.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 描述 ：指标数据/研报数据
 */
public class SearchDataFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    private RadioButton mBtnTargetData;
    private RadioButton mBtnResearchData;

    private ViewPager mViewPageData;
    private RadioGroup mRgGroup;
    /**
     * Shared with the other search fragments of the same activity; stays null if there was no
     * activity during init.
     */
    private SearchMainViewModel mViewModel;

    /**
     * Null until the first visible call; its null state also tells whether the pager and radio
     * listeners are attached yet.
     */
    private PageAdapter mDataPageAdapter;

    @Override
    protected void onViewCreated(View root) {
        init();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_global_search_data;
    }

    private void init(){
        this.mBtnTargetData = mRootView.findViewById(R.id.btn_target_data);
        this.mBtnResearchData = mRootView.findViewById(R.id.btn_research_data);
        this.mViewPageData = mRootView.findViewById(R.id.modulecommon_tab_viewpage);
        this.mRgGroup = mRootView.findViewById(R.id.rg_group);

        // This click only triggers the one-time guide; the tab switch itself comes through
        // onCheckedChanged.
        mBtnResearchData.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            showGuidePopupView();
        });

        if (getActivity() != null) {
            mViewModel = new ViewModelProvider(getActivity()).get(SearchMainViewModel.class);
        }

    }

    @Override
    protected void onVisible(boolean visible) {
        if (visible) {
            // Child pages check getUserVisibleHint before searching, so the current page is marked
            // visible again whenever this container shows.
            if (mDataPageAdapter != null && mDataPageAdapter.getCurrentPrimaryItem() != null) {
                mDataPageAdapter.getCurrentPrimaryItem().setUserVisibleHint(true);
            }
            if (mDataPageAdapter == null) {
                mDataPageAdapter = new PageAdapter(getChildFragmentManager());
                mViewPageData.setAdapter(mDataPageAdapter);
                mViewPageData.addOnPageChangeListener(this);
                mRgGroup.setOnCheckedChangeListener(this);
            }
            // Restores the saved tab, for example 1 after the user left on the research tab;
            // setChecked re-enters onCheckedChanged, which writes the same index back.
            final int curTabData = mViewModel.getCurTabData();
            if (mViewPageData.getCurrentItem() != curTabData) {
                mViewPageData.setCurrentItem(curTabData);
                mBtnTargetData.setChecked(curTabData == 0);
                mBtnResearchData.setChecked(curTabData == 1);
            }
        }
        super.onVisible(visible);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Clearing the hint stops the hidden child page from reacting to keyword changes while
        // this container is off screen.
        if (mDataPageAdapter != null && mDataPageAdapter.getCurrentPrimaryItem() != null) {
            mDataPageAdapter.getCurrentPrimaryItem().setUserVisibleHint(false);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        VdsAgent.onCheckedChanged(this, radioGroup, checkedId);
        // Any id other than the two buttons leaves both the pager and the view model unchanged.
        if (checkedId == R.id.btn_target_data) {
            mViewPageData.setCurrentItem(0);
            mViewModel.setCurTabData(0);
        } else if (checkedId == R.id.btn_research_data) {
            mViewPageData.setCurrentItem(1);
            mViewModel.setCurTabData(1);
        }
    }

    // 研报数据按钮的气泡引导，只展示一次
    private void showGuidePopupView() {
        // The check and the start call use the same numeric key, so the two must change together.
        if (!SimpleGuideManager.INSTANCE.checkGuideHandler(Gongyong.INSTANCE, 4096L)) {
            SimpleGuideManager.INSTANCE.startGuide(Gongyong.INSTANCE, 4096L,
                    new BubbleGuideHandler(getContext())
                            .add(new BubbleGuideHandler.Handler(mBtnResearchData, "支持直接搜索研报内部的图表和数据", 80, 0, 0)));
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Any index other than 0 checks the research button; checking a radio fires
        // onCheckedChanged, which saves the index in the view model.
        if (i == 0) {
            mBtnTargetData.setChecked(true);
        } else {
            mBtnResearchData.setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

}
