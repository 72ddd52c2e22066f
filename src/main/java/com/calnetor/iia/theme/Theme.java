package com.calnetor.iia.theme;

import com.calnetor.iia.module_common.CommonConfig;

/**
 * The theme part's web addresses: a theme's detail page is the web site's detail path followed by
 * the theme id.
 */
public enum Theme {
    INSTANCE;

    /** The detail path of a theme page (made up: the site's paths are not in the tree). */
    private static final String THEME_NEWS_DETAIL_URL = "/theme/";

    public String getReactWebBaseUrl() {
        return CommonConfig.INSTANCE.getReactWebBaseUrl();
    }

    public String getThemeNewsDetailUrl() {
        return THEME_NEWS_DETAIL_URL;
    }
}
