/*
 * ViewPager adapter that shows one zoomable PhotoView per URL, each loaded through GlideUtils and
 * all sharing a single tap listener. Pages are created on demand and removed when the pager drops
 * them. Because getItemPosition returns POSITION_NONE, every page is rebuilt after setUrlList
 * notifies.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.pictureone;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.calnetor.irr.gongyong.utils.GlideUtils;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class PicturePagerAdapter extends PagerAdapter {
    private List<String> mUrlList = new ArrayList<>();
    private Context mContext;
    private OnPhotoTapListener mOnPhotoTapListener;

    public PicturePagerAdapter(final Context context) {
        this.mContext = context;
    }

    /**
     * Set this before pages are created, since pages already built keep the listener they were
     * given.
     */
    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.mOnPhotoTapListener = listener;
    }

    public void setUrlList(List<String> urlList) {
        // Stores the caller's list itself, not a copy; a null list gives a count of zero.
        this.mUrlList = urlList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mUrlList == null ? 0 : mUrlList.size();
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        PhotoView photoView = new PhotoView(mContext);
        photoView.setOnPhotoTapListener(mOnPhotoTapListener);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        photoView.setLayoutParams(lp);
        GlideUtils.displayImage(mContext, photoView, mUrlList.get(position));
        container.addView(photoView);
        // The PhotoView is returned as the page key, which isViewFromObject matches by identity.
        return photoView;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // The object is the PhotoView that instantiateItem returned for this page.
        container.removeView((View) object);
    }

    // 始终返回 POSITION_NONE，数据更新时所有页面都会重建
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
