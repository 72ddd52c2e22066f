package com.calnetor.irr.rrp_api.balance.beans;

public class ExperienceReward {
    private long goodsId;
    private Boolean allowToPick;

    public long getGoodsId() {
        return goodsId;
    }

    public Boolean getAllowToPick() {
        return allowToPick;
    }

}
