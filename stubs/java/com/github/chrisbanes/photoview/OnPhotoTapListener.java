// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview), written for this build from the app's
// calls; the 2.x API is not served by Maven Central. It hands on to ImageView (no zooming).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    /** A tap on the photo; x and y are fractions (0..1) of the photo's width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
