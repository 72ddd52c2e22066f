/*
 * Shows indicator search results in a paged list driven by IndicSearchPresenter, reading the
 * keyword from the activity-scoped SearchMainViewModel. A search starts in four cases: the keyword
 * LiveData changes while this page holds the user-visible hint; the page becomes visible with a
 * keyword different from the presenter's; a login event arrives; or a data-privilege event
 * arrives. The two events are received only between onVisible and onInvisible. Scroll-idle
 * exposures and item clicks are reported with the presenter's request id, and setTotoCountText
 * shows or hides the result-count bar.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.main_v2.tab.data.indicator;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.ThreadMode;
import com.calnetor.common_cloud.user.event.LoginEvent;
import com.calnetor.iia.search.v2.main.SearchMainViewModel;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.fragment.BaseStringBeanListFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.track.SearchTrackUtils;
import com.calnetor.irr.gongyong.modules.slot.search.IndicCellHolder;
import com.calnetor.irr.gongyong.modules.slot.search.IndicSearchPresenter;
import com.calnetor.irr.gongyong.modules.slot.search.IndicatorBean;
import com.calnetor.irr.rrp_api.rrpvip.RrpVipService;
import com.calnetor.irr.rrp_api.rrpvip.event.DataPrivilegeChangeEvent;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class IndicatorDataFragment extends BaseStringBeanListFragment<IndicatorBean, IndicCellHolder> implements IndicSearchPresenter.IView {

    TextView mTextViewSearchDataResult;
    View vSearchDataResultBars;

    /**
     * Looked up once through ARouter; used to refresh data privileges whenever the page shows.
     */
    private RrpVipService mVipService;
    private IndicSearchPresenter mIndicSearchPresenter;

    private SearchMainViewModel mViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.global_search_data_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mTextViewSearchDataResult = view.findViewById(R.id.tv_search_data_result);
        vSearchDataResultBars = view.findViewById(R.id.v_search_data_result_bars);

        // Without an activity, mViewModel stays null and onVisible then returns early.
        if (getActivity() != null) {
            mViewModel = new ViewModelProvider(getActivity()).get(SearchMainViewModel.class);
            // Observed with the view's lifecycle as owner, so the observer lives as long as this view;
            // only the page holding the visible hint runs the search.
            mViewModel.getSearchActionData().observe(getViewLifecycleOwner(), searchKeyWord -> {
                if (getUserVisibleHint()) {
                    startSearch(searchKeyWord);
                }
            });
        }

        if (null == mVipService) {
            mVipService = (RrpVipService) ARouter.getInstance().navigation(RrpVipService.class);
        }
        // Built here or in createPagePresenter, whichever runs first; the null check keeps a
        // single presenter per fragment.
        if (mIndicSearchPresenter == null) {
            mIndicSearchPresenter = new IndicSearchPresenter(getActivity(), this, bindToLifecycle(), null, 102);
        }

        mCListView.setMoreEnable(true);
        mCListView.setRefreshEnable(false);
        // 滚动停止时上报可见条目的曝光
        mCListView.setScrollStateChangeListence(newState -> {
            // Only state 0 counts as stopped; any other scroll state reports nothing.
            if (newState != 0) return;
            // List positions include a header row, so one is subtracted to get data indices:
            // visible rows 0 to 5 become items 0 to 4 once the first bound is clamped up from -1.
            int firstVisibleItem = mCListView.getFirstVisiblePosition() - 1;
            int lastVisibleItem = mCListView.getLastVisiblePosition() - 1;
            if (firstVisibleItem < 0) {
                firstVisibleItem = 0;
            }
            // A last index of -1 means only the header is on screen, so there is nothing to
            // report.
            if (lastVisibleItem < 0) {
                return;
            }
            List<IndicatorBean> list = getList();
            if (list != null && !list.isEmpty()) {
                String keyWord = mViewModel.getSearchActionData().getValue();
                // Passing the presenter's request id ties each exposure to the request that
                // produced the list.
                SearchTrackUtils.exposureIndicatorDataTrack(keyWord, list, firstVisibleItem, lastVisibleItem, mIndicSearchPresenter.getRequestId());
            }
        });
        return view;
    }

    // 进入页面加载数据或切换tab时数据有变化可加载
    @Override
    protected void onVisible(boolean visible) {
        super.onVisible(visible);
        if (mViewModel == null) return;
        if (visible) {
            final String searchKeyWord = mViewModel.getSearchActionData().getValue();
            // Skips the request when the presenter already holds this keyword, so switching tabs
            // does not reload unchanged results; equals is called on the presenter's value, so
            // that value must not be null here.
            if (!mIndicSearchPresenter.getSearchKeyWord().equals(searchKeyWord) && !TextUtils.isEmpty(searchKeyWord)) {
                startSearch(searchKeyWord);
            }
            if (mVipService != null) {
                mVipService.refreshDataPrivilege();
            }
            //注册用户登录
            BusManager.getBus().register(this);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        //反注册用户登录
        BusManager.getBus().unregister(this);
    }


    //支持登陆后进行刷新
    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onUserLogin(LoginEvent event) {
        // Repeats the current keyword even if it is unchanged, so the results reflect the new
        // login.
        final String searchKeyWord = mViewModel.getSearchActionData().getValue();
        if (!TextUtils.isEmpty(searchKeyWord)) {
            startSearch(searchKeyWord);
        }
    }

    @Subscribe
    public void onPrivilegeChanged(DataPrivilegeChangeEvent e) {
        // As with login, a privilege change reruns the current search.
        final String searchKeyWord = mViewModel.getSearchActionData().getValue();
        if (!TextUtils.isEmpty(searchKeyWord)) {
            startSearch(searchKeyWord);
        }
    }

    private void startSearch(String searchKeyWord) {
        // Null or empty keywords never reach the presenter.
        if (TextUtils.isEmpty(searchKeyWord)) return;
        mIndicSearchPresenter.setSearchKeyWord(searchKeyWord);
    }

    @Override
    protected IndicCellHolder createHolder(View itemView) {
        // Holder creation is delegated to the presenter so cells match its data handling.
        return mIndicSearchPresenter.createHolder(itemView,null);
    }

    @Override
    protected IPageContract.IPagePresenter<IndicatorBean> createPagePresenter() {
        if (mIndicSearchPresenter == null) {
            mIndicSearchPresenter = new IndicSearchPresenter(getActivity(), this, bindToLifecycle(), null, 102);
            // The click listener is attached only when the presenter is created here; it reports
            // the list, the keyword, the clicked indicator id and the request id.
            mIndicSearchPresenter.setOnClickTrackListener(indicatorBean ->
                    SearchTrackUtils.clickIndicatorDataTrack(getList(), mViewModel.getSearchActionData().getValue(), indicatorBean.getIndicID(), mIndicSearchPresenter.getRequestId()));
        }
        return mIndicSearchPresenter;
    }

    @Override
    public void showLoading(String... labels) {
        // The labels are ignored; loading is shown through the base class's net-state view.
        showNetStateViewLoading();
    }

    @Override
    public void hideLoading() {
        hideNetStateViewLoading();
    }

    @Override
    protected View createHolderView() {
        return View.inflate(getActivity(), R.layout.item_indicator_search, null);
    }

    @Override
    public void setTotoCountText(CharSequence text, int totoCount) {
        // A count of zero or below hides both the bar and the text; any positive count shows them
        // with the given text.
        if (totoCount > 0) {
            vSearchDataResultBars.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(vSearchDataResultBars, View.VISIBLE);
            mTextViewSearchDataResult.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTextViewSearchDataResult, View.VISIBLE);
            mTextViewSearchDataResult.setText(text);
        } else {
            vSearchDataResultBars.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(vSearchDataResultBars, View.GONE);
            mTextViewSearchDataResult.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTextViewSearchDataResult, View.GONE);
        }
    }
}
