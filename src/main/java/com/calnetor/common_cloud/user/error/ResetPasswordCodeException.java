package com.calnetor.common_cloud.user.error;

import com.calnetor.common_cloud.user.bean.RegisterBean;

/**
 * A request for a password-reset code the server refused (any code but 0); the answer is kept for the caller.
 */
public class ResetPasswordCodeException extends Exception {

    private final RegisterBean<?> registerBean;

    public ResetPasswordCodeException(RegisterBean<?> registerBean) {
        super(registerBean != null ? registerBean.getMessage() : null);
        this.registerBean = registerBean;
    }

    public RegisterBean<?> getRegisterBean() {
        return registerBean;
    }
}
