package com.calnetor.common.tracking.utils;

import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common.tracking.dao.TrackEntity;
import com.calnetor.whoseyourdaddy_api.msg.WydTrackingMsg;

/**
 * Helpers around recorded events: the id text of an event, its form for the debug console, and
 * the ids a screen's {@link PageTracking} gives.
 */
public final class TrackingUtils {

    private TrackingUtils() {
    }

    /**
     * The event's id text: "P_module_page" for a page view, "C_module_page_tag" for a click,
     * "B_module_page_tag" for an exposure; "" for any other event id.
     */
    public static String generateTrackId(TrackEntity entity) {
        switch (entity.getEventId()) {
            case 1:
                return String.format("P_%1$s_%2$s", entity.getModuleId(), entity.getPageId());
            case 2:
                return String.format("C_%1$s_%2$s_%3$s", entity.getModuleId(), entity.getPageId(), entity.getCTag());
            case 3:
                return String.format("B_%1$s_%2$s_%3$s", entity.getModuleId(), entity.getPageId(), entity.getCTag());
            default:
                return "";
        }
    }

    /**
     * The event as the debug console's tracking page shows it.
     */
    public static WydTrackingMsg transformToWydBean(TrackEntity entity) {
        WydTrackingMsg msg = new WydTrackingMsg();
        msg.setTimestamp(entity.getTimestamp());
        msg.setEventId(entity.getEventId());
        msg.setModuleId((int) entity.getModuleId());
        msg.setPageId((int) entity.getPageId());
        msg.setCName(entity.getCName());
        msg.setCTag(String.valueOf(entity.getCTag()));
        msg.setTimeSpent(entity.getTimeSpent());
        msg.setPLevel(entity.getPLevel());
        msg.setInfo(entity.getInfo());
        msg.setParam1(entity.getParam1());
        msg.setParam2(entity.getParam2());
        msg.setParam3(entity.getParam3());
        return msg;
    }

    /**
     * The module id of the page's {@link PageTracking}, or -1 when it has none.
     */
    public static long moduleId(Object page) {
        PageTracking tracking = page != null ? page.getClass().getAnnotation(PageTracking.class) : null;
        return tracking != null ? tracking.moduleId() : -1;
    }

    /**
     * The page id of the page's {@link PageTracking}, or -1 when it has none.
     */
    public static long pageId(Object page) {
        PageTracking tracking = page != null ? page.getClass().getAnnotation(PageTracking.class) : null;
        return tracking != null ? tracking.pageId() : -1;
    }
}
