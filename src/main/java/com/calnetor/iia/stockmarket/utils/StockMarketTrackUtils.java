/*
 * Builds analytics events for the stock market screens and sends each one as soon as it is built.
 * It covers page stay time, the research report list, analysts, brokers, the stock detail page,
 * its floating bubble, F10 cards, tabs, banners and the diagnosis pages. Most methods put their
 * details into a JSONObject and serialize it into the info field of an ExposureTrackInfo or
 * ClickTrackInfo with fixed module, page and tag or click IDs, then hand it to
 * Tracking.INSTANCE.getHelper(). The two banner methods instead go through an ITrackService looked
 * up with ARouter. The report list methods share the static requestId and algorithmId, and the
 * page-stay helper only reports when start has run before end.
 */
package com.calnetor.iia.stockmarket.utils;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.GrowingIOTrack;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common.tracking.bean.ExposureTrackInfo;
import com.calnetor.common.tracking.dao.TrackEntity;
import com.calnetor.iia.module_common.utils.GlobalTrackUtils;
import com.calnetor.iia.stockmarket.common.bean.StockBannerBean;
import com.calnetor.iia.stockmarket.marketv3.stock.report.CellBean;
import com.calnetor.irr.rrp_api.track.ITrackService;
import com.calnetor.irr.rrp_api.track.bean.ClickInfo;
import com.calnetor.irr.rrp_api.track.bean.ExposureInfo;
import com.calnetor.irr.rrp_api.track.bean.PageTrackingInfo;

import java.lang.annotation.Annotation;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so callers use it without an instance. Most methods catch exceptions
 * and print them instead of rethrowing, except where a method catches only JSONException or has no
 * try at all.
 */
public class StockMarketTrackUtils {
    /**
     * Request ID attached as rId to the report list exposure and click payloads, and left out when
     * null. Being static, one value is shared by every caller until it is reassigned.
     */
    public static String requestId;
    /**
     * Algorithm ID attached as aId under the same rule as requestId.
     */
    public static String algorithmId;

