/*
 * Shows an analyst's viewpoints as a paged, refreshable list of text rows. The author id and type
 * from the arguments go to a ViewpointPresenter. Whichever of onActivityCreated or
 * createPagePresenter runs first builds it, and both check for null, so only one is made. Loading
 * starts the first time the page becomes visible. Each row is inflated from item_analyst_viewpoint
 * and bound by StringListHolder.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.viewpoint;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.fragment.BaseStringBeanListFragment;
import com.calnetor.irr.gongyong.comm.view.holder.StringListHolder;

public class ViewpointFragment extends BaseStringBeanListFragment<Bean, StringListHolder> implements IContract.IView {

    private String mAuthorId = "";
    private String mType = "";
    public static Fragment newInstance(String analystId) {
        ViewpointFragment viewpointFragment = new ViewpointFragment();
        Bundle bundle = new Bundle();
        bundle.putString("authorId", analystId);
        viewpointFragment.setArguments(bundle);
        return viewpointFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAuthorId = bundle.getString("authorId");
            // newInstance puts no type, so for fragments it creates, mType becomes null here and
            // replaces the empty default.
            mType = bundle.getString("type");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The null check stops a second presenter from being built if createPagePresenter has
        // already made one.
        if (mPresenter == null) {
            mPresenter = new ViewpointPresenter(getActivity(), this, mAuthorId, mType);
            setRefreshEnable(true);
            setMoreEnable(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clist;
    }

    @Override
    protected void onVisible(boolean isVisibleToUser) {
        // Only the first visible moment starts a load; if no presenter exists yet, nothing starts
        // here.
        if (isVisibleToUser && isFirstVisible() && mPresenter != null) {
            mPresenter.start();
        }
        super.onVisible(isVisibleToUser);
    }

    @Override
    protected IPageContract.IPagePresenter<Bean> createPagePresenter() {
        // Builds the presenter here with the same arguments if onActivityCreated has not done so
        // yet.
        if (mPresenter == null) {
            mPresenter = new ViewpointPresenter(getActivity(), this, mAuthorId, mType);
            setRefreshEnable(true);
            setMoreEnable(true);
        }
        return mPresenter;
    }

    @Override
    protected View createHolderView() {
        // Inflated without a parent; the list attaches the row view.
        return View.inflate(mContext, R.layout.item_analyst_viewpoint, null);
    }

    @Override
    protected StringListHolder createHolder(View view) {
        return new StringListHolder(mContext, view);
    }
}
