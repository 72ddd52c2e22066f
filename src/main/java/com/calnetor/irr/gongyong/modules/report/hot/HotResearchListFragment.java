/*
 * Shows one hot-research ranking table for a period tab and a page type, either company or
 * industry research. newInstance packs both values into arguments, and onCreate reads them back.
 * On the first onActivityCreated it builds the presenter and a fixed header row that mirrors the
 * four list columns. The report-count and period-change headers are sort controls. Choosing one
 * resets the other to NORMAL and asks the presenter to re-sort. Loading starts only the first time
 * the fragment becomes visible.
 */
package com.calnetor.irr.gongyong.modules.report.hot;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.fragment.BaseFragment;
import com.calnetor.irr.gongyong.comm.model.e.ESort;
import com.calnetor.irr.gongyong.comm.view.SortTextView;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.comm.view.inter.ISortView;
import com.calnetor.irr.gongyong.modules.report.common.CommonFourTextBean;
import com.calnetor.irr.gongyong.modules.report.common.CommonFourTextListView;
import com.calnetor.irr.gongyong.modules.report.common.CommonFourTextViewHolder;

public class HotResearchListFragment extends BaseFragment {
    CommonFourTextListView mListView;
    FrameLayout mFlHeader;
    private HotResearchListPresenter mListPresenter;
    /**
     * Defaults to 0 when there are no arguments. The presenter maps it to the period.
     */
    private int mTabPosition = 0;//第几个tab
    /**
     * Any value other than "公司研究" is treated as industry research in the header and by the
     * presenter.
     */
    private String mPageType = "公司研究";//当前页面的类型：公司研究，行业研究
    private SortTextView mSortCountTextView;
    private SortTextView mSortChangeTextView;
    /**
     * Header text color, resolved in onCreateView.
     */
    int mH9Color;

    /**
     * The bundle keys written here are the ones onCreate reads back.
     */
    public static HotResearchListFragment newInstance(int tabPosition, String pageType) {
        HotResearchListFragment fragment = new HotResearchListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_tab_index", tabPosition);
        bundle.putString("bundle_page_type", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 if the key is missing. Bundle.getString returns null, and a
            // null page type falls into the industry branches because TextUtils.equals is
            // null-safe.
            mTabPosition = bundle.getInt("bundle_tab_index");
            mPageType = bundle.getString("bundle_page_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mListView = view.findViewById(R.id.listView);
        mFlHeader = view.findViewById(R.id.fl_header);
        mH9Color = ContextCompat.getColor(view.getContext(), R.color.color_H9);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The guard builds the presenter, list settings and header only once, even if
        // onActivityCreated runs again.
        if (mListPresenter == null) {
            mListPresenter = new HotResearchListPresenter(getActivity(), mListView, bindToLifecycle(), mTabPosition, mPageType);
            mListView.setPresenter(mListPresenter);
            // With paging and pull-to-refresh off, the list shows a single 100-row request.
            mListView.setMoreEnable(false);
            mListView.setRefreshEnable(false);

            // The header is inflated from the same four-text item layout used by
            // CommonFourTextViewHolder. It sits in mFlHeader, outside the list.
            View titleView = LayoutInflater.from(getContext()).inflate(R.layout.item_common_four_text, mFlHeader, false);
            CommonFourTextViewHolder headViewHolder = new CommonFourTextViewHolder(getContext(), titleView);
            mFlHeader.addView(headViewHolder.getLayoutView());
            // The report-count column starts in REVERSE, matching the down-arrow icon set on its
            // header bean below.
            mSortCountTextView = new SortTextView(getContext(), headViewHolder.mTxtContent1, ESort.REVERSE);
            mSortCountTextView.setSortChangedListener(new ISortView.ISortChangedListener() {
                @Override
                public void onSortChanged(ESort sort) {
                    // The two sorts exclude each other. Picking a report-count order resets the
                    // change column's indicator before the presenter re-sorts.
                    mSortChangeTextView.setSort(ESort.NORMAL);
                    mListPresenter.sortByReportCount(sort);
                }
            });
            // The change column uses SortTextView's default initial sort and the plain arrow icon.
            mSortChangeTextView = new SortTextView(getContext(), headViewHolder.mTxtContent3);
            mSortChangeTextView.setSortChangedListener(new ISortView.ISortChangedListener() {
                @Override
                public void onSortChanged(ESort sort) {
                    // The same exclusion applies in reverse: picking a change order resets the
                    // report-count column.
                    mSortCountTextView.setSort(ESort.NORMAL);
                    mListPresenter.sortByChangePac(sort);
                }
            });
            CommonFourTextBean headBean = new CommonFourTextBean();
            // The first column is labelled as a stock name for company research and as an industry
            // name otherwise.
            if (TextUtils.equals("公司研究", mPageType)){//公司研究
                headBean.setContent0(new StringBean("个股名称", mH9Color, true));
            } else {
                headBean.setContent0(new StringBean("行业名称", mH9Color, true));
            }
            StringBean reportCountBean = new StringBean("研报数", mH9Color, true);
            reportCountBean.setRightRes(R.drawable.ic_arrow_btn_below);
            headBean.setContent1(reportCountBean);
            headBean.setContent2(new StringBean("机构数", mH9Color, true));
            StringBean changeBean = new StringBean("周期涨跌幅", mH9Color, true);
            changeBean.setRightRes(R.drawable.ic_arrow_btn);
            headBean.setContent3(changeBean);
            headViewHolder.setBean(headBean);
        }
    }

    @Override
    protected void onVisible(boolean isVisible) {
        // Starts the request only on the first visible event. The null check covers a presenter
        // that has not been built yet.
        if (isVisible && isFirstVisible()) {
            if (mListPresenter != null) {
                mListPresenter.start();
            }
        }
        super.onVisible(isVisible);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_stock_list;
    }
}
