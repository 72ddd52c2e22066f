package com.calnetor.irr.balance.common.beans;

import java.util.List;

/**
 * A coupon activity found by a coupon's code (pay2 whitelist/coupon/detail): the goods the coupon
 * applies to.
 */
public class CouponActivityBean {
    private List<GoodsDetail> goodsDetails;

    public List<GoodsDetail> getGoodsDetails() {
        return goodsDetails;
    }

    public static class GoodsDetail {
        private String type;
        private long id;

        public String getType() {
            return type;
        }

        public long getId() {
            return id;
        }
    }
}
