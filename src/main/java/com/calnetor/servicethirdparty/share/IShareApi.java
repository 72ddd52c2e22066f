package com.calnetor.servicethirdparty.share;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * One share target (a WeChat scene, WeCom, Weibo): sends text, a picture or a web link to it.
 */
public interface IShareApi {

    void text(Context context, String shareText);

    void image(Context context, Bitmap bitmap);

    void imageWithLocalPath(Context context, String path);

    void web(Context context, String url, int resId, String title, String desc);

    void web(Context context, String url, Bitmap bitmap, String title, String desc);
}
