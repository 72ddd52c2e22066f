/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

/**
 * The chart's legend. The app turns it off everywhere; when it is on, the chart lists each data
 * set's colour and label in one row under the content.
 */
public class Legend extends ComponentBase {

    private float mFormSize = 8f;

    public Legend() {
        mTextSize = Utils.convertDpToPixel(10f);
        mXOffset = Utils.convertDpToPixel(5f);
        mYOffset = Utils.convertDpToPixel(3f);
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }

    public float getFormSize() {
        return mFormSize;
    }
}
