/*
 * Retrofit interface for reading the slot tree, removing slots from a group and reassigning a
 * slot's groups. Every path starts with a caller-supplied subServer marked encoded=true, so
 * Retrofit inserts it without escaping and it may contain slashes.
 */
package com.calnetor.irr.gongyong.modules.slot.model;

import com.calnetor.irr.gongyong.comm.mvp.BaseNetBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface SlotService {

    /**
     * The response comes back as a raw String for the caller to parse.
     */
    @GET("{subServer}/mobile/personalDataCenter/allsimpletree")
    Observable<String> getSlotSimpleTree(@Path(value = "subServer",encoded = true)String subServer);

    /**
     * slotIds fills one path segment exactly as given, while groupId is a long formatted by
     * Retrofit.
     */
    @DELETE("{subServer}/mobile/personalDataCenter/slot/{groupId}/{slotIds}")
    Observable<BaseNetBean> deleteSlotFromGroup(@Path(value = "subServer",encoded = true)String subServer,
                                                         @Path("groupId") long groupId,
                                                         @Path("slotIds") String slotIds);

    @PUT("{subServer}/mobile/personalDataCenter/slot/{slotId}/groups")
    Observable<BaseNetBean> modifySlotGroup(@Path(value = "subServer",encoded = true)String subServer,
                                                @Path("slotId") long slotId,
                                                @Body RequestBody body);

}
