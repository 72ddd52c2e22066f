/*
 * Hosts one tab's theme list. The tab index travels in the arguments bundle, and once the view
 * exists the fragment builds the RvWrapper and Presenter for that index. The first request goes
 * out the first time the fragment becomes visible. Later requests follow search text pushed from
 * the activity.
 */
package com.calnetor.iia.theme.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.theme.R;

public class ThemeNewsListFragment extends BaseFragment {
    private final static String TAB_INDEX = "tabIndex";

    private Presenter mPresenter;
    private RvWrapper mRvWrapper;
    private int mTabPosition = 0;

    /**
     * Storing the index in the arguments lets onCreate read it back when the system re-creates the
     * fragment.
     */
    public static ThemeNewsListFragment getInstance(int index) {
        ThemeNewsListFragment fragment = new ThemeNewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAB_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTabPosition = getArguments().getInt(TAB_INDEX, 0);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.theme_fragment_theme_news_list;
    }

    @Override
    protected void onVisible(boolean isVisible) {
        // Loads only on the first visible moment and only once the presenter exists.
        if (isVisible && isFirstVisible() && null != mPresenter) {
            mPresenter.start();
        }
        super.onVisible(isVisible);
    }

    @Override
    protected void onViewCreated(View view) {
        // The wrapper and presenter are each built once per fragment instance; the wrapper doubles
        // as the presenter's page view.
        if (mRvWrapper == null) {
            mRvWrapper = new RvWrapper(getContext(), view, mTabPosition);
        }

        if (mPresenter == null) {
            mPresenter = new Presenter(getContext(), mTabPosition, mRvWrapper, bindToLifecycle());
        }
        mRvWrapper.setPresenter(mPresenter);
    }

    public void resetSearchText(String searchText) {
        // Requires onViewCreated to have run, since mPresenter is dereferenced. Unchanged text
        // returns early, so there is no duplicate request.
        if (TextUtils.equals(mPresenter.getSearchText(), searchText)){
            return;
        }

        mPresenter.setSearchText(searchText);
        mPresenter.start();
    }
}
