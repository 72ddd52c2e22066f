/*
 * Lists the share events an executive took part in, page by page. onCreate builds the RecyclerView
 * wrapper over the root view and a presenter holding the ticker and name from the intent, links
 * the two, and starts the first request. The presenter fetches a page of events and converts each
 * event into a five-cell TitleListBean.Info row. It then passes the rows and the total count to
 * the base paging logic. The wrapper shows each row with DetailViewHold.
 */
package com.calnetor.iia.search.main.typecast.blocklist.executive.event.listdetail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.bdb.rrp.common.pb.bean.KMapExecutiveInfoProto;
import com.calnetor.common_utils.string.StringUtil;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.net.Request;
import com.calnetor.iia.search.main.typecast.blocklist.executive.event.DetailViewHold;
import com.calnetor.iia.search.main.typecast.common.holder.titlelist.TitleListBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The share events an executive took part in (extras "MEDIA_NAME_KEY", the executive's name, and
 * "BUNDLE_TICKER_KEY", the ticker), paged, each in an event row ({@link DetailViewHold}): increase
 * or decrease, the holder, the plan mark, the change summary and the announcement link.
 */
public class PartEventListActivity extends BaseTitleActivity {

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_common_list_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleStr(getString(R.string.search_part_event));
        // The wrapper is the view the presenter pushes rows into, so it is built before the
        // presenter.
        RvWrapper wrapper = new RvWrapper(this, getRootView());
        Presenter presenter = new Presenter(this, wrapper, bindToLifecycle(),
                getIntent().getStringExtra("BUNDLE_TICKER_KEY"), getIntent().getStringExtra("MEDIA_NAME_KEY"));
        // The two refer to each other: the presenter got the wrapper as its view in its
        // constructor, and the wrapper gets the presenter here.
        wrapper.setPresenter(presenter);
        presenter.start();
    }

    /**
     * Uses one holder type for every row; both factory methods ignore holderType.
     */
    static class RvWrapper extends BaseMoreRecyclerWrapper<TitleListBean.Info[]> {

        RvWrapper(Context context, View root) {
            super(context, root, EThemeColor.LIGHT);
        }

        @Override
        protected BaseHolder<TitleListBean.Info[]> createItemHolder(Context context, View rootView, int holderType, RecyclerView.ViewHolder viewHolder) {
            return new DetailViewHold(context, rootView);
        }

        @Override
        protected View createItemView(Context context, ViewGroup parent, int holderType) {
            // Inflated against the parent but not attached; the RecyclerView attaches the view
            // itself.
            return LayoutInflater.from(context).inflate(R.layout.global_search_part_event_item, parent, false);
        }
    }

    /**
     * Each list item is an Info array whose cells are in the order toRow builds them.
     */
    static class Presenter extends BasePagePresenter<TitleListBean.Info[]> {

        private final Request mRequest = new Request();
        private final String mTicker;
        private final String mName;
        private int mMaxCount;

        Presenter(Context context, IPageContract.IPageView<TitleListBean.Info[]> view, LifecycleTransformer lifecycleTransformer,
                  String ticker, String name) {
            super(context, view, lifecycleTransformer);
            // Missing extras become empty strings, so the request never receives a null ticker or
            // name.
            mTicker = ticker == null ? "" : ticker;
            mName = name == null ? "" : name;
        }

        @Override
        public void start() {
            mPageView.showLoading();
            startRequest(getCurPage(), getPageSize());
        }

        @Override
        protected void startRequest(int page, int pageSize) {
            mRequest.getExecutiveEventInfo(mTicker, mName, page, pageSize)
                    .map(result -> {
                        KMapExecutiveInfoProto.KMapExecutiveEventInfo info = result.getKMapExecutiveEventInfo();
                        // The total is stored here, before onNext passes it to onSuccess.
                        mMaxCount = info.getTotal();
                        List<TitleListBean.Info[]> list = new ArrayList<>();
                        for (KMapExecutiveInfoProto.KMapExecutiveEventItem item : info.getEventItemsList()) {
                            list.add(toRow(item));
                        }
                        return list;
                    })
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(getLifecycleTransformer())
                    .subscribe(new DisposableObserver<List<TitleListBean.Info[]>>() {
                        @Override
                        public void onNext(List<TitleListBean.Info[]> list) {
                            mPageView.hideLoading();
                            mPageView.setList(onSuccess(mPageView.getList(), list, mMaxCount));
                        }

                        @Override
                        public void onError(Throwable e) {
                            mPageView.hideLoading();
                            onFail(e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

        /**
         * An event as the row shows it: change, holder, plan (是/否), the change summary (date,
         * average price, shares changed in ten thousands, holding after) and the announcement id
         * ("" for none).
         */
        private static TitleListBean.Info[] toRow(KMapExecutiveInfoProto.KMapExecutiveEventItem item) {
            // Keeps only the first ten characters, so a 19-character date-time string is cut to
            // its first 10. Shorter strings are kept whole.
            String date = item.getChangeDate();
            if (date.length() > 10) {
                date = date.substring(0, 10);
            }
            // An unparsable or empty change count leaves shares at 0. The summary then shows 0
            // instead of the whole page failing.
            double shares = 0;
            try {
                shares = Double.parseDouble(item.getShareChanges());
            } catch (NumberFormatException ignored) {
                // no change count sent
            }
            // Shares are shown in units of ten thousand. For example, 125000 shares gives 125000 /
            // 10000.0 = 12.5, which StringUtil.dF2 then formats.
            String summary = "变动截止日期:" + date + ";"
                    + "交易均价:" + StringUtil.dF2(item.getAvgPrice()) + "元;"
                    + "变动数量:" + StringUtil.dF2(shares / 10000.0) + "万股;"
                    + "变动后持股比例:" + StringUtil.dF2(item.getSharePntAf()) + "%";
            // Any announcement id of 0 or below, not only 0, gives the empty last cell.
            return new TitleListBean.Info[]{
                    new TitleListBean.Info(item.getChangeDirector()),
                    new TitleListBean.Info(item.getHolderName()),
                    new TitleListBean.Info(item.getIsChgPlan() ? "是" : "否"),
                    new TitleListBean.Info(summary),
                    new TitleListBean.Info(item.getAnnouncementId() > 0 ? String.valueOf(item.getAnnouncementId()) : "")
            };
        }

        @Override
        public void onDestroy() {
        }
    }
}
