/*
 * Turns JSON response strings into a protobuf ResultProto.Result and reports them through
 * NetCallBack. start parses each string via protoBufToJsonFormat and reads code and message from
 * the Result by reflection. infuseResult then copies a present sub-message into the
 * BaseBusinessProcess from initService, and a ProtoResult of process, code and message is emitted.
 * The optional lifecycle binding is composed before RxJavaUtils.observableIoToMain, and the
 * subscriber calls networkFinished or onErrorResponse.
 */
package com.calnetor.irr.gongyong.comm.model.network;

import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessageV3;
import com.googlecode.protobuf.format.JsonFormat;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ProtoRequestManager<SERVICE> extends BaseRequestManager<SERVICE> {

    public ProtoRequestManager(Class<SERVICE> serviceClass) {
        super(serviceClass);
    }

    /**
     * Callable from subclasses; proto must emit JSON text that JsonFormat can merge into a Result.
     */
    protected void start(String operateType,
                         NetCallBack callBack, NetCallBack.InitService initService,
                         Observable<String> proto, LifecycleProvider lifecycleProvider) {
        final BaseBusinessProcess process = initService.initService();

        protoBufToJsonFormat(proto)
                .map(result -> {
            if (result != null) {
                // These defaults are reported when reflection fails. Both methods are looked up
                // before either is invoked, so a missing getMessage would throw
                // NoSuchMethodException and leave code at -1 as well.
                int code = -1;
                String msg = "";
                try {
                    Method getCode = result.getClass().getMethod("getCode");
                    Method getMsg = result.getClass().getMethod("getMessage");
                    if (getCode != null) {
                        code = (Integer) getCode.invoke(result);
                    }

                    if (getMsg != null) {
                        msg = (String) getMsg.invoke(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A null process skips injection, and the callback then receives null as its
                // process along with code and message.
                if (process != null) {
                    infuseResult(process, result);
                }
                return new ProtoResult(process , code, msg);
            }
            return new ProtoResult(process, -1, "No Result");
        })
                .compose(upstream -> {
                    if (lifecycleProvider != null) {
                        return upstream.compose(lifecycleProvider.bindToLifecycle());
                    }
                    return upstream;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new DisposableObserver<ProtoResult>() {
                    @Override
                    public void onNext(ProtoResult result) {
                        if (null != callBack) {
                            callBack.networkFinished(operateType,
                                    result.getModel(), result.getCode(), result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != callBack) {
                            callBack.onErrorResponse(operateType, e.getMessage(), "",e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Merges each JSON string into a fresh Result builder; if JsonFormat.merge throws, the
     * exception propagates out of map and reaches the subscriber's onError.
     */
    protected Observable<ResultProto.Result> protoBufToJsonFormat(Observable<String> observable) {
        return observable.map(s -> {
                    ResultProto.Result.Builder result = ResultProto.Result.newBuilder();
                    JsonFormat.merge(s, result);
                    return result.build();
        });
    }

    /**
     * Looks for process fields whose type directly extends GeneratedMessage or GeneratedMessageV3,
     * and derives a Result field name and has-method from that type's simple name. For a field of
     * type UserInfo this reads Result field userInfo_ and calls hasUserInfo(), so it only finds
     * the sub-message when the Result's field is named after the message type. The first present
     * match is stored and the loop stops.
     */
    private void infuseResult(BaseBusinessProcess process, ResultProto.Result result) {
        if (process == null || result == null) {
            return;
        }
        Class<?> modelClazz = process.getClass();
        Class<?> resultClazz = result.getClass();

        try {
            Field[] modelField = modelClazz.getDeclaredFields();
            for (Field value : modelField) {
                value.setAccessible(true);
                String superType = getSuperClassName(value.getType());
                if (superType == null) {
                    continue;
                }
                if (!"GeneratedMessage".equals(superType) &&
                        !"GeneratedMessageV3".equals(superType)) {
                    continue;
                }
                String simpleClassName = value.getType().getSimpleName();
                //xxxBean_ field
                String fieldName = simpleClassName + '_';
                String firstLetter = fieldName.substring(0, 1).toLowerCase();
                fieldName = firstLetter + fieldName.substring(1);
                // getDeclaredField and getDeclaredMethod throw when no such member exists; the try
                // encloses the whole loop, so one unmatched message-typed field ends the scan and
                // leaves later fields unset.
                Field subField = resultClazz.getDeclaredField(fieldName);
                Method method = resultClazz.getDeclaredMethod("has" + simpleClassName);

                if (subField != null && method != null) {
                    subField.setAccessible(true);
                    Object o = subField.get(result);
                    // When the has-method returns false the field is left alone and the loop moves
                    // on to the next field.
                    if ((Boolean) method.invoke(result)) {
                        if ("GeneratedMessage".equals(superType)) {
                            value.set(process, (GeneratedMessage) o);
                        } else {
                            value.set(process, (GeneratedMessageV3) o);
                        }

                        break;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for primitives, interfaces and Object, so such fields are skipped. Only the
     * direct superclass is checked, so a type reaching a generated message class through another
     * class does not match.
     */
    private String getSuperClassName(Class<?> clazz) {
        Class<?> superclass = clazz.getSuperclass();
        if (superclass != null) {
            return superclass.getSimpleName();
        }

        return null;
    }
    /**
     * Carries process, code and message from the map step to the subscriber.
     */
    private class ProtoResult {
        private String message;
        private int code;
        private BaseBusinessProcess model;
        ProtoResult(BaseBusinessProcess process, int code, String message) {
            this.message = message;
            this.code = code;
            this.model = process;
        }
        public BaseBusinessProcess getModel() {
            return model;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
