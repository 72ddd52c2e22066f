/*
 * Full-screen viewer for the image of one report-data search result. It is opened by route with
 * the row in "pictureInfo" and an optional favorite flag in "status". onCreate injects those
 * fields, wires the buttons, then loads the image with Glide and asks the server for the favorite
 * state. The icon, the save button and the three favorite requests share mSaveStatus. Sharing
 * depends on mShareBitmap, which is set only once the image has loaded.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.common_utils.view.statusbar.StatusBarUtils;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.beans.response.FavoriteBean;
import com.calnetor.irr.gongyong.comm.beans.response.FavoriteStatusBean;
import com.calnetor.irr.gongyong.comm.mvp.BaseNetBean;
import com.calnetor.irr.gongyong.comm.network.Request;
import com.calnetor.irr.rrp_api.share.IShareService;
import com.github.chrisbanes.photoview.PhotoView;

@Route(path = "/search/research/data/picture")
public class ResearchDataPictureActivity extends BaseTitleActivity {

    /**
     * Set by ARouter inject from a serialized string. It is null when injection produced nothing,
     * and then init loads nothing.
     */
    @Autowired(name = "pictureInfo")
    ResearchDataBean mPictureInfo;
    /**
     * Current favorite state. It starts from the routed value and is overwritten by the server
     * check and by each successful add or delete.
     */
    @Autowired(name = "status")
    boolean mSaveStatus;
    private PhotoView mPhotoView;
    private ImageView mIvSave;
    /**
     * Bitmap delivered by Glide. It stays null until the load succeeds, and while it is null
     * sharing only shows a toast.
     */
    private Bitmap mShareBitmap;
    private TextView mTvTitle;
    private Request mRequest;
    /**
     * Extra key the presenter uses with withObject. It must equal the Autowired name above.
     */
    public static final String PARAM_KEY = "pictureInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before initView and init, because they read mSaveStatus and
        // mPictureInfo.
        ARouter.getInstance().inject(this);

        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_H13));
        // initView runs first because init writes into the views it looks up.
        initView();
        init();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_research_data_picture;
    }

    private void initView() {
        mPhotoView = findViewById(R.id.photo_view);
        mTvTitle = findViewById(R.id.tv_title);
        mIvSave = findViewById(R.id.iv_save);
        setSaveStatus(mSaveStatus);

        // Opens the full report and passes the row's rrId as "id".
        RxJavaUtils.viewClick(findViewById(R.id.tv_watch_source), (view) -> {
            ARouter.getInstance().build("/outreport/detail")
                    .withLong("id", mPictureInfo.getRrId())
                    .navigation();
        });
        RxJavaUtils.viewClick(findViewById(R.id.iv_share), (view) -> {
            if (mShareBitmap != null) {
                //生成一个相同大小的bitmap副本
                Bitmap shareBitmap = Bitmap.createBitmap(mShareBitmap.getWidth(), mShareBitmap.getHeight(), mShareBitmap.getConfig());
                Canvas canvas = new Canvas(shareBitmap);
                Paint paint = new Paint();
                // Drawing with an identity matrix copies the pixels unchanged, so the share
                // service gets its own bitmap rather than the one shown in the PhotoView.
                canvas.drawBitmap(mShareBitmap, new Matrix(), paint);
                IShareService shareService = ARouter.getInstance().navigation(IShareService.class);
                // Sharing is skipped silently when no IShareService is registered.
                if (shareService != null) {
                    shareService.onShareDialog(this, "", "", shareBitmap, true);
                }
            } else {
                ToastUtils.showShortToastSafe(this, "图片未加载成功，暂不能分享");
            }
        });
        RxJavaUtils.viewClick(mIvSave, (view) -> {
            // The click toggles the state: a saved item is removed and an unsaved one is added.
            // The icon changes only after the server confirms.
            if (mSaveStatus) {
                requestDeleteFavorite();
            } else {
                requestAddFavorite();
            }
        });
    }

    private void init() {
        // Everything below needs the routed row. Without it the screen shows only its static
        // layout.
        if (mPictureInfo != null) {
            mTvTitle.setText(mPictureInfo.getTitle());
            // Tapping the photo closes the screen.
            mPhotoView.setOnPhotoTapListener((view, x, y) -> {
                ResearchDataPictureActivity.this.finish();
            });

            //查询收藏状态
            requestSaveStatus();

            //Glide加载图片
            Glide.with(this)
                    .asBitmap()
                    .load(mPictureInfo.getImgUrlStr())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.bg_news_default)
                    .error(R.drawable.bg_news_default)
                    .into(new CustomTarget<Bitmap>() {
                        // Glide keeps only the final decoded resource on disk and bypasses its
                        // memory cache. The placeholder appears while loading, and the same
                        // drawable is used as the error image.
                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            if (placeholder != null) {
                                mPhotoView.setImageDrawable(placeholder);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (errorDrawable != null) {
                                mPhotoView.setImageDrawable(errorDrawable);
                            }
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Keeping the resource is what lets the share button work.
                            mShareBitmap = resource;
                            mPhotoView.setImageBitmap(mShareBitmap);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
    }

    /**
     * Changes only the icon; callers set mSaveStatus themselves.
     */
    private void setSaveStatus(boolean save) {
        mIvSave.setImageResource(save ? R.drawable.common_ic_saved_yellow : R.drawable.common_ic_unsave_white);
    }

    private void requestSaveStatus() {
        // Type 14 plus the row's tableID identify the item. The add and delete requests send the
        // same pair, so all three must stay in step.
        getRequest().getSaveStatusByType(14, mPictureInfo.getTableID())
                .compose(bindToLifecycle())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<FavoriteStatusBean>() {
                    @Override
                    public void doError(Throwable throwable) {

                    }

                    @Override
                    public void doNext(FavoriteStatusBean bean) {
                        // Only code 1 updates the state, and only the exact text "true" counts as
                        // saved; otherwise the routed value stays. The icon is refreshed in both
                        // cases.
                        if (bean.getCode() == 1) {
                            String saved = bean.getInfo();
                            mSaveStatus = TextUtils.equals("true", saved);
                        }
                        setSaveStatus(mSaveStatus);
                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }

    private void requestDeleteFavorite() {
        getRequest().deleteFavoriteRequest(14, mPictureInfo.getTableID())
                .compose(bindToLifecycle())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<BaseNetBean>() {
                    @Override
                    public void doNext(BaseNetBean bean) {
                        // Any code other than 1 goes through doError(null), which shows the same
                        // failure toast as a network error.
                        if (bean.getCode() == 1) {
                            ToastUtils.showShortToastSafe(ResearchDataPictureActivity.this, "删除收藏成功");
                            mSaveStatus = false;
                            setSaveStatus(mSaveStatus);
                        } else {
                            doError(null);
                        }
                    }

                    @Override
                    public void doError(Throwable throwable) {
                        ToastUtils.showShortToastSafe(ResearchDataPictureActivity.this, "操作失败");
                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }

    private void requestAddFavorite() {
        getRequest().postFavoriteRequest(14, mPictureInfo.getTableID())
                .compose(bindToLifecycle())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<FavoriteBean>() {
                    @Override
                    public void doNext(FavoriteBean bean) {
                        // Success needs code 1 and a returned favorite. If either is missing, it
                        // counts as a failure.
                        if (bean.getCode() == 1 && bean.getFavorite() != null) {
                            ToastUtils.showShortToastSafe(ResearchDataPictureActivity.this, "收藏成功");

                            mSaveStatus = true;
                            setSaveStatus(mSaveStatus);

                        } else {
                            doError(null);
                        }
                    }

                    @Override
                    public void doError(Throwable throwable) {
                        ToastUtils.showShortToastSafe(ResearchDataPictureActivity.this, "收藏失败");
                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }


    /**
     * Created on first use and reused by all three favorite requests.
     */
    private Request getRequest() {
        if (mRequest == null) {
            mRequest = new Request();
        }
        return mRequest;
    }
}
