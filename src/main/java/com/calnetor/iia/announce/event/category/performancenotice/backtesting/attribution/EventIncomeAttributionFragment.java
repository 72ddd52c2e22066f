/*
 * Hosts an attribution page whose content view is wrapped in a LifeContainerWrapper. onViewCreated
 * creates the wrapper, and the visibility and destroy callbacks forward to it; visible is passed
 * on only when the isInitInVisible flag is true.
 */
package com.calnetor.iia.announce.event.category.performancenotice.backtesting.attribution;

import android.os.Bundle;
import android.view.View;

import com.calnetor.iia.announce.R;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.module_common.base.wrapper.LifeContainerWrapper;

/**
 * 归因页面
 */
public class EventIncomeAttributionFragment extends BaseFragment {
    private LifeContainerWrapper mLifeWrapper;

    public static EventIncomeAttributionFragment newInstance() {
        Bundle args = new Bundle();
        EventIncomeAttributionFragment fragment = new EventIncomeAttributionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.announce_fragment_event_income_attribution;
    }

    @Override
    protected void onViewCreated(View contentView) {
        // The wrapper exists only after this runs, so onVisible, onInvisible and onDestroy depend
        // on onViewCreated coming first.
        mLifeWrapper = new LifeContainerWrapper(contentView);
    }

    @Override
    protected void onVisible(boolean isInitInVisible) {
        super.onVisible(isInitInVisible);
        if (isInitInVisible) {
            mLifeWrapper.visible();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        mLifeWrapper.inVisible();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLifeWrapper.destroy();
    }
}
