/*
 * Keeps an activity banner and red-packet balance calls behind a lazily created Request, and
 * exposes the server calls as RxJava Observables. The banner's image file path, image URL and jump
 * URL are kept in the SPUtils store under the Balance scope. getHomeConfigPublished builds its
 * result from those cached values at once. It then starts a background request whose answer
 * rewrites the cache, so fresh content only shows on a later call. isHongBaoPicked and
 * isBalanceActivityActive drop replies whose code is not 0, so a failed request completes without
 * emitting rather than emitting false.
 */
package com.calnetor.irr.balance.common;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_storage.SPUtils;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.file.FileUtil;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.balance.Balance;
import com.calnetor.irr.balance.common.beans.ActivityInfoBean;
import com.calnetor.irr.balance.common.beans.ActivityInfoForUI;
import com.calnetor.irr.balance.common.beans.ActivityPeroidInfoBean;
import com.calnetor.irr.balance.common.beans.OddeyeResponseBaseBean;
import com.calnetor.irr.balance.common.beans.WechatBindBean;
import com.calnetor.irr.rrp_api.balance.beans.BalanceBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.io.File;

public class BalanceManager {

    /**
     * Created on first use by getRequest; every method reaches it through getRequest, so the field
     * itself may still be null.
     */
    private Request request = null;
    /**
     * Store key for the remote image URL of the cached banner, compared against the server's URL
     * to decide whether a new download is needed.
     */
    private static final String BALANCE_ACTIVITY_IMAGE_URL = "BALANCE_ACTIVITY_IMAGE_URL";
    /**
     * Store key for the local file holding the downloaded banner image; the banner is shown only
     * while this file exists.
     */
    private static final String BALANCE_ACTIVITY_BITMAP_FILE_PATH = "BALANCE_ACTIVITY_BITMAP_FILE_PATH";
    /**
     * Store key for the banner's jump URL; it is written as empty when the server sends none,
     * never as null.
     */
    private static final String BALANCE_ACTIVITY_JUMP_URL = "BALANCE_ACTIVITY_JUMP_URL";

    /**
     * Returns the one shared Request, creating it on the first call.
     */
    public Request getRequest() {
        if (request == null) {
            request = new Request();
        }
        return request;
    }

