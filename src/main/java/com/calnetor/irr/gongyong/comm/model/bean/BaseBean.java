package com.calnetor.irr.gongyong.comm.model.bean;

import org.json.JSONObject;

/**
 * A JSON reply of the old network layer (JsonRequestManager): parseJsonObject keeps the whole
 * object (jsonObj, read by the callers for their own fields) and reads its result code and its
 * info text.
 */
public class BaseBean {

    public JSONObject jsonObj;

    private int code;
    private String info;

    public BaseBean() {
    }

    public void parseJsonObject(JSONObject jsonObject) {
        jsonObj = jsonObject;
        if (jsonObject != null) {
            code = jsonObject.optInt("code");
            info = jsonObject.optString("info");
        }
    }

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
