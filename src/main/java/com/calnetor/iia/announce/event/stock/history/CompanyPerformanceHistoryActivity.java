/*
 * Screen listing a stock's past performance forecasts, filtered by forecast type and by year.
 * onCreate finds the filter views, runs ARouter injection, wires throttled and tracked clicks on
 * both filter buttons, then init builds the list wrapper and the Presenter, sets the starting type
 * without a refresh and starts loading. Each filter opens a CheckBoxPopupWindow below the divider.
 * Picking an item passes its Integer tag to the presenter, which reloads and reports the chosen
 * year back through setYearTab. While a popup is open its label turns blue with an up arrow, and
 * it goes back to gray when the popup closes.
 */
package com.calnetor.iia.announce.event.stock.history;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common.tracking.utils.TrackingUtils;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.checkfilter.CheckBoxBean;
import com.calnetor.iia.module_common.view.checkfilter.CheckBoxPopupWindow;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

@PageTracking(moduleId = 14L, pageId = 7L,
        pageName = "历史业绩预告页面")
public class CompanyPerformanceHistoryActivity extends BaseTitleActivity implements IView {
    /**
     * Both ticker fields are read after injection; if either is empty the subtitle falls back to
     * "--".
     */
    String mTicker;
    String mTickerName;

    /**
     * Loaded at construction through the application context; setCompoundDrawables draws with each
     * drawable's own bounds, so init sets the bounds before first use.
     */
    Drawable mBlueArrowDraw = ContextCompat.getDrawable(Utils.getContext(), R.drawable.common_ic_arrow_up_blue_2);
    Drawable mGrayArrowDraw = ContextCompat.getDrawable(Utils.getContext(), R.drawable.common_ic_arrow_down_gray_2);

    View mLeftFilterBtn;
    View mRightFilterBtn;
    TextView mTvFilter01;
    TextView mTvFilter02;
    View mAnchorView;

    private Presenter mPresenter;
    private CheckBoxPopupWindow mTypeFilter;
    private CheckBoxPopupWindow mYearFilter;

    /**
     * Initial type filter handed to the presenter before start; 1 matches the first entry of the
     * type list.
     */
    int mSubType = 1;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.announce_activity_company_performance_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLeftFilterBtn = findViewById(R.id.fl_filter_01);
        mRightFilterBtn = findViewById(R.id.fl_filter_02);
        mTvFilter01 = findViewById(R.id.tv_filter_01);
        mTvFilter02 = findViewById(R.id.tv_filter_02);
        mAnchorView = findViewById(R.id.view_divider);
        // Runs after the views are found but before init, which reads mTicker and mTickerName.
        ARouter.getInstance().inject(this);

