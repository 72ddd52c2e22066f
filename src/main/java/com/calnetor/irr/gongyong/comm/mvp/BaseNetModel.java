/*
 * Gives subclasses a BaseRequestManager for one service class and two transformers that apply
 * RxJavaUtils.observableIoToMain and turn a non-success response code into an error. observePb
 * first parses a JSON string into a ResultProto.Result with protobuf JsonFormat. observeJson
 * checks BaseNetBean subclasses that are already decoded. Code 1 passes the value through, -4
 * raises ServiceBusyException and any other code raises NetWorkException.
 */
package com.calnetor.irr.gongyong.comm.mvp;

import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;
import com.calnetor.common.net.error.NetWorkException;
import com.calnetor.common.net.error.ServiceBusyException;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.comm.model.network.BaseRequestManager;
import com.googlecode.protobuf.format.JsonFormat;

import io.reactivex.Observable;

@Deprecated
public class BaseNetModel<SERVICE> implements IBaseContract.IBaseModel {
    public static final int SUCCESS = 1;
    private static final int SERVICE_BUSY = -4;
    protected BaseRequestManager<SERVICE> mRequestManager;

    public BaseNetModel(Class<SERVICE> serviceClass) {
        mRequestManager = new BaseRequestManager<>(serviceClass);
    }

    public SERVICE getService() {
        return mRequestManager.getService();
    }

    public Observable<ResultProto.Result> observePb(Observable<String> observable) {
        return observable.compose(RxJavaUtils.observableIoToMain())
                .map(s -> {
                    ResultProto.Result.Builder builder = ResultProto.Result.newBuilder();
                    // A parse failure thrown inside map reaches the subscriber as onError, before
                    // any code check runs.
                    JsonFormat.merge(s, builder);
                    return builder.build();
                })
                .map(result -> {
                    // Example: a result with code 0 is neither 1 nor -4, so it ends as
                    // NetWorkException.
                    if (result.getCode() == SUCCESS) {
                        return result;
                    }
                    if (result.getCode() == SERVICE_BUSY) {
                        throw new ServiceBusyException();
                    }
                    throw new NetWorkException("网络错误");
                });
    }

    protected <T extends BaseNetBean> Observable<T> observeJson(Observable<T> observable) {
        return observable.compose(RxJavaUtils.observableIoToMain())
                .map(baseNetBean -> {
                    if (baseNetBean.getCode() == SUCCESS) {
                        return baseNetBean;
                    }
                    if (baseNetBean.getCode() == SERVICE_BUSY) {
                        throw new ServiceBusyException();
                    }
                    throw new NetWorkException("网络错误");
                });
    }
}
