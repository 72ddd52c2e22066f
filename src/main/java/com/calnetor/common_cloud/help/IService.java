package com.calnetor.common_cloud.help;

import com.calnetor.common_cloud.help.bean.HelpDetailBean;
import com.calnetor.common_cloud.help.bean.HelpListBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The help articles of the gateway: one page of the list, and one article with its HTML text.
 */
public interface IService {

    @GET("help/list")
    Observable<HelpListBean> getHelpList(@Query("pageNow") int pageNow, @Query("pageSize") int pageSize);

    @GET("help/detail/{id}")
    Observable<HelpDetailBean> getHelpDetail(@Path("id") String id);
}
