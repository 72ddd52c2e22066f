/*
 * Builds JSON payloads for search-result exposure and click events and passes them to the tracking
 * helper or, for indicator clicks, to a routed track service. Composite-search exposure walks the
 * visible view tree depth-first: BlockTrackInfo tags act as group headers, and BlockCellTrackInfo
 * tags become entries under the latest header. The composite click methods read a BlockTrackInfo
 * tag from the clicked view. The list-based exposure methods report an inclusive visible index
 * range, list and cell positions are sent one-based, and caught failures are printed rather than
 * rethrown.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.track;

import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common.tracking.bean.ExposureTrackInfo;
import com.calnetor.iia.search.common.beans.ExReportResultBean;
import com.calnetor.iia.search.common.beans.ReportDataResultBean;
import com.calnetor.irr.gongyong.modules.slot.search.IndicatorBean;
import com.calnetor.irr.rrp_api.track.ITrackService;
import com.calnetor.irr.rrp_api.track.bean.ClickInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless: every member is static and no fields are shared between calls.
 */
public class SearchTrackUtils {
    // 上报检索的综合数据结果曝光事件的收集
    public static void exposureComplexTrack(ViewGroup contentLayout, String keyword) {
        // Payload shape is {key, result:[{cardType, position, detail:[{id, position, rId}]}]}; the
        // event is sent when at least one visible block tag was found, even if no cells followed
        // it.
        try {
            JSONObject search = new JSONObject();
            search.put("key", keyword);
            JSONArray allResult = new JSONArray();
            // allResult is attached before it is filled; org.json keeps the array by reference, so
            // later puts still appear in search.toString().
            search.put("result", allResult);
            List<Object> list = new ArrayList<>();
            // Tags arrive in depth-first pre-order, so a block's own tag comes before the cell
            // tags of the views inside it.
            forEachViews(contentLayout, list);
            if (!list.isEmpty()) {
                // Holds the detail array of the most recent block; while it is still null, cells
                // have no group and are dropped.
                JSONArray type_result = null;
                for (Object obj : list) {
                    if (obj instanceof BlockTrackInfo) {
                        String cardType = ((BlockTrackInfo) obj).getCardType();
                        JSONObject type = new JSONObject();
                        // Each block tag starts a fresh group for the cells that follow. Example:
                        // tags Block(A,0), Cell(0), Cell(1), Block(B,2), Cell(0) give A at 0 with
                        // cell positions 1 and 2, then B at 2 with cell position 1.
                        type_result = new JSONArray();
                        type.put("cardType", cardType);
                        type.put("position", (((BlockTrackInfo) obj).getPosition()));
                        type.put("detail", type_result);
                        allResult.put(type);
                    } else if (obj instanceof BlockCellTrackInfo) {
                        String id = ((BlockCellTrackInfo) obj).getId();
                        int position = ((BlockCellTrackInfo) obj).getPosition();
                        String requestId = ((BlockCellTrackInfo) obj).getRequestId();
                        JSONObject detail = new JSONObject();
                        detail.put("id", id);
                        // Cell positions are zero-based in the tag and sent one-based; the block
                        // position above is sent unchanged.
                        detail.put("position", position + 1);
                        detail.put("rId", requestId);
                        if (type_result != null) {
                            type_result.put(detail);
                        }
                    }
                }
            }

            // Module 15 and page 1 are shared by every event in this class; cTag 2 with its name
            // identifies this event kind.
            if (allResult.length() > 0) {
                Tracking.INSTANCE
                        .getHelper()
                        .addExposureTrackInfo(new ExposureTrackInfo.Builder()
                                .setModuleId(15L)
                                .setPageId(1L)
                                .setcTag(2L)
                                .setcName("综搜结果曝光")
                                .setInfo(search.toString())
                                .build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 遍历收集所有可见View上的tag
    private static void forEachViews(View view, List<Object> list) {
        // Below API 19 the walk collects nothing, so exposureComplexTrack sends no event.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (view == null) {
            return;
        }
        // A view with no visible area is skipped along with its whole subtree, so a clipped block
        // and its cells are both left out.
        if (!checkViewVisible(view)) {
            return;
        }
        // The parent's tag is added before its children are visited; exposureComplexTrack relies
        // on this order to group cells under blocks.
        Object obj = view.getTag();
        if (obj != null) {
            list.add(obj);
        }

        if (view instanceof ViewGroup) {
            int size = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < size; i++) {
                forEachViews(((ViewGroup) view).getChildAt(i), list);
            }
        }
    }

    /**
     * getLocalVisibleRect fills the rect with the view's unclipped area and returns false when
     * none of it is visible; only the boolean is used.
     */
    private static boolean checkViewVisible(View itemView) {
        Rect rect = new Rect();
        return itemView.getLocalVisibleRect(rect);
    }

    // 综合检索结果点击事件的收集
    public static void clickComplexTrack(View view, String id, int position, String requestId) {
        if (view == null) {
            return;
        }
        Object obj = view.getTag();

        // Only a view whose tag is a BlockTrackInfo is reported. Keyword, card type and block
        // position come from the tag; id, position and requestId come from the caller.
        if (obj instanceof BlockTrackInfo) {
            try {
                // 	单个结果的点击信息
                JSONObject detail = new JSONObject();
                detail.put("id", id);
                // The caller's zero-based index is sent one-based; unlike the exposure payload,
                // result here holds a single object rather than an array.
                detail.put("position", position + 1);
                detail.put("rId", requestId);

                // 	某一类型的结果
                JSONObject type = new JSONObject();
                type.put("cardType",((BlockTrackInfo) obj).getCardType());
                type.put("position", (((BlockTrackInfo) obj).getPosition() ));
                type.put("detail", detail);

                JSONObject clickTrack = new JSONObject();
                clickTrack.put("key", ((BlockTrackInfo) obj).getKeyword());
                clickTrack.put("result", type);
                Tracking.INSTANCE
                        .getHelper()
                        .clickTrack(new ClickTrackInfo.Builder()
                                .setModuleId(15L)
                                .setPageId(1L)
                                .setClickId(3L)
                                .setName("综搜结果点击")
                                .setInfo(clickTrack.toString())
                                .build());
            } catch (JSONException e) {
                // Only JSONException is caught here, so other runtime exceptions reach the caller.
                e.printStackTrace();
            }
        }
    }

    // 上报检索的研报结果曝光事件的收集
    public static void exposureResReportTrack(String keyword, List<ExReportResultBean.SearchResultDetail.ExternalReportSearchResultBean> list, int firstVisibleItem, int lastVisibleItem) {
        // Both indices must be below list.size() or nothing is sent, and a null list throws here,
        // outside the try. Example: for size 5 with first 1 and last 3, items 1 to 3 are reported
        // at positions 2, 3 and 4; a last of 5 returns early.
        if (firstVisibleItem >= list.size() || lastVisibleItem >= list.size()) {
            return;
        }
        try {
            JSONArray detail = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put("key", keyword);
            obj.put("result", detail);
            // Covers the inclusive range first..last. If first exceeds last, no item is added and
            // no event fires; a negative first makes list.get throw, which the catch swallows.
            for (int i = firstVisibleItem; i >= firstVisibleItem && i <= lastVisibleItem; i++) {
                ExReportResultBean.SearchResultDetail.ExternalReportSearchResultBean item = list.get(i);
                // Null items are skipped without shifting the positions of the others.
                if (item != null) {
                    JSONObject single = new JSONObject();
                    single.put("id",item.getErId());
                    single.put("position",i + 1);
                    detail.put(single);
                }
            }
            if (detail.length() > 0) {
                Tracking.INSTANCE
                        .getHelper()
                        .addExposureTrackInfo(new ExposureTrackInfo.Builder()
                                .setModuleId(15L)
                                .setPageId(1L)
                                .setcTag(4L)
                                .setcName("垂搜-研报结果曝光")
                                .setInfo(obj.toString())
                                .build());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 垂搜研报结果点击事件
    public static void clickResReportTrack(String key, String id, int position) {
        // Needs no view tag: key, id and position all come from the caller.
        try {
            JSONObject detail = new JSONObject();
            detail.put("id", id);
            // The position is taken as zero-based and sent one-based.
            detail.put("position", position +1);
            JSONObject result = new JSONObject();
            result.put("key", key);
            result.put("result", detail);
            Tracking.INSTANCE
                    .getHelper()
                    .clickTrack(new ClickTrackInfo.Builder()
                            .setModuleId(15L)
                            .setPageId(1L)
                            .setClickId(5L)
                            .setName("垂搜-研报点击")
                            .setInfo(detail.toString())
                            .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 综合检索推荐feed点击事件
    public static void clickComplexFeedTrack(View view, String id, String requestId) {
        if (view == null) {
            return;
        }
        Object obj = view.getTag();

        // Needs a BlockTrackInfo tag on the view. The payload is one flat object, and position is
        // the block's stored value with no one-based shift, unlike clickComplexTrack.
        if (obj instanceof BlockTrackInfo) {
            try {
                JSONObject detail = new JSONObject();
                detail.put("key", ((BlockTrackInfo) obj).getKeyword());
                detail.put("cardType", ((BlockTrackInfo) obj).getCardType());
                detail.put("id", id);
                detail.put("position", ((BlockTrackInfo) obj).getPosition());
                detail.put("requestId", requestId);
                Tracking.INSTANCE
                        .getHelper()
                        .clickTrack(new ClickTrackInfo.Builder()
                                .setModuleId(15L)
                                .setPageId(1L)
                                .setClickId(8L)
                                .setName("综搜-线索点击")
                                .setInfo(detail.toString())
                                .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //垂搜-指标数据曝光
    //list：指标信息    keyword：搜索关键词    firstVisibleItem：起始游标    lastVisibleItem：终止游标
    public static void exposureIndicatorDataTrack(String keyword, List<IndicatorBean> list, int firstVisibleItem, int lastVisibleItem, String requestId) {
        // Same range and null-skip rules as exposureResReportTrack; each entry also carries the
        // shared requestId.
        if (firstVisibleItem >= list.size() || lastVisibleItem >= list.size()) {
            return;
        }
        try {
            JSONArray detail = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put("key", keyword);
            obj.put("result", detail);
            for (int i = firstVisibleItem; i >= firstVisibleItem && i <= lastVisibleItem; i++) {
                IndicatorBean item = list.get(i);
                if (item != null) {
                    JSONObject single = new JSONObject();
                    single.put("id", item.getIndicID());
                    single.put("position", i + 1);
                    single.put("rId", requestId);
                    detail.put(single);
                }
            }
            if (detail.length() > 0) {
                Tracking.INSTANCE
                        .getHelper()
                        .addExposureTrackInfo(new ExposureTrackInfo.Builder()
                                .setModuleId(15L)
                                .setPageId(1L)
                                .setcTag(14L)
                                .setcName("垂搜-指标数据曝光")
                                .setInfo(obj.toString())
                                .build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //垂搜-指标数据点击
    //arrIndic：指标信息    searchDetailId：指标信息所对应某个id    search：搜索关键词
    public static void clickIndicatorDataTrack(List<IndicatorBean> arrIndic, String search, String searchDetailId, String requestID) {
        try {
            // Stays -1 unless an indicator with a matching ID is found.
            int ii = -1;
            if (arrIndic != null && !arrIndic.isEmpty()) {
                for (int i = 0; i < arrIndic.size(); i++) {
                    IndicatorBean curIndic = arrIndic.get(i);
                    if (curIndic == null) {
                        continue;
                    }
                    // TextUtils.equals is null-safe, so a null searchDetailId matches the first
                    // non-null item whose ID is also null; the first match wins. Example: IDs x,
                    // then a null item, then y, searched for y, give ii = 2 and position 3.
                    if (TextUtils.equals(searchDetailId, curIndic.getIndicID())) {
                        ii = i;
                        break;
                    }
                }
            }
            JSONObject detail = new JSONObject();
            detail.put("id", searchDetailId);
            // Without a match, the position key is left out rather than sent as 0.
            if (ii > -1) {
                detail.put("position", ii + 1);
            }
            detail.put("rId", requestID);
            JSONObject result = new JSONObject();
            result.put("key", search);
            result.put("result", detail);
            // This event goes through the routed ITrackService instead of the Tracking helper; if
            // the lookup yields null, nothing is sent.
            ITrackService trackService = ARouter.getInstance().navigation(ITrackService.class);
            if (trackService != null) {
                ClickInfo clickInfo = new ClickInfo();
                clickInfo.setModuleId(15L);
                clickInfo.setPageId(1L);
                clickInfo.setClickId(15L);
                clickInfo.setName("垂搜-指标数据点击");
                clickInfo.setInfo(detail.toString());
                trackService.trackClick(clickInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //垂搜-研报数据曝光
    //list：研报数据信息    keyword：搜索关键词    firstVisibleItem：起始游标    lastVisibleItem：终止游标
    public static void exposureReportDataTrack(String keyword, List<ReportDataResultBean.SearchResultDetail.IndicFromReportSearchResult> list, int firstVisibleItem, int lastVisibleItem, String requestId) {
        // Same range and null-skip rules as the other list exposures; ids come from each item's
        // table ID.
        if (firstVisibleItem >= list.size() || lastVisibleItem >= list.size()) {
            return;
        }
        try {
            JSONArray detail = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put("key", keyword);
            obj.put("result", detail);
            for (int i = firstVisibleItem; i >= firstVisibleItem && i <= lastVisibleItem; i++) {
                ReportDataResultBean.SearchResultDetail.IndicFromReportSearchResult single = list.get(i);
                if (single != null) {
                    JSONObject data = new JSONObject();
                    data.put("id", single.getTableID());
                    data.put("position", i + 1);
                    data.put("rId", requestId);
                    detail.put(data);
                }
            }
            if (detail.length() > 0) {
                Tracking.INSTANCE
                        .getHelper()
                        .addExposureTrackInfo(new ExposureTrackInfo.Builder()
                                .setModuleId(15L)
                                .setPageId(1L)
                                .setcTag(16L)
                                .setcName("垂搜-研报数据曝光")
                                .setInfo(obj.toString())
                                .build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //垂搜-研报数据点击
    //position：当前点击的坐标值    keyword：搜索关键字   tableID：当前点击的tableID
    public static void clickReportDataTrack(int position, String keyword, Long tableID, String requestID) {
        try {
            JSONObject detail = new JSONObject();
            // tableID is boxed, and a null value makes org.json drop the id key instead of writing
            // null.
            detail.put("id", tableID);
            // The caller's zero-based position is sent one-based.
            detail.put("position", position + 1);
            detail.put("rId", requestID);
            JSONObject result = new JSONObject();
            result.put("key", keyword);
            result.put("result", detail);
            Tracking.INSTANCE
                    .getHelper()
                    .clickTrack(new ClickTrackInfo.Builder()
                            .setModuleId(15L)
                            .setPageId(1L)
                            .setClickId(17L)
                            .setName("垂搜-研报数据点击")
                            .setInfo(detail.toString())
                            .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
