package com.calnetor.common_imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Loads pictures from URLs into image views through Glide. The resource given with a load is shown
 * while it runs and when it fails; 0 means none.
 */
public final class Imageloader {

    private Imageloader() {
    }

    /**
     * Glide's request manager for the context, for loads that need their own options.
     */
    public static RequestManager getImageLoader(Context context) {
        return Glide.with(context);
    }

    public static void showImageView(Context context, @DrawableRes int defaultRes, String url, ImageView imageView) {
        showImageView(context, defaultRes, url, imageView, null, null);
    }

    /**
     * Loads the url into the view, with an extra transformation (e.g. rounded corners) and a
     * listener told of the outcome when given.
     */
    public static void showImageView(Context context, @DrawableRes int defaultRes, String url, ImageView imageView,
                                     @Nullable Transformation<Bitmap> transformation,
                                     @Nullable RequestListener<Drawable> listener) {
        RequestOptions options = placeholder(defaultRes);
        if (transformation != null) {
            options = options.transform(transformation);
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(url).apply(options);
        if (listener != null) {
            request = request.listener(listener);
        }
        request.into(imageView);
    }

    /**
     * Loads the url cropped to a circle, as for head portraits.
     */
    public static void showImageViewToCircle(Context context, @DrawableRes int defaultRes, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(placeholder(defaultRes).circleCrop())
                .into(imageView);
    }

    /**
     * Shows the view only while it has a picture: gone for an empty url or a failed load.
     */
    public static void showImageViewGone(Context context, final ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        Glide.with(context).load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        imageView.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        imageView.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(imageView);
    }

    private static RequestOptions placeholder(@DrawableRes int defaultRes) {
        RequestOptions options = new RequestOptions();
        if (defaultRes != 0) {
            options = options.placeholder(defaultRes).error(defaultRes);
        }
        return options;
    }
}
