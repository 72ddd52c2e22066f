/*
 * Shows eight index cells, each filled from one item of a list fetched by a request. init()
 * inflates the layout and collects the cells in order. start() and refresh() decide whether to
 * fetch, with mIndexBean serving as the cache flag. Before delivery, each item's change percent
 * and PE are turned into strings, and then the list is written to the cells by position.
 */
package com.calnetor.iia.forecast.main.summary.summarydetail.summary01;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.common.Request;
import com.calnetor.iia.forecast.common.bean.response.CloseBreakBean;
import com.calnetor.iia.forecast.common.bean.response.IndexBriefMktStatistics;
import com.calnetor.iia.forecast.main.summary.common.IndexDataCellView;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class IndexDataView extends FrameLayout {

    private Request mRequest = new Request();
    private List<IndexBriefMktStatistics> mIndexBean;
    /**
     * Holds the cells in display order, index 0 to 7; a cell's position in this list is the
     * position of the item it receives.
     */
    private List<IndexDataCellView> mCellList;

    public IndexDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndexDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.forecast_merge_summary_index_data, this);
        mCellList = new ArrayList<>();
        mCellList.add((IndexDataCellView) findViewById(R.id.index_data_view_0));
        mCellList.add((IndexDataCellView) findViewById(R.id.index_data_view_1));
        mCellList.add((IndexDataCellView) findViewById(R.id.index_data_view_2));
        mCellList.add((IndexDataCellView) findViewById(R.id.index_data_view_3));
        mCellList.add((IndexDataCellView) findViewById(R.id.index_data_view_4));
        mCellList.add((IndexDataCellView) findViewById(R.id.index_data_view_5));
        mCellList.add((IndexDataCellView) findViewById(R.id.index_data_view_6));
        mCellList.add((IndexDataCellView) findViewById(R.id.index_data_view_7));
    }

    /**
     * This uses a raw LifecycleTransformer, which startIndexRequest applies, so the
     * subscription is tied to the caller's lifecycle.
     */
    public void start(LifecycleTransformer transformer) {
        // Fetches only when no list is cached, so repeated starts after a success reuse it.
        if (mIndexBean == null) {
            startIndexRequest(transformer);
        }
    }

    public void stop() {
    }

    public void refresh(LifecycleTransformer<BaseRoboBean<CloseBreakBean>> transformer, boolean hasVisible) {
        // The list is cleared first, so if hasVisible is false now, a later start() fetches again.
        mIndexBean = null;
        if (hasVisible) {
            startIndexRequest(transformer);
        }
    }

    private void startIndexRequest(LifecycleTransformer transformer) {
        mRequest.intelligentWatchCloseIdxList()
                .map(bean -> {
                    // pre-format the percent change and PE strings for display
                    for (IndexBriefMktStatistics statistics : bean.getData()) {
                        // Each item must have a non-null change percent. Any exception here, like
                        // any request error, ends in the empty onError, so the cells keep their
                        // old content.
                        statistics.setChgPctStr(NumberFormatUtils.anyNumber2StringWithPercent(statistics.getChgPct().doubleValue()));
                        statistics.setPeStr(NumberFormatUtils.number2Round(statistics.getPe()));
                    }
                    return bean;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .compose(transformer)
                .subscribe(new DisposableObserver<BaseRoboBean<List<IndexBriefMktStatistics>>>() {
                    @Override
                    public void onNext(BaseRoboBean<List<IndexBriefMktStatistics>> bean) {
                        // A code of zero or above is accepted, and the list is cached even if it
                        // is not shown.
                        if(bean.getCode() >= 0) {
                            mIndexBean = bean.getData();
                            // Cells are filled only when the list has exactly as many items as
                            // there are cells, which is eight. With seven or nine items nothing is
                            // written, and the cells keep their earlier data.
                            if(mCellList.size() == mIndexBean.size()) {
                                for (int i = 0; i < mCellList.size(); i++) {
                                    mCellList.get(i).setData(mIndexBean.get(i));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onComplete() {}
                });
    }
}
