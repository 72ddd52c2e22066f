/*
 * Builds and sends analytics events for the report screens. Each public static method packs its
 * arguments into a JSONObject and serialises it as the info string of a click or exposure record.
 * All but clickAiPaperCellTrack hand that record to the shared Tracking helper with fixed module,
 * page and click ids, inside a try/catch that prints and drops any exception, so a tracking
 * failure never reaches the caller. clickAiPaperCellTrack instead looks up an ITrackService
 * through ARouter and sends a ClickInfo. The methods read and write no shared state, so they can
 * be called in any order.
 */
package com.calnetor.iia.report.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common.tracking.bean.ExposureTrackInfo;
import com.calnetor.iia.report.common.bean.ReportInfoBean;
import com.calnetor.iia.report.common.bean.ReportListBean;
import com.calnetor.iia.report.detailv2.ReportTabEnum;
import com.calnetor.iia.report.main.v5.bean.ReportIntroBean;
import com.calnetor.irr.rrp_api.track.ITrackService;
import com.calnetor.irr.rrp_api.track.bean.ClickInfo;

import java.util.List;

import org.json.JSONObject;


public class ReportTrackUtils {

    public static String requestId;
    public static String algorithmId;

    /**
     * Records a click on a list entry by finding frontReport among the rows currently visible in
     * recyclerView. It reports two positions: index, the offset within the visible window, and
     * position, the absolute index in dataList. Example: first visible row 5, last visible row 8,
     * and the clicked report at dataList[7] give index 2 and position 7. Nothing is sent unless
     * the layout manager is a LinearLayoutManager, frontReport is non-null and its id appears
     * among the visible rows.
     */
    public static void clickReportOverview(RecyclerView recyclerView, List<Object> dataList, ReportListBean.ReportBean.DataBean frontReport) {
        try {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager && frontReport != null) {
                int startPos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                int endPos = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                // Only the upper end is checked here. When nothing is visible, both positions are
                // -1 and subList throws, which the catch below absorbs.
                if (startPos >= dataList.size() || endPos >= dataList.size()) {
                    return;
                }
                long fId = frontReport.getId();
                int index = -1;
                int position = -1;
                // Comma-separated ids of every visible report row, with a trailing comma, e.g.
                // "101,102,103,". Non-report rows are left out of this string but still count
                // toward index.
                StringBuilder fids = new StringBuilder();
                List<Object> reportList = dataList.subList(startPos, endPos + 1);
                for (int i = 0; i < reportList.size(); i++) {
                    Object o = reportList.get(i);
                    if (o instanceof ReportListBean.ReportBean.DataBean) {
                        long id = ((ReportListBean.ReportBean.DataBean) o).getId();
                        fids.append(id).append(",");
                        if (id == fId) {
                            // If the same id appears more than once in the window, the last match
                            // wins.
                            index = i;
                        }
                    }
                }
                // Walks the same window again in absolute coordinates, so when a match exists
                // position equals startPos + index.
                for (int i = startPos; i <= endPos; i++) {
                    Object o = dataList.get(i);
                    if (o instanceof ReportListBean.ReportBean.DataBean) {
                        long id = ((ReportListBean.ReportBean.DataBean) o).getId();
                        if (id == fId) {
                            position = i;
                        }
                    }
                }
                // Both stay -1 unless the id was found among the visible rows.
                if (index >= 0 && position >= 0) {
                    JSONObject json = new JSONObject();
                    json.put("fId", fId);
                    json.put("index", index);
                    json.put("position", position);
                    json.put("fIds", fids.toString());
                    // Unlike the other events in this class, this click sets needPostNow to true.
                    Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                            .setModuleId(20)
                            .setPageId(3)
                            .setClickId(2)
                            .setName("研报列表点击")
                            .setInfo(json.toString())
                            .setNeedPostNow(true)
                            .build());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the strings exactly as given; fId is a string here, while the list and detail clicks
     * send it as a number.
     */
    public static void clickReportOverviewAnalyst(String fId, String authors, String title) {
        try {
            JSONObject json = new JSONObject();
            json.put("fId", fId);
            json.put("author", authors);
            json.put("title", title);
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(20)
                    .setPageId(3)
                    .setClickId(3)
                    .setName("研报大观-分析师点击")
                    .setInfo(json.toString())
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as clickReportOverviewAnalyst but with click id 4, storing articleSrc under the
     * key broker and articleName under title.
     */
    public static void clickReportOverviewOrg(String fId, String articleSrc, String articleName) {
        try {
            JSONObject json = new JSONObject();
            json.put("fId", fId);
            json.put("broker", articleSrc);
            json.put("title", articleName);
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(20)
                    .setPageId(3)
                    .setClickId(4)
                    .setName("研报大观-研究机构点击")
                    .setInfo(json.toString())
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues an exposure record rather than a click. Ids of zero or below are ignored, and a null
     * fId throws on unboxing inside the try, so no event is recorded for it either.
     */
    public static void exposureReportDetail(Long fId) {
        try {
            if (fId > 0) {
                JSONObject json = new JSONObject();
                json.put("id", fId);
                Tracking.INSTANCE.getHelper().addExposureTrackInfo(new ExposureTrackInfo.Builder()
                        .setModuleId(20)
                        .setPageId(4)
                        .setcTag(1)
                        .setcName("研报详情页曝光")
                        .setInfo(json.toString())
                        .build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null data skips the event entirely; the same fid is written under both the id and fId
     * keys.
     */
    public static void exposureReportSummary(String fid, ReportInfoBean data) {
        if (data != null) {
            try {
                JSONObject json = new JSONObject();
                json.put("id", fid);
                json.put("fId", fid);
                json.put("title", data.getArticleTitle());
                json.put("tag", data.getStockName());
                json.put("type", data.getReportType());
                json.put("broker", data.getArticleSource());
                Tracking.INSTANCE.getHelper().addExposureTrackInfo(new ExposureTrackInfo.Builder()
                        .setModuleId(20)
                        .setPageId(5)
                        .setcTag(1)
                        .setcName("研报摘要页曝光")
                        .setInfo(json.toString())
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * tab contributes its intro text; a null tab throws inside the try and nothing is sent.
     */
    public static void clickReportDetailTab(ReportTabEnum tab, long fId, String detail) {
        try {
            JSONObject json = new JSONObject();
            json.put("fId", fId);
            json.put("title", detail);
            json.put("tab", tab.getIntro());
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(20)
                    .setPageId(4)
                    .setClickId(2)
                    .setName("研报详情页Tab点击")
                    .setInfo(json.toString())
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method and clickMoreItem both fix pageType to REPORT on page 4. They differ only in
     * click id, 3 versus 4, and in the extra type key that clickMoreItem adds.
     */
    public static void clickReportDetailMore(long fId, String detail) {
        try {
            JSONObject json = new JSONObject();
            json.put("fId", fId);
            json.put("title", detail);
            json.put("pageType", "REPORT");
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(20)
                    .setPageId(4)
                    .setClickId(3)
                    .setName("新闻公告研报详情页更多弹框按钮点击埋点")
                    .setInfo(json.toString())
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void clickMoreItem(long fId, String detail, String type) {
        try {
            JSONObject json = new JSONObject();
            json.put("fId", fId);
            json.put("title", detail);
            json.put("type", type);
            json.put("pageType", "REPORT");
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(20)
                    .setPageId(4)
                    .setClickId(4)
                    .setName("新闻公告研报详情页更多弹框内部条目点击")
                    .setInfo(json.toString())
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a favourite toggle on a chart; favor carries the new state as a JSON boolean, and
     * pageNum and image identify the chart.
     */
    public static void clickGraphFavorite(long fId, String detail, String chapter, int pageNum, String image, boolean favor) {
        try {
            JSONObject json = new JSONObject();
            json.put("fId", fId);
            json.put("title", detail);
            json.put("name", chapter);
            json.put("page", pageNum);
            json.put("url", image);
            json.put("favorite", favor);
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(20)
                    .setPageId(6)
                    .setClickId(1)
                    .setName("研报图表页面收藏")
                    .setInfo(json.toString())
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null id returns before any JSON is built, here and in the two recommendation methods
     * below, so no event goes out with a missing id.
     */
    public static void clickOriginalPdfFavorite(Long fId, String title) {
        if (fId == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("fId", fId);
            json.put("title", title);
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(20)
                    .setPageId(7)
                    .setClickId(1)
                    .setName("研报原文收藏")
                    .setInfo(json.toString())
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clickReportHotStockTrack(Long id, int position) {
        if (id == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("id", id);
            object.put("position", position);
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(20)
                    .setPageId(8)
                    .setClickId(1)
                    .setName("推荐-热股")
                    .setInfo(object.toString())
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * position is optional: when it is null the key is left out of the info rather than being sent
     * as null.
     */
    public static void clickReportListTrack(Long id, Integer position) {
        if (id == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("id", id);
            if (position != null) {
                object.put("position", position);
            }
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(20)
                    .setPageId(8)
                    .setClickId(2)
                    .setName("推荐研报列表")
                    .setInfo(object.toString())
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is sent when the service, the bean, its id or its position is missing.
     */
    public static void clickAiPaperCellTrack(ReportIntroBean bean, String tab) {
        ITrackService service = ARouter.getInstance().navigation(ITrackService.class);
        if (service == null || bean == null) return;
        String entityId = bean.getId();
        Integer rank = bean.getPosition();
        if (entityId == null || rank == null) return;
        ClickInfo clickInfo = new ClickInfo();
        clickInfo.setModuleId(3);
        clickInfo.setPageId(21);
        // Maps the tab label to a click id. An unmatched label leaves the click id unset, but the
        // event is still sent with the label as its name.
        switch (tab) {
            case "推荐":
                clickInfo.setClickId(2);
                break;
            case "每周回顾":
                clickInfo.setClickId(4);
                break;
            case "案例分享":
                clickInfo.setClickId(1);
                break;
            case "板块脱水":
                clickInfo.setClickId(3);
                break;
            default:
                break;
        }
        clickInfo.setName(tab);
        // If building the JSON fails, the exception is printed and trackClick still runs, only
        // without info.
        try {
            JSONObject json = new JSONObject();
            json.put("id", entityId);
            json.put("position", rank);
            clickInfo.setInfo(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        service.trackClick(clickInfo);
    }
}
