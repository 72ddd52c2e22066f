/*
 * Shows a titled block of external research reports for one search block, with the "more" link
 * disabled. The constructor sets the title, creates the ListWrapper over the body list and
 * registers the click handler. onCreate requests page 1 with 3 items for the block's input,
 * converts each server result into a BrokerStudyBean, and passes a non-empty list to the wrapper,
 * which builds one Holder per row. The subscription is bound to the view's lifecycle, and errors
 * go to onViewError.
 */
package com.calnetor.iia.search.main.typecast.blocklist.none.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.beans.ExReportResultBean;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseListWrapper;
import com.calnetor.iia.search.main.typecast.common.view.base.BaseSimpleTitleView;

import java.util.ArrayList;
import java.util.List;

public class ResReportView extends BaseSimpleTitleView {

    /**
     * Builds the body rows; created once in the constructor and refilled by each successful load.
     */
    private ListWrapper mListWrapper;

    public ResReportView(Context context) {
        super(context);
        setTitle(mContext.getString(R.string.search_research_report));
        setMoreEnable(false);
        mListWrapper = new ListWrapper(context, getBody());

        // Taps on beans whose clickEnable() is false are ignored; others open the report detail
        // route with the bean's erId as the long extra "id". The instanceof check also skips null
        // and any other item type.
        getBody().setOnItemClicked((view, data, position) -> {
            if (data instanceof BrokerStudyBean) {
                BrokerStudyBean bean = (BrokerStudyBean) data;
                if (bean.clickEnable()) {
                    long id = bean.getErId();
                    ARouter.getInstance()
                            .build("/outreport/detail")
                            .withLong("id", id)
                            .navigation();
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
            getRequest().getSearchExReportList(blockItem.getInput(), 1, 3)
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(bindToLifecycle())
                    .map(resultBean -> {
                        ExReportResultBean.SearchResultDetail srd = resultBean.getSearchResultDetail();

                        // Capacity 3 matches the requested page size, and the list grows if more
                        // items arrive; a null detail or a null or empty result list yields an
                        // empty list.
                        List<BrokerStudyBean> list = new ArrayList<>(3);
                        if (srd != null) {
                            List<ExReportResultBean.SearchResultDetail.ExternalReportSearchResultBean> src = srd.getExternalReportSearchResult();
                            if (src != null && !src.isEmpty()) {
                                for (ExReportResultBean.SearchResultDetail.ExternalReportSearchResultBean source : src) {
                                    BrokerStudyBean study = new BrokerStudyBean();
                                    // Boxed fields are null-checked before copying, so a missing
                                    // partyID, publish time, page count or erId leaves the bean's
                                    // own default for that field.
                                    Long partyId = source.getPartyID();
                                    if (partyId != null) {
                                        study.setPartId(partyId);
                                    }
                                    study.setHighlightTitle(source.getHighlightTitle());
                                    study.setTitle(source.getTitle());
                                    study.setOrgName(source.getOrgName());
                                    if (source.getPublishTimeStm() != null) {
                                        study.setPublishTimeStm(source.getPublishTimeStm());
                                    }
                                    if (source.getPageCount() != null) {
                                        study.setPageCount(source.getPageCount());
                                    }
                                    // Report type is copied as the raw code; the Holder maps it to
                                    // a label when the row is shown.
                                    study.setReportType(source.getReportType());
                                    study.setRatingContent(source.getRatingContent());
                                    if (source.getErId() != null) {
                                        study.setErId(source.getErId());
                                    }
                                    list.add(study);
                                }
                            }
                        }

                        return list;
                    })
                    .subscribe(new BaseNetObserver<List<BrokerStudyBean>>() {
                        @Override
                        public void doNext(List<BrokerStudyBean> list) {
                            // An empty result keeps whatever rows the wrapper already had and
                            // skips onViewCompleted.
                            if (list == null || list.isEmpty()) {
                                return;
                            }
                            mListWrapper.setList(list);
                            // Called only after the rows are set, so completion follows a filled
                            // list.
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
     * Creates a report Holder for every row whatever its type or data; inflating with a null
     * parent means the root layout_* attributes of the XML are not applied.
     */
    static class ListWrapper extends BaseListWrapper<BrokerStudyBean> {

        public ListWrapper(Context context, LinearLayoutListView lv) {
            super(context, lv);
        }

        @Override
        protected BaseHolder<BrokerStudyBean> createItemHolder(int type, BrokerStudyBean data) {
            return new Holder(mContext, LayoutInflater.from(mContext).inflate(R.layout.global_search_item_search_broker_report, null));
        }
    }
}
