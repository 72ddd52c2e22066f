/*
 * Drives the search panel's list, which shows either saved search-history strings or stock matches
 * for the typed input. setInput cancels any pending request, shows the container, and then loads
 * either history or, after a 300 ms delay, stock results. An empty or failed stock search falls
 * back to history. Only one subscription is kept in mObserver, and each new input disposes the
 * previous one, so fast typing delivers only the latest input's search. The row type depends on
 * each item's class: String items become history rows and all others become stock rows.
 */
package com.calnetor.iia.search.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.histroy.GlobalSearchHistoryDataManager;
import com.calnetor.iia.search.main.common.ISearchParent;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;
import java.util.concurrent.TimeUnit;

class HistoryWrapper extends BaseRecyclerWrapper<Object>{


    /**
     * The only live request. clear() disposes it and sets it to null.
     */
    private Disposable mObserver;
    private View mTitleContainer;

    private GlobalSearchHistoryDataManager mManager;
    private View mContainer;

    private ISearchParent mParent;

    @Autowired
    ISelfStockService mSelfStockService;
    @Autowired
    IStockTableService mStockTableService;

    HistoryWrapper(Context context, View container, ISearchParent parent){
        super(context, container, EThemeColor.LIGHT);
        // Must run before setInput, which treats a null mStockTableService as "history only".
        ARouter.getInstance().inject(this);

        mParent = parent;

        mBtnClearHistroy = container.findViewById(R.id.tv_clear_history);
        mContainer = container.findViewById(R.id.ll_histroy_container);
        // Sets the container to full screen height.
        mContainer.getLayoutParams().height = Float.valueOf(ScreenUtils.getScreenHeight(context)).intValue();
        mTitleContainer = container.findViewById(R.id.ll_historyTitle);
        mManager = GlobalSearchHistoryDataManager.INSTANCE;
        // Removing all history and reloading leads to the no-data state, which hides the title.
        mBtnClearHistroy.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            mManager.removeAll();
            doViewHistroy();
        });
    }

    private View mBtnClearHistroy;

    public void setInput(String input){
        clear();

        mContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mContainer, View.VISIBLE);

        // Empty input, or no stock service, always shows history.
        if(TextUtils.isEmpty(input) || mStockTableService == null){
            doViewHistroy();
        }else{
            doViewStock(input);
        }
    }

    private void doViewHistroy(){
        mObserver = mManager.sendGetSearchHistoryList()
                .compose(RxJavaUtils.observableIoToMain())
                .subscribeWith(new DisposableObserver<List<String>>() {
                    @Override
                    public void onNext(List<String> value) {
                        if(value.isEmpty()){
                            onNoDataFail();
                        }else{
                            // The raw cast lets List<String> go into setList(List<Object>).
                            setList((List)value);
                            onNormal();
                        }
                        // Disposes the subscription after the first delivered list and nulls
                        // mObserver, so later emissions from the history source are ignored.
                        clear();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void doViewStock(String input){
        // short delay before searching
        mObserver = Observable.timer(300, TimeUnit.MILLISECONDS)
                .flatMap(e-> mStockTableService.search(input, 20, null))
                .compose(RxJavaUtils.observableIoToMain())
                .subscribeWith(new DisposableObserver<List<StockBean>>() {
                    @Override
                    public void onNext(List<StockBean> value) {
                        // Disposes this subscription first, so mObserver ends up holding the
                        // history load if one starts.
                        clear();
                        if (value.isEmpty()) {
                            doViewHistroy();
                        } else {
                            setList((List)value);
                            onNormal();
                            // setList shows the title, so hiding it for stock results has to come
                            // after setList.
                            mTitleContainer.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(mTitleContainer, View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed search falls back to the history list.
                        clear();
                        doViewHistroy();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Cancels any pending request and hides the whole panel.
     */
    public void stop(){
        clear();

        mContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mContainer, View.GONE);
    }

    /**
     * A null or already-disposed observer is skipped, so repeated calls are harmless.
     */
    public void clear(){
        if(mObserver!=null && !mObserver.isDisposed()){
            mObserver.dispose();
        }
        mObserver = null;
    }

    @Override
    protected BaseHolder createItemHolder(Context context, View view, int viewType, RecyclerView.ViewHolder holder) {
        // viewType 0 comes from getItemViewType for String items.
        if(viewType==0){
            return new HistroyHolder(context, view);
        }else{
            return new StockHolder(context, view);
        }
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int viewType) {

        if(viewType==0){
            return LayoutInflater.from(context).inflate(R.layout.global_search_menu_search_searchcache_item, parent, false);
        }else{
            return LayoutInflater.from(context).inflate(R.layout.global_search_item_add_self_stock, parent, false);
        }

    }

    @Override
    protected int getItemViewType(int position, Object o) {

        if(o instanceof String){
            return 0;
        }else{
            return 1;
        }

    }

    @Override
    public void onNoDataFail() {
        super.onNoDataFail();
        mTitleContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mTitleContainer, View.GONE);

    }

    @Override
    public void setList(List<Object> list) {

        super.setList(list);

        mTitleContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTitleContainer, View.VISIBLE);
    }


    class HistroyHolder extends BaseClickHolder<String> implements View.OnClickListener {

        private TextView mHistroy;

        private View mBtnDelete;

        HistroyHolder(Context context, View itemView) {
            // Tapping a history row asks the parent to search that stored text.
            super(context, itemView, new IClickListener<String>() {
                @Override
                public void onHolderClicked(BaseHolder<String> clickHolder) {
                    mParent.doSearch(clickHolder.getBean());
                }
            });

            mHistroy = itemView.findViewById(R.id.search_historydata);
            mBtnDelete = itemView.findViewById(R.id.search_delete);
            mBtnDelete.setOnClickListener(this);
        }

        @Override
        protected void setContent(Context context, String history) {
            mHistroy.setText(history);
        }

        /**
         * The delete button removes only this entry, then reloads the whole history list.
         */
        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            mManager.remove(getBean());
            doViewHistroy();
        }
    }



    class StockHolder extends BaseClickHolder<StockBean> implements View.OnClickListener{

        private TextView mName, mCode;

        private TextView mBtnAdd;


        StockHolder(Context context, View itemView){
            // Tapping a stock row opens the "/stock/detail" route with the stock code as "ticker".
            super(context, itemView, clickHolder -> ARouter.getInstance().build("/stock/detail")
                    .withString("ticker", clickHolder.getBean().getCode())
                    .navigation());

            mName = itemView.findViewById(R.id.tv_stockname);
            mCode = itemView.findViewById(R.id.tv_stockcode);

            mBtnAdd = itemView.findViewById(R.id.button);
            mBtnAdd.setOnClickListener(this);
        }

        @Override
        protected void setContent(Context context, StockBean bean) {

            mName.setText(bean.getName());
            mCode.setText(bean.getCode());

            // Without the self-stock service the button keeps its inflated or previously bound
            // text and style.
            if(mSelfStockService==null){
                return;
            }
            // Shows "删除" (delete) when the code is already in the self-stock list and "添加" (add)
            // otherwise, each with its own background and text color.
            if(mSelfStockService.isContainsSelfStock(bean.getCode())){
                mBtnAdd.setText("删除");
                mBtnAdd.setBackground(ContextCompat.getDrawable(mContext, R.drawable.search_rectangle_solid_transparent_stroke_h2_corner_2));
                mBtnAdd.setTextColor(ContextCompat.getColor(mContext, R.color.color_H3));
            }else{
                mBtnAdd.setText("添加");
                mBtnAdd.setBackground(ContextCompat.getDrawable(mContext, R.drawable.search_rectangle_stroke_b1_corner_2));
                mBtnAdd.setTextColor(ContextCompat.getColor(mContext, R.color.color_B1));
            }

        }

        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);

            StockBean bean = getBean();

            if(mSelfStockService==null || bean ==null){
                return;
            }

            // Toggles membership by code: removes the stock if present, adds it otherwise.
            if(mSelfStockService.isContainsSelfStock(bean.getCode())){
                mSelfStockService.removeSelfStock(mContext, bean.getCode());
            }else{
                mSelfStockService.addSelfStockStock(mContext, bean.getCode());
            }

            setBean(getBean());

        }
    }

}
