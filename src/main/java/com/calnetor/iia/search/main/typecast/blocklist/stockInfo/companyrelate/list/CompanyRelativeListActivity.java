/*
 * Lists the companies related to one company, page by page from the server. onCreate sets the
 * title and fixed column heads. It then links an RvWrapper, the list with load-more, and a
 * Presenter holding the party id: the presenter gets the wrapper as its page view, the wrapper
 * gets the presenter, and start sends the first request. Holder fills each row. A tap reaches
 * RvWrapper.onHolderClicked, which opens the stock detail route for that row's ticker. Each reply
 * computes an estimated total so the list can tell whether another page may exist.
 */
package com.calnetor.iia.search.main.typecast.blocklist.stockInfo.companyrelate.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.KMapCompanyInfoProto;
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
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The "more" of the related companies box: the companies related to a company through its
 * operations (extra "BUNDLE_PART_KEY", its party id), paged, under the box's column heads (name
 * and ticker, market value in 100 millions, PE); a row opens the company's stock page.
 */
public class CompanyRelativeListActivity extends BaseTitleActivity {

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_activity_company_relative;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The heads go into the header row of the activity's own layout, above the list.
        setTitleStr("相关业务公司");
        ((TextView) findViewById(R.id.vr_tv_content_0)).setText("公司简称及代码");
        ((TextView) findViewById(R.id.vr_tv_content_1)).setText("总市值(亿元)");
        ((TextView) findViewById(R.id.vr_tv_content_2)).setText("PE(TTM)");
        // Both sides are linked before start, so the first reply finds a wrapper that already
        // knows its presenter.
        RvWrapper wrapper = new RvWrapper(this, getRootView());
        // If the extra is missing the party id is null, and it is passed to the request as it is.
        Presenter presenter = new Presenter(this, wrapper, bindToLifecycle(), getIntent().getStringExtra("BUNDLE_PART_KEY"));
        wrapper.setPresenter(presenter);
        presenter.start();
    }

    static class RvWrapper extends BaseMoreRecyclerWrapper<KMapCompanyInfoProto.KMapCompanyOperationRelatedCompaniesInfo.KMapCompanyOperationRelatedCompanyInfo>
            implements BaseClickHolder.IClickListener<KMapCompanyInfoProto.KMapCompanyOperationRelatedCompaniesInfo.KMapCompanyOperationRelatedCompanyInfo> {

        RvWrapper(Context context, View root) {
            super(context, root, EThemeColor.LIGHT);
        }

        @Override
        protected BaseHolder<KMapCompanyInfoProto.KMapCompanyOperationRelatedCompaniesInfo.KMapCompanyOperationRelatedCompanyInfo> createItemHolder(
                Context context, View rootView, int holderType, RecyclerView.ViewHolder viewHolder) {
            // Every holder type gets the same Holder, with this wrapper as its click listener.
            return new Holder(context, rootView, this);
        }

        @Override
        protected View createItemView(Context context, ViewGroup parent, int holderType) {
            return LayoutInflater.from(context).inflate(R.layout.global_search_item_simple, parent, false);
        }

        @Override
        public void onHolderClicked(BaseHolder<KMapCompanyInfoProto.KMapCompanyOperationRelatedCompaniesInfo.KMapCompanyOperationRelatedCompanyInfo> holder) {
            // A row with no bean ignores the tap.
            if (holder.getBean() != null) {
                // Opens the stock detail route with the row's ticker as the "ticker" extra.
                ARouter.getInstance().build("/stock/detail").withString("ticker", holder.getBean().getTicker()).navigation();
            }
        }
    }

    /**
     * A related company as the box shows it: "name(ticker)", market value / 1e8, PE.
     */
    static class Holder extends BaseClickHolder<KMapCompanyInfoProto.KMapCompanyOperationRelatedCompaniesInfo.KMapCompanyOperationRelatedCompanyInfo> {

        private final TextView mName;
        private final TextView mMarketValue;
        private final TextView mPe;

        Holder(Context context, View view, IClickListener<KMapCompanyInfoProto.KMapCompanyOperationRelatedCompaniesInfo.KMapCompanyOperationRelatedCompanyInfo> listener) {
            super(context, view, listener);
            mName = view.findViewById(R.id.vr_tv_content_0);
            mMarketValue = view.findViewById(R.id.vr_tv_content_1);
            mPe = view.findViewById(R.id.vr_tv_content_2);
        }

        @Override
        protected void setContent(Context context, KMapCompanyInfoProto.KMapCompanyOperationRelatedCompaniesInfo.KMapCompanyOperationRelatedCompanyInfo info) {
            // With no data the cells keep whatever text they already had.
            if (info == null) {
                return;
            }
            // Shows the name with the ticker in brackets; unset proto string fields read as empty,
            // so the worst case is "()".
            mName.setText(info.getShortName() + "(" + info.getTicker() + ")");
            // Market value is shown in 100 millions, e.g. 2.5e10 becomes 250.0 before number2Round
            // formats it.
            mMarketValue.setText(NumberFormatUtils.number2Round(info.getMarketValue() / 1E08));
            // PE is formatted by number2Round with a digits argument of 2.
            mPe.setText(NumberFormatUtils.number2Round(info.getPe(), 2));
        }
    }

    static class Presenter extends BasePagePresenter<KMapCompanyInfoProto.KMapCompanyOperationRelatedCompaniesInfo.KMapCompanyOperationRelatedCompanyInfo> {

        private final Request mRequest = new Request();
        private final String mPartyId;

        Presenter(Context context, IPageContract.IPageView<KMapCompanyInfoProto.KMapCompanyOperationRelatedCompaniesInfo.KMapCompanyOperationRelatedCompanyInfo> view,
                  LifecycleTransformer lifecycleTransformer, String partyId) {
            super(context, view, lifecycleTransformer);
            mPartyId = partyId;
        }

        @Override
        public void start() {
            mPageView.showLoading();
            startRequest(getCurPage(), getPageSize());
        }

        /**
         * The reply has no total: a full page means there may be another one.
         */
        @Override
        protected void startRequest(int page, int pageSize) {
            // The proto's repeated list is copied into a new ArrayList before it reaches the view.
            mRequest.getRelativeCompanyData(page, pageSize, mPartyId)
                    .map(result -> new ArrayList<>(result.getKMapCompanyOperationRelatedCompaniesInfo().getOperationRelatedCompaniesListList()))
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(getLifecycleTransformer())
                    .subscribe(new DisposableObserver<List<KMapCompanyInfoProto.KMapCompanyOperationRelatedCompaniesInfo.KMapCompanyOperationRelatedCompanyInfo>>() {
                        @Override
                        public void onNext(List<KMapCompanyInfoProto.KMapCompanyOperationRelatedCompaniesInfo.KMapCompanyOperationRelatedCompanyInfo> list) {
                            mPageView.hideLoading();
                            // Page is 1-based here. With page 2 and pageSize 20, a full reply of
                            // 20 gives 20+20+1 = 41, one more than loaded, so the list may ask
                            // again. A reply of 15 gives 35, equal to what is loaded, so it stops.
                            // If the last full page is followed by an empty one, that reply gives
                            // exactly the loaded count.
                            int max = (page - 1) * pageSize + list.size() + (list.size() >= pageSize ? 1 : 0);
                            mPageView.setList(onSuccess(mPageView.getList(), list, max));
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Loading is hidden on both the success and the error path.
                            mPageView.hideLoading();
                            onFail(e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

        /**
         * Nothing to release; the subscription ends with the lifecycle through
         * getLifecycleTransformer.
         */
        @Override
        public void onDestroy() {
        }
    }
}
