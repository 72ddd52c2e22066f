/*
 * Holds the theme news reply: an int code plus a wrapper whose own field of the same name holds
 * the ThemedNewsBean items, so callers call getThemeEntireInfoList twice to reach the list.
 */
package com.calnetor.irr.rrp_api.theme.bean;

import java.util.List;

public class ThemeNewsNetBean {
    private int code;

    public int getCode() {
        return code;
    }

    private ThemeEntireInfoListBeanX themeEntireInfoList;

    public ThemeEntireInfoListBeanX getThemeEntireInfoList() {
        return themeEntireInfoList;
    }
    /**
     * Either getter can return null when its field is absent, so callers check both levels.
     */
    public static class ThemeEntireInfoListBeanX {
        private List<ThemedNewsBean> themeEntireInfoList;

        public List<ThemedNewsBean> getThemeEntireInfoList() {
            return themeEntireInfoList;
        }

    }
}
