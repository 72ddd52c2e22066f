/*
 * Shows one research-report chart image full screen under its title, using the ResearchDataBean
 * passed in through the route extra "dataInfo". onCreate sets the status bar colour, binds the
 * views, injects the route extras and only then loads the image and wires the buttons, because
 * init() reads both the views and mPictureInfo. The image is loaded with Glide straight into the
 * zoomable PhotoView. A single tap on the photo closes the screen.
 */
package com.calnetor.iia.search.main.typecast.blocklist.none.reportdata.detail;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calnetor.common_utils.view.statusbar.StatusBarUtils;
import com.calnetor.iia.module_common.base.BaseActivity;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.ResearchDataBean;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 *  研报图表大图显示
 */
public class ResearchDataPictureActivity extends BaseActivity {
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.photo_view)
    PhotoView mPhotoView;
    @BindView(R2.id.tv_watch_source)
    TextView mTvWatchSource;
    @BindView(R2.id.iv_share)
    ImageView mIvShare;
    /**
     * Filled by ARouter's inject() from the "dataInfo" route extra; it stays null when the route
     * did not carry that extra.
     */
    @Autowired(name = "dataInfo")
    ResearchDataBean mPictureInfo;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_activity_research_data_picture;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_H13));
        // Binding must come before init(), which writes to mTvTitle and mPhotoView.
        ButterKnife.bind(this);
        // Injection must also run before init(), or mPictureInfo would still be null there.
        ARouter.getInstance().inject(this);
        init();
        initEvent();
    }

    /**
     * Any tap on the photo, at any x and y, finishes the activity.
     */
    private OnPhotoTapListener mOnPhotoTapListener = new OnPhotoTapListener() {
        @Override
        public void onPhotoTap(ImageView view, float x, float y) {
            finish();
        }
    };

    private void init() {
        // Without the route's dataInfo the title, tap listener and image load are all skipped.
        if (mPictureInfo != null) {
            mTvTitle.setText(mPictureInfo.getTitle());
            mPhotoView.setOnPhotoTapListener(mOnPhotoTapListener);
            // The image is decoded as a Bitmap and cached on disk as the final resource, but the
            // memory cache is skipped both for lookup and for storing the result.
            Glide.with(this).asBitmap().load(mPictureInfo.getImgUrlStr())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(true)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The loaded bitmap replaces whatever placeholder or error drawable
                            // was shown before.
                            mPhotoView.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            // The null check keeps the current content when Glide passes no
                            // placeholder drawable.
                            if (placeholder != null) {
                                mPhotoView.setImageDrawable(placeholder);
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // In the same way, the error drawable is shown only when one is passed
                            // in.
                            if (errorDrawable != null) {
                                mPhotoView.setImageDrawable(errorDrawable);
                            }
                        }
                    });
        }
    }

    private void initEvent() {
        // throttleFirst passes the first click in each 500 ms window and drops the rest, so a
        // double tap is handled once.
        RxView.clicks(mTvWatchSource).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                    }
                });
        RxView.clicks(mIvShare).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                    }
                });
    }
}
