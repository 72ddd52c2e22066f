/*
 * Polls a plate's stock ranking on the market-time timer and pushes each result to a bean view as
 * a SparseArray keyed by row position. It reuses the index stock Presenter's shared state:
 * mObserver, mIndexId, mSortKey, mSortType and mStockTotalCount. It changes only the data source,
 * to PlateMarketService with a plate type, and adds a tracking click when the sort type is set.
 */
package com.calnetor.iia.stockmarket.marketv3.plate.stock;

import android.content.Context;
import android.util.SparseArray;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_view.inter.contract.IBeanContract;
import com.calnetor.iia.module_common.manager.time.MarketTime;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.stockmarket.common.plateservice.PlateMarketService;
import com.calnetor.iia.stockmarket.common.plateservice.bean.PlateStockNetBean;
import com.calnetor.iia.stockmarket.marketv3.index.stock.Presenter;
import com.calnetor.irr.rrp_api.servicestock.bean.IdxStockMkt;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

class AreaPresenter extends Presenter {
    /**
     * Plate data source called by start() on every poll tick.
     */
    @Autowired
    PlateMarketService mService;
    /**
     * Plate type sent with every ranking request; set once in the constructor.
     */
    private String mType;

    AreaPresenter(Context context, IBeanContract.IBeanView<SparseArray<IdxStockMkt.DataBean.CollectionBean>> beanView, LifecycleTransformer lifecycleTransformer, String indexId, String type) {
        super(context, beanView, lifecycleTransformer, indexId);
        mType = type;
    }

    @Override
    public void start(int sIndex) {
        // stop() is called before mObserver is replaced by the new subscription.
        stop();
        // Each tick of marketInterval(0) fetches rows sIndex to sIndex + 20, reading mSortKey and
        // mSortType at that moment, so a sort change takes effect on the next tick. A failed fetch
        // becomes an empty stream, so one error doesn't end the outer poll.
        mObserver = MarketTime.marketInterval(0)
                .flatMap(aLong -> mService.getPlateStockMkt(mType, mIndexId, mSortKey, mSortType, sIndex, sIndex + 20)
                        .onErrorResumeNext(Observable.empty()))
                .filter(netBean -> netBean.getCode() == 1 && netBean.getData() != null)
                .map(netBean -> {
                    // Failed or empty-data responses are filtered out before this point, so the
                    // list is always built.
                    SparseArray<IdxStockMkt.DataBean.CollectionBean> itemList = null;
                    if (netBean.getCode() == 1 && netBean.getData() != null) {
                        PlateStockNetBean.DataBean dataBean = netBean.getData();
                        // The shared mStockTotalCount is refreshed from every successful response.
                        mStockTotalCount = dataBean.getSize();
                        itemList = new SparseArray<>();

                        // Keys start at sIndex, so for sIndex 40 the first row is key 40, the next
                        // 41, and so on.
                        int index = sIndex;
                        List<PlateStockNetBean.DataBean.ListBean> dataList = dataBean.getList();
                        // A null list still yields an empty SparseArray, which is pushed to the
                        // view.
                        if (dataList != null) {
                            for (PlateStockNetBean.DataBean.ListBean listBean : dataList) {
                                IdxStockMkt.DataBean.CollectionBean item = new IdxStockMkt.DataBean.CollectionBean();
                                item.setChangePct(listBean.getChangePct());
                                item.setIsNew(listBean.getIsNew());
                                item.setLastPrice(listBean.getLastPrice());
                                item.setSecId(listBean.getSecId());
                                item.setShortNM(listBean.getShortNM());
                                itemList.append(index, item);
                                index++;
                            }
                        }
                    }
                    return itemList;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer())
                .subscribeWith(new DisposableObserver<SparseArray<IdxStockMkt.DataBean.CollectionBean>>() {
                    @Override
                    public void onNext(SparseArray<IdxStockMkt.DataBean.CollectionBean> itemList) {
                        // Each tick replaces the view's bean with the latest set of rows.
                        mBeanView.setBean(itemList);
                    }

                    // A failed request or response is skipped above, so the poll goes on at the next tick.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void setSortType(int sortType) {
        mSortType = sortType;
        // A tracking click with fixed module, page and click ids is sent every time the sort type
        // is set, whatever the value; the poll itself is not restarted here.
        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                .setModuleId(9L)
                .setPageId(6L)
                .setName("涨跌幅")
                .setClickId(1L)
                .build());
    }
}
