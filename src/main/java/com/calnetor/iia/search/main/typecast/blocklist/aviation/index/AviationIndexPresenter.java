/*
 * Drives the aviation index box for the block's entity. onCreate fetches that entity's filter
 * info. When routes are listed, it requests the indicators with no filter; otherwise it keeps the
 * route types and frequencies in mFilterMap, picks the first of each and requests with them.
 * requestIndic fetches the indicator items, builds one DataListRequest up to today's date and
 * loads chart data through SlotDataLoader, and the number of returned lines decides between the
 * single-line and multi-line view calls. getFilterMap and refreshFilterInfo let the view show the
 * groups and send back a changed pair. Without an entity id, nothing is requested.
 */
package com.calnetor.iia.search.main.typecast.blocklist.aviation.index;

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
import com.calnetor.iia_indic.bean.DataChartBean;
import com.calnetor.iia_indic.bean.DataSlotChartBean;
import com.calnetor.irr.rrp_api.indic.bean.DataListRequest;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the aviation index box: the index's filters (route types and frequencies, the first of
 * each chosen; an index with routes takes none), then its indicators for the choice, drawn from
 * their data of the slot service.
 */
public class AviationIndexPresenter {
    /**
     * Group keys shared by mFilterMap, getFilterMap and the map refreshFilterInfo reads, so the
     * view must use the same keys.
     */
    private static final String KEY_LOCATION = "航线类型";
    private static final String KEY_FREQUENCY = "频度";

    private final IContract.IView mView;
    private final ComplexSearchBean.KMapBasicInfo.BlockBean mBlockItem;
    private final Request mRequest = new Request();
    private LinkedHashMap<String, List<String>> mFilterMap;
    /**
     * These start null, not empty. On the route path they stay null and mFilterMap stays null too,
     * so getFilterMap returns an empty map.
     */
    private String mSelectedLocation;
    private String mSelectedFrequency;

    public AviationIndexPresenter(IContract.IView view, ComplexSearchBean.KMapBasicInfo.BlockBean blockItem) {
        mView = view;
        mBlockItem = blockItem;
    }

    /**
     * Read afresh at each request. It is null when the block or its properties are missing.
     */
    private String getEntityId() {
        if (mBlockItem == null || mBlockItem.getProperties() == null) {
            return null;
        }
        return mBlockItem.getProperties().getEntityId();
    }

