/*
 * Shows a paged list of news for one account ID, which arrives in the arguments or later through
 * shouldRefreshPager. A single OfficialAccountPresenter is created, given the ID and started the
 * first time the fragment becomes visible; any later ID update restarts it at once if the
 * presenter exists. Rows come from item_analyst_official_account and are bound by
 * StringListHolder.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.officialaccount;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.fragment.BaseStringBeanListFragment;
import com.calnetor.irr.gongyong.comm.view.holder.StringListHolder;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.detail.ITabChild;

public class OfficialAccountFragment extends BaseStringBeanListFragment<Bean, StringListHolder>
        implements IContract.IView, ITabChild {

    private String mWechatId = "";

    /**
     * The key must match the one read in onCreate and shouldRefreshPager.
     */
    public static Fragment newInstance(String wechatid) {
        OfficialAccountFragment fragment = new OfficialAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_author_wechatid", wechatid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Yields null if the key is absent; start treats null like an empty ID and requests
            // nothing.
            mWechatId = bundle.getString("bundle_author_wechatid");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clist;
    }

    @Override
    protected void onVisible(boolean isVisibleToUser) {
        // The ID has to be set before start, which checks it.
        if (isVisibleToUser && isFirstVisible()) {
            if (mPresenter != null && mPresenter instanceof IContract.IPresenter) {
                ((IContract.IPresenter) mPresenter).setWechatID(mWechatId);
                mPresenter.start();
            }
        }
        super.onVisible(isVisibleToUser);
    }

    @Override
    protected IPageContract.IPagePresenter<Bean> createPagePresenter() {
        // Built once; refresh and load-more are enabled only on that first call.
        if (mPresenter == null) {
            mPresenter = new OfficialAccountPresenter(getContext(), this);
            setRefreshEnable(true);
            setMoreEnable(true);
        }
        return mPresenter;
    }

    @Override
    protected View createHolderView() {
        return View.inflate(mContext, R.layout.item_analyst_official_account, null);
    }

    @Override
    protected StringListHolder createHolder(View itemView) {
        return new StringListHolder(mContext, itemView);
    }

    @Override
    public void shouldRefreshPager(Bundle bundle) {
        if (bundle != null) {
            mWechatId = bundle.getString("bundle_author_wechatid");
            // No first-visible check here: a null presenter simply skips the restart, and
            // onVisible later uses the stored ID.
            if (mPresenter instanceof IContract.IPresenter) {
                ((IContract.IPresenter) mPresenter).setWechatID(mWechatId);
                mPresenter.start();
            }
        }
    }
}
