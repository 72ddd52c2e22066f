/*
 * Shows a short list of an analyst's selected viewpoint articles under a fixed title. onCreate
 * stores the author id from the block item and requests that author's viewpoints.
 * BigvViewPointFomart turns the result into CellBean rows, and ListWrapper renders them with
 * BigvViewPointHolder. A tap on a row opens the article through OuterNewsService. The More button
 * sends the stored author id to BigvViewPointActivity.
 */
package com.calnetor.iia.search.main.typecast.blocklist.bigv.viewpoint;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.KMapExternalReportInfoProto.KMapExternalReportArticleItem;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.beans.ComplexSearchBean.KMapBasicInfo;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.typecast.blocklist.bigv.viewpoint.detail.BigvViewPointActivity;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseListWrapper;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;
import com.calnetor.irr.rrp_api.news.OuterNewsService;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class BigvViewPointView extends BaseSimpleTitleView implements LinearLayoutListView.OnItemClickListener {
    private ListWrapper mListWrapper;
    /**
     * This is set before the request starts, so the More click can pass it even when the request
     * later fails.
     */
    private String mAuthorID;
    /**
     * Used inside map to convert the viewpoint result into the CellBean list that onNext receives.
     */
    private BigvViewPointFomart mUtils;

    public BigvViewPointView(Context context) {
        super(context);
        setTitle("观点精选");
        mListWrapper = new ListWrapper(mContext, getBody());
        getBody().setOnItemClicked(this);
        mUtils = new BigvViewPointFomart();

        setMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this,view);
                Intent intent = new Intent(mContext, BigvViewPointActivity.class);
                intent.putExtra("AUTHOR_ID_KEY", mAuthorID);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void onItemClicked(View view, Object data, int position) {
        // Only CellBean data reacts to a click; a bean without an article item is ignored.
        if (data instanceof CellBean) {
            KMapExternalReportArticleItem item = ((CellBean) data).getItem();
            if (item == null) {
                return;
            }
            // The article id is passed as a string with the URL. If navigation returns no
            // OuterNewsService, the click does nothing.
            String ID = String.valueOf(item.getArticleId());
            OuterNewsService service = ARouter.getInstance().navigation(OuterNewsService.class);
            if (service != null) {
                service.adaptNewsJump(ID, item.getUrl(), false);
            }
        }
    }

    @Override
    public void onCreate() {
        KMapBasicInfo.BlockBean kMapBlockItem = getKMapBlockItem();
        // Only null values stop here: an empty author id is still stored and requested.
        if (kMapBlockItem == null
                || kMapBlockItem.getProperties() == null
                || kMapBlockItem.getProperties().getAuthorId() == null) {
            return;
        }

        mAuthorID = kMapBlockItem.getProperties().getAuthorId();

        getRequest()
                .getAnalystViewpointInfo("", mAuthorID, 3, 1)
                .map(result -> mUtils.format(mContext, result))
                .compose(RxJavaUtils.observableIoToMain())
                .compose(bindToLifecycle())
                .subscribe(new DisposableObserver<List<CellBean>>() {
                    @Override
                    public void onNext(List<CellBean> cellBeans) {
                        // An empty list shows nothing and does not call onViewCompleted.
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

    class ListWrapper extends BaseListWrapper<CellBean> {

        ListWrapper(Context context, LinearLayoutListView listView) {
            super(context, listView);
        }

        @Override
        protected BaseHolder<CellBean> createItemHolder(int position, CellBean cellBean) {
            // The view is inflated against getBody() with attachToRoot false, so its root layout
            // attributes are resolved for that parent but the view is not attached here.
            View view = LayoutInflater.from(mContext).inflate(R.layout.global_search_item_analyst_viewpoint, BigvViewPointView.this.getBody(), false);
            return new BigvViewPointHolder(mContext, view, null);
        }
    }

}
