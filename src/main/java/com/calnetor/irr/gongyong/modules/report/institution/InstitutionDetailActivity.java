/*
 * Shows one institution's detail page in a web view and keeps its follow button in step with the
 * followed list held by InstitutionManager. onResume refreshes that list for logged-in users, and
 * the manager's bus then triggers a button refresh. The page's completion callback marks the page
 * loaded and does the first refresh. A "followBtnClicked" call from the page opens the login
 * route, asks before unfollowing, or follows at once; other calls go to the parent class.
 */
package com.calnetor.irr.gongyong.modules.report.institution;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.Config;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.ReactWebViewActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.detail.BottomPopupDialog;
import com.calnetor.irr.gongyong.utils.GongyongTrackUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.observers.DisposableObserver;

import org.json.JSONObject;

public class InstitutionDetailActivity extends ReactWebViewActivity {

    /**
     * Filled from the "insName" extra by the ARouter injector and used in the URL, tracking and
     * follow calls.
     */
    String mOrgName;

    private DisposableObserver<Object> mDisposableObserver;
    /**
     * Bus events are ignored until this is set; onWebViewCompleted sets it and then refreshes the
     * button itself, so the current state is still shown.
     */
    private boolean mPageLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.institution_detail));
        getWebView().showLoading();

        // Any bus item, including a Throwable the manager posts, triggers a refresh. A Relay emits
        // no terminal events, so onError and onComplete stay empty.
        mDisposableObserver = InstitutionManager.getInstance().getBus()
                .compose(RxJavaUtils.observableIoToMain())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        if (mPageLoaded){
                            refreshFollowButtonState();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Records an exposure of this org page for tracking.
        GongyongTrackUtils.exposureOrgPage(mOrgName);
    }


    @Override
    protected String getUrl() {
        // The name is URL encoded, so spaces, '+' or '&' in it reach the page intact.
        return Config.INSTANCE.getReactWebBaseUrl()
                + Config.EReactSubUrl.INSTITUTION_DETAIL.getUrl()
                + "?insName=" + Uri.encode(mOrgName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged-out users skip the fetch; refreshFollowButtonState shows them the unfollowed
        // state anyway.
        if (User.INSTANCE.isLogin()){
            InstitutionManager.getInstance().fetchFollowedInfo();
        }
    }

    @Override
    protected void onWebViewCompleted(JSONObject data) {
        getWebView().hideLoading();
        // Marked as loaded before the first refresh, so later bus events also update the button.
        mPageLoaded = true;
        refreshFollowButtonState();
    }

    @Override
    public void callWithTypeAndParameterAndExtraParameter(String type, JSONObject param, JSONObject extra) {
        if(TextUtils.equals("followBtnClicked", type)){
            // Not logged in: opens the login route instead of changing any follow state.
            if (!User.INSTANCE.isLogin()){
                ARouter.getInstance()
                        .build("/dycloud/mobile/input")
                        .navigation();
            }else {
                // Follow state is read from the manager's cached list, so it reflects the last
                // successful fetch.
                if (InstitutionManager.getInstance().checkFollowed(mOrgName)){
                    // Unfollowing asks for confirmation with the org name quoted in the message.
                    // Only the top button calls deleteFollow.
                    BottomPopupDialog dialog =
                            new BottomPopupDialog(this)
                                    .setMessage(String.format("确定要取消关注\"%s\"吗？", mOrgName))
                                    .setTopButtonClickListener("取消关注", view -> {
                                        VdsAgent.lambdaOnClick(view);
                                        InstitutionManager.getInstance().deleteFollow(mOrgName);
                                    })
                                    .setBottomButtonClickListener("放弃", null);
                    dialog.show();
                    VdsAgent.showDialog((Dialog) dialog);
                }else {
                    // Following happens without confirmation. The button changes only after the
                    // add succeeds and the manager refetches and posts to the bus.
                    InstitutionManager.getInstance().addFollow(mOrgName);
                    GongyongTrackUtils.clickOrgFollow(mOrgName);
                }
            }
        } else {
            super.callWithTypeAndParameterAndExtraParameter(type, param, extra);
        }
    }

    /**
     * Logged-out users always see the unfollowed state, whatever the cached list holds.
     */
    private void refreshFollowButtonState() {
        if (User.INSTANCE.isLogin()){
            showFollowBtn(InstitutionManager.getInstance().checkFollowed(mOrgName));
        }else {
            showFollowBtn(false);
        }

    }

    /**
     * Sends one of two action keys to the page.
     */
    private void showFollowBtn(boolean isFollowed){
        if (isFollowed){
            getWebView().callActionByKey("setFollowTrue");
        }else {
            getWebView().callActionByKey("setFollowFalse");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the bus subscription so the manager's long-lived relay stops holding this
        // activity.
        if (mDisposableObserver != null){
            mDisposableObserver.dispose();
        }
    }
}
