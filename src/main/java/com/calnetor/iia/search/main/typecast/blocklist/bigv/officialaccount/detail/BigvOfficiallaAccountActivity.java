/*
 * Shows a paged list of one account's news articles on a titled screen and opens an article when a
 * row is tapped. onCreate builds the RvWrapper view and the Presenter, links the two and starts
 * the first load; the wrapper is also every row's click listener. The presenter requests a page
 * and turns each SearchNewsItem into a CellBean with title, source and relative time. It then
 * gives the page and the reported total to the base presenter's onSuccess. mMaxCount is shared
 * state: it is written in map and read in onNext for the same response.
 */
package com.calnetor.iia.search.main.typecast.blocklist.bigv.officialaccount.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.SearchResultDetailProto.SearchNewsItem;
import com.calnetor.bdb.rrp.common.pb.bean.SearchResultDetailProto.SearchResultDetail;
import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.holder.titletwobottom.TitleTwoBottomHolder;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.net.Request;
import com.calnetor.iia.search.main.typecast.blocklist.bigv.officialaccount.CellBean;
import com.calnetor.irr.rrp_api.news.OuterNewsService;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The "more" of the official account box: the account's articles (extra "WECHART_ID_KEY", the
 * account's id), paged, as in the box (title; source and time); a row opens its article.
 */
public class BigvOfficiallaAccountActivity extends BaseTitleActivity {

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_common_list_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleStr("公众号");
        RvWrapper wrapper = new RvWrapper(this, getRootView());
        // A missing WECHART_ID_KEY extra leaves the id null, and the null is sent to the request
        // unchanged.
        Presenter presenter = new Presenter(this, wrapper, bindToLifecycle(), getIntent().getStringExtra("WECHART_ID_KEY"));
        // The wrapper gets the presenter before start sends the first request.
        wrapper.setPresenter(presenter);
        presenter.start();
    }

    static class RvWrapper extends BaseMoreRecyclerWrapper<CellBean> implements BaseClickHolder.IClickListener<CellBean> {

        RvWrapper(Context context, View root) {
            super(context, root, EThemeColor.LIGHT);
        }

        @Override
        protected BaseHolder<CellBean> createItemHolder(Context context, View rootView, int holderType, RecyclerView.ViewHolder viewHolder) {
            // Every row type gets the same TitleTwoBottomHolder, and holderType is not read.
            // Passing this sends row clicks to onHolderClicked below.
            return new TitleTwoBottomHolder<>(context, rootView, this);
        }

        @Override
        protected View createItemView(Context context, ViewGroup parent, int holderType) {
            return LayoutInflater.from(context).inflate(R.layout.global_search_common_item_news, parent, false);
        }

        @Override
        public void onHolderClicked(BaseHolder<CellBean> holder) {
            // A row without a bean gives a null item, and the jump is skipped.
            SearchNewsItem item = holder.getBean() == null ? null : holder.getBean().getItem();
            // The news service is looked up through ARouter on each click. If the lookup returns
            // null, the click does nothing.
            OuterNewsService service = ARouter.getInstance().navigation(OuterNewsService.class);
            if (item != null && service != null) {
                // The article opens by its numeric news id, turned into a string, together with
                // its URL.
                service.adaptNewsJump(String.valueOf(item.getRNewsId()), item.getUrl(), false);
            }
        }
    }

    /**
     * Page bookkeeping (current page, page size, combining pages) comes from BasePagePresenter.
     * This class supplies only the request and the total.
     */
    static class Presenter extends BasePagePresenter<CellBean> {

        private final Request mRequest = new Request();
        private final String mWechatId;
        /**
         * Total news count from the latest response; onSuccess receives it with each page.
         */
        private int mMaxCount;

        Presenter(Context context, IPageContract.IPageView<CellBean> view, LifecycleTransformer lifecycleTransformer, String wechatId) {
            super(context, view, lifecycleTransformer);
            mWechatId = wechatId;
        }

        @Override
        public void start() {
            // Only start shows loading, and both reply paths of startRequest hide it.
            mPageView.showLoading();
            startRequest(getCurPage(), getPageSize());
        }

        @Override
        protected void startRequest(int page, int pageSize) {
            // The first argument is an empty string and the type is fixed to NEWS. The page and
            // page size come from the base presenter.
            mRequest.getAnalystWechatInfo("", "NEWS", mWechatId, page, pageSize)
                    .map(result -> {
                        SearchResultDetail detail = result.getSearchResultDetail();
                        // Example: a reply with count 45 and 10 items sets mMaxCount to 45 and
                        // yields 10 beans. An empty item list yields an empty page, not an error.
                        mMaxCount = detail.getNNewsSearchCount();
                        List<CellBean> list = new ArrayList<>();
                        for (SearchNewsItem item : detail.getSearchNewsResult().getSearchNewsItemListList()) {
                            CellBean bean = new CellBean(item);
                            // The setters chain, so one expression fills the title, the
                            // day-relative publish time and the source.
                            bean.setTitle(item.getTitle())
                                    .setBottomRight(TimeUtils.getDayFromTodayString(item.getPublishTime(), false))
                                    .setBottomLeft(item.getSource());
                            list.add(bean);
                        }
                        return list;
                    })
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(getLifecycleTransformer())
                    .subscribe(new DisposableObserver<List<CellBean>>() {
                        @Override
                        public void onNext(List<CellBean> list) {
                            mPageView.hideLoading();
                            // The rows already shown, the new page and the total go to onSuccess,
                            // and its result becomes the view's list.
                            mPageView.setList(onSuccess(mPageView.getList(), list, mMaxCount));
                        }

                        @Override
                        public void onError(Throwable e) {
                            mPageView.hideLoading();
                            // Errors from the request, and exceptions thrown in map, both end here
                            // and go to onFail.
                            onFail(e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

        /**
         * Nothing is released here, because the lifecycle transformer applied above ends the
         * subscription with the screen.
         */
        @Override
        public void onDestroy() {
        }
    }
}
