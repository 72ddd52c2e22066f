/*
 * Shows one stock's financial statement as a table whose column header row scrolls sideways in
 * step with the rows of cells. A top tab bar picks the statement (summary, income, balance sheet
 * or cash flow), a bottom tab bar picks the reporting period, and a title-bar button flips between
 * cumulative and single-season figures. Each change rebuilds the query strings through
 * getReportName, getReportType and getDuration and asks the Presenter for data. The Presenter
 * calls back setTitle, setContentTitle and setContent to fill the header and rows, and the
 * status-view methods for loading, empty and error states. A second title-bar control toggles
 * hiding rows with no values, which re-renders the cached response without a new request.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.financedetail;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.common_view.widget.scrollview.ListenerHorizontalScrollView;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.statusview.StatusView;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.common.bean.response.DetailBean;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;

import skin.support.annotation.Skinable;

/**
 * 个股财务明细表详情页
 */
@PageTracking(moduleId = 8, pageId = 8, pageName = "个股财务详情页")
@Skinable
public class FinanceDetailActivity extends BaseTitleActivity implements IContract.IView, ListenerHorizontalScrollView.HorizontalScrollViewChangedListener, RvWrapper.IScrollListener {
    DYTitleBar mTitleBar;
    MagicIndicator mTabTop;
    MagicIndicator mTabBottom;
    /**
     * Ticker and market that the Presenter uses to look up the stock when initView builds it.
     */
    String mTicker;
    String mMarket;
    private Presenter mPresenter;
    LinearLayout mTitleLayout;
    ListenerHorizontalScrollView mScrollView;
    private RvWrapper mScrollableRecyclerView;
    private MagicIndicatorWrapper mTopWrapper;
    private MagicIndicatorWrapper mBottomWrapper;
    StatusView mStatusView;
    /**
     * Statement shown first, in the same numbering as mType; initView copies it into mType and
     * converts it to a top-tab position with getTabIndex.
     */
    int mIndex = 0;
    /**
     * When true, setContent drops child rows whose values are all empty; flipped by the title
     * bar's right text view.
     */
    private boolean mHideEmptyValue = false;
    private int mType = 0; //利润表-0，资产负债表-1， 现金流量表-2，摘要-3
    /**
     * Position of the selected bottom tab; getReportType turns it into the period list sent with
     * the request, and it restarts at 0 when the duration flips.
     */
    private int mSubType = 0;
    /**
     * Either "accumulate" or "single"; sent as the duration argument and also picks which table of
     * period codes getReportType uses.
     */
    private String mDuration = "accumulate";

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        updateSkinStatusBar();
        getWindow().getDecorView().setBackgroundColor(SkinColorUtils.getSkinColor(this, "background"));
        mTitleBar = findViewById(R.id.common_title_bar);
        mTabTop = findViewById(R.id.tab_top);
        mTabBottom = findViewById(R.id.tab_bottom);
        mTitleLayout = findViewById(R.id.ll_title);
        mScrollView = findViewById(R.id.sv_details_container);
        mStatusView = findViewById(R.id.common_status_view);
        // Injection happens before initView, which reads mTicker, mMarket and mIndex.
        ARouter.getInstance().inject(this);
        initView();
        initEvent();
    }

    private void initView() {
        // Building the Presenter calls setTitle on this activity at once, which wires the
        // title-bar click handlers.
        if (mPresenter == null) {
            mPresenter = new Presenter(this, mTicker, mMarket);
        }

        mTitleBar.setLeftButtonResource(R.drawable.common_theme_ic_nav_back);
        mTitleBar.getRightTextView().setTextColor(ContextCompat.getColor(this, R.color.color_B13));
        mTitleBar.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleBar.getRightButton().setTextColor(ContextCompat.getColor(this, R.color.color_B13));
        mTitleBar.getRightButton().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTopWrapper = new MagicIndicatorWrapper(this, mTabTop, getResources().getStringArray(R.array.stock_finance_tab_top));
        mBottomWrapper = new MagicIndicatorWrapper(this, mTabBottom, getResources().getStringArray(R.array.stock_finance_tab_bottom_1));
        EThemeColor themeColor = SkinColorUtils.isLight() ? EThemeColor.LIGHT : EThemeColor.DARK;
        mScrollableRecyclerView = new RvWrapper(this,
                getRootView(), themeColor);
        mScrollableRecyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        // The initial top tab is selected before the tracking listener below is attached, and
        // without calling the tab click listener, so it neither triggers refreshType nor records a
        // click.
        mTopWrapper.setTabIndex(getTabIndex());
        mType = mIndex;
        // First request, made with the initial type, bottom tab 0 and the cumulative duration.
        mPresenter.requestData(getReportName(), getReportType(), getDuration());
        // Navigator changes are used only for click tracking; data reloads come from the tab click
        // listeners in initEvent.
        mTopWrapper.setOnNavigatorChange((i, s) -> {
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(8).setPageId(8).setName("表切换tab").setClickId(3).setInfo(s).build());
        });
        mBottomWrapper.setOnNavigatorChange((i, s) -> {
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(8).setPageId(8).setName("季节切换tab").setClickId(4).setInfo(s).build());
        });
    }

    private void initEvent() {
        // Top tab positions are ordered summary, income, balance sheet, cash flow, so position 0
        // maps to type 3 and positions 1 to 3 map to types 0 to 2; for example tapping position 2
        // sets mType 1, so the request asks for "BS".
        mTopWrapper.setOnTabClickListener((view, index) -> {
            switch (index) {
                case 0:
                    mType = 3;
                    break;

                case 1:
                    mType = 0;
                    break;

                case 2:
                    mType = 1;
                    break;

                case 3:
                    mType = 2;
                    break;

                default:
                    mType = 0;
                    break;
            }
            refreshType();
        });
        // The bottom tab position is used directly as mSubType, then data is reloaded for the same
        // statement and duration.
        mBottomWrapper.setOnTabClickListener((view, index) -> {
            mSubType = index;
            mPresenter.requestData(getReportName(), getReportType(), getDuration());
        });
        // Scroll listeners run both ways: header scrolls move the cells and cell scrolls move the
        // header.
        mScrollView.setOnScrollViewChangedListener(this);
        mScrollableRecyclerView.setIScrollListener(this);
    }

    private void refreshType() {
        // Switching statement always returns to the cumulative duration and the first set of
        // bottom labels; the balance sheet hides the single-season button, so it can only be
        // viewed cumulatively.
        if (mType == 1) {
            mTitleBar.getRightButton().setVisibility(View.GONE);
            mDuration = "accumulate";
            mTitleBar.setRightBtnText(getString(R.string.look_single_season));
            mBottomWrapper.setLabels(getResources().getStringArray(R.array.stock_finance_tab_bottom_1));
        } else {
            mDuration = "accumulate";
            mTitleBar.setRightBtnText(getString(R.string.look_single_season));
            mBottomWrapper.setLabels(getResources().getStringArray(R.array.stock_finance_tab_bottom_1));
            mTitleBar.getRightButton().setVisibility(View.VISIBLE);
        }
        mPresenter.requestData(getReportName(), getReportType(), getDuration());
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.stockmarket_activity_stockdetail_finance_detail;
    }

    @Override
    public void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {
        // Pushes the header offset to the cells; the scrollTo back onto the header keeps both at
        // the same x.
        mScrollableRecyclerView.setCellScrollX(x, scrollView);
        mScrollView.scrollTo(x, y);
    }

    @Override
    public void onCellScrollXChanged(int scrollX) {
        // A cell scrolled by the user moves the header to the same offset; y stays 0 because the
        // header only scrolls sideways.
        mScrollView.scrollTo(scrollX, 0);
    }

    /**
     * Builds one header cell, 100dp wide and as tall as its parent, so every header column has the
     * same width.
     */
    public TextView getTextView(String text, boolean bold) {
        TextView textView = new TextView(FinanceDetailActivity.this);
        textView.setTextColor(SkinColorUtils.getSkinColor(FinanceDetailActivity.this, "tc_title_2"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        textView.setText(text);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.dp2px(100), ViewGroup.LayoutParams.MATCH_PARENT));
        return textView;
    }

    @Override
    public void setTitle(String title) {
        mTitleBar.setTitleText(title);

        // The Presenter calls this once from its constructor, which runs inside initView before
        // mBottomWrapper exists; the handlers only touch mBottomWrapper when a later click
        // arrives. throttleFirst passes only the first click in each 500 ms window, and tracking
        // runs before the state changes.
        RxView.clicks(mTitleBar.getRightTextView())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .doOnNext(o -> Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                        .setModuleId(8).setPageId(8).setName("隐藏空值").setClickId(1).build()))
                .subscribe(o -> {
                    // Toggling only re-renders the cached response through the Presenter;
                    // setContent reads the new flag to filter rows.
                    mHideEmptyValue = !mHideEmptyValue;
                    mTitleBar.getRightTextView().setText(mHideEmptyValue ? getString(R.string.show_all_value)
                            : getString(R.string.hide_empty_value));
                    mPresenter.setHiding();
                });
        RxView.clicks(mTitleBar.getRightButton())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .doOnNext(o -> Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                        .setModuleId(8).setPageId(8).setName("单季").setClickId(2).build()))
                .subscribe(o -> {
                    // Flips the duration, then picks matching labels: starting from "accumulate"
                    // it becomes "single", the button offers the sum view and the bottom tabs
                    // switch to the second label set.
                    if ("accumulate".equals(mDuration)) {
                        mDuration = "single";
                    } else {
                        mDuration = "accumulate";
                    }
                    if ("accumulate".equals(mDuration)) {
                        mTitleBar.setRightBtnText(getString(R.string.look_single_season));
                        mBottomWrapper.setLabels(getResources().getStringArray(R.array.stock_finance_tab_bottom_1));
                    } else {
                        mTitleBar.setRightBtnText(getString(R.string.look_sum));
                        mBottomWrapper.setLabels(getResources().getStringArray(R.array.stock_finance_tab_bottom_2));
                    }
                    mPresenter.setDuration();
                    // The label set has changed, so the period selection restarts at bottom tab 0
                    // before reloading.
                    mSubType = 0;
                    mPresenter.requestData(getReportName(), getReportType(), getDuration());
                });
    }

    @Override
    public void setContentTitle(List<String> titleList) {
        // Clears the previous header before adding one bold cell per interval, in response order.
        mTitleLayout.removeAllViews();
        for (int i = 0; i < titleList.size(); i++) {
            TextView textView = getTextView(titleList.get(i), true);
            mTitleLayout.addView(textView);
        }
        mTitleLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setContent(List<DetailBean.FdmtReportBean.DataBean> contentList) {
        // A raw list, because it mixes parent rows (summary only) and child rows that are handed
        // to the row wrapper together.
        List hideEmptyList = new ArrayList<>();
        for (DetailBean.FdmtReportBean.DataBean bean : contentList) {
            // Only the summary table shows each group's parent row ahead of its children; the
            // other tables list child rows only.
            if (mType == 3) {
                hideEmptyList.add(bean.getParentMenu());
            }
            if (!mHideEmptyValue) {
                hideEmptyList.addAll(bean.getChildMenus());
            } else {
                // While hiding, null child rows are dropped and a row is kept once any value is
                // neither NaN nor -Double.MAX_VALUE, both counted as empty; for example data [NaN,
                // -Double.MAX_VALUE, 1.5] keeps the row and [NaN, NaN] drops it.
                for (DetailBean.FdmtReportBean.DataBean.ChildMenusBean childMenusBean : bean.getChildMenus()) {
                    if (childMenusBean != null) {
                        // keep the row if at least one value is present
                        for (Double dataBean : childMenusBean.getData()) {
                            if (!dataBean.isNaN() && dataBean != -Double.MAX_VALUE) {
                                hideEmptyList.add(childMenusBean);
                                break;
                            }
                        }
                    }
                }
            }
        }
        mScrollableRecyclerView.setList(hideEmptyList);
    }

    @Override
    public void onNoDataView() {
        mStatusView.onNoDataFail();
    }

    @Override
    public void onNetErrorView() {
        mStatusView.onNetFail(new Throwable());
    }

    @Override
    public void showLoading(String... message) {
        mStatusView.showLoading("");
    }

    @Override
    public void hideLoading() {
        mStatusView.hideLoading();
    }

    /**
     * Converts mIndex to a top-tab position, the inverse of the mapping in initEvent: 0 to 1, 1 to
     * 2, 2 to 3, anything else to 0 (summary); for mIndex 0 to 3 the selected tab and mType agree.
     */
    private int getTabIndex() {
        int index;
        switch (mIndex) {
            case 0:
                index = 1;
                break;

            case 1:
                index = 2;
                break;

            case 2:
                index = 3;
                break;

            default:
                index = 0;
        }
        return index;
    }

    /**
     * Report name sent with the request, following the mType numbering; an unknown type yields an
     * empty string.
     */
    private String getReportName() {
        if (mType == 0) {
            return "IS";
        } else if (mType == 1) {
            return "BS";
        } else if (mType == 2) {
            return "CF";
        } else if (mType == 3) {
            return "SUMMARY";
        }
        return "";
    }

    /**
     * Builds the comma-separated period list for the request. In cumulative mode bottom tab 0 asks
     * for all four periods and tabs 1 to 4 pick one each, in reverse order, with the balance sheet
     * using Q3 where the other tables use CQ3; in single mode tab 0 asks for Q1 to Q4 and tabs 1
     * to 4 pick Q1 to Q4. For example type 1, cumulative, tab 2 gives "Q3", and type 0, single,
     * tab 2 gives "Q2".
     */
    private String getReportType() {
        if ("accumulate".equals(mDuration)) {
            switch (mType) {
                case 0:
                case 2:
                case 3:
                    switch (mSubType) {
                        case 0:
                            return "Q1,S1,CQ3,A";
                        case 1:
                            return "A";
                        case 2:
                            return "CQ3";
                        case 3:
                            return "S1";
                        case 4:
                            return "Q1";
                        default:
                            return "";
                    }
                case 1:
                    switch (mSubType) {
                        case 0:
                            return "Q1,S1,Q3,A";
                        case 1:
                            return "A";
                        case 2:
                            return "Q3";
                        case 3:
                            return "S1";
                        case 4:
                            return "Q1";
                        default:
                            return "";
                    }
            }
        } else {
            switch (mSubType) {
                case 0:
                    return "Q1,Q2,Q3,Q4";
                case 1:
                    return "Q1";
                case 2:
                    return "Q2";
                case 3:
                    return "Q3";
                case 4:
                    return "Q4";
                default:
                    return "";
            }
        }
        // Reached only in cumulative mode when mType is outside 0 to 3.
        return "";
    }

    public String getDuration() {
        return mDuration;
    }
}
