package com.calnetor.irr.gongyong.comm.model.bean;

import org.json.JSONObject;

/**
 * A JSON reply of the old network layer (JsonRequestManager): parseJsonObject keeps the whole
 * object (jsonObj, read by the callers for their own fields) and reads its result code, its
 * info text and its data.
 */
public class BaseBean {

    public JSONObject jsonObj;

    private int code;
    private String info;
    private String data;

    public BaseBean() {
    }

    public void parseJsonObject(JSONObject jsonObject) {
        jsonObj = jsonObject;
        if (jsonObject != null) {
            code = jsonObject.optInt("code");
            info = jsonObject.optString("info");
            data = jsonObject.optString("data");
        }
    }

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    /** The reply's data member as text (an object or array in its JSON form). */
    public String getData() {
        return data;
    }
}