        initEvent();
        init();
    }

    private void init() {
        mBlueArrowDraw.setBounds(0, 0, mBlueArrowDraw.getMinimumWidth(), mBlueArrowDraw.getMinimumHeight());
        mGrayArrowDraw.setBounds(0, 0, mGrayArrowDraw.getMinimumWidth(), mGrayArrowDraw.getMinimumHeight());
        mTitleBar.setTitleText("个股历史业绩预告");

        if (TextUtils.isEmpty(mTicker) || TextUtils.isEmpty(mTickerName)) {
            mTitleBar.setSubtitleText("--");
        } else {
            mTitleBar.setSubtitleText(mTickerName + " " + mTicker);
        }

        // The wrapper and the presenter refer to each other: the wrapper is the presenter's page
        // view and gets the presenter back through setPresenter.
        RvWrapper wrapper = new RvWrapper(this, getRootView(), EThemeColor.LIGHT);
        mPresenter = new Presenter(this, this, wrapper, mTicker, bindToLifecycle());
        wrapper.setPresenter(mPresenter);
        // false keeps this from sending a request, so start issues the only first load instead of
        // two year-list requests.
        mPresenter.setAnnounceType(mSubType, false);
        mPresenter.start();

        // Shows the type's display name from getAnnType; for the default 1 that matches the first
        // popup entry.
        mTvFilter01.setText(String.valueOf(mPresenter.getAnnType()));
    }

    private void initEvent() {
        // throttleFirst drops taps within 500 ms of an accepted one, so a double tap opens the
        // popup once and is tracked once; tracking runs before the popup is shown.
        RxView.clicks(mLeftFilterBtn)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .doOnNext(o -> Tracking.INSTANCE.getHelper().clickTrack(
                        new ClickTrackInfo.Builder()
                                .setModuleId(TrackingUtils.moduleId(this))
                                .setPageId(TrackingUtils.pageId(this))
                                .setClickId(0L)
                                .setName("类型切换")
                                .build()
                ))
                .subscribe(o -> showTypeFilter());

        // Same pattern as the type button, told apart in tracking by click id 1 instead of 0.
        RxView.clicks(mRightFilterBtn)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .doOnNext(o -> Tracking.INSTANCE.getHelper().clickTrack(
                        new ClickTrackInfo.Builder()
                                .setModuleId(TrackingUtils.moduleId(this))
                                .setPageId(TrackingUtils.pageId(this))
                                .setClickId(1L)
                                .setName("日期切换")
                                .build()
                ))
                .subscribe(o -> showYearFilter());
    }

    private void showTypeFilter() {
        // The popup and its items are built once and reused; the item list comes from the
        // presenter's cached type list.
        if (mTypeFilter == null) {
            mTypeFilter = new CheckBoxPopupWindow(this);
            mTypeFilter.setOnItemClickListener((parent, view, position, id) -> {
                VdsAgent.lambdaOnItemClick(parent, view, position, id);
                CheckBoxBean selection = mTypeFilter.getSelection();
                Object obTag = selection.getTag();
                // A non-Integer tag leaves the presenter's type unchanged, but the label still
                // shows the chosen title.
                if (obTag instanceof Integer) {
                    int type = (int) obTag;
                    // true refreshes the year list, which then reloads history for the first year
                    // returned.
                    mPresenter.setAnnounceType(type, true);
                }
                mTvFilter01.setText(selection.getTitle());
                mTypeFilter.dismiss();
            });
            mTypeFilter.setOnDismissListener(() -> {
                // Runs on every dismissal, whether from a selection or a tap outside.
                mTvFilter01.setCompoundDrawables(null, null, mGrayArrowDraw, null);
                mTvFilter01.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_H20));
            });
            List<CheckBoxBean> itemList = mPresenter.getTypeList();
            mTypeFilter.setList(itemList);
        }
        mTvFilter01.setCompoundDrawables(null, null, mBlueArrowDraw, null);
        mTvFilter01.setTextColor(ContextCompat.getColor(CompanyPerformanceHistoryActivity.this, R.color.color_B13));
        mTypeFilter.showAsDropDown(mAnchorView);
    }

    private void showYearFilter() {
        if (mYearFilter == null) {
            mYearFilter = new CheckBoxPopupWindow(this);
            mYearFilter.setOnItemClickListener((parent, view, position, id) -> {
                VdsAgent.lambdaOnItemClick(parent, view, position, id);
                CheckBoxBean selection = mYearFilter.getSelection();
                Object obTag = selection.getTag();
                if (obTag instanceof Integer) {
                    int type = (int) obTag;
                    // Changing only the year reloads history directly, without fetching the year
                    // list again.
                    mPresenter.setYear(type);
                }
                mTvFilter02.setText(selection.getTitle());
                mYearFilter.dismiss();
            });
            mYearFilter.setOnDismissListener(() -> {
                mTvFilter02.setCompoundDrawables(null, null, mGrayArrowDraw, null);
                mTvFilter02.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_H20));
            });
        }
        // Set on every open, unlike the type list, because each type change makes the presenter
        // rebuild the year items.
        List<CheckBoxBean> itemList = mPresenter.getYearList();
        mYearFilter.setList(itemList);

        mTvFilter02.setCompoundDrawables(null, null, mBlueArrowDraw, null);
        mTvFilter02.setTextColor(ContextCompat.getColor(CompanyPerformanceHistoryActivity.this, R.color.color_B13));
        mYearFilter.showAsDropDown(mAnchorView);
    }

    @Override
    public void setYearTab(String text) {
        // A null or empty text disables the year button, so no popup can open over an empty year
        // list.
        if (TextUtils.isEmpty(text)) {
            mTvFilter02.setText("--");
            mRightFilterBtn.setEnabled(false);
        } else {
            mTvFilter02.setText(text);
            mRightFilterBtn.setEnabled(true);
        }
    }
}
