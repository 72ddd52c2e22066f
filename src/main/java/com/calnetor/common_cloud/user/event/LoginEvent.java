package com.calnetor.common_cloud.user.event;

import com.calnetor.common_bus.IEvent;
import com.calnetor.common_cloud.user.bean.AccountBean;

/**
 * Posted when a sign-in has stored the user's account.
 */
public class LoginEvent implements IEvent {

    private final AccountBean accountBean;

    public LoginEvent(AccountBean accountBean) {
        this.accountBean = accountBean;
    }

    public AccountBean getAccountBean() {
        return accountBean;
    }
}
