/*
 * Builds its whole screen in code: a black frame holding a ViewPager, with a page-number label
 * along the bottom. The pictures are decoded once from the intent into mInfos, and the adapter
 * reads them from there. Each page is a new SubsamplingScaleImageView that loadImage fills through
 * Glide. Pages are removed again when the pager drops them.
 */
package com.calnetor.common_imageloader.view.imageviewer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calnetor.common_imageloader.view.imageviewer.subscaleview.SubsamplingScaleImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures to swipe through. The intent carries "infos", a JSON list of Info, and
 * "pos", the picture shown first. A tap on a picture closes the browser.
 */
public class PhotoBrowserActivity extends AppCompatActivity {

    /**
     * Filled only in onCreate, before the adapter is set. It stays empty when the "infos" extra is
     * missing.
     */
    private final List<Info> mInfos = new ArrayList<>();

    private TextView mIndicator;

    /**
     * One picture: its url and the url of a smaller version shown while it loads (may be null).
     */
    public static class Info {
        private final String url;
        private final String thumbnailUrl;

        public Info(String url, String thumbnailUrl) {
            this.url = url;
            this.thumbnailUrl = thumbnailUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gson returns null for a null string, so a missing extra leads to an empty list instead
        // of a crash.
        List<Info> infos = new Gson().fromJson(getIntent().getStringExtra("infos"), new TypeToken<List<Info>>() {
        }.getType());
        if (infos != null) {
            mInfos.addAll(infos);
        }
        int pos = getIntent().getIntExtra("pos", 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new TextView(this);
        mIndicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Converts 24 dp to pixels. At a density of 2.0 this gives a margin of 48 px.
        indicatorParams.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(mIndicator, indicatorParams);
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mInfos.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key, so an identity check is
                // enough here.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                SubsamplingScaleImageView view = new SubsamplingScaleImageView(container.getContext());
                // Closes the browser on any tap on the picture.
                view.setOnClickListener(v -> finish());
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                loadImage(view, mInfos.get(position));
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // Clamps pos to a valid page. With 3 pictures, pos 5 becomes 2 and pos -1 becomes 0. With
        // no pictures, min(pos, -1) is -1 and the max brings it back to 0.
        int start = Math.max(0, Math.min(pos, mInfos.size() - 1));
        pager.setCurrentItem(start, false);
        // Selecting the page a pager already shows fires no page change, so the label for the
        // first page is set here by hand.
        showIndicator(start);
    }

    private void showIndicator(int position) {
        // Position 1 of 5 shows "2/5". With one picture or none the label is left blank.
        mIndicator.setText(mInfos.size() > 1 ? (position + 1) + "/" + mInfos.size() : "");
    }

    /**
     * Loads the picture into the view, the thumbnail first when there is one.
     */
    public void loadImage(SubsamplingScaleImageView view, Info path) {
        // A null thumbnail request means no thumbnail is loaded. Glide.with(this) ties the load to
        // this activity's lifecycle. A failed or cleared load leaves the view as it was, since
        // both callbacks are empty.
        Glide.with(this).asBitmap().load(path.getUrl())
                .thumbnail(path.getThumbnailUrl() == null ? null : Glide.with(this).asBitmap().load(path.getThumbnailUrl()))
                .into(new CustomViewTarget<SubsamplingScaleImageView, Bitmap>(view) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        getView().setImage(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                    }
                });
    }
}
