/*
 * Drives the supermarket box in two stages. onCreate asks the model for the filter groups with
 * every choice empty, stores the server's hit items as the current choices, fills the filter text
 * and popup, and then loads the indicators. commitFilter replaces the four choices from the popup
 * and reloads the indicators. requestIndic picks, among the indicators of the chosen type, the
 * current-value one and the one of the chosen stat type, and loads their series for a one- or
 * two-line chart. The model holds the choices every step reads, so the hits must be stored before
 * requestIndic runs.
 */
package com.calnetor.iia.search.main.typecast.blocklist.supermarket;

import android.text.TextUtils;

import com.calnetor.bdb.rrp.common.pb.bean.KMapSupermarketInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.slot.SlotDataLoader;
import com.calnetor.iia.search.common.slot.utils.DataChartUtils;
import com.calnetor.iia.search.main.common.chart.ChartUtils;
import com.calnetor.iia_indic.bean.DataSlotChartBean;
import com.calnetor.irr.rrp_api.indic.bean.DataListRequest;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the supermarket box: the filters of the block's category (the server marks the chosen
 * ones), then the indicators of the choice; the chosen type's current value ("当期值", left axis)
 * and its chosen stat type (right axis) are drawn from their data of the slot service.
 */
public class SuperMarketPresenter implements IContract.IPresenter {
    /**
     * Stat type name of the indicator always put first in the chart request; when the chosen type
     * has no such item, requestIndic ends in an error.
     */
    private static final String CURRENT_VALUE = "当期值";

    private final IContract.IView mView;
    private final SuperMarketModel mModel;
    /**
     * The running indicator load, kept so that a newer choice can dispose of it before it delivers
     * an outdated chart.
     */
    private Disposable mIndicDisposable;

    public SuperMarketPresenter(IContract.IView view, ComplexSearchBean.KMapBasicInfo.BlockBean blockItem) {
        mView = view;
        // A missing block or missing properties leave the entity id null, which onCreate takes as
        // a sign to load nothing.
        String entityId = blockItem != null && blockItem.getProperties() != null ? blockItem.getProperties().getEntityId() : null;
        mModel = new SuperMarketModel(entityId);
    }

