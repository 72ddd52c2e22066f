/*
 * Loads pages of the list and maps each raw InfoBean into a display VSaidBean. Each page is merged
 * into the view's current list through BasePagePresenter.onSuccess, using the server's total.
 * start shows loading and requests the current page. startRequest is the override that issues the
 * call: the request runs on IO, is delivered on the main thread and is bound to the activity
 * lifecycle. The observer is kept so that onDestroy can dispose it.
 */
package com.calnetor.irr.gongyong.modules.vsaid;

import android.content.Context;

import com.calnetor.iia.module_common.base.bean.BaseRrpBean;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.comm.contract.IStringBeanListContract;
import com.calnetor.irr.gongyong.comm.presenter.BasePagePresenter;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class VSaidPresenter extends BasePagePresenter<VSaidBean> {

    private IStringBeanListContract.IStringBeanPageView<VSaidBean> mView;
    private VSaidNetModel mNetModel;
    /**
     * Only the latest request is held here, because each startRequest call overwrites it.
     * onDestroy can therefore dispose only that one.
     */
    private DisposableObserver<BaseRrpBean<BigVSaidBean>> mDisposableObserver;

    VSaidPresenter(Context context, IStringBeanListContract.IStringBeanPageView<VSaidBean> view,
                   LifecycleTransformer lifecycleTransformer) {
        super(context, view, lifecycleTransformer);
        mView = view;
        mNetModel = new VSaidNetModel(VSaidApiService.class);
    }

    @Override
    public void start() {
        mView.showLoading();
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    protected void startRequest(int startPage, int pageSize) {
        // The IO-to-main transformer is applied before the lifecycle transformer, so the callbacks
        // below run on the main thread and stop when the lifecycle ends the stream.
        mDisposableObserver = mNetModel.getVSaidInfoList(startPage, pageSize)
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer())
                .subscribeWith(new DisposableObserver<BaseRrpBean<BigVSaidBean>>() {
                    @Override
                    public void onNext(BaseRrpBean<BigVSaidBean> bean) {
                        // A reply counts as success only when its code is positive. A null bean,
                        // or a code of 0 or below, goes to onError(null), which here only hides
                        // loading.
                        if (bean != null && bean.getCode() > 0) {
                            BigVSaidBean vSaidBean = bean.getData();
                            // When data is null the view's list is left as it was and only loading
                            // is hidden.
                            if (vSaidBean != null) {
                                List<BigVSaidBean.InfoBean> infoBeanList = vSaidBean.getList();
                                final List<VSaidBean> beanList = new ArrayList<>();
                                // A null or empty server list still reaches onSuccess, with an
                                // empty beanList, so the total is still passed on.
                                if (infoBeanList != null && !infoBeanList.isEmpty()) {
                                    for (BigVSaidBean.InfoBean infoBean : infoBeanList) {
                                        VSaidBean contentBean = new VSaidBean();
                                        contentBean.setAuthorName(infoBean.getAuthor());
                                        contentBean.setImageUrl(infoBean.getImageUrl());
                                        contentBean.setNewsContent(infoBean.getTitle());
                                        contentBean.setNewsId(infoBean.getNewsId());
                                        contentBean.setSiteName(infoBean.getSiteName());
                                        contentBean.setInfoUrl(infoBean.getInfoUrl());

                                        Boolean isLock = infoBean.getCopyrightLock();
                                        if (isLock != null) {
                                            contentBean.setCopyrightLock(isLock);
                                        } else {
                                            contentBean.setCopyrightLock(false);
                                        }

                                        Long publishTimeLong = infoBean.getPublishTime();
                                        if (publishTimeLong != null) {
                                            // A missing publish time shows "--" instead of a
                                            // relative day string.
                                            contentBean.setPublishTime(GlobalUtil.getDayFromTodayString(publishTimeLong, true));
                                        } else {
                                            contentBean.setPublishTime("--");
                                        }

                                        beanList.add(contentBean);
                                    }
                                }

                                // onSuccess combines the view's current list with this page, and
                                // its result replaces the view's list.
                                mView.setList(onSuccess(mView.getList(), beanList, vSaidBean.getTotal()));
                            }
                        } else {
                            onError(null);
                        }
                        mView.hideLoading();
                    }

                    // Network or parsing failures only hide the loading indicator. The list
                    // already shown stays, and no message appears.
                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // This stays null until startRequest has run at least once.
        if (mDisposableObserver != null) {
            mDisposableObserver.dispose();
        }
    }
}
