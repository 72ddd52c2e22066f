/*
 * Describes one home function entry: its name and title, a server type key, a record kind, tag
 * text and colour, a local icon resource or an icon link, a route path and a click id. An entry is
 * built through the full constructor, through the one that passes a null tag, or empty for
 * reflective filling. Only getters follow and no setters, so an entry cannot be changed after
 * construction.
 */
package com.calnetor.irr.rrp_api.home.enter;

public class HomeEnterBean {
    private String drawResUrl;
    private String tag;

    public String getDrawResUrl() {
        return drawResUrl;
    }

    public String getTag() {
        return tag;
    }

    /**
     * drawRes is an int resource id, 0 when not given; drawResUrl holds an icon link as the other
     * choice.
     */
    private int drawRes;
    private String title;
    private String name;
    private ETagColor tagColor;
    private String routerPath;
    private HomeRecordEnum homeRecord;
    private String type;
    private long clickId;

    /**
     * Leaves every field at its default (null, 0, or 0L) so that it can be filled reflectively.
     */
    public HomeEnterBean() {
    }

    /**
     * A home function entry: its key name, title, server type key, record kind, tag colour, local
     * icon (or icon url), route, click-tracking id and the tag it shows.
     */
    public HomeEnterBean(String name, String title, String type, HomeRecordEnum homeRecord, ETagColor tagColor,
                         int drawRes, String drawResUrl, String routerPath, long clickId, String tag) {
        this.name = name;
        this.title = title;
        this.type = type;
        this.homeRecord = homeRecord;
        this.tagColor = tagColor;
        this.drawRes = drawRes;
        this.drawResUrl = drawResUrl;
        this.routerPath = routerPath;
        this.clickId = clickId;
        this.tag = tag;
    }

    /** An entry without a tag of its own. */
    public HomeEnterBean(String name, String title, String type, HomeRecordEnum homeRecord, ETagColor tagColor,
                         int drawRes, String drawResUrl, String routerPath, long clickId) {
        // Delegates with a null tag, so getTag() returns null for entries built this way.
        this(name, title, type, homeRecord, tagColor, drawRes, drawResUrl, routerPath, clickId, null);
    }

    public String getType() {
        return type;
    }

    public long getClickId() {
        return clickId;
    }

    public int getDrawRes() {
        return drawRes;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public ETagColor getTagColor() {
        return tagColor;
    }

    public String getRouterPath() {
        return routerPath;
    }

    public HomeRecordEnum getHomeRecord() {
        return homeRecord;
    }
}