    /**
     * Returns an anonymous PageTrackingInfo that measures how long a page stays open: start
     * records the entry time, and end emits one stay event to Tracking and one to GrowingIO.
     * eventId goes to the entity's PLevel and stockId to its info, while the entity's own event ID
     * is fixed at 1.
     */
    public static PageTrackingInfo createTrackHelper(int eventId, String stockId) {
        return new PageTrackingInfo(eventId, stockId) {
            // Entry time in milliseconds, where 0 means no pending visit; end checks this so it
            // only reports after a successful start.
            private long enterTime = 0;
            // Taken from the PageTracking annotation; it stays empty if start never found one.
            private String pageName = "";

            @Override
            public void start(Object object) {
                super.start(object);
                if (object != null) {
                    Class<?> objClass = object.getClass();
                    // Only objects whose class carries PageTracking start a visit. For any other
                    // object enterTime keeps its previous value, so a fresh helper sends nothing
                    // on end.
                    Annotation annotation = objClass.getAnnotation(PageTracking.class);
                    if (annotation != null) {
                        enterTime = System.currentTimeMillis();
                        pageName = ((PageTracking)annotation).pageName();
                    }
                }
            }

            @Override
            public void end(Object object) {
                // Reporting is skipped entirely for a null object, a negative module or page ID
                // from the base class, or when no entry time was recorded.
                if (object != null && getModuleId() >= 0 && getPageId() >= 0 && enterTime > 0) {
                    // Example: entry at 1000 ms and end at 4500 ms give a timestamp of 1000 and a
                    // time spent of 3500.
                    long stayTime = System.currentTimeMillis() - enterTime;
                    TrackEntity trackEntity = new TrackEntity();
                    trackEntity.setEventId(1);
                    trackEntity.setPLevel(eventId);
                    trackEntity.setInfo(stockId);
                    trackEntity.setModuleId(getModuleId());
                    trackEntity.setPageId(getPageId());
                    trackEntity.setTimestamp(enterTime);
                    trackEntity.setTimeSpent(stayTime);
                    trackEntity.setCName(pageName);
                    trackEntity.setNeedPostNow(true);
                    // Clearing the entry time before sending means a second end without a new
                    // start reports nothing, so each visit is counted once.
                    enterTime = 0;
                    Tracking.INSTANCE.getHelper().addTrackEvent(trackEntity);

                    //Growing统计
                    try {
                        // The GrowingIO copy carries the stock ID and the same stay time. Its
                        // failure is caught here, so the track event already added above is not
                        // affected.
                        Map<String, Object> datas = new LinkedHashMap<>();
                        datas.put("stockId", stockId);
                        datas.put("time", stayTime);
                        datas.put("cost", "无法统计");
                        GrowingIOTrack.track("B_8_1_1",datas);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    /**
     * Sends one exposure event for each report row currently visible, with the row's report ID and
     * absolute position. Only a LinearLayoutManager is handled; with any other layout manager
     * nothing is sent.
     */
    public static void exposureStockReportPage(@NonNull RecyclerView recyclerView, @NonNull List<CellBean> reportList) {
        try {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                int startPosition = ((LinearLayoutManager)manager).findFirstVisibleItemPosition();
                int endPosition = ((LinearLayoutManager)manager).findLastVisibleItemPosition();

                // If either visible bound lies at or past the list end, the whole call is skipped.
                // Example: with 10 reports and rows 3 to 6 visible, four events go out for
                // positions 3, 4, 5 and 6; if row 10 were reported visible, none would.
                if (startPosition >= reportList.size() || endPosition >= reportList.size()) {
                    return;
                }

                for (int index = startPosition; index <= endPosition; ++index) {
                    CellBean report = reportList.get(index);
                    // Null rows are skipped without stopping the loop.
                    if (report != null) {
                        JSONObject reportInfo = new JSONObject();
                        reportInfo.put("fId", report.getReportId());
                        reportInfo.put("position", index);
                        if (requestId != null) {
                            reportInfo.put("rId", requestId);
                        }
                        if (algorithmId != null) {
                            reportInfo.put("aId", algorithmId);
                        }

                        // Module 8, page 14 and tag 1 identify the report list exposure, and each
                        // row is posted immediately.
                        ExposureTrackInfo trackInfo = new ExposureTrackInfo.Builder()
                                .setModuleId(8)
                                .setPageId(14)
                                .setcTag(1)
                                .setcName("研报列表曝光")
                                .setInfo(reportInfo.toString())
                                .setNeedPostNow(true)
                                .build();
                        Tracking.INSTANCE.getHelper().addExposureTrackInfo(trackInfo);
                    }
                }
            }
        } catch (Exception e) {
            // A failure from JSON or list access is printed and ends the loop, so the rows after
            // it are not sent.
            e.printStackTrace();
        }
    }

    /**
     * Sends one click event for a tapped report, recording its index within the visible rows, its
     * absolute list position and a comma-joined list of all visible report IDs. The tapped report
     * is matched by report ID, not by object identity.
     */
    public static void clickStockReportCell(@NonNull RecyclerView recyclerView, @NonNull List<CellBean> reportList, final CellBean clickReport) {
        try {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                int startPosition = ((LinearLayoutManager)manager).findFirstVisibleItemPosition();
                int endPosition = ((LinearLayoutManager)manager).findLastVisibleItemPosition();

                // Bounds outside the list stop the call before anything is built. A null
                // clickReport or a null visible row fails below and is caught, so nothing is sent.
                if (startPosition >= reportList.size() || endPosition > reportList.size()) {
                    return;
                }

                final long reportId = clickReport.getReportId();
                // Both indexes start at -1, meaning not found. Each loop keeps its last match, so
                // with duplicate report IDs the later visible row wins and both indexes still
                // point at the same row.
                int visibleClickIndex = -1,
                    absClickIndex = -1;
                StringBuilder ids = new StringBuilder();
                // subList stops before endPosition + 1, so ids and the relative index cover
                // startPosition up to endPosition.
                List<CellBean> visibleReports = reportList.subList(startPosition, endPosition + 1);
                // Example: visible rows 3 to 5 with IDs 11, 12 and 13 and a click on 12 give ids
                // "11,12,13,", index 1 and position 4; the trailing comma is kept.
                for (int i = 0; i < visibleReports.size(); ++i) {
                    CellBean value = visibleReports.get(i);
                    ids.append(value.getReportId()).append(",");
                    if (value.getReportId() == reportId) {
                        visibleClickIndex = i;
                    }
                }
                for (int j = startPosition; j <= endPosition; ++j) {
                    if (reportList.get(j).getReportId() == reportId) {
                        absClickIndex = j;
                    }
                }

                // If the clicked report is not among the visible rows, no event is sent.
                if (visibleClickIndex >= 0 && absClickIndex >= 0) {
                    JSONObject reportInfo = new JSONObject();
                    reportInfo.put("fId", reportId);
                    reportInfo.put("index", visibleClickIndex);
                    reportInfo.put("position", absClickIndex);
                    reportInfo.put("ids", ids.toString());
                    if (requestId != null) {
                        reportInfo.put("rId", requestId);
                    }
                    if (algorithmId != null) {
                        reportInfo.put("aId", algorithmId);
                    }

                    // Click ID 1 on module 8, page 14 marks a report cell click. The analyst and
                    // broker methods reuse this module and page with click IDs 2 and 3.
                    ClickTrackInfo trackInfo = new ClickTrackInfo.Builder()
                            .setModuleId(8)
                            .setPageId(14)
                            .setName("研报Cell点击")
                            .setClickId(1)
                            .setInfo(reportInfo.toString())
                            .setNeedPostNow(true)
                            .build();
                    Tracking.INSTANCE.getHelper().clickTrack(trackInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a click on a report's analyst with the analyst ID, name and report title. Unlike the
     * cell click, it does not call setNeedPostNow.
     */
    public static void clickReportAnalyst(long analystId, String analystName, String reportTitle) {
        try {
            JSONObject analystInfo = new JSONObject();
            analystInfo.put("id", analystId);
            analystInfo.put("author", analystName);
            analystInfo.put("title", reportTitle);

            ClickTrackInfo analystClick = new ClickTrackInfo.Builder()
                    .setModuleId(8)
                    .setPageId(14)
                    .setClickId(2)
                    .setName("分析师点击")
                    .setInfo(analystInfo.toString())
                    .build();
            Tracking.INSTANCE.getHelper().clickTrack(analystClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a click on a report's broker with the same module and page as the analyst click, but
     * with click ID 3 and the key broker instead of author.
     */
    public static void clickReportOrg(long brokerId, String brokerName, String reportTitle) {
        try {
            JSONObject analystInfo = new JSONObject();
            analystInfo.put("id", brokerId);
            analystInfo.put("broker", brokerName);
            analystInfo.put("title", reportTitle);

            ClickTrackInfo analystClick = new ClickTrackInfo.Builder()
                    .setModuleId(8)
                    .setPageId(14)
                    .setClickId(3)
                    .setName("券商机构点击")
                    .setInfo(analystInfo.toString())
                    .build();
            Tracking.INSTANCE.getHelper().clickTrack(analystClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an exposure for the stock detail page on module 8, page 1 with tag 0, carrying only
     * the stock ID.
     */
    public static void exposureStockDetail(String stockId) {
        try {
            JSONObject stockInfo = new JSONObject();
            stockInfo.put("stockId", stockId);

            ExposureTrackInfo exposureTrackInfo = new ExposureTrackInfo.Builder()
                    .setModuleId(8)
                    .setPageId(1)
                    .setcTag(0)
                    .setcName("个股行情页面曝光")
                    .setInfo(stockInfo.toString())
                    .build();
            Tracking.INSTANCE.getHelper().addExposureTrackInfo(exposureTrackInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an exposure for the floating bubble on the stock detail page. The payload type comes
     * from GlobalTrackUtils.handleRoutePath, and an id is added only for the recognised URL
     * shapes.
     */
    public static void exposureStockDetailBubble(String url) {
        try {
            JSONObject bubbleJsonObject = new JSONObject();
            bubbleJsonObject.put("type", GlobalTrackUtils.handleRoutePath(url));
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            // News paths take the ID from the last segment, so /information/news/123 gives 123. A
            // path of exactly /feed/detail takes the ID from the id query parameter, and any other
            // path sends the type only. A URL without a path fails here and is caught, so no event
            // is sent.
            if (path.contains("/information/news/") ||
                    path.contains("/v2/details/news")) {
                bubbleJsonObject.put("id", uri.getLastPathSegment());
            } else if ("/feed/detail".equals(path)) {
                bubbleJsonObject.put("id", uri.getQueryParameter("id"));
            }

            ExposureTrackInfo exposureTrackInfo = new ExposureTrackInfo.Builder()
                    .setModuleId(8)
                    .setPageId(1)
                    .setcTag(2)
                    .setcName("线索/724浮窗曝光")
                    .setInfo(bubbleJsonObject.toString())
                    .build();
            Tracking.INSTANCE.getHelper().addExposureTrackInfo(exposureTrackInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the click counterpart of exposureStockDetailBubble, with the same payload rules, as
     * click ID 3 on module 8, page 1.
     */
    public static void clickStockDetailBubble(String url) {
        try {
            JSONObject bubbleJsonObject = new JSONObject();
            bubbleJsonObject.put("type", GlobalTrackUtils.handleRoutePath(url));
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            if (path.contains("/information/news/") ||
                    path.contains("/v2/details/news")) {
                bubbleJsonObject.put("id", uri.getLastPathSegment());
            } else if ("/feed/detail".equals(path)) {
                bubbleJsonObject.put("id", uri.getQueryParameter("id"));
            }

            ClickTrackInfo trackInfo = new ClickTrackInfo.Builder()
                    .setModuleId(8)
                    .setPageId(1)
                    .setName("线索/724浮窗点击")
                    .setClickId(3)
                    .setInfo(bubbleJsonObject.toString())
                    .build();
            Tracking.INSTANCE.getHelper().clickTrack(trackInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an exposure for the diagnosis page on page 10, storing the diagnosis ID under the key
     * stockId.
     */
    public static void exposureStockDiagnose(String diagnoseId) {
        try {
            JSONObject stockInfo = new JSONObject();
            stockInfo.put("stockId", diagnoseId);

            ExposureTrackInfo exposureTrackInfo = new ExposureTrackInfo.Builder()
                    .setModuleId(8)
                    .setPageId(10)
                    .setcTag(0)
                    .setcName("个股诊断页面曝光")
                    .setInfo(stockInfo.toString())
                    .build();
            Tracking.INSTANCE.getHelper().addExposureTrackInfo(exposureTrackInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a click for expanding something inside an F10 card, keyed by the card's title. Only
     * JSONException is caught here, so other runtime failures reach the caller.
     */
    public static void clickF10CardExpandTrack(String title) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("title", title);

            ClickTrackInfo trackInfo = new ClickTrackInfo.Builder()
                    .setModuleId(8)
                    .setPageId(19)
                    .setClickId(3)
                    .setName("F10卡片内部展开点击")
                    .setInfo(jsonObject.toString())
                    .build();

            Tracking.INSTANCE.getHelper().clickTrack(trackInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an F10 card exposure with tag 2 on page 19, keyed by title.
     */
    public static void exposureF10CardTrack(String title) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("title", title);

            ExposureTrackInfo trackInfo = new ExposureTrackInfo.Builder()
                    .setModuleId(8)
                    .setPageId(19)
                    .setcTag(2)
                    .setcName("F10卡片曝光")
                    .setInfo(jsonObject.toString())
                    .build();

            Tracking.INSTANCE.getHelper().addExposureTrackInfo(trackInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a click on an F10 card header as click ID 1 on page 19; the expand click on the same
     * page uses click ID 3.
     */
    public static void clickF10CardHeaderTrack(String title) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("title", title);

            ClickTrackInfo trackInfo = new ClickTrackInfo.Builder()
                    .setModuleId(8)
                    .setPageId(19)
                    .setClickId(1)
                    .setName("F10卡片Header点击")
                    .setInfo(jsonObject.toString())
                    .build();

            Tracking.INSTANCE.getHelper().clickTrack(trackInfo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a click on a stock detail tab as click ID 5 on page 2, keyed by the tab title.
     */
    public static void clickStockDetailTabTrack(String title) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("title", title);

            ClickTrackInfo trackInfo = new ClickTrackInfo.Builder()
                    .setModuleId(8)
                    .setPageId(2)
                    .setClickId(5)
                    .setName("个股Tab点击")
                    .setInfo(jsonObject.toString())
                    .build();

            Tracking.INSTANCE.getHelper().clickTrack(trackInfo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a banner click through the ITrackService found by ARouter rather than through
     * Tracking. With a null banner or no service, nothing is sent.
     */
    public static void clickStockBannerTrack(StockBannerBean bannerBean, String secId, int position) {
        if (bannerBean == null) {
            return;
        }

        ITrackService trackService = ARouter.getInstance().navigation(ITrackService.class);
        if (trackService != null) {
            ClickInfo clickInfo = new ClickInfo();
            clickInfo.setModuleId(8);
            clickInfo.setPageId(1);
            clickInfo.setClickId(4);
            clickInfo.setName("个股详情页广告条点击");

            try {
                JSONObject infoObj = new JSONObject();
                // stockId and id are added only when non-null. Title and url are put as they are,
                // and a null value is dropped by JSONObject.
                if (secId != null) {
                    infoObj.put("stockId", secId);
                }
                infoObj.put("title", bannerBean.getTitle());
                infoObj.put("url", bannerBean.getLink());
                if (bannerBean.getId() != null) {
                    infoObj.put("id", bannerBean.getId());
                }
                String type = bannerBean.getType();
                // Known banner types map to fixed display labels. Any other non-empty type leaves
                // showType null, and putting null removes the key, so the payload then has no
                // type; an empty type is also left out.
                if (!TextUtils.isEmpty(type)) {
                    String showType = null;
                    if (TextUtils.equals("aiPaper", type)) {
                        showType = "脱水研报";
                    } else if (TextUtils.equals("renownedOrg",type)) {
                        showType = "顶流机构";
                    } else if (TextUtils.equals("APP:Stock", type)) {
                        showType = "中台配置";
                    }
                    infoObj.put("type", showType);
                }
                infoObj.put("position", position);

                // If building the JSON fails, the info is never set, but the click is still sent
                // below without it.
                clickInfo.setInfo(infoObj.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            trackService.trackClick(clickInfo);
        }
    }

    /**
     * Banner exposure counterpart of clickStockBannerTrack, sent with tag 5 on module 8, page 1
     * under the same payload rules.
     */
    public static void exposureStockBannerTrack(StockBannerBean bannerBean, String secId, int position) {
        if (bannerBean == null) {
            return;
        }

        ITrackService trackService = ARouter.getInstance().navigation(ITrackService.class);
        if (trackService != null) {
            ExposureInfo exposureInfo = new ExposureInfo();
            exposureInfo.setModuleId(8);
            exposureInfo.setPageId(1);
            exposureInfo.setcTag(5);
            exposureInfo.setcName("个股详情页广告条曝光");
            try {
                JSONObject infoObj = new JSONObject();
                if (secId != null) {
                    infoObj.put("stockId", secId);
                }
                infoObj.put("title", bannerBean.getTitle());
                infoObj.put("url", bannerBean.getLink());
                if (bannerBean.getId() != null) {
                    infoObj.put("id", bannerBean.getId());
                }
                String type = bannerBean.getType();
                if (!TextUtils.isEmpty(type)) {
                    String showType = null;
                    if (TextUtils.equals("aiPaper", type)) {
                        showType = "脱水研报";
                    } else if (TextUtils.equals("renownedOrg",type)) {
                        showType = "顶流机构";
                    } else if (TextUtils.equals("APP:Stock", type)) {
                        showType = "中台配置";
                    }
                    infoObj.put("type", showType);
                }
                infoObj.put("position", position);

                exposureInfo.setInfo(infoObj.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            trackService.trackExposure(exposureInfo);
        }
    }

    /**
     * Sends a diagnosis home exposure on module 3, page 23 with tag 1 and no info. There is no try
     * here, so any failure reaches the caller.
     */
    public static void diagnoseV2MainTrack() {
        ExposureTrackInfo trackInfo = new ExposureTrackInfo.Builder()
                .setModuleId(3)
                .setPageId(23)
                .setcName("诊股-首页曝光")
                .setcTag(1)
                .setNeedPostNow(true)
                .build();

        Tracking.INSTANCE.getHelper().addExposureTrackInfo(trackInfo);
    }

    /**
     * Works like diagnoseV2MainTrack, but tag 2 marks the diagnosis detail page.
     */
    public static void diagnoseV2DetailTrack() {
        ExposureTrackInfo trackInfo = new ExposureTrackInfo.Builder()
                .setModuleId(3)
                .setPageId(23)
                .setcName("诊股-详情页曝光")
                .setcTag(2)
                .setNeedPostNow(true)
                .build();

        Tracking.INSTANCE.getHelper().addExposureTrackInfo(trackInfo);
    }
}
