/*
 * Hosts an analyst's profile page: two stacked lists inside a custom scroll view, one of fixed
 * profile facts and one table of the analyst's stock predictions. The author id comes in through
 * the fragment arguments, and the presenter is built once the activity exists. Both lists are
 * loaded the first time the page becomes visible, with the profile rows taken from the host
 * AnalystActivity's author bean. The presenter reports back through IContract.IView, and a scroll
 * listener shows a floating title bar once the prediction table has scrolled above the top of the
 * viewport.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.fragment.BaseFragment;
import com.calnetor.irr.gongyong.comm.view.CListViewScrollView;
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.detail.AnalystActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.detail.ITabChild;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.detail.v2.AnalystNewBean;

import java.util.List;

public class AnalystProfileFragment extends BaseFragment implements IContract.IView, ITabChild {
    /**
     * Floating title bar, shown or hidden by the scroll listener set up in init.
     */
    LinearLayout mLlTitle;
    CListViewScrollView mScrollView;
    TextView mTvTitle;
    TextView mTvMore;
    RecyclerView mRvProfile;
    RecyclerView mRvPredict;
    /**
     * Wraps the prediction section. Its Y is added to mRvPredict's Y to place the table, and the
     * empty and loading callbacks toggle its visibility.
     */
    LinearLayout mContainer;

    private AnalystProfilePresenter mPresenter;
    /**
     * Starts empty, and onCreate overwrites it from the arguments. Bundle.getString gives null if
     * the arguments lack the "authorId" key.
     */
    private String mAuthorId = "";
    private ProfileRecyclerViewWrapper mProfileWrapper;
    private PredictRecyclerViewWrapper mPredictWrapper;

    /**
     * The only way the author id reaches the fragment. It is stored under the "authorId" key that
     * onCreate reads back, so both places must use the same key.
     */
    public static Fragment newInstance(String authorId) {
        AnalystProfileFragment fragment = new AnalystProfileFragment();
        Bundle bd = new Bundle();
        bd.putString("authorId", authorId);
        fragment.setArguments(bd);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bd = getArguments();
        if (bd != null) {
            mAuthorId = bd.getString("authorId");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Returns early if a presenter already exists. This way init runs only the first time, and
        // the wrappers, decorations and scroll listener are not set up twice.
        if (mPresenter != null) {
            return;
        }
        // bindToLifecycle ties the presenter's requests to this fragment's lifecycle. mAuthorId
        // has already been read by onCreate, which runs before this.
        mPresenter = new AnalystProfilePresenter(this, mAuthorId, bindToLifecycle());
        init();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class supplies the root view. The child views are bound here because init, run
        // later from onActivityCreated, uses them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mLlTitle = (LinearLayout) view.findViewById(R.id.layout_title);
        mScrollView = (CListViewScrollView) view.findViewById(R.id.scroll_view);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvMore = (TextView) view.findViewById(R.id.tv_more);
        mRvProfile = (RecyclerView) view.findViewById(R.id.rv_profile);
        mRvPredict = (RecyclerView) view.findViewById(R.id.rv_predict);
        mContainer = (LinearLayout) view.findViewById(R.id.ll_container);
        return view;
    }

    private void init() {
        mTvMore.setVisibility(View.GONE);
        mTvTitle.setText("预测详情");

        mProfileWrapper = new ProfileRecyclerViewWrapper(mRvProfile);
        // Nested scrolling is off, so each list lays out at full height and moves with the outer
        // scroll view instead of scrolling on its own.
        mProfileWrapper.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        mProfileWrapper.getRecyclerView().setNestedScrollingEnabled(false);
        // Both lists get the same 1px divider, inset 15dp from each side.
        mProfileWrapper.getRecyclerView().addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getContext())
                        .color(ContextCompat.getColor(getContext(), R.color.color_H2))
                        .margin(ScreenUtils.dp2px(15), ScreenUtils.dp2px(15))
                        .size(1)
                        .build());
        mPredictWrapper = new PredictRecyclerViewWrapper(mRvPredict);
        mPredictWrapper.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mPredictWrapper.getRecyclerView().setNestedScrollingEnabled(false);
        mPredictWrapper.getRecyclerView().addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getContext())
                        .color(ContextCompat.getColor(getContext(), R.color.color_H2))
                        .margin(ScreenUtils.dp2px(15), ScreenUtils.dp2px(15))
                        .size(1)
                        .build());
        // show the floating title once the predict list has scrolled past the top
        mScrollView.setScrollChanged((l, t) -> {
            // getY is relative to the parent, so the container's Y plus the list's Y inside it
            // gives the table's top within the scroll content. For example, 400 + 120 = 520, so a
            // scroll offset t of 600 shows the title and 500 hides it.
            if (mContainer.getY() + mRvPredict.getY() < t) {
                mLlTitle.setVisibility(View.VISIBLE);
            } else {
                mLlTitle.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_analyst_profile;
    }

    @Override
    protected void onVisible(boolean isVisibleToUser) {
        // Loads only on the first visible call, and only once onActivityCreated has made the
        // presenter. Later visibility changes reload nothing.
        if (isVisibleToUser && isFirstVisible() && mPresenter != null) {
            // The profile rows come from the host activity's bean. Outside AnalystActivity, or
            // with no bean, only the prediction request runs.
            if (getActivity() instanceof AnalystActivity) {
                AnalystNewBean bean = ((AnalystActivity) getActivity()).getAuthorBean();
                if (bean != null) {
                    mPresenter.getProfileList(bean);
                }
            }
            mPresenter.startRequestPredictList();
        }
        super.onVisible(isVisibleToUser);
    }

    @Override
    public void showEmptyView() {
        // Hiding the container removes the whole prediction section when the request returned no
        // stock list. showLoadingView makes it visible again.
        mContainer.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingView() {
        mContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void showProfileList(List<IconStringTagsBean> list) {
        mProfileWrapper.setList(list);
    }

    @Override
    public void showPredictList(List<IconStringTagsBean> list) {
        mPredictWrapper.setList(list);
    }

    @Override
    public void showErrorToast() {

    }

    /**
     * Only rebuilds the profile rows from the activity's current bean. The bundle is ignored and
     * the prediction list is not requested again.
     */
    @Override
    public void shouldRefreshPager(Bundle bundle) {
        if (getActivity() instanceof AnalystActivity) {
            AnalystNewBean bean = ((AnalystActivity) getActivity()).getAuthorBean();
            if (bean != null) {
                mPresenter.getProfileList(bean);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Guarded because onActivityCreated may never have created the presenter.
        if (mPresenter != null) {
            mPresenter.clear();
        }
        super.onDestroy();
    }
}
