/*
 * Shows the analyst ranking detail screen: three dropdown filters (time, type and an extra filter)
 * above a paged list. It is the view half of RankingAnalystPresenter. onCreateView binds the
 * layout views, and initEvent wraps each filter container in a DropTextView whose change callback
 * forwards to a listener the presenter supplies. The presenter answers time and type taps by
 * calling showTimePopup or showTypePopup, whose radio popups write the chosen index into the
 * shared filter manager. It then pushes the current labels back through setTimeFilterView and
 * setTypeFilterView. getPresenter must run after onCreateView, because the presenter constructor
 * sets the labels at once and receives mListView.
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
import com.calnetor.irr.gongyong.modules.report.rank.ranking.RankingAnalystDetailListView;
import com.calnetor.irr.gongyong.modules.report.rank.ranking.common.AbstractRankingDetailFragment;
import com.calnetor.irr.gongyong.utils.ConstantUtils;

/**
 * 分析师详情
 */

public class RankingAnalystFragment extends AbstractRankingDetailFragment<RankingAnalystPresenter, RankingAnalystDetailListView> implements IContract.IView {
    /**
     * Bound in onCreateView and also handed to the presenter as its page view, so it must be set
     * before getPresenter runs.
     */
    RankingAnalystDetailListView mListView;
    RelativeLayout mLlFilter0;
    RelativeLayout mLlFilter1;
    RelativeLayout mLlFilter2;
    TextView mTxtFilter0;
    TextView mTxtFilter1;


    /**
     * Created once in initEvent around the matching filter container.
     */
    private DropTextView mTimeFilter;
    private DropTextView mTypeFilter;
    private DropTextView mExtraFilter;

    /**
     * Built lazily on the first showTimePopup or showTypePopup and then reused, so the list and
     * listener are set up once; the checked item is kept in step through setTimeFilterView and
     * setTypeFilterView.
     */
    private RadioStringListPopupWindow mTimePopupWindow;
    private RadioStringListPopupWindow mTypePopupWindow;

    /**
     * Supplied by the presenter through the IContract setters; while one is null, a tap on its
     * filter only runs dropDown() on the DropTextView.
     */
    private IDropView.IDropChangedListener mTimeListener;
    private IDropView.IDropChangedListener mTypeListener;
    private IDropView.IDropChangedListener mFilterListener;


    public static RankingAnalystFragment newInstance() {
        return new RankingAnalystFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking_analyst;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up in the view the superclass returns; the casts assume
        // fragment_ranking_analyst declares these ids with these view types, otherwise a
        // ClassCastException is thrown.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mLlFilter0 = (RelativeLayout) view.findViewById(R.id.ll_filter_0);
        mLlFilter1 = (RelativeLayout) view.findViewById(R.id.ll_filter_1);
        mLlFilter2 = (RelativeLayout) view.findViewById(R.id.ll_filter_2);
        mListView = (RankingAnalystDetailListView) view.findViewById(R.id.lv_detail);
        mTxtFilter0 = (TextView) view.findViewById(R.id.txt_filter_0);
        mTxtFilter1 = (TextView) view.findViewById(R.id.txt_filter_1);
        return view;
    }

    @Override
    protected EFilterType getFilterType() {
        return EFilterType.ANALYST;
    }

