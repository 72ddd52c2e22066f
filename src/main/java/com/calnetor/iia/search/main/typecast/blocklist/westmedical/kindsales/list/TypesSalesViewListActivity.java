/*
 * Shows a paged list of an entity's sales rows. onCreate reads the entity id and the index from
 * the intent, builds the list wrapper and the presenter, links them and starts the first page. The
 * presenter requests either the entity's top companies or its drug types by the index, turns each
 * item into a three-column row, and hands the page to the base paging logic together with the
 * count taken from the reply. The wrapper draws each row in a three-text layout with no click
 * action.
 */
package com.calnetor.iia.search.main.typecast.blocklist.westmedical.kindsales.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.bdb.rrp.common.pb.bean.KMapWesternMedicineInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.holder.string.HolderStringBean;
import com.calnetor.iia.module_common.view.holder.string.StringHolder;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.net.Request;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The "more" of the western medicine sales box: an entity's (extra "INFO_KEY") companies' sales
 * (extra "INDEX_KEY" 0) or medicines' sales (1) of the last two years in 万元, paged.
 */
public class TypesSalesViewListActivity extends BaseTitleActivity {

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_common_list_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing INDEX_KEY gives 0, the companies list; any other value picks the medicines
        // list.
        int index = getIntent().getIntExtra("INDEX_KEY", 0);
        setTitleStr(getString(index == 0 ? R.string.search_company_sales_wan : R.string.search_drug_sales_wan));
        RvWrapper wrapper = new RvWrapper(this, getRootView());
        // The same index sets the title above and the request the presenter makes, so the two
        // always match.
        Presenter presenter = new Presenter(this, wrapper, bindToLifecycle(), getIntent().getStringExtra("INFO_KEY"), index);
        wrapper.setPresenter(presenter);
        presenter.start();
    }

    static class RvWrapper extends BaseMoreRecyclerWrapper<HolderStringBean> {

        RvWrapper(Context context, View root) {
            super(context, root, EThemeColor.LIGHT);
        }

        @Override
        protected BaseHolder<HolderStringBean> createItemHolder(Context context, View rootView, int holderType, RecyclerView.ViewHolder viewHolder) {
            // The null listener leaves the rows without a click action.
            return new StringHolder<>(context, rootView, null);
        }

        @Override
        protected View createItemView(Context context, ViewGroup parent, int holderType) {
            return LayoutInflater.from(context).inflate(R.layout.global_search_item_three_noarrow, parent, false);
        }
    }

    static class Presenter extends BasePagePresenter<HolderStringBean> {

        private final Request mRequest = new Request();
        private final String mEntityId;
        private final int mIndex;
        /**
         * Count from the latest reply, set in toRows before onNext passes it to onSuccess.
         */
        private int mMaxCount;

        Presenter(Context context, IPageContract.IPageView<HolderStringBean> view, LifecycleTransformer lifecycleTransformer, String entityId, int index) {
            super(context, view, lifecycleTransformer);
            mEntityId = entityId;
            mIndex = index;
        }

        @Override
        public void start() {
            mPageView.showLoading();
            // The first load uses the base presenter's current page and page size.
            startRequest(getCurPage(), getPageSize());
        }

        /**
         * The index chooses between the two requests; either reply goes through toRows, which also
         * records the count.
         */
        @Override
        protected void startRequest(int page, int pageSize) {
            (mIndex == 0 ? mRequest.getWesternMedicineTopCompInfo(mEntityId, page, pageSize)
                    : mRequest.getWesternMedicineDrugTypeInfo(mEntityId, page, pageSize))
                    .map(this::toRows)
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(getLifecycleTransformer())
                    .subscribe(new DisposableObserver<List<HolderStringBean>>() {
                        @Override
                        public void onNext(List<HolderStringBean> list) {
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

        private List<HolderStringBean> toRows(ResultProto.Result result) {
            List<HolderStringBean> list = new ArrayList<>();
            if (mIndex == 0) {
                KMapWesternMedicineInfoProto.KMapWesternMedicineTopCompInfo info = result.getKMapWesternMedicineTopCompInfo();
                // mMaxCount is replaced by each reply's count before that reply's rows are built.
                mMaxCount = info.getCount();
                for (KMapWesternMedicineInfoProto.KMapWesternMedicineTopCompItem item : info.getTopCompListList()) {
                    list.add(row(item.getName(), item.getSaleList()));
                }
            } else {
                KMapWesternMedicineInfoProto.KMapWesternMedicineDrugInfo info = result.getKMapWesternMedicineDrugInfo();
                mMaxCount = info.getCount();
                for (KMapWesternMedicineInfoProto.KMapWesternMedicineDrugItem item : info.getDrugListList()) {
                    list.add(row(item.getName(), item.getSaleList()));
                }
            }
            return list;
        }

        /** A row: the name, the sales of the years (one year: in the last column). */
        private HolderStringBean row(String name, List<Double> sales) {
            HolderStringBean bean = new HolderStringBean();
            bean.setFirstStr(name);
            // One year fills only the last column and leaves the middle blank; with more than two
            // years only the first two are used; an empty list leaves both sale columns unset.
            if (sales.size() == 1) {
                bean.setThirdStr(sale(sales.get(0)));
            } else if (sales.size() > 1) {
                bean.setSecondStr(sale(sales.get(0)));
                bean.setThirdStr(sale(sales.get(1)));
            }
            return bean;
        }

        private String sale(double value) {
            // Zero or negative sales show the no-data text; otherwise the value is divided by
            // 10000 into 万元, e.g. 1234567.0 becomes 123.4567 before number2Round formats it.
            return value <= 0 ? mContext.getString(R.string.no_data) : NumberFormatUtils.number2Round(value / 10000.0);
        }

        @Override
        public void onDestroy() {
        }
    }
}
