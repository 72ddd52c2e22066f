package com.calnetor.irr.rrp_api.theme.bean;

public class ThemeNewsNetBean {
    private ThemeEntireInfoListBeanX themeEntireInfoList;

    public ThemeEntireInfoListBeanX getThemeEntireInfoList() {
        return themeEntireInfoList;
    }
    public static class ThemeEntireInfoListBeanX {
    }
}
