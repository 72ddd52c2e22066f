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

    private int drawRes;
    private String title;
    private String name;
    private ETagColor tagColor;
    private String routerPath;
    private HomeRecordEnum homeRecord;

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
