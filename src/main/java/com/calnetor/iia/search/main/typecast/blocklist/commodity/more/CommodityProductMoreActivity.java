/*
 * Lists a company's commodity products page by page. onCreate injects the four extras, builds an
 * RvWrapper and a Presenter, links them and starts the first request. The Presenter is an inner
 * class, so each request and each mapped bean read the injected fields directly. Each reply's
 * product items become CommodityBean rows carrying the ticker and ticker name from the extras,
 * drawn by the shared ItemHolder. Because the reply has no total, the Presenter derives one for
 * BasePagePresenter.onSuccess from the page number and the page's size.
 */
package com.calnetor.iia.search.main.typecast.blocklist.commodity.more;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.KMapBulkCommodityProto.KMapBulkCommodityProductInfo;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.net.Request;
import com.calnetor.iia.search.main.typecast.blocklist.commodity.common.CommodityBean;
import com.calnetor.iia.search.main.typecast.blocklist.commodity.common.ItemHolder;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Every bulk commodity product of one type of a company (the commodity boxes' "more"; extras
 * partyId, type, ticker, tickerName), paged from GET .../bulkCommodity/product/list into the
 * boxes' rows: a row's name searches it, the row opens its price chart.
 */
@Route(path = "/searchv2/commodity/more")
public class CommodityProductMoreActivity extends BaseTitleActivity {

    /**
     * The four fields are package-private so the route injector can write them. mType stays 0 when
     * the "type" extra is absent.
     */
    @Autowired(name = "ticker")
    String mTicker;
    @Autowired(name = "tickerName")
    String mTickerName;
    @Autowired(name = "partyId")
    String mPartyId;
    @Autowired(name = "type")
    int mType;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_activity_commodity_more;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before presenter.start, whose request reads mPartyId and mType.
        ARouter.getInstance().inject(this);
        mTitleBar.setTitleText(R.string.search_commodity_product);
        RvWrapper wrapper = new RvWrapper(this, getRootView(), EThemeColor.LIGHT);
        Presenter presenter = new Presenter(this, wrapper, bindToLifecycle());
        // The wrapper and presenter refer to each other, so both links are made before start sends
        // the first request.
        wrapper.setPresenter(presenter);
        wrapper.setMoreEnable(true);
        wrapper.setCanRefresh(true);
        presenter.start();
    }

    /**
     * The class is static because it needs no activity state, only the row layout and ItemHolder.
     */
    static class RvWrapper extends BaseMoreRecyclerWrapper<CommodityBean> {

        RvWrapper(Context context, View rootView, EThemeColor theme) {
            super(context, rootView, theme);
        }

        @Override
        protected BaseHolder<CommodityBean> createItemHolder(Context context, View itemView, int viewType, RecyclerView.ViewHolder holder) {
            return new ItemHolder(context, itemView);
        }

        @Override
        protected View createItemView(Context context, ViewGroup parent, int viewType) {
            // Inflating against the RecyclerView parent without attaching keeps the row root's
            // layout params.
            return LayoutInflater.from(mContext).inflate(R.layout.global_search_item_commodity, parent, false);
        }
    }

    /**
     * The class is not static, so the request and the mapping can read mPartyId, mType, mTicker
     * and mTickerName from the activity.
     */
    class Presenter extends BasePagePresenter<CommodityBean> {
        /**
         * One Request instance serves every page and every refresh.
         */
        private final Request mRequest = new Request();

        Presenter(Context context, IPageContract.IPageView<CommodityBean> view, LifecycleTransformer lifecycleTransformer) {
            super(context, view, lifecycleTransformer);
        }

        @Override
        public void start() {
            mPageView.showLoading();
            startRequest(getCurPage(), getPageSize());
        }

        @Override
        protected void startRequest(int page, int pageSize) {
            // Runs for every page. Each product item becomes a new bean, and an empty item list
            // yields an empty page.
            mRequest.getBulkCommodityProductList(mPartyId, mType, page, pageSize)
                    .map(result -> {
                        List<CommodityBean> list = new ArrayList<>();
                        for (KMapBulkCommodityProductInfo.KMapBulkCommodityProductItem item
                                : result.getKMapBulkCommodityProductInfo().getProductItemsList()) {
                            CommodityBean bean = new CommodityBean();
                            // Ticker code and name come from the extras, not the reply, so every
                            // row carries the same company.
                            bean.setTickerCode(mTicker);
                            bean.setTickerName(mTickerName);
                            bean.setName(item.getName());
                            bean.setEntityID(item.getEntityID());
                            bean.setType(item.getType());
                            bean.setSearchType(item.getSearchType());
                            bean.setPreviousDay(item.getPreviousDay());
                            bean.setPreviousPrice(item.getPreviousPrice());
                            bean.setLastDay(item.getLastDay());
                            bean.setLastPrice(item.getLastPrice());
                            bean.setPriceChangeRate(item.getPriceChangeRate());
                            list.add(bean);
                        }
                        return list;
                    })
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(getLifecycleTransformer())
                    .subscribe(new DisposableObserver<List<CommodityBean>>() {
                        @Override
                        public void onNext(List<CommodityBean> list) {
                            // Loading is hidden on success and on error alike.
                            mPageView.hideLoading();
                            // The reply gives no total: a full page means there may be more.
                            int known = (getCurPage() - 1) * getPageSize() + list.size();
                            // Example with page size 20 on page 2: a full page of 20 gives known =
                            // 40 and passes 41. A page of 7 gives 27 and passes 27, which equals
                            // the rows held after this page.
                            mPageView.setList(onSuccess(mPageView.getList(), list,
                                    list.size() < getPageSize() ? known : known + 1));
                        }

                        @Override
                        public void onError(Throwable e) {
                            mPageView.hideLoading();
                            // Any error display or retry is left to the base class's onFail.
                            onFail(e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

        /**
         * Nothing to release here; the lifecycle transformer composed into each request ends it
         * with the screen.
         */
        @Override
        public void onDestroy() {
        }
    }
}
