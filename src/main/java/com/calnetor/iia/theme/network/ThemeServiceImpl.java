/*
 * Implements the theme service by passing each call to a Retrofit proxy of IService, which is
 * built from the shared client. It also builds a theme detail web URL from two strings held by
 * Theme. The news list comes in two forms: one fixes the page size and one lets the caller choose
 * it.
 */
package com.calnetor.iia.theme.network;

import android.content.Context;

import com.calnetor.iia.servicestock.Client;
import com.calnetor.iia.theme.Theme;
import com.calnetor.irr.rrp_api.theme.IThemeService;
import com.calnetor.irr.rrp_api.theme.bean.ThemeNewsNetBean;
import com.calnetor.irr.rrp_api.theme.bean.ThemeStockStat;

import io.reactivex.Observable;

public class ThemeServiceImpl implements IThemeService {

    /**
     * Built at construction, so calls made before init still have a proxy; init replaces it with a
     * new one from the same client.
     */
    private IService mService = Client.INSTANCE.getRetrofit().create(IService.class);

    @Override
    public void init(Context context) {
        mService = Client.INSTANCE.getRetrofit().create(IService.class);
    }

    /**
     * 默认50条
     *
     * @param input    输入
     * @param interval 选择的时间
     */
    @Override
    public Observable<ThemeNewsNetBean> getThemeNewsList(String input, int interval) {
        // The size is fixed at 50. Note that the endpoint takes size first and input second.
        return mService.getThemeNewsListInfo(50, input, interval);
    }

    /**
     * 获取主题信息流
     *
     * @param input    输入
     * @param size     获取条数
     * @param interval 选择的时间
     */
    @Override
    public Observable<ThemeNewsNetBean> getThemeNewsList(String input, int size, int interval) {
        return mService.getThemeNewsListInfo(size, input, interval);
    }


    @Override
    public Observable<ThemeStockStat> getThemeStockStat(long themeId) {
        // The interval is always sent as 0 here.
        return mService.getThemeStockStat(themeId, 0);
    }

    @Override
    public String getThemeUrl(long themeId, int interval) {
        // Plain concatenation adds no separators. For themeId 12 and interval 3 the result is base
        // + detail path + "12?interval=3", so the two configured strings must supply any slashes.
        return Theme.INSTANCE.getReactWebBaseUrl() +
                Theme.INSTANCE.getThemeNewsDetailUrl() +
                themeId +
                "?interval=" +
                interval;
    }

}
