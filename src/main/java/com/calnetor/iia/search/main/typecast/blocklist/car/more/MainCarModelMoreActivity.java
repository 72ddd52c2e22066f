/*
 * Shows a refreshable, load-more list of car model items for the party id passed in through
 * ARouter. onCreate injects the route field and binds the views, then init builds an RvWrapper
 * over the root view and a Presenter that gets this activity, the wrapper, the party id and a
 * lifecycle binding. It links the two, turns on paging and refresh, and starts the presenter. The
 * presenter calls back through IContract.IView, for example setHeaderVisible, which shows or hides
 * the bound header view.
 */
package com.calnetor.iia.search.main.typecast.blocklist.car.more;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.main.typecast.blocklist.car.ItemHolder;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.car.MainCarModelBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class MainCarModelMoreActivity extends BaseTitleActivity implements IContract.IView {

    @BindView(R2.id.hiddenView)
    View     mHeaderLayoutView;

    @Autowired(name = "partyId")
    String   mPartyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before init, because init reads mPartyId when it builds the
        // Presenter; without it the presenter would get null.
        ARouter.getInstance().inject(this);
        // Binding comes before init so mHeaderLayoutView is set before any setHeaderVisible
        // callback can arrive.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mTitleBar.setTitleText(R.string.search_main_car_model);

        // Wrapper
        RvWrapper wrapper = new RvWrapper(this, getRootView(), EThemeColor.LIGHT);
        // Presenter
        Presenter presenter = new Presenter(this, this, wrapper, mPartyId, bindToLifecycle());
        // The wrapper gets its presenter and its paging and refresh flags before start, so the
        // first load happens on a fully set-up wrapper.
        wrapper.setPresenter(presenter);
        wrapper.setMoreEnable(true);
        wrapper.setCanRefresh(true);
        presenter.start();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_activity_main_car_model_more;
    }

    @Override
    public void setHeaderVisible(boolean visible) {
        // GONE takes the header out of the layout, so the list moves up and no blank gap is left.
        int visibility = visible ? View.VISIBLE : View.GONE;
        mHeaderLayoutView.setVisibility(visibility);
        // The analytics agent is told the same visibility value that was just applied.
        VdsAgent.onSetViewVisibility(mHeaderLayoutView, visibility);
    }

    /**
     * Adapts BaseMoreRecyclerWrapper to MainCarModelBean rows, each drawn by ItemHolder over the
     * car model item layout.
     */
    static class RvWrapper extends BaseMoreRecyclerWrapper<MainCarModelBean> {

        public RvWrapper(Context context, View rootView, EThemeColor theme) {
            super(context, rootView, theme);
        }

        @Override
        protected BaseHolder<MainCarModelBean> createItemHolder(Context context, View view, int position, RecyclerView.ViewHolder vh) {
            return new ItemHolder(context, view);
        }

        @Override
        protected View createItemView(Context context, ViewGroup container, int position) {
            // attachToRoot is false because RecyclerView attaches item views itself; the container
            // is passed only so the layout params resolve.
            return LayoutInflater.from(context).inflate(R.layout.global_search_item_main_car_model, container, false);
        }
    }
}
