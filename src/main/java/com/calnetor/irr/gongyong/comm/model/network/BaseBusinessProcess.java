/*
 * Base process handed to network callbacks; start is empty, getResult returns a stored result.
 */
package com.calnetor.irr.gongyong.comm.model.network;

import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;

public class BaseBusinessProcess {
    private ResultProto.Result result;

    public void start() {
    }

    public ResultProto.Result getResult() {
        return result;
    }

}
