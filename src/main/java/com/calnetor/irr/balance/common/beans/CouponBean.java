package com.calnetor.irr.balance.common.beans;

import java.util.List;

/**
 * The user's coupons (pay2 coupon/available and coupon/historical): code 0 is success, the coupons
 * in content.
 */
public class CouponBean {
    private int code;
    private String message;
    private List<ContentBean> content;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String code;
        private String name;
        private String note;
        private long value;
        private long minOrderValue;
        private String endDate;
        private String status;
        private String goodsType;
        private long goodsId;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getNote() {
            return note;
        }

        /** The coupon's value in cents. */
        public long getValue() {
            return value;
        }

        /** The smallest order, in cents, the coupon applies to (0: any). */
        public long getMinOrderValue() {
            return minOrderValue;
        }

        public String getEndDate() {
            return endDate;
        }

        /** USED or EXPIRED for a coupon of the history. */
        public String getStatus() {
            return status;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public long getGoodsId() {
            return goodsId;
        }
    }
}