    @Override
    protected void initEvent() {

        // The null checks keep repeated initEvent calls from wrapping the same container in a
        // second DropTextView.
        if (mTimeFilter == null) {
            mTimeFilter = new DropTextView(getContext(), mLlFilter0);
            mTimeFilter.setDropChangedListener(new IDropView.IDropChangedListener() {
                @Override
                public void onDropChanged(View v, EDrop drop) {
                    // Each tap first calls dropDown() on the filter itself, then hands the event
                    // to the presenter's listener, which opens the time popup.
                    mTimeFilter.dropDown();
                    if (mTimeListener != null) {
                        mTimeListener.onDropChanged(v, drop);
                    }
                }
            });
        }

        if (mTypeFilter == null) {
            mTypeFilter = new DropTextView(getContext(), mLlFilter1);
            mTypeFilter.setDropChangedListener(new IDropView.IDropChangedListener() {
                @Override
                public void onDropChanged(View v, EDrop drop) {
                    mTypeFilter.dropDown();
                    if (mTypeListener != null) {
                        mTypeListener.onDropChanged(v, drop);
                    }
                }
            });
        }

        if (mExtraFilter == null) {
            // This third filter has no popup in this class; the presenter's listener for it opens
            // a separate filter screen instead.
            mExtraFilter = new DropTextView(getContext(), mLlFilter2);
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
    protected RankingAnalystPresenter getPresenter() {
        // The presenter constructor calls setTimeFilterView and setTypeFilterView right away, and
        // these dereference mTxtFilter0 and mTxtFilter1, so this needs the views bound by
        // onCreateView.
        return new RankingAnalystPresenter(getContext(), this, mListView, bindToLifecycle());
    }

    @Override
    protected RankingAnalystDetailListView getListView() {
        return mListView;
    }

    @Override
    protected void sortList(String sortField, String sortOrder) {
        // Column sort changes are stored under the analyst settings of the shared filter manager
        // rather than applied to the list here.
        mFilterManager.setAnalystSort(sortField, sortOrder);
    }


    @Override
    public void showTimePopup() {
        if (mTimePopupWindow == null) {
            mTimePopupWindow = new RadioStringListPopupWindow(getContext());
            mTimePopupWindow.setOnCheckChangedListener(new OnItemClickListener<RadioStringBean>() {
                @Override
                public void onItemClicked(View view, RadioStringBean itemBean, int pos) {
                    // Only the row index in timeArr is stored; the label text is not changed here,
                    // but startRequest for page 1 refreshes it from the manager.
                    mFilterManager.setAnalystTimePeriodIndex(pos);
                }
            });
            mTimePopupWindow.setList(ConstantUtils.getResArrayList(R.array.timeArr));
            // The first check mark comes from the manager's current period text, matched by value
            // against the timeArr entries.
            mTimePopupWindow.setCheckedByValue(mFilterManager.getAnalystTimePeriod());
        }

        // Skips showAsDropDown while the popup is already visible; it opens below mLlFilter0 with
        // a 4-pixel vertical offset.
        if (!mTimePopupWindow.isShowing()) {
            mTimePopupWindow.showAsDropDown(mLlFilter0, 0, 4);
        }

    }

    @Override
    public void showTypePopup() {
        if (mTypePopupWindow == null) {
            mTypePopupWindow = new RadioStringListPopupWindow(getContext());
            mTypePopupWindow.setOnCheckChangedListener(new OnItemClickListener<RadioStringBean>() {
                @Override
                public void onItemClicked(View view, RadioStringBean itemBean, int pos) {
                    // Same pattern as the time popup: only the typeArr index reaches the manager.
                    mFilterManager.setAnalystTypeIndex(pos);
                }
            });
            mTypePopupWindow.setList(ConstantUtils.getResArrayList(R.array.typeArr));
            mTypePopupWindow.setCheckedByValue(mFilterManager.getAnalystType());
        }

        if (!mTypePopupWindow.isShowing()) {
            mTypePopupWindow.showAsDropDown(mLlFilter1, 0, 4);
        }
    }

    @Override
    public void setTimeDropChangeListener(IDropView.IDropChangedListener dropChangeListener) {
        this.mTimeListener = dropChangeListener;
    }

    @Override
    public void setTypeDropChangeListener(IDropView.IDropChangedListener dropChangeListener) {
        this.mTypeListener = dropChangeListener;
    }

    @Override
    public void setFilterDropChangeListener(IDropView.IDropChangedListener dropChangeListener) {
        this.mFilterListener = dropChangeListener;
    }

    @Override
    public void setTimeFilterView(String content) {
        // The popup may not exist yet if the user never opened it; then only the label is set, and
        // the popup reads the manager's value when it is first built.
        if (mTimePopupWindow != null) {
            mTimePopupWindow.setCheckedByValue(content);
        }
        mTxtFilter0.setText(content);
    }

    @Override
    public void setTypeFilterView(String content) {
        if (mTypePopupWindow != null) {
            mTypePopupWindow.setCheckedByValue(content);
        }
        mTxtFilter1.setText(content);
    }
}
