/*
 * Shows the ownership tab, whose only action is a search entry. Tapping it opens the ownership
 * search route with bundle_search_type 0. On Lollipop and later, the search view is used as a
 * shared element, so the search screen's transition animates from it; on older versions the route
 * opens without options.
 */
package com.calnetor.irr.gongyong.modules.relationmap.main;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.fragment.BaseFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class OwnershipFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_relation_map_stock_right;
    }

    public void onViewClicked(View view) {
        VdsAgent.lambdaOnClick(view);
        Postcard postcard = ARouter.getInstance().build("/relationmap/search/ownership");
        postcard.withInt("bundle_search_type", 0);
        // The transition uses the search view's own transition name, so the target screen must
        // give its matching view the same name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            postcard.withOptionsCompat(ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), mSearchView, mSearchView.getTransitionName())).navigation(getActivity());
        } else {
            postcard.navigation();
        }
    }

    TextView mSearchView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The inflated layout must contain a searchView; the click handler is attached here
        // because onViewClicked is a plain public method, not a listener.
        mSearchView = view.findViewById(R.id.searchView);
        mSearchView.setOnClickListener(this::onViewClicked);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
