/*
 * Builds analytics events for the analyst page, the broker page and the analyst report list, packs
 * their details into a JSON string and hands each event to the shared tracking helper. The page
 * exposure and follow click methods send only the name or author fields they are given. The list
 * exposure and click methods read the visible range of a CListView and look up ExternalReportBean
 * items in the list's data, and they attach the static requestId and algorithmId when those are
 * set. Failures while building or sending an event are caught and printed, so they do not reach
 * the caller.
 */
package com.calnetor.irr.gongyong.utils;

import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common.tracking.bean.ExposureTrackInfo;
import com.calnetor.irr.gongyong.comm.view.CListView;
import com.calnetor.irr.gongyong.modules.report.common.MultiTextBean;
import com.calnetor.irr.gongyong.modules.report.common.ResReportNetBean.SearchResultDetailBean.ExternalReportBean;

import java.util.List;

import org.json.JSONObject;

public class GongyongTrackUtils {
    /**
     * Shared state read by the list exposure and click methods. Each value is written into the
     * event, as aId or rId, only when it is non-null, and it stays as last assigned for all later
     * events.
     */
    public static String algorithmId;
    public static String requestId;

    public static void exposureAnalystPage(String authorName, String authorId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("authorName", authorName);
            jsonObject.put("authorId", authorId);
            // Uses module 20 and page 1 like the report list events, but with tag 1 where the list
            // items use tag 2, and no immediate-post flag is set.
            ExposureTrackInfo info = new ExposureTrackInfo.Builder()
                    .setModuleId(20)
                    .setPageId(1)
                    .setcTag(1)
                    .setcName("分析师详情页")
                    .setInfo(jsonObject.toString())
                    .build();
            Tracking.INSTANCE.getHelper().addExposureTrackInfo(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void exposureAnalystReportList(CListView listView, List<MultiTextBean> mData) {
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = listView.getLastVisiblePosition();
        // Returns without tracking when the list reports no valid visible range or the range runs
        // past mData, e.g. first 3 and last 9 with only 8 items, so get(i) below stays in bounds.
        if (firstVisiblePosition < 0 ||
                lastVisiblePosition < 0 ||
                firstVisiblePosition > lastVisiblePosition ||
                firstVisiblePosition >= mData.size() ||
                lastVisiblePosition >= mData.size()) {
            return;
        }
        // One exposure is sent for each visible item whose original bean is an ExternalReportBean
        // with a positive erId, and other rows are skipped. The position sent is the item's index
        // in the whole mData list.
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            Object originalBean = mData.get(i).getOriginalBean();
            if (originalBean instanceof ExternalReportBean) {
                ExternalReportBean bean = (ExternalReportBean) originalBean;
                long erId = bean.getErId();
                if (erId > 0) {
                    // The try sits inside the loop, so a failure on one item does not stop the
                    // events for the rest.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("fId", String.valueOf(erId));
                        jsonObject.put("position", i);
                        if (requestId != null) {
                            jsonObject.put("rId",requestId);
                        }
                        if (algorithmId != null) {
                            jsonObject.put("aId",algorithmId);
                        }
                        // Marked to post now, unlike the analyst page exposure.
                        ExposureTrackInfo info = new ExposureTrackInfo.Builder()
                                .setModuleId(20)
                                .setPageId(1)
                                .setcName("分析师-研报列表曝光")
                                .setcTag(2)
                                .setInfo(jsonObject.toString())
                                .setNeedPostNow(true)
                                .build();
                        Tracking.INSTANCE.getHelper().addExposureTrackInfo(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    public static void clickAnalystReport(CListView listView, List<MultiTextBean> mData, MultiTextBean mItemData) {
        try {
            // Nothing is tracked for a null item, an item with no original bean, a bean that is
            // not a report, or a report whose erId is not above zero.
            if (mItemData == null || mItemData.getOriginalBean() == null) {
                return;
            }
            Object originalBean = mItemData.getOriginalBean();
            if (originalBean instanceof ExternalReportBean) {
                ExternalReportBean bean = (ExternalReportBean) originalBean;
                long erId = bean.getErId();
                if (erId <= 0) {
                    return;
                }
                StringBuilder builder = new StringBuilder();
                int index = -1;
                int firstVisiblePosition = listView.getFirstVisiblePosition();
                int lastVisiblePosition = listView.getLastVisiblePosition();
                // Same range rule as the list exposure, which also keeps the subList bounds below
                // valid.
                if (firstVisiblePosition < 0 ||
                        lastVisiblePosition < 0 ||
                        firstVisiblePosition > lastVisiblePosition ||
                        firstVisiblePosition >= mData.size() ||
                        lastVisiblePosition >= mData.size()) {
                    return;
                }
                // A view over the visible rows only, used for the in-view index and the fIds list.
                List<MultiTextBean> visibleBeas = mData.subList(firstVisiblePosition, lastVisiblePosition + 1);
                int position = -1;
                // position is the clicked report's index in the whole mData list. The loop does
                // not break, so a repeated erId yields the last match.
                for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                    Object data = mData.get(i).getOriginalBean();
                    if (data instanceof ExternalReportBean && ((ExternalReportBean) data).getErId() == erId) {
                        position = i;
                    }
                }
                if (visibleBeas.size() > 0) {
                    // Walks the visible rows to join every report id into fIds and to find index,
                    // the clicked report's offset within the visible rows, with non-report rows
                    // counted too. Example: visible rows 5 to 7 hold report 12, a non-report row
                    // and report 15; clicking 15 gives position 7, index 2 and fIds "12,15".
                    for (int i = 0; i < visibleBeas.size(); i++) {
                        Object data = visibleBeas.get(i).getOriginalBean();
                        if (data instanceof ExternalReportBean) {
                            long Id = ((ExternalReportBean) data).getErId();
                            // The comma is decided by whether an id was already appended, so
                            // fIds never starts with a comma, e.g. "12,15".
                            if (builder.length() == 0) {
                                builder.append(Id);
                            } else {
                                builder.append(",").append(Id);
                            }
                            if (Id == erId) {
                                index = i;
                            }
                        }
                    }
                }
                // If either lookup fails, the clicked item is not among the visible rows, so no
                // click event is sent.
                if (index < 0 || position < 0) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("fId", String.valueOf(erId));
                jsonObject.put("index", index);
                jsonObject.put("position", position);
                jsonObject.put("fIds", builder.toString());
                if (requestId != null) {
                    jsonObject.put("rId",requestId);
                }
                if (algorithmId != null) {
                    jsonObject.put("aId",algorithmId);
                }
                // Click id 3 on page 1 keeps this apart from the broker follow click, which uses
                // page 2 and click id 2.
                ClickTrackInfo info = new ClickTrackInfo.Builder()
                        .setModuleId(20)
                        .setPageId(1)
                        .setClickId(3)
                        .setName("研究报告列表点击")
                        .setInfo(jsonObject.toString())
                        .setNeedPostNow(true)
                        .build();
                Tracking.INSTANCE.getHelper().clickTrack(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void exposureOrgPage(String orgName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", orgName);
            // Broker page events use page 2 and carry only the name in their payload.
            ExposureTrackInfo info = new ExposureTrackInfo.Builder()
                    .setModuleId(20)
                    .setPageId(2)
                    .setcName("券商详情页显示")
                    .setcTag(1)
                    .setInfo(jsonObject.toString())
                    .setNeedPostNow(true)
                    .build();
            Tracking.INSTANCE.getHelper().addExposureTrackInfo(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clickOrgFollow(String orgName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", orgName);
            // Same label and payload as the broker page exposure; only click id 2 and the click
            // event type tell the two apart.
            ClickTrackInfo info = new ClickTrackInfo.Builder()
                    .setModuleId(20)
                    .setPageId(2)
                    .setName("券商详情页显示")
                    .setClickId(2)
                    .setInfo(jsonObject.toString())
                    .setNeedPostNow(true)
                    .build();
            Tracking.INSTANCE.getHelper().clickTrack(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
