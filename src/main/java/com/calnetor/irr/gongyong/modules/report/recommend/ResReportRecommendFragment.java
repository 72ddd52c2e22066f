/*
 * Hosts the recommendation list, showing hot-stock and hot-industry research sections in one
 * vertical RecyclerView. Views are looked up in onCreateView, and init builds the list wrapper and
 * presenter once the activity exists. The presenter's first request is fired the first time the
 * fragment becomes visible. The presenter then calls back into the IRecommendView methods here to
 * switch between the loading, empty and list states, and to show the explanation bubbles for
 * column headers.
 */
package com.calnetor.irr.gongyong.modules.report.recommend;

import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.iia.module_common.view.bubble.SimpleTextBubbleView;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.fragment.BaseNetStateFragment;
import com.calnetor.irr.gongyong.comm.view.NetworkAbnormalStateView;
import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;
import com.calnetor.irr.gongyong.modules.report.main.EHeaderType;
import com.calnetor.irr.gongyong.modules.report.main.ResReportRecyclerView;
import com.calnetor.irr.gongyong.modules.report.rank.fragment.IContract;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

/**
 * 推荐
 */
public class ResReportRecommendFragment extends BaseNetStateFragment implements IContract.IRecommendView {
    /**
     * Created lazily in init; read by the row click listener and by onVisible, so it stays null
     * until onActivityCreated has run.
     */
    private ResReportRecommendPresenter mPresenter;
    private ResReportRecyclerView mRecyclerWrapper;
    /**
     * Set in onCreateView; every visibility method below dereferences it without a null check.
     */
    RecyclerView mRecyclerView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so mRecyclerView is already bound when init
        // configures it.
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.rv_recommend);
        return view;
    }

    /**
     * The null guards mean only the first call builds the wrapper and presenter, so a repeated
     * call does not attach a second adapter or start a second presenter.
     */
    private void init() {
        if (mRecyclerWrapper == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerWrapper = new ResReportRecyclerView(mRecyclerView);
            mRecyclerWrapper.setOnItemClickListener((view, bean, position) -> {
                // The adapter position is passed straight through; the presenter resolves it
                // against its own list, which is the same list handed to showList.
                mPresenter.onCellClick(position);
            });
        }
        if (mPresenter == null) {
            mPresenter = new ResReportRecommendPresenter(this, bindToLifecycle());
        }
    }

    @Override
    protected void onVisible(boolean isVisible) {
        // Loading is started only on the first visible transition, and only if init has already
        // created the presenter.
        if (isVisible && isFirstVisible()) {
            if (mPresenter != null) {
                mPresenter.start();
            }
        }
        super.onVisible(isVisible);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_research_report_recommend;
    }

    @Override
    public void showList(List<BaseCellBean> list) {
        mRecyclerWrapper.setList(list);
    }

    @Override
    public void showErrorToast() {

    }

    @Override
    public void showBubbleView(View view, EHeaderType eHeaderType) {
        // Only the two recommend header types get a bubble; any other header type is ignored. Each
        // bubble text is a bold heading followed by that section's description string, parsed in
        // compact HTML mode.
        if (eHeaderType == EHeaderType.RECOMMEND_HOT_STOCK) {
            Spanned spanned = HtmlCompat.fromHtml("<strong>周期涨跌幅</strong><br>" + getString(R.string.hotStockPeriodDesc), HtmlCompat.FROM_HTML_MODE_COMPACT);
            new SimpleTextBubbleView.Builder(getContext(), view).setContent(spanned).show();
        } else if (eHeaderType == EHeaderType.RECOMMEND_HOT_INDUSTRY) {
            Spanned spanned = HtmlCompat.fromHtml("<strong>周期涨跌幅</strong><br>" + getString(R.string.hotIndustryPeriodDesc), HtmlCompat.FROM_HTML_MODE_COMPACT);
            new SimpleTextBubbleView.Builder(getContext(), view).setContent(spanned).show();
        }
    }

    @Override
    public void showLoading(String... msg) {
        // The state view is inherited and may be null, but the list is hidden either way.
        if (mNetStateView != null) {
            mNetStateView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_LOADING);
            mNetStateView.setVisibility(View.VISIBLE);
            // Each visibility change is also passed to VdsAgent with the same value.
            VdsAgent.onSetViewVisibility(mNetStateView, View.VISIBLE);
        }
        mRecyclerView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRecyclerView, View.GONE);
    }

    @Override
    public void hideLoading() {
        if (mNetStateView != null) {
            mNetStateView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_DEFAULT);
            mNetStateView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mNetStateView, View.GONE);
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRecyclerView, View.VISIBLE);
    }

    @Override
    public void showEmptyView() {
        if (mNetStateView != null) {
            // The empty state reuses the NO_SEARCH_DATA appearance of the state view.
            mNetStateView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NO_SEARCH_DATA);
            mNetStateView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mNetStateView, View.VISIBLE);
        }
        mRecyclerView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRecyclerView, View.GONE);
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }
}
