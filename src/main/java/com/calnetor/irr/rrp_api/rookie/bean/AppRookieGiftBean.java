package com.calnetor.irr.rrp_api.rookie.bean;

public class AppRookieGiftBean {
    private NewUserInfoBean newUserInfo;

    public NewUserInfoBean getNewUserInfo() {
        return newUserInfo;
    }


    public static class NewUserInfoBean {
        private Long expireTime;
        private Integer days;

        public Long getExpireTime() {
            return expireTime;
        }

        public Integer getDays() {
            return days;
        }

    }
}
