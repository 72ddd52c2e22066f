/*
 * Gson bean for a feature switch: the JSON key "switch" is a Java keyword, so SerializedName maps
 * it onto switchStatus.
 */
package com.calnetor.irr.my.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 灰度功能开关实体
 */

public class JPushAuthStatusBean {

    /**
     * switch : true
     */

    @SerializedName("switch")
    private boolean switchStatus;//开关状态

    public boolean isSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(boolean switchStatus) {
        this.switchStatus = switchStatus;
    }

}
