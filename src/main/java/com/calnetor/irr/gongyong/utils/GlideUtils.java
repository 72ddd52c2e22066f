/*
 * Loads images into ImageViews with Glide, each method setting a fixed placeholder and error
 * drawable. Every method caches only the decoded, transformed result on disk
 * (DiskCacheStrategy.RESOURCE). Two methods decode as Bitmap, while the avatar and contact-header
 * methods load the URL as-is and turn off transition animations.
 */
package com.calnetor.irr.gongyong.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.irr.gongyong.R;

import jp.wasabeef.glide.transformations.CropTransformation;

@Deprecated
public class GlideUtils {

    /**
     * 普通图片
     */
    public static void displayImage(Context context, ImageView iv, String url) {
        // asBitmap decodes a single frame, so animated images show as still pictures.
        Glide.with(context).asBitmap()
                .load(url)
                .placeholder(R.drawable.bg_news_default)
                .error(R.drawable.bg_news_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(iv);
    }

    /**
     * 裁剪图片
     */
    public static void displayCrop(Context context, ImageView iv, String url) {
        // The crop box is the screen width minus 20dp, by 200dp high, and CropType.TOP keeps the
        // top of the image. For instance, if the width is 1080 and dp2px(20) gives 60, the crop is
        // 1020 wide.
        int width = (int) ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(20);
        int height = ScreenUtils.dp2px(200);
        Glide.with(context).asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new CropTransformation(width, height, CropTransformation.CropType.TOP))
                .placeholder(R.drawable.bg_news_default)
                .error(R.drawable.bg_news_default)
                .dontAnimate()
                .into(iv);
    }


    public static void displayAvatar(Context context, ImageView iv, String url) {
        Glide.with(context).load(url)
                .placeholder(R.drawable.ic_mine_header)
                .error(R.drawable.ic_mine_header)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .into(iv);
    }


    public static void displayContactHeader(Context context, String url, ImageView targetView) {
        Glide.with(context).load(url)
                .placeholder(R.drawable.ic_header)
                .error(R.drawable.ic_header)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .into(targetView);
    }
}