    public void onCreate() {
        // With no entity, the box gets neither loading nor an error.
        if (getEntityId() == null) {
            return;
        }
        mRequest.getAviationIndexFilterInfos(getEntityId())
                .compose(RxJavaUtils.observableIoToMain())
                .compose(mView.bindToLifecycle())
                .subscribe(new DisposableObserver<ResultProto.Result>() {
                    @Override
                    public void onNext(ResultProto.Result result) {
                        KMapAviationInfoProto.KMapAviationFilterInfo info = result.getKMapAviationFilterInfo();
                        // An index with routes is drawn as its lines without filters.
                        if (!info.getRouteList().isEmpty()) {
                            // Empty strings request the index without a route type or frequency,
                            // and requestIndic then sets no filter text.
                            requestIndic("", "");
                            return;
                        }
                        LinkedHashMap<String, List<String>> map = new LinkedHashMap<>();
                        // A missing group leaves its selection null and stays out of the map. The
                        // request still goes out, with that value null and no filter text.
                        if (!info.getLocationList().isEmpty()) {
                            mSelectedLocation = info.getLocation(0);
                            map.put(KEY_LOCATION, new ArrayList<>(info.getLocationList()));
                        }
                        if (!info.getFrequencyList().isEmpty()) {
                            mSelectedFrequency = info.getFrequency(0);
                            map.put(KEY_FREQUENCY, new ArrayList<>(info.getFrequencyList()));
                        }
                        mFilterMap = map;
                        requestIndic(mSelectedLocation, mSelectedFrequency);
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
            // Any key other than KEY_LOCATION is treated as the frequency group, and only these
            // two keys are ever put in the map.
            String selected = KEY_LOCATION.equals(entry.getKey()) ? mSelectedLocation : mSelectedFrequency;
            List<CheckBoxBean> list = new ArrayList<>();
            for (String title : entry.getValue()) {
                CheckBoxBean bean = new CheckBoxBean();
                bean.setTitle(title);
                bean.setChecked(TextUtils.equals(title, selected));
                list.add(bean);
            }
            result.put(entry.getKey(), list);
        }
        return result;
    }

    /** A changed choice asks the indicators again. */
    public void refreshFilterInfo(Map<String, String> checkedMap) {
        String location = checkedMap.get(KEY_LOCATION);
        String frequency = checkedMap.get(KEY_FREQUENCY);
        // For an unchanged pair there is no reload and no request.
        if (TextUtils.equals(location, mSelectedLocation) && TextUtils.equals(frequency, mSelectedFrequency)) {
            return;
        }
        mSelectedLocation = location;
        mSelectedFrequency = frequency;
        requestIndic(location, frequency);
    }

    private void requestIndic(String location, String frequency) {
        // The filter text updates only when both parts are non-empty, e.g. route type L and
        // frequency F show "L；F". If either is missing, the row keeps its earlier text.
        if (!TextUtils.isEmpty(location) && !TextUtils.isEmpty(frequency)) {
            mView.setFilterView(location + "；" + frequency);
        }
        // Loading is shown on every request, including the unfiltered route path.
        mView.showChartLoading();
        mRequest.getAviationIndexIndicInfos(getEntityId(), location, frequency)
                .flatMap(result -> {
                    List<KMapAviationInfoProto.KMapAviationIndicItem> items = result.getKMapAviationIndicInfo().getIndicItemList();
                    if (items.isEmpty()) {
                        // An empty item list becomes an error for onViewError rather than an empty
                        // chart.
                        return Observable.<DataSlotChartBean>error(new IllegalStateException("no index indicator"));
                    }
                    DataListRequest request = new DataListRequest();
                    String endDate = ChartUtils.nowDate();
                    String lineFrequency = null;
                    for (KMapAviationInfoProto.KMapAviationIndicItem item : items) {
                        // The items carry the chosen frequency when they have none of their own.
                        String itemFrequency = TextUtils.isEmpty(item.getIndicFreq()) ? frequency : item.getIndicFreq();
                        // For example, items with frequencies "" and M under chosen frequency F
                        // are requested with F and M.
                        if (lineFrequency == null) {
                            // The chart's default month range follows the first item's resolved
                            // frequency. When that item has no frequency of its own, this is the
                            // chosen frequency itself.
                            lineFrequency = itemFrequency;
                        }
                        request.addIndic(String.valueOf(item.getIndicID()), itemFrequency, endDate);
                    }
                    return new SlotDataLoader().getSlotDataLoader(request, DataChartUtils.analysisDefaultFrequencyMonthType(lineFrequency));
                })
                .compose(RxJavaUtils.observableIoToMain())
                .compose(mView.bindToLifecycle())
                .subscribe(new DisposableObserver<DataSlotChartBean>() {
                    @Override
                    public void onNext(DataSlotChartBean bean) {
                        List<DataChartBean> lines = bean.getChartBeans();
                        // Exactly one line goes to the single-line view, which keeps the filter
                        // row.
                        if (lines.size() == 1) {
                            mView.refreshSingleLine(bean);
                        } else if (lines.size() == 2) {
                            // Two lines are named by their route kind.
                            for (DataChartBean line : lines) {
                                // The tag comes from text inside the line's name. A name holding
                                // both markers ends with the second tag, and a name holding
                                // neither keeps its tag.
                                String name = line.getName();
                                if (!TextUtils.isEmpty(name) && name.contains("支线")) {
                                    line.setTag("支线");
                                }
                                if (!TextUtils.isEmpty(name) && name.contains("干线")) {
                                    line.setTag("干线");
                                }
                            }
                            // The multi-line view is used for exactly two lines, whatever tags
                            // they got.
                            mView.refreshMultiLine(bean);
                        } else {
                            // Any other count (none, or three and more) is drawn with the filter row
                            // kept, so another choice can still be made.
                            mView.refreshSingleLine(bean);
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
