/*
 * Feeds the upstream medicinal materials list and opens a material's chart. startRequest fetches a
 * page for the ticker, keeps each material item in a CellBean with three column texts, and merges
 * the page into the view through onSuccess with the response's total count. onCellClicked copies
 * the tapped row's item, including its price indicators, into an UpperMedicinalBean. It then
 * routes to the chart screen with that bean as a parcelable extra.
 */
package com.calnetor.iia.search.main.typecast.blocklist.chinesemedic.upper;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.KMapChineseMedicineInfoProto;
import com.calnetor.common_utils.string.StringUtil;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.common.net.Request;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.uppermedicinal.UpperMedicinalBean;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.uppermedicinal.UpperMedicinalItem;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a company's upstream medicinal materials (the ticker's material list), rows as the box
 * shows them; a tapped material opens its price chart (/searchv2/chineseMedicinal/upper/chart), as
 * a tap in the box does.
 */
class Presenter extends BasePagePresenter<CellBean> {

    private final Request mRequest = new Request();
    private final String mTicker;
    /**
     * Total material count from the latest response, passed to onSuccess.
     */
    private int mMaxCount;

    Presenter(Context context, IPageContract.IPageView<CellBean> view, LifecycleTransformer lifecycleTransformer, String ticker) {
        super(context, view, lifecycleTransformer);
        mTicker = ticker;
    }

    @Override
    public void start() {
        mPageView.showLoading();
        // Loading stays shown until the first page either arrives or fails.
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    protected void startRequest(int page, int pageSize) {
        // The page number is passed unchanged, together with the ticker.
        mRequest.getCompanyChineseMedicineMaterialList(mTicker, page, pageSize)
                .map(response -> {
                    KMapChineseMedicineInfoProto.KMapChineseMedicineMaterialInfo info = response.getKMapChineseMedicineMaterialInfo();
                    mMaxCount = info.getCount();
                    List<CellBean> list = new ArrayList<>();
                    for (KMapChineseMedicineInfoProto.KMapChineseMedicineMaterialItem item : info.getMaterialListList()) {
                        CellBean cellBean = new CellBean(item);
                        // Columns are the first bound name; the latest price through
                        // StringUtil.dF2 with the unit appended directly; and the change rate
                        // through StringUtil.dF2 with "%" appended.
                        cellBean.setFirstStr(item.getFirstBindName())
                                .setSecondStr(StringUtil.dF2(item.getLastPrice()) + item.getUnit())
                                .setThirdStr(StringUtil.dF2(item.getPriceChangeRate()) + "%");
                        list.add(cellBean);
                    }
                    return list;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer())
                .subscribe(new DisposableObserver<List<CellBean>>() {
                    @Override
                    public void onNext(List<CellBean> list) {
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

    @Override
    public void onCellClicked(CellBean cell) {
        // A null cell, or one without an item, opens nothing.
        if (cell == null || cell.getItem() == null) {
            return;
        }
        KMapChineseMedicineInfoProto.KMapChineseMedicineMaterialItem item = cell.getItem();
        UpperMedicinalBean bean = new UpperMedicinalBean();
        bean.setName(item.getName());
        bean.setType(item.getType());
        bean.setSearchType(item.getSearchType());
        bean.setPreviousDay(item.getPreviousDay());
        // The chart bean's prices go through NumberFormatUtils.number2Round, a different formatter
        // from the StringUtil.dF2 used for the row texts.
        bean.setPreviousPrice(NumberFormatUtils.number2Round(item.getPreviousPrice()));
        bean.setLastDay(item.getLastDay());
        bean.setLastPrice(NumberFormatUtils.number2Round(item.getLastPrice()));
        // The bean's change rate is stored with "%" already attached.
        bean.setPriceChangeRate(NumberFormatUtils.number2Round(item.getPriceChangeRate()) + "%");
        bean.setFirstBindName(item.getFirstBindName());
        bean.setUnit(item.getUnit());
        List<UpperMedicinalItem> indicDataList = new ArrayList<>();
        // Each indicator becomes an UpperMedicinalItem with its id turned into a string; a
        // material with no indicators sends an empty list, not null.
        for (KMapChineseMedicineInfoProto.KMapChineseMedicineIndicItem indic : item.getIndicListList()) {
            UpperMedicinalItem indicItem = new UpperMedicinalItem();
            indicItem.setIndicID(String.valueOf(indic.getIndicID()));
            indicItem.setIndicName(indic.getIndicName());
            indicItem.setSource(indic.getSource());
            indicItem.setUnit(indic.getUnit());
            indicDataList.add(indicItem);
        }
        bean.setIndicDataList(indicDataList);
        // The chart screen is reached through ARouter by its path, with the bean under the key
        // "bundle_medicine_info".
        ARouter.getInstance()
                .build("/searchv2/chineseMedicinal/upper/chart")
                .withParcelable("bundle_medicine_info", bean)
                .navigation();
    }

    @Override
    public void onDestroy() {
    }
}
