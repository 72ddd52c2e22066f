/*
 * Declares a Retrofit endpoint, returned as an RxJava Observable, that fetches one page of the
 * tickers listed for an author between a begin and an end date and parses the JSON reply into a
 * PredictBean. The subServer segment uses encoded=true, so slashes in subUrl stay path separators
 * instead of being escaped.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.profile;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ProfileApiService {
    @Headers("Accept:application/json")
    @GET("{subServer}/mobile/whitelist/analyst/getTickerListByAuthor")
    Observable<PredictBean> getReportListDetails(@Path(value = "subServer", encoded = true) String subUrl,
                                                 @Query("authorId") String authorId,
                                                 @Query("beginDate") String beginDate,
                                                 @Query("endDate") String endDate,
                                                 @Query("pageIndex") int pageIndex,
                                                 @Query("pageSize") int pageSize);
}
