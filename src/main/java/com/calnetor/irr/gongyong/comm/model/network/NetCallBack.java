/*
 * Request managers report through networkFinished with the filled process, or onErrorResponse;
 * InitService supplies that process.
 */
package com.calnetor.irr.gongyong.comm.model.network;

public interface NetCallBack {
    void networkFinished(String requestType, final BaseBusinessProcess businessProcess, int code, String message);
    void onErrorResponse(String requestType, String errMsg, String errCode, Throwable t);

    interface InitService {
        BaseBusinessProcess initService();
    }
}