    public void onCreate() {
        // Without an entity id neither filters nor indicators are requested, and the view keeps
        // its initial state.
        if (mModel.getEntityId() == null) {
            return;
        }
        // All four choices are sent empty, so the server applies its defaults and marks them as
        // hit; the names calls below copy those hits into the model.
        mModel.requestFilterInfos("", "", "", "")
                .compose(RxJavaUtils.observableIoToMain())
                .compose(mView.bindToLifecycle())
                .subscribe(new DisposableObserver<ResultProto.Result>() {
                    @Override
                    public void onNext(ResultProto.Result result) {
                        KMapSupermarketInfoProto.KMapSupermarketFilterInfo info = result.getKMapSupermarketFilterInfo();
                        Map<String, List<String>> filterMap = new HashMap<>();
                        // The group number passed to names decides which model choice a hit sets
                        // (0 type, 1 brand, 2 portion, 3 stat type); the map keys are what the
                        // popup reads.
                        filterMap.put("dataType", names(info.getIndicTypeList(), 0));
                        filterMap.put("brand", names(info.getBrandList(), 1));
                        filterMap.put("portion", names(info.getPortionList(), 2));
                        filterMap.put("statType", names(info.getStatTypeList(), 3));
                        mModel.setFilterMap(filterMap);
                        // Runs after all four names calls so the text shows the server's hits, and
                        // requestIndic afterwards sees the same choices.
                        setFilterText();
                        mView.setPopupWindow(filterMap);
                        requestIndic();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onViewError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** The group's names; its item the server marks as hit becomes the choice of that group. */
    private List<String> names(List<KMapSupermarketInfoProto.SupermarketFilterItem> items, int group) {
        List<String> names = new ArrayList<>();
        for (KMapSupermarketInfoProto.SupermarketFilterItem item : items) {
            // Each hit overwrites that group's choice, so if several items of one group are marked
            // the last one wins; every item's name is listed, hit or not.
            if (item.getIsHit()) {
                switch (group) {
                    case 0:
                        mModel.setCheckedIndic(item.getName());
                        break;
                    case 1:
                        mModel.setCheckedBrand(item.getName());
                        break;
                    case 2:
                        mModel.setCheckedPortion(item.getName());
                        break;
                    // Group 3, and any other number, sets the stat type.
                    default:
                        mModel.setCheckedStatType(item.getName());
                        break;
                }
            }
            names.add(item.getName());
        }
        return names;
    }

    @Override
    public void commitFilter(SuperMarketModel.FilterBean filterBean) {
        // A null bean leaves the choices and the chart unchanged.
        if (filterBean == null) {
            return;
        }
        // A null field becomes "" so setFilterText skips it and the indicator request never gets
        // null.
        mModel.setCheckedIndic(filterBean.getIndicType() != null ? filterBean.getIndicType() : "");
        mModel.setCheckedBrand(filterBean.getBrand() != null ? filterBean.getBrand() : "");
        mModel.setCheckedPortion(filterBean.getPortion() != null ? filterBean.getPortion() : "");
        mModel.setCheckedStatType(filterBean.getStatType() != null ? filterBean.getStatType() : "");
        setFilterText();
        requestIndic();
    }

    /** The choices, each followed by a full-width semicolon ("销量；全部；当期值；同比增长率；"). */
    private void setFilterText() {
        StringBuilder text = new StringBuilder();
        for (String checked : new String[]{mModel.getCheckedIndic(), mModel.getCheckedBrand(),
                mModel.getCheckedPortion(), mModel.getCheckedStatType()}) {
            // Empty choices add nothing: with only type "销量" and stat type "同比增长率" chosen, the
            // text is "销量；同比增长率；".
            if (!TextUtils.isEmpty(checked)) {
                text.append(checked).append("；");
            }
        }
        mView.setFilterView(text.toString());
    }

    private void requestIndic() {
        mView.showChartLoading();
        // Disposing the previous load keeps a slow earlier reply from drawing over the chart of a
        // newer choice.
        if (mIndicDisposable != null) {
            mIndicDisposable.dispose();
        }
        mIndicDisposable = mModel.requestIndicInfos()
                .flatMap(result -> {
                    KMapSupermarketInfoProto.SupermarketIndicItem current = null;
                    KMapSupermarketInfoProto.SupermarketIndicItem stat = null;
                    for (KMapSupermarketInfoProto.SupermarketIndicItem item : result.getKMapSupermarketIndicInfo().getIndicItemList()) {
                        // Only items of the chosen indicator type count; among them the first with
                        // stat type 当期值 and the first with the chosen stat type are kept.
                        if (!TextUtils.equals(item.getIndicType(), mModel.getCheckedIndic())) {
                            continue;
                        }
                        if (current == null && TextUtils.equals(item.getStatType(), CURRENT_VALUE)) {
                            current = item;
                        }
                        if (stat == null && TextUtils.equals(item.getStatType(), mModel.getCheckedStatType())) {
                            stat = item;
                        }
                    }
                    // Without a current-value item nothing can be drawn, so the error goes on to
                    // onError and the view's error state.
                    if (current == null) {
                        return Observable.<DataSlotChartBean>error(new IllegalStateException("no supermarket indicator"));
                    }
                    DataListRequest request = new DataListRequest();
                    // Both series end at the same date, today.
                    String endDate = ChartUtils.nowDate();
                    request.addIndic(String.valueOf(current.getIndicID()), current.getIndicFreq(), endDate);
                    // If the chosen stat type is 当期值 itself, stat is the same item as current and
                    // is added once; with no stat match either, the request holds one series.
                    if (stat != null && stat != current) {
                        request.addIndic(String.valueOf(stat.getIndicID()), stat.getIndicFreq(), endDate);
                    }
                    // The default month range comes from the current-value indicator's frequency
                    // and is used for both series.
                    return new SlotDataLoader().getSlotDataLoader(request,
                            DataChartUtils.analysisDefaultFrequencyMonthType(current.getIndicFreq()));
                })
                .compose(RxJavaUtils.observableIoToMain())
                .compose(mView.bindToLifecycle())
                .subscribeWith(new DisposableObserver<DataSlotChartBean>() {
                    @Override
                    public void onNext(DataSlotChartBean bean) {
                        // One series means only the current value was loaded; two go to the
                        // multi-line chart.
                        if (bean.getChartBeans().size() == 1) {
                            mView.refreshSingleLine(bean);
                        } else {
                            mView.refreshMultiLine(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onViewError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
