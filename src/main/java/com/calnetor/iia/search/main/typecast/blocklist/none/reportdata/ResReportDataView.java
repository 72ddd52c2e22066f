/*
 * Shows a titled block of research data items for one search block, with the "more" link disabled.
 * The constructor sets the title, creates the ListWrapper over the body and registers the click
 * handler. onCreate requests the research table, page 1 with 3 items, for the block's input,
 * converts each result into a ResearchDataBean, and hands a non-empty list to the wrapper before
 * calling onViewCompleted. The subscription is bound to the view's lifecycle, and errors go to
 * onViewError.
 */
package com.calnetor.iia.search.main.typecast.blocklist.none.reportdata;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.beans.ReportDataResultBean;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseListWrapper;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.ResearchDataBean;

import java.util.ArrayList;
import java.util.List;

public class ResReportDataView extends BaseSimpleTitleView {

    /**
     * Builds the body rows; created once in the constructor and refilled by each successful load.
     */
    private ResReportDataView.ListWrapper mListWrapper;

    public ResReportDataView(Context context) {
        super(context);
        setTitle(mContext.getString(R.string.search_research_report_data));
        setMoreEnable(false);
        mListWrapper = new ListWrapper(context, getBody());

        // Taps on beans whose clickEnable() is false are ignored, as are null and other item
        // types.
        getBody().setOnItemClicked((view, data, position) -> {
            if (data instanceof ResearchDataBean) {
                ResearchDataBean bean = (ResearchDataBean) data;
                if (bean.clickEnable()) {
                    // A non-empty image URL opens the picture route with the whole bean as the
                    // Parcelable "dataInfo"; otherwise the report detail route opens with rrId as
                    // the long "id". So an item with both an image and a download URL still goes
                    // to the picture screen.
                    if (!TextUtils.isEmpty(bean.getImgUrlStr())) {
                        ARouter.getInstance().build("/searchv2/research/data/picture")
                                .withParcelable("dataInfo", bean)
                                .navigation();
                    } else {

                        ARouter.getInstance()
                                .build("/outreport/detail")
                                .withLong("id", bean.getRrId())
                                .navigation();
                    }
                }
            }
        });
    }
    @Override
    public void onCreate() {
        // Without a block item no request is made, so neither onViewCompleted nor onViewError is
        // called.
        ComplexSearchBean.KMapBasicInfo.BlockBean blockItem = getKMapBlockItem();

        if (blockItem != null) {
             // Arguments are the block's input, page 1 and page size 3.
             getRequest().getResearchTable(blockItem.getInput(), 1, 3)
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(bindToLifecycle())
                    .map(resultBean -> {
                        ReportDataResultBean.SearchResultDetail srd = resultBean.getSearchResultDetail();

                        // Capacity 3 matches the requested page size; a null detail or a null or
                        // empty result list yields an empty list.
                        List<ResearchDataBean> list = new ArrayList<>(3);
                        if (srd != null) {
                            List<ReportDataResultBean.SearchResultDetail.IndicFromReportSearchResult> src = srd.getIndicFromReportSearchResult();
                            if (src != null && !src.isEmpty()) {
                                for (ReportDataResultBean.SearchResultDetail.IndicFromReportSearchResult source : src) {
                                    ResearchDataBean rsch = new ResearchDataBean();
                                    rsch.setHighlightTitle(source.getHighlightTitle());
                                    rsch.setTitle(source.getTitle());
                                    // The report's rrTitle becomes the bean's content, which the
                                    // Holder shows as the summary line.
                                    rsch.setContent(source.getRrTitle());
                                    // Boxed fields are null-checked before copying, so a missing
                                    // publish time, page number or rrID leaves the bean's own
                                    // default.
                                    if (source.getPublishTimeStm() != null) {
                                        rsch.setPublishTimeStm(source.getPublishTimeStm());
                                    }
                                    rsch.setRrOrgName(source.getRrOrgName());
                                    rsch.setTitleSource(source.getTitleSource());
                                    // Only the image URL decides the click route; the download URL
                                    // is carried in the bean for the picture screen.
                                    rsch.setImgUrlStr(source.getImgUrl());
                                    rsch.setPdfUrlStr(source.getDownloadUrl());
                                    if (source.getPageNum() != null) {
                                        rsch.setPageNum(source.getPageNum());
                                    }
                                    if (source.getRrID() != null) {
                                        rsch.setRrId(source.getRrID());
                                    }
                                    list.add(rsch);
                                }
                            }
                        }

                        return list;
                    })
                    .subscribe(new BaseNetObserver<List<ResearchDataBean>>() {
                        @Override
                        public void doNext(List<ResearchDataBean> list) {
                            // An empty result keeps whatever rows the wrapper already had and
                            // skips onViewCompleted.
                            if (list == null || list.isEmpty()) {
                                return;
                            }
                            mListWrapper.setList(list);
                            // Called only after the rows are set.
                            onViewCompleted();
                        }

                        @Override
                        public void doError(Throwable e) {
                            // Request and conversion failures both end here.
                            onViewError(e);
                        }

                        @Override
                        public void doComplete() {

                        }
                    });
        }
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Creates a research-data Holder for every row whatever its type or data; inflating with a
     * null parent means the root layout_* attributes of the XML are not applied.
     */
    static class ListWrapper extends BaseListWrapper<ResearchDataBean> {

        public ListWrapper(Context context, LinearLayoutListView lv) {
            super(context, lv);
        }

        @Override
        protected BaseHolder<ResearchDataBean> createItemHolder(int type, ResearchDataBean data) {
            return new Holder(mContext, LayoutInflater.from(mContext).inflate(R.layout.global_search_item_research_data, null));
        }
    }
}
