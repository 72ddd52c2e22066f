/*
 * Lists chemical drug products for a company ticker. onCreate takes the ticker from the block
 * item's properties and requests the first page of products. Each proto item becomes a CellBean
 * holding the drug name, comma-formatted yearly sales and sale percentage, and the list goes to
 * the inner ListWrapper, which renders each row with Holder inside the body. Tapping a row opens
 * WestProductDetailActivity with that item's serialized proto bytes, and "more" opens
 * WesternMedicalProductListActivity for the ticker.
 */
package com.calnetor.iia.search.main.typecast.blocklist.westmedical.product;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnetor.bdb.rrp.common.pb.bean.KMapWesternMedicineInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.typecast.blocklist.westmedical.product.detail.WestProductDetailActivity;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseListWrapper;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 化药产品
 */

public class WesternMedicalProductView extends BaseSimpleTitleView {
    /**
     * Assigned inside onCreate's guard condition; when it is null or empty, nothing is requested.
     */
    private String mTicker;
    private ListWrapper mListWrapper;
    public WesternMedicalProductView(Context context) {
        super(context);
        setTitle("化药产品");
        mListWrapper = new ListWrapper(mContext,getBody());

        setMoreClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Intent intent = new Intent(mContext, WesternMedicalProductListActivity.class);

            // The full list gets its ticker from getKMapBasicInfo(), not from mTicker, which comes
            // from the block properties.
            intent.putExtra("TICKER_KEY",getKMapBasicInfo().getTicker());
            mContext.startActivity(intent);

        });
    }

    @Override
    protected View createHeadView(ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(R.layout.global_search_west_medical_product_header,parent,false);
    }

    class ListWrapper extends BaseListWrapper<CellBean> {

        ListWrapper(Context context, LinearLayoutListView body) {
            super(context, body);
            // The listener is set on the outer view's body. The item is passed as protobuf bytes,
            // and the detail activity rebuilds it with parseFrom.
            WesternMedicalProductView.this.getBody().setOnItemClicked((v, cellBean, pos) -> {
                Intent intent = new Intent(mContext,WestProductDetailActivity.class);
                intent.putExtra(WestProductDetailActivity.DETAIL_INFO,((CellBean) cellBean).getItem().toByteArray());
                mContext.startActivity(intent);
            });
        }

        @Override
        protected BaseHolder<CellBean> createItemHolder(int position, CellBean bean) {
            View root = LayoutInflater.from(mContext).inflate(R.layout.global_search_west_product_item, WesternMedicalProductView.this.getBody(), false);

            // No click listener is passed: row taps go through the body's onItemClicked, and the
            // drug-name field is handled by Holder itself.
            return new Holder(mContext, root, null);

        }
    }

    @Override
    public void onCreate() {

        ComplexSearchBean.KMapBasicInfo.BlockBean blockBean =  getKMapBlockItem();

        // Returning here leaves the view without a list and without onViewCompleted.
        if (blockBean.getProperties() == null || TextUtils.isEmpty(mTicker = blockBean.getProperties().getTicker())){
            return;
        }

        // Asks for page 1. The page size is vrResultSize, or 3 when that is 0; for example, 0
        // gives 3 rows and 5 gives 5.
        getRequest()
                .getWesternMedicineProductionList(mTicker,1,blockBean.getVrResultSize()==0?3:blockBean.getVrResultSize())
                .map((Function<ResultProto.Result, List<CellBean>>) proto -> {
                    KMapWesternMedicineInfoProto.KMapWesternMedicineProductionInfo info = proto.getKMapWesternMedicineProductionInfo();
                    if (info!=null && info.getMedicineListList() != null){
                        List<KMapWesternMedicineInfoProto.KMapWesternMedicineProductionItem> items = info.getMedicineListList();
                        List<CellBean> result = new ArrayList<>();
                        for (KMapWesternMedicineInfoProto.KMapWesternMedicineProductionItem item : items){
                            CellBean bean = new CellBean(item);
                            // Sales keep two decimals with thousands commas, e.g. 1234567.891
                            // becomes "1,234,567.89". The percentage gets a "%" suffix.
                            bean.setFirstStr(item.getDrugName())
                                    .setSecondStr(numberToCommaStr(item.getYearSales(), false))
                                    .setThirdStr(NumberFormatUtils.number2Round(item.getSalePercent())+"%");
                            result.add(bean);
                        }

                        return result;
                    }
                    return null;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .compose(bindToLifecycle())
                .subscribe(new DisposableObserver<List<CellBean>>() {
                    @Override
                    public void onNext(List<CellBean> cellBeans) {
                        // An empty result leaves the list as it was, and onViewCompleted is not
                        // called.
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
     * Splits the two-decimal string into integer and fraction parts, then rebuilds the integer
     * part right to left with a comma after every third digit when more digits follow. Trace of
     * 1234567.891 with isToInt false: "1234567.89", then ["1234567","89"], giving "1,234,567.89".
     * With isToInt true, HALF_UP gives "1234568", which has no fraction, so the result is
     * "1,234,568".
     */
    static String numberToCommaStr(double num, boolean isToInt) {

        // Formats with "." as the decimal separator, which the parsing and the split below rely on.
        String str = String.format(Locale.US, "%.2f", num);
        if (isToInt) {
            str = new BigDecimal(str).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
        }
        String tempStr = str;
        String[] strArr = str.split("\\.");
        if (strArr.length > 0) {
            str = "";
            tempStr = strArr[0];
        }
        for (int i = 0; i < tempStr.length(); i++) {
            str = tempStr.charAt(tempStr.length() - 1 - i) + str;
            // No comma goes in front of the leftmost digit group, nor after a minus sign, so
            // -123456 gives "-123,456".
            if ((i + 1) % 3 == 0 && (i + 1) < tempStr.length() && tempStr.charAt(tempStr.length() - 2 - i) != '-') {
                str = "," + str;
            }
        }
        // A fraction exists only when isToInt is false, since the rounded string has no ".".
        if (strArr.length > 1) {
            str += "." + strArr[1];
        }
        return str;
    }
}
