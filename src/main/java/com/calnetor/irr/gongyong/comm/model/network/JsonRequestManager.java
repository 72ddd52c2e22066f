/*
 * Runs response observables and reports the outcome through NetCallBack. Each start takes a
 * BaseBusinessProcess from initService and maps every emission to a JsonResultBaseBean holding
 * process, bean and operateType. It then composes RxJavaUtils.observableIoToMain and an optional
 * lifecycle binding, and calls networkFinished with the bean's code and message, or
 * onErrorResponse on error. Before wrapping, infuse stores the bean by reflection in a matching
 * field of the process, so the callback can read it from there.
 */
package com.calnetor.irr.gongyong.comm.model.network;

import android.text.TextUtils;

import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.comm.model.bean.BaseBean;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.lang.reflect.Field;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class JsonRequestManager<SERVICE> extends BaseRequestManager<SERVICE> {

    public JsonRequestManager(Class<SERVICE> serviceClass) {
        super(serviceClass);
    }

    /**
     * Each non-empty string becomes a fresh instance of tClass, or of plain BaseBean when tClass
     * is null, built through its no-arg constructor and filled by parseJsonObject; instantiation
     * or JSON errors are printed and swallowed.
     */
    public <T extends BaseBean> void start(final NetCallBack callBack, final NetCallBack.InitService initService,
                                           final Observable<String> json, final String operateType,
                                           final Class<T> tClass, final LifecycleProvider lifecycleProvider) {
        final BaseBusinessProcess process = initService.initService();

        json.map(s -> {
            if (!TextUtils.isEmpty(s)) {
                try {
                    BaseBean baseBean;
                    if (null == tClass) {
                        baseBean = BaseBean.class.newInstance();
                    } else {
                        baseBean = tClass.newInstance();
                    }

                    baseBean.parseJsonObject(new JSONObject(s));

                    // Injected before wrapping so the process already holds the bean when
                    // networkFinished runs.
                    infuse(process, baseBean);

                    return new JsonResultBaseBean<>(process, baseBean, operateType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // An empty string or a swallowed failure yields null, which RxJava 2's map rejects
            // with a NullPointerException, so the callback gets onErrorResponse rather than
            // networkFinished.
            return null;
        })
                .compose(RxJavaUtils.observableIoToMain())
                .compose(upstream -> {
            // bindToLifecycle ends the stream when the provider's lifecycle ends, so no callback
            // fires after that; without a provider the stream runs to completion.
            if (lifecycleProvider != null) {
                return upstream.compose(lifecycleProvider.bindToLifecycle());
            }
            return upstream;
        })
                .subscribe(new DisposableObserver<JsonResultBaseBean<T>>() {
                    @Override
                    public void onNext(JsonResultBaseBean<T> tJsonResultBaseBean) {
                        if (null != callBack) {
                            // Code and message come from BaseBean.getCode and getInfo here.
                            callBack.networkFinished(tJsonResultBaseBean.getOperateType(),
                                    tJsonResultBaseBean.getProcess(),
                                    tJsonResultBaseBean.getBean().getCode(),
                                    tJsonResultBaseBean.getBean().getInfo());
                            onComplete();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != callBack) {
                            callBack.onErrorResponse(operateType, e.getMessage(), "", e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Variant for streams that already emit typed BaseResponseBean objects: nothing is parsed,
     * each item is injected and wrapped directly, and the message passed on is getMessage instead
     * of getInfo.
     */
    public <T extends BaseResponseBean> void start(final String operateType,
                                                   final NetCallBack callBack,
                                                   final NetCallBack.InitService initService,
                                                   final Observable<T> json,
                                                   final LifecycleProvider lifecycleProvider) {
        final BaseBusinessProcess process = initService.initService();

        json.map(t -> {
            if (null != t) {
                infuse(process, t);

                return new JsonResultBaseBean<>(process, t, operateType);
            }
            return null;
        }).compose(RxJavaUtils.observableIoToMain())
                .compose(upstream -> {
            if (lifecycleProvider != null) {
                return upstream.compose(lifecycleProvider.bindToLifecycle());
            }
            return upstream;
        })
                .subscribe(new DisposableObserver<JsonResultBaseBean<T>>() {
                    @Override
                    public void onNext(JsonResultBaseBean<T> tJsonResultBaseBean) {
                        if (null != callBack){
                            callBack.networkFinished(tJsonResultBaseBean.getOperateType(), tJsonResultBaseBean.getProcess(),
                                    tJsonResultBaseBean.getBean().getCode(), tJsonResultBaseBean.getBean().getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != callBack){
                            callBack.onErrorResponse(operateType, e.getMessage(), "", e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Keeps process, bean and operateType together through the chain so onNext can report all
     * three.
     */
    private class JsonResultBaseBean<T> {
        private BaseBusinessProcess process;
        private T bean;
        private String operateType;

        JsonResultBaseBean(BaseBusinessProcess process, T bean, String operateType) {
            this.process = process;
            this.bean = bean;
            this.operateType = operateType;
        }

        public BaseBusinessProcess getProcess() {
            return process;
        }

        public T getBean() {
            return bean;
        }

        String getOperateType() {
            return operateType;
        }
    }

    /**
     * Matches a field only when its declared type's simple name equals the bean class's simple
     * name. A field typed as a supertype or interface of the bean is skipped, same-named classes
     * from different packages do match, only fields declared directly on the process class are
     * scanned, and the first match wins. For a bean of class FooBean, a process field declared as
     * FooBean receives it, while one declared as BaseBean does not.
     */
    private <T> void infuse(BaseBusinessProcess process, T bean) {
        Field[] declaredFields = process.getClass().getDeclaredFields();
        for (Field field : declaredFields) {
            // Lets field.set write private fields, which would otherwise throw
            // IllegalAccessException.
            field.setAccessible(true);

            String simpleName = field.getType().getSimpleName();
            if (bean.getClass().getSimpleName().equals(simpleName)) {
                try {
                    field.set(process, bean);
                    break;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
