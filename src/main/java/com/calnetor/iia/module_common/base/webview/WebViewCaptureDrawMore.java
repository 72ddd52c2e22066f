package com.calnetor.iia.module_common.base.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * What a page capture gets around it: a header above, a footer below (each may be null) and a
 * watermark repeated down the page, each drawn at the page's width.
 */
public class WebViewCaptureDrawMore {

    public interface IDrawMoreInfo {
        Bitmap headerBitmapWithWidth(int w);

        Bitmap footerBitmapWithWidth(int w);

        Bitmap watermarkBtimapWithWidth(int w);
    }

    private final Activity mActivity;
    private final IDrawMoreInfo mInfo;

    public WebViewCaptureDrawMore(Activity activity, IDrawMoreInfo info) {
        mActivity = activity;
        mInfo = info;
    }

    /** The page with header, footer and watermark. */
    public Bitmap drawMore(Bitmap page) {
        int width = page.getWidth();
        Bitmap header = mInfo.headerBitmapWithWidth(width);
        Bitmap footer = mInfo.footerBitmapWithWidth(width);
        Bitmap watermark = mInfo.watermarkBtimapWithWidth(width);
        int headerHeight = header == null ? 0 : header.getHeight();
        int footerHeight = footer == null ? 0 : footer.getHeight();
        Bitmap result = Bitmap.createBitmap(width, headerHeight + page.getHeight() + footerHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        if (header != null) {
            canvas.drawBitmap(header, 0, 0, null);
        }
        canvas.drawBitmap(page, 0, headerHeight, null);
        if (watermark != null && watermark.getHeight() > 0) {
            for (int top = headerHeight; top < headerHeight + page.getHeight(); top += watermark.getHeight()) {
                canvas.drawBitmap(watermark, (width - watermark.getWidth()) / 2f, top, null);
            }
        }
        if (footer != null) {
            canvas.drawBitmap(footer, 0, headerHeight + page.getHeight(), null);
        }
        return result;
    }
}
