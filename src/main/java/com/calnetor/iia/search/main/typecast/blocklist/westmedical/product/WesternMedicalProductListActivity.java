/*
 * Shows a company's products as a paged list. onCreate builds the wrapper and the presenter with
 * the ticker from the intent and starts the first page. The presenter requests the product list
 * for that ticker, turns each item into a CellBean that keeps the item and its three column texts,
 * and passes the page to the base paging logic with the reply's count. Clicking a row sends the
 * kept item to the product detail screen.
 */
package com.calnetor.iia.search.main.typecast.blocklist.westmedical.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.bdb.rrp.common.pb.bean.KMapWesternMedicineInfoProto;
import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.net.Request;
import com.calnetor.iia.search.main.typecast.blocklist.westmedical.product.detail.WestProductDetailActivity;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The "more" of the western medicine products box: a company's (extra "TICKER_KEY", its ticker)
 * products by year sales, paged, in the box's rows; a row opens the product's screen.
 */
public class WesternMedicalProductListActivity extends BaseTitleActivity {

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_common_list_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleStr("化药产品");
        RvWrapper wrapper = new RvWrapper(this, getRootView());
        // A missing TICKER_KEY extra gives a null ticker, which goes to the request unchanged.
        Presenter presenter = new Presenter(this, wrapper, bindToLifecycle(), getIntent().getStringExtra("TICKER_KEY"));
        wrapper.setPresenter(presenter);
        presenter.start();
    }

    /**
     * Creates the rows of the product item layout and is also their click listener.
     */
    static class RvWrapper extends BaseMoreRecyclerWrapper<CellBean> implements BaseClickHolder.IClickListener<CellBean> {

        RvWrapper(Context context, View root) {
            super(context, root, EThemeColor.LIGHT);
        }

        @Override
        public void onHolderClicked(BaseHolder<CellBean> holder) {
            Intent intent = new Intent(mContext, WestProductDetailActivity.class);
            // The row's whole item is passed as its protobuf bytes under DETAIL_INFO, not just a
            // name or id.
            intent.putExtra(WestProductDetailActivity.DETAIL_INFO, holder.getBean().getItem().toByteArray());
            mContext.startActivity(intent);
        }

        @Override
        protected BaseHolder<CellBean> createItemHolder(Context context, View rootView, int holderType, RecyclerView.ViewHolder viewHolder) {
            // The wrapper itself is the listener, so every row opens the detail screen.
            return new Holder(context, rootView, this);
        }

        @Override
        protected View createItemView(Context context, ViewGroup parent, int holderType) {
            return LayoutInflater.from(context).inflate(R.layout.global_search_west_product_item, parent, false);
        }
    }

    static class Presenter extends BasePagePresenter<CellBean> {

        private final Request mRequest = new Request();
        private final String mTicker;
        private int mMaxCount;

        Presenter(Context context, IPageContract.IPageView<CellBean> view, LifecycleTransformer lifecycleTransformer, String ticker) {
            super(context, view, lifecycleTransformer);
            mTicker = ticker;
        }

        @Override
        public void start() {
            mPageView.showLoading();
            startRequest(getCurPage(), getPageSize());
        }

        @Override
        protected void startRequest(int page, int pageSize) {
            mRequest.getWesternMedicineProductionList(mTicker, page, pageSize)
                    .map(result -> {
                        KMapWesternMedicineInfoProto.KMapWesternMedicineProductionInfo info = result.getKMapWesternMedicineProductionInfo();
                        // Each reply's count overwrites mMaxCount before its rows are built;
                        // onNext then passes it to onSuccess.
                        mMaxCount = info.getCount();
                        List<CellBean> list = new ArrayList<>();
                        for (KMapWesternMedicineInfoProto.KMapWesternMedicineProductionItem item : info.getMedicineListList()) {
                            // Columns: drug name, year sales formatted by numberToCommaStr, and
                            // the share rounded by number2Round with "%" appended.
                            list.add(new CellBean(item).setFirstStr(item.getDrugName())
                                    .setSecondStr(WesternMedicalProductView.numberToCommaStr(item.getYearSales(), false))
                                    .setThirdStr(NumberFormatUtils.number2Round(item.getSalePercent()) + "%"));
                        }
                        return list;
                    })
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(getLifecycleTransformer())
                    .subscribe(new DisposableObserver<List<CellBean>>() {
                        @Override
                        public void onNext(List<CellBean> list) {
                            mPageView.hideLoading();
                            // The base class's onSuccess gets the rows already shown, the new page
                            // and the count, and its result replaces the view's list.
                            mPageView.setList(onSuccess(mPageView.getList(), list, mMaxCount));
                        }

                        @Override
                        public void onError(Throwable e) {
                            mPageView.hideLoading();
                            // The loading state is hidden before the base class handles the
                            // failure.
                            onFail(e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

        @Override
        public void onDestroy() {
        }
    }
}
