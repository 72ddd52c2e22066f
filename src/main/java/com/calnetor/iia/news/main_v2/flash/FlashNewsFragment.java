/*
 * Shows the flash-news list through the base flash fragment, with the Presenter created here, and
 * adds a "hot only" filter toggle. A PointsTaskExecutor configured for READ_724 follows the
 * lifecycle: it is started when the fragment becomes visible, paused and resumed with the
 * fragment, and cancelled in onDestroy. Bus registration happens in onViewCreated and is undone in
 * onDestroy. While registered, an AppListRefreshEvent reloads the list only if the page is visible
 * to the user.
 */
package com.calnetor.iia.news.main_v2.flash;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.iia.module_common.event.AppListRefreshEvent;
import com.calnetor.iia.module_common.view.points.PointsTaskExecutor;
import com.calnetor.iia.module_common.view.scrollview.ChildScrollController;
import com.calnetor.iia.news.R;
import com.calnetor.iia.news.main_v2.common.flash.BaseFlashFragment;
import com.calnetor.irr.rrp_api.action.cowfeeding.CowFeedingType;
import com.growingio.android.sdk.autoburry.VdsAgent;

@PageTracking(pageName = "资讯7x24页面", pageId = 6, moduleId = 18)
public class FlashNewsFragment extends BaseFlashFragment implements ChildScrollController {

    /**
     * Created in onAttach because onVisible, onPause, onResume and onDestroy all dereference it
     * without a null check.
     */
    private PointsTaskExecutor taskExecutor;

    public static FlashNewsFragment newInstance() {
        Bundle bundle = new Bundle();
        FlashNewsFragment fragment = new FlashNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        taskExecutor = new PointsTaskExecutor();
        taskExecutor.initTaskConfig(CowFeedingType.READ_724,null);
    }

    @Override
    protected void onViewCreated(final View rootView) {
        // Paired with the unregister call in onDestroy, so events keep arriving for the fragment's
        // whole life after its view is created.
        BusManager.getBus().register(this);
        super.onViewCreated(rootView);

        View tv = rootView.findViewById(R.id.tv_filter);
        // The filter is shown and wired only when the view is a CheckedTextView; otherwise it
        // keeps whatever the layout gave it.
        if (tv instanceof CheckedTextView) {
            tv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv, View.VISIBLE);
            tv.setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                // Read before toggle() so the value is the state after the click, e.g. unchecked
                // gives true, which is passed on as "show hot only".
                boolean checked = !((CheckedTextView) tv).isChecked();
                ((CheckedTextView) tv).toggle();
                setShowHotNews(checked);
            });
        }
    }

    @Override
    protected void onVisible(boolean isVisibleToUser) {
        super.onVisible(isVisibleToUser);
        // Only becoming visible starts the task; hiding does not pause it here, pausing happens
        // only in onPause.
        if(isVisibleToUser) {
            taskExecutor.startTask();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        taskExecutor.pauseTask();
    }

    @Override
    public void onResume() {
        super.onResume();
        taskExecutor.resumeTask();
    }

    @Subscribe
    public void onListRefreshEvent(final AppListRefreshEvent event) {
        if (isUserVisible()) {
            onRefresh();
        }
    }

    @Override
    public IContract.IPresenter createPresenter(RvWrapper rvWrapper) {
        return new Presenter(getContext(), rvWrapper, bindToLifecycle());
    }

    public void setShowHotNews(boolean showHotNews) {
        // If the presenter is not a Presenter nothing changes; otherwise the flag is set first so
        // the refresh, which clears the paging cursor and date groups, requests with the new
        // filter.
        IContract.IPresenter presenter = getMPresenter();
        if (presenter instanceof Presenter) {
            ((Presenter) presenter).setOnlyHot(showHotNews);
            presenter.onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusManager.getBus().unregister(this);
        taskExecutor.cancelTask();
    }

    @Override
    public void enableChildScroll(boolean enable) {
        // Turns pull-to-refresh on or off; the call is ignored while no wrapper exists.
        RvWrapper wrapper = getMRvWrapper();
        if (wrapper != null) {
            wrapper.setCanRefresh(enable);
        }
    }
}
