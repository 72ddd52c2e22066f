/*
 * Full-screen swipeable viewer for a list of picture URLs, opened with a PictureOneBean and a
 * start index in its intent extras. onCreate reads the extras, then init wires a
 * PicturePagerAdapter into the pager and draws the "current/total" badge, which onPageSelected
 * keeps up to date. Tapping any photo closes the screen. The save button posts every picture as
 * one HTML note through EventAndDataRequestManager. The two network callbacks clear the in-flight
 * flag and record success, so further taps are blocked while a request runs and after one
 * succeeds.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.pictureone;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.common_view.widget.viewpage.DYViewPager;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.news.news.model.EventAndDataRequestManager;
import com.calnetor.irr.gongyong.modules.news.news.model.EventListService;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class PictureOneActivity extends BaseActivity implements ViewPager.OnPageChangeListener, NetCallBack {

    DYViewPager mVpContainer;
    TextView mTvIndex;
    ImageView mIvSave;
    TextView mTvWatchSource;
    ImageView mIvShare;
    // 启动默认的下标
    private int mDefaultIndex = 0;
    private PicturePagerAdapter mPagerAdapter;
    /**
     * Null when the intent lacks bundle_picture_info; then no pages are shown, the source link
     * does nothing and a save sends nothing.
     */
    private PictureOneBean mPictureInfo;
    /**
     * Holds the bean's full picStoreUrl list, not the preview list, so the pager and the badge
     * total count every picture.
     */
    private List<String> mImageUrlList;
    // 页右下角的角标 使用SpannableStringBuilder 来处理不同sp的格式
    private SpannableStringBuilder mBuilder;
    // 隐藏保存
    private boolean mHideSaveFlag;
    // 是否已经保存
    private boolean hasSaved;
    // 保存请求进行中
    private boolean mSaving;
    /**
     * Any tap on a photo closes the viewer; the adapter hands this one listener to every page it
     * creates.
     */
    private OnPhotoTapListener mOnPhotoTapListener = (view, x, y) -> finish();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInnerContentView(R.layout.activity_picture_one);
        setStatusBarFontColor(R.color.black_transparent);
        mVpContainer = findViewById(R.id.vp_container);
        mTvIndex = findViewById(R.id.tv_index);
        mIvShare = findViewById(R.id.iv_share);
        mIvSave = findViewById(R.id.iv_save);
        mTvWatchSource = findViewById(R.id.tv_watch_source);

        mTvWatchSource.setOnClickListener(this::onViewClick);
        mIvShare.setOnClickListener(this::onViewClick);
        mIvSave.setOnClickListener(this::onViewClick);
        if (getIntent() != null) {
            // These keys match the ones PictureOneView puts when routing a tapped cell; that path
            // does not send bundle_picture_note, so it leaves the save controls visible.
            if (getIntent().hasExtra("bundle_picture_info")) {
                mPictureInfo = getIntent().getParcelableExtra("bundle_picture_info");
            }

            if (getIntent().hasExtra("bundle_picture_index")) {
                // Defaults to 0 when the extra is missing.
                mDefaultIndex = getIntent().getIntExtra("bundle_picture_index", 0);
            }

            if (getIntent().hasExtra("bundle_picture_note")) {
                // True hides the save button and the source link in init.
                mHideSaveFlag = getIntent().getBooleanExtra("bundle_picture_note", false);
            }
        }
        // init runs after the extras are read because it depends on mPictureInfo, mDefaultIndex
        // and mHideSaveFlag.
        init();
    }

    private void init() {
        if (mPictureInfo != null) {
            // 图片地址
            mImageUrlList = mPictureInfo.getPicStoreUrl();
        }
        // The adapter and page listener are set up only once, so calling init again only refreshes
        // the data and the visibility.
        if (mPagerAdapter == null) {
            mPagerAdapter = new PicturePagerAdapter(this);
            mPagerAdapter.setOnPhotoTapListener(mOnPhotoTapListener);
            mVpContainer.setAdapter(mPagerAdapter);
            mVpContainer.addOnPageChangeListener(this);
        }
        if (!GlobalUtil.checkListEmpty(mImageUrlList)) {
            mPagerAdapter.setUrlList(mImageUrlList);
            // The badge is drawn here for the start page, and later pages update it through
            // onPageSelected; false jumps to the start page without a scroll animation.
            refreshIndexView(mDefaultIndex);
            mVpContainer.setCurrentItem(mDefaultIndex, false);
        }
        // INVISIBLE rather than GONE keeps the space of both controls in the layout.
        if (mHideSaveFlag) {
            mIvSave.setVisibility(View.INVISIBLE);
            mTvWatchSource.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(mTvWatchSource, View.INVISIBLE);
        } else {
            mIvSave.setVisibility(View.VISIBLE);
            mTvWatchSource.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTvWatchSource, View.VISIBLE);
        }
    }

    public void onViewClick(View view) {
        VdsAgent.lambdaOnClick(view);
        int id = view.getId();
        if (id == R.id.tv_watch_source) {
            // Opens repUrl in whatever app handles ACTION_VIEW for that URI; nothing happens when
            // the bean is missing or repUrl is empty.
            if (mPictureInfo != null) {
                String url = mPictureInfo.getRepUrl();
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            }
        } else if (id == R.id.iv_share) {
            ToastUtils.showShortToastSafe(this, "分享");
        } else if (id == R.id.iv_save) {
            // Not being logged in opens the login route and no save request is sent.
            if (!User.INSTANCE.isLogin()) {
                ARouter.getInstance().build("/dycloud/mobile/input").navigation();
                return;
            }
            // hasSaved is only set after a successful POST; taps made while a request is still
            // running are ignored.
            if (hasSaved) {
                ToastUtils.showShortToastSafe(Utils.getContext(), getString(R.string.already_saved_note));
            } else if (!mSaving) {
                creatUserNoteRequest();
            }
        }
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int position) {
        // position is 0-based; refreshIndexView adds one for display.
        refreshIndexView(position);
    }

    @Override
    public void onPageScrollStateChanged(final int state) {

    }

    /**
     * 角标 "当前/总数"：斜杠前 15sp，斜杠及之后 12sp
     */
    private void refreshIndexView(int index) {
        // One builder is reused across page changes, and its text is cleared before the new badge
        // is appended.
        if (mBuilder == null) {
            mBuilder = new SpannableStringBuilder();
        } else {
            mBuilder.delete(0, mBuilder.length());
        }
        mBuilder.append(index + 1 + "/" + mImageUrlList.size());
        String str = mBuilder.toString();
        // Example: index 2 with 10 URLs gives "3/10"; topLength is 1, so "3" gets 15sp and "/10",
        // the range 1 to 4, gets 12sp.
        int topLength = str.indexOf("/");
        mBuilder.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(15)), 0, topLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBuilder.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(12)), topLength, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvIndex.setText(mBuilder);
    }

    /**
     * 创建笔记
     */
    private void creatUserNoteRequest() {
        // Returns before setting mSaving, so a missing bean leaves the button usable and nothing
        // is sent.
        if (mPictureInfo == null) {
            return;
        }
        EventAndDataRequestManager requestManager = new EventAndDataRequestManager();
        String mNoteImages = "";
        // Each URL becomes one paragraph holding an img tag, and %% renders as a literal percent
        // sign, so two URLs give two <p><img ... width="100%"></p> blocks joined with no
        // separator.
        for (String s : mPictureInfo.getPicStoreUrl()) {
            mNoteImages += String.format("<p><img alt=\"Image\" src=\"%s\" width=\"100%%\"" + "></p>", s);
        }
        // Set before sending so that onViewClick ignores taps during the request; only the POST
        // callbacks clear it.
        mSaving = true;
        requestManager.sendUserNoteDataPost(this, mPictureInfo.getRepTitle(), mNoteImages, this, this);
    }

    @Override
    public void onErrorResponse(final String httpType, final String errMsg, final String errCode, final Throwable exception) {
        // Only POST failures clear the flag, since the save request is a POST; the failure toast
        // is shown for every request type.
        if ("POST".equals(httpType)) {
            mSaving = false;
        }
        ToastUtils.showShortToastSafe(Utils.getContext(), getString(R.string.failed));
        super.onErrorResponse(httpType, errMsg, errCode, exception);
    }

    @Override
    public void networkFinished(final String httpType, final BaseBusinessProcess process, final int nRequestCode, final String pReturnStr) {
        if ("POST".equals(httpType)) {
            mSaving = false;
        }
        // A non-null, non-empty body counts as a saved note; an empty body clears mSaving without
        // marking the note saved, so the user can try again.
        if ("POST".equals(httpType) && pReturnStr != null && !"".equals(pReturnStr)) {
            hasSaved = true;
            ToastUtils.showShortToastSafe(Utils.getContext(), getString(R.string.already_saved_note));
        }
    }

    @Override
    public BaseBusinessProcess initService() {
        return new EventListService();
    }


}
