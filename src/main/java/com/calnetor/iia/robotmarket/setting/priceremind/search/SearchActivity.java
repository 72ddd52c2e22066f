/*
 * Lets the user pick a stock from a search list and returns that stock's ticker, market and name
 * to the calling screen as the activity result. onCreate binds the header views, sets up the
 * search bar, and builds a ListWrapper and a Presenter that hold references to each other. The
 * wrapper passes row and delete clicks to the Presenter. In setList it reads the Presenter's
 * current search type to decide which header to show. Search bar callbacks either send typed text
 * to Presenter.input or switch the Presenter back to HISTROY when the text is empty or the bar
 * gains focus. An optional "search_key" extra pre-fills the bar on start.
 */
package com.calnetor.iia.robotmarket.setting.priceremind.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.common_view.holder.BaseClickHolder.IClickListener;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.BaseActivity;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.view.DYSearchBar;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.robotmarket.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

@PageTracking(moduleId = 6L, pageId = 7L,
        pageName = "\u5230\u4ef7\u63d0\u9192\u641c\u7d22")
public class SearchActivity extends BaseActivity {

    /**
     * Header views are bound in onCreate; ListWrapper.setList shows or hides them depending on the
     * search type.
     */
    DYSearchBar mSearchBar;
    TextView mTvTitle;
    RelativeLayout mRlSearchHeader;
    ImageView mIvRightIcon;

    /**
     * Assigned only after initSearchBar has registered its listener, and every callback of that
     * listener dereferences it.
     */
    private Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSearchBar = findViewById(R.id.search_bar);
        mTvTitle = findViewById(R.id.tv_title);
        mIvRightIcon = findViewById(R.id.iv_right_icon);
        mRlSearchHeader = findViewById(R.id.rl_search_header);
        // The header's right icon clears all search history through click().
        mIvRightIcon.setOnClickListener(this::click);
        initSearchBar();
        // The wrapper is built first because the Presenter takes it as a constructor argument;
        // setPresenter then gives the wrapper its back reference.
        ListWrapper listWrapper = new ListWrapper(this, getRootView(), EThemeColor.LIGHT);
        mPresenter = new Presenter(this, listWrapper, bindToLifecycle());
        // mPresenter must already be assigned before any list reaches setList, because setList
        // reads the search type from this outer field.
        listWrapper.setPresenter(mPresenter);

