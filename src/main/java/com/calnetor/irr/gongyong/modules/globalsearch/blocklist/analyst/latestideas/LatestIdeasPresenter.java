/*
 * Drives the analyst latest-ideas card: it fetches the author's latest ideas, hands them to
 * LatestIdeasModel, decides whether the card is shown, and routes cell taps by article type. start
 * and onVisible both trigger startRequest, which reads the author id from the model's block
 * properties, calls the API on an IO thread and delivers on the main thread, bound to the
 * lifecycle provider. A non-empty item list shows the card; an empty or missing list or an error
 * hides it.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.latestideas;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.net.ApiServiceGenerator;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.iia.search.common.beans.AnalystLatestIdeaBean;
import com.calnetor.irr.gongyong.comm.network.CommonApiService;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;
import com.calnetor.irr.rrp_api.news.OuterNewsService;

import java.util.List;

public class LatestIdeasPresenter extends BaseBoxClickListPresenter<LatestIdeasBean, LatestIdeasView, LatestIdeasModel> {


    public static final String NEWS = "news";
    public static final String WECHAT = "wechat";
    public static final String RESEARCHREPORT = "researchreport";

    /**
     * Created lazily on first use by getApiService and reused for later requests.
     */
    private CommonApiService mApiService;
    public CommonApiService getApiService() {
        if (mApiService != null) return mApiService;
        return mApiService = ApiServiceGenerator.INSTANCE.createService(CommonApiService.class);
    }

    public LatestIdeasPresenter(Context context, Class<? extends IRequestManager> callbackClazz) {
        super(context, callbackClazz);
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        startRequest();
    }

    @Override
    public void onVisible() {
        // Each time the block becomes visible a fresh request is sent, replacing the model's
        // stored payload when it returns.
        startRequest();
    }

    private void startRequest() {
        // Returns quietly while the model, fragment, block, properties or author id is missing, so
        // the card keeps its current state.
        if (mModel == null) return;
        ComplexSearchBean.KMapBasicInfo.BlockBean blockItem = mModel.getBlockItem();
        if (mFragment == null || blockItem == null) return;
        ComplexSearchBean.KMapBasicInfo.BlockBean.Properties properties = blockItem.getProperties();
        if (properties == null || properties.getAuthorId() == null) return;
        String authorId = properties.getAuthorId();
        getApiService().getThelatestIdeas(CommonConfig.INSTANCE.getAdventureSubUrl(), authorId)
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new NextErrorObserver<AnalystLatestIdeaBean>() {
                    @Override
                    public void onNext(AnalystLatestIdeaBean analystLatestIdeaBean) {
                        AnalystLatestIdeaBean.KMapExternalReportLatestIdeaInfo reportLatestIdeaInfo = analystLatestIdeaBean.getKMapExternalReportLatestIdeaInfo();
                        // The payload is stored before the emptiness check, so an empty response
                        // also replaces items left from an earlier one.
                        mModel.setReportLatestIdeaInfo(reportLatestIdeaInfo);
                        List<AnalystLatestIdeaBean.KMapExternalReportLatestIdeaInfo.LatestIdeaItem> ideaItems = reportLatestIdeaInfo != null ?
                                reportLatestIdeaInfo.getLatestIdeaItems() : null;
                        if (ideaItems == null || ideaItems.isEmpty()) {
                            hideCard();
                            return;
                        }
                        showCard();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideCard();
                    }
                });
    }

    @Override
    public void onCellClicked(View view, LatestIdeasBean bean, int pos) {
        // Cells without a raw item or article type do nothing on tap.
        if (bean.getResult() == null) return;

        AnalystLatestIdeaBean.KMapExternalReportLatestIdeaInfo.LatestIdeaItem ideaItem = bean.getResult();

        if (ideaItem.getArticleType() == null) return;

        switch (ideaItem.getArticleType()) {
            case NEWS:
            case WECHAT:
                // News and WeChat articles open through the news service found via ARouter; if
                // none is returned the tap is ignored.
                OuterNewsService service = ARouter.getInstance().navigation(OuterNewsService.class);
                if (service != null) {
                    service.adaptNewsJump(String.valueOf(ideaItem.getArticleId()), ideaItem.getUrl(), false);
                }
                break;
            case RESEARCHREPORT:
            case "research_report":
                // withLong takes a primitive long, so a null id would fail on unboxing; such
                // reports are not opened.
                if (ideaItem.getArticleId() != null) {
                    ARouter.getInstance()
                            .build("/outreport/detail")
                            .withLong("id", ideaItem.getArticleId())
                            .navigation();
                }
                break;
        }
    }

    @Override
    public void onMoreClicked(View view) {

    }
}
