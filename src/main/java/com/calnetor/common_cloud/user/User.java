/*
 * Holds the current OAuth2 token and two account records in one enum singleton, each cached in a
 * field and mirrored as Gson JSON in SPUtils storage under its own key. Getters load from storage
 * only while the field is null, and the constructor calls the account and token getters so both
 * are primed on first use of INSTANCE. Setters write the field first, then persist; a null value
 * is stored as an empty string, which the getters treat as absent. Token and login changes are
 * announced on the BusManager bus.
 */
package com.calnetor.common_cloud.user;

import android.text.TextUtils;

import com.calnetor.common_bus.BusManager;
import com.calnetor.common_cloud.Cloud;
import com.calnetor.common_cloud.user.bean.AccountBean;
import com.calnetor.common_cloud.user.bean.AccountBeanV2;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.common_cloud.user.event.LoginEvent;
import com.calnetor.common_cloud.user.event.TokenEvent;
import com.calnetor.common_storage.SPUtils;
import com.calnetor.common_utils.Utils;
import com.google.gson.Gson;

/**
 * 用户信息
 */
public enum User {
    INSTANCE;

    private final String OAUTH2_TOCKEN_SP_KEY = "calnetor_common_user_token";
    private final String ACCOUNT_SP_KEY = "calnetor_common_user_account";
    private final String ACCOUNT_SP_KEY_V2 = "calnetor_common_user_account_v2";

    /**
     * Null means no token loaded; getTokenBean retries storage on each call while it stays null.
     */
    Oauth2TokenBean mTokenBean;
    AccountBeanV2 mAccountBeanV2;
    AccountBean mAccountBean;

    User() {
        getAccountBean();
        getTokenBean();
    }

    /**
     * 是否已登录（token可用且不在注销流程中）
     */
    public synchronized boolean isLogin() {
        // Logged in needs a non-empty access token and no deregistration in progress.
        return (mTokenBean != null)
                && !mTokenBean.isDeregisterInProcess()
                && !TextUtils.isEmpty(mTokenBean.getAccess_token());
    }

    /**
     * Same as isLogin but ignores the deregistration flag, so it stays true during deregistration.
     */
    public synchronized boolean isFakeLogin() {
        return (mTokenBean != null)
                && !TextUtils.isEmpty(mTokenBean.getAccess_token());
    }

    /**
     * 是否是租户账号
     */
    public boolean isZuHu() {
        // Requires full isLogin, so a stored tenant account alone is not enough.
        return isLogin() && mAccountBean != null && mAccountBean.isZuHuAccount();
    }

    //-----------------------------------------Token---------------------------------------

    public Oauth2TokenBean getTokenBean() {
        if (mTokenBean == null) {
            String tokenJson = (String) SPUtils.getInstance().get(Utils.getContext(),
                    OAUTH2_TOCKEN_SP_KEY, "", Cloud.INSTANCE);
            if (!TextUtils.isEmpty(tokenJson)) {
                mTokenBean = new Gson().fromJson(tokenJson, Oauth2TokenBean.class);
            }
        }
        return mTokenBean;
    }

    public void setTokenBean(Oauth2TokenBean tokenBean) {
        // The field is set before the event is posted, so subscribers calling getTokenBean see the
        // new token.
        mTokenBean = tokenBean;
        String json = "";
        if (mTokenBean != null) {
            // 发token通知
            BusManager.getBus().post(new TokenEvent(mTokenBean));

            json = new Gson().toJson(tokenBean);
        }
        // json is never null here, so storage is always written: the token JSON, or an empty
        // string when a null token clears it.
        if (json != null) {
            SPUtils.getInstance().put(Utils.getContext(), OAUTH2_TOCKEN_SP_KEY, json, Cloud.INSTANCE);
        }
    }

    //-----------------------------------------Accounts---------------------------------------

    public AccountBeanV2 getAccountBeanV2() {
        if (mAccountBeanV2 == null) {
            String accountJson = (String) SPUtils.getInstance().get(Utils.getContext(),
                    ACCOUNT_SP_KEY_V2, "", Cloud.INSTANCE);
            if (!TextUtils.isEmpty(accountJson)) {
                mAccountBeanV2 = new Gson().fromJson(accountJson, AccountBeanV2.class);
            }
        }
        return mAccountBeanV2;
    }

    public void setAccountBeanV2(AccountBeanV2 bean) {
        mAccountBeanV2 = bean;
        String json = "";
        if (mAccountBeanV2 != null) {
            json = new Gson().toJson(mAccountBeanV2);
        }
        if (json != null) {
            SPUtils.getInstance().put(Utils.getContext(), ACCOUNT_SP_KEY_V2, json, Cloud.INSTANCE);
        }
    }

    public AccountBean getAccountBean() {
        if (mAccountBean == null) {
            String accountJson = (String) SPUtils.getInstance().get(Utils.getContext(),
                    ACCOUNT_SP_KEY, "", Cloud.INSTANCE);
            if (!TextUtils.isEmpty(accountJson)) {
                mAccountBean = new Gson().fromJson(accountJson, AccountBean.class);
            }


        }
        return mAccountBean;
    }

    public void setAccountBean(AccountBean bean) {
        // Persists first, then posts LoginEvent only for a non-null bean; refreshAccountBean alone
        // updates stored data without signalling a login.
        refreshAccountBean(bean);
        if (mAccountBean != null) {
            // 通知登录成功
            BusManager.getBus().post(new LoginEvent(mAccountBean));
        }
    }

    public void refreshAccountBean(AccountBean bean) {
        mAccountBean = bean;
        String json = "";
        if (mAccountBean != null) {
            json = new Gson().toJson(bean);
        }
        if (json != null) {
            SPUtils.getInstance().put(Utils.getContext(), ACCOUNT_SP_KEY, json, Cloud.INSTANCE);
        }
    }

    //----------------------------------清理------------------------------------------------

    /**
     * 清除token和账号信息
     */
    public void clearUserInfo() {
        // Cached fields are nulled and empty strings stored, so later getters find nothing and
        // return null; no event is posted.
        mTokenBean = null;
        mAccountBean = null;
        mAccountBeanV2 = null;

        SPUtils.getInstance().put(Utils.getContext(), OAUTH2_TOCKEN_SP_KEY, "", Cloud.INSTANCE);
        SPUtils.getInstance().put(Utils.getContext(), ACCOUNT_SP_KEY, "", Cloud.INSTANCE);
        SPUtils.getInstance().put(Utils.getContext(), ACCOUNT_SP_KEY_V2, "", Cloud.INSTANCE);


    }


}
