/*
 * Runs a search screen for news channels and articles. Typing in the search bar asks the presenter
 * for channel suggestions, and submitting runs a full search; empty text falls back to the stored
 * search history. The list view is owned by RvWrapper, and its items call back into this activity
 * through IHostActivity for taps on suggestions, history entries, subscribe toggles, deletions and
 * "more" links. The bar and dialog listeners read mPresenter only when they fire, and mPresenter
 * is assigned at the end of init.
 */
package com.calnetor.iia.news.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.common_view.widget.DYSearchBar;
import com.calnetor.iia.module_common.base.BaseActivity;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.news.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class NewsSubscribeSearchActivity extends BaseActivity implements IContract.IView,
        IHostActivity {
    private Presenter mPresenter;
    private DYSearchBar mSearchBar;
    /**
     * Header above the history list, with the clear-history button; showHistoryHeader shows it
     * only while history is listed.
     */
    private RelativeLayout mHeaderLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs after super.onCreate because it looks up views with findViewById.
        init();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.news_subscribe_search_activity;
    }

    private void init() {
        mSearchBar = findViewById(R.id.search_bar);
        mSearchBar.setHintText(getString(R.string.news_search_hint));
        mSearchBar.setBtnBackVisible(View.GONE);
        mSearchBar.setBarModel(DYSearchBar.EBarModel.SINGLE_SEARCH_BAR);
        mSearchBar.setSearchBarStatus(DYSearchBar.ESearchStatus.ON_NORMAL);
        mSearchBar.setISearchBarListener(new DYSearchBar.ISearchBarListener() {
            @Override
            public void onSearch(CharSequence s) {
                // Switch the bar to its result state before searching. An empty submission still
                // reaches doSearch, which then lists the history instead.
                mSearchBar.setSearchBarStatus(DYSearchBar.ESearchStatus.ON_RESULT);
                mPresenter.doSearch(s);
            }

            @Override
            public void onSearchStatusChanged(DYSearchBar.ESearchStatus status) {
            }

            @Override
            public void onInputChanged(CharSequence s) {
                // Clearing the text returns the bar to its normal state. doRelative with empty
                // text then shows the history list instead of suggestions.
                if (TextUtils.isEmpty(s)) {
                    mSearchBar.setSearchBarStatus(DYSearchBar.ESearchStatus.ON_NORMAL);
                } else {
                    mSearchBar.setSearchBarStatus(DYSearchBar.ESearchStatus.ON_INPUT);
                }
                mPresenter.doRelative(s);
            }
        });
        mHeaderLayout = findViewById(R.id.rl_header_layout);

        RxJavaUtils.viewClick(findViewById(R.id.tv_clear_history), v -> {
            VdsAgent.lambdaOnClick(v);
            // Confirmation is asked only when history exists; otherwise a short toast says the
            // history is empty.
            if (mPresenter.isHasHistory()) {
                new AlertDialog.Builder(this)
                        .setMessage("确定清空历史记录吗？")
                        .setPositiveButton(R.string.ensure, (dialog, which) -> {
                            VdsAgent.lambdaOnDialogClick(dialog, which);
                            mPresenter.deleteAllHistory();
                            // doSearch(null) takes the empty branch, which reloads the now empty
                            // history list and shows the header.
                            mPresenter.doSearch(null);
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .setCancelable(true)
                        .show();
            } else {
                ToastUtils.showShortToastSafe(this, "搜索历史为空");
            }
        });

        // The wrapper and presenter refer to each other, so the wrapper gets its presenter after
        // construction. start() then loads the initial history list.
        RvWrapper wrapper = new RvWrapper(this, getRootView());
        mPresenter = new Presenter(this, wrapper, this, bindToLifecycle());
        wrapper.setPresenter(mPresenter);
        mPresenter.start();
    }

    @Override
    public void showHistoryHeader(boolean isShow) {
        int visibility = isShow ? View.VISIBLE : View.GONE;
        mHeaderLayout.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(mHeaderLayout, visibility);
    }

    @Override
    public void onRelativeOrHistoryClicked(CharSequence keyword) {
        // Puts the tapped keyword into the bar so the bar matches the results. A full search also
        // records the keyword in history.
        if (mPresenter != null) {
            mSearchBar.setSearchKeywords(keyword);
            mSearchBar.setSearchBarStatus(DYSearchBar.ESearchStatus.ON_RESULT);
            mPresenter.doSearch(keyword);
        }
    }

    @Override
    public void onSubscribeClicked(CharSequence channel, boolean toSubscribe) {
        if (mPresenter != null) {
            // The presenter ignores this for fixed channels or when no subscribe service was
            // injected.
            mPresenter.doSubscribe(channel, toSubscribe);
        }
    }

    @Override
    public void onDeleteItemHistory(CharSequence keyword) {
        new AlertDialog.Builder(this)
                .setMessage("确定删除该条历史记录吗?")
                .setPositiveButton(R.string.ensure, (dialog, which) -> {
                    VdsAgent.lambdaOnDialogClick(dialog, which);
                    if (mPresenter != null) {
                        mPresenter.deleteHistory(keyword);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void onMoreClicked(CharSequence type) {
        // The "more" page gets the current bar text. String.valueOf turns a null type into the
        // text "null".
        String input = mSearchBar.getEditText().getText();
        ARouter.getInstance().build("/news/more/information")
                .withString("input", input)
                .withString("type", String.valueOf(type))
                .navigation();
    }
}
