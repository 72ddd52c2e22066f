/*
 * Hosts the stock-movement screen: once the view exists it binds the header, tab bar and search
 * widgets, then builds a list wrapper and a presenter that share the page's data. Tapping the
 * search box (throttled and tracked) or the search holder opens SearchActivity for a result. The
 * chosen ticker comes back through onActivityResult, is shown in the holder and is pushed to the
 * presenter by onSearchKeyChange, which cancel and clear also use, with a null key. The presenter
 * starts on the first visibility and is stopped each time the page becomes invisible.
 */
package com.calnetor.iia.robotmarket.main.stock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.robotmarket.R;
import com.calnetor.iia.robotmarket.main.stock.view.SegTabLayout;
import com.calnetor.iia.robotmarket.setting.priceremind.search.SearchActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hitomi.cslibrary.CrazyShadow;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * 智能盯盘个股异动
 */
@PageTracking(pageId = 2, moduleId = 6, pageName = "智能盯盘个股异动")
public class StockFragment extends BaseFragment {

    /**
     * Request code for the SearchActivity launch; onActivityResult acts only on results carrying
     * this code together with RESULT_OK.
     */
    public static final int REQUEST_CODE = 17;

    /**
     * Last ticker handed to onSearchKeyChange; it is compared against the next key so that the
     * same non-empty ticker is not sent twice.
     */
    private String mTicker;
    private RvWrapper mWrapper;
    private Presenter mPresenter;

    MainHeader mMainHeader;

    SegTabLayout mSegTabLayout;

    SearchHolderView mSearchHolder;

    LinearLayout mLayoutTitle;

    FrameLayout mLayoutContent;

    FrameLayout mFlSearch;

    public static StockFragment newInstance() {
        Bundle args = new Bundle();
        StockFragment fragment = new StockFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onViewCreated(View mainView) {
        mMainHeader = mainView.findViewById(R.id.main_header);
        mSegTabLayout = mainView.findViewById(R.id.seg_tab_layout);
        mSearchHolder = mainView.findViewById(R.id.search_holder);
        mLayoutTitle = mainView.findViewById(R.id.ll_title);
        mLayoutContent = mainView.findViewById(R.id.fl_content);
        mFlSearch = mainView.findViewById(R.id.fl_search);

        mSegTabLayout.setTitles(getContext().getResources().getStringArray(R.array.stock_change_tabs));
        // The wrapper and presenter are created only once per fragment instance, so a recreated
        // view reuses them, but the presenter is re-attached to the wrapper every time.
        if(mWrapper == null) {
            mWrapper = new RvWrapper(getContext(), mainView);
        }

        if(mPresenter == null) {
            mPresenter = new Presenter(getContext(), mWrapper, bindToLifecycle());
        }
        mWrapper.setPresenter(mPresenter);

        initSearchBar();
    }

    private void initSearchBar() {
        mSearchHolder.setOnViewClickListener(new SearchHolderView.OnViewClickListener() {
            @Override
            public void onSearchClick(View v) {
                goSearch();
            }

            @Override
            public void onCancelClick(View v) {
                // Cancel hides the holder, empties it and drops the filter by sending a null key;
                // VdsAgent is told about the visibility change separately.
                mSearchHolder.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) mSearchHolder, View.GONE);
                mSearchHolder.clearContent();
                onSearchKeyChange(null);
            }

            @Override
            public void onClear(View v) {
                // Clear empties the text and drops the filter but, unlike cancel, leaves the
                // holder visible.
                mSearchHolder.clearContent();
                onSearchKeyChange(null);
            }
        });

        new CrazyShadow.Builder()
                .setContext(getContext()).setDirection(512)
                .setShadowRadius(ScreenUtils.dp2px(3f))
                .setCorner(ScreenUtils.dp2px(4f))
                .setBaseShadowColor(ContextCompat.getColor(getContext(), R.color.color_H2))
                .setImpl("wrapper")
                .action(mLayoutTitle);

        new CrazyShadow.Builder()
                .setContext(getContext()).setDirection(2048)
                .setShadowRadius(ScreenUtils.dp2px(3f))
                .setCorner(ScreenUtils.dp2px(4f))
                .setBaseShadowColor(ContextCompat.getColor(getContext(), R.color.color_H2))
                .setImpl("wrapper")
                .action(mLayoutContent);
        // throttleFirst keeps only the first tap in any 500 ms window, so a double tap logs one
        // tracking click and opens the search screen once.
        RxView.clicks(mFlSearch)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .doOnNext(click -> Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                        .setModuleId(6)
                        .setPageId(2)
                        .setName("搜索")
                        .setClickId(5)
                        .build()))
                .subscribe((click) -> goSearch());
    }

    private void goSearch() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        // The holder's current text is passed on as the starting search key.
        intent.putExtra("search_key", mSearchHolder.getSearchKey());
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onVisible(boolean first) {
        // Header loading and presenter start run only on the first visibility; later visibilities
        // do neither.
        if(first) {
            mMainHeader.loadAiStaingInfo(bindToLifecycle());
            mPresenter.start();
        }
        super.onVisible(first);
    }

    @Override
    protected void onInvisible() {
        // Guarded because the presenter may not have been created yet.
        if(mPresenter != null)
            mPresenter.stop();
        super.onInvisible();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.robotmarket_fragment_stock;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            final String ticker = data.getStringExtra("ticker");
            String name = data.getStringExtra("name");
            // The holder shows the stock name, while the presenter is filtered by the ticker code.
            mSearchHolder.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) mSearchHolder, View.VISIBLE);
            mSearchHolder.setContent(name);
            onSearchKeyChange(ticker);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void onSearchKeyChange(String ticker) {
        // Only a repeat of the same non-empty ticker is skipped: with mTicker "600000" and ticker
        // "600000" it returns early, but a null or empty key is always forwarded, so clearing
        // twice sends null twice.
        if(!TextUtils.isEmpty(mTicker) && !TextUtils.isEmpty(ticker) && mTicker.equals(ticker)) {
            return;
        }

        if(mPresenter != null)
            mPresenter.setSearchKey(ticker);
        // mTicker is updated even when there is no presenter to receive the key.
        this.mTicker = ticker;
    }
}
