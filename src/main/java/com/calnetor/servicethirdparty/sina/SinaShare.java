/*
 * Weibo implementation of the shared sharing interface that never shares anything. Each of its
 * five methods ignores its arguments and only shows a short toast saying Weibo sharing is not yet
 * supported.
 */
package com.calnetor.servicethirdparty.sina;

import android.content.Context;
import android.graphics.Bitmap;

import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.servicethirdparty.share.IShareApi;

public class SinaShare implements IShareApi {
    @Override
    public void text(Context context, String shareText) {
        // The toast uses Utils.getContext() rather than the passed context, so a null context
        // argument does no harm here.
        ToastUtils.showShortToastSafe(Utils.getContext(), "暂不支持微博分享");
    }

    @Override
    public void image(Context context, Bitmap bitmap) {
        ToastUtils.showShortToastSafe(Utils.getContext(), "暂不支持微博分享");
    }

    @Override
    public void imageWithLocalPath(Context context, String path) {
        ToastUtils.showShortToastSafe(Utils.getContext(), "暂不支持微博分享");
    }

    @Override
    public void web(Context context, String url, int resId, String title, String desc) {
        ToastUtils.showShortToastSafe(Utils.getContext(), "暂不支持微博分享");
    }

    @Override
    public void web(Context context, String url, Bitmap bitmap, String title, String desc) {
        ToastUtils.showShortToastSafe(Utils.getContext(), "暂不支持微博分享");
    }
}
