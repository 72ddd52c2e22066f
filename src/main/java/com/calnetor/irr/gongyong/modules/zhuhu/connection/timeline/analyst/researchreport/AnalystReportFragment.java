/*
 * Shows one author's research reports in a paged, refreshable list with two sort controls, one by
 * publish time and one by page count. The author id travels in the fragment arguments, is read in
 * onCreate, and goes to an AnalystReportPresenter that is built once in onActivityCreated and
 * loads pages into the ReportListView. The first load waits until the fragment is first visible
 * with a non-empty author id. After that, each sort change sets the presenter's sort type and
 * order and restarts loading. When the list stops scrolling, the rows on screen are passed to
 * exposure tracking.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.researchreport;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.fragment.BaseFragment;
import com.calnetor.irr.gongyong.comm.model.e.ESort;
import com.calnetor.irr.gongyong.comm.view.CListView;
import com.calnetor.irr.gongyong.comm.view.SortTextView;
import com.calnetor.irr.gongyong.modules.report.relative.ReportListView;
import com.calnetor.irr.gongyong.utils.GongyongTrackUtils;

public class AnalystReportFragment extends BaseFragment {

    /**
     * Stays null when the arguments lack the key; onVisible then never starts a load.
     */
    private String mAuthorId;

    /**
     * Built only on the first onActivityCreated, so init and the listener setup run once.
     */
    private AnalystReportPresenter mPagePresenter;

    TextView mTvSortByTime;
    TextView mTvSortByPage;
    ReportListView mListView;

    public static Fragment newInstance(String authorId) {
        AnalystReportFragment analystReportFragment = new AnalystReportFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read back in onCreate.
        bundle.putString("authorId", authorId);
        analystReportFragment.setArguments(bundle);
        return analystReportFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAuthorId = bundle.getString("authorId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_analyst_report;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The base class inflates the layout from getLayoutId, so the views are looked up in its
        // result. These fields must be set before onActivityCreated uses mListView.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        mTvSortByTime = contentView.findViewById(R.id.tv_sortByTime);
        mTvSortByPage = contentView.findViewById(R.id.tv_sortByPage);
        mListView = contentView.findViewById(R.id.listView);

        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (mPagePresenter == null) {
            // bindToLifecycle gives the presenter a transformer that ends its requests at the
            // matching lifecycle event of this fragment.
            mPagePresenter = new AnalystReportPresenter(getActivity(), mListView, mAuthorId, bindToLifecycle());
            mListView.setPresenter(mPagePresenter);
            mListView.setMoreEnable(true);
            mListView.setRefreshEnable(true);

            final CListView listView = mListView.getListView();
            // getListView may return null, and exposure tracking is then skipped.
            if (listView != null) {
                listView.setScrollStateChangeListence(scrollState -> {
                    // Reports the rows in view once scrolling settles to idle, rather than on
                    // every scroll step.
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        GongyongTrackUtils.exposureAnalystReportList(listView, mListView.getList());
                    }
                });
            }

            init();
        }
    }

    /**
     * Wraps the two header TextViews as SortTextView controls. Picking a sort on one resets the
     * other to NORMAL, so at most one sort field is active. Example: switching the time control to
     * a non-NORMAL state sends sort type publishTime and that state's order string, reloads, then
     * clears the page control.
     */
    private void init() {
        final SortTextView timeSorter = new SortTextView(getContext(), mTvSortByTime);
        final SortTextView pageSorter = new SortTextView(getContext(), mTvSortByPage);

        timeSorter.setSortChangedListener(sort -> {
            if (sort == ESort.NORMAL) {
                // NORMAL clears the sort field to the empty string, but the order string from
                // sort.getSort() is still sent.
                mPagePresenter.setSortType("");
            } else {
                mPagePresenter.setSortType("publishTime");
            }

            mPagePresenter.setSortOrder(sort.getSort());
            // start reloads with the settings written just above, so the setters must run first.
            mPagePresenter.start();

            // Resets the other control so only one sort field shows as active.
            pageSorter.setSort(ESort.NORMAL);
        });

        pageSorter.setSortChangedListener(sort -> {
            if (sort == ESort.NORMAL) {
                mPagePresenter.setSortType("");
            } else {
                mPagePresenter.setSortType("pageCount");
            }

            mPagePresenter.setSortOrder(sort.getSort());
            mPagePresenter.start();

            timeSorter.setSort(ESort.NORMAL);
        });
    }

    @Override
    protected void onVisible(boolean isVisibleToUser) {
        // isFirstVisible limits this to the first time the page is shown; later reloads come from
        // refresh, load-more or sort changes.
        if (isVisibleToUser && isFirstVisible() && !TextUtils.isEmpty(mAuthorId)) {
            mPagePresenter.start();
        }
        super.onVisible(isVisibleToUser);
    }

}
