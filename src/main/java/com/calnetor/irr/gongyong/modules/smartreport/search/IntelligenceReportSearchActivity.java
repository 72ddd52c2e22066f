/*
 * Screen for finding a stock to open an intelligence report on. Typed or submitted text from the
 * search bar goes to StockSearchPresenter, which queries the stock service and writes the matches
 * into the result list view.
 */
package com.calnetor.irr.gongyong.modules.smartreport.search;

import android.os.Bundle;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.view.DYSearchBar;
import com.trello.rxlifecycle3.android.ActivityEvent;

public class IntelligenceReportSearchActivity extends BaseActivity implements DYSearchBar.ISearchBarListener {
    DYSearchBar mSearchBar;
    SearchResultListView mListView;
    private StockSearchPresenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content layout must be set before the findViewById calls, or both views come back
        // null and init() fails.
        setInnerContentView(R.layout.activity_intelligence_report_search);
        mSearchBar = findViewById(R.id.searchBar);
        mListView = findViewById(R.id.list_view);
        init();
    }

    /**
     * Must run after both views are found, because the presenter and the listener wiring use them.
     */
    private void init(){
        // The list view also acts as the presenter's page view. Requests are disposed when this
        // activity is destroyed.
        mPresenter = new StockSearchPresenter(this,mListView,bindUntilEvent(ActivityEvent.DESTROY));
        // Links the list back to the presenter that fills it, so both sides refer to the same
        // instance.
        mListView.setPresenter(mPresenter);
        // Starts the bar in its normal state, and registers this activity for search and input
        // callbacks.
        mSearchBar.setSearchBarStatus(DYSearchBar.ESearchStatus.ON_NORMAL);
        mSearchBar.setISearchBarListener(this);
        mSearchBar.setHintText(getResources().getString(R.string.smart_report_search_hint));
    }
    @Override
    public void onSearchStatusChanged(DYSearchBar.ESearchStatus eSearchStatus) {

    }

    @Override
    public void onSearch(CharSequence charSequence) {
        // Submitting and typing both start the same search with the current text.
        mPresenter.request(charSequence);
    }

    @Override
    public void onInputChanged(CharSequence charSequence) {
        // Fires on every edit. The presenter disposes the previous in-flight search, so only the
        // latest text's results reach the list.
        mPresenter.request(charSequence);
    }
}
