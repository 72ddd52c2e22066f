/*
 * Shows a web page of forecast data for one stock code and lets the user switch to an in-page
 * stock search. mTickerId, filled by ARouter injection from the "tickerCode" extra, is appended to
 * a base URL; picking a search result replaces it, records it in StockSearchHistoryManager and
 * reloads the page. mPageType chooses between the two modes, and updatePageTitleView toggles the
 * header, web view and result list to match. Each edit of the search box is filtered and sent to
 * IStockTableService.search, whose latest reply fills mResultStocks, a list the adapter shares by
 * reference.
 */
package com.calnetor.irr.gongyong.modules.smartreport;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.image.ImageUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.Config;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.ReactWebViewActivity;
import com.calnetor.irr.gongyong.comm.view.CEditText;
import com.calnetor.irr.gongyong.modules.smartreport.search.StockSearchHistoryManager;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.calnetor.irr.rrp_api.share.IShareService;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能研报
 */
@Route(path = "/rrphome/search/function_intel_report")
public class IntelligenceReportActivity extends ReactWebViewActivity implements TextView.OnEditorActionListener {

    /**
     * Values of mPageType: TYPE_SEARCH shows the search box and result list, TYPE_DETAIL shows the
     * header and web view.
     */
    public final static int TYPE_SEARCH = 0;
    public final static int TYPE_DETAIL = 1;
    /**
     * Read from the "tickerCode" extra on injection; the initializer's value stays when no such
     * extra is present, and getUrl falls back to the same value if the field is null.
     */
    @Autowired(name = "tickerCode")
    public String mTickerId = "601633";
    /**
     * Provided through ARouter in inject; searchStockList calls it, so it must be set before the
     * first text change.
     */
    @Autowired
    IStockTableService mTableServcie;
    CEditText mEtSearchView;
    TextView mTvCancelView;
    ImageView mIvBackView;
    TextView mTvTitleView;
    RecyclerView mResultRecyclerView;
    LinearLayout mButtonLayout;
    private EditText mSearchEditText;
    private Adapter mRecyclerAdapter;
    private List<StockBean> mResultStocks;
    /**
     * Starts as TYPE_DETAIL, which lets init call updatePageTitleView before the adapter exists,
     * since only the TYPE_SEARCH branch touches the adapter.
     */
    private int mPageType = TYPE_DETAIL;
    /**
     * Holds the in-flight search so the next search, whatever its text, can dispose it first.
     */
    private DisposableObserver<List<StockBean>> mSearchObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must precede init, whose text watcher and click handlers use mTableServcie and
        // mTickerId.
        ARouter.getInstance().inject(this);
        initView();
        init();
    }

    private void initView() {
        mEtSearchView = findViewById(R.id.et_searchView);
        mTvCancelView = findViewById(R.id.tv_cancelView);
        mIvBackView = findViewById(R.id.iv_backView);
        mTvTitleView = findViewById(R.id.tv_titleView);
        mResultRecyclerView = findViewById(R.id.rv_recyclerView);
        mButtonLayout = findViewById(R.id.rightButtonLayout);
        mTvCancelView.setOnClickListener(this::onViewClicked);
        mIvBackView.setOnClickListener(this::onViewClicked);
        findViewById(R.id.shareBtn).setOnClickListener(this::onViewClicked);
        findViewById(R.id.switchBtn).setOnClickListener(this::onViewClicked);
        // Listeners go on the inner EditText of CEditText; the search IME action gives the
        // keyboard a search key, whose press reaches onEditorAction.
        mSearchEditText = mEtSearchView.getEditText();
        mSearchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchEditText.setOnEditorActionListener(this);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_intelligence_report;
    }

    /**
     * 重新加载Url
     */
    private void reloadUrl() {
        // Skips reloading when the web view is absent; otherwise loads the URL built from the
        // current mTickerId.
        if (getWebView() != null) {
            getWebView().loadUrl(getUrl());
        }
    }

    @Override
    protected String getUrl() {
        // An empty code is first refilled from the intent's "tickerCode" extra; a code that is
        // still null falls back to the default, while an empty one is kept. Example: extra
        // "600000" with an empty field gives base URL + sub path + "600000".
        if (TextUtils.isEmpty(mTickerId)) {
            if (getIntent() != null) {
                String tickerCode = getIntent().getStringExtra("tickerCode");
                if (!TextUtils.isEmpty(tickerCode)) {
                    mTickerId = tickerCode;
                }
            }
        }
        if (null == mTickerId) {
            mTickerId = "601633";
        }
        return Config.INSTANCE.getReactWebBaseUrl() + Config.EReactSubUrl.INTELLIGENCE_REPORT.getUrl() + mTickerId;
    }

    /**
     * 去掉标题中的“智能研报”字样，标题恰为“智能研报”时不更新
     */
    @Override
    public void setTitle(final String title) {
        // A title exactly equal to the phrase leaves the view unchanged; any other title has every
        // occurrence removed, so "XYZ智能研报" is shown as "XYZ".
        if (!TextUtils.equals(title, "智能研报")) {
            mTvTitleView.setText(title.replace("智能研报", ""));
        }
    }

    /**
     * 页面初始化
     */
    private void init() {
        updatePageTitleView();
        mRecyclerAdapter = new Adapter();
        // Choosing a result returns to detail mode first, then, for a valid position, switches
        // mTickerId, saves it to history and reloads the page.
        mRecyclerAdapter.setOnItemClickListener((View clickedView, int position) -> {
            mPageType = TYPE_DETAIL;
            updatePageTitleView();
            // The position comes from getAdapterPosition at click time and can be -1 or out of
            // range, hence the bounds check.
            if (mResultStocks != null && !mResultStocks.isEmpty() && position >= 0 && position < mResultStocks.size()) {
                StockBean stockBean = mResultStocks.get(position);
                mTickerId = stockBean.getCode();
                StockSearchHistoryManager.INSTANCE.saveHistory(stockBean.getCode());
                reloadUrl();
            }
        });
        mResultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mResultRecyclerView.setAdapter(mRecyclerAdapter);
        mEtSearchView.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps only ASCII letters, digits and CJK ideographs from U+4E00 to U+9FA5, after
                // trimming; for example " 60 16!" becomes "6016".
                String searchString = s.toString().trim().replaceAll("[^a-zA-Z0-9\\u4E00-\\u9FA5]", "");
                // The watcher is detached while the Editable is rewritten, since the replace would
                // otherwise call afterTextChanged again from inside itself.
                mSearchEditText.removeTextChangedListener(this);
                s.replace(0, s.length(), searchString);
                mSearchEditText.addTextChangedListener(this);
                // Every edit, including clearing the box, starts a new search or clears the
                // results.
                searchStockList(searchString);
            }
        });
    }

    private void updatePageTitleView() {
        switch (mPageType) {
            case TYPE_SEARCH:
                mIvBackView.setVisibility(View.GONE);
                mTvTitleView.setVisibility(View.GONE);
                mButtonLayout.setVisibility(View.GONE);
                mEtSearchView.setVisibility(View.VISIBLE);
                mTvCancelView.setVisibility(View.VISIBLE);
                getWebView().setVisibility(View.GONE);
                mResultRecyclerView.setVisibility(View.VISIBLE);
                // Clearing the text fires the watcher, which disposes any pending search and
                // empties the list through an empty query.
                mSearchEditText.getText().clear();
                // The list exists only after the first search, hence the null check.
                if (mResultStocks != null) {
                    mResultStocks.clear();
                    mRecyclerAdapter.notifyDataSetChanged();
                }
                showInputMethod(mSearchEditText);
                break;
            case TYPE_DETAIL:
                mIvBackView.setVisibility(View.VISIBLE);
                mTvTitleView.setVisibility(View.VISIBLE);
                mButtonLayout.setVisibility(View.VISIBLE);
                mEtSearchView.setVisibility(View.GONE);
                mTvCancelView.setVisibility(View.GONE);
                getWebView().setVisibility(View.VISIBLE);
                mResultRecyclerView.setVisibility(View.GONE);
                hideInputMethod();
                break;
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        // Cancel returns to detail mode without changing mTickerId, so the page keeps its current
        // stock; switchBtn opens search mode.
        if (id == R.id.tv_cancelView) {
            mPageType = TYPE_DETAIL;
            updatePageTitleView();
        } else if (id == R.id.iv_backView) {
            finish();
        } else if (id == R.id.switchBtn) {
            mPageType = TYPE_SEARCH;
            updatePageTitleView();
        } else if (id == R.id.shareBtn) {
            showShareDialog();
        }
    }

    private void showShareDialog() {
        // The share service is looked up on each click and nothing happens when none is
        // registered; the shared text is the current header title plus "前景预测", and the link is the
        // same URL the page loads.
        IShareService shareService = ARouter.getInstance().navigation(IShareService.class);
        if (shareService != null) {
            shareService.onShareDialog(this, ImageUtils.getBitmap(getBaseContext(), R.drawable.common_ic_share_logo),
                    getString(R.string.intelligence_report),
                    mTvTitleView.getText().toString().trim() + "前景预测", getUrl(), true);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Searches with the box's trimmed text, which the watcher has already filtered, and
        // returns true for every action so the editor treats it as handled.
        String searchString = mSearchEditText.getText().toString().trim();
        searchStockList(searchString);
        mRecyclerAdapter.notifyDataSetChanged();

        return true;
    }

    private void searchStockList(String searchString) {
        if (mResultStocks == null) {
            mResultStocks = new ArrayList<>();
        }
        // The previous request is disposed even when the new text is empty, so an old reply cannot
        // refill a cleared list.
        if (mSearchObserver != null) {
            mSearchObserver.dispose();
        }
        if (!TextUtils.isEmpty(searchString)) {
            // The reply passes through RxJavaUtils.observableIoToMain before onNext touches the
            // list and the adapter.
            mSearchObserver = mTableServcie.search(searchString, 100, null)
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribeWith(new DisposableObserver<List<StockBean>>() {
                        @Override
                        public void onNext(List<StockBean> stockBeans) {
                            // A newer search disposes the previous request, so only the latest
                            // reply reaches the list.
                            mResultStocks.clear();
                            mResultStocks.addAll(stockBeans);
                            mRecyclerAdapter.setDataList(mResultStocks);
                            mRecyclerAdapter.notifyDataSetChanged();
                        }

                        // A failed search leaves the current results on screen.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // An empty query clears the results without calling the stock table.
            mResultStocks.clear();
            mRecyclerAdapter.setDataList(mResultStocks);
            mRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds StockBean name and code rows and reports row clicks through OnItemClickListener;
     * setDataList stores the caller's list itself, so later changes to mResultStocks show after
     * notifyDataSetChanged.
     */
    static class Adapter extends RecyclerView.Adapter<Adapter.ItemViewHolder> {

        private List<StockBean> mDataList;

        private OnItemClickListener mOnItemClickListener;

        public Adapter() {
            // Starts with an empty list so getItemCount works before the first search.
            mDataList = new ArrayList<>();
        }

        @NonNull
        @Override
        public Adapter.ItemViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_stock, parent, false);
            ItemViewHolder holder = new ItemViewHolder(itemView);
            // The listener is attached once per created holder and reads the position only when
            // clicked, so it stays correct after rows are rebound.
            holder.mItemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {
            StockBean bean = mDataList.get(position);
            if (bean != null) {
                holder.mTvTickerName.setText(bean.getName());
                holder.mTvTickerCode.setText(bean.getCode());
            }
        }

        @Override
        public int getItemCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        public void setDataList(List<StockBean> dataList) {
            mDataList = dataList;
        }

        interface OnItemClickListener {
            void onItemClick(View view, int position);
        }

        private void setOnItemClickListener(OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {

            TextView mTvTickerName;
            TextView mTvTickerCode;
            LinearLayout mItemContainer;

            ItemViewHolder(View itemView) {
                super(itemView);
                mItemContainer = itemView.findViewById(R.id.itemContainer);
                mTvTickerName = itemView.findViewById(R.id.tv_tickerName);
                mTvTickerCode = itemView.findViewById(R.id.tv_tickerCode);
            }
        }
    }
}
