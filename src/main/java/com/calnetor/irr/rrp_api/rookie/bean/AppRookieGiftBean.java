/*
 * Read-only response for the new-user gift. It holds a NewUserInfoBean with the new flag, an
 * expiry time and a day count, plus the list of gift goods.
 */
package com.calnetor.irr.rrp_api.rookie.bean;

import java.util.List;

public class AppRookieGiftBean {
    private NewUserInfoBean newUserInfo;
    /** The goods a new user gets as a gift. */
    private List<GiftGoodsBean> giftGoodsList;

    public NewUserInfoBean getNewUserInfo() {
        return newUserInfo;
    }


    public List<GiftGoodsBean> getGiftGoodsList() {
        return giftGoodsList;
    }

    public static class NewUserInfoBean {
        /**
         * isNew is primitive and reads false when absent, while expireTime and days are boxed and
         * can be null, so callers should check them before unboxing.
         */
        private boolean isNew;
        private Long expireTime;
        private Integer days;

        public boolean isNew() {
            return isNew;
        }

        public Long getExpireTime() {
            return expireTime;
        }

        public Integer getDays() {
            return days;
        }

    }

    /** One gift goods item: its name and logo. */
    public static class GiftGoodsBean {
        private String name;
        private String logo;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }
}
