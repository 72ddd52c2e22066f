/*
 * Shows the followed tab as a 12-column grid whose span sizes come from ResReportFollowPresenter,
 * and implements the view callbacks that presenter drives. The presenter, grid and list wrapper
 * are created once in onActivityCreated, and start runs the first time the tab becomes visible.
 * Loading hides the grid and shows the net-state loader; hiding the loader reverses that. The
 * empty state shows a message whose two tags switch the host activity to tab 0 or 1.
 */
package com.calnetor.irr.gongyong.modules.report.follow;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.fragment.BaseNetStateFragment;
import com.calnetor.irr.gongyong.comm.view.NetworkAbnormalStateView;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.comm.view.TagsTextView;
import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;
import com.calnetor.irr.gongyong.modules.report.common.ITabHost;
import com.calnetor.irr.gongyong.modules.report.main.ResReportRecyclerView;
import com.calnetor.irr.gongyong.modules.report.rank.fragment.IContract;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class ResReportFollowingFragment extends BaseNetStateFragment implements IContract.IFollowingView {

    RecyclerView mRecyclerView;
    private ResReportFollowPresenter mPresenter;
    private ResReportRecyclerView mRecyclerViewWrapper;

    /**
     * Null when the host activity is not an ITabHost; tag clicks then do nothing.
     */
    private ITabHost mTabHost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof ITabHost){
            mTabHost = (ITabHost) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Guarded so the presenter, layout manager and click wrapper are set up only once per
        // fragment instance.
        if (mPresenter == null){
            mPresenter = new ResReportFollowPresenter(this,bindToLifecycle());
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),12);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Delegates to the presenter so spans follow positions in its combined list:
                    // 2, 3 or 12 of the 12 columns.
                    return mPresenter.computeSpanSize(position);
                }
            });
            mRecyclerView.setLayoutManager(layoutManager);

            mRecyclerViewWrapper = new ResReportRecyclerView(mRecyclerView);
            mRecyclerViewWrapper.setOnItemClickListener(new OnItemClickListener<BaseCellBean>() {
                @Override
                public void onItemClicked(View view, BaseCellBean bean, int position) {
                    // Passes the cell's own index rather than the adapter position.
                    mPresenter.onCellClick(bean.getIndex());
                }
            });
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_research_report_following;
    }

    @Override
    protected void onVisible(boolean visible) {
        // Data loads only on the first visible event, and only if the presenter exists by then.
        // Later tab switches do not refetch; updates come from the presenter's bus listeners.
        if (visible && isFirstVisible()){
            if (mPresenter != null){
                mPresenter.start();
            }
        }
        super.onVisible(visible);
    }

    @Override
    public void showErrorToast() {

    }

    @Override
    public void showEmptyView() {
        if (mNetStateView != null){
            mNetStateView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NO_FOLLOW_AND_GOTO_ADDED);
            final TextView contentView = mNetStateView.getContentView();
            if (contentView instanceof TagsTextView){
                final TagsTextView textView = (TagsTextView) contentView;
                // The bracketed tags in this text are bound below: [推荐] switches to tab 0 and [排行]
                // to tab 1.
                textView.setSpannableText("暂无关注的分析师和机构\n可以去  [推荐]  或  [排行]  发现");
                contentView.setLineSpacing(0f, 1.2f);
                contentView.setGravity(Gravity.CENTER_HORIZONTAL);
                textView.setClickableTags(new TagsTextView.TagBinder("[推荐]", new TagsTextView.OnTagClickListener() {
                    @Override
                    public void onTagClick(String text) {
                        if (mTabHost != null){
                            mTabHost.onTabChange(0);
                        }
                    }
                }), new TagsTextView.TagBinder("[排行]", new TagsTextView.OnTagClickListener() {
                    @Override
                    public void onTagClick(String text) {
                        if (mTabHost != null){
                            mTabHost.onTabChange(1);
                        }
                    }
                }));
            }
        }
        // The grid is hidden even when no net-state view exists.
        mRecyclerView.setVisibility(View.GONE);
        // The visibility change is also reported to VdsAgent with the same value.
        VdsAgent.onSetViewVisibility((View) mRecyclerView, View.GONE);
    }

    @Override
    public void showLoadingView() {
        mRecyclerView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility((View) mRecyclerView, View.GONE);
        showNetStateViewLoading();
    }

    @Override
    public void hideLoadingView() {
        hideNetStateViewLoading();
        mRecyclerView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility((View) mRecyclerView, View.VISIBLE);
    }

    @Override
    public void showList(List<BaseCellBean> list) {
        // Receives the presenter's shared combined list, the same one computeSpanSize indexes.
        mRecyclerViewWrapper.setList(list);
    }

}
