/*
 * Shows the organization ranking detail screen: a paged list with a time dropdown and an
 * extra-filter dropdown, implementing IContract.IView for RankingOrganizationPresenter. It follows
 * the analyst fragment's flow without a type filter. Each DropTextView tap is forwarded to a
 * listener set through the contract. The time popup writes the chosen index into the organization
 * settings of the shared filter manager, and the label is updated through setTimeFilterView. The
 * type-related contract methods do nothing.
 */
package com.calnetor.irr.gongyong.modules.report.rank.ranking.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.e.EDrop;
import com.calnetor.irr.gongyong.comm.view.DropTextView;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.comm.view.inter.IDropView;
import com.calnetor.irr.gongyong.modules.report.common.RadioStringBean;
import com.calnetor.irr.gongyong.modules.report.common.RadioStringListPopupWindow;
import com.calnetor.irr.gongyong.modules.report.rank.ranking.EFilterType;
import com.calnetor.irr.gongyong.modules.report.rank.ranking.RankingOrganizationDetailListView;
import com.calnetor.irr.gongyong.modules.report.rank.ranking.common.AbstractRankingDetailFragment;
import com.calnetor.irr.gongyong.utils.ConstantUtils;

/**
 * 机构详情
 */

public class RankingOrganizationFragment extends AbstractRankingDetailFragment<RankingOrganizationPresenter, RankingOrganizationDetailListView> implements IContract.IView {
    /**
     * Given to the presenter in getPresenter, so onCreateView must have bound it first.
     */
    RankingOrganizationDetailListView mListView;
    RelativeLayout mLlFilter0;
    RelativeLayout mLlFilter1;
    TextView mTxtFilter0;

    /**
     * The second container, mLlFilter1, holds the extra filter here, not a type filter as on the
     * analyst screen.
     */
    private DropTextView mTimeFilter;
    private DropTextView mExtraFilter;

    /**
     * Stay null until set through the contract; a tap then only runs dropDown().
     */
    private IDropView.IDropChangedListener mTimeListener;
    private IDropView.IDropChangedListener mFilterListener;

    /**
     * Created on the first showTimePopup and reused afterwards.
     */
    private RadioStringListPopupWindow mTimePopupWindow;

    public static RankingOrganizationFragment newInstance() {
        return new RankingOrganizationFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking_organization;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The casts assume fragment_ranking_organization declares these ids with these view types.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mLlFilter0 = (RelativeLayout) view.findViewById(R.id.ll_filter_0);
        mLlFilter1 = (RelativeLayout) view.findViewById(R.id.ll_filter_1);
        mListView = (RankingOrganizationDetailListView) view.findViewById(R.id.lv_detail);
        mTxtFilter0 = (TextView) view.findViewById(R.id.txt_filter_0);
        return view;
    }

    @Override
    protected EFilterType getFilterType() {
        return EFilterType.ORGANIZATION;
    }

    @Override
    protected void initEvent() {
        // The null checks keep repeated initEvent calls from creating a second DropTextView on the
        // same container.
        if (mTimeFilter == null) {
            mTimeFilter = new DropTextView(getContext(), mLlFilter0);
            mTimeFilter.setDropChangedListener(new IDropView.IDropChangedListener() {
                @Override
                public void onDropChanged(View v, EDrop drop) {
                    // dropDown() runs before the forwarded listener hears about the tap.
                    mTimeFilter.dropDown();
                    if (mTimeListener != null) {
                        mTimeListener.onDropChanged(v, drop);
                    }
                }
            });
        }

        if (mExtraFilter == null) {
            mExtraFilter = new DropTextView(getContext(), mLlFilter1);
            mExtraFilter.setDropChangedListener(new IDropView.IDropChangedListener() {
                @Override
                public void onDropChanged(View v, EDrop drop) {
                    mExtraFilter.dropDown();
                    if (mFilterListener != null) {
                        mFilterListener.onDropChanged(v, drop);
                    }
                }
            });
        }
    }

    @Override
    protected RankingOrganizationPresenter getPresenter() {
        // This fragment serves as the contract view and mListView as the page view; call only
        // after onCreateView.
        return new RankingOrganizationPresenter(getContext(), this, mListView, bindToLifecycle());
    }

    @Override
    protected RankingOrganizationDetailListView getListView() {
        return mListView;
    }

    @Override
    protected void sortList(String sortField, String sortOrder) {
        // Sort choices go to the organization slots of the shared filter manager.
        mFilterManager.setOrganizationSort(sortField, sortOrder);
    }

    @Override
    public void showTimePopup() {
        if (mTimePopupWindow == null) {
            mTimePopupWindow = new RadioStringListPopupWindow(getContext());
            mTimePopupWindow.setOnCheckChangedListener(new OnItemClickListener<RadioStringBean>() {
                @Override
                public void onItemClicked(View view, RadioStringBean itemBean, int pos) {
                    // Stores only the index; mTxtFilter0 changes later through setTimeFilterView.
                    mFilterManager.setOrganizationTimePeriodIndex(pos);
                }
            });
            mTimePopupWindow.setList(ConstantUtils.getResArrayList(R.array.timeArr));
            // The initial check follows the manager's current organization period, matched by
            // value.
            mTimePopupWindow.setCheckedByValue(mFilterManager.getOrganizationTimePeriod());
        }

        // Opens beneath mLlFilter0 with a 4-pixel vertical offset, and is skipped while already
        // visible.
        if (!mTimePopupWindow.isShowing()) {
            mTimePopupWindow.showAsDropDown(mLlFilter0, 0, 4);
        }

    }

    @Override
    public void setTimeDropChangeListener(IDropView.IDropChangedListener dropChangeListener) {
        this.mTimeListener = dropChangeListener;
    }

    /**
     * This screen has no type dropdown, so the listener is discarded.
     */
    @Override
    public void setTypeDropChangeListener(IDropView.IDropChangedListener dropChangeListener) {

    }

    @Override
    public void setFilterDropChangeListener(IDropView.IDropChangedListener dropChangeListener) {
        this.mFilterListener = dropChangeListener;
    }

    @Override
    public void showTypePopup() {

    }

    @Override
    public void setTimeFilterView(String content) {
        // Before the popup exists only the text changes; the popup reads the manager's value when
        // it is first built.
        if (mTimePopupWindow != null) {
            mTimePopupWindow.setCheckedByValue(content);
        }
        mTxtFilter0.setText(content);
    }

    @Override
    public void setTypeFilterView(String content) {

    }
}
