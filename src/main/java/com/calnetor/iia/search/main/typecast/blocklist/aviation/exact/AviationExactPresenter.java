/*
 * Drives the aviation exact-match box in two steps. onCreate fetches the filter info for
 * ONTIME_ENTITY_ID, keeps the direction and indicator lists in mFilterMap with the first of each
 * selected, and then calls requestIndic. requestIndic fetches the on-time indicator items for the
 * block's airline and the selected pair, turns them into one DataListRequest, loads the chart data
 * through SlotDataLoader and hands the result or any error to the view. getFilterMap and
 * refreshFilterInfo let the view show the choices and send back a pair, and the chart reloads only
 * when that pair differs. Both streams run off the main thread, deliver on it and end with the
 * view's lifecycle.
 */
package com.calnetor.iia.search.main.typecast.blocklist.aviation.exact;

import android.text.TextUtils;

import com.calnetor.bdb.rrp.common.pb.bean.KMapAviationInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.net.Request;
import com.calnetor.iia.search.common.slot.SlotDataLoader;
import com.calnetor.iia.search.common.slot.utils.DataChartUtils;
import com.calnetor.iia.search.main.common.chart.ChartUtils;
import com.calnetor.iia.search.main.common.view.popup.radio.bean.CheckBoxBean;
import com.calnetor.iia_indic.bean.DataSlotChartBean;
import com.calnetor.irr.rrp_api.indic.bean.DataListRequest;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the aviation exact-match box: the on-time filters (directions and indicators, the first
 * of each chosen), then the block's airline's on-time indicators for the chosen pair, drawn from
 * their data of the slot service.
 */
public class AviationExactPresenter {
    /** The on-time data's entity, whose filters the box offers (as the broad on-time box asks). */
    private static final String ONTIME_ENTITY_ID = "83000002";
    /**
     * Group keys of mFilterMap and of the map refreshFilterInfo reads, so the view must send
     * choices back under these same keys.
     */
    private static final String KEY_DIRECTION = "准点率类型";
    private static final String KEY_ONTIME = "主要指标";

    private final IContract.IView mView;
    private final ComplexSearchBean.KMapBasicInfo.BlockBean mBlockItem;
    private final Request mRequest = new Request();
    private LinkedHashMap<String, List<String>> mFilterMap;
    /**
     * Starts empty, so requestIndic does nothing until the filter info has filled both selections.
     */
    private String mSelectedDirection = "";
    private String mSelectedOntime = "";

    public AviationExactPresenter(IContract.IView view, ComplexSearchBean.KMapBasicInfo.BlockBean blockItem) {
        mView = view;
        mBlockItem = blockItem;
    }

