/*
 * Card showing two rows of the top three industries, one by heat and one by rise, from a single
 * hotThemeIndustry request. The response is kept in mBean, so showing the card again reuses it
 * instead of refetching. Only refresh() clears the cache. The title's open/close stream shows or
 * collapses the container. refreshUi() copies up to three entries from each list into the matching
 * HotspotCellView.
 */
package com.calnetor.iia.forecast.main.summary.summarydetail.summary04;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.common.Request;
import com.calnetor.iia.forecast.common.bean.response.HotThemeIndustryBean;
import com.calnetor.iia.forecast.main.summary.common.HotspotCellView;
import com.calnetor.iia.forecast.main.summary.common.SummaryTitleView;
import com.calnetor.iia.module_common.base.card.BaseStatusCardView;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class HotspotSummaryView extends BaseStatusCardView {

    SummaryTitleView mTitle;
    HotspotCellView mCellIndustryHot;
    HotspotCellView mCellIndustryRise;
    View mContainer;

    private Request mRequest = new Request();
    /**
     * Null means not loaded. onNext sets it and refresh() clears it.
     */
    private HotThemeIndustryBean mBean;

    public HotspotSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotspotSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.forecast_view_summary_hotspot;
    }

    @Override
    protected void onViewCreated(View view) {
        mTitle = (SummaryTitleView) view.findViewById(R.id.stv_title);
        mCellIndustryHot = (HotspotCellView) view.findViewById(R.id.cell_industry_hot);
        mCellIndustryRise = (HotspotCellView) view.findViewById(R.id.cell_industry_rise);
        mContainer = view.findViewById(R.id.ll_container);

        mCellIndustryHot.setTitle("市场热度前三行业");
        mCellIndustryRise.setTitle("市场涨幅前三行业");

        // The container starts expanded, and VdsAgent is told of every visibility change.
        mContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mContainer, View.VISIBLE);
        mTitle.onOpenClick().subscribe(open -> {
            // A true emission shows the container. A false one uses GONE, which removes it from
            // the layout so the card shrinks.
            int visibility = open ? View.VISIBLE : View.GONE;
            mContainer.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(mContainer, visibility);
        });
    }

    @Override
    public void visible() {
        super.visible();
        // A cached response skips the network call, so toggling visibility does not refetch.
        if (mBean == null) {
            startRequest();
        }
    }

    @Override
    public void refresh() {
        // The cache is cleared before the visibility check, so a hidden card fetches on its next
        // visible().
        mBean = null;
        if (isVisible()) {
            startRequest();
        }
    }

    @Override
    public void destroy() {

    }

    private void startRequest() {
        // Results are observed on the main thread, which refreshUi() needs because it touches
        // views.
        mRequest.hotThemeIndustry()
                .compose(RxJavaUtils.observableIoToMain())
                .compose(this.bindToLifecycle())
                .subscribe(new DisposableObserver<BaseRoboBean<HotThemeIndustryBean>>() {
                    @Override
                    public void onNext(BaseRoboBean<HotThemeIndustryBean> baseRoboBean) {
                        // Any non-negative code is accepted, 0 included. If getData() returns
                        // null, refreshUi() returns early. Negative codes and errors leave the
                        // cache and cells as they were.
                        if (baseRoboBean.getCode() >= 0) {
                            mBean = baseRoboBean.getData();
                            refreshUi();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Subscribes to a stream of clicked industries. Each emission opens /theme/news/detail with
     * the item id passed as a string, then records a click track with module 7, page 4 and click
     * 8. A null stream is ignored.
     */
    private void onThemeClick(Observable<HotThemeIndustryBean.IndustryBean> observable) {
        if (observable == null) {
            return;
        }
        observable.subscribe(industryBean -> {
            ARouter.getInstance().build("/theme/news/detail")
                    .withString("id", String.valueOf(industryBean.getItemId()))
                    .navigation();
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(7)
                    .setPageId(4)
                    .setClickId(8)
                    .setName("行情复盘-主题")
                    .build());
        });
    }

    private void refreshUi() {
        if (mBean == null) {
            return;
        }
        // The size checks avoid index errors. For example, a list of two fills cell1 and cell2 and
        // leaves cell3 as it was. All cells use color_H20.
        List<HotThemeIndustryBean.IndustryBean> hotList = mBean.getHotIndustry();
        if (hotList != null) {
            if (hotList.size() >= 1) {
                mCellIndustryHot.setCell1(hotList.get(0), R.color.color_H20);
            }
            if (hotList.size() >= 2) {
                mCellIndustryHot.setCell2(hotList.get(1), R.color.color_H20);
            }
            if (hotList.size() >= 3) {
                mCellIndustryHot.setCell3(hotList.get(2), R.color.color_H20);
            }
        }

        List<HotThemeIndustryBean.IndustryBean> riseList = mBean.getTopChgIndustry();
        if (riseList != null) {
            if (riseList.size() >= 1) {
                mCellIndustryRise.setCell1(riseList.get(0), R.color.color_H20);
            }
            if (riseList.size() >= 2) {
                mCellIndustryRise.setCell2(riseList.get(1), R.color.color_H20);
            }
            if (riseList.size() >= 3) {
                mCellIndustryRise.setCell3(riseList.get(2), R.color.color_H20);
            }
        }
    }
}
