/*
 * Builds the network calls for stock price, indicator (slot) and calendar reminders on top of
 * ProtoRequestManager. The methods that write data turn their arguments into JSON text with
 * org.json and wrap it in a UTF-8 application/json RequestBody. The methods that read or delete
 * pass id strings straight to the service. Every method gets a call from getService(), always with
 * CommonConfig's adventure sub-URL as the first argument, and hands it to start together with a
 * path label, the callback, the InitService and the lifecycle provider. This class adds no fields,
 * so its methods need no particular call order.
 */
package com.calnetor.irr.gongyong.modules.remind.common;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.model.network.ProtoRequestManager;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 : InvestRemind-RequestManager
 */
public class RemindRequestManager extends ProtoRequestManager<AppService> {
    /**
     * Passes the AppService interface type to the base class; each method below uses the base
     * class's getService() to create its call.
     */
    public RemindRequestManager(){
        super(AppService.class);
    }

    /**
     * 功能 : 添加或修改股票提醒
     */
    public void sendAddStockPriceRemindRequest(String remindId, String remark, String tickerSymbol, int isOpen, double priceRange, double buyTargetPrice
            , double sellTargetPrice, NetCallBack callBack, NetCallBack.InitService service, @NonNull LifecycleProvider provider) {
        // Building and sending share one try block. If any put throws, for example when priceRange
        // or a target price is NaN or infinite, the stack trace is printed and start is not
        // reached, so this call issues no request.
        try {
            JSONObject jsonObject = new JSONObject();

            // With org.json a null value removes the key, so a null remindId or remark is left out
            // of the body rather than sent as null.
            jsonObject.put("id", remindId);
            jsonObject.put("remark", remark);
            jsonObject.put("tickerSymbol", tickerSymbol);
            jsonObject.put("isOpen", isOpen);
            jsonObject.put("priceRange", priceRange);
            jsonObject.put("buyTargetPrice", buyTargetPrice);
            jsonObject.put("sellTargetPrice", sellTargetPrice);

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), jsonObject.toString());

            start("/reminders/stock/add", callBack, service,
                    getService().addStockPriceRemind(CommonConfig.INSTANCE.getAdventureSubUrl(),
                            requestBody), provider);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 功能 : 获取股票提醒
     */
    public void getStockPriceRemindInfo(String remindId, NetCallBack callBack, NetCallBack.InitService service,
                                        @NonNull LifecycleProvider provider) {
        // remindId goes to the service unchanged and no JSON body is built.
        start("/reminders/stock/get", callBack, service,
                getService().getStockPriceRemind(CommonConfig.INSTANCE.getAdventureSubUrl(), remindId), provider);
    }

