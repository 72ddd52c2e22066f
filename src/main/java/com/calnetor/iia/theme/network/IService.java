/*
 * Declares the Retrofit GET endpoints as RxJava Observables: stock statistics for one theme, with
 * its id as a path segment and an interval query, and a theme news list queried by size, input
 * text and interval.
 */
package com.calnetor.iia.theme.network;

import com.calnetor.irr.rrp_api.theme.bean.ThemeNewsNetBean;
import com.calnetor.irr.rrp_api.theme.bean.ThemeStockStat;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IService {

    @GET("/rrp_adventure/mobile/whitelist/theme/{themeId}/stat")
    Observable<ThemeStockStat> getThemeStockStat(@Path("themeId") long themeId,
            @Query("interval") int interval);


    @GET("/rrp_adventure/mobile/whitelist/theme")
    Observable<ThemeNewsNetBean> getThemeNewsListInfo(@Query("size") int size,
            @Query("input") String input,
            @Query("interval") int interval);

}
