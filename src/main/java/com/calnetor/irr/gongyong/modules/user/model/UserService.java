/*
 * Keeps a BaseBean in resetPwdTokenBean_ and returns it from getResetPwdTokenBean, on top of
 * BaseBusinessProcess.
 */
package com.calnetor.irr.gongyong.modules.user.model;

import com.calnetor.irr.gongyong.comm.model.bean.BaseBean;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;

/**
 * 用户相关业务数据
 */
public class UserService extends BaseBusinessProcess {
    private BaseBean resetPwdTokenBean_;

    public BaseBean getResetPwdTokenBean() {
        return resetPwdTokenBean_;
    }
}
