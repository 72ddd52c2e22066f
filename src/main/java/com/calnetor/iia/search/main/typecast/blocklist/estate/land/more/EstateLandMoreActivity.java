/*
 * Lists a ticker's land parcels page by page with the same scaffold as the commodity more screen.
 * onCreate injects the ticker, builds an RvWrapper and a static Presenter that receives the ticker
 * through its constructor, links them and starts the first request. Each page's mapping keeps the
 * reply's total count in the Presenter and passes on only the items. onNext then hands that count
 * to onSuccess together with the rows already held. LandHolder fills a title and four key–value
 * cells per row, using the no-data string for empty text or absent numbers.
 */
package com.calnetor.iia.search.main.typecast.blocklist.estate.land.more;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.KMapEstateProto.KMapEstateLandInfo;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.ExpandableTextView;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.net.Request;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * The land parcels of one ticker (route extra "ticker"), paged from GET .../estate/land with
 * inputType "ticker": city | name, publish date, ownership period, land area and purchase cost.
 * The list screen beside EstateProjectMoreActivity, on the same row layout.
 */
@Route(path = "/searchv2/estate/land/more")
public class EstateLandMoreActivity extends BaseTitleActivity {

    /**
     * Package-private for the route injector. When the extra is missing it stays null and is
     * passed on to the request as null.
     */
    @Autowired(name = "ticker")
    String mTicker;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_activity_estate_more;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the Presenter copies mTicker in its constructor; an injection after that
        // would not reach requests.
        ARouter.getInstance().inject(this);
        mTitleBar.setTitleText(R.string.search_estate_land_info);
        RvWrapper wrapper = new RvWrapper(this, getRootView(), EThemeColor.LIGHT);
        Presenter presenter = new Presenter(this, wrapper, mTicker, bindToLifecycle());
        wrapper.setPresenter(presenter);
        wrapper.setMoreEnable(true);
        wrapper.setCanRefresh(true);
        presenter.start();
    }

    /**
     * The class is static; it only inflates the land row layout and makes one LandHolder per row.
     */
    static class RvWrapper extends BaseMoreRecyclerWrapper<KMapEstateLandInfo.KMapEstateItem> {

        RvWrapper(Context context, View contentView, EThemeColor theme) {
            super(context, contentView, theme);
        }

        @Override
        protected BaseHolder<KMapEstateLandInfo.KMapEstateItem> createItemHolder(Context context, View itemView, int viewType, RecyclerView.ViewHolder holder) {
            return new LandHolder(context, itemView);
        }

        @Override
        protected View createItemView(Context context, ViewGroup parent, int viewType) {
            return LayoutInflater.from(mContext).inflate(R.layout.global_search_item_estate_land, parent, false);
        }
    }

    /**
     * Holds the row's five ExpandableTextView cells, looked up once per row view in the
     * constructor and rebound on each setContent.
     */
    static class LandHolder extends BaseHolder<KMapEstateLandInfo.KMapEstateItem> {
        private final ExpandableTextView mTitle;
        private final ExpandableTextView mContent00;
        private final ExpandableTextView mContent01;
        private final ExpandableTextView mContent10;
        private final ExpandableTextView mContent11;

        LandHolder(Context context, View itemView) {
            super(context, itemView);
            mTitle = itemView.findViewById(R.id.tv_title);
            mContent00 = itemView.findViewById(R.id.tv_content_0_0);
            mContent01 = itemView.findViewById(R.id.tv_content_0_1);
            mContent10 = itemView.findViewById(R.id.tv_content_1_0);
            mContent11 = itemView.findViewById(R.id.tv_content_1_1);
            // The shared row layout has an arrow. INVISIBLE hides it but keeps its space in the
            // layout.
            itemView.findViewById(R.id.iv_arrow).setVisibility(View.INVISIBLE);
        }

        @Override
        protected void setContent(Context context, KMapEstateLandInfo.KMapEstateItem item) {
            // Fallback text for every empty string or absent number below.
            String noData = context.getString(R.string.no_data);
            mTitle.setKeyBold(true);
            mTitle.setCustomChar("  |  ");
            mTitle.setKey(item.getCity());
            mTitle.setValue(item.getName());
            // These labels are literal strings, not resources, so they do not follow the app's
            // locale.
            mContent00.setKey("公示时间");
            // TextUtils.isEmpty treats null and "" alike, so either shows the fallback.
            mContent00.setValue(TextUtils.isEmpty(item.getPublishDate()) ? noData : item.getPublishDate());
            mContent01.setKey("出让年限");
            mContent01.setValue(TextUtils.isEmpty(item.getOwnershipPeriod()) ? noData : item.getOwnershipPeriod());
            mContent10.setKey("土地面积");
            // Presence is tested with hasLandArea, not a zero check, so a reported 0 is still
            // shown. The unit string is appended directly after the rounded number, with no space.
            mContent10.setValue(item.hasLandArea() ? NumberFormatUtils.number2Round(item.getLandArea()) + item.getLandAreaUnit() : noData);
            mContent11.setKey("成交价");
            mContent11.setValue(item.hasPurchaseCost() ? NumberFormatUtils.number2Round(item.getPurchaseCost()) + item.getPurchaseCostUnit() : noData);
        }
    }

    /**
     * The class is static, so the ticker is passed in and kept here rather than read from the
     * activity.
     */
    static class Presenter extends BasePagePresenter<KMapEstateLandInfo.KMapEstateItem> {
        private final String mTicker;
        private final Request mRequest = new Request();
        /**
         * Total from the latest reply. It is written in map and read in onNext for the same page,
         * so each setList uses that page's count.
         */
        private int mMaxCount;

        Presenter(Context context, IPageContract.IPageView<KMapEstateLandInfo.KMapEstateItem> view, String ticker,
                  LifecycleTransformer lifecycleTransformer) {
            super(context, view, lifecycleTransformer);
            mTicker = ticker;
        }

        @Override
        public void start() {
            mPageView.showLoading();
            // The first request uses the base class's current page and page size.
            startRequest(getCurPage(), getPageSize());
        }

        @Override
        protected void startRequest(int page, int pageSize) {
            // The last two arguments are empty strings on every page.
            mRequest.getRealEstateLand(mTicker, "ticker", page, pageSize, "", "")
                    .map(result -> {
                        KMapEstateLandInfo info = result.getKMapEstateLandInfo();
                        // The count is stored as a side effect because the mapped stream carries
                        // only the item list.
                        mMaxCount = info.getCount();
                        return info.getEstateItemsList();
                    })
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(getLifecycleTransformer())
                    .subscribe(new DisposableObserver<List<KMapEstateLandInfo.KMapEstateItem>>() {
                        @Override
                        public void onNext(List<KMapEstateLandInfo.KMapEstateItem> list) {
                            mPageView.hideLoading();
                            // Unlike the commodity screen, the server's own count is the total
                            // given to onSuccess.
                            mPageView.setList(onSuccess(mPageView.getList(), list, mMaxCount));
                        }

                        @Override
                        public void onError(Throwable e) {
                            mPageView.hideLoading();
                            // Loading is hidden first; error handling is left to onFail.
                            onFail(e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

        /**
         * Nothing to release; the lifecycle transformer ends each request with the screen.
         */
        @Override
        public void onDestroy() {
        }
    }
}
