/*
 * Shows, page by page, a sub-category's top medicines or top companies with their sales for two
 * years. onCreate builds the list wrapper and the presenter, links the two and starts the first
 * page. The presenter picks one of two requests by the index and maps each reply into rows. It
 * then hands them to its page base class together with the total count from the reply. The
 * activity's lifecycle transformer is composed into each request, tying its results to the
 * activity.
 */
package com.calnetor.iia.search.main.typecast.blocklist.westmedical.subcategorysale.list;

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
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.net.Request;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The "more" of the sub-category sales box: the sub-category's (extra "INFO_KEY", its entity id)
 * top medicines (extra "INDEX_KEY" 0) or top companies (1) with their sales (万元) of the last two
 * years, paged; a medicine's name searches for it.
 */
public class WesternSubCategoryListActivity extends BaseTitleActivity {

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_common_list_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any index other than 0 is handled as the companies' list, both for the title and for the
        // request.
        int index = getIntent().getIntExtra("INDEX_KEY", 0);
        setTitleStr(getString(index == 0 ? R.string.search_top_medicine_sales : R.string.search_top_company_sales));
        RvWrapper wrapper = new RvWrapper(this, getRootView());
        // The entity id comes from the "INFO_KEY" extra and goes to the request without any check.
        Presenter presenter = new Presenter(this, wrapper, bindToLifecycle(), getIntent().getStringExtra("INFO_KEY"), index);
        wrapper.setPresenter(presenter);
        presenter.start();
    }

    static class RvWrapper extends BaseMoreRecyclerWrapper<SubCategoryBean> {

        RvWrapper(Context context, View root) {
            super(context, root, EThemeColor.LIGHT);
        }

        @Override
        protected BaseHolder<SubCategoryBean> createItemHolder(Context context, View rootView, int holderType, RecyclerView.ViewHolder viewHolder) {
            // Every row gets the same Holder class; holderType is not looked at.
            return new Holder(context, rootView, null);
        }

        @Override
        protected View createItemView(Context context, ViewGroup parent, int holderType) {
            // Rows inflate the three-column layout without an arrow, not attached to the parent,
            // which only supplies layout params.
            return LayoutInflater.from(context).inflate(R.layout.global_search_item_three_noarrow, parent, false);
        }
    }

    static class Presenter extends BasePagePresenter<SubCategoryBean> {

        private final Request mRequest = new Request();
        private final String mEntityId;
        private final int mIndex;
        /**
         * Holds the total count from the latest reply, which is passed to onSuccess with each
         * page; toRows writes it before onNext reads it.
         */
        private int mMaxCount;

        Presenter(Context context, IPageContract.IPageView<SubCategoryBean> view, LifecycleTransformer lifecycleTransformer, String entityId, int index) {
            super(context, view, lifecycleTransformer);
            mEntityId = entityId;
            mIndex = index;
        }

        @Override
        public void start() {
            mPageView.showLoading();
            // The first request asks for the base class's current page and page size.
            startRequest(getCurPage(), getPageSize());
        }

        @Override
        protected void startRequest(int page, int pageSize) {
            (mIndex == 0 ? mRequest.getWesternMedicineTopProductInfo(mEntityId, page, pageSize)
                    : mRequest.getWesternMedicineTopCompInfo(mEntityId, page, pageSize))
                    .map(this::toRows)
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(getLifecycleTransformer())
                    .subscribe(new DisposableObserver<List<SubCategoryBean>>() {
                        @Override
                        public void onNext(List<SubCategoryBean> list) {
                            mPageView.hideLoading();
                            // The base class gets the rows shown so far, the new page and the
                            // total set by toRows, and its result becomes the displayed list.
                            mPageView.setList(onSuccess(mPageView.getList(), list, mMaxCount));
                        }

                        @Override
                        public void onError(Throwable e) {
                            mPageView.hideLoading();
                            // The loading view is hidden before the error goes to the base class's
                            // onFail.
                            onFail(e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

        private List<SubCategoryBean> toRows(ResultProto.Result result) {
            List<SubCategoryBean> list = new ArrayList<>();
            // Index 0 reads the top product part of the reply; any other index reads the top
            // company part.
            if (mIndex == 0) {
                KMapWesternMedicineInfoProto.KMapWesternMedicineTopProductInfo info = result.getKMapWesternMedicineTopProductInfo();
                // The count replaces the previous page's value, so it reflects the latest reply.
                mMaxCount = info.getCount();
                for (KMapWesternMedicineInfoProto.KMapWesternMedicineTopProductItem item : info.getTopProductListList()) {
                    // Only medicines carry a name id, which a tap on the name uses to search; a
                    // missing one becomes an empty string, as in every company row.
                    list.add(row(item.getName(), item.getSaleList(), item.hasNameID() ? item.getNameID() : ""));
                }
            } else {
                KMapWesternMedicineInfoProto.KMapWesternMedicineTopCompInfo info = result.getKMapWesternMedicineTopCompInfo();
                mMaxCount = info.getCount();
                for (KMapWesternMedicineInfoProto.KMapWesternMedicineTopCompItem item : info.getTopCompListList()) {
                    list.add(row(item.getName(), item.getSaleList(), ""));
                }
            }
            return list;
        }

        /** A row: the name, the sales of the years (one year: in the last column), the name id. */
        private SubCategoryBean row(String name, List<Double> sales, String nameId) {
            SubCategoryBean bean = new SubCategoryBean();
            bean.setFirstStr(name);
            // With one year, its sales go to the last column and the middle one stays unset. With
            // two or more, only the first two are used. With none, both stay unset. For example,
            // sales of [123400.0, 0.0] give a middle cell of 12.34 before rounding and a last cell
            // holding the no-data text.
            if (sales.size() == 1) {
                bean.setThirdStr(sale(sales.get(0)));
            } else if (sales.size() > 1) {
                bean.setSecondStr(sale(sales.get(0)));
                bean.setThirdStr(sale(sales.get(1)));
            }
            bean.setFourThStr(nameId);
            return bean;
        }

        private String sale(double value) {
            // Zero or negative sales show the no-data string; other values are divided by 10000
            // and then formatted by number2Round, so 250000 becomes 25 before formatting.
            return value <= 0 ? mContext.getString(R.string.no_data) : NumberFormatUtils.number2Round(value / 10000.0);
        }

        /**
         * Nothing is released here; requests are tied to the activity through the lifecycle
         * transformer.
         */
        @Override
        public void onDestroy() {
        }
    }
}
