/*
 * Shows every bid for one Chinese medicine as a paged list. onCreate builds the list wrapper and a
 * presenter that uses it as its page view, links the two, and starts loading. The presenter
 * requests a page of bids sorted by publish date, descending, and turns each bid into a three-text
 * row. It passes the page and the total count to the base class's onSuccess, whose result replaces
 * the list.
 */
package com.calnetor.iia.search.main.typecast.blocklist.chinesemedic.bid.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.bdb.rrp.common.pb.bean.KMapChineseMedicineInfoProto;
import com.calnetor.common_utils.string.StringUtil;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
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
 * The "more" of the Chinese medicine bids box: all the bids of a medicine (extra "ID_KEY", its
 * entity id), newest first, paged, in the box's rows (date, price, bidding company).
 */
public class ChineseMedicalBidActivity extends BaseTitleActivity {

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_activity_medicinal_bid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleStr("中药中标信息");
        RvWrapper wrapper = new RvWrapper(this, getRootView());
        // bindToLifecycle() gives the presenter the transformer that ties every page request to
        // this activity's lifecycle.
        Presenter presenter = new Presenter(this, wrapper, bindToLifecycle(), getIntent().getStringExtra("ID_KEY"));
        // The wrapper gets its presenter before start(), so both are linked before the first
        // request goes out.
        wrapper.setPresenter(presenter);
        presenter.start();
    }

    static class RvWrapper extends BaseMoreRecyclerWrapper<HolderStringBean> {

        RvWrapper(Context context, View root) {
            super(context, root, EThemeColor.LIGHT);
        }

        @Override
        protected BaseHolder<HolderStringBean> createItemHolder(Context context, View rootView, int holderType, RecyclerView.ViewHolder viewHolder) {
            // Passing null gives the plain string rows no click listener.
            return new StringHolder<>(context, rootView, null);
        }

        @Override
        protected View createItemView(Context context, ViewGroup parent, int holderType) {
            // attachToRoot is false, so RecyclerView adds the inflated row itself.
            return LayoutInflater.from(context).inflate(R.layout.global_search_item_medicinal_info, parent, false);
        }
    }

    static class Presenter extends BasePagePresenter<HolderStringBean> {

        private final Request mRequest = new Request();
        private final String mEntityId;
        /**
         * Total bid count from the latest response, passed to onSuccess.
         */
        private int mMaxCount;

        Presenter(Context context, IPageContract.IPageView<HolderStringBean> view, LifecycleTransformer lifecycleTransformer, String entityId) {
            super(context, view, lifecycleTransformer);
            mEntityId = entityId;
        }

        @Override
        public void start() {
            // Loading is shown here and hidden when the first page either arrives or fails.
            mPageView.showLoading();
            startRequest(getCurPage(), getPageSize());
        }

        @Override
        protected void startRequest(int page, int pageSize) {
            // Unlike the car models list, the page number is passed unchanged. The sort field
            // "publishDate" and the order "desc" are sent with every page.
            mRequest.getChineseMedicineBidInfo(mEntityId, page, pageSize, "publishDate", "desc")
                    .map(result -> {
                        KMapChineseMedicineInfoProto.KMapChineseMedicineBidInfo info = result.getKMapChineseMedicineBidInfo();
                        mMaxCount = info.getCount();
                        List<HolderStringBean> list = new ArrayList<>();
                        for (KMapChineseMedicineInfoProto.KMapChineseMedicineBidItem item : info.getBidListList()) {
                            // Columns are the publish date as given, the bid price passed through
                            // StringUtil.dF2, and the bidding company.
                            list.add(new HolderStringBean().setFirstStr(item.getPublishDate())
                                    .setSecondStr(StringUtil.dF2(item.getBidPrice()))
                                    .setThirdStr(item.getBidComp()));
                        }
                        return list;
                    })
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(getLifecycleTransformer())
                    .subscribe(new DisposableObserver<List<HolderStringBean>>() {
                        @Override
                        public void onNext(List<HolderStringBean> list) {
                            mPageView.hideLoading();
                            // The base class merges this page with the rows already shown, given
                            // the total, and its result replaces the view's list.
                            mPageView.setList(onSuccess(mPageView.getList(), list, mMaxCount));
                        }

                        @Override
                        public void onError(Throwable e) {
                            mPageView.hideLoading();
                            // Loading is hidden first, then onFail lets the base class handle the
                            // failed page.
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
