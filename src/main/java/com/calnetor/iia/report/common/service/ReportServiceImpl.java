/*
 * Tracks which outside reports have been read, serves stock report lists and AI paper update
 * counts, and sends the user to AI paper pages, tool pages or a WeChat mini program. The only
 * shared state is reportAuthBean. fetchReportV5Auth fills it when a response is mapped, and
 * onLogoutEvent clears it. The bus registration in init lets that event reach this instance.
 * onJumpDgAiPaper, onJumpDGToolPage and getSymbol read the field, so the route they pick depends
 * on whether an auth fetch has been subscribed and has completed since the last logout.
 */
package com.calnetor.iia.report.common.service;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_cloud.user.event.LogoutEvent;
import com.calnetor.common_storage.cache.ESPCacheType;
import com.calnetor.common_storage.cache.SPCacheManager;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.ModuleCommon;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.report.Report;
import com.calnetor.iia.report.common.bean.DfgsSignatureBean;
import com.calnetor.iia.report.common.net.Request;
import com.calnetor.iia.report.common.net.RequestKt;
import com.calnetor.iia.report.dehydration.ReportUpdateHelper;
import com.calnetor.irr.rrp_api.balance.EMallToolKit;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.calnetor.irr.rrp_api.report.IReportService;
import com.calnetor.irr.rrp_api.report.bean.AiPaperUpdateBean;
import com.calnetor.irr.rrp_api.report.bean.AiReportAuthBean;
import com.calnetor.irr.rrp_api.report.bean.StockReportBean;
import com.calnetor.servicethirdparty.ServiceThirdParty;
import com.calnetor.servicethirdparty.weixin.program.WxMiniProgram;

import io.reactivex.Observable;

import java.net.URLEncoder;

public class ReportServiceImpl implements IReportService {
    private Request mRequest = new Request();
    private RequestKt mRequestKt = new RequestKt();
    /**
     * Null until fetchReportV5Auth maps a response and again after onLogoutEvent. While null,
     * getSymbol returns null and both jump methods take their non-DG branch.
     */
    private AiReportAuthBean reportAuthBean;

    @Override
    public void init(Context context) {
        // Registers this instance so the bus can call onLogoutEvent. Without this call the cached
        // auth is not reset on logout.
        BusManager.getBus().register(this);
    }

    public void onLogoutEvent(LogoutEvent event) {
        reportAuthBean = null;
    }

    @Override
    public boolean isOutReportReaded(String reportId) {
        // Read state is just whether the report id exists as a key in the OUT_REPORT cache. The
        // stored value plays no part.
        return SPCacheManager.getsInstance().containsKey(Utils.getContext(), Report.INSTANCE, ESPCacheType.OUT_REPORT, reportId);
    }

    @Override
    public void setOutReportReaded(String reportId) {
        // The id is written as both key and value. Only key presence is checked later, so writing
        // the same id twice changes nothing.
        SPCacheManager.getsInstance().add(Utils.getContext(), Report.INSTANCE, ESPCacheType.OUT_REPORT, reportId, reportId);
    }

    @Override
    public Observable<StockReportBean> getStockReportList(int pageNumber, int pageSize, String... stock) {
        return mRequest.getYanbaoWithPageByStocks(pageNumber, pageSize, stock);
    }

    @Override
    public Observable<AiPaperUpdateBean> fetchAiPaperUpdateInfo() {
        // The stored last update time is formatted as a yyyyMMddHHmmss string before it is sent,
        // so the server counts updates since that moment.
        long lastUpdateTime = ReportUpdateHelper.INSTANCE.fetchLastUpdateTime();
        return mRequestKt.requestUpdateCountInfo(ReportUpdateHelper.INSTANCE.format2yyyyMMddHHmmss(lastUpdateTime))
                .map(bean -> {
                    // Only code 1 passes the server data through. Any other code becomes
                    // AiPaperUpdateBean(0), so subscribers get a zero count instead of an error.
                    if (bean.getCode() == 1) {
                        return bean.getData();
                    } else {
                        return new AiPaperUpdateBean(0);
                    }
                });
    }

    @Override
    public void onJumpDgAiPaper(String id) {
        try {
            // The DG route needs a cached auth whose symbol is exactly TRUMP_AI_PAPER_D. A null
            // auth or any other symbol goes to the robot web page.
            boolean isDGVip = reportAuthBean != null && "TRUMP_AI_PAPER_D".equals(reportAuthBean.getSymbol());
            if (isDGVip) {
                Uri uri = Uri.parse(formatDgAiPaperUrl(id));
                ARouter.getInstance().build(uri).navigation();
            } else {
                // getSymbol returns null when no auth is cached, so the robot web page is still opened.
                String url = CommonConfig.INSTANCE.getMRobotWebBaseUrl() + "/ai/papers/" + id + "?symbol=" + getSymbol();
                // String concatenation writes a null symbol as the text null, so for id 42 with no
                // cached auth the URL ends in /ai/papers/42?symbol=null.
                Uri uri = Uri.parse(url);
                ARouter.getInstance().build(uri).navigation();
            }

        } catch (Exception e) {
            // Any failure in parsing or routing is printed and swallowed, so the method returns
            // without navigating.
            e.printStackTrace();
        }
    }


