/*
 * Holds the account as plain fields with getters and setters, plus getters that work out a value.
 * Three of those start from getActivieAccount: the company name and user id come from the active
 * account, and the user name comes from the personal user first and the active account second.
 * isZuHuAccount looks only at the tenant's name. Nothing is cached, so each of those calls scans
 * the accounts list again. When no entry is active they return null, or "" for the id.
 */
package com.calnetor.common_cloud.user.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * The signed-in user's account as the app keeps it: the user, the tenant, the accounts the user
 * holds (one of them active), the personal user and the profile. The account service sends it as
 * JSON with these field names; AccountBeanV2.changeToOld builds one from the newer shape.
 */
public class AccountBean {

    private UserBean user;
    private TenantBean tenant;
    /**
     * Several entries may be marked active; getActivieAccount takes the first one in list order.
     */
    private List<AccountsBean> accounts;
    private PersonalUserBean personalUser;
    private ProfileV2Bean profile;
    private String rfRegisterChannel;
    /**
     * 0 until set.
     */
    private long rfRegisterTime;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public TenantBean getTenant() {
        return tenant;
    }

    public void setTenant(TenantBean tenant) {
        this.tenant = tenant;
    }

    public List<AccountsBean> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<AccountsBean> accounts) {
        this.accounts = accounts;
    }

    public PersonalUserBean getPersonalUser() {
        return personalUser;
    }

    public void setPersonalUser(PersonalUserBean personalUser) {
        this.personalUser = personalUser;
    }

    public ProfileV2Bean getProfile() {
        return profile;
    }

    public void setProfile(ProfileV2Bean profile) {
        this.profile = profile;
    }

    public String getRfRegisterChannel() {
        return rfRegisterChannel;
    }

    public void setRfRegisterChannel(String rfRegisterChannel) {
        this.rfRegisterChannel = rfRegisterChannel;
    }

    public long getRfRegisterTime() {
        return rfRegisterTime;
    }

    public void setRfRegisterTime(long rfRegisterTime) {
        this.rfRegisterTime = rfRegisterTime;
    }

    /**
     * The account marked active, or null when none is.
     */
    public AccountsBean getActivieAccount() {
        // A null list and null entries are skipped, so a missing or empty list gives null rather
        // than an exception.
        if (accounts != null) {
            for (AccountsBean account : accounts) {
                // The first active entry wins; later active ones are never reached.
                if (account != null && account.isActive()) {
                    return account;
                }
            }
        }
        return null;
    }

    /**
     * A tenant (organisation) account: the user belongs to a named tenant. Personal accounts have
     * none.
     */
    public boolean isZuHuAccount() {
        // A tenant object whose name is null or "" counts as no tenant, whatever its id.
        return tenant != null && !TextUtils.isEmpty(tenant.getName());
    }

    /**
     * The organisation of the active account, or null.
     */
    public String getCompanyName() {
        AccountsBean account = getActivieAccount();
        // The result can still be null when the active account has no tenant name.
        return account != null ? account.getTenantName() : null;
    }

    /**
     * The personal user's name, else the active account's user name.
     */
    public String getUserName() {
        // TextUtils.isEmpty treats null and "" alike, so an empty personal name falls through to
        // the active account's username.
        if (personalUser != null && !TextUtils.isEmpty(personalUser.getUserName())) {
            return personalUser.getUserName();
        }
        AccountsBean account = getActivieAccount();
        return account != null ? account.getUsername() : null;
    }

    /**
     * The id of the active account as text, or "" when there is none.
     */
    public String getUserId() {
        AccountsBean account = getActivieAccount();
        // The id is a primitive long, so an active account whose id was never set gives "0", not
        // "".
        return account != null ? String.valueOf(account.getId()) : "";
    }

    /**
     * The user: principal name, domain, avatar path and phone numbers.
     */
    public static class UserBean {

        /**
         * UserInfoManager.getPrincipalName reads this first and uses the active account's
         * principal name only when this is null or empty.
         */
        private String principalName;
        private String domain;
        private String imageId;
        /**
         * UserInfoManager.getBindMobile falls back to this mobile when the V2 account has none;
         * phone is not read there.
         */
        private String mobile;
        private String phone;

        public String getPrincipalName() {
            return principalName;
        }

        public void setPrincipalName(String principalName) {
            this.principalName = principalName;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * The tenant the user belongs to.
     */
    public static class TenantBean {

        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One account of the user in a tenant.
     */
    public static class AccountsBean {

        /**
         * This is the number getUserId turns into text.
         */
        private long id;
        private String domain;
        private boolean active;
        private String principalName;
        /**
         * getCompanyName returns this for the active account.
         */
        private String tenantName;
        /**
         * getUserName uses this only when the personal user's name is empty.
         */
        private String username;
        private String mobile;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public String getPrincipalName() {
            return principalName;
        }

        public void setPrincipalName(String principalName) {
            this.principalName = principalName;
        }

        public String getTenantName() {
            return tenantName;
        }

        public void setTenantName(String tenantName) {
            this.tenantName = tenantName;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * The personal user: name, contact mobile, whether a password was set, and the passport.
     */
    public static class PersonalUserBean {

        private String userName;
        private String contactMobile;
        /**
         * UserInfoManager.hasPassword reads this only when no V2 account is stored, and it is
         * false until set.
         */
        private boolean pwdModify;
        private PassportInfoBean passportInfo;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getContactMobile() {
            return contactMobile;
        }

        public void setContactMobile(String contactMobile) {
            this.contactMobile = contactMobile;
        }

        public boolean isPwdModify() {
            return pwdModify;
        }

        public void setPwdModify(boolean pwdModify) {
            this.pwdModify = pwdModify;
        }

        public PassportInfoBean getPassportInfo() {
            return passportInfo;
        }

        public void setPassportInfo(PassportInfoBean passportInfo) {
            this.passportInfo = passportInfo;
        }

        /**
         * The passport's sign-in names: user name, mobile and WeChat nickname.
         */
        public static class PassportInfoBean {

            private String username;
            private String mobile;
            /**
             * UserInfoManager.getBindWeChat falls back to this when the V2 account has no WeChat
             * value.
             */
            private String wechat;

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getWechat() {
                return wechat;
            }

            public void setWechat(String wechat) {
                this.wechat = wechat;
            }
        }
    }
}
