/*
 * Search-result block that lists Chinese medicine bid records for one entity. Its "more" action
 * opens ChineseMedicalBidActivity with that entity id. onCreate takes the entity id from the
 * block's properties and calls getChineseMedicineBidInfo. It maps each bid item to a
 * HolderStringBean of publish date, formatted bid price and bidding company. The result is
 * delivered through the shared RxJavaUtils transformer and the view lifecycle. A non-empty list
 * fills ListWrapper and marks the block completed, and an error is passed to onViewError.
 */
package com.calnetor.iia.search.main.typecast.blocklist.chinesemedic.bid;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnetor.bdb.rrp.common.pb.bean.KMapChineseMedicineInfoProto;
import com.calnetor.common_utils.string.StringUtil;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.holder.string.HolderStringBean;
import com.calnetor.iia.module_common.view.holder.string.StringHolder;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.typecast.blocklist.chinesemedic.bid.detail.ChineseMedicalBidActivity;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseListWrapper;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 中药中标信息
 */
public class ChineseMedicalBidView extends BaseSimpleTitleView {

    private ListWrapper mListWrapper;
    /**
     * Set only inside onCreate's condition, so it stays null until a block with a non-empty entity
     * id has been created; the more listener reads it when clicked, not when the listener is
     * built.
     */
    private String mEntityId;

    public ChineseMedicalBidView(Context context) {
        super(context);
        setTitle("中药中标信息");
        mListWrapper = new ListWrapper(mContext, getBody());
        setMoreClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Intent intent = new Intent(mContext,ChineseMedicalBidActivity.class);
            // The entity id goes to the detail activity under the "ID_KEY" extra, so both sides
            // must use the same key.
            intent.putExtra("ID_KEY", mEntityId);
            mContext.startActivity(intent);
        });
    }

    @Override
    protected View createHeadView(ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(R.layout.global_search_item_medicinal_info_title, parent, false);
    }

    @Override
    public void onCreate() {
        ComplexSearchBean.KMapBasicInfo.BlockBean kMapBlockItem = getKMapBlockItem();
        // The assignment inside the condition stores the entity id and tests it in one step. An
        // empty or null id skips the request, so no rows are loaded and neither onViewCompleted
        // nor onViewError runs.
        if (kMapBlockItem.getProperties() != null && !TextUtils.isEmpty(mEntityId = kMapBlockItem.getProperties().getEntityId())) {
            // Asks for the entity's bid info with the literal arguments 1 and 5, sorted by
            // "publishDate" in "desc" order.
            getRequest().getChineseMedicineBidInfo(mEntityId, 1, 5, "publishDate", "desc")
                    .map(resultProto -> {
                        KMapChineseMedicineInfoProto.KMapChineseMedicineBidInfo kMapChineseMedicineBidInfo
                                = resultProto.getKMapChineseMedicineBidInfo();
                        // If the bid info or its list is missing, the mapper returns null. RxJava
                        // 2 rejects a null from map with a NullPointerException, so this case
                        // reaches onError and then onViewError.
                        if (kMapChineseMedicineBidInfo != null && kMapChineseMedicineBidInfo.getBidListList() != null) {
                            List<KMapChineseMedicineInfoProto.KMapChineseMedicineBidItem> bidListList
                                    = kMapChineseMedicineBidInfo.getBidListList();
                            List<HolderStringBean> list = new ArrayList<>();
                            for (KMapChineseMedicineInfoProto.KMapChineseMedicineBidItem item : bidListList) {
                                HolderStringBean bean = new HolderStringBean();
                                // The three setters fill the row's three text columns in order:
                                // date, price and company. The price goes through StringUtil.dF2
                                // before it is shown.
                                bean.setFirstStr(item.getPublishDate())
                                        .setSecondStr(StringUtil.dF2(item.getBidPrice()))
                                        .setThirdStr(item.getBidComp());
                                list.add(bean);
                            }
                            return list;
                        }
                        return null;
                    })
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(bindToLifecycle())
                    .subscribe(new DisposableObserver<List<HolderStringBean>>() {
                        @Override
                        public void onNext(List<HolderStringBean> stringBeanList) {
                            // An empty list neither fills the wrapper nor calls onViewCompleted,
                            // so the block is never marked complete for empty data.
                            if (!stringBeanList.isEmpty()) {
                                mListWrapper.setList(stringBeanList);
                                onViewCompleted();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network or mapping failures, including the null-list case above, are
                            // reported to the base view through onViewError.
                            onViewError(e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

        }
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Builds each bid row as a StringHolder over the medicinal-info item layout.
     */
    class ListWrapper extends BaseListWrapper<HolderStringBean> {

        ListWrapper(Context context, LinearLayoutListView recyclerView) {
            super(context, recyclerView);
        }

        @Override
        protected BaseHolder<HolderStringBean> createItemHolder(int position, HolderStringBean bean) {
            // The item is inflated against the body without being attached, so it gets the body's
            // layout params while the base wrapper adds it to the list.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.global_search_item_medicinal_info,
                    ChineseMedicalBidView.this.getBody(), false);
            return new StringHolder<>(mContext, itemView, null);

        }

    }
}
