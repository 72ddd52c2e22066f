/*
 * Shows a list of stocks with performance-forecast events, with a filter popup, a report-period
 * popup and four sortable column headers; data comes from a Presenter. onViewCreated builds the
 * RvWrapper and the Presenter and links them both ways. The Presenter is started the first time
 * the page becomes visible. Popup choices and header clicks go to the Presenter, which calls back
 * through IContract.IView to update the tab labels and the top/bottom range values. Every user
 * action also sends a click-tracking event tagged with mModuleId and mPageId, which onCreate picks
 * from the fromPage argument.
 */
package com.calnetor.iia.announce.event.category.performancenotice.stock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_view.inter.view.ISortView;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.module_common.view.SortTextView;
import com.calnetor.iia.module_common.view.bubble.SimpleTextBubbleView;
import com.calnetor.iia.module_common.view.checkfilter.CheckBoxBean;
import com.calnetor.iia.module_common.view.checkfilter.CheckBoxPopupWindow;
import com.calnetor.iia.module_common.view.checkfilter.MultiCheckBoxPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * The module and page ids here match the defaults of mModuleId and mPageId, which onCreate can
 * change for click tracking.
 */
@PageTracking(moduleId = 14L, pageId = 8L, pageName = "业绩预告-事件个股页")
public class StockEventFragment extends BaseFragment implements IContract.IView {
    TextView mTvTab0;
    ImageView mIvTab0;
    TextView mTvTab1;
    ImageView mIvTab1;
    View mPopContainer;
    View mPopContainer1;
    TextView mTvTopValue;
    TextView mTvBottomValue;
    View mIvBrief;
    TextView mTvBeyondPerformance;
    TextView mTvChangePercentage;
    TextView mTvPerformanceLastYear;
    TextView mTvAnnouncementDate;
    SortTextView mStvBeyondPerformance;
    SortTextView mStvChangePercentage;
    SortTextView mStvPerformanceLastYear;
    SortTextView mStvAnnouncementDate;

    /**
     * Highlight color for a tab label while its popup is open; mColorH9 restores the label when
     * the popup is dismissed.
     */
    int mColorB14 = ContextCompat.getColor(Utils.getContext(), R.color.color_B13);
    int mColorH9 = ContextCompat.getColor(Utils.getContext(), R.color.color_H9);

    /**
     * Both popups are created lazily on the first click and then reused, so their listeners are
     * registered only once.
     */
    private CheckBoxPopupWindow mFilterPopupWindow;
    private CheckBoxPopupWindow mPeroidSelectPopupWindow;
    private Presenter mPresenter;

    /**
     * Defaults used when the fromPage argument is absent or empty; they equal the first case of
     * the switch in onCreate.
     */
    private String mFromPage = "业绩预告";
    private long mModuleId = 14L;
    private long mPageId = 8L;

