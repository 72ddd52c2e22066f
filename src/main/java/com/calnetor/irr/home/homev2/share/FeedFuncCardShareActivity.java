/*
 * Shows and shares a feature-card image that is handed over through a fixed file in app storage.
 * startFeedShareActivity writes the bitmap as JPEG to that file and starts this screen. onCreate
 * reads the same file, sizes the image view to it and schedules a share right away, and the title
 * bar button can schedule another. Each share waits 300ms, snapshots the container view and passes
 * the bitmap to a share service looked up through the router.
 */
package com.calnetor.irr.home.homev2.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.whoseyourdaddy.log.DYLog;
import com.calnetor.common_utils.image.ImageUtils;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.home.R;
import com.calnetor.irr.rrp_api.share.IShareService;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * 首页 功能卡片 分享的页面
 */
public class FeedFuncCardShareActivity extends BaseTitleActivity {

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Each call writes to the same path, so the newest image replaces the previous one, and the
     * started activity gets no extras.
     */
    public static void startFeedShareActivity(Context context, Bitmap file) {
        ImageUtils.save(file, getSaveFile(context), Bitmap.CompressFormat.JPEG);
        context.startActivity(new Intent(context, FeedFuncCardShareActivity.class));
    }

    /**
     * Creates the directory if needed. A creation failure is only logged, and the file path is
     * still returned.
     */
    private static File getSaveFile(Context context) {
        File file = new File(context.getFilesDir() + "/calnetor_irr");
        if (!file.exists() && !file.mkdirs()) {
            DYLog.INSTANCE.e("文件创建失败");
        }

        return new File(context.getFilesDir() + "/calnetor_irr", "calnetor_irr_feed_share.jpg");
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.home_v2_share_card_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleStr("分享");
        mTitleBar.setRightButtonResource(R.drawable.common_ic_share_balck);
        mTitleBar.setRightButtonClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            doShare();
        });
        // When no bitmap comes back, the image view keeps its layout state, but a share is still
        // scheduled below.
        Bitmap bitmap = ImageUtils.getBitmap(getSaveFile(this));
        if (null != bitmap) {
            ImageView shareImage = findViewById(R.id.iv_share);
            ViewGroup.LayoutParams params = shareImage.getLayoutParams();
            // The view height is set to the bitmap's pixel height, so the whole image is laid out
            // for the snapshot.
            params.height = bitmap.getHeight();
            shareImage.setLayoutParams(params);
            shareImage.setImageBitmap(bitmap);
        }
        doShare();
    }

    private void doShare() {
        mDisposables.add(Observable.timer(300, TimeUnit.MILLISECONDS)
                .compose(RxJavaUtils.observableIoToMain())
                .map(aLong -> ImageUtils.view2Bitmap(findViewById(R.id.ll_share_container)))
                .subscribeWith(new DisposableObserver<Bitmap>() {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        IShareService shareService = ARouter.getInstance().navigation(IShareService.class);
                        if (shareService != null) {
                            shareService.onShareDialog(FeedFuncCardShareActivity.this, "", "", bitmap, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed capture is only logged, and no dialog or message appears.
                        DYLog.INSTANCE.e("分享截图失败: " + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Cancels pending timers so that no snapshot or dialog runs after the activity is
        // destroyed.
        mDisposables.dispose();
        super.onDestroy();
    }
}