    @Override
    public void onJumpDGToolPage() {
        try {
            // Uses the same symbol test as onJumpDgAiPaper, so both jumps switch to the DG pages
            // together once the auth reports TRUMP_AI_PAPER_D.
            String symbol = getSymbol();
            if ("TRUMP_AI_PAPER_D".equals(symbol)) {
                String targetUrl = CommonConfig.INSTANCE.getDfgsAiPaperBaseUrl() + "/platform/dfgs/mall/goods/detail/tools?type=TRUMP_AI_PAPER_D&showPrices=1";
                // The inner URL is encoded so its own ? and & stay inside the targetUrl parameter
                // of the loading page instead of splitting it into extra parameters.
                targetUrl = URLEncoder.encode(targetUrl);
                String newUrl = CommonConfig.INSTANCE.getMRobotWebBaseUrl() + "/platform/dfgs/loading?targetUrl=" + targetUrl + "&type=paper&hideNavBar=1";
                Uri uri = Uri.parse(newUrl);
                ARouter.getInstance().build(uri).navigation();
            } else {
                // Without the DG symbol, the user is routed by path to the in-app tool page, with
                // the type set to the TRUMP_AI_PAPER enum name.
                ARouter.getInstance().build("/mall/goods/detail/tools")
                        .withString("type", EMallToolKit.TRUMP_AI_PAPER.name())
                        .navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String formatDgAiPaperUrl(String id) {
        // Builds the DG paper URL with a fixed symbol, encodes it, and wraps it as targetUrl of
        // the loading page. For id 7, the inner text ends papers?id=7&symbol=TRUMP_AI_PAPER_D, and
        // encoding turns ? into %3F, = into %3D and & into %26. The id is inserted as is.
        String output = CommonConfig.INSTANCE.getDfgsAiPaperBaseUrl() + "/platform/dfgs/ai/papers?id=" + id + "&symbol=TRUMP_AI_PAPER_D";
        String encodeUrl = URLEncoder.encode(output);
        return CommonConfig.INSTANCE.getMRobotWebBaseUrl() + "/platform/dfgs/loading?targetUrl=" + encodeUrl + "&type=paper&hideNavBar=1";
    }

    @Override
    public void onJumpReportProgram(String reportId) {
        // The jump happens only after the signature request succeeds. Null data or an empty
        // signature ends the flow silently.
        mRequestKt.requestUserSignatureWithReport().compose(RxJavaUtils.observableIoToMain())
                .subscribe(new NextErrorObserver<BaseRoboBean<DfgsSignatureBean>>() {
                    @Override
                    public void onNext(BaseRoboBean<DfgsSignatureBean> dfgsSignatureBeanBaseRoboBean) {
                        DfgsSignatureBean data = dfgsSignatureBeanBaseRoboBean.getData();
                        if (data != null && !TextUtils.isEmpty(data.getSignature())) {
                            jumpReportProgram(reportId, data.getSignature());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed signature request is only printed, and no mini program is
                        // opened.
                        e.printStackTrace();
                    }
                });
    }

    private void jumpReportProgram(String reportId, String signature) {
        try {
            // The signature is encoded once as a parameter of targetUrl, then the whole targetUrl
            // is encoded again below. A + therefore becomes %2B and then %252B in the final path.
            signature = URLEncoder.encode(signature, "UTF-8");
            String baseUrl;
            //根据环境 跳转对应环境小程序
            switch (ModuleCommon.INSTANCE.getEnvironment()) {
                // QA and STG share the test host. Every other environment value falls to the
                // default production host.
                case QA:
                case STG:
                    baseUrl = "https://test.reports.example";
                    break;
                default:
                    baseUrl = "https://reports.example";
                    break;
            }

            String targetUrl = baseUrl + "/platform/dfgs/ai/assistant?id=" + reportId + "&signature=" + signature;
            String urlParam = URLEncoder.encode(targetUrl, "UTF-8");
            // The mini program page receives the encoded report URL as its url parameter.
            String path = "pages/h5/index?url=" + urlParam;
            WxMiniProgram tmpProgram = ServiceThirdParty.INSTANCE.getWxMiniProgram();
            // With no WeChat mini program service available, nothing opens and no error is raised.
            if (tmpProgram != null) {
                tmpProgram.openProgram(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public Observable<AiReportAuthBean> fetchReportV5Auth() {
        // The field is overwritten each time a response is mapped, so the jump methods see the
        // latest auth only after a subscriber has run this request.
        return mRequestKt.fetchReportV5Auth().map(bean -> {
            reportAuthBean = bean.getData();
            return reportAuthBean;
        });
    }

    @Override
    public String getSymbol() {
        // Null before any auth fetch completes and after logout. Callers such as onJumpDgAiPaper
        // must tolerate it.
        if (reportAuthBean == null)
            return null;
        return reportAuthBean.getSymbol();
    }

}
