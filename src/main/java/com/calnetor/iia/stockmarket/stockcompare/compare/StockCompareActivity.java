/*
 * Shows the peer comparison screen for the ticker passed in the intent extra "ticker". onCreate
 * wires a bottom bar of three filter tabs, hides it, and starts an inner Wrapper that loads data
 * with sorting enabled. Each time the wrapper receives a list, the bar is shown and its labels are
 * refreshed from StockComparingManager; a network or no-data failure hides the bar again. The tabs
 * open type, level and column popups, each built on first use and then reused.
 */
package com.calnetor.iia.stockmarket.stockcompare.compare;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.stockcompare.common.StockComparingManager;
import com.calnetor.iia.stockmarket.stockcompare.common.bean.StockComparingBean;
import com.calnetor.iia.stockmarket.stockcompare.compare.popup.BaseFilterPopupWindow;
import com.calnetor.iia.stockmarket.stockcompare.compare.popup.ColumnFilterPopupWindow;
import com.calnetor.iia.stockmarket.stockcompare.compare.popup.LevelFilterPopupWindow;
import com.calnetor.iia.stockmarket.stockcompare.compare.popup.TypeFilterPopupWindow;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

import skin.support.annotation.Skinable;

@Skinable
public class StockCompareActivity extends BaseTitleActivity implements BaseFilterPopupWindow.OnFilterClickListener,View.OnClickListener {

    LinearLayout mBottomView;
    TextView mTvFilter1;
    TextView mTvFilter2;
    TextView mTvFilter3;
    private String ticker;
    private RvWrapper mRvWrapper;

    private TypeFilterPopupWindow mTypePopupWindow;
    private LevelFilterPopupWindow mLevelPopupWindow;
    private ColumnFilterPopupWindow mColumnPopupWindow;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.stockmarket_activity_stock_compare;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateSkinStatusBar();
        getWindow().getDecorView().setBackgroundColor(SkinColorUtils.getSkinColor(this, "background"));
        mTitleBar.setLeftButtonResource(R.drawable.common_theme_ic_nav_back);
        setTitleStr("同业对比");
        // A missing extra gives a null ticker, which is passed on to the presenter unchanged.
        ticker = getIntent().getStringExtra("ticker");

        mBottomView = findViewById(R.id.ll_bottom_);
        mTvFilter1 = findViewById(R.id.tv_filter_1);
        mTvFilter2 = findViewById(R.id.tv_filter_2);
        mTvFilter3 = findViewById(R.id.tv_filter_3);
        findViewById(R.id.fl_bottom_1).setOnClickListener(this);
        findViewById(R.id.fl_bottom_2).setOnClickListener(this);
        findViewById(R.id.fl_bottom_3).setOnClickListener(this);
        // Hidden until the first list arrives, since the labels need loaded periods.
        mBottomView.setVisibility(View.GONE);
        // A maxRow of -1 shows every peer; the inner class also passes -1 as the column limit.
        mRvWrapper = new Wrapper(this, getRootView(), -1, ticker, bindToLifecycle());
        mRvWrapper.setSortEnable(true);
        mRvWrapper.start();
    }


    public void refreshFilter(){
        // Must run after setType; before that, the period has no name.
        mTvFilter1.setText(StockComparingManager.INSTANCE.getNameByCode(StockComparingManager.INSTANCE.getTypeSelection(), 1));
        mTvFilter2.setText(StockComparingManager.INSTANCE.getNameByCode(StockComparingManager.INSTANCE.getLevelSelection(), 2));
        // The third tab keeps a fixed label instead of naming the chosen columns.
        mTvFilter3.setText("对比指标");
    }

    @Override
    public void onClick(View v) {
        onViewClicked(v);
    }

    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.fl_bottom_1) {
            showTypePopup();
        } else if (id == R.id.fl_bottom_2) {
            showLevelPopup();
        } else if (id == R.id.fl_bottom_3) {
            showColumnPopup();
        }
    }

    private void showTypePopup() {
        if (mTypePopupWindow==null){
            mTypePopupWindow = new TypeFilterPopupWindow(this);
        }
        mTypePopupWindow.showPopupWindow(mBottomView);
        // The listener is set on every show, while the popup instance is created once per
        // activity.
        mTypePopupWindow.setFilterClickListener(this);
    }

    private void showLevelPopup() {
        if (mLevelPopupWindow==null){
            mLevelPopupWindow = new LevelFilterPopupWindow(this);
        }
        mLevelPopupWindow.showPopupWindow(mBottomView);
        mLevelPopupWindow.setFilterClickListener(this);
    }

    private void showColumnPopup() {
        if (mColumnPopupWindow==null){
            mColumnPopupWindow = new ColumnFilterPopupWindow(this);
        }
        mColumnPopupWindow.showPopupWindow(mBottomView);
        mColumnPopupWindow.setFilterClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter before the base class tears down the activity.
        mRvWrapper.onDestroy();
        super.onDestroy();
    }

    @Override
    public void filterClick(int pos) {

    }

    /**
     * Inner, non-static class, so it can reach mBottomView and refreshFilter of the enclosing
     * activity.
     */
    class Wrapper extends RvWrapper {
        Wrapper(Context context, View container, int maxRow, String ticker, LifecycleTransformer transformer) {
            super(context, container, maxRow, -1, ticker, transformer);
        }

        @Override
        public void setList(List<StockComparingBean.StockComparisonDataInfoBean.DataListBean> list) {
            // setList also runs after each sort in RvWrapper.onSortChanged, so the bar is shown
            // and the labels are refreshed then as well.
            super.setList(list);
            mBottomView.setVisibility(View.VISIBLE);
            refreshFilter();
        }

        @Override
        public void onNetFail(Throwable e) {
            super.onNetFail(e);
            // Failures hide the bottom bar in addition to the header rows that RvWrapper hides.
            mBottomView.setVisibility(View.GONE);
        }

        @Override
        public void onNoDataFail() {
            super.onNoDataFail();
            mBottomView.setVisibility(View.GONE);
        }
    }
}
