/*
 * Shows a news item's time and text on a scrollable page, captures the whole scroll content as one
 * bitmap and offers it in a share dialog. Sharing starts once by itself after the container's
 * first layout, and again on each tap of the title bar's right button. Both paths go through
 * doShare, which waits 300 ms, draws the container into a bitmap on the main thread and shows the
 * dialog. Scrolling fades in the title bar background over the first 48 dp. Pending share timers
 * live in one CompositeDisposable that is cleared on destroy.
 */
package com.calnetor.iia.news.main_v2.flash.share;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_utils.view.statusbar.StatusBarUtils;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils;
import com.calnetor.iia.module_common.view.scrollview.ListenerScrollView;
import com.calnetor.iia.news.R;
import com.calnetor.servicethirdparty.share.ShareDialogFactory;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class NewsShareActivity extends BaseTitleActivity {

    private ListenerScrollView mSvContainer;

    private final CompositeDisposable mShareDisposables = new CompositeDisposable();

    /**
     * 长截取scrollview，生成图片
     */
    public static Bitmap shotScrollView(ListenerScrollView scrollView) {
        // The height is the sum of the children's laid-out heights, so content scrolled out of
        // view is included, and the width is the scroll view's own. Before layout both are zero,
        // and Bitmap.createBitmap rejects a zero size.
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    @Autowired
    long mNewsTime;
    @Autowired
    String mNewsContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before init, which reads mNewsTime and mNewsContent as the router
        // filled them from the launch extras.
        ARouter.getInstance().inject(this);
        StatusBarStyleUtils.setStatusBarStyleToDark(this);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_newsShareBg));
        init();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.news_share_activity;
    }

    private void init() {
        TextView tvDate = findViewById(R.id.tv_date);
        TextView tvContent = findViewById(R.id.tv_content);
        mSvContainer = findViewById(R.id.ll_share_container);
        tvDate.setText(IiaTimeManager.INSTANCE.format(Locale.CHINA, "MM月dd日 HH:mm", mNewsTime));
        tvContent.setText(mNewsContent);

        mSvContainer.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            // Opacity grows linearly with the scroll offset and is clamped at full from 48 dp on.
            // For example, a scroll of 24 dp gives percent 0.5 and alpha (int)(255 × 0.5) = 127
            // over the fixed colour 0x1A3457.
            float percent = scrollView.getScrollY() * 1f / ScreenUtils.dp2px(48);
            percent = percent > 1 ? 1 : percent;
            int alpha = (int) (255 * percent);
            int argb = Color.argb(alpha, 0x1A, 0x34, 0x57);
            mTitleBar.findViewById(R.id.dy_title_bar).setBackgroundColor(argb);
        });

        mTitleBar.setRightButtonClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            doShare();
        });

        // The first layout pass gives the container the size that shotScrollView needs. The
        // listener shares once and then removes itself, so later layout changes do not reopen the
        // dialog.
        mSvContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                doShare();
                mSvContainer.removeOnLayoutChangeListener(this);
            }
        });
    }

    private void doShare() {

        // The capture runs 300 ms after the call. Each call adds its own timer to
        // mShareDisposables, so calls are not merged.
        mShareDisposables.add(Observable.timer(300, TimeUnit.MILLISECONDS)
                .compose(RxJavaUtils.observableIoToMain())
                .map(new Function<Long, Bitmap>() {
                    @Override
                    public Bitmap apply(Long aLong) throws Exception {
                        // Runs on the main thread, after the switch in observableIoToMain, because
                        // it draws views.
                        return shotScrollView(mSvContainer);
                    }
                })
                .subscribeWith(new DisposableObserver<Bitmap>() {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        // The dialog is built around the captured bitmap, with three share targets
                        // switched on and the white style set.
                        ShareDialogFactory dialogFactory = new ShareDialogFactory("", "", bitmap, NewsShareActivity.this)
                                .wechatCircle(true)
                                .wechatFriend(true)
                                .weibo(true)
                                .isWhite(true);
                        Dialog shareDialog = dialogFactory.getShareDialog(NewsShareActivity.this);
                        shareDialog.show();
                        VdsAgent.showDialog(shareDialog);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes any pending timer, so no capture or dialog runs for a destroyed
        // activity.
        mShareDisposables.clear();
        super.onDestroy();
    }
}