    /**
     * 功能 : 添加和修改指标提醒
     */
    public void sendAddSlotRemindRequest(List<IndicRemindParamInfo> list, NetCallBack callBack
            , NetCallBack.InitService service, LifecycleProvider provider) {
        // list must not be null. An empty list sends the body []. A JSONException drops the whole
        // batch, so no partial array is sent.
        try {
            JSONArray jsonArray = new JSONArray();
            for (IndicRemindParamInfo param : list) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("slotId", param.mSlotId);
                jsonObject.put("indicId", param.mIndicId);
                jsonObject.put("indicName", param.mIndicName);
                jsonObject.put("freq", param.mFrequency);
                // mOldValue is a double, so NaN or infinity makes put throw and nothing is sent.
                jsonObject.put("value", param.mOldValue);
                jsonObject.put("unit", param.mUnit);
                // The server receives the active flag as 1 or 0, not as a JSON boolean.
                jsonObject.put("isActive", param.mIsActive ? 1 : 0);

                // Each indicator always carries exactly four threshold entries, operation 1 to 4,
                // in the fixed order upper change, upper value, lower change, lower value. A null
                // field becomes an empty string so its entry is still present. Example: with only
                // mUpperValue = "5", the operation/threshold pairs are 1/"", 2/"5", 3/"", 4/"".
                JSONArray jsonArray1 = new JSONArray();
                for (int i = 0; i < 4; ++i) {
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("operation", i + 1);
                    switch (i) {
                        case 0: {
                            jsonObject1.put("threshold", param.mUpperChange != null ? param.mUpperChange : "");
                            break;
                        }
                        case 1: {
                            jsonObject1.put("threshold", param.mUpperValue != null ? param.mUpperValue : "");
                            break;
                        }
                        case 2: {
                            jsonObject1.put("threshold", param.mLowerChange != null ? param.mLowerChange : "");
                            break;
                        }
                        case 3: {
                            jsonObject1.put("threshold", param.mLowerValue != null ? param.mLowerValue : "");
                            break;
                        }
                    }
                    jsonArray1.put(jsonObject1);
                }

                jsonObject.put("slotDataRemindDTOList", jsonArray1);

                jsonArray.put(jsonObject);
            }

            // The body is the bare JSON array, with one object per list element in list order.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), jsonArray.toString());
            start("/slot/dataReminds/POST", callBack, service,
                    getService().addSlotRemind(CommonConfig.INSTANCE.getAdventureSubUrl(),
                            requestBody), provider);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 功能 : 获取指标提醒
     */
    public void sendGetSlotRemindInfoRequest(String slotDataRemindIds, NetCallBack callBack,
                                             NetCallBack.InitService service,
                                             @NonNull LifecycleProvider provider) {
        // slotDataRemindIds goes to the service as one string; this method does no splitting or
        // joining.
        start("/slot/dataReminds/FETCH", callBack, service,
                getService().fetchSlotRemindInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),
                        slotDataRemindIds), provider);
    }

    /**
     * 功能 : 获取日历提醒事件设置
     */
    public void sendGetCalendarRemindConfigInfo(NetCallBack callBack,
                                                NetCallBack.InitService service,
                                                @NonNull LifecycleProvider provider) {
        start("/reminders/calendar/configs/get", callBack, service,
                getService().getCalendarRemindConfigInfo(CommonConfig.INSTANCE.getAdventureSubUrl()), provider);
    }

    /**
     * 功能 : 设置日历提醒事件设置
     */
    public void sendSetCalendarRemindConfig(Map<String, Integer> map, NetCallBack callBack,
                                            NetCallBack.InitService service, @NonNull LifecycleProvider provider) {
        // A null or empty map returns before any request is made, so this call never reaches the
        // callback.
        if (map == null || map.isEmpty()) {
            return;
        }
        JSONObject dataJsonObject = new JSONObject();
        JSONArray dtoListJsonArray = new JSONArray();
        // Builds {"dtoList":[{"eventCategory":key,"status":value},...]} in the map's iteration
        // order; for example, a map {A=1} gives {"dtoList":[{"eventCategory":"A","status":1}]}.
        try {
            for (Map.Entry<String, Integer> entry : map.entrySet()) {
                JSONObject eventCategoryJsonObj = new JSONObject();
                eventCategoryJsonObj.put("eventCategory", entry.getKey());
                eventCategoryJsonObj.put("status", entry.getValue());
                dtoListJsonArray.put(eventCategoryJsonObj);
            }
            dataJsonObject.put("dtoList", dtoListJsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The try covers only building the JSON, so the request is still sent after a
        // JSONException and carries whatever had been added by then.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), dataJsonObject.toString());
        start("/reminders/calendar/configs/post", callBack, service,
                getService().sendSetCalendarRemind(CommonConfig.INSTANCE.getAdventureSubUrl(),
                        requestBody), provider);
    }

    /**
     * 功能 : 添加或更新日历事件
     */
    public void sendAddCalendarRemindRequest(CalendarRemindRequestParam param, NetCallBack callBack,
                                             NetCallBack.InitService service, @NonNull LifecycleProvider provider) {
        JSONObject dataJsonObject = new JSONObject();
        try {
            // A null param is not rejected: the body is then {} and the request is still sent.
            if (param != null) {
                // Optional numbers (dataDate, publishDate, publishTime, remindId) are written only
                // when greater than 0, and optional strings (regionCD, ticker) only when
                // non-empty, so 0 or an empty string means the key is absent. eventId, eventName,
                // eventType and reminderTime are always put, and a null one drops out.
                if (param.getDataDate() > 0) {
                    dataJsonObject.put("dataDate", param.getDataDate());
                }

                dataJsonObject.put("eventId", param.getEventId());
                dataJsonObject.put("eventName", param.getEventName());
                dataJsonObject.put("eventType", param.getEventType());
                if (param.getPublishDate() > 0) {
                    dataJsonObject.put("publishDate", param.getPublishDate());
                }

                if (param.getPublishTime() > 0) {
                    dataJsonObject.put("publishTime", param.getPublishTime());
                }

                if (!TextUtils.isEmpty(param.getRegionCD())) {
                    dataJsonObject.put("regionCD", param.getRegionCD());
                }

                dataJsonObject.put("reminderTime", param.getReminderTime());

                if (!TextUtils.isEmpty(param.getTicker())) {
                    dataJsonObject.put("ticker", param.getTicker());
                }

                if (param.getRemindId() > 0) {
                    dataJsonObject.put("remindId", param.getRemindId());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // As in the calendar config method, a JSONException still leads here and the partly built
        // object is sent.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), dataJsonObject.toString());
        start("/reminders/calendar/events/add", callBack, service,
                getService().sendAddCalendarRemindRequest(CommonConfig.INSTANCE.getAdventureSubUrl(),
                        requestBody), provider);
    }

    /**
     * 功能 : 根据事件id获取提醒信息
     */
    public void sendGetCalendarRemindIdsInfoRequest(String eventId, NetCallBack callBack,
                                                    NetCallBack.InitService service, @NonNull LifecycleProvider provider) {
        // eventId goes to the service as is; the label given to start ends with a slash and does
        // not include the id.
        start("/reminders/calendar/events/", callBack, service,
                getService().sendGetCalendarRemindIdsInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), eventId), provider);
    }

    /**
     * 功能 : 删除已设置的日历事件
     */
    public void sendDeleteCalendarRemindRequest(String remindIds, NetCallBack callBack,
                                                NetCallBack.InitService service, @NonNull LifecycleProvider provider) {
        // remindIds goes to the service unchanged, as one string.
        start("/reminders/calendar/events/delete", callBack, service,
                getService().sendDeleteCalendarRemindRequest(CommonConfig.INSTANCE.getAdventureSubUrl(), remindIds), provider);
    }
}
