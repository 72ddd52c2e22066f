/*
 * Search-result block that lists a company's upstream medicinal materials, with a more button and
 * navigation from each row to a detail chart. onCreate reads the ticker from the block properties
 * and requests the material list with the arguments 1 and 5. Each material becomes a CellBean with
 * the bound name, price plus unit, and change rate plus a percent sign, and a non-empty list is
 * handed to ListWrapper before the view signals completion. The more button sends the ticker
 * stored by onCreate to ChineseMedicinalUpperActivity. A row tap rebuilds an UpperMedicinalBean
 * from that row's material and routes it to the chart page.
 */
package com.calnetor.iia.search.main.typecast.blocklist.chinesemedic.upper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.KMapChineseMedicineInfoProto;
import com.calnetor.common_utils.string.StringUtil;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseListWrapper;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.uppermedicinal.UpperMedicinalBean;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.uppermedicinal.UpperMedicinalItem;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页【上游药材】
 */
public class ChineseMedicinalUpperView extends BaseSimpleTitleView implements LinearLayoutListView.OnItemClickListener {
    /**
     * Assigned only inside onCreate's condition, so it stays null until onCreate finds a non-empty
     * ticker.
     */
    private String mTicker;
    private ListWrapper mListWrapper;

    public ChineseMedicinalUpperView(Context context) {
        super(context);
        setTitle("上游药材");

        mListWrapper = new ListWrapper(mContext, getBody());
        // Row taps on the body list are delivered to onItemClicked.
        getBody().setOnItemClicked(this);

        setMoreClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Intent intent = new Intent(mContext, ChineseMedicinalUpperActivity.class);
            intent.putExtra(ChineseMedicinalUpperActivity.TICKER_KEY, mTicker);
            mContext.startActivity(intent);
        });
    }

    @Override
    protected View createHeadView(ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(R.layout.global_search_item_upper_medicine_title, parent, false);
    }

    @Override
    public void onCreate() {

        ComplexSearchBean.KMapBasicInfo.BlockBean blockBean = getKMapBlockItem();
        // The ticker is assigned inside the check; missing properties or an empty ticker end
        // onCreate with no request, so neither onViewCompleted nor onViewError is called.
        if (blockBean.getProperties() == null || TextUtils.isEmpty(mTicker = blockBean.getProperties().getTicker())) {
            return;
        }

        getRequest().getCompanyChineseMedicineMaterialList(mTicker, 1, 5)
                .map(response -> {
                    List<CellBean> resultList = new ArrayList<>();
                    KMapChineseMedicineInfoProto.KMapChineseMedicineMaterialInfo kMapChineseMedicineMaterialInfo = response.getKMapChineseMedicineMaterialInfo();
                    if (kMapChineseMedicineMaterialInfo != null && kMapChineseMedicineMaterialInfo.getMaterialListList() != null) {
                        List<KMapChineseMedicineInfoProto.KMapChineseMedicineMaterialItem> chineseMedicineMaterialItems = kMapChineseMedicineMaterialInfo.getMaterialListList();
                        for (KMapChineseMedicineInfoProto.KMapChineseMedicineMaterialItem item : chineseMedicineMaterialItems) {
                            CellBean cellBean = new CellBean(item);
                            // Example: a row shows the bound name, then the formatted last price
                            // directly followed by the unit, then the formatted change rate
                            // followed by "%".
                            cellBean.setFirstStr(item.getFirstBindName())
                                    .setSecondStr(StringUtil.dF2(item.getLastPrice()) + item.getUnit())
                                    .setThirdStr(StringUtil.dF2(item.getPriceChangeRate()) + "%");

                            resultList.add(cellBean);
                        }
                    }


                    return resultList;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .compose(bindToLifecycle())
                .subscribe(new DisposableObserver<List<CellBean>>() {

                    @Override
                    public void onNext(List<CellBean> cellBeans) {
                        // An empty result neither fills the list nor calls onViewCompleted.
                        if (!cellBeans.isEmpty()) {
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
        ListWrapper(Context context, LinearLayoutListView list) {
            super(context, list);
        }

        @Override
        protected BaseHolder<CellBean> createItemHolder(int position, CellBean bean) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.global_search_item_upper_medicine, ChineseMedicinalUpperView.this.getBody(), false);
            // No click listener is passed to the holder; taps are handled by the body's item
            // listener set in the constructor.
            return new Holder(mContext, itemView, null);
        }
    }

    @Override
    public void onItemClicked(View view, Object o, int position) {
        // Only a CellBean that carries its material item leads to navigation; any other tap is
        // ignored.
        if (o instanceof CellBean) {
            CellBean cellBean = (CellBean) o;
            if (cellBean.getItem() != null) {
                KMapChineseMedicineInfoProto.KMapChineseMedicineMaterialItem item = cellBean.getItem();
                UpperMedicinalBean upperMedicinalBean = new UpperMedicinalBean();
                upperMedicinalBean.setName(item.getName());
                upperMedicinalBean.setType(item.getType());
                upperMedicinalBean.setSearchType(item.getSearchType());
                upperMedicinalBean.setPreviousDay(item.getPreviousDay());
                // Both prices and the change rate go through number2Round, and the change rate
                // also gets "%" appended.
                upperMedicinalBean.setPreviousPrice(NumberFormatUtils.number2Round(item.getPreviousPrice()));
                upperMedicinalBean.setLastDay(item.getLastDay());
                upperMedicinalBean.setLastPrice(NumberFormatUtils.number2Round(item.getLastPrice()));
                upperMedicinalBean.setPriceChangeRate(NumberFormatUtils.number2Round(item.getPriceChangeRate()) + "%");
                upperMedicinalBean.setFirstBindName(item.getFirstBindName());
                upperMedicinalBean.setUnit(item.getUnit());

                List<UpperMedicinalItem> indicDataList = new ArrayList<>();
                // Each indicator of the material is copied into an UpperMedicinalItem, and the
                // numeric indicator ID is converted to a String.
                for (KMapChineseMedicineInfoProto.KMapChineseMedicineIndicItem temp : item.getIndicListList()) {
                    UpperMedicinalItem comItem = new UpperMedicinalItem();
                    comItem.setIndicID(String.valueOf(temp.getIndicID()));
                    comItem.setIndicName(temp.getIndicName());
                    comItem.setSource(temp.getSource());
                    comItem.setUnit(temp.getUnit());
                    indicDataList.add(comItem);
                }
                upperMedicinalBean.setIndicDataList(indicDataList);

                //上游药材详情
                ARouter.getInstance()
                        .build("/searchv2/chineseMedicinal/upper/chart")
                        .withParcelable("bundle_medicine_info", upperMedicinalBean)
                        .navigation();
            }
        }
    }
}
