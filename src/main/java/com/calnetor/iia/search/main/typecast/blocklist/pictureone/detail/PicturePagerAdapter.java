/*
 * Feeds a ViewPager with one zoomable PhotoView per picture address, loaded with Glide when its
 * page is created and removed from the container when the pager drops it. The owner sets the tap
 * listener and the address list. A page takes the listener only when it is created, so the
 * listener should be set before the first list. Because getItemPosition answers POSITION_NONE,
 * each setUrlList rebuilds every live page.
 */
package com.calnetor.iia.search.main.typecast.blocklist.pictureone.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of zoomable pictures, one per address; a tap on a picture goes to the tap listener.
 */
public class PicturePagerAdapter extends PagerAdapter {
    /**
     * Starts empty so getCount is 0 before any list is set; a null list from setUrlList also
     * counts as 0 pages.
     */
    private List<String> mUrlList = new ArrayList<>();
    private final Context mContext;
    private OnPhotoTapListener mOnPhotoTapListener;

    public PicturePagerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Pages that already exist keep the listener they were created with.
     */
    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mOnPhotoTapListener = listener;
    }

    /**
     * Keeps the caller's list itself, so later edits to it show only after another
     * notifyDataSetChanged.
     */
    public void setUrlList(List<String> urlList) {
        mUrlList = urlList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mUrlList == null ? 0 : mUrlList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the PhotoView itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(mContext);
        photoView.setOnPhotoTapListener(mOnPhotoTapListener);
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(mContext).load(mUrlList.get(position)).into(photoView);
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page stale, so notifyDataSetChanged destroys and recreates all pages rather
        // than keeping old pictures.
        return POSITION_NONE;
    }
}
