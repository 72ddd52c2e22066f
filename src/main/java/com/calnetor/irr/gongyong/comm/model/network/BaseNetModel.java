/*
 * Process acting as its own InitService: initService returns this same instance.
 */
package com.calnetor.irr.gongyong.comm.model.network;

public class BaseNetModel extends BaseBusinessProcess implements NetCallBack.InitService{
    @Override
    public BaseBusinessProcess initService() {
        return this;
    }
}