    /**
     * Arguments are read back by key: industryName and type go to the Presenter in onViewCreated,
     * and fromPage selects the tracking ids in onCreate.
     */
    public static StockEventFragment newInstance(String industryName, int type, String fromPage) {
        Bundle args = new Bundle();
        StockEventFragment fragment = new StockEventFragment();
        args.putString("industryName", industryName);
        args.putInt("type", type);
        args.putString("fromPage", fromPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The assignment inside the condition stores the argument in mFromPage before the empty
        // check runs.
        if (bundle != null && !TextUtils.isEmpty(mFromPage = bundle.getString("fromPage"))){
            switch (mFromPage) {
                case "业绩预告":
                    mModuleId = 14L;
                    mPageId = 8L;
                    break;
                case "行业":
                    mModuleId = 14L;
                    mPageId = 6L;
                    break;
                // An unrecognised fromPage keeps the ids already in the fields, 14 and 8 by
                // default.
                default:
                    break;
            }
        }
    }

    @Override
    protected void onViewCreated(View rootView) {
        mTvTab0 = rootView.findViewById(R.id.tv_tab_0);
        mIvTab0 = rootView.findViewById(R.id.iv_tab_0);
        mTvTab1 = rootView.findViewById(R.id.tv_tab_1);
        mIvTab1 = rootView.findViewById(R.id.iv_tab_1);
        mPopContainer = rootView.findViewById(R.id.ll_tab_0);
        mPopContainer1 = rootView.findViewById(R.id.ll_tab_1);
        mTvTopValue = rootView.findViewById(R.id.tv_top_value);
        mTvBottomValue = rootView.findViewById(R.id.tv_bottom_value);
        mIvBrief = rootView.findViewById(R.id.iv_brief);
        mTvBeyondPerformance = rootView.findViewById(R.id.iv_beyond_performance);
        mTvChangePercentage = rootView.findViewById(R.id.iv_change_percentage);
        mTvPerformanceLastYear = rootView.findViewById(R.id.iv_performance_last_year);
        mTvAnnouncementDate = rootView.findViewById(R.id.iv_announcement_date);

        // Both tab containers share onClick, which branches on the view id.
        mPopContainer.setOnClickListener(this::onClick);
        mPopContainer1.setOnClickListener(this::onClick);


        // Without a context or arguments no Presenter is built, and the rest of the setup is
        // skipped.
        if (getContext() == null || getArguments() == null) {
            return;
        }

        RvWrapper rvWrapper = new RvWrapper(getContext(), rootView);
        rvWrapper.setTrack(mModuleId, mPageId);

        // The Presenter and the RvWrapper hold references to each other, so the wrapper receives
        // the Presenter only after the Presenter is built from it.
        mPresenter = new Presenter(getContext(),
                rvWrapper,
                getArguments().getString("industryName"),
                getArguments().getInt("type"),
                bindToLifecycle());
        mPresenter.setView(this);
        rvWrapper.setPresenter(mPresenter);

        // Runs only after mPresenter exists, because it reads the period list and the index from
        // it.
        refreshTab1();
        setupSortTextViews();

        mIvBrief.setOnClickListener(view -> showBriefBubble());
    }

    @Override
    protected void onVisible(boolean visible) {
        super.onVisible(visible);
        // Loading starts only on the first visible transition, so switching back to this page does
        // not reload it.
        if (visible && isFirstVisible()) {
            mPresenter.start();
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.announce_event_category_stock_fragment;
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_tab_0) {
            showFilterView();
        } else if (id == R.id.ll_tab_1) {
            showPeroidSelectPopupWindow();
        }
    }

    /**
     * Highlights tab 0, then shows a multi-select popup filled with the Presenter's current filter
     * items.
     */
    private void showFilterView() {
        mTvTab0.setTextColor(mColorB14);
        mIvTab0.setImageResource(R.drawable.common_ic_arrow_up_blue_2);
        if (mFilterPopupWindow == null) {
            mFilterPopupWindow = new MultiCheckBoxPopupWindow(getContext(), true);
            mFilterPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
                List<CheckBoxBean> filterList = mFilterPopupWindow.getList();
                // Item 0 acts as "select all": checking it checks every item, and unchecking it
                // clears every item.
                if (position == 0) {
                    if (filterList.get(0).isChecked()) {
                        for (CheckBoxBean bean : filterList) {
                            bean.setChecked(true);
                        }
                        mFilterPopupWindow.setList(filterList);
                    } else {
                        for (CheckBoxBean bean : filterList) {
                            bean.setChecked(false);
                        }
                        mFilterPopupWindow.setList(filterList);
                    }
                } else {
                    // For any other item, item 0 is re-derived so that it is checked only when
                    // items 1..n-1 are all checked, e.g. with [all, A, B], checking both A and B
                    // also checks item 0.
                    boolean isAll = true;
                    for (int i = 1; i < filterList.size(); i++) {
                        if (!filterList.get(i).isChecked()) {
                            isAll = false;
                        }
                    }
                    filterList.get(0).setChecked(isAll);
                    mFilterPopupWindow.setList(filterList);
                }
            });
            // Selections reach the Presenter only when OK is pressed; dismissing the popup without
            // OK leaves the Presenter's list unchanged.
            mFilterPopupWindow.setOnOkClickListener(view -> {
                mPresenter.setFilterList(mFilterPopupWindow.getList());
                refreshTab0();
                Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                        .setModuleId(mModuleId)
                        .setPageId(mPageId)
                        .setClickId(0L)
                        .setName("类型切换").build());
            });
            mFilterPopupWindow.setOnDismissListener(() -> {
                mTvTab0.setTextColor(mColorH9);
                mIvTab0.setImageResource(R.drawable.common_ic_arrow_down_gray_2);
            });
        }
        // Each time the popup opens, the Presenter's items go into a new ArrayList, so the popup
        // and the Presenter do not share one list object.
        mFilterPopupWindow.setList(new ArrayList<>(mPresenter.getFilterList()));
        if (!mFilterPopupWindow.isShowing()) {
            mFilterPopupWindow.showAsDropDown(mPopContainer);
        }
    }

    /**
     * Single-select popup for the report period; picking a row closes it and passes the row
     * position to the Presenter as the new period index.
     */
    private void showPeroidSelectPopupWindow() {
        if (getContext() == null) {
            return;
        }
        mTvTab1.setTextColor(mColorB14);
        mIvTab1.setImageResource(R.drawable.common_ic_arrow_up_blue_2);
        if (mPeroidSelectPopupWindow == null) {
            mPeroidSelectPopupWindow = new CheckBoxPopupWindow(getContext());
            mPeroidSelectPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
                mPeroidSelectPopupWindow.dismiss();
                mPresenter.setCurrentPeriodIndex(position);
                // The tracking info is the title of the popup's current selection, read after the
                // Presenter has been told of the change.
                Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                        .setModuleId(mModuleId)
                        .setPageId(mPageId)
                        .setClickId(4L)
                        .setName("业绩预告报告期切换")
                        .setInfo(mPeroidSelectPopupWindow.getSelection().getTitle())
                        .build());
            });
            mPeroidSelectPopupWindow.setOnDismissListener(() -> {
                mTvTab1.setTextColor(mColorH9);
                mIvTab1.setImageResource(R.drawable.common_ic_arrow_down_gray_2);
            });
        }
        // The item list is reloaded on every open, so any change to the Presenter's report periods
        // shows up the next time.
        mPeroidSelectPopupWindow.setList(new ArrayList<>(mPresenter.getReportPeriodList()));
        if (!mPeroidSelectPopupWindow.isShowing()) {
            mPeroidSelectPopupWindow.showAsDropDown(mPopContainer);
        }
    }

    @Override
    public void refreshTab0() {
        // The tab 0 label comes from the filter state: a fixed label when there are no items, item
        // 0's title when it is checked, and otherwise the first checked title.
        List<CheckBoxBean> filterList = mPresenter.getFilterList();
        if (filterList == null || filterList.isEmpty()) {
            mTvTab0.setText("全部");
            return;
        }
        if (filterList.get(0).isChecked()) {
            mTvTab0.setText(filterList.get(0).getTitle());
        } else {
            String tvtab0 = "";
            // The loop stops at the second checked item and adds "..." to mark more than one
            // selection, e.g. [all off, A on, B off, C on] gives "A...".
            for (CheckBoxBean bean : filterList) {
                if (!bean.isChecked()) {
                    continue;
                }
                if (!TextUtils.isEmpty(tvtab0)) {
                    tvtab0 += "...";
                    break;
                } else {
                    tvtab0 = bean.getTitle();
                }
            }
            // An empty label here means no item is checked.
            if (TextUtils.isEmpty(tvtab0)) {
                tvtab0 = "--";
            }
            mTvTab0.setText(tvtab0);
        }
    }

    private void refreshTab1() {
        // The bounds check leaves the label unchanged when the index falls past the end of the
        // period list, including when the list is empty.
        if (mPresenter.getCurrentPeriodIndex() < mPresenter.getReportPeriodList().size()) {
            mTvTab1.setText(mPresenter.getReportPeriodList().get(mPresenter.getCurrentPeriodIndex()).getTitle());
        }
    }

    /**
     * Sets up four mutually exclusive sort headers; only the first starts as REVERSE, so it is the
     * initial sort. Each listener refers to fields assigned later in this method, which works
     * because listeners run only on clicks, after all four exist.
     */
    private void setupSortTextViews() {
        mStvBeyondPerformance = new SortTextViewWithLightBackGround(getContext(), mTvBeyondPerformance, ISortView.ESort.REVERSE);
        // Clicking one header resets the other three to NORMAL, so only one column shows a sort at
        // a time.
        mStvBeyondPerformance.setSortChangedListener(sort -> {
            mStvChangePercentage.setSort(ISortView.ESort.NORMAL);
            mStvPerformanceLastYear.setSort(ISortView.ESort.NORMAL);
            mStvAnnouncementDate.setSort(ISortView.ESort.NORMAL);
            // A header that ends up NORMAL is forced back to REVERSE, so the clicked column never
            // becomes unsorted and the Presenter always gets a non-NORMAL order.
            if (sort == ISortView.ESort.NORMAL) {
                mStvBeyondPerformance.setSort(ISortView.ESort.REVERSE);
                mPresenter.setPerformanceSortType(Presenter.EPerformanceSortType.BeyondPerformance, ISortView.ESort.REVERSE);
            } else {
                mPresenter.setPerformanceSortType(Presenter.EPerformanceSortType.BeyondPerformance, sort);
            }
            // All four headers send click id 5; only the info text tells them apart.
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(mModuleId)
                    .setPageId(mPageId)
                    .setClickId(5L)
                    .setName("类型排序")
                    .setInfo("超预期程度")
                    .build());
        });
        mStvChangePercentage = new SortTextViewWithLightBackGround(getContext(), mTvChangePercentage, ISortView.ESort.NORMAL);
        // Same pattern as the first header, for the change-percentage column.
        mStvChangePercentage.setSortChangedListener(sort -> {
            mStvBeyondPerformance.setSort(ISortView.ESort.NORMAL);
            mStvPerformanceLastYear.setSort(ISortView.ESort.NORMAL);
            mStvAnnouncementDate.setSort(ISortView.ESort.NORMAL);
            if (sort == ISortView.ESort.NORMAL) {
                mStvChangePercentage.setSort(ISortView.ESort.REVERSE);
                mPresenter.setPerformanceSortType(Presenter.EPerformanceSortType.ChangePercentage, ISortView.ESort.REVERSE);
            } else {
                mPresenter.setPerformanceSortType(Presenter.EPerformanceSortType.ChangePercentage, sort);
            }
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(mModuleId)
                    .setPageId(mPageId)
                    .setClickId(5L)
                    .setName("类型排序")
                    .setInfo("变化幅度")
                    .build());
        });
        mStvPerformanceLastYear = new SortTextViewWithLightBackGround(getContext(), mTvPerformanceLastYear, ISortView.ESort.NORMAL);
        // Same pattern, for the same-period-last-year column.
        mStvPerformanceLastYear.setSortChangedListener(sort -> {
            mStvChangePercentage.setSort(ISortView.ESort.NORMAL);
            mStvBeyondPerformance.setSort(ISortView.ESort.NORMAL);
            mStvAnnouncementDate.setSort(ISortView.ESort.NORMAL);
            if (sort == ISortView.ESort.NORMAL) {
                mStvPerformanceLastYear.setSort(ISortView.ESort.REVERSE);
                mPresenter.setPerformanceSortType(Presenter.EPerformanceSortType.PerformanceLastYear, ISortView.ESort.REVERSE);
            } else {
                mPresenter.setPerformanceSortType(Presenter.EPerformanceSortType.PerformanceLastYear, sort);
            }
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(mModuleId)
                    .setPageId(mPageId)
                    .setClickId(5L)
                    .setName("类型排序")
                    .setInfo("上年同期")
                    .build());
        });
        mStvAnnouncementDate = new SortTextViewWithLightBackGround(getContext(), mTvAnnouncementDate, ISortView.ESort.NORMAL);
        // Same pattern, for the announcement-date column.
        mStvAnnouncementDate.setSortChangedListener(sort -> {
            mStvChangePercentage.setSort(ISortView.ESort.NORMAL);
            mStvPerformanceLastYear.setSort(ISortView.ESort.NORMAL);
            mStvBeyondPerformance.setSort(ISortView.ESort.NORMAL);
            if (sort == ISortView.ESort.NORMAL) {
                mStvAnnouncementDate.setSort(ISortView.ESort.REVERSE);
                mPresenter.setPerformanceSortType(Presenter.EPerformanceSortType.AnnouncementDate, ISortView.ESort.REVERSE);
            } else {
                mPresenter.setPerformanceSortType(Presenter.EPerformanceSortType.AnnouncementDate, sort);
            }
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(mModuleId)
                    .setPageId(mPageId)
                    .setClickId(5L)
                    .setName("类型排序")
                    .setInfo("公告日期")
                    .build());
        });
    }

    /**
     * Shows an explanatory text bubble anchored to the brief icon.
     */
    private void showBriefBubble() {
        new SimpleTextBubbleView.Builder(getContext(), mIvBrief)
                .setContent(getContext().getString(R.string.announce_module_brief_of_surprise))
                .show();
    }

    @Override
    public void currentPeroidChanged(CheckBoxBean bean) {
        if (bean != null) {
            // The bean's tag must be an EventPeroidBean, because its period string becomes the tab
            // 1 label.
            EventPeroidBean ep = (EventPeroidBean) bean.getTag();
            mTvTab1.setText(ep.getPeroidString());
        }
    }

    /**
     * top and bottom are fractions shown as percentages with two decimals, e.g. 0.1234 becomes
     * "12.34%". String.format uses the default locale, so the decimal separator can vary.
     */
    @Override
    public void topAndBottomLimitChanged(float top, float bottom) {
        if (top > bottom) {
            mTvTopValue.setText(String.format("%.2f%%", top * 100));
            mTvBottomValue.setText(String.format("%.2f%%", bottom * 100));
        } else {
            mTvTopValue.setText("--");
            mTvBottomValue.setText("--");
        }
    }

}
