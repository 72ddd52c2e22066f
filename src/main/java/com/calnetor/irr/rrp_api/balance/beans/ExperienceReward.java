/*
 * Describes a free-experience offer as requestFreeExperienceInfo and fetchFreeExperienceReward
 * emit it. It is Serializable, so it can pass through Java serialization. allowToPick is a boxed
 * Boolean and may be null, while goodsId and experienceDuration default to 0.
 */
package com.calnetor.irr.rrp_api.balance.beans;

import java.io.Serializable;

public class ExperienceReward implements Serializable {
    private long goodsId;
    private Boolean allowToPick;
    private String name;
    private int experienceDuration;
    private String expireTime;
    private String type;

    public long getGoodsId() {
        return goodsId;
    }

    public Boolean getAllowToPick() {
        return allowToPick;
    }

    public String getName() {
        return name;
    }

    public int getExperienceDuration() {
        return experienceDuration;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getType() {
        return type;
    }

}
