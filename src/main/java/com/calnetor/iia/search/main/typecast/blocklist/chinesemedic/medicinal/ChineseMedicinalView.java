/*
 * Search-result block that lists Chinese medicine products for a company ticker. Its "more" action
 * opens ChineseMedicinalActivity with the ticker. onCreate reads the ticker from the block's
 * properties and calls getCompanyChineseMedicineList. It wraps each product in a CellBean with
 * approval date, drug name, spec, agent type and an importance flag. The list is delivered through
 * the shared RxJavaUtils transformer and the lifecycle binding. A non-empty list fills
 * ListWrapper, whose Holder rows use the stored item for click handling; an error goes to
 * onViewError.
 */
package com.calnetor.iia.search.main.typecast.blocklist.chinesemedic.medicinal;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnetor.bdb.rrp.common.pb.bean.KMapChineseMedicineInfoProto;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseListWrapper;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 中药产品列表
 */
public class ChineseMedicinalView extends BaseSimpleTitleView {

    private ListWrapper mListWrapper;
    /**
     * Set only in onCreate when the block has a non-empty ticker. The more listener reads it when
     * clicked, so a click before that sends a null extra.
     */
    private String mTicker;

    public ChineseMedicinalView(Context context) {
        super(context);
        setTitle("中药药品");
        mListWrapper = new ListWrapper(mContext, getBody());
        setMoreClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Intent intent = new Intent(mContext, ChineseMedicinalActivity.class);
            // The ticker goes to the detail activity under the "TICKER_KEY" extra.
            intent.putExtra("TICKER_KEY", mTicker);
            mContext.startActivity(intent);
        });
    }

    @Override
    protected View createHeadView(ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(R.layout.global_search_item_chinese_medicine_title, parent, false);
    }

    @Override
    public void onCreate() {
        ComplexSearchBean.KMapBasicInfo.BlockBean kMapBlockItem = getKMapBlockItem();
        // The block item, its properties and the ticker are all checked. If any is missing or the
        // ticker is empty, nothing is requested and the block stays without rows.
        if (kMapBlockItem != null && kMapBlockItem.getProperties() != null && !TextUtils.isEmpty(mTicker = kMapBlockItem.getProperties().getTicker())) {
            // Requests the company's product list with the literal arguments 1 and 5.
            getRequest().getCompanyChineseMedicineList(mTicker, 1, 5)
                    .map(resultProto -> {
                        KMapChineseMedicineInfoProto.KMapChineseMedicineInfo kMapChineseMedicineInfo
                                = resultProto.getKMapChineseMedicineInfo();
                        // A missing info object or list makes the mapper return null. RxJava 2
                        // turns that into a NullPointerException, which ends in onViewError.
                        if (kMapChineseMedicineInfo != null
                                && kMapChineseMedicineInfo.getMedicineListList() != null) {
                            List<KMapChineseMedicineInfoProto.KMapChineseMedicineItem> medicineListList
                                    = kMapChineseMedicineInfo.getMedicineListList();
                            List<CellBean> list = new ArrayList<>();
                            for (KMapChineseMedicineInfoProto.KMapChineseMedicineItem item : medicineListList) {
                                // CellBean keeps the source item, because Holder later reads its
                                // entity id and drug name to decide whether the name is clickable.
                                CellBean bean = new CellBean(item);
                                // Fills the four text columns in order: approval date, drug name,
                                // spec and agent type.
                                bean.setFirstStr(item.getApprDate())
                                        .setSecondStr(item.getDrugName())
                                        .setThirdStr(item.getDrugSpec())
                                        .setFourThStr(item.getAgentType());
                                // The importance flag controls the marker view that Holder shows
                                // or hides.
                                bean.setImportant(item.getIsImportant());
                                list.add(bean);
                            }
                            return list;
                        }
                        return null;
                    })
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(bindToLifecycle())
                    .subscribe(new DisposableObserver<List<CellBean>>() {
                        @Override
                        public void onNext(List<CellBean> stringBeanList) {
                            // An empty result is ignored, so the block is neither filled nor
                            // completed.
                            if (!stringBeanList.isEmpty()) {
                                mListWrapper.setList(stringBeanList);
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
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Builds each product row as a Holder over the Chinese medicine item layout.
     */
    class ListWrapper extends BaseListWrapper<CellBean> {

        ListWrapper(Context context, LinearLayoutListView recyclerView) {
            super(context, recyclerView);
        }

        @Override
        protected BaseHolder<CellBean> createItemHolder(int position, CellBean bean) {
            // The row is inflated with the body as parent for layout params only, not attached
            // here.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.global_search_item_chinese_medicine,
                    ChineseMedicinalView.this.getBody(), false);
            return new Holder(mContext, itemView);

        }

    }
}
