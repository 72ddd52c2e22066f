/*
 * Drives the box in two steps. onCreate fetches the filter items for the block's entity id, stores
 * the first info's items and selects the first one or two. commitFilter then turns two positions
 * into a data request for the slot loader. Before each load the view gets the filter names and a
 * loading state, then a single-line or multi-line chart depending on how many series come back.
 * mFilterItems is the state both steps share, so commitFilter can only draw once onCreate's
 * response has filled it.
 */
package com.calnetor.iia.search.main.typecast.blocklist.oilchem;

import com.calnetor.bdb.rrp.common.pb.bean.KMapOilChemInfosProto;
import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.net.Request;
import com.calnetor.iia.search.common.slot.SlotDataLoader;
import com.calnetor.iia.search.common.slot.utils.DataChartUtils;
import com.calnetor.iia_indic.bean.DataSlotChartBean;
import com.calnetor.irr.rrp_api.indic.bean.DataListRequest;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the oil-chemical box: the indicators of the block's category, then the first two
 * compared (or the two chosen in the popup), drawn from their data of the slot service.
 */
public class OilChemPresenter {
    private final IContract.IView mView;
    private final ComplexSearchBean.KMapBasicInfo.BlockBean mBlockItem;
    private final Request mRequest = new Request();
    /**
     * Starts empty, so a commitFilter call before the first response finds no item and returns.
     */
    private List<KMapOilChemInfosProto.KMapOilChemFilterItem> mFilterItems = new ArrayList<>();

    public OilChemPresenter(IContract.IView view, ComplexSearchBean.KMapBasicInfo.BlockBean blockItem) {
        mView = view;
        mBlockItem = blockItem;
    }

    public void onCreate() {
        // A missing block, properties or entity id ends here without any view call, so the box
        // stays as it was and no error is shown.
        if (mBlockItem == null || mBlockItem.getProperties() == null || mBlockItem.getProperties().getEntityId() == null) {
            return;
        }
        mRequest.getOilChemIndicInfo(mBlockItem.getProperties().getEntityId())
                .compose(RxJavaUtils.observableIoToMain())
                .compose(mView.bindToLifecycle())
                .subscribe(new DisposableObserver<ResultProto.Result>() {
                    @Override
                    public void onNext(ResultProto.Result result) {
                        KMapOilChemInfosProto.KMapOilChemInfos infos = result.getKMapOilChemInfos();
                        // An empty response is turned into an error for the view rather than
                        // leaving the filter row blank.
                        if (infos.getOilChemInfosCount() == 0 || infos.getOilChemInfos(0).getFilterItemsCount() == 0) {
                            mView.onViewError(new IllegalStateException("no oil-chemical indicator"));
                            return;
                        }
                        mFilterItems = infos.getOilChemInfos(0).getFilterItemsList();
                        // With two or more items the first two are compared (0 and 1). With one
                        // item, right is -1, which getItem treats as none, so only one line is
                        // drawn.
                        int right = mFilterItems.size() > 1 ? 1 : -1;
                        mView.setPopupWindow(mFilterItems, 0, right);
                        commitFilter(0, right);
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

    private KMapOilChemInfosProto.KMapOilChemFilterItem getItem(int index) {
        // Out-of-range positions, -1 included, and items without any IndicInfo give null, so the
        // getIndicInfo(0) calls below never see an empty item.
        if (index >= 0 && index < mFilterItems.size() && mFilterItems.get(index).getIndicInfoCount() > 0) {
            return mFilterItems.get(index);
        }
        return null;
    }

    /** Draws the indicators at the two positions (the second -1 for one alone). */
    public void commitFilter(int minIndex, int maxIndex) {
        KMapOilChemInfosProto.KMapOilChemFilterItem left = getItem(minIndex);
        KMapOilChemInfosProto.KMapOilChemFilterItem right = getItem(maxIndex);
        // Without a usable left item nothing is shown or requested, even if the right one is
        // valid.
        if (left == null) {
            return;
        }
        String choose = left.getIndicSimpleName();
        if (right != null) {
            // Two names are joined with the ideographic comma 、, so A and B become A、B.
            choose += "\u3001" + right.getIndicSimpleName();
        }
        mView.setFilterView(choose);
        mView.showChartLoading();
        DataListRequest request = new DataListRequest();
        KMapOilChemInfosProto.KMapOilChemFilterItem.IndicInfo leftInfo = left.getIndicInfo(0);
        request.addIndic(leftInfo.getIndicId(), leftInfo.getFrequency(), leftInfo.getPeriodDate());
        if (right != null) {
            KMapOilChemInfosProto.KMapOilChemFilterItem.IndicInfo rightInfo = right.getIndicInfo(0);
            request.addIndic(rightInfo.getIndicId(), rightInfo.getFrequency(), rightInfo.getPeriodDate());
        }
        // The default frequency type comes from the left indicator alone, even when a right one
        // with another frequency is added.
        new SlotDataLoader().getSlotDataLoader(request, DataChartUtils.analysisDefaultFrequencyMonthType(leftInfo.getFrequency()))
                .compose(RxJavaUtils.observableIoToMain())
                .compose(mView.bindToLifecycle())
                .subscribe(new DisposableObserver<DataSlotChartBean>() {
                    @Override
                    public void onNext(DataSlotChartBean bean) {
                        // Exactly one chart bean means a single line; any other count, two
                        // included, goes to the multi-line chart.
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
