/*
 * Full-screen pager for one picture entry, opened by route with the entry and a start index
 * supplied through ARouter. onCreate must bind views first and then inject the extras, because
 * init reads both to fill the pager from getPicStoreUrl and jump to the start page. A counter
 * below the pager shows "current/total", with the current number larger, and is redrawn on every
 * page change. The text link opens the entry's repUrl in any app that handles a view intent, and
 * the save icon opens the shared share dialog for the entry.
 */
package com.calnetor.iia.search.main.typecast.blocklist.pictureone.detail;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.base.BaseActivity;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.main.typecast.blocklist.pictureone.PictureOneBean;
import com.calnetor.irr.rrp_api.share.IShareService;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/searchv2/pictureone/detail")
public class PictureOneDetailActivity extends BaseActivity {

    @BindView(R2.id.vp_container)
    ViewPager mVpContainer;
    @BindView(R2.id.iv_save)
    ImageView mIvSave;
    @BindView(R2.id.iv_share)
    ImageView mIvShare;
    @BindView(R2.id.tv_index)
    TextView mTvIndex;
    @BindView(R2.id.tv_watch_source)
    TextView mTvWatchSource;

    @Autowired(name = "dataInfo")
    PictureOneBean mPictureInfo;

    @Autowired(name = "index")
    int mDefaultIndex = 0;

    private PicturePagerAdapter mPagerAdapter;
    /**
     * URLs from getPicStoreUrl; also the total that refreshIndexView divides by.
     */
    private List<String> mImageUrlList;
    /**
     * Reused for every counter update so the spans are rebuilt on one object.
     */
    private SpannableStringBuilder mBuilder;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_activity_picture_one_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        init();
        initEvent();
    }

    private void init() {
        if (mPictureInfo != null) {
            mImageUrlList = mPictureInfo.getPicStoreUrl();
        }
        // The adapter and page listener are set up only once, even if init runs again.
        if (mPagerAdapter == null) {
            mPagerAdapter = new PicturePagerAdapter(this);
            // Tapping a photo closes the screen.
            mPagerAdapter.setOnPhotoTapListener((view, v, v1) -> finish());
            mVpContainer.setAdapter(mPagerAdapter);
            mVpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    refreshIndexView(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        // With no URLs the pager stays empty and the counter is never set; this return also keeps
        // refreshIndexView from reading a null list.
        if (mImageUrlList == null || mImageUrlList.isEmpty()) {
            return;
        }
        mPagerAdapter.setUrlList(mImageUrlList);
        // Called directly because setCurrentItem to the page already shown, such as index 0,
        // triggers no onPageSelected.
        refreshIndexView(mDefaultIndex);
        // Passing false jumps to the page without a smooth scroll.
        mVpContainer.setCurrentItem(mDefaultIndex, false);
    }

    private void initEvent() {
        RxView.clicks(mTvWatchSource)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // An empty or missing repUrl makes the click do nothing.
                    String repUrl = mPictureInfo.getRepUrl();
                    if (!TextUtils.isEmpty(repUrl)) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(repUrl);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });

        RxView.clicks(mIvSave)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // The share service is looked up on each click; if none is registered, the
                    // click is ignored.
                    IShareService shareService = ARouter.getInstance().navigation(IShareService.class);
                    if (shareService != null) {
                        shareService.onShareDialog(this,
                                BitmapFactory.decodeResource(getResources(), R.drawable.common_ic_share_icon),
                                "萝卜股票",
                                mPictureInfo.getRepTitle(),
                                mPictureInfo.getStoreUrl(),
                                false);
                    }
                });
    }

    /**
     * Builds the counter text with two sizes. Page position 2 of 10 images gives "3/10". The span
     * covering 0 up to indexOf("/"), which is 1, makes "3" 15 sp, and "/10" gets 12 sp.
     * applyDimension converts sp to pixels for the current display, and the int cast drops the
     * fraction.
     */
    private void refreshIndexView(int position) {
        if (mBuilder == null) {
            mBuilder = new SpannableStringBuilder();
        } else {
            // Clearing the text also drops the old spans, since they lie inside the deleted range.
            mBuilder.delete(0, mBuilder.length());
        }
        mBuilder.append((position + 1) + "/" + mImageUrlList.size());
        String str = mBuilder.toString();
        mBuilder.setSpan(new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                15, getResources().getDisplayMetrics())), 0, str.indexOf("/"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBuilder.setSpan(new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                12, getResources().getDisplayMetrics())), str.indexOf("/"), str.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvIndex.setText(mBuilder);
    }
}
