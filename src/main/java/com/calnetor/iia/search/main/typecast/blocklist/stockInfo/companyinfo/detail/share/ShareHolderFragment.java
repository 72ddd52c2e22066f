/*
 * Shows a shareholder list for one party inside a fragment. newInstance stores the party id in the
 * arguments, and onCreateView binds the views and hides the senior-manager header. onViewCreated
 * builds a RecyclerView wrapper and a presenter that is given that id, then links the two to each
 * other. The presenter is started the first time the fragment becomes visible, so onViewCreated
 * must already have set mPresenter. The inner wrapper chooses a header or plain row layout for
 * each bean and passes row clicks to the presenter.
 */
package com.calnetor.iia.search.main.typecast.blocklist.stockInfo.companyinfo.detail.share;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class ShareHolderFragment extends BaseFragment {
    @BindView(R2.id.ll_senior_manager_header)
    LinearLayout llSeniorManagerHeader;
    private ShareHolderPresenter mPresenter;
    Unbinder unbinder;

    /**
     * The id is stored under the key "partyId", which onViewCreated reads back, so the two keys
     * must stay identical.
     */
    public static ShareHolderFragment newInstance(String partyId){
        final Bundle b = new Bundle();
        final ShareHolderFragment fragment = new ShareHolderFragment();
        b.putString("partyId", partyId);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void onViewCreated(View content) {
        // Without a context or arguments, no wrapper or presenter is built and mPresenter stays
        // null.
        if (getContext() == null || getArguments() == null) {
            return;
        }
        RvWrapper rvWrapper = new RvWrapper(getContext(), content, EThemeColor.LIGHT);
        mPresenter = new ShareHolderPresenter(getContext(), rvWrapper, bindToLifecycle(),
                getArguments().getString("partyId"));
        // The presenter is built with the wrapper first, and only then does the wrapper get the
        // presenter, because each needs the other.
        rvWrapper.setPresenter(mPresenter);
    }

    @Override
    protected void onVisible(boolean isVisible) {
        super.onVisible(isVisible);
        // The start call runs only when the page is visible and isFirstVisible reports true, so
        // later visibility changes do not start the presenter again.
        if(isVisible && isFirstVisible()){
            mPresenter.start();
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_fragment_leader_info;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept for onDestroyView, and binding has to happen here because the
        // header field must be bound before it is hidden below.
        unbinder = ButterKnife.bind(this, v);
        llSeniorManagerHeader.setVisibility(View.GONE);
        // VdsAgent is told about the same GONE change that setVisibility just applied.
        VdsAgent.onSetViewVisibility(llSeniorManagerHeader, View.GONE);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    class RvWrapper extends BaseMoreRecyclerWrapper<ShareCellBean> implements BaseClickHolder.IClickListener<ShareCellBean> {


        RvWrapper(Context context, View content, EThemeColor theme) {
            super(context, content, theme);
        }

        @Override
        protected BaseHolder<ShareCellBean> createItemHolder(Context context, View view, int position, RecyclerView.ViewHolder parent) {
            // Index 0 gets the head holder, and any other value gets a string holder whose third
            // argument is null.
            return position == 0 ? new ShareHoldHeadHolder(context, view) :
                    new ShareStringHolder(context , view , null);
        }

        @Override
        protected View createItemView(Context context, ViewGroup parent, int viewType) {
            return viewType == 0 ? LayoutInflater.from(mContext).inflate(R.layout.global_search_shareholder_header,
                    parent,false) : LayoutInflater.from(mContext).inflate(R.layout.global_search_shareholder_item,
                    parent, false);
        }

        @Override
        protected int getItemViewType(int position, ShareCellBean bean) {
            // A bean whose head string is non-empty maps to type 0, which uses the header layout
            // in createItemView; a null or "" head string maps to type 1, the item layout.
            return (bean.getHeadStr() != null && bean.getHeadStr().length() > 0) ? 0 : 1;
        }

        @Override
        public void onHolderClicked(BaseHolder<ShareCellBean> holder) {
            // The clicked holder's bean goes straight to the presenter, which decides what the
            // click does.
            mPresenter.onCellClicked(holder.getBean());
        }
    }

}