    public void onCreate() {
        // observableIoToMain runs the request off the main thread and delivers on it, and
        // bindToLifecycle ends the stream together with the view.
        mRequest.getAviationIndexFilterInfos(ONTIME_ENTITY_ID)
                .compose(RxJavaUtils.observableIoToMain())
                .compose(mView.bindToLifecycle())
                .subscribe(new DisposableObserver<ResultProto.Result>() {
                    @Override
                    public void onNext(ResultProto.Result result) {
                        KMapAviationInfoProto.KMapAviationFilterInfo info = result.getKMapAviationFilterInfo();
                        LinkedHashMap<String, List<String>> map = new LinkedHashMap<>();
                        // A missing group leaves its selection empty and stays out of the map, so
                        // requestIndic returns without drawing. For example, directions [A, B]
                        // with no indicators give one group and no chart.
                        if (!info.getDirectionList().isEmpty()) {
                            mSelectedDirection = info.getDirection(0);
                            map.put(KEY_DIRECTION, new ArrayList<>(info.getDirectionList()));
                        }
                        if (!info.getOntimeList().isEmpty()) {
                            mSelectedOntime = info.getOntime(0);
                            map.put(KEY_ONTIME, new ArrayList<>(info.getOntimeList()));
                        }
                        // Assigned only after both groups are built, so getFilterMap sees either
                        // no map or the complete one.
                        mFilterMap = map;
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

    /** The filter groups with the current choice checked (empty before the filters came). */
    public LinkedHashMap<String, List<CheckBoxBean>> getFilterMap() {
        LinkedHashMap<String, List<CheckBoxBean>> result = new LinkedHashMap<>();
        if (mFilterMap == null) {
            return result;
        }
        for (Map.Entry<String, List<String>> entry : mFilterMap.entrySet()) {
            // Any key other than KEY_DIRECTION is treated as the indicator group, and only these
            // two keys are ever put in the map.
            String selected = KEY_DIRECTION.equals(entry.getKey()) ? mSelectedDirection : mSelectedOntime;
            List<CheckBoxBean> list = new ArrayList<>();
            for (String title : entry.getValue()) {
                CheckBoxBean bean = new CheckBoxBean();
                bean.setTitle(title);
                // TextUtils.equals checks each title equal to the selection, so repeated titles
                // would all be checked.
                bean.setChecked(TextUtils.equals(title, selected));
                list.add(bean);
            }
            result.put(entry.getKey(), list);
        }
        return result;
    }

    /** A changed choice asks the indicators again. */
    public void refreshFilterInfo(Map<String, String> checkedMap) {
        String direction = checkedMap.get(KEY_DIRECTION);
        String ontime = checkedMap.get(KEY_ONTIME);
        // For an unchanged pair there is no reload, so confirming the same choices sends no
        // request.
        if (TextUtils.equals(direction, mSelectedDirection) && TextUtils.equals(ontime, mSelectedOntime)) {
            return;
        }
        mSelectedDirection = direction;
        mSelectedOntime = ontime;
        requestIndic();
    }

    private void requestIndic() {
        // The request needs both selections and the block's airline. Without them the view stays
        // as it is and no loading is shown.
        if (TextUtils.isEmpty(mSelectedDirection) || TextUtils.isEmpty(mSelectedOntime)
                || mBlockItem == null || mBlockItem.getProperties() == null
                || mBlockItem.getProperties().getAirlineCompany() == null) {
            return;
        }
        // For example, direction D and indicator O show as "D；O" before the request starts.
        mView.setFilterView(mSelectedDirection + "；" + mSelectedOntime);
        mView.showChartLoading();
        mRequest.getAviationOntimeIndicInfos(mBlockItem.getProperties().getAirlineCompany(), mSelectedDirection, mSelectedOntime)
                .flatMap(result -> {
                    List<KMapAviationInfoProto.KMapAviationIndicItem> items = result.getKMapAviationOntimeIndicInfo().getIndicItemList();
                    if (items.isEmpty()) {
                        // An empty item list becomes an error, so the view gets onViewError
                        // instead of an empty chart.
                        return Observable.<DataSlotChartBean>error(new IllegalStateException("no on-time indicator"));
                    }
                    DataListRequest request = new DataListRequest();
                    // Every indicator is requested up to today's date with its own frequency.
                    String endDate = ChartUtils.nowDate();
                    for (KMapAviationInfoProto.KMapAviationIndicItem item : items) {
                        request.addIndic(String.valueOf(item.getIndicID()), item.getIndicFreq(), endDate);
                    }
                    // The chart's default month range comes from the first item's frequency only,
                    // even when the items differ.
                    return new SlotDataLoader().getSlotDataLoader(request,
                            DataChartUtils.analysisDefaultFrequencyMonthType(items.get(0).getIndicFreq()));
                })
                .compose(RxJavaUtils.observableIoToMain())
                .compose(mView.bindToLifecycle())
                .subscribe(new DisposableObserver<DataSlotChartBean>() {
                    @Override
                    public void onNext(DataSlotChartBean bean) {
                        mView.refreshChart(bean);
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
