/*
 * Declares the theme calls other modules obtain through ARouter. Two overloads fetch a theme news
 * list as an Observable, one fetches a theme's stock statistics, and getThemeUrl returns a string
 * synchronously, without an Observable.
 */
package com.calnetor.irr.rrp_api.theme;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.calnetor.irr.rrp_api.theme.bean.ThemeNewsNetBean;
import com.calnetor.irr.rrp_api.theme.bean.ThemeStockStat;
import io.reactivex.Observable;

/**
 * 主题资讯服务。
 */
public interface IThemeService extends IProvider {

    Observable<ThemeNewsNetBean> getThemeNewsList(String input, int interval);

    /**
     * This overload also passes a size.
     */
    Observable<ThemeNewsNetBean> getThemeNewsList(String input, int size, int interval);

    Observable<ThemeStockStat> getThemeStockStat(long themeId);

    /**
     * Both of the last two calls key a theme by the long themeId that ThemedNewsBean.BasicInfoBean
     * carries.
     */
    String getThemeUrl(long themeId, int interval);
}