    /**
     * 尝试用用户的信息来调用登陆红包
     */
    public void sendHongBaoShareLogin() {
        // A user who is not logged in causes no network call at all.
        if (!User.INSTANCE.isLogin()) return;

        // The reply and any error are ignored, and the subscription is not kept, so nothing here
        // can report success or cancel the call.
        getRequest().sendHongBaoShareLogin().subscribe(new DisposableObserver<OddeyeResponseBaseBean<Object>>() {
            @Override
            public void onNext(OddeyeResponseBaseBean<Object> bean) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取服务器端的内容
     */
    public ActivityInfoForUI getHomeConfigPublished() {
        // Delegates with the fixed position "robo".
        return getHomeConfigPublished("robo");
    }

    /**
     * 获取服务器端的内容，在绘制完当前内容，在服务器端查询最新的数据
     *
     * @param position 假定的位置信息暂时固定
     */
    public ActivityInfoForUI getHomeConfigPublished(String position) {

        // The three cached values are read once before the request and captured as finals, so the
        // callbacks compare the server reply against the state as it was at call time.
        final String cacheFilePath = (String) SPUtils.getInstance().get(Utils.getContext(), BALANCE_ACTIVITY_BITMAP_FILE_PATH, "", Balance.INSTANCE);
        final String cacheUrlPath = (String) SPUtils.getInstance().get(Utils.getContext(), BALANCE_ACTIVITY_JUMP_URL, "", Balance.INSTANCE);
        final String cacheImageUrl = (String) SPUtils.getInstance().get(Utils.getContext(), BALANCE_ACTIVITY_IMAGE_URL, "", Balance.INSTANCE);

        ActivityInfoForUI ui = null;
        // When the stored path does not name an existing file, ui stays null and the caller gets
        // null even if a refresh is on its way.
        if (FileUtil.isExistedFile(cacheFilePath)) {
            ui = new ActivityInfoForUI();

            ui.setBitmap(BitmapFactory.decodeFile(cacheFilePath));
            ui.setJumpUrl(cacheUrlPath);
        }


        // 在服务器端查询最新的内容
        getRequest().fetchActivityInfo(position, 1080, 1920).
                compose(RxJavaUtils.observableIoToMain()).
                subscribe(new DisposableObserver<OddeyeResponseBaseBean<ActivityInfoBean>>() {
                    @Override
                    public void onNext(OddeyeResponseBaseBean<ActivityInfoBean> activityInfoBean) {
                        // Code 0 marks success; a null reply or any other code leaves the cache
                        // exactly as it was.
                        if (activityInfoBean == null || activityInfoBean.getCode() != 0) return;

                        // 没有活动图片时清除缓存
                        if (activityInfoBean.getContent() == null || activityInfoBean.getContent().getImageUrl() == null ||
                                activityInfoBean.getContent().getImageUrl().length() <= 0) {
                            // Deleting the file and blanking all three keys makes the next call
                            // return null until the server offers an image again.
                            if (FileUtil.isExistedFile(cacheFilePath)) {
                                FileUtil.delFile(Utils.getContext(), cacheFilePath);
                            }
                            SPUtils.getInstance().put(Utils.getContext(), BALANCE_ACTIVITY_IMAGE_URL, "", Balance.INSTANCE);
                            SPUtils.getInstance().put(Utils.getContext(), BALANCE_ACTIVITY_BITMAP_FILE_PATH, "", Balance.INSTANCE);
                            SPUtils.getInstance().put(Utils.getContext(), BALANCE_ACTIVITY_JUMP_URL, "", Balance.INSTANCE);
                        } else {
                            // Same image URL (case-insensitive) with the cached file still present
                            // means only the jump URL is refreshed and nothing is downloaded.
                            if (FileUtil.isExistedFile(cacheFilePath) && cacheImageUrl.equalsIgnoreCase(activityInfoBean.getContent().getImageUrl())) {
                                // A null jump URL is stored as empty, a different one replaces the
                                // cached value, and an equal one ignoring case is left untouched.
                                if (activityInfoBean.getContent().getJumpUrl() == null) {
                                    SPUtils.getInstance().put(Utils.getContext(), BALANCE_ACTIVITY_JUMP_URL, "", Balance.INSTANCE);
                                } else if (!activityInfoBean.getContent().getJumpUrl().equalsIgnoreCase(cacheUrlPath)) {
                                    SPUtils.getInstance().put(Utils.getContext(), BALANCE_ACTIVITY_JUMP_URL, activityInfoBean.getContent().getJumpUrl(), Balance.INSTANCE);
                                }
                            } else {
                                // 将新图片保存到文件中
                                Glide.with(Utils.getContext()).
                                        download(activityInfoBean.getContent().getImageUrl()).
                                        into(new CustomTarget<File>() {
                                            @Override
                                            public void onResourceReady(File resource, Transition<? super File> transition) {
                                                // Glide hands back the downloaded file; an empty
                                                // path is treated like a failed download and nothing
                                                // is stored.
                                                if (resource == null || resource.getAbsolutePath().length() <= 0) return;

                                                // The keys are written only once the download
                                                // succeeds, so a failed load (onLoadFailed is not
                                                // overridden) keeps the previous banner and its
                                                // URLs.
                                                SPUtils.getInstance().put(Utils.getContext(), BALANCE_ACTIVITY_BITMAP_FILE_PATH, resource.getAbsolutePath(), Balance.INSTANCE);
                                                SPUtils.getInstance().put(Utils.getContext(), BALANCE_ACTIVITY_IMAGE_URL, activityInfoBean.getContent().getImageUrl(), Balance.INSTANCE);
                                                if (activityInfoBean.getContent().getJumpUrl() == null) {
                                                    SPUtils.getInstance().put(Utils.getContext(), BALANCE_ACTIVITY_JUMP_URL, "", Balance.INSTANCE);
                                                } else {
                                                    SPUtils.getInstance().put(Utils.getContext(), BALANCE_ACTIVITY_JUMP_URL, activityInfoBean.getContent().getJumpUrl(), Balance.INSTANCE);
                                                }
                                            }

                                            // Nothing to release, since the target holds only a
                                            // File and no view.
                                            @Override
                                            public void onLoadCleared(Drawable placeholder) {

                                            }
                                        });

                            }
                        }
                    }

                    // Network or parse errors are swallowed, so the cached banner stays in use.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Returned before the server replies; whatever the callbacks write is only seen by a later
        // call.
        return ui;
    }

    /**
     * 判断用户是否领取了红包
     *
     * @return 服务器返回的结果，请求失败或没有结果时不发出值
     */
    public Observable<Boolean> isHongBaoPicked() {
        // No scheduler is applied here, so the caller picks the threads for subscription and
        // observation.
        return getRequest().fetchUserGetBalanceInfo().filter(b -> b.getCode() == 0 && b.getContent() != null).map(new Function<OddeyeResponseBaseBean<Boolean>, Boolean>() {
            @Override
            public Boolean apply(OddeyeResponseBaseBean<Boolean> b) throws Exception {
                // A failed request or a reply without content was filtered out above (RxJava 2
                // carries no null), so the stream then completes without a value.
                return b.getContent();
            }
        });
    }


    /**
     * 判断是不是在活动期间
     *
     * @return true 表示处于活动期间，false 表示不在活动期间，请求失败时不发出值
     */
    public Observable<Boolean> isBalanceActivityActive() {
        return getRequest().fetchActivityPeroidInfo().filter(b -> b.getCode() == 0).map(new Function<OddeyeResponseBaseBean<ActivityPeroidInfoBean>, Boolean>() {
            @Override
            public Boolean apply(OddeyeResponseBaseBean<ActivityPeroidInfoBean> b) throws Exception {

                // A failed request was filtered out above and emits nothing, which callers can tell
                // apart from false (not active); content null means the server answered but has no
                // activity.
                ActivityPeroidInfoBean content = b.getContent();
                // Example: content null, so the server answered with no activity and the result is
                // false.
                if (content == null) return false;

                // A missing or non-positive start or end time counts as no activity rather than an
                // open-ended one.
                if (content.getActivityStartTime() == null || content.getActivityStartTime() <= 0 ||
                        content.getActivityEndTime() == null || content.getActivityEndTime() <= 0) {
                    return false;
                }

                long startTime = content.getActivityStartTime();
                long endtime = content.getActivityEndTime();
                // Server time from IiaTimeManager is used instead of the device clock, so the
                // result follows the server's timeline.
                long now = IiaTimeManager.INSTANCE.getServerTimeStamp();
                // Both ends are exclusive: with start 1000 and end 2000, now 1000 or 2000 gives
                // false and now 1500 gives true.
                if (now <= startTime || now >= endtime) {
                    return false;
                }
                return true;
            }
        });
    }


    /**
     * Passes through to Request; the caller subscribes and handles the reply and its threads.
     */
    public Observable<OddeyeResponseBaseBean<WechatBindBean>> requestBindWechat(String openId, String phone) {
        return getRequest().requestBindWechat(openId, phone);
    }

    /**
     * Passes through to Request unchanged, without the code filtering used by the boolean checks
     * above.
     */
    public Observable<OddeyeResponseBaseBean<BalanceBean>> fetchBalanceInfo() {
        return getRequest().fetchBalanceInfo();
    }

    /**
     * Passes index straight to Request; its meaning is decided there, not here.
     */
    public Observable<OddeyeResponseBaseBean<Object>> commitExportRequest(int index) {
        return getRequest().commitExportRequest(index);
    }
}
