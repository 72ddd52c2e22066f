/*
 * Retrofit declaration of the single paged GET for the list. The subServer path value is marked
 * encoded, so slashes in that prefix pass through unescaped. pageNow and pageSize are sent as
 * query parameters.
 */
package com.calnetor.irr.gongyong.modules.vsaid;

import com.calnetor.iia.module_common.base.bean.BaseRrpBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VSaidApiService {
    @GET("{subServer}/mobile/whitelist/news/bigVSay")
    Observable<BaseRrpBean<BigVSaidBean>> getBigVSaidInfoList(@Path(value = "subServer", encoded = true) String subServer,
                                                              @Query("pageNow") int pageNow,
                                                              @Query("pageSize") int pageSize);
}
