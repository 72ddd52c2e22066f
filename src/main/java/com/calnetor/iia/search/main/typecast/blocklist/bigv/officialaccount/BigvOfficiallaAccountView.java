/*
 * Lists an analyst's recent official-account news under a fixed title. onCreate takes the account
 * id from the block item, requests news for it and maps each returned SearchNewsItem into a
 * CellBean with title, relative day and source. ListWrapper then renders these rows with one
 * Holder each. A tap on a row opens the item through OuterNewsService. The More button passes the
 * stored account id to BigvOfficiallaAccountActivity, so the id kept in mWechatId links the list,
 * the request and that button.
 */
package com.calnetor.iia.search.main.typecast.blocklist.bigv.officialaccount;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.SearchResultDetailProto.SearchNewsItem;
import com.calnetor.bdb.rrp.common.pb.bean.SearchResultDetailProto.SearchResultDetail;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.module_common.view.holder.titletwobottom.TitleTwoBottomHolder;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.beans.ComplexSearchBean.KMapBasicInfo;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.typecast.blocklist.bigv.officialaccount.detail.BigvOfficiallaAccountActivity;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseListWrapper;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;
import com.calnetor.irr.rrp_api.news.OuterNewsService;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class BigvOfficiallaAccountView extends BaseSimpleTitleView implements LinearLayoutListView.OnItemClickListener{
    /**
     * This is assigned only inside onCreate's guard. If the guard fails before the assignment, it
     * stays null, and the More click then sends null as the WECHART_ID_KEY extra.
     */
    private String mWechatId;
    private ListWrapper mListWrapper;

    public BigvOfficiallaAccountView(Context context) {
        super(context);
        setTitle("公众号");

        // The same getBody() list is filled by the wrapper and reports item clicks back to
        // onItemClicked.
        mListWrapper = new ListWrapper(mContext, getBody());
        getBody().setOnItemClicked(this);

        // The listener reads mWechatId at click time, not at construction, so it sees the value
        // set later by onCreate.
        setMoreClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Intent intent = new Intent(mContext, BigvOfficiallaAccountActivity.class);
            intent.putExtra("WECHART_ID_KEY", mWechatId);
            mContext.startActivity(intent);
        });
    }

    @Override
    public void onItemClicked(View view, Object data, int position) {
        // Only CellBean data reacts to a click; a bean without an item is ignored.
        if (data instanceof CellBean) {
            SearchNewsItem item = ((CellBean) data).getItem();
            if (item == null) {
                return;
            }

            // The numeric news id is passed as a string together with the URL. If navigation
            // returns no OuterNewsService, the click does nothing.
            String ID = String.valueOf(item.getRNewsId());
            OuterNewsService service = ARouter.getInstance().navigation(OuterNewsService.class);
            if (service != null) {
                service.adaptNewsJump(ID, item.getUrl(), false);
            }
        }
    }

    @Override
    public void onCreate() {
        KMapBasicInfo.BlockBean kMapBlockItem = getKMapBlockItem();
        // The id is assigned only when the earlier tests pass, because || stops at the first true
        // test. An empty id also returns without a request, so no completion or error is reported.
        if (kMapBlockItem == null
                || kMapBlockItem.getProperties() == null
                || kMapBlockItem.getProperties().getWechatPubId() == null
                || TextUtils.isEmpty(mWechatId = kMapBlockItem.getProperties().getWechatPubId())) {
            return;
        }

        getRequest()
                .getAnalystWechatInfo("", "NEWS", mWechatId, 1, 3)
                .map(result -> {
                    SearchResultDetail searchResultDetail = result.getSearchResultDetail();
                    if (searchResultDetail == null
                            || searchResultDetail.getSearchNewsResult() == null
                            || searchResultDetail.getSearchNewsResult().getSearchNewsItemListList() == null) {
                        return null;
                    }

                    List<SearchNewsItem> newsList = searchResultDetail.getSearchNewsResult().getSearchNewsItemListList();
                    List<CellBean> cellBeans = new ArrayList<>();
                    for (SearchNewsItem newsItem : newsList) {
                        CellBean bean = new CellBean(newsItem);
                        // Each row shows the title, the publish time as TimeUtils' relative day
                        // text on the bottom right, and the source on the bottom left.
                        bean.setTitle(newsItem.getTitle()).setBottomRight(TimeUtils.getDayFromTodayString(newsItem.getPublishTime(), false)).setBottomLeft(newsItem.getSource());
                        cellBeans.add(bean);
                    }
                    return cellBeans;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .compose(this.bindToLifecycle())
                .subscribe(new DisposableObserver<List<CellBean>>() {
                    @Override
                    public void onNext(List<CellBean> cellBeans) {
                        // An empty list skips both setList and onViewCompleted, so the view
                        // reports neither success nor error.
                        if (!cellBeans.isEmpty()){
                            mListWrapper.setList(cellBeans);
                            onViewCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onViewError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {

    }

    /**
     * createItemHolder ignores both the position and the bean and returns a new Holder on every
     * call.
     */
    class ListWrapper extends BaseListWrapper<CellBean> {

        ListWrapper(Context context, LinearLayoutListView listView) {
            super(context, listView);
        }

        @Override
        protected BaseHolder<CellBean> createItemHolder(int position, CellBean cellBean) {
            return new Holder(mContext);
        }
    }

    class Holder extends TitleTwoBottomHolder<CellBean> {
        Holder(Context context) {
            // Inflating with a null root drops the layout attributes declared on the item layout's
            // root element.
            super(context, LayoutInflater.from(context).inflate(R.layout.global_search_common_item_news, null), null);
        }
    }
}
