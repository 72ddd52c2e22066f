/*
 * Posts a JSON body with a ticker string and a begin/end date range to the events-by-stocks
 * endpoint of AppService. The base ProtoRequestManager supplies the service instance and converts
 * the protobuf result into JSON form.
 */
package com.calnetor.irr.gongyong.modules.selfstock.model;

import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.comm.model.network.ProtoRequestManager;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class StocksManager extends ProtoRequestManager<AppService> {

    public StocksManager() {
        super(AppService.class);
    }

    public Observable<ResultProto.Result> getEventByStocks(String tickers, String beginDate, String endDate) {
        JSONObject json = new JSONObject();
        try {
            json.put("tickers", tickers);
            json.put("beginDate", beginDate);
            json.put("endDate", endDate);
            // The body is sent as UTF-8 JSON text built from the three fields above, whatever
            // their values, with no validation of the dates or tickers.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

            return protoBufToJsonFormat(getService().getEventsByStocks(CommonConfig.INSTANCE.getAdventureSubUrl(), requestBody));
        }catch (JSONException exc){
            exc.printStackTrace();
        }
        // Reached only when a JSONException is thrown while filling the body, so callers get null
        // instead of an Observable and must check before subscribing.
        return null;
    }
}
