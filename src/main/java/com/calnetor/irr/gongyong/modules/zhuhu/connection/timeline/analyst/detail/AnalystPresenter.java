/*
 * Decides and sends follow or unfollow requests for one analyst, using the author bean that the
 * activity supplies through setAuthorInfo. onFollow sends a logged-out user to the login route. It
 * does nothing until a bean exists, and otherwise toggles based on the bean's follow flag. A
 * response counts as successful when code > 0. Then ContactManager is asked to refresh contacts
 * with "7", and its callback flips the bean's flag and the view's button. Requests are composed
 * with the activity's lifecycle transformer and RxJavaUtils.observableIoToMain(). Errors show the
 * operate_failed toast.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.detail;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.mvp.BaseNetBean;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.ContactManager;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.detail.v2.AnalystNewBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.observers.DisposableObserver;

public class AnalystPresenter implements IAnalystContract.IPresenter {

    private IAnalystContract.IView mView;
    private AnalystNetModel mNetModel;
    private AnalystNewBean authorInfo;
    private LifecycleTransformer mLifecycleTransformer;
    /**
     * The constructor overwrites this, even with null. It is the id sent by both follow and
     * unfollow, not an id taken from the bean.
     */
    private String mId = "";


    AnalystPresenter(IAnalystContract.IView view, String authorId, LifecycleTransformer lifecycleTransformer) {
        this.mId = authorId;
        this.mView = view;
        mLifecycleTransformer = lifecycleTransformer;
        mNetModel = new AnalystNetModel(AnalystApiService.class);
    }

    @Override
    public void start() {

    }

    @Override
    public void onFollow() {
        if (!User.INSTANCE.isLogin()) {
            // Returns right after routing to login, so the user has to tap again to follow once
            // logged in.
            ARouter.getInstance().build("/dycloud/mobile/input").navigation();
            return;
        }
        // Taps before the first info result arrives are ignored.
        if (authorInfo == null) {
            return;
        }
        if (checkIsFollow()) {
            unFollow();
        } else {
            follow();
        }
    }

    @Override
    public boolean checkIsFollow() {
        // Is false while no bean is set, so the first tap after data arrives follows unless the
        // bean reports getFollow() as true.
        return authorInfo != null && authorInfo.getFollow();
    }

    @Override
    public AnalystNewBean getAuthorInfo() {
        return authorInfo;
    }

    public void setAuthorInfo(AnalystNewBean authorInfo) {
        this.authorInfo = authorInfo;
    }

    /**
     * Sends mId with the bean's author name and organization.
     */
    private void follow() {
        if (authorInfo != null) {
            String id = mId;
            String authorName = authorInfo.getAuthorName();
            String organization = authorInfo.getOrganization();

            mNetModel
                    .sendAddAttention(id, authorName, organization)
                    .compose(getLifecycleProvider())
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(new DisposableObserver<BaseNetBean>() {
                        @Override
                        public void onNext(BaseNetBean bean) {
                            // A null response or a code of 0 or below is dropped silently, with no
                            // toast and no state change.
                            if (bean != null && bean.getCode() > 0) {
                                ContactManager.INSTANCE.requestContactAfterOperate(
                                        "7",
                                        new CallBackListener() {
                                            @Override
                                            public void callbackMethod(Object object) {
                                                // Follow needs a non-null callback object that is
                                                // not "no". Unfollow, below, needs only a non-null
                                                // one.
                                                if (object != null && !"no".equals(object)) {
                                                    // This changes the shared bean, so the next
                                                    // checkIsFollow returns true and the next tap
                                                    // unfollows.
                                                    authorInfo.setFollow(true);
                                                    mView.updateAttentionBtn(true);
                                                    mView.showMessage("");
                                                }
                                            }
                                        });
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showShortToastSafe(Utils.getContext(), R.string.operate_failed);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * There is no bean check here, because onFollow only reaches this after confirming authorInfo
     * is non-null.
     */
    private void unFollow() {
        mNetModel
                .sendDeleteAttention(mId)
                .compose(getLifecycleProvider())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new DisposableObserver<BaseNetBean>() {
                    @Override
                    public void onNext(BaseNetBean bean) {
                        if (bean != null && bean.getCode() > 0) {
                            ContactManager.INSTANCE.requestContactAfterOperate(
                                    "7",
                                    new CallBackListener() {
                                        @Override
                                        public void callbackMethod(Object object) {
                                            if (object != null) {
                                                // Clears the flag on the same bean, so the next tap
                                                // follows again.
                                                authorInfo.setFollow(false);
                                                mView.updateAttentionBtn(false);
                                            }
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToastSafe(Utils.getContext(), R.string.operate_failed);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Returns the stored raw transformer as LifecycleTransformer<T>, an unchecked conversion, so
     * compose accepts it for Observable<BaseNetBean>.
     */
    private <T> LifecycleTransformer<T> getLifecycleProvider() {
        return mLifecycleTransformer;
    }
}
