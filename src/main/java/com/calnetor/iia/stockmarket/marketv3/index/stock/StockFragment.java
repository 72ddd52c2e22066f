package com.calnetor.iia.stockmarket.marketv3.index.stock;

import android.os.Bundle;
import android.view.View;

import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.stockmarket.R;

import skin.support.utils.SkinPreference;

/**
 * Constituent-stock tab of an index detail page: the stocks of the index given by the "secId"
 * argument, sorted by change, polled while the tab is seen.
 */
@PageTracking(moduleId = 9, pageId = 6, pageName = "指数成分股页")
public class StockFragment extends BaseFragment {
    protected Presenter mPresenter;
    protected RvWrapper mRvWrapper;

    public static StockFragment newInstance(String secId) {
        StockFragment fragment = new StockFragment();
        fragment.setArguments(createArguments(secId, null));
        return fragment;
    }

    protected static Bundle createArguments(String secId, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("secId", secId);
        bundle.putString("type", type);
        return bundle;
    }

    /**
     * The presenter that loads the rows into the list; a plate's tab loads them from the plate
     * service instead.
     */
    protected Presenter createPresenter(RvWrapper rvWrapper, String secId, String type) {
        return new Presenter(getContext(), rvWrapper, bindToLifecycle(), secId);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.stockmarket_fragment_market_hs_detail_first_stock;
    }

    @Override
    protected void onViewCreated(View view) {
        if (mPresenter == null && getContext() != null) {
            String skinName = SkinPreference.getInstance().getSkinName();
            mRvWrapper = new RvWrapper(getContext(), view, "light".equals(skinName) ? EThemeColor.LIGHT : EThemeColor.DARK);
            Bundle arguments = getArguments();
            mPresenter = createPresenter(mRvWrapper,
                    arguments != null ? arguments.getString("secId") : null,
                    arguments != null ? arguments.getString("type") : null);
            mRvWrapper.setBeanPresenter(mPresenter);
        }
    }

    @Override
    protected void onVisible(boolean userVisibleHint) {
        super.onVisible(userVisibleHint);
        // Polls from the top while the tab is the one seen; the list restarts it from the first
        // visible row after a scroll.
        if (userVisibleHint && mPresenter != null) {
            mPresenter.start(0);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (mPresenter != null) {
            mPresenter.stop();
        }
    }
}
