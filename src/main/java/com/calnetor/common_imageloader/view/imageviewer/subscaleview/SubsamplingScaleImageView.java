package com.calnetor.common_imageloader.view.imageviewer.subscaleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows one picture of the photo browser, whole and centred, and keeps the bitmap it shows.
 */
public class SubsamplingScaleImageView extends AppCompatImageView {

    private Bitmap mBitmap;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setImage(Bitmap bitmap) {
        mBitmap = bitmap;
        setImageBitmap(bitmap);
    }

    /**
     * The bitmap shown, null until one is loaded.
     */
    public Bitmap getBitmap() {
        return mBitmap;
    }
}
