/*
 * Shows the paged viewpoints of one author and opens an article when a row is tapped. onCreate
 * links the RvWrapper view and the Presenter and starts the first load. For each page, the
 * presenter stores the reported total in mMaxCount, turns the Result into rows with
 * BigvViewPointFomart, and lets the base presenter combine the page with the rows already shown.
 * mMaxCount is written in map and read in onNext for the same response.
 */
package com.calnetor.iia.search.main.typecast.blocklist.bigv.viewpoint.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.KMapExternalReportInfoProto.KMapExternalReportArticleItem;
import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.net.Request;
import com.calnetor.iia.search.main.typecast.blocklist.bigv.viewpoint.BigvViewPointFomart;
import com.calnetor.iia.search.main.typecast.blocklist.bigv.viewpoint.BigvViewPointHolder;
import com.calnetor.iia.search.main.typecast.blocklist.bigv.viewpoint.CellBean;
import com.calnetor.irr.rrp_api.news.OuterNewsService;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * The "more" of the analyst's selected viewpoints box: all the viewpoints of the author (extra
 * "AUTHOR_ID_KEY"), paged, in the box's rows; a row opens its article.
 */
public class BigvViewPointActivity extends BaseTitleActivity {

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_common_list_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleStr("观点精选");
        RvWrapper wrapper = new RvWrapper(this, getRootView());
        // A missing AUTHOR_ID_KEY extra gives a null author id, which is sent to the request
        // unchanged.
        Presenter presenter = new Presenter(this, wrapper, bindToLifecycle(), getIntent().getStringExtra("AUTHOR_ID_KEY"));
        // The wrapper receives the presenter before start sends the first request.
        wrapper.setPresenter(presenter);
        presenter.start();
    }

    static class RvWrapper extends BaseMoreRecyclerWrapper<CellBean> implements BaseClickHolder.IClickListener<CellBean> {

        RvWrapper(Context context, View root) {
            super(context, root, EThemeColor.LIGHT);
        }

        @Override
        protected BaseHolder<CellBean> createItemHolder(Context context, View rootView, int holderType, RecyclerView.ViewHolder viewHolder) {
            // All rows use one holder type, and passing this sends row clicks to onHolderClicked
            // below.
            return new BigvViewPointHolder(context, rootView, this);
        }

        @Override
        protected View createItemView(Context context, ViewGroup parent, int holderType) {
            // The view is inflated with its parent, so its layout params apply, but it is not
            // attached, which RecyclerView requires.
            return LayoutInflater.from(context).inflate(R.layout.global_search_item_analyst_viewpoint, parent, false);
        }

        /**
         * As in the box: the article opens through the news module's service.
         */
        @Override
        public void onHolderClicked(BaseHolder<CellBean> holder) {
            // A holder without a bean gives a null item, and the jump is skipped.
            KMapExternalReportArticleItem item = holder.getBean() == null ? null : holder.getBean().getItem();
            OuterNewsService service = ARouter.getInstance().navigation(OuterNewsService.class);
            if (item != null && service != null) {
                // The article id is sent as a string together with the article URL.
                service.adaptNewsJump(String.valueOf(item.getArticleId()), item.getUrl(), false);
            }
        }
    }

    /**
     * Page bookkeeping comes from BasePagePresenter. This class supplies the request, the
     * formatter and the total.
     */
    static class Presenter extends BasePagePresenter<CellBean> {

        private final Request mRequest = new Request();
        /**
         * The formatter keeps no state, so one instance serves every page.
         */
        private final BigvViewPointFomart mFomart = new BigvViewPointFomart();
        private final String mAuthorId;
        /**
         * Total viewpoint article count from the latest response; onSuccess receives it with each
         * page.
         */
        private int mMaxCount;

        Presenter(Context context, IPageContract.IPageView<CellBean> view, LifecycleTransformer lifecycleTransformer, String authorId) {
            super(context, view, lifecycleTransformer);
            mAuthorId = authorId;
        }

        @Override
        public void start() {
            // Only start shows loading, and both reply paths of startRequest hide it.
            mPageView.showLoading();
            startRequest(getCurPage(), getPageSize());
        }

        /**
         * The request's arguments go as the box passes them: its pageSize slot first, then pageNow.
         */
        @Override
        protected void startRequest(int page, int pageSize) {
            mRequest.getAnalystViewpointInfo("", mAuthorId, pageSize, page)
                    .map(result -> {
                        // Example: a total of 23 with a page of 10 articles stores 23, and format
                        // then yields 10 rows. mContext supplies the label strings the formatter
                        // reads.
                        mMaxCount = result.getKMapExternalReportStatementInfo().getTotal();
                        return mFomart.format(mContext, result);
                    })
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(getLifecycleTransformer())
                    .subscribe(new DisposableObserver<List<CellBean>>() {
                        @Override
                        public void onNext(List<CellBean> list) {
                            mPageView.hideLoading();
                            // The rows already shown, the new rows and the total go to onSuccess,
                            // and its result is set as the list.
                            mPageView.setList(onSuccess(mPageView.getList(), list, mMaxCount));
                        }

                        @Override
                        public void onError(Throwable e) {
                            mPageView.hideLoading();
                            // Errors from the request and exceptions from formatting both end here
                            // and go to onFail.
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
