/*
 * Hosts a paged, refreshable list of estate-project rows under a fixed title. onCreate runs
 * ARouter injection and then init. init builds the list wrapper and a Presenter, links them both
 * ways, and then starts the presenter. The presenter gets the activity's ticker and a lifecycle
 * binding. Row clicks go back to the presenter with the row's bean.
 */
package com.calnetor.iia.search.main.typecast.blocklist.estate.project.more;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.main.typecast.blocklist.estate.project.EstateProjectBean;
import com.calnetor.iia.search.main.typecast.blocklist.estate.project.Holder;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class EstateProjectMoreActivity extends BaseTitleActivity {

    static class RvWrapper extends BaseMoreRecyclerWrapper<EstateProjectBean> {

        public RvWrapper(Context context, View contentView, EThemeColor theme) {
            super(context, contentView, theme);
        }

        @Override
        protected BaseHolder<EstateProjectBean> createItemHolder(Context context, View itemView, int viewType, RecyclerView.ViewHolder holder) {
            // The whole row layout is clickable. The holder is final so the listener can read the
            // bean the holder is bound to at click time, not the one present when the holder was
            // created.
            final Holder itemHolder = new Holder(context, itemView);
            itemHolder.getLayoutView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.lambdaOnClick(v);
                    getPresenter().onCellClicked(itemHolder.getBean());
                }
            });
            return itemHolder;
        }

        @Override
        protected View createItemView(Context context, ViewGroup parent, int viewType) {
            // attachToRoot is false, so the RecyclerView adds the row to its parent itself, while
            // parent still supplies the layout params.
            return LayoutInflater.from(mContext).inflate(R.layout.global_search_item_estate_land, parent, false);
        }
    }

    String mTicker;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_activity_estate_more;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before init, so anything ARouter fills in is already set when init reads
        // mTicker.
        ARouter.getInstance().inject(this);
        init();
    }

    private void init() {
        mTitleBar.setTitleText(R.string.search_estate_project_info);
        RvWrapper wrapper = new RvWrapper(this, getRootView(), EThemeColor.LIGHT);
        Presenter presenter = new Presenter(this, wrapper, mTicker, bindToLifecycle());
        // The presenter takes the wrapper at construction and the wrapper needs the presenter for
        // row clicks. The back link is therefore set right after both exist and before paging is
        // enabled or start is called.
        wrapper.setPresenter(presenter);
        wrapper.setMoreEnable(true);
        wrapper.setCanRefresh(true);
        presenter.start();
    }
}
