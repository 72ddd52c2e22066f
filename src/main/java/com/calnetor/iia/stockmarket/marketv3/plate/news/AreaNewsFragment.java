package com.calnetor.iia.stockmarket.marketv3.plate.news;

import android.os.Bundle;
import android.view.View;

import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.stockmarket.marketv3.index.news.NewsFragment;

import skin.support.utils.SkinPreference;

/**
 * News tab of a plate detail page: the index tab's news list, loaded for the plate's id and type
 * (a theme by page through the news service, other plates by cursor through the plate service).
 */
public class AreaNewsFragment extends NewsFragment {
    private Presenter mAreaPresenter;

    public static AreaNewsFragment newInstance(String plateId, String plateType) {
        Bundle bundle = new Bundle();
        bundle.putString("id", plateId);
        bundle.putString("type", plateType);
        AreaNewsFragment fragment = new AreaNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onVisible(boolean isVisibleToUser) {
        if (mAreaPresenter != null) {
            mAreaPresenter.onRefresh();
        }
        super.onVisible(isVisibleToUser);
    }

    @Override
    protected void onViewCreated(View view) {
        if (mAreaPresenter == null && getContext() != null && getArguments() != null) {
            String skinName = SkinPreference.getInstance().getSkinName();
            RvWrapper rvWrapper = new RvWrapper(getContext(), view, "light".equals(skinName) ? EThemeColor.LIGHT : EThemeColor.DARK);
            rvWrapper.setPresenter(mAreaPresenter = new Presenter(getContext(), rvWrapper, bindToLifecycle(),
                    getArguments().getString("id"), getArguments().getString("type")));
        }
    }
}
