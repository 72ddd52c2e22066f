/*
 * Shows the research-report ranking list and switches between the list and the base class's
 * loading, empty and error states. onCreateView finds the RecyclerView, and onActivityCreated then
 * runs init, which wraps that view and creates a lifecycle-bound presenter that requests the data
 * once. The presenter calls back into showList and the state methods. These hide the list while
 * loading, failing or empty, and show it again in onNormal. onDestroy clears the presenter.
 */
package com.calnetor.irr.gongyong.modules.report.rank.fragment;

import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.iia.module_common.view.bubble.SimpleTextBubbleView;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.fragment.BaseNetStateFragment;
import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;
import com.calnetor.irr.gongyong.modules.report.main.ResReportRecyclerView;

import java.util.List;

public class ResReportRankingFragment extends BaseNetStateFragment implements IContract.IRankingView {

    /**
     * Null until onCreateView runs, which is why the state methods check it before toggling
     * visibility.
     */
    RecyclerView mRvRanking;

    private ResReportRecyclerView mRankingList;

    private ResReportRankingPresenter mPresenter;

    /**
     * Holds the last posted list update so that a newer showList can cancel one that has not run
     * yet.
     */
    private Runnable mRunnable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // init depends on this lookup, because it builds the list wrapper around mRvRanking.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        mRvRanking = root.findViewById(R.id.rv_ranking);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Because of the null guards in init, the wrapper and the presenter are built only once
        // per fragment instance, so the list is requested once.
        init();
    }

    @Override
    public void onResume() {
        // Only delegates, so returning to the fragment does not reload data.
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Skipped when init never ran and no presenter exists.
        if (mPresenter != null) {
            mPresenter.clear();
        }
        super.onDestroy();
    }

    private void init(){
        if (mRankingList == null) {
            mRankingList = new ResReportRecyclerView(mRvRanking);
            // Gives a vertical linear list. Turning off nested scrolling keeps it from taking part
            // in nested scrolling with an enclosing scroller.
            mRankingList.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            mRankingList.getRecyclerView().setNestedScrollingEnabled(false);
            // The title text is ignored. Any title tap opens the same metric explanation bubble,
            // anchored to the tapped view.
            mRankingList.setOnTitleClickListener(new ResReportRecyclerView.OnTitleClickListener() {
                @Override
                public void onClick(View view, String text) {
                    showStockPopupView(view);
                }
            });
        }

        if (mPresenter == null) {
            // bindToLifecycle hands the presenter a lifecycle binding, so its streams can end when
            // the fragment does.
            mPresenter = new ResReportRankingPresenter(this, bindToLifecycle());
            mPresenter.getList();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_research_report_ranking;
    }

    @Override
    public void showList(final List<BaseCellBean> list) {
        // For example, if two results arrive before the first posted runnable runs, the first is
        // removed and only the second list is shown.
        if (null != mRunnable) {
            mRankingList.getRecyclerView().removeCallbacks(mRunnable);
        }

        mRunnable = new Runnable() {
            @Override
            public void run() {
                // onNormal runs first so the RecyclerView is made visible before it gets its rows.
                onNormal();
                mRankingList.setList(list);
            }
        };

        // Posting defers the update to the view's message queue instead of changing the list
        // during the current callback.
        mRankingList.getRecyclerView().post(mRunnable);

    }

    @Override
    public void showErrorToast() {
    }

    @Override
    public void showEmptyView() {
        // Routes to onNoDataFail, which both shows the empty state and hides the list.
        onNoDataFail();
    }

    @Override
    public void showLoadingView() {
        // Hides the list so that only the loading view is visible.
        if (null != mRvRanking) {
            mRvRanking.setVisibility(View.GONE);
        }
        showNetStateViewLoading();
    }

    @Override
    public void hideLoadingView() {
        hideNetStateViewLoading();
    }

    @Override
    public void onNormal() {
        super.onNormal();
        if (null != mRvRanking) {
            mRvRanking.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetFail(Throwable e) {
        // The list is hidden so that the failure state view is not drawn over stale rows.
        super.onNetFail(e);
        if (null != mRvRanking) {
            mRvRanking.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNoDataFail() {
        super.onNoDataFail();
        if (null != mRvRanking) {
            mRvRanking.setVisibility(View.GONE);
        }
    }

    private void showStockPopupView(View view) {
        // A fixed HTML string that explains the ranking metrics. Its strong and br tags become
        // bold text and line breaks once compact HTML parsing is applied.
        String content = "<strong>指标说明</strong><br>"
                + "本排行是根据分析师每次发表研报后，对所荐股票在评价周期内（默认为发表后一个月）的真实涨幅进行的排行。<br>"
                + "<strong>参评研报：</strong>长期策略报告和深度公司报告<br>"
                + "<strong>涨幅：</strong>评价周期内最高价与发表预测当日收盘价对比<br>"
                + "<strong>评价股票：</strong>分析师发表研报后可以回溯真实涨跌幅的股票数（发表预测距今时间超过评价周期股票数）<br>"
                + "<strong>平均涨幅：</strong>评价股票的平均涨幅<br>"
                + "<strong>超预期涨幅数：</strong>超过预期涨幅（默认10%）的股票数";
        Spanned spanned = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_COMPACT);
        // The bubble is anchored to the tapped title view and shows the parsed styled text.
        new SimpleTextBubbleView.Builder(getContext(), view).setContent(spanned).show();

    }
}
