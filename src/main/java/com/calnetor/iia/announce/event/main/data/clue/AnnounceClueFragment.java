/*
 * newInstance stores the event type in the fragment's arguments. onViewCreated reads that type
 * into a ViewModel scoped to the fragment and hands the model to a recycler wrapper that shows the
 * rows. The first request waits until the tab becomes visible. A row tap navigates by route to the
 * feed detail, passing the row's object id parsed as a long.
 */
package com.calnetor.iia.announce.event.main.data.clue;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.irr.rrp_api.collection.bean.CollectionListNetBean;

/**
 * The clue tab of an announcement event type (AnnounceDataActivity): the feeds written about the
 * type, a page at a time from AnnounceClueViewModel; a tap opens the feed.
 */
public class AnnounceClueFragment extends BaseFragment {

    /**
     * Argument key of the event type. onViewCreated falls back to -1 when the arguments are
     * missing or lack this key.
     */
    private static final String KEY_TYPE = "type";

    private AnnounceClueViewModel mViewModel;

    public static AnnounceClueFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        AnnounceClueFragment fragment = new AnnounceClueFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.announce_fragment_announce_clue;
    }

    @Override
    protected void onViewCreated(View view) {
        // The model is fetched and given its type only once per fragment instance. A recreated
        // view reuses it, while each view still gets a new ListWrapper.
        if (mViewModel == null) {
            // ViewModelProvider scopes the model to this fragment, so it outlives configuration
            // changes of the fragment.
            mViewModel = new ViewModelProvider(this).get(AnnounceClueViewModel.class);
            mViewModel.setType(getArguments() != null ? getArguments().getInt(KEY_TYPE, -1) : -1);
        }
        // No reference to the wrapper is kept here; it receives the view model as the source of
        // its rows.
        new ListWrapper(getContext(), view, mViewModel);
    }

    @Override
    protected void onVisible(boolean userVisibleHint) {
        super.onVisible(userVisibleHint);
        // The first page is asked for when the tab is first seen.
        if (userVisibleHint && mViewModel != null && mViewModel.getList() == null) {
            mViewModel.onRefresh();
        }
    }

    private static class ListWrapper extends BaseMoreRecyclerWrapper<CollectionListNetBean.ListBean>
            implements BaseClickHolder.IClickListener<CollectionListNetBean.ListBean> {

        ListWrapper(Context context, View rootView, AnnounceClueViewModel viewModel) {
            // The view model is passed up to the base wrapper, which serves the rows and further
            // pages from it.
            super(context, rootView, EThemeColor.LIGHT, viewModel);
        }

        @Override
        protected View createItemView(Context context, ViewGroup parent, int type) {
            return LayoutInflater.from(context).inflate(R.layout.announce_item_announce_clue, parent, false);
        }

        @Override
        protected BaseHolder<CollectionListNetBean.ListBean> createItemHolder(Context context, View convertView, int type, RecyclerView.ViewHolder holder) {
            // Every row uses the same holder type, with this wrapper as its click listener.
            return new Holder(context, convertView, this);
        }

        @Override
        public void onHolderClicked(BaseHolder<CollectionListNetBean.ListBean> holder) {
            // The object id must parse as a long; otherwise parseLong throws and no navigation
            // takes place.
            ARouter.getInstance().build("/feed/detail")
                    .withLong("id", Long.parseLong(holder.getBean().getObjectId()))
                    .navigation();
        }
    }

    private static class Holder extends BaseClickHolder<CollectionListNetBean.ListBean> {

        private final TextView mTvTitle;
        private final TextView mTvName;
        private final TextView mTvDate;

        Holder(Context context, View view, IClickListener<CollectionListNetBean.ListBean> listener) {
            super(context, view, listener);
            mTvTitle = view.findViewById(R.id.tv_title);
            mTvName = view.findViewById(R.id.tv_name);
            mTvDate = view.findViewById(R.id.tv_date);
        }

        @Override
        protected void setContent(Context context, CollectionListNetBean.ListBean bean) {
            // The texts go into the views as the bean gives them, with no formatting applied.
            mTvTitle.setText(bean.getTitle());
            mTvName.setText(bean.getName());
            mTvDate.setText(bean.getPublishDate());
        }
    }
}