        //这里告诉presenter当前的搜索类型，在没有输入的情况下需要显示历史搜索和自选股信息
        mPresenter.setESearchType(ESearchType.HISTROY);
        //如果是从其他页面过来的搜索，直接跳转搜索结果
        initSearchKey();
    }

    /**
     * Only a non-empty "search_key" extra is applied; a missing intent, a missing extra or an
     * empty string leaves the bar blank and keeps the HISTROY type set in onCreate.
     */
    private void initSearchKey() {
        Intent intent = getIntent();
        if(intent != null){
            String searchKey = intent.getStringExtra("search_key");
            if(!TextUtils.isEmpty(searchKey)){
                mSearchBar.getEditText().setText(searchKey);
            }
        }

    }

    /**
     * Sets a single-bar mode with a hint and a cancel label, then sends every search bar event to
     * the Presenter.
     */
    private void initSearchBar(){
        mSearchBar.setBarModel(DYSearchBar.EBarModel.SINGLE_SEARCH_BAR);
        mSearchBar.setHintText(getResources().getString(R.string.search_stock_hint));
        mSearchBar.setInputStatusText(getString(R.string.cancel));

        mSearchBar.setISearchBarListener(new DYSearchBar.ISearchBarListener() {
            @Override
            public void onFocus()
            {
                // Gaining focus always returns the Presenter to HISTROY mode, whatever text the
                // bar currently holds.
                mPresenter.setESearchType(ESearchType.HISTROY);
            }

            @Override
            public void onSearch(CharSequence keyword) {
                // An explicit submit uses the same Presenter.input path as live typing.
                mPresenter.input(keyword.toString());
            }

            @Override
            public void onInputChanged(CharSequence keyword) {
                // Non-empty text searches on every change. Clearing the text, for example by
                // deleting the last character, switches back to HISTROY instead of searching for
                // an empty string.
                if(!TextUtils.isEmpty(keyword)){
                    //输入的时候，实时搜索
                    mPresenter.input(keyword.toString());
                }else{
                    mPresenter.setESearchType(ESearchType.HISTROY);
                }
            }

            // Status changes are deliberately ignored.
            @Override
            public void onSearchStatusChanged(DYSearchBar.ESearchStatus eSearchStatus) {

            }
        });
    }



    /**
     * An inner class, so it can reach mPresenter and the activity's header views. It is also the
     * row-click listener handed to every Holder.
     */
    class ListWrapper extends BaseMoreRecyclerWrapper<CellBean> implements BaseClickHolder.IClickListener<CellBean>
    {

        ListWrapper(Context context, View rootView, EThemeColor theme)
        {
            super(context, rootView, theme);
        }

        @Override
        public void setList(List<CellBean> list) {
            super.setList(list);

            // Header state follows the Presenter's type when each list arrives. HISTROY shows the
            // title and the clear-all icon, SELF_STOCK shows the title without the icon, and any
            // other type hides the header and the title.
            ESearchType eSearchType = mPresenter.getSearchType();

            if(eSearchType.equals(ESearchType.HISTROY)) {
                mRlSearchHeader.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mRlSearchHeader, View.VISIBLE);
                mIvRightIcon.setVisibility(View.VISIBLE);
                mTvTitle.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTvTitle, View.VISIBLE);
                mTvTitle.setText(getString(R.string.search_history));
            }else if(eSearchType.equals(ESearchType.SELF_STOCK)){
                mRlSearchHeader.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mRlSearchHeader, View.VISIBLE);
                mIvRightIcon.setVisibility(View.GONE);
                mTvTitle.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTvTitle, View.VISIBLE);
                mTvTitle.setText(getString(R.string.self_stock));
            }else{
                mRlSearchHeader.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mRlSearchHeader, View.GONE);
                mTvTitle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTvTitle, View.GONE);
            }
        }

        @Override
        protected View createItemView(Context context, ViewGroup parent, int viewType)
        {
            // attachToRoot is false so the RecyclerView can attach the row itself.
            return LayoutInflater.from(context).inflate(R.layout.robotmarket_item_search_stock, parent, false);
        }

        @Override
        protected BaseHolder<CellBean> createItemHolder(Context context, View view, int viewType, RecyclerView.ViewHolder viewHolder)
        {
            // Each Holder receives two listeners: this wrapper for whole-row clicks and
            // mDeleteListener for its right icon.
            return new Holder(context, view, this, mDeleteListener);
        }

        /**
         * Removes only the tapped row's bean from history through the Presenter.
         */
        IClickListener<CellBean> mDeleteListener = new IClickListener<CellBean>() {
            @Override
            public void onHolderClicked(BaseHolder<CellBean> holder) {

                mPresenter.onDeleteHistroy(holder.getBean());
            }
        };


        /**
         * Records the choice with the Presenter, then returns ticker, market and name as RESULT_OK
         * extras and closes the screen.
         */
        @Override
        public void onHolderClicked(BaseHolder<CellBean> holder) {
            mPresenter.onCellClicked(holder.getBean());

            //跳转回上级
            Intent intent = new Intent();
            intent.putExtra("ticker", holder.getBean().getStockBean().getCode());
            intent.putExtra("market", holder.getBean().getStockBean().getMarket());
            intent.putExtra("name", holder.getBean().getStockBean().getName());
            // setResult has to run before finish for the result to reach the caller.
            setResult(RESULT_OK, intent);
            SearchActivity.this.finish();
        }
    }


    @Override
    protected int getContentLayoutRes() {
        // onCreate looks up the search bar and header ids right after super.onCreate, so this
        // layout must contain them.
        return R.layout.robotmarket_activity_setting_search;
    }



    /**
     * Row holder showing a stock's name and code. Its right icon works as a per-row delete button.
     */
    class Holder extends BaseClickHolder<CellBean> implements View.OnClickListener {

        IClickListener<CellBean> mDeleteListener;
        private final TextView mTvStockName;
        private final TextView mTvStockCode;
        private final ImageView mIvRightIcon;

        public Holder(Context context, View view, IClickListener<CellBean> clickListener, IClickListener<CellBean> mDeleteListener)
        {
            super(context, view, clickListener);
            this.mDeleteListener = mDeleteListener;
            mTvStockName = view.findViewById(R.id.tv_stock_name);
            mTvStockCode = view.findViewById(R.id.tv_stock_code);
            mIvRightIcon = view.findViewById(R.id.iv_right_icon);
            // Icon taps go to this holder's onClick, separately from whole-row clicks, which go to
            // the listener passed to the base class.
            mIvRightIcon.setOnClickListener(this);
        }





        @Override
        protected void setContent(Context context, CellBean bean) {
            // The delete icon is visible only on HISTROY rows, so rows of other types offer no
            // delete.
            mIvRightIcon.setVisibility(bean.getType().equals(ESearchType.HISTROY) ? View.VISIBLE : View.GONE);
            mTvStockName.setText(bean.getStockBean().getName());
            mTvStockCode.setText(bean.getStockBean().getCode());
        }


        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // A holder built with a null delete listener simply ignores icon taps.
            if(mDeleteListener != null) {
                mDeleteListener.onHolderClicked(this);
            }
        }
    }


    /**
     * Public and taking a View so it can be used as a method-reference click listener; it clears
     * the entire search history.
     */
    public void click(View view) {
        VdsAgent.lambdaOnClick(view);
        //删除全部搜索历史
        mPresenter.onDeleteAllHistroy();
    }




}
